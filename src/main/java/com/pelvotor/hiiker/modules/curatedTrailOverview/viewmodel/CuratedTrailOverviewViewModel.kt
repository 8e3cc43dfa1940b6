/*
 * Holds the state of a curated trail screen and runs its GraphQL queries and mutations through the
 * shared Apollo client on viewModelScope. Each call launches a coroutine and builds a request with
 * a fetch policy. It then either collects the response flow into a collector built with this view
 * model, or executes the request once. Most failures go, on the main dispatcher, to report
 * functions that also take this view model. trailUrl must be set before callTrailOverview, and
 * trailOverview must hold a trail with an id before the completed-trail, viewed-trail and Garmin
 * calls, because each one force-unwraps these values.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.AddCompletedTrailMutation
import com.pelvotor.hiiker.AiQuestionsQuery
import com.pelvotor.hiiker.GetTrailIDQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.GetUserAcceptedAiWarningQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.RemoveCompletedTrailMutation
import com.pelvotor.hiiker.SaveCuratedTrailAsPlanMutation
import com.pelvotor.hiiker.SendToGarminQuery
import com.pelvotor.hiiker.UpdateUserAiWarningMutation
import com.pelvotor.hiiker.ViewTrailMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.SendToGarminEnum
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.RailsDateUtility
import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs
import com.pelvotor.hiiker.modules.curatedTrailReviews.enums.ReviewsSorting
import com.pelvotor.hiiker.type.CopyCuratedTrailToPtv2PlannedTrailInput
import com.pelvotor.hiiker.type.CreateCompletedTrailInput
import com.pelvotor.hiiker.type.CreateViewedTrailInput
import com.pelvotor.hiiker.type.DestroyCompletedTrailInput
import com.pelvotor.hiiker.type.UpdateUserInput
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CuratedTrailOverviewViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Slug of the trail; callTrailOverview force-unwraps it, so a null value throws inside that
     * call's try and is reported as a failure, and getBundle copies it into navigation arguments.
     */
    var trailUrl: MutableLiveData<String> = MutableLiveData()
    var error: MutableLiveData<Error> = MutableLiveData()
    var throwable: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * Its id is force-unwrapped by addCompletedTrail, removeCompletedTrail, createViewedTrail and
     * sendToGarmin, so those calls fail while this is null.
     */
    var trailOverview: MutableLiveData<GetTrailQuery.TrailByUrl?> = MutableLiveData()
    var trailCopied: MutableLiveData<Boolean> = MutableLiveData()
    var isDescriptionExpanded: Boolean = false
    var copiedTrail: SaveCuratedTrailAsPlanMutation.CopyCuratedTrailToPtv2PlannedTrail? = null
    var copiedTrailFeatureCollection: FeatureCollection? = null
    /**
     * Guard for copyCuratedTrailToPlannedTrails: set before the coroutine starts, and in this
     * class cleared only when the copy throws.
     */
    var copyTrailInProgress = false
    /**
     * questionsToPass removes an entry from this list in place, so observers and later callers see
     * the shortened list.
     */
    var questions = MutableLiveData<ArrayList<String>>()
    var question: String? = null
    var termsAgreed: MutableLiveData<Boolean?> = MutableLiveData()
    var openChat: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Reading this before any assignment, including the one in clearViewModel, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareUri: Uri
    var openNewReview = false
    var openReview = false
    var isReviewConsumed = false
    var sentToGarmin: MutableLiveData<Boolean?> = MutableLiveData()
    var reviewSorting: ReviewsSorting = ReviewsSorting.Popular
    var modelName = "gpt-4o"
    /**
     * Lines up by position with categoriesDestinations: Reviews at index 0 sits beside the reviews
     * fragment id at index 0, and the same holds for all four entries.
     */
    var categories = arrayListOf(
        OverviewTabs.Reviews,
        OverviewTabs.Photos,
        OverviewTabs.Amenities,
        OverviewTabs.Articles
    )
    var categoriesDestinations = arrayListOf(
        R.id.curratedTrailReviewsFragment,
        R.id.curratedTrailPhotosFragment,
        R.id.curratedTrailAmenitiesFragment,
        R.id.curratedTrailArticlesFragment
    )

    /**
     * Runs on Dispatchers.Default with the caller's fetch policy, so a policy that reads cache and
     * network can hand the collector more than one response.
     */
    fun callTrailOverview(fetchPolicy: FetchPolicy) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(GetTrailQuery(trailUrl.value!!))
                    .fetchPolicy(fetchPolicy)
                    .toFlow()
                response.collect(CallTrailOverviewCollector(this@CuratedTrailOverviewViewModel))
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    this@CuratedTrailOverviewViewModel.reportCallTrailOverviewFailure(t)
                }
            }
        }
    }

    /**
     * Looks up a trail by id and passes the response to TrailUrlCollector; a thrown error is
     * reported on the main dispatcher.
     */
    fun getTrailUrlFromId(trailId: String, fetchPolicy: FetchPolicy) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(GetTrailIDQuery(trailId))
                    .fetchPolicy(fetchPolicy)
                    .toFlow()
                response.collect(TrailUrlCollector(viewModel = this@CuratedTrailOverviewViewModel))
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    reportTrailUrlFailure(this@CuratedTrailOverviewViewModel, t)
                }
            }
        }
    }

    /**
     * The response is not read here. With CacheFirst a cache miss goes to the network, and the
     * result is written to the normalized cache, where later cache-reading GetTrailIDQuery calls
     * for the same id can find it.
     */
    fun cacheGetTrailUrlFromId(trailId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                Apollo.apolloClient(getApplication()).query(GetTrailIDQuery(trailId))
                    .fetchPolicy(FetchPolicy.CacheFirst)
                    .execute()
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    this@CuratedTrailOverviewViewModel.reportCacheGetTrailUrlFromIdFailure(t)
                }
            }
        }
    }

    /**
     * Launched without a dispatcher, so it runs on viewModelScope's main dispatcher. If no
     * Firebase user is signed in, the forced uid throws; that error is only logged and no LiveData
     * changes.
     */
    fun getActiveAiModel() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(GetUserQuery(FirebaseAuth.getInstance().currentUser!!.uid))
                    .toFlow()


                response.collect(ActiveAiModelCollector(this@CuratedTrailOverviewViewModel))
            } catch (t: Throwable) {
                Log.e("ai model", "getActiveAiModel: ", t)
            }
        }
    }

    fun copyCuratedTrailToPlannedTrails(trailId: String) {
        // A second call made while a copy is in flight returns at once, so one tap cannot start
        // two copies.
        if (copyTrailInProgress) return
        copyTrailInProgress = true
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // toInt throws NumberFormatException for a non-numeric id such as "abc"; the catch
                // below then clears the guard and reports the error.
                val input = CopyCuratedTrailToPtv2PlannedTrailInput(
                    id = Optional.present(trailId.toInt())
                )

                val query = Apollo.apolloClient(getApplication()).mutation(
                    SaveCuratedTrailAsPlanMutation(input)
                )
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .doNotStore(true)


                val response = query.toFlow()
                response.collect(CopyCuratedTrailCollector(this@CuratedTrailOverviewViewModel))
            } catch (t: Throwable) {
                // Cleared before reporting so that a retry after a failure is not blocked by the
                // guard.
                copyTrailInProgress = false
                withContext(Dispatchers.Main) {
                    reportCopyTrailFailure(this@CuratedTrailOverviewViewModel, t)
                }
            }
        }
    }

    /**
     * NetworkFirst asks the server first, so an acceptance just made through
     * updateUserAgreedToAiTerms is seen when the network is reachable.
     */
    fun checkUserAgreedToAiTerms() {
        Log.e("curatedTrailOverview", "checkUserAgreedToAiTerms: ")
        viewModelScope.launch {
            try {
                val response =
                    Apollo.apolloClient(getApplication()).query(
                        GetUserAcceptedAiWarningQuery(userId = FirebaseAuth.getInstance().currentUser!!.uid)
                    ).fetchPolicy(FetchPolicy.NetworkFirst).toFlow()
                response.collect(CheckUserAgreedToAiTermsCollector(this@CuratedTrailOverviewViewModel))
            } catch (t: Throwable) {

                withContext(Dispatchers.Main) {
                    this@CuratedTrailOverviewViewModel.reportCheckUserAgreedToAiTermsFailure(t)
                }
            }
        }
    }

    /**
     * Records acceptance as the current time, converted from epoch milliseconds by
     * RailsDateUtility; the result goes to UpdateAiTermsCollector.
     */
    fun updateUserAgreedToAiTerms() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication()).mutation(
                    UpdateUserAiWarningMutation(
                        user = UpdateUserInput(
                            acceptedAiWarningAt = Optional.present(
                                RailsDateUtility.getDateFromTimeStamp(Date().time)
                            )
                        )
                    )
                ).fetchPolicy(FetchPolicy.NetworkFirst).doNotStore(true).toFlow()
                response.collect(UpdateAiTermsCollector(this@CuratedTrailOverviewViewModel))
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    UpdateAiTermsFailure(this@CuratedTrailOverviewViewModel, t).report()
                }
            }
        }
    }

    /**
     * Executes once and does not read the response. A missing trail id throws inside the try and
     * is reported like a network failure.
     */
    fun addCompletedTrail() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication()).mutation(
                    AddCompletedTrailMutation(
                        CreateCompletedTrailInput(
                            trailId = trailOverview.value?.id!!
                        )
                    )
                ).doNotStore(true).execute()
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    this@CuratedTrailOverviewViewModel.reportAddCompletedTrailFailure(e)
                }
            }
        }
    }

    /**
     * Mirror of addCompletedTrail with the destroy input; it has the same id requirement and the
     * same way of reporting errors.
     */
    fun removeCompletedTrail() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication()).mutation(
                    RemoveCompletedTrailMutation(
                        DestroyCompletedTrailInput(
                            trailId = trailOverview.value?.id!!
                        )
                    )
                ).doNotStore(true).execute()
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    reportRemoveCompletedTrailFailure(this@CuratedTrailOverviewViewModel, e)
                }
            }
        }
    }

    /**
     * Sends the viewed-trail mutation first and then records a viewed activity, whether or not the
     * mutation succeeded. Only Exception is caught, and it is just logged.
     */
    internal fun createViewedTrail() {
        Log.e("curatedTrailOverview", "createViewedTrail: ")
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication()).mutation(
                    ViewTrailMutation(
                        CreateViewedTrailInput(
                            trailId = trailOverview.value?.id!!
                        )
                    )
                ).doNotStore(true).execute()

            } catch (e: Exception) {
                Log.e("Curated trail overview", "createViewedTrail: ", e)
            }
            // With no trail or id the elvis returns from the launch, so no activity is created;
            // the mutation's forced unwrap will already have thrown and been logged.
            HiikerActivityHelper.createHiikerActivity(
                trailOverview.value?.id ?: return@launch, HiikerActivityAction.viewed,
                HiikerActivityItem.curatedTrail
            )
        }
    }

    /**
     * CacheAndNetwork can emit a cached response and then a network one, so AiQuestionsCollector
     * may receive two responses for one call. Errors are posted to throwable rather than reported.
     */
    fun getAiQuestions(trailId: String) {
        Log.e("curatedTrailOverview", "getAiQuestions: ")
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication()).query(
                    AiQuestionsQuery(trailId, TrailType.Curated.toGraphString())
                ).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()


                response.collect(AiQuestionsCollector(this@CuratedTrailOverviewViewModel))

            } catch (t: Throwable) {
                throwable.postValue(t)
            }
        }
    }


    /**
     * Sets LiveData through value, so it must run on the main thread. trailUrl, trailOverview,
     * questions, copyTrailInProgress, openNewReview and isReviewConsumed keep their values.
     */
    fun clearViewModel() {
        copiedTrail = null
        shareUri = Uri.EMPTY
        reviewSorting = ReviewsSorting.Popular
        openChat.value = null
        termsAgreed.value = null
        question = null
        openReview = false
    }

    /**
     * Resets the same chat and review fields as clearViewModel but keeps copiedTrail, shareUri and
     * reviewSorting.
     */
    fun clearAgreedToAiTerms() {
        openChat.value = null
        termsAgreed.value = null
        question = null
        openReview = false
    }

    /**
     * Removes the first entry equal to question and returns the same list object. For example,
     * with ["a","b"] and question "a", the result is ["b"]. A null or absent question leaves the
     * list unchanged, and an unset questions value throws.
     */
    fun questionsToPass(): ArrayList<String> {
        questions.value!!.remove(question)
        return questions.value!!
    }

    /**
     * Writes into the caller's bundle and returns that same instance; a null trailUrl is stored as
     * a null "slug".
     */
    fun getBundle(arguments: Bundle): Bundle {
        arguments.putString("slug", trailUrl.value)
        return arguments
    }

    /**
     * Executes once without caching and passes the whole response, errors included, to
     * handleSendToGarminResponse on the main dispatcher. Only thrown exceptions reach the failure
     * report.
     */
    fun sendToGarmin() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(
                        SendToGarminQuery(
                            id = trailOverview.value?.id!!,
                            klass = SendToGarminEnum.Trail.toServerType()
                        )
                    )
                    .doNotStore(true)
                    .execute()
                withContext(Dispatchers.Main) {
                    handleSendToGarminResponse(response, this@CuratedTrailOverviewViewModel)
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    reportSendToGarminFailure(this@CuratedTrailOverviewViewModel, t)
                }
            }

        }
    }
}
