/*
 * Stand-in for the analytics SDK (no registry serves it). It sends nothing: each screen view and
 * event it is given is written as one line with android.util.Log (tag "Analytics"), and nothing is
 * logged while the app is opted out.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

/** The app-wide analytics instance: trackers and the opt-out flag. */
public class ap
{
    private static ap instance;
    static boolean optedOut;
    private as listener;

    public static ap a(Context context)
    {
        if (instance == null)
        {
            instance = new ap();
        }
        return instance;
    }

    public bn a(String trackingId)
    {
        return new bn(trackingId);
    }

    public void a(as optOutListener)
    {
        listener = optOutListener;
    }

    public void b(boolean optOut)
    {
        optedOut = optOut;
        if (listener != null)
        {
            listener.a(optOut);
        }
    }
}
