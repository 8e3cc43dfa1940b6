/*
 * Shows one accommodation result on the map: calls clearMapSymbols, animates the camera to the
 * feature at zoom 14, adds a temporary marker keyed by its accomType, then sends the built detail
 * data to updateMapDetail.
 */
package com.pelvotor.hiiker.controllers

import com.pelvotor.hiiker.model.AccomFeature
import com.pelvotor.hiiker.utils.clearMapSymbols
import com.pelvotor.hiiker.utils.locationToLatLng

suspend fun TrailOverviewMap.accomResultCoroutine(
    feature: AccomFeature
) {
    clearMapSymbols()
    // If mapFrag.get() returns null, the camera and marker steps are skipped, but the detail still
    // updates.
    mapFrag.get()?.run {
        animateCameraTo(feature.geometry.coordinatesToLatLng(), 14.0)
    }
    mapFrag.get()?.run {
        addTempSymbol(
            feature.toSymbolOptions(),
            feature.properties.accomType.toString(),
            feature.properties.accomType.toMarker()
        )
    }
    feature.toMapDetailData(
        application,
        viewModel.reversed,
        viewModel.trailName,
        viewModel.wmtPolyline!!,
        viewModel.userLocation?.locationToLatLng()
    ).run {
        updateMapDetail(this)
    }
}
