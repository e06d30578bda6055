/*
 * Stand-in for the analytics SDK (no registry serves it). It sends nothing: each screen view and
 * event it is given is written as one line with android.util.Log (tag "Analytics"), and nothing is
 * logged while the app is opted out.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

/** A tracker: logs the screen views and events it is given. */
public class bn
{
    private final String trackingId;
    private boolean anonymizeIp;
    private String appVersion = "";

    bn(String trackingId)
    {
        this.trackingId = trackingId;
    }

    public void a(boolean anonymize)
    {
        anonymizeIp = anonymize;
    }

    public void b(String version)
    {
        appVersion = version;
    }

    public void a(String category, String action, String label, Long value)
    {
        log("event " + category + " / " + action + " / " + label + " / " + value);
    }

    public void c(String screenName)
    {
        log("screen view " + screenName);
    }

    void log(String hit)
    {
        if (!ap.optedOut)
        {
            Log.i("Analytics", hit + " [" + trackingId + (anonymizeIp ? ", anonymized" : "") + " " + appVersion + "]");
        }
    }
}
