/*
 * Loads one user's public recorded trails a page at a time from the GraphQL API and shares each
 * page with the screen. getStateFromArgs must run first, because the query needs the user id. Each
 * network-only response is filtered to non-deleted entries and converted to Recording objects. The
 * page is then published through both the LiveData and the StateFlow, and added to allRecordings
 * when not already present. updateRecordingsFromNetwork separately merges a fresh list into an
 * existing one by id and wraps the result as unselected list cells, newest first.
 */
package com.pelvotor.hiiker.modules.publicRecordings.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.GetPublicRecordedTrailsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.toCreatedAtDate
import com.pelvotor.hiiker.extensions.toRecording
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.recordings.adapter.RecordedTrailCellViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PublicRecordingsViewModel(application: Application) : AndroidViewModel(application) {

    var userId: String? = null
    /**
     * Page number used when callGetAllRecordings is called without an argument; it starts at 1.
     */
    var offset = 1
    /**
     * True only when the last page came back with at least 10 entries.
     */
    var checkScroll = false
    var recordings = MutableLiveData<List<GetAllRecordedTrailsQuery.Recording>>()
    /**
     * Grows across pages and is never cleared here, so it holds every distinct recording loaded so
     * far.
     */
    var allRecordings = arrayListOf<GetAllRecordedTrailsQuery.Recording>()
    private val _recordingsFlow = MutableStateFlow<List<GetAllRecordedTrailsQuery.Recording>?>(null)
    val recordingsFlow: StateFlow<List<GetAllRecordedTrailsQuery.Recording>?> = _recordingsFlow.asStateFlow()
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var isScrolling = false
    var currentItems: Int = 0
    var totalItems: Int = 0
    var scrollOutItems: Int = 0

    fun getStateFromArgs(bundle: Bundle?) {
        // A null bundle or a missing "id" key leaves userId null, and the next query then fails.
        userId = bundle?.getString("id")
    }

    /**
     * The default argument reads offset at call time, so the caller advances pages by changing
     * offset.
     */
    fun callGetAllRecordings(page: Int = offset) {
        viewModelScope.launch {
            try {
                // If userId is still null, userId!! throws; the catch below posts that to
                // throwable instead of crashing.
                Apollo.apolloClient(getApplication<Application>())
                    .query(GetPublicRecordedTrailsQuery(page, userId!!))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow()
                    .collect { value ->
                        withContext(Dispatchers.Main) {
                            // Only the first error is posted, and no recordings are emitted for
                            // this response.
                            if (value.hasErrors()) {
                                error.value = value.errors?.first()
                            } else {
                                val recordingsPublic =
                                    value.data!!.recordingsPublic as ArrayList<GetPublicRecordedTrailsQuery.RecordingsPublic>
                                // A full page means more pages may follow
                                checkScroll = recordingsPublic.size >= 10
                                val entityRecordings =
                                    arrayListOf<GetAllRecordedTrailsQuery.Recording>()
                                // Deleted entries are dropped after checkScroll is set, so 10
                                // received with 2 deleted gives 8 shown and checkScroll true.
                                for (index in 0 until recordingsPublic.size) {
                                    if(!recordingsPublic[index].deleted) {
                                        entityRecordings.add(recordingsPublic[index].toRecording())
                                    }
                                }
                                // Both observers get only this page, not the accumulated list.
                                recordings.value = entityRecordings
                                _recordingsFlow.emit(entityRecordings)
                                // Whether a recording counts as present depends on Recording's
                                // equality.
                                entityRecordings.forEach { newRecording ->
                                    if (!allRecordings.contains(newRecording)) {
                                        allRecordings.add(newRecording)
                                    }
                                }
                            }
                        }
                    }
            } catch (e: Throwable) {
                // Network or parsing failures reach the UI on the main thread.
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Mutates existingRecordings in place, so the caller's list also changes. A null id in either
     * list throws.
     */
    fun updateRecordingsFromNetwork(
        existingRecordings: ArrayList<GetAllRecordedTrailsQuery.Recording>,
        newRecordings: ArrayList<GetAllRecordedTrailsQuery.Recording>
    ): ArrayList<RecordedTrailCellViewModel> {

        val savedRecordingsIds = arrayListOf<Int>()
        existingRecordings.forEach { savedRecording ->
            savedRecordingsIds.add(savedRecording.id!!.toInt())
        }

        val receivedRecordingsIds = arrayListOf<Int>()
        newRecordings.forEach { receivedRecording ->
            receivedRecordingsIds.add(receivedRecording.id!!.toInt())
        }

        receivedRecordingsIds.forEach {
            // Existing ids [3, 5] and new ids [5, 7] replace the entry at index 1 with the new 5
            // and append 7, giving [3, 5, 7].
            val savedRecordingId = savedRecordingsIds.firstOrNull { record -> record == it }
            if (savedRecordingId != null) {
                existingRecordings[savedRecordingsIds.indexOf(savedRecordingId)] =
                    newRecordings[receivedRecordingsIds.indexOf(it)]
            } else {
                existingRecordings.add(newRecordings[receivedRecordingsIds.indexOf(it)])
            }
        }

        // Sorts newest first by creation time.
        if (existingRecordings.size > 1) {
            existingRecordings.sortByDescending { recording ->
                recording.toCreatedAtDate().time
            }
        }

        // Every cell starts unselected and has the same cell type.
        val updatedPlannedTrailsWithState =
            existingRecordings.map { plannedTrailCellViewModel ->
                RecordedTrailCellViewModel(
                    type = RecordedPlannedTrailCellType.RecordedPlannedTrail,
                    recording = plannedTrailCellViewModel,
                    selected = false
                )
            }

        return ArrayList(updatedPlannedTrailsWithState)
    }


    /**
     * The value is set synchronously to null, which the collector skips, so the next result is
     * delivered even when it equals the list held before; the launched emit repeats it.
     */
    fun clearStateFlow() {
        _recordingsFlow.value = null
        viewModelScope.launch {
            _recordingsFlow.emit(null)
        }
    }

}
