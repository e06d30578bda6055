/*
 * Stand-in for an ad network's manager (ad services are not rebuilt here): no ad is ever shown,
 * and the lifecycle hooks that AdHelper forwards do nothing.
 */
package com.mivorio.dev11836.app11137;

final class BannerAdManager
{
    private boolean enabled = true;

    void setEnabled(boolean isEnabled)
    {
        enabled = isEnabled;
    }

    void onActivityCreated()
    {
    }

    void onActivityPaused()
    {
    }

    void onWindowFocus()
    {
    }

    void onActivityResumed()
    {
    }

    void onActivityStarted()
    {
    }
}
