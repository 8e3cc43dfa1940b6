/*
 * Turns a tapped map feature into detail data for updateMapDetail. SnippetData reads the marker
 * type from the feature and its snippet. The feature is then serialised to GeoJSON and parsed by
 * Gson into the matching model class for STAGE, ACCOM or AMENITY, and each model builds its own
 * MapDetailData.
 */
package com.pelvotor.hiiker.controllers

import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.pelvotor.hiiker.model.AccomFeature
import com.pelvotor.hiiker.model.AmenityFeature
import com.pelvotor.hiiker.model.MapDetailData
import com.pelvotor.hiiker.model.MarkerType
import com.pelvotor.hiiker.model.SnippetData
import com.pelvotor.hiiker.model.StageFeature
import com.pelvotor.hiiker.utils.locationToLatLng

suspend fun TrailOverviewMap.featureTappedCoroutine(feature: Feature, snippet: String) {
    // Determine what kind of feature has been tapped on.
    val mapDetailData: MapDetailData? =
        when (SnippetData.fromFeature(feature, snippet).markerType) {
            // The toJson and fromJson round trip lets Gson fill the typed model from the generic
            // Feature. wmtPolyline is passed here without a non-null assertion, unlike in the
            // search-result handlers.
            MarkerType.STAGE -> Gson().fromJson(feature.toJson(), StageFeature::class.java)
                .toMapDetailData(
                    application,
                    viewModel.reversed,
                    viewModel.trailName,
                    viewModel.wmtPolyline,
                    viewModel.userLocation?.locationToLatLng()
                )
            MarkerType.ACCOM -> Gson().fromJson(feature.toJson(), AccomFeature::class.java)
                .toMapDetailData(
                    application,
                    viewModel.reversed,
                    viewModel.trailName,
                    viewModel.wmtPolyline,
                    viewModel.userLocation?.locationToLatLng()
                )
            MarkerType.AMENITY -> Gson().fromJson(feature.toJson(), AmenityFeature::class.java)
                .toMapDetailData(
                    application,
                    viewModel.reversed,
                    viewModel.trailName,
                    viewModel.wmtPolyline,
                    viewModel.userLocation?.locationToLatLng()
                )
            else -> throw IllegalStateException("Found bad type here.")
        }
    // Any other marker type has already thrown IllegalStateException, so only the three handled
    // types get here. The value may still be null, as its declared type allows.
    updateMapDetail(mapDetailData)
}
