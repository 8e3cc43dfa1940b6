// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps): the camera and screen value types that
// MapboxMap keeps and converts between (CameraOptions, CameraState, EdgeInsets, ScreenCoordinate,
// ScreenBox, CoordinateBounds, CoordinateInfo).
package com.mapbox.maps

import com.mapbox.geojson.Point

/** A position on the map view, in pixels from its top left corner. */
data class ScreenCoordinate(val x: Double, val y: Double)

/** A rectangle on the map view, in pixels. */
data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

/** Insets in pixels from the edges of the map view. */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

/** What a camera change sets; a null field is left as it was. */
class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }

    /**
     * CameraOptions here has no equals, so two options with the same fields are unequal; the SDK's
     * CameraOptions compares by value.
     */
    override fun toString() = "CameraOptions(center=$center, padding=$padding, zoom=$zoom, bearing=$bearing, pitch=$pitch)"
}

/** Where the camera is. */
data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double
)

/** A geographic rectangle given by its south-west and north-east corners. */
class CoordinateBounds(val southwest: Point, val northeast: Point) {
    fun northwest(): Point = Point.fromLngLat(southwest.longitude(), northeast.latitude())
    fun southeast(): Point = Point.fromLngLat(northeast.longitude(), southwest.latitude())
    fun center(): Point = Point.fromLngLat((southwest.longitude() + northeast.longitude()) / 2, (southwest.latitude() + northeast.latitude()) / 2)

    override fun equals(other: Any?) = other is CoordinateBounds && other.southwest == southwest && other.northeast == northeast
    override fun hashCode() = southwest.hashCode() * 31 + northeast.hashCode()
    override fun toString() = "CoordinateBounds(southwest=$southwest, northeast=$northeast)"
}

/** The map coordinate under a pixel; isOnSurface is false when the pixel is off the map. */
class CoordinateInfo internal constructor(val coordinate: Point, val isOnSurface: Boolean)
