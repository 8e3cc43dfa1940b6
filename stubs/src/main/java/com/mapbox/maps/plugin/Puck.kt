// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin): the location puck settings the
// location component keeps (see locationcomponent/LocationComponent.kt).
package com.mapbox.maps.plugin

import com.mapbox.maps.ImageHolder

/** What the location puck looks like. */
sealed class LocationPuck

/** A flat puck: its images and a scale expression (style JSON). */
class LocationPuck2D(
    val topImage: ImageHolder? = null,
    val shadowImage: ImageHolder? = null,
    val scaleExpression: String? = null
) : LocationPuck()

/** Where the puck's bearing comes from: the device heading or the course of travel. */
enum class PuckBearing { HEADING }
