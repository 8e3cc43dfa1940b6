/*
 * A ViewModel that loads, searches and deletes planned trails through Apollo GraphQL queries and
 * hands the results to the UI via LiveData and StateFlow. callGetAllPlans fetches one page. It
 * publishes the page to plannedHikesList and plannedHikesFlow, adds unseen items to
 * allPlannedHikesList, and writes server ids onto local plans whose clientId matches. Search
 * results go to a separate flow, and deletions report success through lastItemDeleted. Errors
 * carried in a response go to error, while thrown exceptions go to throwable. The two
 * updatePlansFromNetwork methods merge two lists by numeric id, with the new item winning, then
 * sort them newest first.
 */
package com.pelvotor.hiiker.modules.plans.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.DestroyAllPtv2PlannedTrailListQuery
import com.pelvotor.hiiker.DestroyPtv2PlannedTrailListQuery
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.SearchPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.extensions.toCreatedAtDate
import com.pelvotor.hiiker.extensions.toPtv2PlannedTrail
import com.pelvotor.hiiker.extensions.toUpdatedAtDate
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.plans.adapter.PlannedTrailCellModel
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlansViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds only the most recent page delivered by callGetAllPlans, not the pages gathered so far.
     */
    var plannedHikesList: MutableLiveData<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>> = MutableLiveData()
    /**
     * Gathers the items of every page fetched, in arrival order, for the lifetime of the
     * ViewModel.
     */
    val allPlannedHikesList = arrayListOf<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>()
    /**
     * Starts as null so that observers can tell that no result has arrived yet apart from an empty
     * list.
     */
    private val _plannedHikesFlow = MutableStateFlow<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?>(null)
    val plannedHikesFlow: StateFlow<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?> = _plannedHikesFlow.asStateFlow()

    private val _searchedPlannedHikesFlow = MutableStateFlow<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?>(null)
    val searchedPlannedHikesFlow: StateFlow<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?> = _searchedPlannedHikesFlow.asStateFlow()


    var error: MutableLiveData<Error?> = MutableLiveData()
    var throwable: MutableLiveData<Throwable> = MutableLiveData()
    var lastItemDeleted = MutableLiveData<Boolean>()
    /**
     * With Apollo's CacheAndNetwork, a cached response can be emitted before the network one, so
     * the collect bodies below may run twice for a single call.
     */
    var fetchPolicy = FetchPolicy.CacheAndNetwork
    /**
     * Default page number that callGetAllPlans sends when no page is passed; it starts at 1.
     */
    var offset = 1
    /**
     * Set by callGetAllPlans to true only for a page of 10 or more items (12 gives true, 7 gives
     * false); a search always sets it to false.
     */
    var checkScroll = false
    var isScrolling =false
    var currentItems:Int = 0
    var totalItems:Int = 0
    var scrollOutItems:Int = 0


    /**
     * The value is set at once to null, which the collector skips, so the next result is delivered
     * even when it equals the list held before (a StateFlow drops an equal value); the emit
     * repeats the same value.
     */
    fun clearStateFlow(){
        _plannedHikesFlow.value = null
        viewModelScope.launch {
            _plannedHikesFlow.emit(null)
        }
    }
    /**
     * Resets the search results in the same way that clearStateFlow resets the plan list.
     */
    fun clearSearchedStateFlow(){
        _searchedPlannedHikesFlow.value = null
        viewModelScope.launch {
            _searchedPlannedHikesFlow.emit(null)
        }
    }

    /**
     * The default argument reads offset when the call is made, so changing offset first selects
     * the next page.
     */
    fun callGetAllPlans(page: Int = offset) {
        viewModelScope.launch  {
            try {
                val response = Apollo.apolloClient(getApplication()).query(GetAllPtv2PlannedTrailsQuery(page))
                    .fetchPolicy(fetchPolicy = fetchPolicy)
                    .toFlow()
                    .collect { it ->
                        withContext(Dispatchers.Main) {
                            if (!it.hasErrors()) {
                                // Throws if data is null or if the list is not an ArrayList; the
                                // catch below then routes that exception to throwable.
                                var plans = it.data!!.ptv2PlannedTrails as ArrayList
                                checkScroll = plans.size >= 10
                                plannedHikesList.value = plans
                                _plannedHikesFlow.emit(plans)
                                // Runs on every emission, including a cached one, so the local
                                // rows are matched against each page as it arrives.
                                updateLocalPlansServerIds(plans)
                                plans.forEach {
                                    // Duplicates are detected with equals on the whole item, not
                                    // by id, so a plan whose fields changed is added again beside
                                    // its older copy.
                                    if (!allPlannedHikesList.contains(it)) {
                                        allPlannedHikesList.add(it)
                                    }
                                }
                            } else {
                                // Only the first GraphQL error is reported; any others are
                                // dropped.
                                error.value = it.errors?.first()
                            }
                        }
                    }
            } catch (e: Throwable) {
                // Catches failures from building the query, from the network and from the collect
                // body, and posts them on the main thread.
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }
    /**
     * Compares every local plan with every fetched plan. Where their clientId values are equal, it
     * passes the fetched plan's id to the repository for that local row. A null list changes
     * nothing.
     */
    private fun updateLocalPlansServerIds(listToPass: ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?){
        val localList: List<PlannerV2Model> = PlanSyncService.getAllPlans()
        val repo = PlannerV2Repository(application = getHApplication())
        localList.forEach { localPlan ->
            listToPass?.forEach {
                if (localPlan.clientId == it.clientId){
                    repo.updateClientId(localPlan.id, it.id)
                }
            }
        }
    }
    /**
     * Uses the same fetch policy as the list query, so cached search results may arrive before
     * network ones.
     */
    fun callSearchPlans(searchString: String) {
        viewModelScope.launch  {
            try {
                val response = Apollo.apolloClient(getApplication()).query(SearchPtv2PlannedTrailsQuery(searchString))
                    .fetchPolicy(fetchPolicy = fetchPolicy)
                    .toFlow()
                    .collect {
                        withContext(Dispatchers.Main) {
                            if (!it.hasErrors()) {
                                val plans = it.data!!.ptv2PlannedTrailsTextSearch as ArrayList

                                checkScroll = false
                                // Converts each search hit into the list item type, so search
                                // results and the full list can share the same UI code.
                                val finalPlans = plans.map {
                                    it.toPtv2PlannedTrail()
                                }
                                _searchedPlannedHikesFlow.emit(finalPlans)
                            } else {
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

    fun updatePlansFromNetwork(
        existingPlans: ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>,
        newPlans: ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>
    ): ArrayList<PlannedTrailCellModel> {
        // associateBy keeps the last item when ids repeat. The map keeps insertion order, and the
        // sort is stable, so plans with equal dates stay in their existing order. A null or
        // non-numeric id throws here.
        val existingMap = existingPlans.associateBy { it.id!!.toInt() }.toMutableMap()
        for (item in newPlans) {
            // A new item replaces an existing one with the same id. For example, existing ids 1
            // and 2 merged with new ids 2 and 3 give ids 1, 2 and 3, where 2 is the new copy.
            existingMap[item.id!!.toInt()] = item
        }
        // Sorts by the created-at date, newest first; a plan with a null date compares lowest and
        // so ends up last.
        val sorted = existingMap.values.sortedByDescending { updatedAt ->
            updatedAt.toCreatedAtDate()?.time
        }

        return ArrayList(sorted
            .map { PlannedTrailCellModel(RecordedPlannedTrailCellType.RecordedPlannedTrail, it, false) })
    }

    /**
     * Merges by id in the same way as updatePlansFromNetwork, but sorts by the updated-at date and
     * returns the plan items rather than cell models.
     */
    fun updatePlansFromNetworkForRecording(
        existingPlans: ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>,
        newPlans: ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>
    ): ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail> {
        val existingMap = existingPlans.associateBy { it.id!!.toInt() }.toMutableMap()
        for (item in newPlans) {
            existingMap[item.id!!.toInt()] = item
        }
        val sorted = existingMap.values.sortedByDescending { updatedAt ->
            updatedAt.toUpdatedAtDate()?.time
        }
        return ArrayList(sorted)
    }

    /**
     * Sends the ids in a single request; lastItemDeleted turns true on each emission that has no
     * errors.
     */
    fun deletePlansById(idsList: ArrayList<Int>) {
        viewModelScope.launch {
            try {
                val response =
                    Apollo.apolloClient(getApplication()).query(DestroyPtv2PlannedTrailListQuery(idsList))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .toFlow()
                        .collect {
                            withContext(Dispatchers.Main) {
                                if (!it.hasErrors()) {
                                    lastItemDeleted.value = true
                                } else {
                                    error.value = it.errors?.first()
                                }
                            }
                        }
                // Runs after the collect completes. It records a deleted activity for every id,
                // even if the response carried errors, but is skipped when an exception was
                // thrown.
                idsList.forEach {
                    HiikerActivityHelper.createHiikerActivity(it.toString(), HiikerActivityAction.deleted, HiikerActivityItem.plannedTrail)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Deletes every plan with one request. No activity records are written here, unlike in
     * deletePlansById.
     */
    fun deleteAllPlans() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication()).query(DestroyAllPtv2PlannedTrailListQuery())
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect {
                        withContext(Dispatchers.Main) {
                            if (!it.hasErrors()) {
                                lastItemDeleted.value = true
                            } else {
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
}
