package com.pelvotor.hiiker.modules.trailPreview.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.mapbox.geojson.FeatureCollection

/**
 * View Model for the trail preview.
 *
 * @param application
 */
class TrailPreviewViewModel(application: Application) : AndroidViewModel(application) {

    //Trail geo json as feature collection
    var featureCollection = MutableLiveData<FeatureCollection>()

    /**
     * Clear view model
     *
     * Clears the stored feature collection.
     */
    fun clearViewModel() {
        // Observers get a null update, so they must handle an absent collection; setValue must run
        // on the main thread.
        featureCollection.value = null
    }
}
