/*
 * Moves the map to each non-null point from a flow, first hiding loading, keyboard and bottom
 * sheet and restyling the top card, then asking the fragment's coordinator to zoom there.
 */
package com.pelvotor.hiiker.modules.explore.fragment

import com.mapbox.geojson.Point
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.hideLoading
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomToPointCollector(private val fragment: ExploreFragment) : FlowCollector<Point?> {

    override suspend fun emit(value: Point?) {
        if (value != null) {
            fragment.hideLoading()
            fragment.hideKeyboard()
            fragment.collapseBottomSheet()
            fragment.setTopLayoutCardViewBackground()
            fragment.coordinator.zoomToRegion(value)
        }
    }
}
