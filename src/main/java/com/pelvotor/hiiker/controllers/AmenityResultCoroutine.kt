/*
 * Shows one amenity result: calls clearMapSymbols, animates the camera to the feature at zoom 14,
 * adds a temporary marker keyed by amenityType, then passes detail data to updateMapDetail.
 */
package com.pelvotor.hiiker.controllers

import com.pelvotor.hiiker.model.AmenityFeature
import com.pelvotor.hiiker.utils.clearMapSymbols
import com.pelvotor.hiiker.utils.locationToLatLng

suspend fun TrailOverviewMap.amenityResultCoroutine(
    feature: AmenityFeature
) {
    clearMapSymbols()
    mapFrag.get()?.run {
        animateCameraTo(feature.geometry.coordinatesToLatLng(), 14.0)
    }
    mapFrag.get()?.run {
        addTempSymbol(
            feature.toSymbolOptions(),
            feature.properties.amenityType.toString(),
            feature.properties.amenityType.toMarker()
        )
    }
    // The !! on wmtPolyline throws when no trail polyline is loaded, after the marker has already
    // been added.
    updateMapDetail(
        feature.toMapDetailData(
            application,
            viewModel.reversed,
            viewModel.trailName,
            viewModel.wmtPolyline!!,
            viewModel.userLocation?.locationToLatLng()
        )
    )
}
