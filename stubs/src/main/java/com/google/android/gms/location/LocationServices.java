/*
 * Stand-in for the client factory of LocationServices of Google Play services' location API
 * (com.google.android.gms:play-services-location, served, but its fused location provider is a service
 * of the device's Play services, which are not there, so its client cannot deliver fixes). This class
 * replaces the served LocationServices (android-deps leaves that one out of its merged jar) with the
 * one member anything here calls, getFusedLocationProviderClient, whose client hands on to Android's
 * LocationManager (DeviceFusedLocationProviderClient). The rest of play-services-location is the
 * served one.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new DeviceFusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new DeviceFusedLocationProviderClient(context);
    }
}
