package com.mivorio.dev11836.app11137;

/**
 * Placeholder for the custom analytics module.
 */
public final class Settings
{
    /**
     * Only SettingsHolder creates the instance, through the byte constructor.
     */
    private Settings() {}

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    Settings(byte marker)
    {
        this();
    }
}
