package com.pelvotor.hiiker.modules.explore.fragment

import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.trailDocument

/**
 * Initiates loading state and fetches trail polyline and weather data on map click.
 */
internal fun ExploreFragment.loadMapClickTrail(queriedFeature: QueriedFeature, point: Point) {
    showLoading()
    // Throws if the clicked feature carries no trail document, so callers must pass only trail
    // features.
    viewModel.callTrailPolyline(queriedFeature.feature.trailDocument()!!.id)
    baseViewModel.getWeatherData(point)
}
