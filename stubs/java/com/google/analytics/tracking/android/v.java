/*
 * Stand-in for the analytics SDK (no registry serves it). It sends nothing: each screen view and
 * event it is given is written as one line with android.util.Log (tag "Analytics"), and nothing is
 * logged while the app is opted out.
 */
package com.google.analytics.tracking.android;

/** The dispatcher: keeps its dispatch period; with nothing queued, a dispatch sends nothing. */
public class v
{
    private static final v instance = new v();
    private int periodSeconds;

    public static v a()
    {
        return instance;
    }

    public void a(int seconds)
    {
        periodSeconds = seconds;
    }

    public void c()
    {
    }
}
