/*
 * Stand-in for the analytics SDK (no registry serves it). It sends nothing: each screen view and
 * event it is given is written as one line with android.util.Log (tag "Analytics"), and nothing is
 * logged while the app is opted out.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

/** Logs an uncaught exception as an event, then hands it to the handler installed before. */
public class s implements Thread.UncaughtExceptionHandler
{
    private final bn tracker;
    private final Thread.UncaughtExceptionHandler previous;

    public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler previous, Context context)
    {
        this.tracker = tracker;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e)
    {
        tracker.a("Exception", thread.getName(), String.valueOf(e), null);
        if (previous != null)
        {
            previous.uncaughtException(thread, e);
        }
    }
}
