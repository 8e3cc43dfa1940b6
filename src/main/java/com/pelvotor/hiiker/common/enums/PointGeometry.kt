/*
 * Exposes a longitude/latitude list as a Mapbox Geometry that can be turned into a Point, WKT text
 * or Gson JSON.
 */
package com.pelvotor.hiiker.common.enums

import com.google.gson.Gson
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import java.io.Serializable

data class PointGeometry (
        val coordinates: List<Double>,
        var type: String = "Point"
): Geometry, Serializable {

    /**
     * Appends elevation and distance as the third and fourth ordinates, and the output begins with
     * a space.
     */
    fun toWKT(ele: Int, distance: Int): String {
        return  " POINT (${coordinates[0]} ${coordinates[1]} $ele $distance)"
    }

    fun toPoint(): Point {
        return Point.fromLngLat(coordinates[0], coordinates[1])
    }

    override fun type(): String {
        return this.type
    }

    override fun toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * A lone point gives a degenerate box whose two corners are equal.
     */
    override fun bbox(): BoundingBox {
        val point = Point.fromLngLat(coordinates[0], coordinates[1])
        return BoundingBox.fromPoints(point, point)
    }
}
