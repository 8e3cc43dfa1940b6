/*
 * Loads one planned trail over Apollo GraphQL and holds it, plus the AI chat setup, deletion,
 * privacy and Garmin export state, in LiveData fields and plain fields. Each request runs in a
 * coroutine in viewModelScope, so it is cancelled when the view model is cleared. Results go to
 * collector objects that are given this view model, and failures are posted to throwable, except
 * in getActiveAiModel, which only logs them. callGetPlanById starts three loads in parallel: the
 * AI model, the AI questions and the plan itself. updatePrivacy and sendToGarmin read the id from
 * plannedHike, so they need a plan to be loaded first.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.AiQuestionsQuery
import com.pelvotor.hiiker.DestroyPtv2PlannedTrailListQuery
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetUserAcceptedAiWarningQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.SendToGarminQuery
import com.pelvotor.hiiker.UpdateUserAiWarningMutation
import com.pelvotor.hiiker.UpdatedPtv2PlannedTrailMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.SendToGarminEnum
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.helpers.RailsDateUtility
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.UpdatePtv2PlannedTrailInput
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class PlanViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the loaded plan; updatePrivacy and sendToGarmin dereference its id with !!, so they
     * fail while this is still null.
     */
    var plannedHike: MutableLiveData<GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById?> =
        MutableLiveData()
    var error: MutableLiveData<Error?> = MutableLiveData()
    var throwable: MutableLiveData<Throwable?> = MutableLiveData()
    var deleted: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Plain fields rather than LiveData, so changing them notifies no observer.
     */
    var selectedPosition: Int? = null
    var isDescriptionExpanded: Boolean = false
    var featureCollection: FeatureCollection? = null
    var reverseTrail: Boolean = false
    var questions = MutableLiveData<kotlin.collections.ArrayList<String>?>()
    var question: String? = null
    var termsAgreed = MutableLiveData<Boolean>()
    var openChat = MutableLiveData<Boolean>()
    /**
     * Starting model name; nothing in this class reassigns it, though the collector from
     * getActiveAiModel receives this view model and so can.
     */
    var modelName = "gpt-4o"
    var planId = MutableLiveData<Int>()
    var buttonsVisible = true
    var sentToGarmin = MutableLiveData<Boolean>()

    fun callGetPlanById(planId: String) {
        getActiveAiModel()
        getAiQuestions(planId)
        viewModelScope.launch {
            try {
                val data = Apollo.apolloClient(getApplication())
                val query = data.query(GetPtv2PlannedTrailByIdQuery(id = planId))
                // CacheAndNetwork emits a cached response first, if there is one, and then the
                // network response, so the collector can run twice for one call.
                query.fetchPolicy(FetchPolicy.CacheAndNetwork)
                query.toFlow().collect(PlanByIdCollector(this@PlanViewModel))
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.postValue(t)
                }
            }
        }
    }

    fun deletePlansById(idsList: ArrayList<Int>) {
        viewModelScope.launch {
            try {
                val data = Apollo.apolloClient(getApplication())
                val query = data.query(DestroyPtv2PlannedTrailListQuery(plannedTrails = idsList))
                query.fetchPolicy(FetchPolicy.CacheAndNetwork)
                // Because this also uses CacheAndNetwork, the collector may see a cached response
                // before the network one.
                query.toFlow().collect(DeletePlansCollector(this@PlanViewModel))
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.postValue(t)
                }
            }
        }
    }

    fun checkUserAgreedToAiTerms() {
        viewModelScope.launch {
            try {
                val data = Apollo.apolloClient(getApplication())
                // The !! throws if no user is signed in; the exception is caught below and posted
                // to throwable.
                val query = data.query(
                    GetUserAcceptedAiWarningQuery(FirebaseAuth.getInstance().currentUser!!.uid)
                )
                // NetworkFirst asks the server first and reads the cache only if the network
                // request fails.
                query.fetchPolicy(FetchPolicy.NetworkFirst)
                query.toFlow().collect(AiTermsCollector(this@PlanViewModel))
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.postValue(t)
                }
            }
        }
    }

    fun updateUserAgreedToAiTerms() {
        viewModelScope.launch {
            try {
                val data = Apollo.apolloClient(getApplication())
                val query = data.mutation(
                    UpdateUserAiWarningMutation(
                        user = UpdateUserInput(
                            acceptedAiWarningAt = Optional.present(
                                RailsDateUtility.getDateFromTimeStamp(Date().time)
                            )
                        )
                    )
                )
                // Keeps this mutation's response out of the normalized cache.
                query.doNotStore(true)
                query.fetchPolicy(FetchPolicy.NetworkFirst)
                query.toFlow().collect(AiTermsResponseCollector(this@PlanViewModel))
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.postValue(t)
                }
            }
        }
    }

    private fun getActiveAiModel() {

        viewModelScope.launch {
            try {
                val data = Apollo.apolloClient(getApplication())
                data.query(GetUserQuery(firebaseID = FirebaseAuth.getInstance().currentUser!!.uid))
                    .toFlow()
                    .collect(ActiveAiModelCollector(this@PlanViewModel))
            } catch (e: Throwable) {
                // A failure here is only logged, so modelName keeps its value and no observer
                // hears of it.
                Log.e("ai model", "getActiveAiModel: ", e)
            }
        }
    }

    fun getAiQuestions(trailId: String) {

        viewModelScope.launch {
            try {
                val data = Apollo.apolloClient(getApplication())
                data.query(
                    AiQuestionsQuery(
                        id = trailId,
                        trailType = TrailType.Planned.toGraphString()
                    )
                )
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect(AiQuestionsCollector(this@PlanViewModel))
            } catch (t: Throwable) {
                // postValue may be called from any thread, so this line does not switch to the
                // main context first.
                throwable.postValue(t)
            }

        }

    }

    // Leaves out the question already picked from the suggestions handed on
    fun questionsToPass(): kotlin.collections.ArrayList<String> {
        // Removes the chosen question in place from the list that questions holds, without
        // notifying observers, and returns that same list rather than a copy. For example,
        // ["a","b","c"] with question "b" becomes ["a","c"]. If question is null or absent,
        // nothing is removed. This throws if questions has not been loaded.
        questions.value!!.remove(question)
        return questions.value!!
    }

    /**
     * Uses setValue, so it must run on the main thread; the nulls clear the previous chat request
     * and agreement.
     */
    fun clearAgreedToAiTerms() {
        openChat.value = null
        termsAgreed.value = null
        question = null
    }

    fun sendToGarmin() {
        viewModelScope.launch {
            try {
                val data = Apollo.apolloClient(getApplication())
                data.query(
                    SendToGarminQuery(
                        id = plannedHike.value?.id!!,
                        klass = SendToGarminEnum.PlannedTrail.toServerType()
                    )
                )
                    .doNotStore(true)
                    .execute().also {
                        withContext(Dispatchers.Main) {
                            handleSendToGarminResponse(it)
                        }
                    }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.postValue(t)
                }
            }
        }
    }

    fun updatePrivacy(isPublic: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // The mutation is built before the try block, so it needs plannedHike to hold a plan
            // with an id when this coroutine runs.
            val mutation = UpdatedPtv2PlannedTrailMutation(
                plannedTrail = UpdatePtv2PlannedTrailInput(
                    id = plannedHike.value!!.id!!,
                    public = Optional.present(isPublic)
                )
            )
            try {
                val data = Apollo.apolloClient(hApplication)

                // Reload the plan so the changed privacy shows up
                data.mutation(mutation).doNotStore(true).execute().also {
                    // This re-runs the whole load, so the AI model and AI question queries are
                    // sent again as well.
                    callGetPlanById(planId = plannedHike.value!!.id!!)
                }

            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.postValue(t)
                }
            }
        }
    }
}
