/*
 * Gives the map style selection dialog an offline-maps repository, built once from the application
 * and kept for the view model's lifetime.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.OfflineMapsRepository

class MapStyleSelectionDialogViewModel(application: Application) : AndroidViewModel(application) {

    val offlineMapsRepositry = OfflineMapsRepository(application)


}
