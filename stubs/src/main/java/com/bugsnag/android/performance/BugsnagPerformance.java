/*
 * Stand-in for BugsnagPerformance of Bugsnag Performance Monitoring
 * (com.bugsnag:bugsnag-android-performance), which no registry here serves. No timings are measured or
 * sent: a plain stand-in that takes the calls and keeps the configuration it was started with.
 */
package com.bugsnag.android.performance;

import android.content.Context;

public final class BugsnagPerformance {
    private static PerformanceConfiguration configuration;
    private static long applicationClassLoadedAt;

    private BugsnagPerformance() {
    }

    /** The time start-up measurements would run from. */
    public static synchronized void reportApplicationClassLoaded() {
        if (applicationClassLoadedAt == 0) applicationClassLoadedAt = android.os.SystemClock.elapsedRealtime();
    }

    public static void start(Context context, String apiKey) {
        start(new PerformanceConfiguration(context, apiKey));
    }

    /** Only the first start counts, as with the SDK. */
    public static synchronized void start(PerformanceConfiguration configuration) {
        // Only keeps it; the SDK starts measuring and sending spans.
        if (BugsnagPerformance.configuration == null) BugsnagPerformance.configuration = configuration;
    }
}
