/*
 * Backs a screen that shows a trail's summary and lets the user like, unlike or delete reviews,
 * all through the Apollo GraphQL client. Query results land in trailOverview, and server-reported
 * errors or thrown exceptions go to error or throwable for the UI to observe. After each
 * successful mutation, refreshReviews is set to true so observers reload the review list instead
 * of the ViewModel editing the cached trail itself. Deleting a review also clears the link to it
 * on any local recording, through the recordings DAO.
 */
package com.pelvotor.hiiker.modules.curatedTrailReviews.viewmodel

import android.app.Application
import android.net.Uri
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.pelvotor.hiiker.DeleteReviewMutation
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.LikeReviewMutation
import com.pelvotor.hiiker.UnLikeReviewMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.modules.curatedTrailReviews.enums.ReviewsSorting
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.type.CreateLikeInput
import com.pelvotor.hiiker.type.DestroyLikeInput
import com.pelvotor.hiiker.type.DestroyReviewInput

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each network call runs in viewModelScope, so in-flight requests are cancelled when the ViewModel
 * is cleared.
 */
class CuratedTrailReviewsViewModel (application: Application) : AndroidViewModel(application)  {

    // Variables to store various data
    var isUpdate: Boolean = false // Flag to check if the data is being updated
    var trailId: String? = null // Variable to store the trail ID
    var imagesToDisplay: ArrayList<String> = arrayListOf() // List to store images for display
    var imagesToUpload: ArrayList<Uri> = arrayListOf() // List to store images for upload
    var reviewId = "" // Variable to store the review ID
    var error: MutableLiveData<com.apollographql.apollo3.api.Error> = MutableLiveData() // LiveData for error
    var throwable: MutableLiveData<Throwable> = MutableLiveData() // LiveData for throwable
    var imagesToDelete: ArrayList<String> = arrayListOf() // List to store images to be deleted
    var refreshReviews: MutableLiveData<Boolean> = MutableLiveData() // LiveData for refreshing reviews

    /**
     * Built from hApplication rather than from the constructor's application argument.
     */
    val recordingsRepository: RecordingsRepository = RecordingsRepository(hApplication)

