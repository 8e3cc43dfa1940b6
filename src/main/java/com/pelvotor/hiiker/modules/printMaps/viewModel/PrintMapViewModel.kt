/*
 * Holds the inputs for a print map and sends them to the server through the shared Apollo client.
 * A screen can first load a feature collection from deep-link arguments, which fills
 * featureCollection and then signals dataFetchedFromServer. It then sets the name, bounds, center,
 * style and scale and calls createPrintMap, which reports success through printMapCreated.
 * Server-side GraphQL errors go to error and thrown exceptions go to throwable. clearViewModel
 * replaces the LiveData objects, so observers attached to the old ones get nothing more.
 */
package com.pelvotor.hiiker.modules.printMaps.viewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.CreatePrintMapMutation
import com.pelvotor.hiiker.GetPrintMapDataQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.toJsonObject
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.printMaps.enums.ZoomScale
import com.pelvotor.hiiker.type.CreatePrintMapInput
import kotlinx.coroutines.launch

class PrintMapViewModel(application: Application) : AndroidViewModel(application) {

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var printMapCreated = MutableLiveData<Boolean>()
    var dataFetchedFromServer = MutableLiveData<Boolean>()
    var featureCollection: FeatureCollection? = null
    var mapName: String? = null
    var boundsWKT: String? = null
    var selectedMapStyle: String? = null
    var zoomScale: ZoomScale = ZoomScale.SCALE_25000
    var center: String? = null

    fun createPrintMap() {
        // With no style chosen, the saved preference's slug is used, and a slug s becomes the
        // mapType "s-print-map".
        if (selectedMapStyle == null) selectedMapStyle =
            MapStyleV3Enum.getPreference(getApplication<Application>()).slug

        viewModelScope.launch {
            try {
                val style = "$selectedMapStyle-print-map"

                // The caller must set center and boundsWKT first, because their null unwraps throw
                // into the catch below. The geometry is left out entirely when no feature
                // collection is loaded.
                val response = Apollo.apolloClient(getApplication<Application>())
                    .mutation(
                        CreatePrintMapMutation(
                            CreatePrintMapInput(
                                mapType = style,
                                geometry = if (featureCollection == null) Optional.absent()
                                else Optional.present(featureCollection!!.toJsonObject()),
                                title = Optional.present(mapName),
                                zoom = Optional.present(zoomScale.zoomLevel),
                                center = Optional.present(center!!),
                                bounds = boundsWKT!!
                            )
                        )
                    ).execute()
                // Only the first GraphQL error is reported, even when the response carries
                // several.
                if (response.hasErrors()) {
                    error.postValue(response.errors!![0])
                } else {
                    printMapCreated.postValue(true)
                }
            } catch (throwable: Throwable) {
                // The catch also receives network failures from execute().
                this@PrintMapViewModel.throwable.postValue(throwable)
            }
        }
    }

    /**
     * Does nothing when the bundle, "dataIds" or "dataTypes" is missing. Each value is sent as a
     * one-element list.
     */
    fun getFeatureCollectionFromDeepLink(args: Bundle?) {
        args?.let {
            val ids = it.getString("dataIds")
            val types = it.getString("dataTypes")
            if (ids != null && types != null) {
                viewModelScope.launch {
                    try {
                        val response =
                            Apollo.apolloClient(getApplication<Application>())
                                .query(
                                    GetPrintMapDataQuery(
                                        dataIds = listOf(ids),
                                        dataTypes = listOf(types)
                                    )
                                )
                                .execute()
                        if (response.hasErrors()) {
                            error.postValue(response.errors!![0])
                        } else {
                            // The collection is stored before the flag is posted, so an observer
                            // reacting to dataFetchedFromServer can read it.
                            featureCollection = FeatureCollection.fromJson(
                                response.data!!.printMapFeatures
                            )

                            dataFetchedFromServer.postValue(true)
                        }
                    } catch (throwable: Throwable) {
                        this@PrintMapViewModel.throwable.postValue(throwable)
                    }
                }
            }
        }
    }

    /**
     * Resets the inputs, but zoomScale and center keep their current values.
     */
    fun clearViewModel() {
        featureCollection = null
        mapName = null
        boundsWKT = null
        selectedMapStyle = null

        error = MutableLiveData()
        throwable = MutableLiveData()
        printMapCreated = MutableLiveData()
        dataFetchedFromServer = MutableLiveData()
    }
}
