/*
 * Flattens a GeoJSON MultiLineString into one point list or one LineString, and writes it as WKT
 * text with longitude before latitude.
 */
package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point

/**
 * Keeps every point in line order and removes no repeats: lines [A,B] and [B,C] give [A,B,B,C].
 */
fun MultiLineString.allPointsFromMultiLineString(): List<Point> {
    val points = mutableListOf<Point>()
    for (linePoints in this.coordinates()) {
        for(point in linePoints){
            points.add(point)
        }
    }
    return points
}

fun MultiLineString.multiLineStringToWKT(): String {
    val lineStrings = this.coordinates().joinToString(", ") { lineString ->
        "(${lineString.joinToString(", ") { point ->
            "${point.longitude()} ${point.latitude()}"
        }})"
    }
    // Lines (1 2, 3 4) and (5 6) produce MULTILINESTRING((1.0 2.0, 3.0 4.0), (5.0 6.0)).
    return "MULTILINESTRING($lineStrings)"
}

fun MultiLineString.toSingleLineString() : LineString{
    // Each line's end is joined to the next line's start, so gaps between lines become straight
    // segments.
    return LineString.fromLngLats(this.allPointsFromMultiLineString())
}

// The plain form the map screens call it in.
@JvmName("toSingleLineStringOf")
fun toSingleLineString(multiLineString: MultiLineString) = multiLineString.toSingleLineString()
