/*
 * Creates waypoints in the local repository and sends the device's whole waypoint state to the
 * server in one GraphQL mutation. addNewWaypoint inserts a numbered waypoint and reads it back.
 * syncWaypointsDataToServer runs on the IO dispatcher: it uploads pending photos, then on Wi-Fi
 * builds a StateResolverInput from groups, waypoints and photos. uploadAllWaypoints sends that
 * input and replaces local data with the server's answer. Results reach the screen through a
 * weakly held Fragment, and errors raised before the mutation reach it through the throwable
 * LiveData.
 */
package com.pelvotor.hiiker.modules.waypoints.viewmodel

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SyncStateResolverMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.helpers.NetworkType
import com.pelvotor.hiiker.helpers.NetworkTypeHelper
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.helper.WaypointSyncHelper
import com.pelvotor.hiiker.modules.waypoints.service.WaypointPhotosSyncService
import com.pelvotor.hiiker.type.StateResolverInput
import com.pelvotor.hiiker.type.WaypointAttributes

import io.github.muddz.styleabletoast.StyleableToast

import java.lang.ref.WeakReference
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WaypointsViewModel(application: Application) : AndroidViewModel(application) {

    var waypointsRepository: WaypointsRepository = WaypointsRepository(application)

    /**
     * The title number is the stored waypoint count plus one, so with 4 stored the new one is
     * "Waypoint 5". A null displayName falls back to a fixed default name. The result is read back
     * by the id that insertNewWaypoint returns, so it carries the fields the repository assigned.
     */
    fun addNewWaypoint(location: Point,displayName:String?):Waypoint{
        val clientId=RandomStringGenerator.generateKey()
        val lat= location.latitude()
        val long= location.longitude()
        val waypointTitle="Waypoint ${waypointsRepository.getAllWaypointsSync().size + 1}"
        // createdAt is epoch milliseconds.
        val createdAt=Date().time
        val id= waypointsRepository.insertNewWaypoint(
            Waypoint(waypointTitle,lat,long,createdAt,clientId,userName = displayName ?: "HiiKER user")
        )
        val waypoint: Waypoint =waypointsRepository.getWaypointById(id)
        return waypoint
    }

    var waypoints: ArrayList<Waypoint> = arrayListOf()

    var error = MutableLiveData<Error>()

    /**
     * Set on the main thread, because LiveData.value may only be assigned there.
     */
    var throwable = MutableLiveData<Throwable>()

    // Uploads pending photos first; the waypoint state itself is only synced over Wi-Fi.
    fun syncWaypointsDataToServer(fragment: WeakReference<Fragment>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This runs before the network-type check, so photos upload on any connection. An
                // exception here skips the state sync and ends in the catch below.
                if(!WaypointPhotosSyncService.allPhotosUploaded()){
                    WaypointPhotosSyncService.uploadAllPhotos()
                }
                if(NetworkTypeHelper.getNetworkType() == NetworkType.WIFI){
                    // Groups, waypoints and photos are read separately and merged into one input.
                    // The server receives the full local state, not a diff.
                    val groupsToUpload = WaypointSyncHelper.getGroupsToUpload(waypointsRepository.getAllGroupsAndWaypointsForSync())
                    val waypointsToUpload=getWaypointsToUpload(waypointsRepository.getAllWaypointsSync())
                    val allPhotos= WaypointSyncHelper.getAllPhotos(waypointsRepository.getAllPhotos())
                    val stateInput= StateResolverInput(waypointGroup = groupsToUpload,waypoint = waypointsToUpload,waypointPhoto = allPhotos)
                    // uploadAllWaypoints catches its own failures, so the outer catch only sees
                    // errors from photo upload or from building the input.
                    uploadAllWaypoints(stateInput,fragment)
                }
            }catch (e:Throwable){
                withContext(Dispatchers.Main){
                    throwable.value=e
                }
            }
        }
    }

    /**
     * NetworkOnly with doNotStore(true) always asks the server and keeps the response out of
     * Apollo's normalized cache. Only the Room-side repository is updated.
     */
    private suspend fun uploadAllWaypoints(waypointsSyncStateInput: StateResolverInput,fragment: WeakReference<Fragment>) {
        try {
            val response = Apollo.apolloClient(hApplication).mutation(
                SyncStateResolverMutation(waypointsSyncStateInput)
            ).fetchPolicy(FetchPolicy.NetworkOnly).doNotStore(true).execute()
            if (!response.hasErrors()) {
                val updated = withContext(Dispatchers.IO) {
                    // Local data is deleted and rebuilt from syncStateResolver, which may be null
                    // when the response has no data. The returned Boolean decides the toast below.
                    waypointsRepository.deleteAllExistingDataAndUpdate(response.data?.syncStateResolver)
                }
                withContext(Dispatchers.Main) {
                    // The success toast appears only when the repository reports that it updated
                    // something; the loading indicator is hidden in both cases, through showToast
                    // when updated is true.
                    if(updated){
                        showToast(fragment,hApplication.getString(R.string.waypoints_synced_successfully))
                    } else {
                        fragment.get()?.hideLoading()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Only the first GraphQL error's message is shown. If the fragment has been
                    // collected, both calls do nothing.
                    fragment.get()?.context?.handleAllErrorsToast(response.errors?.first()!!.message.toString())
                    fragment.get()?.hideLoading()
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                // Transport or parsing failures from execute() land here and are shown as a toast.
                fragment.get()?.context?.handleAllErrorsToast(e)
                fragment.get()?.hideLoading()
            }
        }
    }

    /**
     * The toast uses the application context, so it still shows after the fragment is gone. Only
     * hideLoading depends on the weak reference.
     */
    fun showToast(fragment: WeakReference<Fragment>, message: String) {
        StyleableToast.makeText(
            hApplication,
            message,
            R.style.toastStyle
        ).show()
        fragment.get()?.hideLoading()
    }

    /**
     * Each waypoint costs two extra repository reads, for its photos and its groups, so n
     * waypoints means 2n queries. Optional.present wraps even null trail ids, so the server gets
     * an explicit null instead of an omitted field.
     */
    private fun getWaypointsToUpload(waypoints:List<Waypoint>):ArrayList<WaypointAttributes>{
        val waypointsList=ArrayList<WaypointAttributes>()
        for (waypoint in waypoints){
            val photos=WaypointSyncHelper.getPhotos(waypointsRepository.getAllPhotosForWaypointSync(waypoint.id))
            val groups=WaypointSyncHelper.getGroups(waypointsRepository.getGroupsForWaypoint(waypoint.id))
            waypointsList.add(WaypointAttributes(photos = Optional.present(photos),waypointDeleted= Optional.present(waypoint.deleted()),
                waypointDescription= Optional.present(waypoint.description),isPublic= Optional.present(waypoint.isWaypointPublic()),
                title = waypoint.title,
                lat = waypoint.latitude,
                clientId = waypoint.clientId,
                lon = waypoint.longitude,updatedAt = waypoint.updatedAt(),
                createdAt = waypoint.createdAt(),groups= Optional.present(groups),
                type = waypoint.type, trailId = Optional.present(waypoint.curatedTrailId?.toInt()),
                recordingId = Optional.present(waypoint.recordedTrailId?.toInt()),
                ptv2PlannedTrailId = Optional.present(waypoint.plannedTrailId?.toInt())))
        }
        // The list keeps the order returned by getAllWaypointsSync.
        return waypointsList
    }


}
