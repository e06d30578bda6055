package com.mivorio.dev11836.app11137;

final class SettingsHolder
{
    /**
     * Built when this class first loads.
     */
    public static final Settings INSTANCE = new Settings((byte) 0);
}
