/*
 * Turns a tapped map symbol into MapDetailData and hands the result to the map. It reads the
 * direction, trail name, polyline and optional user location from the view model once. It then
 * parses the symbol's JSON data with Gson into the feature class chosen by its marker type,
 * converts that feature, and passes the result to updateMapDetail.
 */
package com.pelvotor.hiiker.controllers

import app.trail.core.util.ActivityUtils
import com.google.gson.Gson
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.pelvotor.hiiker.model.AccomFeature
import com.pelvotor.hiiker.model.AmenityFeature
import com.pelvotor.hiiker.model.FavDataRepositoryMarker
import com.pelvotor.hiiker.model.MarkerType
import com.pelvotor.hiiker.model.StageFeature

class SymbolMapDetailConverter(private val symbol: Symbol, private val map: TrailOverviewMap) {
    suspend fun convert() {
        val applicationContext = map.application
        val reversed = map.viewModel.reversed
        val trailName = map.viewModel.trailName
        // The !! throws before any parsing if the view model has no polyline yet.
        val wmtPolyline = map.viewModel.wmtPolyline!!
        // Without a known user location this stays null and is passed as null to whichever
        // conversion runs.
        val userLocation = map.viewModel.userLocation?.let { ActivityUtils.toLatLng(it) }

        val mapDetailData = when (ActivityUtils.getMarkerType(symbol)){
            MarkerType.STAGE -> Gson().fromJson(symbol.getData(), StageFeature::class.java).toMapDetailData(applicationContext, reversed, trailName, wmtPolyline, userLocation)
            MarkerType.ACCOM -> Gson().fromJson(symbol.getData(), AccomFeature::class.java).toMapDetailData(applicationContext, reversed, trailName, wmtPolyline, userLocation)
            MarkerType.AMENITY -> Gson().fromJson(symbol.getData(), AmenityFeature::class.java).toMapDetailData(applicationContext, reversed, trailName, wmtPolyline, userLocation)
            // Measurement, trail and elevation symbols have no detail view, so they throw
            // IllegalStateException and the map is never updated.
            MarkerType.MEASUREMENT -> throw IllegalStateException("MeasurementMarker can't be cast to MapDetail")
            MarkerType.TRAIL -> throw IllegalStateException("Trail can't be cast to MapDetail")
            MarkerType.ELEVATION -> throw IllegalStateException("Elevation marker can't be cast to MapDetail")
            // Favourite markers take the same values, but their conversion expects them in a
            // different parameter order.
            MarkerType.FAVOURITE -> Gson().fromJson(symbol.getData(), FavDataRepositoryMarker::class.java).toMapDetailData(trailName, reversed, wmtPolyline, userLocation, applicationContext)
        }
        map.updateMapDetail(mapDetailData)
    }

}
