/*
 * Stand-in for ConfigClient of Google Fit (com.google.android.gms:play-services-fitness, not served
 * here): disconnecting the app from Google Fit, which the device takes at once.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    ConfigClient() {
    }

    public Task<Void> disableFit() {
        // Succeeds at once and disconnects nothing, while the library's call removes the app's
        // access to Google Fit.
        return Tasks.forResult(null);
    }
}
