/*
 * Static hub that relays activity lifecycle events to one shared banner, interstitial and native
 * ad manager and to AdRegistry, whose hooks all have empty bodies. On create, resume, window focus
 * and start the registry call comes before the managers, while on pause the managers run first and
 * the registry is reset last. Stop and back press reach only the interstitial and native managers,
 * and start reaches only the banner manager.
 */
package com.mivorio.dev11836.app11137;

import android.app.Activity;

/**
 * Forwards activity lifecycle events to the ad modules.
 */
public final class AdHelper
{
    /**
     * Built once when the class loads and shared by every activity that calls these hooks.
     */
    private static BannerAdManager bannerMgr = new BannerAdManager();
    private static AdRegistry adRegistry = new AdRegistry();
    private static InterstitialAdManager intMgr = new InterstitialAdManager();
    private static NativeAdManager nativeMgr = new NativeAdManager();

    static void onActivityCreated()
    {
        adRegistry.pauseAll();
        bannerMgr.onActivityCreated();
        intMgr.onActivityCreated();
        nativeMgr.onActivityCreated();
    }

    static void onActivityPaused()
    {
        intMgr.onActivityPaused();
        nativeMgr.onActivityPaused();
        bannerMgr.onActivityPaused();
        adRegistry.reset();
    }

    static void onActivityStopped()
    {
        intMgr.onActivityStopped();
        nativeMgr.onActivityStopped();
    }

    static void onWindowFocus()
    {
        adRegistry.destroyAll();
        bannerMgr.onWindowFocus();
        intMgr.onWindowFocus();
        nativeMgr.onWindowFocus();
    }

    static void onActivityResumed(Activity activity)
    {
        adRegistry.resumeAll();
        bannerMgr.onActivityResumed();
        intMgr.onActivityResumed();
        nativeMgr.onActivityResumed();
    }

    static void onActivityStarted()
    {
        adRegistry.releaseAll();
        bannerMgr.onActivityStarted();
    }

    static void onBackPressed(Activity activity)
    {
        intMgr.onBackPressed();
        nativeMgr.onBackPressed();
    }

    public static void preloadAds()
    {
    }

    /**
     * Passes the flag to the banner manager and logs a banner opportunity event, then returns
     * false whatever the flag was.
     */
    public static boolean setAdsEnabled(boolean isEnabled)
    {
        bannerMgr.setEnabled(isEnabled);
        reportBannerOpportunity();
        return false;
    }

    public static boolean disableAds()
    {
        bannerMgr.setEnabled(false);
        bannerMgr.setEnabled(false);
        reportBannerOpportunity();
        return false;
    }

    public static boolean isBannerReady()
    {
        return false;
    }

    /**
     * The label "None" is not null, so AnalyticsTracker records it as given instead of
     * substituting the package name.
     */
    private static AdBase reportBannerOpportunity()
    {
        AnalyticsTracker.getInstance().trackEvent("Banner Ad Opportunity", "com.mivorio.dev11836.app11137", "None", null);
        return null;
    }
}
