/*
 * Refreshes the measurement after a marker moves. It moves the marker's symbol, recomputes
 * measurementData along the trail polyline between startPos and endPos, and redraws the red
 * section line. It then stores and plots the elevation and updates the measurement view.
 */
package com.pelvotor.hiiker.controllers

import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.pelvotor.hiiker.utils.updateMeasurementView

suspend fun TrailOverviewMap.measurementUpdateCoroutine(
    annotation: Symbol, location: LatLng, startPos: LatLng?, endPos: LatLng
) {

    mapFrag.get()?.run {
        val locationSnippet =
            annotation.data!!.asJsonObject.get("snippet").asString
        // The symbol list is looked up by the snippet in the annotation's JSON data, and only its
        // first entry is moved.
        symbols[locationSnippet]!![0].let {
            it.geometry = Point.fromLngLat(location.longitude, location.latitude)
            symbolManager!!.update(it)
        }
    }

    viewModel.measurementData?.run {
        updateWithPolyline(viewModel.wmtPolyline!!, startPos!!, endPos)
    }

    selectedPolylineDataFrag.get()?.run {
        showCellData(viewModel.measurementData!!)
    }

    mapFrag.get()?.run {
        viewModel.measurementData!!.run {
            val options = sectionPolyline!!.toLineOptions("#FF0000")
            // Removing the old line before adding keeps a single line per snippet.
            removeLine(snippet)
            addLine(options, snippet)
        }
    }

    val elevation = viewModel.measurementData!!.sectionPolyline!!.toElevation("Measurement")
    viewModel.elevation = elevation
    elevationProfileFrag.get()?.plotElevation(
        elevation,
        false
    )

    updateMeasurementView(startPos!!, endPos)
}
