/*
 * Extension helpers turn Mapbox GeoJSON points and point lists into distances, elevation totals,
 * durations, bounds, zoom levels, WKT strings and GeoJSON features. A NaN altitude is read through
 * getAltitude as 0 m, so the elevation and JSON helpers stay numeric. Route metrics build on each
 * other: pairwise distance feeds the total and the cumulative distances, and distance plus
 * elevation gain feeds the duration. All of these are written as properties on the line feature.
 * The bounds helpers read first() and expect non-empty input.
 */
package com.pelvotor.hiiker.extensions

import android.app.Application
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.HikeTime
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import kotlin.math.PI
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

////////////////////////////////////////////////
// Point

fun Point.getAltitude(): Double {
    // A NaN altitude is mapped to 0.0 so sums and WKT output stay numeric.
    return if (!this.altitude().isNaN()) {
        this.altitude()
    } else {
        0.0
    }
}

// The property form the GeoJSON and map code read it in; a missing altitude reads as 0 m.
@get:JvmName("altitudeOf")
val Point.altitude: Double
    get() = this.getAltitude()

fun Point.distance(from: Point): Double {
    // Both ends are rounded with roundTo4Digit before measuring, so the result is the
    // Location.distanceTo metres between the rounded positions, not the raw ones.
    val location1 = Location("").apply {
        latitude = this@distance.latitude().roundTo4Digit()
        longitude = this@distance.longitude().roundTo4Digit()
    }
    val location2 = Location("").apply {
        latitude = from.latitude().roundTo4Digit()
        longitude = from.longitude().roundTo4Digit()
    }
    return location1.distanceTo(location2).toDouble()
}

// The plain form the map code calls it in.
@JvmName("distanceOf")
fun distance(point: Point, from: Point) = point.distance(from)

fun List<Point>.findClosestPoint(referencePoint: Point): Point {
    // Compares points by the same rounded-metre distance. On a tie minByOrNull keeps the earlier
    // point, and an empty list throws instead of returning null.
    return this.minByOrNull { referencePoint.distance(it) }
        ?: throw IllegalArgumentException("Point list should not be empty")
}


fun Point.getLocation(): Location {
    // Only latitude and longitude are copied, so the Location carries no altitude.
    val location = Location("")
    location.latitude = this.latitude()
    location.longitude = this.longitude()
    return location
}

val Point.location: Location
    @JvmName("locationOf") get() = getLocation()

fun Point.x(): Double {
    return this.longitude()
}

fun Point.y(): Double {
    return this.latitude()
}

fun List<Point>.distance(): Double {
    var distance = 0.0
    // Sums each neighbour leg in metres, so a list of zero or one point gives 0.0.
    for (i in this.indices) {
        if (i + 1 < this.size) {
            distance += this[i].distance(this[i + 1])
        }
    }
    return distance
}

fun List<Point>.toDistances(): List<Double> {
    // Starts at 0.0 and appends a running sum, so there is one entry per point. For example, legs
    // of 100 m and 50 m give [0, 100, 150], and an empty list still yields [0.0].
    val distances = arrayListOf(0.0)
    for (i in 0 until this.size - 1) {
        distances.add(distances.last() + this[i].distance(this[i + 1]))
    }
    return distances
}

fun List<Point>.toFormattedDistances(application: Application): List<Double> {
    val distances = arrayListOf(0.0)
    val measurementPref = MeasurementPref.preference(application)
    for (i in 0 until this.size - 1) {
        // Each leg is divided by 1000 so the running sums are in kilometres before the unit
        // preference converts each one.
        distances.add(distances.last() + this[i].distance(this[i + 1]) / 1000)
    }
    return distances.map { distance -> measurementPref.kilometer().bigUnitValue(MeasurementPref.preference(application), distance, false) }
}

fun List<Point>.toDurationMinutes(timePreference: HikeTime = HikeTime.preference()): Double {
    // Metres of path times distanceMultiplier, plus metres of climb times elevGainMultiplier, with
    // the sum scaled by 60.
    return (this.distance() * timePreference.distanceMultiplier + this.toElevationGainMeters() * timePreference.elevGainMultiplier) * 60
}

fun Point?.toWKT(): String {
    // Writes longitude, latitude, altitude and a trailing 0 as four coordinates, and a null point
    // gives an empty string.
    return if (this != null) {
        "POINT(${this.longitude()} ${this.latitude()} ${this.getAltitude()} 0)"
    } else {
        ""
    }
}

fun Point?.toLatLonWKT(): String {
    // Same as toWKT but with longitude and latitude only.
    return if (this != null) {
        "POINT(${this.longitude()} ${this.latitude()})"
    } else {
        ""
    }
}

fun List<Point>.toElevationGainMeters(): Double {

    if (this.size < 2) return 0.0

    // A climb is measured from a running base, not from the previous sample. It counts only when
    // it exceeds 6 m, and the base moves only on a counted climb or a lower altitude. For example,
    // altitudes 100, 104, 110, 108, 115 add 10 (base becomes 110), lower the base to 108, then add
    // 7, giving 17 m.
    var previousPointAltitude = this.first().getAltitude()
    var elevationGain = 0.0

    (1 until this.size).forEach { index ->
        val point = this[index]
        val pointAltitude = point.getAltitude()
        val altitudeDiff = pointAltitude - previousPointAltitude
        if (altitudeDiff > 6) { // climbs of 6 m or less are not counted
            elevationGain += altitudeDiff
            previousPointAltitude = pointAltitude
        } else if (pointAltitude < previousPointAltitude) {
            previousPointAltitude = pointAltitude
        }
    }

    return elevationGain
}

