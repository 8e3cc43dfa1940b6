/*
 * Gives the map item inspection screen user, format and polyline repositories, each created per
 * view model, plus a shortcut to the user ID.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.PolylineRepository
import app.core.data.repository.TrailFormatRepository
import app.core.data.repository.UserRepository

class MapItemInspectionFragViewModel(application: Application) : AndroidViewModel(application)  {
    val userRepository = UserRepository(application)
    val formatRepository = TrailFormatRepository(application)
    val polylineRepository = PolylineRepository(application)
    /**
     * Returns fetchUserId's result unchanged.
     */
    fun getUserID(): String {
        return userRepository.fetchUserId()
    }
}
