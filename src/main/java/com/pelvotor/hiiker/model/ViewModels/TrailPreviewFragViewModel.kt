/*
 * Android ViewModel that gives the trail preview a review lookup by delegating to a
 * ReviewRepository built from the application.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.pelvotor.hiiker.model.Review
import app.core.data.repository.ReviewRepository

class TrailPreviewFragViewModel(application: Application) : AndroidViewModel(application)  {
    val reviewRepository = ReviewRepository(application)

    /**
     * The ID is passed straight through, and the LiveData can emit null.
     */
    fun getReview(reviewedObjectID: String): LiveData<Review?>
    {
        return reviewRepository.getReview(reviewedObjectID)
    }
}
