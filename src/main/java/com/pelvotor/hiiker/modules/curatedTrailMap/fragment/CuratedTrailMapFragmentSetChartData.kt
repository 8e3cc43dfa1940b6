/*
 * Fills the fragment's line chart from a feature collection and then hides the fragment's loading
 * state; it is meant to be run as a suspend block that receives a coroutine scope.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.fragment

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the chart data in the calling context, then applies it to the chart on the main thread.
internal class CuratedTrailMapFragmentSetChartData(
    private val featureCollection: FeatureCollection,
    private val fragment: CuratedTrailMapFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This conversion runs on whatever dispatcher started the block, so it stays off the main
        // thread only if the caller picked a background one.
        val data = featureCollection.toLineChartData(
            hApplication,
        )
        // All chart changes and hideLoading touch views, so they are kept inside this main-thread
        // switch.
        withContext(Dispatchers.Main) {
            fragment.binding.lineChart.refreshDrawableState()
            // Clears any previous data set's values, and does nothing when the chart has no data
            // yet.
            fragment.binding.lineChart.data?.clearValues()
            fragment.binding.lineChart.setPinchZoom(false)
            fragment.binding.lineChart.setScaleXEnabled(false)
            fragment.binding.lineChart.setScaleYEnabled(false)
            fragment.binding.lineChart.setData(data)
            // The chart is redrawn with the new data before loading is hidden.
            fragment.binding.lineChart.invalidate()
            fragment.hideLoading()
        }
    }
}