    var trailOverview: MutableLiveData<GetTrailQuery.TrailByUrl> = MutableLiveData() // LiveData for trail overview
    /**
     * Starts as Popular until the screen changes it.
     */
    var reviewSorting: ReviewsSorting = ReviewsSorting.Popular // Variable to store the review sorting option
    var trailUrl: MutableLiveData<String> = MutableLiveData() // LiveData for trail URL
    /**
     * retrieve trail's shorten info
     */
    fun callTrailOverview(fetchPolicy: FetchPolicy) {
        // Runs on Dispatchers.Default, so every LiveData write below switches to Main, because
        // setting value from another thread throws.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Precondition: trailUrl must already hold a value; if it is null, the !! throws a
                // NullPointerException, which the catch below posts to throwable.
                Apollo.apolloClient(getApplication())
                    .query(GetTrailQuery(trailUrl.value!!)).fetchPolicy(fetchPolicy).toFlow().collect {
                            // The flow can emit more than once for some fetch policies, for
                            // example cache then network, and each emission replaces
                            // trailOverview.
                            withContext(Dispatchers.Main) {
                                if (!it.hasErrors()) {
                                    // Only the first GraphQL error is published; any others in the
                                    // response are dropped.
                                    trailOverview.value = it.data!!.trailByUrl
                                    Log.e("curatedTrailOverview", "callTrailOverview: ")
                                } else {
                                    error.value = it.errors?.first()
                                }
                    }
                }
            } catch (graphQLErr: Throwable) {
            // Any Throwable is caught here, including a failed request, the null URL case and a
            // null data payload.
            withContext(Dispatchers.Main) {
                throwable.value = graphQLErr
            }
        }

        }
    }

    fun likeReview(review: GetTrailQuery.Review) {
        viewModelScope.launch {
            try {
                // presentIfNotNull(null) yields Optional.Absent, so that field is left out of the
                // input, and the review id is sent with the type string "Review".
                Apollo.apolloClient(getApplication()).mutation(
                    LikeReviewMutation(
                        CreateLikeInput(
                            Optional.presentIfNotNull(null),
                            review.id.toString(),
                            "Review"
                        )

                    )
                ).doNotStore(true).execute().also {
                    // doNotStore(true) means this response is never written to the normalized
                    // cache, so the list has to be refetched, which refreshReviews triggers.
                    if (! it.hasErrors()) {
                        // The activity entry is recorded only after the server accepts the like.
                        HiikerActivityHelper.createHiikerActivity(
                            review.id.toString(),
                            HiikerActivityAction.liked,
                            HiikerActivityItem.review
                        )
                        refreshReviews.value = true
                    } else {
                        error.value = it.errors?.first()
                    }
                }
            } catch (graphqlErr: ApolloException) {
                // The exception is wrapped in a kotlin Error that carries only its message; if the
                // message is null, null is posted instead.
                throwable.value = graphqlErr.message?.let { Error(it) }
            }
        }
    }

    fun deleteReview(review: GetTrailQuery.Review) {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication()).mutation(
                    DeleteReviewMutation(
                        DestroyReviewInput(
                            id = review.id.toString()
                        )
                    )
                ).doNotStore(true).execute().also {
                    if (! it.hasErrors()) {
                        // A response without errors but with a null destroyReview changes nothing:
                        // no refresh and no local cleanup.
                        if (it.data?.destroyReview != null) {
                            refreshReviews.value = true // Notify observers that reviews need to be refreshed
                            // Runs after refreshReviews is set, so observers may reload before the
                            // local recording link is cleared.
                            deleteReviewFromRecording(review.id!!) // Delete review from recording
                        }
                    }else{
                        // Unlike likeReview, the error write here switches to Main explicitly,
                        // although the launch already uses the scope's default dispatcher.
                        withContext(Dispatchers.Main) {
                            error.value = it.errors?.first()
                        }

                    }

                }

            } catch (graphqlErr: ApolloException) {

                withContext(Dispatchers.Main) {
                    throwable.value = graphqlErr.message?.let { Error(it) }
                }

            }


        }
    }



    private fun deleteReviewFromRecording(reviewId: String) {
        // A null result means no recording references this review, so the update is skipped.
        val recordingId = getRecordingIdFromReview(reviewId)

        // Clear the review link on the recording that referenced it
        recordingId?.let { updatedCuratedTrackReview(it,null) }

    }

    private fun updatedCuratedTrackReview(hikeRecordingId: Long, reviewId: String?) {
        // Passing null as reviewId clears the recording's curated-trail review link rather than
        // setting a new one.
        recordingsRepository.recordingsDAO.updateCuratedTrailReview(
            hikeRecordingId,
            reviewId

        )
    }

    private fun getRecordingIdFromReview(reviewId: String): Long? {
        // Returns the id of the recording whose stored review id matches, or null when none
        // matches.
        return recordingsRepository.recordingsDAO.getRecordingIdFromReview(reviewId)
    }


    fun unlikeReview(like: GetTrailQuery.Like) {
        viewModelScope.launch {
            try {
                // The like's own id is sent, not the review's id, so the caller must pass the Like
                // object taken from the review.
                Apollo.apolloClient(getApplication()).mutation(
                    UnLikeReviewMutation(
                        DestroyLikeInput(
                            Optional.presentIfNotNull(null),
                            like.id
                        )
                    )
                ).doNotStore(true).execute().also {
                    if (! it.hasErrors()) {
                        // As with liking, only observers are told to reload; no activity entry is
                        // created for an unlike.
                        refreshReviews.value = true
                    } else {
                        error.value = it.errors?.first()
                    }
                }

            } catch (graphqlErr: ApolloException) {
                // As in likeReview, the exception is reduced to an Error holding its message, so a
                // null message posts null.
                throwable.value = graphqlErr.message?.let { Error(it) }

            }

        }
    }
}
