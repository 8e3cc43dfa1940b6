/*
 * Stand-in for PerformanceConfiguration of Bugsnag Performance Monitoring
 * (com.bugsnag:bugsnag-android-performance, not served here): the settings BugsnagPerformance.start
 * takes. Loader.load reads the API key from the manifest (meta-data com.bugsnag.android.API_KEY).
 */
package com.bugsnag.android.performance;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PerformanceConfiguration {
    private final Context context;
    private final String apiKey;
    private boolean autoInstrumentRendering;

    PerformanceConfiguration(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    public boolean getAutoInstrumentRendering() {
        return autoInstrumentRendering;
    }

    public void setAutoInstrumentRendering(boolean enabled) {
        autoInstrumentRendering = enabled;
    }

    public static final class Loader {
        private Loader() {
        }

        public static PerformanceConfiguration load(Context context) {
            String apiKey = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) apiKey = info.metaData.getString("com.bugsnag.android.API_KEY");
            } catch (PackageManager.NameNotFoundException e) {
                // the app's own package is always there
            }
            return new PerformanceConfiguration(context, apiKey);
        }
    }
}
