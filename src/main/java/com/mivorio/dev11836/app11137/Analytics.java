package com.mivorio.dev11836.app11137;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * Generic analytics manager for the app.
 * 
 * Handles all the analytics modules used by the app. Allows tracking basic
 * analytics regardless of which specific provider (or combination) the app is 
 * built with and acts as the main entry point for basic information about 
 * activity and screen views within the app to be logged.
 */
public final class Analytics
{
    /**
     * Only this flag starts true, and nothing in this class changes any of the three. So only the
     * Google Analytics branches run, and the other modules are skipped.
     */
    private static boolean gaEnabled = true;
    private static boolean adsAnalyticsEnabled = false;
    private static boolean customAnalyticsEnabled = false;

    /**
     * Initialize the analytics modules.
     * 
     * @param context The app's context.
     */
    static void initAnalytics(Context context)
    {
        // Each module is checked on its own, so any mix of flags can be on at once.
        if (gaEnabled)
        {
            com.google.analytics.tracking.android.n.a().a(context);
        }
        if (adsAnalyticsEnabled)
        {
            AnalyticsTracker.getInstance().initialize(context);
        }
        if (customAnalyticsEnabled)
        {
            // do nothing right now!
        }
    }

    /**
     * Track that an Activity is becoming active.
     * 
     * @param context An Activity that is the current visible app screen.
     * @param activityName Human-readable name for the Activity used in logging.
     */
    static void onActivityStart(Activity context, String activityName)
    {
        if (gaEnabled)
        {
            com.google.analytics.tracking.android.n.a().a(context);
        }
        if (adsAnalyticsEnabled)
        {
            AnalyticsTracker.getInstance().trackScreenView(activityName);
        }
        if (customAnalyticsEnabled)
        {
            // do nothing right now!
        }
    }

    /**
     * Track that an Activity is becoming inactive.
     * 
     * @param context An Activity that is the current visible app screen.
     */
    static void onActivityStop(Activity context)
    {
        if (gaEnabled)
        {
            com.google.analytics.tracking.android.n.a().b(context);
        }
        if (adsAnalyticsEnabled)
        {
            AnalyticsTracker.getInstance().trackSessionEvent();
        }
        if (customAnalyticsEnabled)
        {
            // do nothing right now!
        }
    }

    /**
     * Set whether to send analytics from the app.
     * 
     * @param context Context to use for writing the setting.
     * @param isEnabled Whether to enable analytics (true) or disable them (false).
     * 
     * @see #isAnalyticsEnabled(Context)
     */
    static void setAnalyticsEnabled(Context context, boolean isEnabled)
    {
        // A null context or missing preferences skips the write silently, and the stored setting
        // keeps its old value.
        if (context == null)
        {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null)
        {
            return;
        }

        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("enable_analytics", isEnabled);
        // commit writes synchronously. The new value can be read back as soon as this returns.
        edit.commit();
    }

