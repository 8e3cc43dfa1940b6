/*
 * Holds one each of the polyline, user-defaults, map-style and favourites repositories, built from
 * the application when the view model is created and kept across configuration changes.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.FavRepository
import app.core.data.repository.MapStyleRepository
import app.core.data.repository.PolylineRepository
import app.core.data.repository.UserDefaultsRepository

class MapSearchViewModel(application: Application) : AndroidViewModel(application) {

    val polylineRepositry = PolylineRepository(application)
    val userDefaultsRepositry = UserDefaultsRepository(application)
    val mapStyleRepository = MapStyleRepository(application)
    val favRepository = FavRepository(application)
}
