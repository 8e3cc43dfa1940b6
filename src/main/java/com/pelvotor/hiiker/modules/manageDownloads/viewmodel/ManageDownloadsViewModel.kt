/*
 * Loads the map tile regions saved in the Mapbox tile store, turns each region's metadata into an
 * OfflineDownload and publishes the list through LiveData for a downloads screen. callOfflineMaps
 * drives the flow: it lists all regions, reads each one's metadata asynchronously, and hands each
 * parsed item to addToOfflineDownloads, which appends it on the main thread and then prunes
 * duplicates. Removing a duplicate, or any download passed to deleteAllDownloads, also deletes its
 * tile region from the shared tile store. Failures from the tile store are posted to error.
 */
package com.pelvotor.hiiker.modules.manageDownloads.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mapbox.common.TileStore
import com.mapbox.maps.OfflineManager
import com.pelvotor.hiiker.extensions.isInProgress
import com.pelvotor.hiiker.extensions.notifyObserver
import com.pelvotor.hiiker.helpers.OfflineDownloadDeserializer
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManageDownloadsViewModel (application: Application) : AndroidViewModel(application) {
    /**
     * Receives tile store failures as Error objects built from the failure message; it is written
     * with postValue, which can be called from any thread.
     */
    val error: MutableLiveData<Error> = MutableLiveData<Error>()
    val offlineDownloads: MutableLiveData<ArrayList<OfflineDownload>> =
        MutableLiveData<ArrayList<OfflineDownload>>()
    /**
     * Created on first use and then shared by listing, metadata reads and deletions.
     */
    private val tileStore: TileStore by lazy { TileStore.create() }
    /**
     * Set to true by deleteAllDownloads after it has requested its removals; nothing here sets it
     * back to false.
     */
    var downloadDeleted: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private fun addToOfflineDownloads(offlineDownload: OfflineDownload) {
        viewModelScope.launch(Dispatchers.Main) {
            // The list starts out null, so the first parsed download creates it; without this, the
            // null-safe append in addDownload would silently do nothing.
            if (this@ManageDownloadsViewModel.offlineDownloads.value == null) {
                this@ManageDownloadsViewModel.offlineDownloads.value = ArrayList<OfflineDownload>()
                offlineDownloads.notifyObserver()
            }
            this@ManageDownloadsViewModel.addDownload(offlineDownload)
        }
    }

    private fun addDownload(offlineDownload: OfflineDownload) {
        val tileRegion = offlineDownload.tileRegion

        // Entries with no tile region, or whose region isInProgress reports as true, are left out
        // of the list.
        if (tileRegion == null || tileRegion.isInProgress()) {
            return
        }
        offlineDownloads.value?.add(offlineDownload)
        this.removeDuplicates(offlineDownloads.value)
    }

    private fun removeDuplicates(offlineDownloads: java.util.ArrayList<OfflineDownload>?) {

        // custom regions get a random key, so they are never treated as duplicates
        val distinct = offlineDownloads?.distinctBy { item -> if (item.type == OfflineDownloadsType.customRegion) {
            "${item.type}-${UUID.randomUUID()}"
        } else Triple(item.trailId, item.type, item.mapStyleV3.type) }

        // Example: A and B share trail, type and style and have ids a1 and b2, and C is a custom
        // region; distinct keeps A and C, duplicates is [B], and region b2 is then deleted.
        val duplicates =
            offlineDownloads?.minus((distinct ?: emptyList()).toSet())

        // The extra copies are taken out of the list and their tile regions, unless a kept entry uses
        // the same one, are also removed from the tile store, so the same trail and style are not
        // stored twice on disk.
        offlineDownloads?.removeAll((duplicates ?: emptyList()).toSet())

        deleteDownloads(duplicates?.filter { d -> distinct.orEmpty().none { it.id == d.id } })

        // The same list instance is assigned again and observers are notified on the main thread,
        // so they see the pruned contents.
        viewModelScope.launch(Dispatchers.Main) {
            this@ManageDownloadsViewModel.offlineDownloads.value = offlineDownloads
            this@ManageDownloadsViewModel.offlineDownloads.notifyObserver()
        }
    }


    private fun deleteDownloads(downloads: List<OfflineDownload>?) {
        downloads?.forEach {
            deleteDownload(it)
        }
    }

    fun deleteAllDownloads(downloads: List<OfflineDownload>?) {
        downloads?.forEach {
            deleteDownload(it)
        }
        // Uses setValue, so this method must be called on the main thread.
        downloadDeleted.value = true
    }

    fun refreshOfflineMaps() {
        // A fresh list replaces the old one before reloading; setValue means this must also run on
        // the main thread.
        offlineDownloads.value = ArrayList()
        callOfflineMaps()
    }

    fun callOfflineMaps() {
        // Clearing first means each reload rebuilds the list from the tile store instead of adding
        // to the old entries.
        offlineDownloads.value?.clear()

        tileStore.getAllTileRegions{ expected ->
            if (expected.isValue) {
                expected.value?.let {

                    if (it.isEmpty()) {
                        // When no tile regions remain, every stored style pack is removed as well,
                        // and the list is reset to empty.
                        removeStylePacks()
                        viewModelScope.launch(Dispatchers.Main) {
                            offlineDownloads.value = ArrayList()
                        }
                    } else it.forEach {
                        // Each region's metadata is read in its own callback, so items are added
                        // one at a time and in no fixed order.
                        this@ManageDownloadsViewModel.tileStore.getTileRegionMetadata(it.id) { expected ->
                            if (expected.isValue) {
                                expected.value?.let { item ->
                                    val gson: Gson = GsonBuilder()
                                        .registerTypeAdapter(
                                            OfflineDownload::class.java,
                                            OfflineDownloadDeserializer()
                                        ).create()

                                    // The metadata's string form is parsed with the custom
                                    // deserializer; the region itself is attached afterwards,
                                    // since it does not come from the metadata.
                                    val download: OfflineDownload =
                                        gson.fromJson(item.toString(), OfflineDownload::class.java)
                                    download.tileRegion = it
                                    this@ManageDownloadsViewModel.addToOfflineDownloads(download)
                                }
                            }

                            expected.error?.let {
                                this@ManageDownloadsViewModel.error.postValue(Error(it.message))
                            }
                        }

                    }
                }
            }

            expected.error?.let {
                this@ManageDownloadsViewModel.error.postValue(Error(it.message))
            }
        }
    }

    private fun removeStylePacks() {
        val offlineManager = OfflineManager()

        offlineManager.getAllStylePacks { expected ->
            if (expected.isValue) {
                // styles packs loaded successfully
                expected.value?.forEach { stylePack ->
                    offlineManager.removeStylePack(stylePack.styleURI)
                }
            }
        }
    }

    private fun deleteDownload(offlineDownload: OfflineDownload) {
        // Throws if the download has no id; that id is passed to the tile store as the tile region
        // id to remove.
        val id = offlineDownload.id!!

        tileStore.removeTileRegion(id)
    }
}
