// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.common.location): Location, one position fix
// handed on from Android's LocationManager (see LocationServiceFactory.kt).
package com.mapbox.common.location

/**
 * bearing is internal in this stub, while the SDK's Location gives it to callers.
 */
class Location internal constructor(
    val latitude: Double,
    val longitude: Double,
    /** Radius of 68% confidence, in meters; null when the fix does not tell. */
    val horizontalAccuracy: Double?,
    /** Direction of travel in degrees; null when the fix does not tell. */
    internal val bearing: Double?
) {
    internal companion object {
        fun from(fix: android.location.Location) = Location(
            fix.latitude,
            fix.longitude,
            if (fix.hasAccuracy()) fix.accuracy.toDouble() else null,
            if (fix.hasBearing()) fix.bearing.toDouble() else null
        )
    }

    override fun toString() = "Location(lat=$latitude, lon=$longitude)"
}

/** Why no location provider could be given. */
class LocationError internal constructor(val message: String) {
    override fun toString() = "LocationError($message)"
}

/** Options for a location provider; the device provider is the same for every request. */
class LocationProviderRequest internal constructor()

fun interface LocationObserver {
    fun onLocationUpdateReceived(locations: List<Location>)
}

fun interface GetLocationCallback {
    fun run(location: Location?)
}
