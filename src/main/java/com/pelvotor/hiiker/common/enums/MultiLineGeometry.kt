/*
 * Holds multi-line coordinates as a Mapbox Geometry, converting each inner list to a LineString on
 * demand; bbox rebuilds those lines on every call and merges their boxes.
 */
package com.pelvotor.hiiker.common.enums

import com.google.gson.Gson
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.extensions.toBoundingBox

data class MultiLineGeometry(var coordinates: List<List<List<Double>>>, var type: String = "MultiLineString") :
    Geometry, java.io.Serializable {

    fun toLineStrings(): List<LineString> {
        val lineStrings = coordinates.map { line ->
            LineString.fromLngLats(line.map { p ->
                if (p.size >= 3) {
                    Point.fromLngLat(p[0], p[1], p[2])
                } else {
                    Point.fromLngLat(p[0], p[1])
                }
            })
        }
        return lineStrings
    }

    override fun type(): String = type
    override fun toJson(): String = Gson().toJson(this)
    override fun bbox(): BoundingBox {
        val boxes: List<BoundingBox> = toLineStrings().map { it.toBoundingBox() }
        // The overall box takes the smallest west/south and largest east/north; minOf throws if
        // coordinates is empty.
        val west: Double = boxes.minOf { it.west() }
        val south: Double = boxes.minOf { it.south() }
        val east = boxes.maxOf { it.east() }
        val north = boxes.maxOf { it.north() }
        return BoundingBox.fromLngLats(west, south, east, north)
    }
}
