/*
 * Stand-in for an ad network's manager (ad services are not rebuilt here): no ad is ever shown,
 * and the lifecycle hooks that AdHelper forwards do nothing.
 */
package com.mivorio.dev11836.app11137;

final class NativeAdManager
{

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

    void onActivityStopped()
    {
    }

    void onBackPressed()
    {
    }
}
