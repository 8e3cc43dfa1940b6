/*
 * Tells the climate screen which unit system the user has chosen.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.UserDefaultsRepository

class ClimateFragViewModel (application: Application): AndroidViewModel(application) {
    var userDefaultsRepositry: UserDefaultsRepository = UserDefaultsRepository(application)

    /**
     * Returns true for metric and false for imperial; it reads the stored setting on every call.
     */
    fun getIF_Metric_TRUE_IF_Imperial_FALSE():Boolean{
    return userDefaultsRepositry.isMetric
}
}
