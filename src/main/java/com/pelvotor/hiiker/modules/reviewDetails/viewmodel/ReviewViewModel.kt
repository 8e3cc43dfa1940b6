/*
 * Loads one review through Apollo and sends like and unlike mutations for it, exposing the results
 * to observers. callGetReviewById must run first, because likeReview takes the review id from
 * reviewStateFlow. unlikeReview in turn sends the likeId that a successful likeReview stored.
 * GraphQL errors go to error as the first error of the response, while thrown exceptions go to
 * throwable.
 */
package com.pelvotor.hiiker.modules.reviewDetails.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.pelvotor.hiiker.GetReviewByIdQuery
import com.pelvotor.hiiker.LikeReviewMutation
import com.pelvotor.hiiker.UnLikeReviewMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.type.CreateLikeInput
import com.pelvotor.hiiker.type.DestroyLikeInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReviewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Review loaded by callGetReviewById
     */
    private val _reviewStateFlow =
        MutableStateFlow<GetReviewByIdQuery.Review?>(null)
    var reviewStateFlow: StateFlow<GetReviewByIdQuery.Review?> =
        _reviewStateFlow.asStateFlow()

    /**
     * Review like state
     */
    var isLiked = false
    /**
     * Set by likeReview from the created like's id and sent by unlikeReview; it stays null until a
     * like succeeds.
     */
    var likeId: String? = null
    // Shared LiveData properties.
    var error = MutableLiveData<Error>()
    /**
     * callGetReviewById posts the caught exception itself, while likeReview and unlikeReview post
     * its cause, which can be null.
     */
    var throwable = MutableLiveData<Throwable>()

    var totalLikes = MutableLiveData<Int>(0)


    /**
     * Http Request To Get The Review By Id
     */
    fun callGetReviewById(id: String) {
        // viewModelScope runs on the main dispatcher, so the plain value assignments in the like
        // methods happen on the main thread.
        viewModelScope.launch {
            try {
                // CacheAndNetwork emits a cached result first when one exists, then the network
                // result, so collect can run twice and emit the review twice.
                Apollo.apolloClient(getApplication())
                    .query(GetReviewByIdQuery(id))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect {
                        withContext(Dispatchers.Main) {
                            if (!it.hasErrors()) {
                                // A response with no errors but no review emits null.
                                _reviewStateFlow.emit(it.data?.review)
                            } else error.value = it.errors?.first()
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { throwable.value = e }
            }
        }
    }

    fun likeReview() {
        viewModelScope.launch {
            try {
                // doNotStore keeps the mutation result out of the normalized cache.
                val response = Apollo.apolloClient(getApplication())
                    .mutation(
                        LikeReviewMutation(
                            CreateLikeInput(
                                likeableId = reviewStateFlow.value?.id.toString(),
                                likeableType = "Review"
                            )
                        )
                    ).doNotStore(true)
                    .execute()

                // hasErrors is true only when errors is non-empty, so first() finds an element.
                if (response.hasErrors()) {
                    error.value = response.errors!!.first()
                } else
                    likeId = response.data?.createLike?.id

            } catch (e: ApolloException) {
                // Only ApolloException is caught here.
                throwable.value = e.cause
            }

        }
    }

    fun unlikeReview() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .mutation(
                        UnLikeReviewMutation(
                            DestroyLikeInput(
                                id = likeId.toString()
                            )
                        )
                    ).doNotStore(true)
                    .execute()

                // A successful unlike changes no state and keeps likeId.
                if (response.hasErrors()) {
                    error.value = response.errors!!.first()
                }

            } catch (e: ApolloException) {
                throwable.value = e.cause
            }

        }
    }

}
