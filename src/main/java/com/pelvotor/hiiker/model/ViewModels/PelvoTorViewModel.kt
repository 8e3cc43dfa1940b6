/*
 * Reports whether AppServices returns metadata for a trail name: any non-null result counts as
 * existing metadata, and null counts as none.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pelvotor.hiiker.repository.AppServices

class PelvoTorViewModel(application: Application) : AndroidViewModel(application) {

    private val metadataRespoitory: AppServices = AppServices.getInstance(application)

    fun checkIfMetaDataExistsFor(trailName:String): Boolean {
        return metadataRespoitory.getMetadata(trailName) != null;
    }
}
