/*
 * Stand-in for the analytics SDK (no registry serves it). It sends nothing: each screen view and
 * event it is given is written as one line with android.util.Log (tag "Analytics"), and nothing is
 * logged while the app is opted out.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

/** Tracks activity starts and stops through the default tracker. */
public class n
{
    private static final n instance = new n();
    private static final bn tracker = new bn("default");

    public static n a()
    {
        return instance;
    }

    public static bn b()
    {
        return tracker;
    }

    public void a(Context activity)
    {
        tracker.log("activity start " + activity.getClass().getSimpleName());
    }

    public void b(Context activity)
    {
        tracker.log("activity stop " + activity.getClass().getSimpleName());
    }
}
