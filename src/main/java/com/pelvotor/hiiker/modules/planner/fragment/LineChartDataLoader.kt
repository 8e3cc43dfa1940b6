package com.pelvotor.hiiker.modules.planner.fragment

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.extensions.toLineChartData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LineChartDataLoader(private val featureCollection: FeatureCollection, private val fragment: PlannerFragment) {
    // Build the chart data, then hand it to the fragment on the main thread
    suspend fun load() {
        // Runs on whatever dispatcher the caller uses; requireActivity throws if the fragment is
        // no longer attached.
        val data = featureCollection.toLineChartData(fragment.requireActivity().application)
        // Only the UI update hops to Main, so the conversion above stays off it when called from a
        // background dispatcher.
        withContext(Dispatchers.Main) {
            fragment.setLineChartData(data)
        }
    }
}