    /**
     * Get whether analytics are enabled.
     * 
     * This returns the value from the app's preferences set either from calls
     * to {@link #setAnalyticsEnabled(Context, boolean)} or the app's preferences.
     * 
     * @param context Context to use for reading the setting.
     * 
     * @return <code>true</code> if analytics are enabled, or <code>false</code> if disabled
     * 
     * @see #setAnalyticsEnabled(Context, boolean)
     */
    static boolean isAnalyticsEnabled(Context context)
    {
        // A null context reads as disabled. An unset preference reads as enabled, because of the
        // default true below.
        if (context == null)
        {
            return false;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs == null ? false : prefs.getBoolean("enable_analytics", true);
    }

    /**
     * Whether any analytics modules are enabled.
     */
    static boolean isAnyEnabled()
    {
        return gaEnabled || adsAnalyticsEnabled || customAnalyticsEnabled;
    }

    /**
     * Setup the analytics preferences UI.
     * 
     * Use a callback to listen for analytics enable/disable events in the
     * user's preferences so analytics can be responsive to their settings.
     * 
     * @param prefsActivity Activity hosting analytics preferences.
     */
    static void setupPreferences(SherlockPreferenceActivity prefsActivity)
    {
        // With no module on, the analytics preference screen is never added.
        if (!isAnyEnabled())
        {
            // no modules enabled so no preferences to setup
            return;
        }

        prefsActivity.addPreferencesFromResource(R.xml.analytics_prefs);

        CheckBoxPreference enablePref = (CheckBoxPreference)prefsActivity.findPreference("enable_analytics");
        // If the resource lacks the enable_analytics key, the preferences stay added but no
        // listener is wired.
        if (enablePref == null)
        {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(prefsActivity);
        if (prefs == null)
        {
            return;
        }

        // The listener keeps the stored flag and the checkbox matching the tracker's opt-out
        // state.
        PrefOptOutListener listener = new PrefOptOutListener(prefs, enablePref);
        // The ads module takes priority. The custom listener is used only when the ads module is
        // off.
        if (adsAnalyticsEnabled)
        {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.setOptOutListener(listener);
            enablePref.setOnPreferenceChangeListener(new PrefEnableChangeListener());
        } else if (customAnalyticsEnabled)
        {
            enablePref.setOnPreferenceChangeListener(new PrefEnableChangeListenerAlt());
        }
    }

    /**
     * Track a screen view with Google Analytics.
     * 
     * @param screenName The human-readable name for the screen.
     */
    static void trackScreen(String screenName)
    {
        if (gaEnabled)
        {
            com.google.analytics.tracking.android.n.a();
            // Sends only while gaEnabled is set. No opt-out check happens in this method.
            com.google.analytics.tracking.android.n.b().c(screenName);
        }
    }

    /**
     * Track an event with Google Analytics.
     * 
     * @param category Type of action or screen in the app the event is occurring when.
     * @param action Specific action or event that is occurring.
     * @param label Human-readable label for the event, or null.
     */
    static void trackEvent(String category, String action, String label)
    {
        if (gaEnabled)
        {
            com.google.analytics.tracking.android.n.a();
            com.google.analytics.tracking.android.n.b().a(category, action, label, null);
        }
    }

    /**
     * Track a screen view with the ads analytics module.
     * 
     * @param screenName The human-readable name for the screen.
     */
    static void trackAdsScreen(String screenName)
    {
        if (adsAnalyticsEnabled)
        {
            AnalyticsTracker.getInstance().trackScreen(screenName);
        }
    }

    /**
     * Track an event with the ads analytics module unless it is opted out.
     * 
     * @param category Type of action or screen in the app the event is occurring when.
     * @param action Specific action or event that is occurring.
     * @param label Human-readable label for the event, or null to use the package name.
     */
    static void trackAdsEvent(String category, String action, String label)
    {
        // Checks opt-out first. The tracker's trackEvent also drops the event unless the tracker
        // was initialized while enabled.
        if (adsAnalyticsEnabled)
        {
            if (AnalyticsTracker.getInstance().isOptedOut())
            {
                return;
            }
            AnalyticsTracker.getInstance().trackEvent(category, action, label, null);
        }
    }

    /**
     * Track an event with all analytics modules.
     * 
     * @param category Type of action or screen in the app the event is occurring when.
     * @param action Specific action or event that is occurring.
     * @param label Human-readable label for the event, or null.
     */
    static void trackAllEvent(String category, String action, String label)
    {
        // Google Analytics gets the event first, then the ads module, then the app-pause hook
        // runs.
        trackEvent(category, action, label);
        trackAdsEvent(category, action, label);
        onAppPause();
    }

    /**
     * Track an app becoming active.
     */
    static void onAppResume()
    {
        if (customAnalyticsEnabled)
        {
            // do nothing right now!
        }
    }

    /**
     * Track an app becoming inactive.
     */
    static void onAppPause()
    {
        if (customAnalyticsEnabled)
        {
            // do nothing right now!
        }
    }
}
