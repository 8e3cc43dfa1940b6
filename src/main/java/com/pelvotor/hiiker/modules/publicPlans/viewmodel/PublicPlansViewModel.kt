/*
 * Fetches pages of public planned trails for the user id read from the arguments and publishes
 * each page through both a LiveData and a StateFlow. Distinct trails from every page are also
 * collected in a separate list. getStateFromArgs must set a non-null userId before callGetAllPlans
 * runs, because the query forces it with !!. Each successful page also writes server ids onto
 * local plans whose client ids match. Query errors go to error and thrown exceptions go to
 * throwable, both set on the main thread.
 */
package com.pelvotor.hiiker.modules.publicPlans.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetPublicPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.toPtv2PlannedTrail
import com.pelvotor.hiiker.extensions.toUpdatedAtDate
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.plans.adapter.PlannedTrailCellModel
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PublicPlansViewModel(application: Application) :
    AndroidViewModel(application) {

    var plannedHikesList: MutableLiveData<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>> =
        MutableLiveData()

    /**
     * Grows across pages and is never cleared here; a trail already equal to one in the list is
     * not added again.
     */
    internal val allPlannedHikesList = arrayListOf<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>()

    /**
     * Null means no page has been delivered yet, or the flow was cleared by clearStateFlow.
     */
    internal val _plannedHikesFlow =  MutableStateFlow<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?>(null)
    val plannedHikesFlow = _plannedHikesFlow.asStateFlow()

    var error: MutableLiveData<Error> = MutableLiveData()
    var throwable: MutableLiveData<Throwable> = MutableLiveData()

    // pagination dependent variables
    var offset = 1
    /**
     * Becomes true when the last page held 10 or more trails, meaning more pages may follow.
     */
    var checkScroll = false
    var isScrolling = false
    var currentItems = 0
    var scrollOutItems = 0
    var totalItems = 0

    var userId: String? = ""

    /**
     * The page defaults to whatever offset holds at call time; this method does not change offset.
     */
    fun callGetAllPlans(page: Int = offset) {
        viewModelScope.launch {
            try {
                val apolloCall: ApolloCall<GetPublicPtv2PlannedTrailsQuery.Data> =
                    Apollo.apolloClient(getApplication()).query(GetPublicPtv2PlannedTrailsQuery(page,userId!!))

                // NetworkOnly skips the normalized cache, so each call goes to the server.
                apolloCall.fetchPolicy(FetchPolicy.NetworkOnly).toFlow().collect { response ->
                    withContext(Dispatchers.Main) {
                        if (response.hasErrors()) {
                            // When a response has several errors, only the first is published.
                            error.value = response.errors?.first()
                        } else {
                            val tempList = (response.data!!.ptv2PlannedTrailsPublic as ArrayList<GetPublicPtv2PlannedTrailsQuery.Ptv2PlannedTrailsPublic>).map {
                                it.toPtv2PlannedTrail()
                            }
                            // For example, a page of 10 trails sets this to true and a page of 7
                            // sets it to false.
                            checkScroll = tempList.size >= 10
                            plannedHikesList.value = tempList
                            _plannedHikesFlow.emit(tempList)
                            updateLocalPlansServerIds(tempList)
                            // contains compares by equality, so a trail returned again on a later
                            // page is kept only once.
                            tempList.forEach {  ptv2trail ->
                                if(!allPlannedHikesList.contains(ptv2trail))
                                allPlannedHikesList.add(ptv2trail)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Catches network failures as well as a failed cast or null data from the block
                // above.
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }
    /**
     * For every pair of a local plan and a fetched trail with equal clientId, the local plan's
     * stored id is updated to the server id. The work grows with local plans times fetched trails.
     */
    internal fun updateLocalPlansServerIds(listToPass: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>){
        val localList =  PlanSyncService.getAllPlans()
        val repository = PlannerV2Repository(getHApplication())
        localList.forEach { local->
            listToPass.forEach{ foreign->
                if(local.clientId == foreign.clientId ){
                    repository.updateClientId(local.id, foreign.id)
                }
            }
        }
    }

    /**
     * Merges by numeric id into existingPlans, which is changed in place. A matching id replaces
     * the old entry in its position, and a new id is appended. For example, existing [1,2] and new
     * [2,3] give [1, new 2, 3] before sorting. Every id must parse as an Int.
     */
    fun updatePlansFromNetwork(
        existingPlans: ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>,
        newPlans: ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>
    ): ArrayList<PlannedTrailCellModel> {
        val existingPlansIdList: List<Int> =  existingPlans.map { plan  -> plan.id!!.toInt() }
        val newPlansIdList: List<Int> =  newPlans.map { plan  -> plan.id!!.toInt() }
        newPlansIdList.forEach{ newPlanId ->
            val check = existingPlansIdList.find { existingPlanId -> (existingPlanId== newPlanId) }
            if (check!=null){
                val update = newPlans[newPlansIdList.indexOf(newPlanId)]
                existingPlans[existingPlansIdList.indexOf(check)] = update
            } else{
                existingPlans.add(newPlans[newPlansIdList.indexOf(newPlanId)])
            }
        }
        //sorting in descending order
        if(existingPlans.size>1){
            // Newest update first. Trails with no parsable date have null keys, which sort last in
            // descending order.
            existingPlans.sortByDescending {
                it.toUpdatedAtDate()?.time
            }
        }

        return existingPlans.map {
            PlannedTrailCellModel(
                RecordedPlannedTrailCellType.RecordedPlannedTrail, it, false
            )
        } as ArrayList<PlannedTrailCellModel>
    }

    fun clearStateFlow(){
        // The value is set at once to null, which the collector skips, so the next result is
        // delivered even when it equals the list held before; the launched emit repeats it.
        _plannedHikesFlow.value = null
        viewModelScope.launch {
            _plannedHikesFlow.emit(null)
        }
    }

    fun getStateFromArgs(arguments: Bundle?) {
        // A null bundle or a missing "id" key leaves userId null.
        userId = arguments?.getString("id")
    }

}
