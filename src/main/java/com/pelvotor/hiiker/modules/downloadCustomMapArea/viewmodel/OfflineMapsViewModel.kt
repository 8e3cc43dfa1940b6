/*
 * Backs an offline map download screen. It loads a trail's bounding polygon, a park, or a planned
 * or recorded trail's GeoJSON through Apollo and publishes each result to a StateFlow or LiveData,
 * sending any thrown error to `throwable`. It also holds the free and pro map style lists shown by
 * two adapters. It checks the Mapbox tile store's saved regions against those lists to flag styles
 * as downloading or downloaded. `trailId` must be set before any fetch or `callOfflineMaps` call,
 * or those calls do nothing, and both adapters must be assigned before `refreshMapStylesLists`
 * runs.
 */
package com.pelvotor.hiiker.modules.downloadCustomMapArea.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.gson.GsonBuilder
import com.mapbox.common.TileRegion
import com.mapbox.common.TileStore
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetTrailBoundingPolygonQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import com.pelvotor.hiiker.extensions.getPercentage
import com.pelvotor.hiiker.extensions.isInProgress
import com.pelvotor.hiiker.helpers.OfflineDownloadDeserializer
import com.pelvotor.hiiker.modules.mapStyles.adapter.MapStylesV3Adapter
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.manager.ActiveOfflineDownloads
import com.pelvotor.hiiker.modules.mapStyles.manager.OfflineMapsDownloadManager
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OfflineMapsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Only `updateDownloadStatus` sets this to true, for an in-progress region that has a matching
     * active download, and only `clearViewModel` sets it back to false.
     */
    var isDownloading = false
    var polygonPoints = MutableLiveData<ArrayList<List<Point>>>()
    var downloadRegionName: String = "Custom Region"
    var selectedMapStyleV3: MapStyleV3? = null
    var trailId: String? = null
    /**
     * A private mutable flow paired with a read-only view, so only this class can emit bounds.
     */
    private val currentBoundingPolygon = MutableStateFlow<GetTrailBoundingPolygonQuery.Trail?>(null)
    var boundingPolygon: StateFlow<GetTrailBoundingPolygonQuery.Trail?> = currentBoundingPolygon.asStateFlow()
    private val currentPark = MutableStateFlow<GetParkBySlugQuery.ParkBySlug?>(null)
    var park: StateFlow<GetParkBySlugQuery.ParkBySlug?> = currentPark.asStateFlow()
    var throwable = MutableLiveData<Throwable>()
    /**
     * Created on first use, which happens when `callOfflineMaps` first runs.
     */
    private val tileStore: TileStore by lazy { TileStore.create() }
    /**
     * Both adapters are `lateinit`, so `refreshMapStylesLists` throws
     * `UninitializedPropertyAccessException` if it runs before they are assigned.
     */
    lateinit var freeMapsAdapter: MapStylesV3Adapter
    lateinit var proMapsAdapter: MapStylesV3Adapter
    /**
     * Entries are changed in place (`isActive`, `isDownloading`, `downloadProgress`,
     * `isDownloaded`), so whatever shows these lists sees the flags change without the list being
     * replaced.
     */
    var freeMapsList = MapStyleV3Enum.getFreeMapStyles()
    var proMapsList = MapStyleV3Enum.getProPlusMapStyles()
    var resetStyles = MutableLiveData<Boolean>()
    var featureCollection = MutableLiveData<FeatureCollection>()

    /**
     * Sets LiveData values directly, so it must run on the main thread. It leaves `trailId` and
     * `downloadRegionName` as they are and rebuilds both style lists from the enum.
     */
    fun clearViewModel() {
        polygonPoints.value = arrayListOf()
        selectedMapStyleV3 = null
        currentBoundingPolygon.value = null
        currentPark.value = null
        resetStyles.value = false
        proMapsList = MapStyleV3Enum.getProPlusMapStyles()
        freeMapsList = MapStyleV3Enum.getFreeMapStyles()
        isDownloading = false
        featureCollection.value = null
    }

    /**
     * Compares lists by position and copies only `isActive`, notifying just the rows that changed.
     * Positions past the current list's length are skipped: if the latest free list has 5 entries
     * and `freeMapsList` has 4, index 4 is ignored.
     */
    fun refreshMapStylesLists() {
        val latestFreeStyles = MapStyleV3Enum.getFreeMapStyles()
        val latestProStyles = MapStyleV3Enum.getProPlusMapStyles()
        for (index in 0 until latestFreeStyles.size) {
            if (index < freeMapsList.size) {
                if (latestFreeStyles[index].isActive != freeMapsList[index].isActive) {
                    freeMapsList[index].isActive = latestFreeStyles[index].isActive
                    freeMapsAdapter.notifyItemChanged(index)
                }
            }
        }
        for (index in 0 until latestProStyles.size) {
            if (index < proMapsList.size) {
                if (latestProStyles[index].isActive != proMapsList[index].isActive) {
                    proMapsList[index].isActive = latestProStyles[index].isActive
                    proMapsAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Does nothing when `trailId` is null. The query runs on `Dispatchers.Default` and switches to
     * Main for each response. Because of `CacheAndNetwork`, a cached and then a network response
     * can each update the bounds.
     */
    fun getCuratedTrailBounds() {
        if (trailId != null) {
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    val apolloClient = Apollo.apolloClient(getApplication())

                    apolloClient.query(GetTrailBoundingPolygonQuery(trailId!!))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .toFlow().collect { response ->
                            withContext(Dispatchers.Main) {
                                // Responses with GraphQL errors are dropped without any report,
                                // and a response with no data emits null.
                                if (response.hasErrors().not()) {
                                    currentBoundingPolygon.emit(response.data?.trail)
                                }
                            }
                        }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        this@OfflineMapsViewModel.throwable.value = throwable
                    }
                }
            }
        }
    }

    fun getPlannedTrailGeoJson() {
        if (trailId != null) {
            // Unlike the bounds and park fetches, this uses the scope's default dispatcher rather
            // than `Dispatchers.Default`.
            viewModelScope.launch {
                try {
                    val apolloClient = Apollo.apolloClient(getApplication())

                    apolloClient.query(GetPtv2PlannedTrailByIdQuery(trailId!!))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .toFlow().collect { response ->
                            withContext(Dispatchers.Main) {
                                if (response.hasErrors().not()) {
                                    // Observers first receive null and then the new collection, so
                                    // they must handle a null value. A missing `data` or
                                    // `geojsonFeatureCollection` throws at the `!!`, and the catch
                                    // below reports it through `throwable`.
                                    featureCollection.value = null
                                    featureCollection.value = fromPlannedTrail(
                                        response.data!!.ptv2PlannedTrailById.geojsonFeatureCollection!!
                                    )
                                }
                            }
                        }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        this@OfflineMapsViewModel.throwable.value = throwable
                    }
                }
            }
        }
    }

    /**
     * Same pattern as `getPlannedTrailGeoJson`, except the recording's `lineString` is parsed as
     * GeoJSON text.
     */
    fun getRecordedTrailGeoJson() {
        if (trailId != null) {
            viewModelScope.launch {
                try {
                    val apolloClient = Apollo.apolloClient(getApplication())

                    apolloClient.query(GetRecordedTrailsByIdQuery(trailId!!))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .toFlow().collect { response ->
                            withContext(Dispatchers.Main) {
                                if (response.hasErrors().not()) {
                                    featureCollection.value = null
                                    // A missing `lineString` or text that fails to parse throws,
                                    // and the catch below reports it.
                                    featureCollection.value = FeatureCollection.fromJson(
                                        response.data!!.recording.lineString!!
                                    )
                                }
                            }
                        }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        this@OfflineMapsViewModel.throwable.value = throwable
                    }
                }
            }
        }
    }

    /**
     * `trailId` is passed as the park slug. Errors and responses are handled the same way as in
     * `getCuratedTrailBounds`.
     */
    fun getParkBounds() {
        if (trailId != null) {
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    val apolloClient = Apollo.apolloClient(getApplication())

                    apolloClient.query(GetParkBySlugQuery(trailId!!))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .toFlow().collect { response ->
                            withContext(Dispatchers.Main) {
                                if (response.hasErrors().not()) {
                                    currentPark.emit(response.data?.parkBySlug)
                                }
                            }
                        }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        this@OfflineMapsViewModel.throwable.value = throwable
                    }
                }
            }
        }
    }

    /**
     * Matches every stored tile region against the map style lists by
     * trail id, type of download and map style name.
     */
    fun callOfflineMaps(mapStyleV3DownloadType: OfflineDownloadsType) {
        // Both tile store calls are asynchronous callbacks. An error result or an empty region
        // list ends the scan without any report. For each region, its metadata is requested
        // separately and checked against both style lists.
        tileStore.getAllTileRegions {
            if (it.isValue && it.value.isNullOrEmpty().not()) {
                val regions = it.value as List<TileRegion>
                for (region in regions) {
                    tileStore.getTileRegionMetadata(region.id) { regionTiles ->
                        if (regionTiles.isValue && regionTiles.value != null) {
                            // The metadata value is turned into a string and decoded into
                            // `OfflineDownload` with the custom deserializer.
                            val gsonBuilder = GsonBuilder()
                            gsonBuilder.registerTypeAdapter(
                                OfflineDownload::class.java,
                                OfflineDownloadDeserializer()
                            )
                            val offlineDownload = gsonBuilder.create().fromJson(
                                regionTiles.value.toString(),
                                OfflineDownload::class.java
                            )
                            // Checking stops when `trailId` is null. Otherwise the free list and
                            // then the pro list are updated from the same decoded download.
                            this.trailId?.let { currentTrailId ->
                                updateDownloadStatus(
                                    freeMapsList,
                                    offlineDownload!!,
                                    currentTrailId,
                                    region,
                                    mapStyleV3DownloadType
                                )
                            }
                            this.trailId?.let { currentTrailId ->
                                updateDownloadStatus(
                                    proMapsList,
                                    offlineDownload!!,
                                    currentTrailId,
                                    region,
                                    mapStyleV3DownloadType
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A style matches when its name equals the download's style name. An in-progress region counts
     * when the trail ids are equal, or when the download has no trail id and its type equals the
     * requested type. A matching in-progress region with no entry in the manager's active
     * downloads is cancelled, and the method returns at once, skipping the rest of the list and
     * the `resetStyles` signal.
     */
    private fun updateDownloadStatus(
        mapList: List<MapStyleV3>, offlineDownload: OfflineDownload,
        trailId: String,
        tileRegion: TileRegion, mapStyleV3DownloadType: OfflineDownloadsType
    ) {
        for ((index, v) in mapList.withIndex()) {
            if (isInProgress(tileRegion) == true) {
                if (v.name == offlineDownload.mapStyleV3.name) {
                    if ((trailId == offlineDownload.trailId) ||
                        offlineDownload.trailId == null && offlineDownload.type == mapStyleV3DownloadType
                    ) {
                        var activeDownload: ActiveOfflineDownloads? = null
                        // Finds the active download by id. Null entries in the manager's list are
                        // skipped by the safe call.
                        for (currentDownload in OfflineMapsDownloadManager.activeDownloads) {
                            if (currentDownload?.id == offlineDownload.id) {
                                activeDownload = currentDownload
                                break
                            }
                        }
                        if (activeDownload == null) {
                            OfflineMapsDownloadManager.cancelDownload(tileRegion)
                            return
                        }

                        isDownloading = true
                        mapList[index].isDownloading = true
                        // The region's percentage is stored as a whole number on the style entry.
                        mapList[index].downloadProgress = getPercentage(tileRegion).toInt()
                        selectedMapStyleV3 = v
                    }
                }
            }
            // Checked on every pass, independent of progress. Custom region downloads are never
            // marked as downloaded here, even when the trail id matches.
            if (v.name == offlineDownload.mapStyleV3.name) {
                if (trailId == offlineDownload.trailId) {
                    if (offlineDownload.type != OfflineDownloadsType.customRegion) {
                        mapList[index].isDownloaded = true
                    }
                }
            }
        }
        // Switches to Main because LiveData values must be set on the main thread. This fires once
        // per list per region, so observers can receive several `true` values in one scan.
        viewModelScope.launch(Dispatchers.Main) {
            resetStyles.value = true
        }
    }
}
