/*
 * Looks up details for a map feature through SerpAPIService and, when a search hit lies near the
 * feature, saves that hit's place id on the server with a GraphQL mutation. makeSerpApiCall is the
 * entry point. It runs the blocking Retrofit call on a background dispatcher, then switches to
 * Main to publish a PlaceResults into placesDetail. A search hit is used only if
 * isSerpResponseAccurate puts it under 1000 metres from the feature. Only then does updateAmenity
 * or updateAccommodation start, chosen by how MarkerType.categorizeMarkerType classes the marker.
 * Exceptions from any of the three coroutines are posted to throwable on the main thread.
 */
package com.pelvotor.hiiker.modules.poiDetail.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.UpdateAccommodationMutation
import com.pelvotor.hiiker.UpdateAmenityMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.extensions.getMarkerType
import com.pelvotor.hiiker.extensions.getName
import com.pelvotor.hiiker.extensions.getPlaceId
import com.pelvotor.hiiker.extensions.getTrackableId
import com.pelvotor.hiiker.extensions.location
import com.pelvotor.hiiker.extensions.pointGeometryPoint
import com.pelvotor.hiiker.modules.poiDetail.api.SerpAPIService
import com.pelvotor.hiiker.modules.poiDetail.models.PlaceResults
import com.pelvotor.hiiker.modules.poiDetail.models.SerpApiResponse
import com.pelvotor.hiiker.type.AccommodationAttributesInput
import com.pelvotor.hiiker.type.AmenityAttributesInput
import com.pelvotor.hiiker.type.UpdateAccommodationInput
import com.pelvotor.hiiker.type.UpdateAmenityInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

class POIsViewModel(application: Application) : AndroidViewModel(application) {

    var error: MutableLiveData<Error?> = MutableLiveData()
    var throwable: MutableLiveData<Throwable?> = MutableLiveData()
    /**
     * Holds the last accepted result and keeps its old value when a lookup yields nothing usable.
     */
    var placesDetail: MutableLiveData<PlaceResults?> = MutableLiveData()

    /**
     * Returns without any request when feature is null or has neither a place id nor a name.
     */
    fun makeSerpApiCall(feature: Feature?) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                if (feature?.getPlaceId() != null || feature?.getName() != null) {
                    // A stored id is sent as a "place" lookup only when it passes
                    // looksLikeGooglePlaceId; any other stored id falls through to a free-text
                    // "search" built from name, marker type and location.
                    val apiService: Call<SerpApiResponse> = if (feature.getPlaceId() != null && looksLikeGooglePlaceId(feature.getPlaceId()!!)) {
                        SerpAPIService.create().searchPlace(
                            type = "place",
                            placeId = feature.getPlaceId()
                        )
                    } else {
                        SerpAPIService.create().searchPlace(
                            type = "search",
                            query = "${feature.getName()} type ${feature.getMarkerType()?.name} Location ${feature.location()} zoom level 14"
                        )
                    }

                    // execute() blocks the calling thread, which is why the coroutine runs on
                    // Dispatchers.Default. Unsuccessful or empty responses are dropped without
                    // setting throwable.
                    val response: Response<SerpApiResponse> = apiService.execute()
                    if (response.isSuccessful && response.body() != null) {
                        // LiveData.value may only be set on the main thread.
                        withContext(Dispatchers.Main) {
                            // A direct place lookup result is published as is, with no distance
                            // check and no write-back.
                            if (response.body()?.placeResults != null) {
                                placesDetail.value = response.body()?.placeResults!!
                            } else if (response.body()?.localResults != null && response.body()!!.localResults!!.isNotEmpty()) {
                                // Only the first local result is considered. If it is 1000 m or
                                // more from the feature, nothing is published.
                                val firstPlace = response.body()!!.localResults?.first()
                                if (firstPlace != null && isSerpResponseAccurate(firstPlace, feature)) {
                                    // A feature with no marker type throws NullPointerException
                                    // here, which the outer catch posts to throwable. Categories
                                    // other than the two below are published without a server
                                    // update.
                                    if (MarkerType.categorizeMarkerType(feature.getMarkerType()!!) == "Amenity") {
                                        // The update runs in its own coroutine, so placesDetail is
                                        // set at once and does not wait for the mutation.
                                        updateAmenity(firstPlace.placeId!!, feature)
                                    } else if (MarkerType.categorizeMarkerType(feature.getMarkerType()!!) == "Accommodation") {
                                        updateAccommodation(firstPlace.placeId!!, feature)
                                    }
                                    placesDetail.value = firstPlace
                                }
                            }
                        }
                    }
                }
            } catch (exception: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = exception
                }
            }
        }
    }

    private fun updateAmenity(placesId: String, selectedMarker: Feature?) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                // A feature without a trackable id throws here, and the exception is reported
                // through throwable.
                val id = selectedMarker?.getTrackableId()!!
                val attributes = AmenityAttributesInput(
                    placeId = Optional.present(placesId),
                )
                val amenityInput = UpdateAmenityInput(
                    id = id,
                    attrs = attributes
                )
                val mutation = UpdateAmenityMutation(input = amenityInput)
                val apolloCall: ApolloCall<UpdateAmenityMutation.Data> = apolloClient.mutation(mutation)
                // The response is not read, so only thrown exceptions reach throwable.
                apolloCall.execute()
            } catch (exception: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = exception
                }
            }
        }
    }

    /**
     * Same flow as updateAmenity, but it builds accommodation input and mutation types.
     */
    private fun updateAccommodation(placesId: String, selectedMarker: Feature?) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val id = selectedMarker?.getTrackableId()!!
                val attributes = AccommodationAttributesInput(
                    placeId = Optional.present(placesId)
                )
                val accommodationInput = UpdateAccommodationInput(
                    id = id,
                    attrs = attributes
                )
                val mutation = UpdateAccommodationMutation(input = accommodationInput)
                val apolloCall: ApolloCall<UpdateAccommodationMutation.Data> = apolloClient.mutation(mutation)
                apolloCall.execute()
            } catch (exception: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = exception
                }
            }
        }
    }

    /**
     * Called inside makeSerpApiCall's try, so missing GPS coordinates or marker geometry throw
     * into that catch. Example: a hit 400 m away returns true, and one exactly 1000 m away returns
     * false.
     */
    private fun isSerpResponseAccurate(firstResult: PlaceResults, selectedMarker: Feature?): Boolean {
        val apiLocation: Point = Point.fromLngLat(firstResult.gpsCoordinates?.longitude!!, firstResult.gpsCoordinates?.latitude!!)
        val markerLocation: Point = selectedMarker?.pointGeometryPoint()!!
        if (
            TurfMeasurement.distance(apiLocation, markerLocation, TurfConstants.UNIT_METERS) < (1000)
        ) {
            return true
        }
        return false
    }

    /**
     * Requires the "ChI" prefix and at least 25 characters drawn only from letters, digits,
     * underscore and hyphen. A 24-character id, or one containing a space, returns false.
     */
    fun looksLikeGooglePlaceId(placeId: String): Boolean {
        val googlePlaceIdRegex = Regex("^[A-Za-z0-9_-]{25,}$") // General Base64-like format
        return placeId.startsWith("ChI") && placeId.matches(googlePlaceIdRegex)
    }

}
