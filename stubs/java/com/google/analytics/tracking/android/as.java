/*
 * Stand-in for the analytics SDK (no registry serves it). It sends nothing: each screen view and
 * event it is given is written as one line with android.util.Log (tag "Analytics"), and nothing is
 * logged while the app is opted out.
 */
package com.google.analytics.tracking.android;

/** Told of each change of the app's opt-out flag. */
public interface as
{
    void a(boolean optOut);
}
