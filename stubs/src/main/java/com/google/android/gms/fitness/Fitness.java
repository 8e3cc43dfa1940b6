/*
 * Stand-in for Fitness of Google Fit (com.google.android.gms:play-services-fitness), which no registry
 * here serves. Google Fit is a service of the device's Play services, which are not there: a plain
 * stand-in whose clients take the calls and keep the data inserted for each account in the process.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient();
    }
}
