/*
 * Loads a shared planned trail by its slug over GraphQL and publishes it to observers through
 * LiveData fields. callGetSharedPlan collects cached and network responses, turns each successful
 * one into a GeoJson value and a PlannedHikes record, and otherwise posts the first GraphQL error.
 * Exceptions, including nulls forced by the non-null assertions, go to throwable. The boolean
 * flags are plain state kept for callers.
 */
package com.pelvotor.hiiker.modules.plannedTrailMap.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetSharedPlanQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.extensions.fromPtV2PlannedTrail
import com.pelvotor.hiiker.extensions.minutesToSeconds
import com.pelvotor.hiiker.models.PlannedHikes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlannerMapViewModel(application: Application) : AndroidViewModel(application) {
    var locationUpdaterSet = false

    var isChartExpanded: Boolean = false
    var geoJson = MutableLiveData<GeoJson?>()
    var planId = MutableLiveData<Int?>()
    var plannedHike = MutableLiveData<PlannedHikes?>()
    var boundsSet = false
    var error = MutableLiveData<Error?>()
    var throwable = MutableLiveData<Throwable?>()

    /**
     * Each call starts a new collection, so calling it again while one is still running lets both
     * write to the same LiveData fields.
     */
    fun callGetSharedPlan(slug: String) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication<Application>())
                val query = GetSharedPlanQuery(slug)
                // CacheAndNetwork makes the flow emit a cached response first when one exists and
                // then the network response, so observers may see the plan set twice.
                val responseFlow = apolloClient.query(query)
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                responseFlow.collect { response ->
                    withContext(Dispatchers.Main) {
                        if (!response.hasErrors()) {
                            // A null data, id, timestamps or feature collection throws here and
                            // is caught by the surrounding try, which reports it through
                            // throwable.
                            val plan = response.data!!.ptv2PlannedTrailBySlug
                            // geoJson must be assigned before PlannedHikes is built, because the
                            // record copies geoJson.value into its geoJson field.
                            geoJson.value = GeoJson.fromPtV2PlannedTrail(plan.geojsonFeatureCollection!!)
                            plannedHike.value = PlannedHikes(
                                id = plan.id!!,
                                clientId = plan.clientId.toString(),
                                title = plan.title,
                                thumbnailUrl = plan.thumbnailUrl,
                                createdAt = plan.createdAt!!,
                                updatedAt = plan.updatedAt!!,
                                distanceMeters = plan.distanceMeters,
                                durationSeconds = plan.minutesToSeconds(),
                                shareableUrl = plan.shareableUrl,
                                elevationGainMeters = plan.elevationGainMeters,
                                geoJson = geoJson.value,
                                rawGeoJson = plan.geojsonFeatureCollection!!,
                                regionCountry = plan.startAddress?.regionCountry,
                                creatorName = plan.publicUser?.displayName,
                                isSelected = false
                            )
                        } else {
                            // hasErrors was true, so errors is non-empty and only its first entry
                            // is published, while geoJson and plannedHike keep their previous
                            // values.
                            error.value = response.errors?.first()
                        }
                    }
                }
            } catch (e: Throwable) {
                // LiveData.value may only be set on the main thread, so the failure is posted from
                // a new coroutine on the main dispatcher.
                viewModelScope.launch(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }
}