fun List<Point>.toElevationLossMeters(): Double {

    if (this.size < 2) return 0.0

    var elevationLoss = 0.0

    (0 until this.size - 1).forEach { index ->
        val altitudeDiff = this[index + 1].getAltitude() - this[index].getAltitude()
        if (altitudeDiff < 0) {
            elevationLoss -= altitudeDiff
        }
    }

    return elevationLoss
}


fun Point.toLatLng(): LatLng {
    return LatLng(this.latitude(), this.longitude())
}

fun List<Point>.center(): Point? {
    if (this.isEmpty()) return null
    // Picks the middle element by index, not a geometric centre, so four points return index 2.
    val midpointIndex = this.size / 2
    return this[midpointIndex]
}

fun List<Point>.getBounds(): CoordinateBounds {
    // The seeds come from the first and last points, but the loop checks every point, so the box
    // covers them all. An empty list throws from first().
    var minLatitude = this.first().latitude()
    var maxLatitude = this.last().latitude()
    var minLongitude = this.first().longitude()
    var maxLongitude = this.last().longitude()

    for (point in this) {
        if (point.latitude() < minLatitude) minLatitude = point.latitude()
        if (point.latitude() > maxLatitude) maxLatitude = point.latitude()
        if (point.longitude() < minLongitude) minLongitude = point.longitude()
        if (point.longitude() > maxLongitude) maxLongitude = point.longitude()
    }

    // The corners are south-west (min lng, min lat) and north-east (max lng, max lat).
    val sw = Point.fromLngLat(minLongitude, minLatitude)
    val ne = Point.fromLngLat(maxLongitude, maxLatitude)

    return CoordinateBounds(sw, ne)
}

// The plain form the map code calls it in.
@JvmName("getBoundsOf")
fun getBounds(points: List<Point>) = points.getBounds()

fun Point.roundTo2Digits(): Point {
    return Point.fromLngLat(longitude().roundTo2Digit(), latitude().roundTo2Digit(), altitude().roundTo2Digit())
}

fun List<List<Point>>.getBoundCoordinatesForPolygon(): Bounds {
    // Every ring is scanned, holes included. The outer list and its first ring must be non-empty,
    // since first() throws otherwise.
    var minLatitude = this.first().first().latitude()
    var maxLatitude = this.first().first().latitude()
    var minLongitude = this.first().first().longitude()
    var maxLongitude = this.first().first().longitude()

    for (ring in this) {
        for (point in ring) {
            if (point.latitude() < minLatitude) minLatitude = point.latitude()
            if (point.latitude() > maxLatitude) maxLatitude = point.latitude()
            if (point.longitude() < minLongitude) minLongitude = point.longitude()
            if (point.longitude() > maxLongitude) maxLongitude = point.longitude()
        }
    }

    val sw = Point.fromLngLat(minLongitude, minLatitude)
    val ne = Point.fromLngLat(maxLongitude, maxLatitude)

    return Bounds(sw, ne)
}

fun List<Point>.zoom(mapWidth: Int, mapHeight: Int): Double {
    if (this.isEmpty()) return 0.0

    val minLat = this.minByOrNull { it.latitude() }?.latitude() ?: 0.0
    val maxLat = this.maxByOrNull { it.latitude() }?.latitude() ?: 0.0
    val minLng = this.minByOrNull { it.longitude() }?.longitude() ?: 0.0
    val maxLng = this.maxByOrNull { it.longitude() }?.longitude() ?: 0.0

    // longitude span scaled by 256 / 360
    val lngDiff = (maxLng - minLng) * 0.7111111111111111
    val maxLatRadians = toRadians(maxLat)
    // Mercator-projected latitude span
    val latDiff = (log2(tan(maxLatRadians / 2 + 0.7853981633974483)) -
            log2(tan(toRadians(minLat) / 2 + 0.7853981633974483))) * 40.74366543152521

    // The smaller of the two log2 ratios is taken so both the horizontal and the vertical span fit
    // the map. For example, if the width allows 12.5 and the height 11.8, the result is 11.8.
    return min(log2(mapWidth / lngDiff), log2(mapHeight / latDiff))
}

fun Point.toFeature(): Feature = Feature.fromGeometry(this)

/** The feature's geometry when it is a point, else null. */
fun Feature.pointGeometryPoint(): Point? = geometry() as? Point

fun List<Point>.toLineStringFeatureCollection(): FeatureCollection {
    // The line keeps each point's altitude. Its properties record ascent, descent and length in
    // metres and duration from toDurationMinutes.
    val lineFeature = Feature.fromGeometry(LineString.fromLngLats(this))
    lineFeature.properties()?.addProperty("ascent", this.toElevationGainMeters())
    lineFeature.properties()?.addProperty("descent", this.toElevationLossMeters())
    lineFeature.properties()?.addProperty("distance", this.distance())
    lineFeature.properties()?.addProperty("duration", this.toDurationMinutes())
    lineFeature.properties()?.addProperty("distance", this.distance())
    return FeatureCollection.fromFeature(lineFeature)
}

/**
 * Each point becomes [longitude, latitude, altitude, 0.0], with a NaN altitude written as 0.0. The
 * double and triple forms map this over rings and lists of rings.
 */
fun List<Point>.toJsonObject() = this.map { listOf(it.longitude(), it.latitude(), it.getAltitude(), 0.0) }

fun List<List<Point>>.toJsonObjectDoubleList() = this.map { it.toJsonObject() }

fun List<List<List<Point>>>.toJsonObjectTripleList() = this.map { it.toJsonObjectDoubleList() }

fun toRadians(degrees: Double): Double {
    return degrees * PI / 180.0
}
