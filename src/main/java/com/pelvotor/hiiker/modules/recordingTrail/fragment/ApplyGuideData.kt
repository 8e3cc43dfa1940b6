/*
 * For a non-null guide collection, adds the map view only when the line has points. It always
 * replaces the planned-stats chart data and redraws the chart. A null collection changes nothing.
 */
package com.pelvotor.hiiker.modules.recordingTrail.fragment

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

internal fun RecordingTrailFragment.applyGuideData(collection: FeatureCollection?) {
    collection?.let {
        if (it.allPointsOnLine().isNotEmpty()) {
            addMapViewToView(it.allPointsOnLine())
        }

        binding.plannedStats.lineChart.data = it.toLineChartData(hApplication)
        // Invalidating forces the chart to redraw with the data that was just set.
        binding.plannedStats.lineChart.invalidate()
        binding.plannedStats.lineChart.refreshDrawableState()
    }
}
