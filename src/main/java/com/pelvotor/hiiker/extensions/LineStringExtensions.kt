/*
 * Extension functions on a Mapbox LineString that measure it, turn it into MPAndroidChart data,
 * resample it at a fixed spacing, reverse it and write it as WKT text. Both chart builders pair
 * each coordinate with the value at the same index of toFormattedDistances as x and its altitude
 * as y. The only outside state they read is the hApplication context, used for distances and chart
 * resources.
 */
package com.pelvotor.hiiker.extensions

import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.LineString
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.SurfaceType
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlin.math.roundToInt

fun LineString.toElevationGain() = coordinates().toElevationGainMeters()

/**
 * The box around every coordinate of the line, in west, south, east, north order.
 */
fun LineString.toBoundingBox(): BoundingBox {
    val bbox = TurfMeasurement.bbox(this)
    return BoundingBox.fromLngLats(bbox[0], bbox[1], bbox[2], bbox[3])
}

/**
 * An empty line gives 0.0 without calling Turf.
 */
fun LineString.toDistanceMeters() =
    if (coordinates().isNotEmpty())
        TurfMeasurement.length(this, TurfConstants.UNIT_METERS)
    else
        0.0

fun LineString.toDuration() = coordinates().toDurationMinutes()

fun LineString.toLineChartDataForMeasurementTool(): LineData {

    val distances = coordinates().toFormattedDistances(hApplication)

    val lineEntries: List<Entry> = coordinates().mapIndexed { index, point ->
        Entry(
            distances[index].toFloat(),
            point.altitude().toFloat()
        ).apply {
            data = HiikerChartEntryData(SurfaceType.unknown, point)
        }
    }

    // With two or more entries, the end points take their neighbours' heights, so altitudes 0,
    // 120, 130, 0 plot as 120, 120, 130, 130; a single entry keeps its own height.
    if (lineEntries.size > 1) {
        lineEntries.first().y = lineEntries[1].y
        lineEntries.last().y = lineEntries[lineEntries.lastIndex - 1].y
    }

    // A plain line with no fill, circles or value labels, unlike the gradient-filled chart in
    // toLineChartData.
    val lineDataSet = LineDataSet(lineEntries, "measurement").apply {
        setDrawValues(false)
        setDrawFilled(false)
        lineWidth = 2f
        cubicIntensity = 0.05f
        setDrawCircles(false)
    }

    return LineData(lineDataSet)

}

fun LineString.toLineChartData(): LineData {

    val distances = coordinates().toFormattedDistances(hApplication)

    val lineEntries: List<Entry> = coordinates().mapIndexed { index, point ->
        Entry(
            distances[index].toFloat(),
            point.altitude().toFloat()
        ).apply {
            data = HiikerChartEntryData(SurfaceType.unknown, point)
        }
    }

    if (lineEntries.size > 1) {
        lineEntries.first().y = lineEntries[1].y
        lineEntries.last().y = lineEntries[lineEntries.lastIndex - 1].y
    }

    // Gradient fill under a yellow line, smoothed as a cubic Bezier with intensity 0.05.
    val lineDataSet = LineDataSet(lineEntries, "elevation").apply {
        fillDrawable =
            ContextCompat.getDrawable(
                hApplication,
                R.drawable.bg_chart_gradient
            )
        color = ContextCompat.getColor(
            hApplication, R.color.block_yellow
        )
        mode = LineDataSet.Mode.CUBIC_BEZIER
        lineWidth = 2f
        cubicIntensity = 0.05f
        mode = LineDataSet.Mode.CUBIC_BEZIER
        setDrawCircles(false)
        setDrawFilled(true)
        setDrawValues(false)
    }

    return LineData(lineDataSet)

}

fun LineString.createLineStringWithSpacing(spacingMeters: Double = 100.0): ArrayList<ArrayList<Double>> = arrayListOf<ArrayList<Double>>().apply {

    // The length is rounded to whole meters, divided by the spacing and rounded again: 1,230 m
    // with 100 m spacing gives 12.3, so 12 samples at 0 to 1,100 m, followed by the line's last
    // coordinate.
    val numSegments =
        (TurfMeasurement.length(this@createLineStringWithSpacing, TurfConstants.UNIT_METERS).roundToInt() / spacingMeters).roundToInt() // rounded to the nearest integer

    repeat(numSegments) { i ->
        val point = TurfMeasurement.along(
            this@createLineStringWithSpacing,
            i * spacingMeters,
            TurfConstants.UNIT_METERS
        )
        // Each pair is latitude first, then longitude, the reverse of GeoJSON order.
        add(arrayListOf(point.latitude(), point.longitude()))
    }

    // add the last point of the line
    add(
        arrayListOf(
            this@createLineStringWithSpacing.coordinates().last().latitude(),
            this@createLineStringWithSpacing.coordinates().last().longitude()
        )
    )

}

/**
 * Builds a new LineString from a reversed copy of the coordinate list; the receiver is left as it
 * was.
 */
fun LineString.reverse() = LineString.fromLngLats(this.coordinates().reversed())

fun LineString.lineStringToWKT(): String {
    // Each point is written as longitude and latitude through roundTo5Digit, then altitude and the
    // value at the same index of toDistances through roundTo1Digit, separated by spaces, with
    // points joined by ", ".
    val distanceList = coordinates().toDistances()
    return "LINESTRING(" + coordinates().indices.joinToString(
        separator = ", ",
    ) {
        val point = this.coordinates()[it]
        "${point.longitude().roundTo5Digit()} " +
                "${point.latitude().roundTo5Digit()} " +
                "${point.altitude().roundTo1Digit()} " +
                "${distanceList[it].roundTo1Digit()}"
    } + ")"
}

fun LineString.lineString2DToWKT(): String {
    // Writes only longitude and latitude for each point, both through roundTo5Digit.
    val distanceList = coordinates().toDistances()
    return "LINESTRING(" + coordinates().indices.joinToString(
        separator = ", ",
    ) {
        val point = this.coordinates()[it]
        "${point.longitude().roundTo5Digit()} " +
                "${point.latitude().roundTo5Digit()}"
    } + ")"
}
