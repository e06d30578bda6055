/*
 * Singleton that keeps objects obtained from the com.google.analytics.tracking.android package and
 * forwards screen names, events and opt-out changes to them. getInstance returns the one instance
 * held by AnalyticsHolder. initialize has to run first, because every tracking and opt-out method
 * does nothing while its tracker field is null. Events also need enabled to be true, and screen
 * views and session events also need optedOut to be false.
 */
package com.mivorio.dev11836.app11137;

import android.content.Context;

/**
 * Wrapper around the Google Analytics tracker used by the ads analytics module.
 */
public final class AnalyticsTracker
{
    private static boolean enabled = false;

    private static boolean optedOut = true;

    Context appContext;

    private com.google.analytics.tracking.android.ap tracker;
    private com.google.analytics.tracking.android.bn screenTracker;

    private AnalyticsTracker() {}

    /**
     * Lets AnalyticsHolder reach the private constructor, and the byte is ignored.
     */
    AnalyticsTracker(byte marker)
    {
        this();
    }

    public static AnalyticsTracker getInstance()
    {
        return AnalyticsHolder.INSTANCE;
    }

    public static boolean isOptedOut()
    {
        return optedOut;
    }

    public final void initialize(Context context)
    {
        // Captured before the assignment below so the listener and exception-handler setup runs
        // only on the call where a screen tracker exists and appContext had been null, which keeps
        // it from being installed twice.
        boolean wasNull = appContext == null;
        if (context != null && enabled)
        {
            appContext = context.getApplicationContext();
            tracker = com.google.analytics.tracking.android.ap.a(context);
            screenTracker = tracker.a("UA-00000000-0");
            screenTracker.a(true);
            screenTracker.b("4.1.1");
        }
        if (wasNull && screenTracker != null)
        {
            setOptOutListener(new OptOutListener(this));
            com.google.analytics.tracking.android.v.a().a(300);
            // The current default handler is handed to the new one as an argument rather than
            // being discarded.
            Thread.setDefaultUncaughtExceptionHandler(new com.google.analytics.tracking.android.s(screenTracker,
                    com.google.analytics.tracking.android.v.a(), Thread.getDefaultUncaughtExceptionHandler(), appContext));
        }
    }

    public final void setOptOutListener(com.google.analytics.tracking.android.as listener)
    {
        if (tracker != null)
        {
            tracker.a(listener);
        }
    }

    public final void trackScreenView(String screenName)
    {
        if (! optedOut)
        {
            trackScreen(screenName);
        }
    }

    public final void trackEvent(String category, String action, String label, Long value)
    {
        if (screenTracker != null && enabled)
        {
            // For example, trackEvent("Ads", "Shown", null, null) records the label
            // com.mivorio.dev11836.app11137.
            if (label == null)
            {
                label = "com.mivorio.dev11836.app11137";
            }
            screenTracker.a(category, action, label, value);
        }
    }

    public final void setAppOptOut(boolean isOptOut)
    {
        if (tracker != null)
        {
            tracker.b(isOptOut);
        }
    }

    public final void trackScreen(String screenName)
    {
        if (screenTracker != null && enabled && ! optedOut)
        {
            screenTracker.c(screenName);
        }
    }

    public final void trackSessionEvent()
    {
        if (! optedOut)
        {
            trackEvent("", "", "", Long.valueOf(0L));
        }
    }
}
