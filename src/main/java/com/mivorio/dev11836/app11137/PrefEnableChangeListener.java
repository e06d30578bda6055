/*
 * Reacts to the analytics checkbox. When it is unchecked, the listener logs the change before
 * setting tracker opt-out, and when it is checked, it clears opt-out before logging. Returning
 * true lets the new value be saved.
 */
package com.mivorio.dev11836.app11137;

import android.preference.Preference;

final class PrefEnableChangeListener implements Preference.OnPreferenceChangeListener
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
        AnalyticsTracker.getInstance().setAppOptOut(isOptOut);
        if (! isOptOut)
        {
            Analytics.trackAllEvent("Analytics", "Enabled in Prefs", null);
        }

        return true;
    }
}
