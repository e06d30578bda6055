/*
 * Handles the checkbox like PrefEnableChangeListener but leaves tracker opt-out alone.
 * setupPreferences uses it when ads analytics is off and custom analytics is on. Returning true
 * keeps the new value.
 */
package com.mivorio.dev11836.app11137;

import android.preference.Preference;

final class PrefEnableChangeListenerAlt implements Preference.OnPreferenceChangeListener
{
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        boolean isOptOut = ! ((Boolean)newValue).booleanValue();
        if (isOptOut)
        {
            Analytics.trackAllEvent("Analytics", "Disabled in Prefs", null);
            com.google.analytics.tracking.android.v.a().c();
        }
        if (! isOptOut)
        {
            Analytics.trackAllEvent("Analytics", "Enabled in Prefs", null);
        }

        return true;
    }
}
