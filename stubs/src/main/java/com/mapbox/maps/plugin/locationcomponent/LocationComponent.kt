// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.locationcomponent): the location
// component keeps its puck settings; while enabled it follows the device location stand-in
// (com.mapbox.common.location), while its map view is on screen, and tells its listeners each new
// position and bearing. Nothing is drawn.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.PuckBearing

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

/** The settings [LocationComponentPlugin.updateSettings] changes. */
class LocationComponentSettings internal constructor() {
    var locationPuck: LocationPuck? = null
    var puckBearingEnabled = false
    var layerAbove: String? = null
}

class LocationComponentPlugin internal constructor(private val mapView: MapView) {
    private val settings = LocationComponentSettings()
    private val positionListeners = LinkedHashSet<OnIndicatorPositionChangedListener>()
    private val bearingListeners = LinkedHashSet<OnIndicatorBearingChangedListener>()
    private var provider: DeviceLocationProvider? = null

    private val observer = LocationObserver { locations -> locations.lastOrNull()?.let { show(it) } }

    /** The puck follows the device location while enabled. */
    var enabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) follow() else stopFollowing()
        }

    var showAccuracyRing = false
    var pulsingEnabled = false
    var pulsingMaxRadius = 10f
    var puckBearing = PuckBearing.HEADING

    /** Gets the device location provider ready. */
    fun initialize() {
        if (provider == null) provider = LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null).value
    }

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners.add(listener) }
    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners.remove(listener) }
    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners.add(listener) }
    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners.remove(listener) }

    /** The map view is on screen again: follow the device location if enabled. */
    internal fun onAttached() {
        if (enabled) follow()
    }

    /** The map view has left the screen: stop following until it is back. */
    internal fun onDetached() {
        stopFollowing()
    }

    private fun follow() {
        initialize()
        val device = provider ?: return
        device.getLastLocation { last -> if (enabled && last != null) show(last) }
        device.addLocationObserver(observer)
    }

    private fun stopFollowing() {
        provider?.removeLocationObserver(observer)
    }

    private fun show(location: Location) {
        val point = Point.fromLngLat(location.longitude, location.latitude)
        positionListeners.toList().forEach { it.onIndicatorPositionChanged(point) }
        // puckBearing is ignored. The bearing always comes from the location's course, even for
        // HEADING, which in the SDK follows the device compass.
        if (settings.puckBearingEnabled) {
            location.bearing?.let { bearing -> bearingListeners.toList().forEach { it.onIndicatorBearingChanged(bearing) } }
        }
    }
}

/** The location component of the map view. */
val MapView.location: LocationComponentPlugin get() = locationPlugin
