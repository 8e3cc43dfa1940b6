/*
 * Loads a shared planned trail or shared recording by slug through Apollo GraphQL, exposes it and
 * its map geometry as LiveData, and copies the loaded item into the user's own trails. The two
 * loaders fill plannedHike or sharedRecording, plus featureCollection. savePlan and saveRecording
 * read the id from those fields, so each save must follow a successful load of the matching kind.
 * GraphQL errors go to error, thrown exceptions to throwable, and a successful save sets saved.
 * Every LiveData write is made on the main dispatcher.
 */
package com.pelvotor.hiiker.modules.publicTrail.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetSharedPlanQuery
import com.pelvotor.hiiker.GetSharedRecordingQuery
import com.pelvotor.hiiker.SaveSharedPlanMutation
import com.pelvotor.hiiker.SaveSharedRecordingMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.service.PreCacheService
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import com.pelvotor.hiiker.type.CopyPlannedTrailToPtv2PlannedTrailInput
import com.pelvotor.hiiker.type.CopyRecordingToPtv2PlannedTrailInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PublicTrailViewModel(application: Application) : AndroidViewModel(application) {

    var plannedHike = MutableLiveData<GetSharedPlanQuery.Ptv2PlannedTrailBySlug>()
    var sharedRecording = MutableLiveData<GetSharedRecordingQuery.RecordingBySlug>()

    var featureCollection = MutableLiveData<FeatureCollection>()
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var saved = MutableLiveData<Boolean>()
    /**
     * Plain UI state held in the view model so it outlives configuration changes; nothing here
     * changes it.
     */
    var isDescriptionExpanded : Boolean = false

    fun callGetSharedPlan(slug: String) {
        viewModelScope.launch {
            try {
                // With CacheAndNetwork the flow can emit a cached response and then a network
                // response, so collect may run twice and observers may see two updates.
                Apollo.apolloClient(getApplication())
                    .query(GetSharedPlanQuery(slug))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect {
                        withContext(Dispatchers.Main) {
                            if (!it.hasErrors()) {
                                // The !! throws if data or the feature collection is null; that
                                // exception is caught below and reported through throwable.
                                // Geometry is set before plannedHike, so a plannedHike observer
                                // can already read the map data.
                                featureCollection.value =
                                    it.data!!.ptv2PlannedTrailBySlug.geojsonFeatureCollection!!
                                        .fromPlannedTrail()

                                plannedHike.value = it.data?.ptv2PlannedTrailBySlug
                            } else {
                                // Only the first GraphQL error is passed on; any others are
                                // dropped.
                                error.value = it.errors?.first()
                            }
                        }
                    }

            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    fun callGetSharedRecording(slug: String) {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetSharedRecordingQuery(slug))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect {
                        withContext(Dispatchers.Main) {
                            if (!it.hasErrors()) {
                                // The recording is stored first because the next statement reads
                                // lineString back from this LiveData. A null lineString throws and
                                // ends up in throwable.
                                sharedRecording.value = it.data!!.recordingBySlug
                                featureCollection.value =
                                    FeatureCollection.fromJson(sharedRecording.value?.lineString!!)
                            } else {
                                // Same error handling as the plan loader: only the first error is
                                // exposed.
                                error.value = it.errors?.first()
                            }
                        }
                    }

            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    fun saveRecording(){
        viewModelScope.launch {
            try {
                // The id from the shared recording is converted to Int for the copy input. Calling
                // this before a recording has loaded throws at !!, and a non-numeric id throws
                // NumberFormatException; both are reported through throwable. doNotStore keeps the
                // mutation result out of the normalized cache.
                Apollo
                    .apolloClient(getApplication())
                    .mutation(
                        SaveSharedRecordingMutation(
                            CopyRecordingToPtv2PlannedTrailInput(
                                id = Optional.present(
                                    sharedRecording.value!!.id!!.toInt()
                                )
                            )
                        )
                    )
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .doNotStore(true)
                    .toFlow()
                    .collect{
                        withContext(Dispatchers.Main){
                            if(!it.hasErrors()){
                                saved.value = true
                                // On success the pre-cached recordings are fetched again so the
                                // new copy is part of that list.
                                PreCacheService.fetchRecordings()
                            } else {
                                error.value = it.errors?.first()
                            }
                        }
                    }

            } catch (e:Throwable) {
                // Exceptions from the request, the id conversion or PreCacheService all end here.
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    fun savePlan(){
        viewModelScope.launch {
            try {
                // Mirrors saveRecording but copies the loaded planned trail, so plannedHike must
                // be loaded first or !! throws.
                Apollo
                    .apolloClient(getApplication())
                    .mutation(
                        SaveSharedPlanMutation(
                            CopyPlannedTrailToPtv2PlannedTrailInput(
                                id = Optional.present(
                                    plannedHike.value!!.id!!.toInt()
                                )
                            )
                        )
                    )
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .doNotStore(true)
                    .toFlow()
                    .collect{
                        withContext(Dispatchers.Main){
                            if(!it.hasErrors()){
                                saved.value = true
                                // The pre-cached plans are refetched after a successful copy.
                                PreCacheService.fetchPlans()
                            } else {
                                error.value = it.errors?.first()
                            }
                        }
                }

            } catch (e:Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }
}
