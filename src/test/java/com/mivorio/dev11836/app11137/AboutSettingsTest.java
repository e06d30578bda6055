/*
 * Robolectric tests for the About1683 screen and the analytics setting reached from its menu. The
 * first test checks the labels and the link's view intent, then checks that the same tap shows a
 * toast once no activity can take it. The second test unchecks the analytics preference through
 * the settings list. It then checks that a fresh About screen writes nothing under the Analytics
 * log tag.
 */
package com.mivorio.dev11836.app11137;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsTest {

    private static String text(About1683 about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void showsInfoAndOpensLink() {
        About1683 about = Robolectric.buildActivity(About1683.class).setup().get();
        assertEquals(about.getString(R.string.app_name), text(about, R.id.about_app_name));
        assertEquals("Version 1.0", text(about, R.id.about_version));
        String url = about.getString(R.string.about_link_url);
        assertEquals(url, text(about, R.id.about_link));

        about.findViewById(R.id.about_link).performClick();
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // No app takes the link: a toast, and the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.about_link).performClick();
        assertEquals(about.getString(R.string.about_no_app), ShadowToast.getTextOfLatestToast());
        assertFalse(about.isFinishing());
    }

    @Test
    public void uncheckingAnalyticsStopsLogging() {
        About1683 about = Robolectric.buildActivity(About1683.class).setup().get();
        // Creating the screen logs under the Analytics tag while analytics is on; this non-empty
        // check is the baseline for the empty check at the end.
        assertFalse(ShadowLog.getLogsForTag("Analytics").isEmpty());

        assertTrue(shadowOf(about).clickMenuItem(R.id.menu_settings));
        Intent settings = shadowOf(about).getNextStartedActivity();
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class, settings).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) prefs.findPreference("enable_analytics");
        assertTrue(box.isChecked());
        shadowOf(prefs.getListView()).performItemClick(0);
        assertFalse(box.isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(prefs).getBoolean("enable_analytics", true));

        // Initialization runs again so it sees the stored false value before the log is cleared
        // and a new About screen is created, paused and stopped.
        AppInitializer.initialize(prefs);
        ShadowLog.clear();
        Robolectric.buildActivity(About1683.class).setup().pause().stop();
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
        com.google.analytics.tracking.android.ap.a(prefs).b(false);
    }
}
