/*
 * Loads one trail, either a recording or a planned trail, chosen by id or by share slug, and
 * exposes its geometry, distance, elevation gain, title and id to the UI; it can also delete
 * planned trails. getStateFromArgs reads the arguments bundle, sets offlineDownloadType and
 * decides which fetch to start. Each fetch runs in viewModelScope and collects a CacheAndNetwork
 * Apollo flow. On the main thread it either fills the plain fields and then posts
 * featureCollection, or posts the first GraphQL error. Anything thrown along the way is posted to
 * throwable instead.
 */
package com.pelvotor.hiiker.modules.myTrailsMap.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.DestroyPtv2PlannedTrailListQuery
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetSharedPlanQuery
import com.pelvotor.hiiker.GetSharedRecordingQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.SharedTrailType
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyTrailsMapViewModel(application: Application) : AndroidViewModel(application) {


	/**
	 * Gets only the first error of a response that has errors, even when the server returned
	 * several.
	 */
	var error : MutableLiveData<Error> = MutableLiveData()
	/**
	 * Gets any exception raised while building the client, running the query or mapping the
	 * response, including failures from the non-null unwraps.
	 */
	var throwable : MutableLiveData<Throwable> = MutableLiveData()
	/**
	 * Each fetch sets this last, so an observer of it can already read the updated distance,
	 * elevationGain, title and id.
	 */
	var featureCollection : MutableLiveData<FeatureCollection> = MutableLiveData()
	/**
	 * Metres, converted from distanceMeters; null before a load or when the server omits the
	 * value.
	 */
	var distance: Double? = null
	var elevationGain: Double? = null
	/**
	 * Kept here so the chart state survives configuration changes along with the ViewModel.
	 */
	var isChartExpanded = false
	/**
	 * Raw "type" string from the bundle, compared against SharedTrailType names in
	 * getStateFromArgs.
	 */
	var trailType: String? = null
	var deleted: MutableLiveData<Boolean> = MutableLiveData()
	var title: String = ""
	var id: String = ""
	/**
	 * Stays customRegion unless getStateFromArgs matches a known trail type.
	 */
	var offlineDownloadType : OfflineDownloadsType = OfflineDownloadsType.customRegion
	/**
	 * With CacheAndNetwork the collect block can run twice, once for a cached result and once for
	 * the network result, and each run overwrites the fields.
	 */
	private fun callGetPlanById(planId:String) {
		viewModelScope.launch {
			try {
				val apollo = Apollo.apolloClient(getApplication())
				val query = GetPtv2PlannedTrailByIdQuery(planId)
				val responseFlow = apollo.query(query).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()
				responseFlow.collect { response ->
					withContext(Dispatchers.Main){
						if (!response.hasErrors()) {
							distance = response.data!!.ptv2PlannedTrailById.distanceMeters?.toDouble()
							elevationGain =
								response.data!!.ptv2PlannedTrailById.elevationGainMeters?.toDouble()
							title = response.data!!.ptv2PlannedTrailById.title.toString()
							id = response.data!!.ptv2PlannedTrailById.id.toString()
							// fromPlannedTrail converts the plan's geojson feature collection into
							// a Mapbox FeatureCollection.
							featureCollection.value = fromPlannedTrail(
								response.data!!.ptv2PlannedTrailById.geojsonFeatureCollection!!)
						} else {
							error.value = response.errors?.first()
						}
					}
				}
			} catch (t: Throwable) {
				// LiveData.value may only be set on the main thread, so the exception is posted
				// from there.
				withContext(Dispatchers.Main){
					throwable.value = t
				}
			}
		}
	}
	/**
	 * Same flow as callGetPlanById, but the plan is looked up by its share slug.
	 */
	private fun callGetSharedPlan(slug: String) {
		viewModelScope.launch {
			try {
				val apollo = Apollo.apolloClient(getApplication())
				val query = GetSharedPlanQuery(slug)
				val responseFlow = apollo.query(query).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()
				responseFlow.collect { response ->
					withContext(Dispatchers.Main){
						if (!response.hasErrors()) {
							distance = response.data!!.ptv2PlannedTrailBySlug.distanceMeters?.toDouble()
							elevationGain =
								response.data!!.ptv2PlannedTrailBySlug.elevationGainMeters?.toDouble()
							title = response.data!!.ptv2PlannedTrailBySlug.title.toString()
							id = response.data!!.ptv2PlannedTrailBySlug.id.toString()
							featureCollection.value = fromPlannedTrail(
								response.data!!.ptv2PlannedTrailBySlug.geojsonFeatureCollection!!)
						} else {
							error.value = response.errors?.first()
						}
					}
				}
			} catch (t: Throwable) {
				withContext(Dispatchers.Main){
					throwable.value = t
				}
			}
		}
	}
	/**
	 * A recording stores its geometry as a GeoJSON string in lineString, which
	 * FeatureCollection.fromJson parses directly.
	 */
	private fun callGetRecordingById(recordingId:String) {
		viewModelScope.launch {
			try {
				val apollo = Apollo.apolloClient(getApplication())
				val query = GetRecordedTrailsByIdQuery(recordingId)
				val responseFlow = apollo.query(query).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()
				responseFlow.collect { response ->
					withContext(Dispatchers.Main){
						if (!response.hasErrors()) {
							distance = response.data!!.recording.distanceMeters?.toDouble()
							elevationGain = response.data!!.recording.elevationGainMeters?.toDouble()
							title = response.data!!.recording.title.toString()
							id = response.data!!.recording.id.toString()
							featureCollection.value = FeatureCollection.fromJson(response.data!!.recording.lineString!!)
						} else {
							error.value = response.errors?.first()
						}
					}
				}
			} catch (t: Throwable) {
				withContext(Dispatchers.Main){
					throwable.value = t
				}
			}
		}
	}
	/**
	 * Same flow as callGetRecordingById, but the recording is reached through its share slug.
	 */
	private fun callGetSharedRecording(slug: String) {
		viewModelScope.launch {
			try {
				val apollo = Apollo.apolloClient(getApplication())
				val query = GetSharedRecordingQuery(slug)
				val responseFlow = apollo.query(query).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()
				responseFlow.collect { response ->
					withContext(Dispatchers.Main){
						if (!response.hasErrors()) {
							distance =
								response.data!!.recordingBySlug?.distanceMeters?.toDouble()
							elevationGain =
								response.data!!.recordingBySlug?.elevationGainMeters?.toDouble()
							title = response.data!!.recordingBySlug?.title.toString()
							id = response.data!!.recordingBySlug?.id.toString()
							featureCollection.value = FeatureCollection.fromJson(response.data!!.recordingBySlug?.lineString!!)
						} else {
							error.value = response.errors?.first()
						}
					}
				}
			} catch (t: Throwable) {
				withContext(Dispatchers.Main){
					throwable.value = t
				}
			}
		}
	}
	/**
	 * Sends all ids in one request; deleted becomes true on each error-free emission, otherwise
	 * the first error is posted.
	 */
	fun deletePlansById(idsList : ArrayList<Int>) {
		viewModelScope.launch {
			try {
				val apollo = Apollo.apolloClient(getApplication())
				val query = DestroyPtv2PlannedTrailListQuery(idsList)
				val responseFlow = apollo.query(query).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()
				responseFlow.collect { response ->
					withContext(Dispatchers.Main){
						if (!response.hasErrors()) {
							deleted.value = true
						} else {
							error.value = response.errors?.first()
						}
					}
				}
			} catch (t: Throwable) {
				withContext(Dispatchers.Main){
					throwable.value = t
				}
			}
		}
	}
	/**
	 * An id wins over a slug. For example, type Recordings with id "42" and a slug present calls
	 * only callGetRecordingById("42"). If the type matches neither trail type, nothing is fetched
	 * and offlineDownloadType keeps its previous value.
	 */
	fun getStateFromArgs(bundle: Bundle){
		trailType = bundle.getString("type")
		if(trailType == SharedTrailType.Recordings.toString()){
			offlineDownloadType = OfflineDownloadsType.trackedTrail
			if(bundle.getString("id")!=null){
				callGetRecordingById(bundle.getString("id")!!)
			}
			else if(bundle.getString("slug")!=null){
				callGetSharedRecording(bundle.getString("slug")!!)
			}
		}
		else if(trailType == SharedTrailType.PlannedTrails.toString()){
			offlineDownloadType = OfflineDownloadsType.plannedTrail
			if(bundle.getString("id")!=null){
				callGetPlanById(bundle.getString("id")!!)
			}
			else if(bundle.getString("slug")!=null){
				callGetSharedPlan(bundle.getString("slug")!!)
			}
		}
	}

	/**
	 * UI visibility flag, true until the UI changes it.
	 */
	var buttonsVisible: Boolean = true
}
