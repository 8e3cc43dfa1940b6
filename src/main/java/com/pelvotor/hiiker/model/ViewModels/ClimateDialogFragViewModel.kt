/*
 * Looks up one trail by ID for the climate dialog through the shared AppServices instance.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.AppServices
import com.pelvotor.hiiker.model.trail.Trail

class ClimateDialogFragViewModel (application: Application) : AndroidViewModel(application) {

    val metaDataRepositry: AppServices = AppServices.getInstance(application)

    /**
     * The !! throws NullPointerException if findTrail returns null, for example when the ID is
     * unknown.
     */
    suspend fun getTrail(trailId: String): Trail {
        return metaDataRepositry.findTrail(trailId)!!
    }
}
