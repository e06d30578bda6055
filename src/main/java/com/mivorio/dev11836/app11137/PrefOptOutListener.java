/*
 * Registered by Analytics.setupPreferences on the ads tracker, it commits the inverted flag
 * synchronously and then sets the checkbox to match. For example, a(true) stores false and
 * unchecks the box.
 */
package com.mivorio.dev11836.app11137;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

/**
 * Keeps the analytics preference and its checkbox in sync with the opt-out state.
 */
final class PrefOptOutListener implements com.google.analytics.tracking.android.as
{
    final SharedPreferences prefs;
    final CheckBoxPreference checkbox;

    PrefOptOutListener(SharedPreferences prefs, CheckBoxPreference checkbox)
    {
        this.prefs = prefs;
        this.checkbox = checkbox;
    }

    @Override
    public final void a(boolean isOptOut)
    {
        boolean enabled = ! isOptOut;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("enable_analytics", enabled);
        edit.commit();

        checkbox.setChecked(enabled);
    }
}
