package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.pelvotor.hiiker.model.trail.Trail
import app.core.data.repository.AppServices
import app.core.data.repository.UserDefaultsRepository

/**
 * The view model, LiveData, handles the state of the properties required by the UI and the communication with the model.
 */
class TextSearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This is a shared instance from getInstance, unlike the per view model repositories below.
     */
    private val metadataRepositry: AppServices

    init {
        metadataRepositry = AppServices.getInstance(application)
    }

    /**
     * Suspends while the trail metadata is read, so it must be called from a coroutine.
     */
    suspend fun getMetaData() : List<Trail> {
        return metadataRepositry.trails
    }

    /**
     * Errors surface through the repository's LiveData instead of being thrown from getMetaData.
     */
    fun monitorForErrors(): LiveData<Exception> = metadataRepositry.errors

    private val userDefaultsRepositry = UserDefaultsRepository(application)
    /**
     * Only the trail name is stored, so callers pass the name rather than the Trail object.
     */
    fun saveRecentlyViewedTrail(trailName: String) {
        userDefaultsRepositry.saveRecentlyViewedTrail(trailName)
    }

}
