package com.mivorio.dev11836.app11137;

import android.app.Activity;

public final class AppInitializer
{
    /**
     * Applies the stored analytics choice: the app is opted out while analytics are disabled.
     */
    static void initialize(Activity activity)
    {
        com.google.analytics.tracking.android.ap.a(activity).b(!Analytics.isAnalyticsEnabled(activity));
    }
}
