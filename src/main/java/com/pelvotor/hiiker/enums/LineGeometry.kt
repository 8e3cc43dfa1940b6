/*
 * Wraps a list of coordinate arrays as a Mapbox GeoJSON Geometry and converts it to other forms:
 * WKT LINESTRING text, a Mapbox LineString, and lists of Point or Point4D. Each converter reads
 * the coordinates list directly. Entries hold longitude and latitude, then optional elevation and
 * a fourth value, and each converter handles short entries differently. bbox is taken from
 * toLineString.
 */
package com.pelvotor.hiiker.enums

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
    fun toWKT(): String {
        // Distances are computed per coordinate so distances[index] lines up with each position;
        // toCLLocations needs three values per position.
        val distances = toCLLocations().toDistances()
        val newList = coordinates.mapIndexed { index, c ->
            val wktPosition = "${c[0].roundTo5Digit()} ${c[1].roundTo5Digit()} ${c[2].roundTo1Digit()} ${
                distances[index].roundTo1Digit()
            }${if (index != coordinates.lastIndex) ", " else ""}"
            wktPosition
        }
        return "LINESTRING(${newList.joinToString("")})"
    }

    private fun toCLLocations(): List<Point> {
        val list: MutableList<Point> = mutableListOf()
        coordinates.forEach {
            list.add(Point.fromLngLat(it[0],it[1],it[2]))
        }
        return list
    }

    fun toLineString(): LineString {
        val points: MutableList<Point> = arrayListOf()
        coordinates.forEach { c ->
            points.add(if(c.size >= 3 ) Point.fromLngLat(c[0], c[1], c[2]) else Point.fromLngLat(c[0], c[1]))
        }
        return LineString.fromLngLats(points)
    }

    fun toPoints4D() :List<Point4D>{
        val points: MutableList<Point4D> = arrayListOf()
        coordinates.forEach {
            // A size of 2 pads elevation and the fourth value with 0.0, and a size of 3 pads only
            // the fourth. Any other size reads four entries.
            when(it.size){
                2 -> {
                    points.add(Point4D(it[0],it[1],0.0,0.0))
                }
                3 -> {
                    points.add(Point4D(it[0],it[1],it[2],0.0))
                }
                else -> {
                    points.add(Point4D(it[0], it[1], it[2],it[3]))
                }
            }
        }
        return points
    }
    fun toPoints() :List<Point>{
        val points: MutableList<Point> = arrayListOf()
        coordinates.forEach {
           // Only entries of exactly two values give 2D points. Otherwise the third value is used
           // as elevation and any extras are ignored.
           if (it.size == 2){
               points.add(Point.fromLngLat(it[0], it[1]))
           }else{
               points.add(Point.fromLngLat(it[0], it[1],it[2]))
           }

        }
        return points
    }

    override fun type(): String {
        return type
    }

    override fun toJson(): String {
        // Gson serializes this object's fields, coordinates and type, by reflection.
        val gson = Gson()
        return gson.toJson(this)
    }

    override fun bbox(): BoundingBox {
        return toLineString().toBoundingBox()
    }
}
