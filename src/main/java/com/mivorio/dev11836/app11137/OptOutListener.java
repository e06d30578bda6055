/*
 * Opt-out callback that stores the inverse of its flag as enable_analytics, using the tracker's
 * application context.
 */
package com.mivorio.dev11836.app11137;

final class OptOutListener implements com.google.analytics.tracking.android.as
{
    final AnalyticsTracker owner;

    OptOutListener(AnalyticsTracker owner)
    {
        this.owner = owner;
    }

    @Override
    public final void a(final boolean enabled)
    {
        Analytics.setAnalyticsEnabled(owner.appContext, !enabled);
    }
}
