/*
 * Reads and writes the distance and climate unit choices, some through UserDefaultsRepository
 * helpers and some by editing its shared preferences directly.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.UserDefaultsRepository

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    val userDefaultsRepositry = UserDefaultsRepository(application)

    fun getIF_Metric_TRUE_IF_Imperial_FALSE(): Boolean {

        return userDefaultsRepositry.isMetric()
    }

    fun setMeasurementImperial() {
        userDefaultsRepositry.setImperial()
    }

    fun setMeasurementMetric() {
        // apply() commits in memory at once but writes to disk asynchronously, so the write may
        // not have finished when this returns.
        userDefaultsRepositry.prefs.edit().putBoolean("masnfoihi3ienfhnksjdfkh83bf",true).apply()
    }

    fun getCLIMATE_IF_METRIC_TRUE_IF_IMPERIAL_FALSE(): Boolean {
        // An unset key reads as true, so the climate setting counts as metric until
        // setClimateImperial stores false under this same key.
        return userDefaultsRepositry.prefs.getBoolean("lkskjewinfjeoonnndnnene", true)
    }

    fun setClimateImperial() {
        userDefaultsRepositry.prefs.edit().putBoolean("lkskjewinfjeoonnndnnene", false).apply()
    }
    fun setClimateMetric() {
        userDefaultsRepositry.setMetric()
    }
}
