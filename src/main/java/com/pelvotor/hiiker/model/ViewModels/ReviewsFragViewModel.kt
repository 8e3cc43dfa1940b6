/*
 * Passes review reads, updates and deletions straight to a review repository, and uses a user
 * repository only to add the current user's ID when a review is reported.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.pelvotor.hiiker.model.Review
import app.core.data.repository.ReviewRepository
import app.core.data.repository.UserRepository

class ReviewsFragViewModel(application: Application) : AndroidViewModel(application) {

    val reviewsRepository = ReviewRepository(application)
    val userRepository = UserRepository(application)

    /**
     * The LiveData comes straight from the repository.
     */
    fun getReviews(reviewedObjectID: String): LiveData<Review> = reviewsRepository.getReviews(reviewedObjectID)

    fun updateReview(review: Review) {
        reviewsRepository.updateReview(review)
    }

    fun deleteReview(review: Review) {
        reviewsRepository.deleteReview(review)
    }

    fun reportReview(review: Review) {
        // The reporter's ID is looked up at call time, so it is the user repository's current
        // value.
        reviewsRepository.reportReview(review, getUserID())
    }

    fun removeReviewsObserver() = reviewsRepository.removeObserver()

    fun getUserID() = userRepository.userId()

}
