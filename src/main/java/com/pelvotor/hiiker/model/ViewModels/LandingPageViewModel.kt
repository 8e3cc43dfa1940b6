/*
 * Gives the landing page the shared AppServices instance, user defaults and a bandwidth sample
 * download repository, and ties the download's lifetime to this view model.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.AppServices
import app.core.data.repository.BandwidthSampleDownloadRepository
import app.core.data.repository.UserDefaultsRepository

class LandingPageViewModel(application: Application):AndroidViewModel(application) {
    val metaDataRepositry: AppServices = AppServices.getInstance(application)


    val userDefaultsRepositry: UserDefaultsRepository = UserDefaultsRepository(application)

    val bandwidthSampleDownloadRepository: BandwidthSampleDownloadRepository = BandwidthSampleDownloadRepository(application)

    /**
     * The framework calls this when the owner is finished, so cancelling here stops the sample
     * download instead of letting it outlive the screen.
     */
    override fun onCleared() {
        super.onCleared()
        bandwidthSampleDownloadRepository!!.cancel();
    }
}
