/*
 * Stores a line as raw coordinate lists of longitude, latitude and optional altitude and extra
 * value, and converts it to WKT text, Mapbox points and line strings, four-value points, Gson JSON
 * and a bounding box. The converters differ in what they accept: toWKT and toCLLocations need
 * three values per coordinate, while toLineString, toPoints and toPoints4D also accept two.
 */
package com.pelvotor.hiiker.common.enums

import com.google.gson.Gson
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.extensions.roundTo5Digit
import com.pelvotor.hiiker.extensions.toBoundingBox
import com.pelvotor.hiiker.extensions.toDistances
import com.pelvotor.hiiker.helpers.Point4D
import java.io.Serializable

data class LineGeometry(
    var coordinates: List<List<Double>>,
    var type: String = "LineString"
) : Geometry, Serializable {
    /**
     * Writes each vertex as "lng lat alt dist". Longitude and latitude are rounded to 5 digits,
     * and altitude and the distance from toDistances are rounded to 1. A comma goes after every
     * vertex except the last, so two vertices give "LINESTRING(x1 y1 z1 d1, x2 y2 z2 d2)". The
     * distances list must be at least as long as coordinates.
     */
    fun toWKT(): String {
        val distances = this.toCLLocations().toDistances()
        var string = this.coordinates.mapIndexed { index, it ->
            val string = "${it[0].roundTo5Digit()} ${it[1].roundTo5Digit()} ${it[2].roundTo1Digit()} ${distances[index].roundTo1Digit()}"
            if (this.coordinates.lastIndex != index) "$string, " else string
        }.joinToString("")
        string = "LINESTRING($string"

        return "$string)"
    }

    private fun toCLLocations(): List<Point> {
        return this.coordinates.map { Point.fromLngLat(it[0], it[1], it[2]) }
    }

    fun toLineString(): LineString {
        return LineString.fromLngLats(this.coordinates.map {
            if (it.size >= 3) {
                Point.fromLngLat(it[0], it[1], it[2])
            } else {
                Point.fromLngLat(it[0], it[1])
            }
        })
    }

    /**
     * Missing altitude and fourth values are filled with 0.0. Any size other than 2 or 3 reads
     * index 3, so a coordinate with one value throws.
     */
    fun toPoints4D(): List<Point4D> {
        return this.coordinates.map {
            when (it.size) {
                2 -> Point4D(it[0], it[1], 0.0, 0.0)
                3 -> Point4D(it[0], it[1], it[2], 0.0)
                else -> Point4D(it[0], it[1], it[2], it[3])
            }
        }
    }

    fun toPoints(): List<Point> {
        return this.coordinates.map {
            if (it.size == 2) {
                Point.fromLngLat(it[0], it[1])
            } else {
                Point.fromLngLat(it[0], it[1], it[2])
            }
        }
    }

    override fun type(): String {
        return type
    }

    /**
     * Gson serialises this object's fields by reflection, so the output holds coordinates and
     * type.
     */
    override fun toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * Goes through toLineString, so two-value coordinates are accepted here.
     */
    override fun bbox(): BoundingBox? {
        return this.toLineString().toBoundingBox()
    }

}
