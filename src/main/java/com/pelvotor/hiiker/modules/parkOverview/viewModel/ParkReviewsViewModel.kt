/*
 * Loads one park by its slug through the Apollo GraphQL client and publishes it as a StateFlow,
 * with failures reported on two LiveData fields. Liking, unliking and deleting a review each send
 * one mutation in viewModelScope and, on success, call getParkBySlug again so the park flow picks
 * up the change. parkSlug must be set before any of these run. A successful delete also touches
 * the local recording tied to that review.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.pelvotor.hiiker.DeleteReviewMutation
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.LikeReviewMutation
import com.pelvotor.hiiker.UnLikeReviewMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.type.CreateLikeInput
import com.pelvotor.hiiker.type.DestroyLikeInput
import com.pelvotor.hiiker.type.DestroyReviewInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ParkReviewsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Must be non-null before getParkBySlug runs, because the query force-unwraps it; a null slug
     * ends up as a NullPointerException in throwable.
     */
    var parkSlug: String? = null
    /**
     * Receives thrown exceptions, and in unlikeReview and deleteReview also server errors wrapped
     * into a Kotlin Error.
     */
    var throwable = MutableLiveData<Throwable>()
    /**
     * Receives the first GraphQL error from getParkBySlug and likeReview only.
     */
    var error = MutableLiveData<com.apollographql.apollo3.api.Error>()
    private val _parkFlow = MutableStateFlow<GetParkBySlugQuery.ParkBySlug?>(null)
    /**
     * Read-only view of _parkFlow; it stays null until the first error-free response arrives.
     */
    var park: StateFlow<GetParkBySlugQuery.ParkBySlug?> = _parkFlow.asStateFlow()
    var isExpanded = false

    fun getParkBySlug(){
        viewModelScope.launch {
            try
            {
                val apollo = Apollo.apolloClient(getApplication())
                // NetworkFirst asks the server first and only falls back to the cached park when
                // the network fails. The mutations use doNotStore, so their results are not
                // written into that cache.
                val response: Flow<ApolloResponse<GetParkBySlugQuery.Data>> = apollo.query(GetParkBySlugQuery(parkSlug!!)).fetchPolicy(
                    FetchPolicy.NetworkFirst).toFlow()
                // Every response the flow emits is handled. A response without errors emits its
                // park, even when the data or parkBySlug is null.
                response.collect { dataResponse ->
                    if(!dataResponse.hasErrors())
                    {
                        _parkFlow.emit(dataResponse.data?.parkBySlug)
                    }else{
                        // hasErrors is true only for a non-empty error list, so the first entry
                        // exists; any further errors are dropped.
                        error.value = dataResponse.errors!![0]
                    }
                }
            }
            catch (e: Throwable){
                throwable.value = e
            }
        }
    }

    fun likeReview(id: String){
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val likeReviewMutation =
                    LikeReviewMutation(like = CreateLikeInput(likeableId = id, likeableType = "Review"))
                val response = apolloClient.mutation(likeReviewMutation).doNotStore(true).execute()
                if (!response.hasErrors()) {
                    // The activity entry is written only after the server accepts the like, and
                    // before the refresh starts.
                    HiikerActivityHelper.createHiikerActivity(id, HiikerActivityAction.liked, HiikerActivityItem.review )
                    // getParkBySlug starts its own coroutine, so this call returns before the
                    // refreshed park arrives.
                    getParkBySlug()
                }else{
                    error.value = response.errors!!.first()
                }
            }
            catch (e: ApolloException){
                // If the exception has no message, throwable is set to null instead of to an
                // Error.
                throwable.value = e.message?.let { Error(it) }
            }
        }
    }

    fun unlikeReview(id: String){
        viewModelScope.launch {
            try {
                val apollo = Apollo.apolloClient(getApplication())
                val unlike = UnLikeReviewMutation(like = DestroyLikeInput(id = id) )
                val response = apollo.mutation(unlike).doNotStore(true).execute()
                if (!response.hasErrors()) {
                    getParkBySlug()
                }else{
                    // Server errors for an unlike go to throwable as an Error carrying the
                    // message, not to the error field used by likeReview.
                    throwable.value =  Error(response.errors!!.first().message)
                }
            }
            catch (e: ApolloException){
                throwable.value = Error(e.message!!)
            }
        }
    }

    fun deleteReview(id: String){
        viewModelScope.launch {
            try {
                val apollo = Apollo.apolloClient(getApplication())
                val destroyReviewInput = DestroyReviewInput(id = id)
                val destroyReview = DeleteReviewMutation(destroyReviewInput)
                val response = apollo.mutation(destroyReview).doNotStore(true).execute()
                if (!response.hasErrors()) {
                    // An error-free response whose destroyReview payload is null triggers neither
                    // the refresh nor the local update.
                    if (response.data?.destroyReview != null){
                        getParkBySlug()
                        deleteReviewFromRecording(id)
                    }
                }else{
                    throwable.value =  Error(response.errors!!.first().message)
                }

            }
            catch (e: ApolloException){
                // The ApolloException is posted as is, without being wrapped into an Error.
                throwable.value = e
            }
        }
    }

    /**
     * Looks up the recording linked to the review id. If there is none, nothing changes. Otherwise
     * that recording and the review id go to updateCuratedTrailReview. Both DAO calls run directly
     * in the calling coroutine.
     */
    private fun deleteReviewFromRecording(reviewId: String){
        val recordingRep = RecordingsRepository(hApplication)
        val recordingToBeDeleted = recordingRep.recordingsDAO.getRecordingIdFromReview(reviewId)
        if (recordingToBeDeleted != null) {
            recordingRep.recordingsDAO.updateCuratedTrailReview(recordingToBeDeleted, reviewId)
        }
    }

}
