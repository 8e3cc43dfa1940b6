/*
 * ViewModel that only exposes a UserRepository and a ReviewRepository, each built once per
 * instance from the application.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.ReviewRepository
import app.core.data.repository.UserRepository

class TrailReviewDialogViewModel(application: Application) : AndroidViewModel(application)   {
    val userRespository = UserRepository(application)
    val reviewsRepository = ReviewRepository(application)
}
