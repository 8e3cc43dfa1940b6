// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.common.location): the location service and the
// device location provider. Positions are handed on from Android's LocationManager (GPS and
// network providers): the last known fix, and every update while an observer is registered.
package com.mapbox.common.location

import android.app.ActivityThread
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable

object LocationServiceFactory {
    private val service by lazy { LocationService() }

    @JvmStatic
    fun getOrCreate(): LocationService = service
}

class LocationService internal constructor() {
    private var provider: DeviceLocationProvider? = null

    /** The device provider, or an error when the app has no LocationManager. */
    fun getDeviceLocationProvider(request: LocationProviderRequest?): Expected<LocationError, DeviceLocationProvider> {
        // The request is ignored in this stub: updates always come every second with no minimum
        // distance, while the SDK applies the request's interval, accuracy and displacement.
        val app: Context = ActivityThread.currentApplication()
            ?: return Expected.failure(LocationError("No application context"))
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return Expected.failure(LocationError("No location manager"))
        // The provider of the application's own LocationManager (a new application has a new one).
        provider?.takeIf { it.manager === manager }?.let { return Expected.success(it) }
        return Expected.success(DeviceLocationProvider(manager).also { provider = it })
    }
}

class DeviceLocationProvider internal constructor(internal val manager: LocationManager) {
    private val handler = Handler(Looper.getMainLooper())
    private val observers = LinkedHashSet<LocationObserver>()
    private var registered = false

    private val listener = LocationListener { fix ->
        val location = Location.from(fix)
        observers.toList().forEach { it.onLocationUpdateReceived(listOf(location)) }
    }

    /** The newest fix any provider knows, or null (also when location permission is missing). */
    fun getLastLocation(callback: GetLocationCallback): Cancelable {
        var cancelled = false
        val last = try {
            PROVIDERS.filter { it in manager.allProviders }
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        handler.post { if (!cancelled) callback.run(last?.let { Location.from(it) }) }
        return Cancelable { cancelled = true }
    }

    /** Hands every new fix to [observer] until it is removed. */
    fun addLocationObserver(observer: LocationObserver) {
        observers.add(observer)
        if (!registered) {
            try {
                PROVIDERS.filter { it in manager.allProviders }.forEach {
                    manager.requestLocationUpdates(it, 1000L, 0f, listener, Looper.getMainLooper())
                }
                registered = true
            } catch (e: SecurityException) {
                android.util.Log.w("DeviceLocationProvider", "No location permission", e)
            }
        }
    }

    fun removeLocationObserver(observer: LocationObserver) {
        observers.remove(observer)
        if (observers.isEmpty() && registered) {
            manager.removeUpdates(listener)
            registered = false
        }
    }

    private companion object {
        val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    }
}
