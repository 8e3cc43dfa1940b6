/*
 * Loads, searches and deletes the user's recorded trails through Apollo GraphQL queries and
 * publishes the results to LiveData and StateFlows. Each call launches in viewModelScope, collects
 * the response flow and applies every result on the main thread. GraphQL errors go to error, while
 * thrown exceptions go to throwable. A fetched page is filtered of deleted items, published,
 * written back as server ids into the local sync database, and merged into allRecordings. The two
 * merge helpers combine pages keyed by id and order them newest first.
 */
package com.pelvotor.hiiker.modules.recordings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.DestroyAllRecordingsListQuery
import com.pelvotor.hiiker.DestroyRecordingsListQuery
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery.Recording
import com.pelvotor.hiiker.SearchRecordedTrailsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.recordings.adapter.RecordedTrailCellViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.models.Recordings
import com.pelvotor.hiiker.modules.recordings.service.RecordingSyncService
import com.pelvotor.hiiker.extensions.toCreatedAtDate
import com.pelvotor.hiiker.extensions.toRecording
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RecordingsViewModel(application: Application) : AndroidViewModel(application) {
    var recordings = MutableLiveData<List<Recording>>()
    /**
     * Grows across pages and is never cleared here. Duplicates are detected with contains, so two
     * entries count as the same only when Recording equals says so.
     */
    var allRecordings = arrayListOf<Recording>()

    /**
     * Null means no result yet or a cleared state, as distinct from an empty list returned by the
     * server.
     */
    private val _recordingsFlow = MutableStateFlow<List<Recording>?>(null)
    val recordingsFlow: StateFlow<List<Recording>?> = _recordingsFlow.asStateFlow()
    private val _searchedRecordingsFlow = MutableStateFlow<List<Recording>?>(null)
    val searchedRecordingsFlow: StateFlow<List<Recording>?> = _searchedRecordingsFlow.asStateFlow()

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var lastItemDeleted = MutableLiveData<Boolean>()

    var isScrolling = false
    var currentItems = 0
    var totalItems = 0
    var scrollOutItems = 0
    var allItemsSelected = false
    /**
     * Used by the fetch and search queries. The delete queries always use CacheAndNetwork
     * regardless of this value.
     */
    var fetchPolicy = FetchPolicy.CacheAndNetwork
    /**
     * Set true when a fetched page held at least 10 items and reset to false after a search.
     */
    var checkScroll = false
    /**
     * Default page passed to callGetAllRecordings when no page is given. It starts at 1.
     */
    var offset: Int = 1

    // region API CALLS (APOLLO)
    fun callGetAllRecordings(page: Int = offset) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val apolloResponse =
                    apolloClient.query(GetAllRecordedTrailsQuery(page)).fetchPolicy(fetchPolicy)
                // With a cache-and-network policy the flow can emit more than once, a cached
                // result and then the network one, so the block below may publish twice for one
                // call.
                apolloResponse.toFlow().collect { result ->
                    withContext(Dispatchers.Main) {
                        // Update UI elements
                        if (result.hasErrors()) {
                            // Only the first GraphQL error is surfaced and the rest are dropped.
                            error.value = result.errors?.first()
                        } else (result.data!!.recordings as ArrayList<Recording>).also {
                            // checking if data has at least 10 items
                            checkScroll = it.size >= 10

                            // List without deleted items
                            val listToPass = arrayListOf<Recording>()
                            // The page-size check above uses the unfiltered size. For example, 10
                            // items with 2 marked deleted give checkScroll true, but listToPass
                            // holds only 8 items.
                            for (i in 0 until it.size) {
                                if (it[i].deleted.not())
                                    listToPass.add(it[i])
                            }

                            // Update recordings
                            recordings.value = listToPass
                            // A StateFlow does not notify collectors when the new list equals the
                            // current one, which is why clearStateFlow resets it to null first.
                            _recordingsFlow.emit(listToPass)

                            // Logic to update ids of recordings that are locally saved in back-up DB
                            updateLocalRecordingsServerIds(listToPass)

                            // Collect all received recordings without duplicates
                            for (data in listToPass) {
                                if (allRecordings.contains(data).not())
                                    allRecordings.add(data)
                            }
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

    /**
     * For every locally stored sync recording whose clientId matches a fetched recording, the
     * fetched server id is written to that local row. Local recordings with no match are left
     * untouched.
     */
    private fun updateLocalRecordingsServerIds(listToPass: ArrayList<Recording>) {
        // Filtering local recordings records in order to save in back-up database recordings ids
        RecordingSyncService.getAllRecordingsSync().forEach { saved ->
            listToPass.find { it.clientId == saved.clientId }?.let {
                // Throws if the matched server recording has a null id. The exception is caught by
                // the caller's try and reported through throwable.
                updateClientId(saved.id, it.id!!)
            }
        }
    }

    fun callSearchRecordings(searchString: String) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val apolloResponse =
                    apolloClient.query(SearchRecordedTrailsQuery(searchString)).fetchPolicy(fetchPolicy)
                apolloResponse.toFlow().collect { result ->
                    withContext(Dispatchers.Main) {
                        // Update UI elements
                        if (result.hasErrors()) {
                            error.value = result.errors?.first()
                        } else {
                            result.data?.let { data ->
                                data.recordingsTextSearch?.let {
                                    // Search results come back as a different generated type, so
                                    // each one is converted with toRecording before being emitted
                                    // on the separate search flow.
                                    val searchedRecordings = arrayListOf<Recording>()
                                    it.forEach { searchedRecording ->
                                        searchedRecordings.add(searchedRecording.toRecording())
                                    }
                                    _searchedRecordingsFlow.emit(searchedRecordings)
                                }
                            }
                            checkScroll = false
                        }
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { throwable.value = e }
            }
        }
    }

    /**
     * Merges two lists by id, letting newRecordings overwrite existingRecordings. For example,
     * existing ids {1, 2} and new ids {2, 3} give {1, 2 (new), 3}, which are then sorted by
     * creation date, newest first, and wrapped as cells with the flag false. A null id throws.
     */
    fun updateRecordingsFromNetwork(
        existingRecordings: ArrayList<Recording>,
        newRecordings: ArrayList<Recording>
    ): ArrayList<RecordedTrailCellViewModel> {
        return ArrayList(
            existingRecordings.associateBy { it.id!!.toInt() }
                .toMutableMap()
                .apply {
                    newRecordings.forEach { newRecording ->
                        this[newRecording.id!!.toInt()] = newRecording
                    }
                }
                .values
                .sortedByDescending { it.toCreatedAtDate().time }
                .map { RecordedTrailCellViewModel(RecordedPlannedTrailCellType.RecordedPlannedTrail, it, false) }
        )
    }

    /**
     * Follows the same merge-and-sort rule as updateRecordingsFromNetwork but keeps the Recordings
     * wrapper. Any entry that gets replaced becomes a fresh Recordings built from the new
     * recording.
     */
    fun updateRecordingsFromNetworkForRecordings(
        existingRecordings: ArrayList<Recordings>,
        newRecordings: ArrayList<Recording>
    ): ArrayList<Recordings> {
        return ArrayList(
            existingRecordings.associateBy { it.recording.id!!.toInt() }
                .toMutableMap()
                .apply {
                    newRecordings.forEach { newRecording ->
                        this[newRecording.id!!.toInt()] = Recordings(newRecording)
                    }
                }
                .values
                .sortedByDescending { it.recording.toCreatedAtDate().time }
        )
    }

    /**
     * Sets lastItemDeleted to true on success. Collectors need to react to that true value,
     * because it is never reset here.
     */
    fun deleteRecordingsById(idsList: ArrayList<Int>) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val apolloResponse =
                    apolloClient.query(DestroyRecordingsListQuery(idsList)).fetchPolicy(FetchPolicy.CacheAndNetwork)
                apolloResponse.toFlow().collect { result ->
                    withContext(Dispatchers.Main) {
                        // Update UI elements
                        if (result.hasErrors().not()) {
                            lastItemDeleted.value = true
                        } else {
                            error.value = result.errors?.first()
                        }
                    }
                }
                // Runs only after the response flow completes, and it runs even when the result
                // carried GraphQL errors. It creates one deleted-recording activity per id. If an
                // exception is thrown, this step is skipped.
                idsList.map {
                    HiikerActivityHelper.createHiikerActivity(
                        it.toString(),
                        HiikerActivityAction.deleted,
                        HiikerActivityItem.recording
                    )
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Unlike deleteRecordingsById, this function records no activity entries.
     */
    fun deleteAllRecordings() {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val apolloResponse =
                    apolloClient.query(DestroyAllRecordingsListQuery()).fetchPolicy(FetchPolicy.CacheAndNetwork)
                apolloResponse.toFlow().collect { result ->
                    withContext(Dispatchers.Main) {
                        // Update UI elements
                        if (result.hasErrors().not()) {
                            lastItemDeleted.value = true
                        } else {
                            error.value = result.errors?.first()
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

    fun clearSearchedStateFlow() {
        // Assigning null directly makes the cleared state visible at once. The launched emit that
        // follows repeats the same null value.
        _searchedRecordingsFlow.value = null
        viewModelScope.launch {
            _searchedRecordingsFlow.emit(null)
        }
    }

    fun clearStateFlow() {
        // Null, which the collector skips, so the next result is delivered even when it equals
        // the list held before; the second emit repeats the same value and does not notify again.
        _recordingsFlow.value = null
        viewModelScope.launch {
            _recordingsFlow.emit(null)
        }
    }

    /**
     * Writes the given value only when the row has no stored client id yet, so the first matched
     * server id wins and later fetches do not overwrite it.
     */
    private fun updateClientId(id: Long, clientId: String) {
        val repository = RecordingsRepository(hApplication)
        if (getClientId(id) == null) {
            repository.recordingsDAO.updateRecordingClientId(clientId, id)
        }
    }

    /**
     * Builds a new repository from hApplication on every call rather than reusing one instance.
     */
    private fun getClientId(id: Long) = RecordingsRepository(hApplication).recordingsDAO.getRecordingClientId(id)
}
