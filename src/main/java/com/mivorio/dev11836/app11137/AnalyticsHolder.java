/*
 * Holder whose static field creates the single AnalyticsTracker when the class is first
 * initialized.
 */
package com.mivorio.dev11836.app11137;

final class AnalyticsHolder
{
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker((byte) 0);
}
