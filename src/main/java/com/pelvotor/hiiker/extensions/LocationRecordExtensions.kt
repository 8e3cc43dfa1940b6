/*
 * Turns recorded location points into the forms other code consumes: a map line geometry, a
 * simplified 4D track, a total elevation gain, an Android Location, chart data, a WKT string and
 * per-point value lists. Elevation gain is measured on the simplified track rather than the raw
 * points, so it depends on the tolerance chosen in simplified(). The chart conversion reads the
 * measurement preference and resources through the application object, so that object must already
 * be set up.
 */
package com.pelvotor.hiiker.extensions

import android.location.Location

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.SurfaceType
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.helpers.Point4D
import com.pelvotor.hiiker.helpers.Simplify
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import kotlin.math.sqrt

fun List<LocationRecord>.toLineString(): LineString {
    return LineString.fromLngLats(map { Point.fromLngLat(it.longitude, it.latitude, it.altitude) })
}

fun List<LocationRecord>.simplified(): List<Point4D> {
    // Tolerance grows with the number of points; tiny tolerance for short tracks
    val ratio = if (this.isNotEmpty() && size > 100) {
        sqrt(this.size.toDouble()) / 1000
    } else {
        1.0e-9
    }
    val listOfPoints = this.let { locationRecord ->
        locationRecord.map {
            Point4D(
                it.longitude,
                it.latitude,
                it.altitude,
                (it.distanceMeters / 1000).roundTo2Digit()
            )
        }
    }

    return Simplify().simplify<Point4D>(
        listOfPoints,
        ratio,
        false
    )
}

fun List<LocationRecord>.toElevationGain(): Double {
    val track = this.simplified()
    // Zero or one simplified point cannot contain a climb.
    if (track.size <= 1) return 0.0
    var totalElevationGain = 0.0
    var lastAltitude = track.first().z
    // Only climbs above 6 m count, to filter out altitude noise
    track.drop(1).forEach {
        // Trace: start at 100 m, then 104 gives a rise of 4 that is not counted and the reference
        // stays at 100; 108 gives 8, which is added, and the reference becomes 108; 105 is lower,
        // so the reference drops to 105. Rises are measured from the lowest point since the last
        // counted climb, so small steps add up until they pass 6 m.
        val height = it.z - lastAltitude
        if (height > 6) {
            totalElevationGain += height
            lastAltitude = it.z
        } else if (it.z < lastAltitude) {
            lastAltitude = it.z
        }
    }

    return totalElevationGain
}

fun LocationRecord.toLocation(): Location {
    // The provider name is empty, and only position, altitude, speed, bearing and accuracy are
    // copied; time and the other accuracy fields are left at their defaults.
    val result = Location("")
    result.longitude = this.longitude
    result.latitude = this.latitude
    result.altitude = this.altitude
    result.speed = this.speed
    result.bearing = this.bearing
    result.accuracy = this.accuracy
    return result
}

fun List<LocationRecord>.toLineData(): LineData {
    val locationPreference = MeasurementPref.preference(hApplication)
    val lineDataSet = LineDataSet(
        this.map { Entry(locationPreference.kilometer().bigUnitValue(locationPreference, it.distanceMeters / 1000.0, false).toFloat(), it.altitude.toFloat()).apply {
            data = HiikerChartEntryData(SurfaceType.unknown, Point.fromLngLat(it.longitude, it.latitude, it.altitude))
        } },
        "label"
    )

    lineDataSet.setDrawValues(false)
    lineDataSet.setDrawFilled(true)
    lineDataSet.fillDrawable = ContextCompat.getDrawable(
        hApplication,
        R.drawable.bg_chart_gradient
    )
    lineDataSet.color = ContextCompat.getColor(
        hApplication,
        R.color.block_yellow
    )
    lineDataSet.lineWidth = 2f
    lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
    lineDataSet.cubicIntensity = 0.05f

    lineDataSet.setDrawCircles(false)
    return LineData(lineDataSet)
}

fun List<LocationRecord>.toWKT(): String {
    var wktString = "LINESTRING("
    // Each point becomes "lon lat alt distance", with separators between points; an empty list
    // yields "LINESTRING()".
    this.map {
        "${it.longitude.roundTo5Digit()} ${it.latitude.roundTo5Digit()} ${it.altitude.roundTo1Digit()} ${it.distanceMeters.roundTo1Digit()}".let { value ->
            wktString += value.let { string -> string + if (it != this.last()) ", " else "" }
        }
    }
    wktString += ")"
    return wktString
}

fun List<LocationRecord>.toTimeStamps(): List<String> {
    return this.map {
        it.time.toString()
    }
}

/**
 * Each of these lists has one value per point in input order, so they line up index by index with
 * the coordinates from toWKT.
 */
fun List<LocationRecord>.toCourseAccuracy(): List<Double> {
    return this.map {
        it.bearingAccuracyDegrees.roundTo1Digit()
    }
}

fun List<LocationRecord>.toSpeedAccuracy(): List<Double> {
    return this.map {
        it.speedAccuracyMetersPerSecond.roundTo1Digit()
    }
}

fun List<LocationRecord>.toVerticalAccuracy(): List<Double> {
    return this.map {
        it.verticalAccuracyMeters.roundTo1Digit()
    }
}

fun List<LocationRecord>.toHorizontalAccuracy(): List<Double> {
    return this.map {
        it.accuracy.roundTo1Digit()
    }
}

fun List<LocationRecord>.toSpeed(): List<Double> {
    return this.map {
        it.speed.roundTo1Digit()
    }
}

fun List<LocationRecord>.toCourse(): List<Double> {
    return this.map {
        it.bearing.roundTo1Digit()
    }
}

fun List<LocationRecord>.toAverageSpeed(): Double {
    // The empty case is handled explicitly because average() of an empty list is NaN.
    return if (this.isEmpty()) {
        0.0
    } else {
        this.map {
            it.speed
        }.average().roundTo2Digit()
    }
}
