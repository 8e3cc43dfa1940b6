/*
 * Part of the stand-in for LocationServices' client factory (com.google.android.gms:play-services-location;
 * see LocationServices): a FusedLocationProviderClient (the served interface) that hands on to Android's
 * LocationManager. The last location is the newest that the enabled providers know; location updates
 * come from the GPS and network providers together, at the request's interval and minimum distance,
 * each fix as a LocationResult (or to a PendingIntent, as LocationManager sends it). The members that
 * nothing here calls (current location, availability, flushing, mock mode, orientation) fail with
 * API_NOT_CONNECTED, as the served client does without Play services.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

final class DeviceFusedLocationProviderClient implements FusedLocationProviderClient {
    /** The LocationManager listeners standing for each callback, listener or PendingIntent asked for updates. */
    private static final Map<Object, List<android.location.LocationListener>> updates = new IdentityHashMap<>();

    private final LocationManager locationManager;

    DeviceFusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        // The request's limits, such as its maximum age, are ignored here, so the result is
        // whatever getLastLocation finds, however old, where the library's client applies them.
        return getLastLocation();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return request(request, callback, fix -> callback.onLocationResult(LocationResult.create(single(fix))), looper);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return request(request, callback, fix -> executor.execute(() -> callback.onLocationResult(LocationResult.create(single(fix)))), Looper.getMainLooper());
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return request(request, listener, listener::onLocationChanged, looper);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return request(request, listener, fix -> executor.execute(() -> listener.onLocationChanged(fix)), Looper.getMainLooper());
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        try {
            synchronized (updates) {
                removeUpdates(pendingIntent);
                // GPS and network are both asked whatever the request's priority, and the
                // request's fastest interval and batching wait are not passed on, unlike the
                // library's client, which takes them into account.
                for (String provider : providers()) {
                    locationManager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), pendingIntent);
                }
                updates.put(pendingIntent, new ArrayList<>());
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return remove(callback);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return remove(listener);
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        synchronized (updates) {
            if (updates.remove(pendingIntent) != null) locationManager.removeUpdates(pendingIntent);
        }
        return Tasks.forResult(null);
    }

    private interface Fix {
        void deliver(Location location);
    }

    private Task<Void> request(LocationRequest request, Object key, Fix fix, Looper looper) {
        try {
            synchronized (updates) {
                removeUpdates(key);
                List<android.location.LocationListener> listeners = new ArrayList<>();
                // As with the PendingIntent variant, the request's priority picks no providers
                // here and only its interval and minimum distance reach LocationManager, so each
                // provider's fixes arrive separately.
                for (String provider : providers()) {
                    android.location.LocationListener listener = fix::deliver;
                    // A null looper falls back to the main looper here, whereas the library's
                    // client uses the looper of the calling thread.
                    locationManager.requestLocationUpdates(provider, request.getIntervalMillis(),
                            request.getMinUpdateDistanceMeters(), listener, looper == null ? Looper.getMainLooper() : looper);
                    listeners.add(listener);
                }
                updates.put(key, listeners);
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    private Task<Void> remove(Object key) {
        synchronized (updates) {
            removeUpdates(key);
        }
        return Tasks.forResult(null);
    }

    private void removeUpdates(Object key) {
        List<android.location.LocationListener> listeners = updates.remove(key);
        if (listeners != null) {
            for (android.location.LocationListener listener : listeners) locationManager.removeUpdates(listener);
        }
    }

    /** The providers fused here: GPS and network, those of them the device has. */
    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        List<String> all = locationManager.getAllProviders();
        if (all.contains(LocationManager.GPS_PROVIDER)) providers.add(LocationManager.GPS_PROVIDER);
        if (all.contains(LocationManager.NETWORK_PROVIDER)) providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    private static List<Location> single(Location location) {
        List<Location> locations = new ArrayList<>();
        locations.add(location);
        return locations;
    }

    private static <T> Task<T> notConnected() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Needs the device's Google Play services, which are not there")));
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        return notConnected();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken) {
        return notConnected();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return notConnected();
    }

    @Override
    public Task<Void> flushLocations() {
        return notConnected();
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return notConnected();
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return notConnected();
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        return notConnected();
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) {
        return notConnected();
    }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        return notConnected();
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        // Throws here, whereas the library's client returns its API key.
        throw new UnsupportedOperationException("Not a client of the device's Google Play services");
    }
}
