/*
 * Supports the home screen: it loads recently viewed trails as Trail objects, exposes the shared
 * AppServices errors and records trail views. Recently viewed names are written to
 * UserDefaultsRepository, while the Trail list comes from AppServices, so the two repositories
 * work together for this feature.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.core.data.repository.AppServices
import app.core.data.repository.PictureRepository
import app.core.data.repository.UserDefaultsRepository
import app.core.data.repository.UserRepository
import com.pelvotor.hiiker.model.trail.Trail

class HomeFragViewModel(application: Application) : AndroidViewModel(application) {
    private val metadataRepositry = AppServices.getInstance(application)
    private val userDefaultsRepositry = UserDefaultsRepository(application)
    private val userRepository = UserRepository(application)
    private val pictureRepositry = PictureRepository(application)

    /**
     * Suspends and must be called from a coroutine; it returns Trail objects, not the names that
     * saveRecentlyViewedTrail stores.
     */
    suspend fun getRecentlyViewedTrails(): List<Trail> {
        return metadataRepositry.fetchRecentlyViewedTrails();
    }

    /**
     * The errors come from the shared AppServices instance, so errors raised for other screens
     * using it can show here too.
     */
    fun monitorForErrors(): LiveData<Exception> {
        return metadataRepositry.errors
    }

    fun saveRecentlyViewedTrail(trailName: String) {
        userDefaultsRepositry.addRecentlyViewedTrail(trailName)
    }

    fun shouldShowNewFeaturesDialog(): Boolean {
        return userDefaultsRepositry.shouldShowNewFeatures();
    }

}
