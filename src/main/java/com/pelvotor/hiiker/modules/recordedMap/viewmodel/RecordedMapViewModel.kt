/*
 * Loads a shared hike recording by slug through the GraphQL client and exposes it, plus plain
 * screen state, as LiveData for observers. callGetSharedRecording collects a cache-then-network
 * flow, so each emission is handed to the main thread before it is posted. A successful response
 * sets sharedRecording and a GeoJson parsed from it, an error response posts its first error, and
 * an exception posts to throwable.
 */
package com.pelvotor.hiiker.modules.recordedMap.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.gson.GsonBuilder
import com.pelvotor.hiiker.GetSharedRecordingQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.extensions.registerGeoJson
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordedMapViewModel(application: Application) : AndroidViewModel(application) {

    var hikeRecordingId: MutableLiveData<Long> = MutableLiveData()

    var locations: MutableLiveData<List<LocationRecord>> = MutableLiveData()
    var locationUpdaterSet: Boolean = false
    var isChartExpanded = false

    var sharedRecording: MutableLiveData<GetSharedRecordingQuery.RecordingBySlug> =
        MutableLiveData()

    var geoJson: MutableLiveData<GeoJson> = MutableLiveData()

    var error: MutableLiveData<Error?> = MutableLiveData()
    var throwable: MutableLiveData<Throwable?> = MutableLiveData()


    fun callGetSharedRecording(slug: String) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())

                // CacheAndNetwork can emit a cached response and then a network one, so the
                // collect block may run twice and observers may see two updates.
                apolloClient.query(GetSharedRecordingQuery(slug = slug))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { data ->
                        viewModelScope.launch(Dispatchers.Main) {
                            if (!data.hasErrors()) {
                                // If the response has no recording, nothing is posted and earlier
                                // values stay.
                                val recording = data.data?.recordingBySlug ?: return@launch
                                sharedRecording.value =
                                    recording
                                // The recording's lineString is read as JSON text by a Gson set up
                                // with registerGeoJson.
                                geoJson.value = GsonBuilder().registerGeoJson()
                                    .fromJson(recording.lineString, GeoJson::class.java)
                            } else {
                                // Only the first error is kept, and null is posted if the error
                                // list is null.
                                error.value = data.errors?.first()
                            }
                        }
                    }
            } catch (throwable: Throwable) {
                viewModelScope.launch(Dispatchers.Main) {
                    this@RecordedMapViewModel.throwable.value = throwable
                }
            }
        }
    }
}
