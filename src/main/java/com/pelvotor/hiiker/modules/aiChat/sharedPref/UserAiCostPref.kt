/*
 * Keeps a running AI cost total in shared preferences under one key. Reads and saves default to
 * the main application instance, and a missing value reads as 0.
 */
package com.pelvotor.hiiker.modules.aiChat.sharedPref

import android.app.Application
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class UserAiCostPref {
    companion object {
        fun getUserAiCost(application: Application = hApplication): Double =
            application.getSharedPreferences()
                .getFloat("UserAiCostPref", 0f).toDouble()


        /**
         * Adds the cost to the stored total, so 0.02 saved twice from empty leaves 0.04.
         */
        fun saveUserAiCost(cost: Double, application: Application = hApplication) {
            val currentValue =
                application.getSharedPreferences()
                    .getFloat("UserAiCostPref", 0f).toDouble()
            val newValue: Double = currentValue + cost
            // The sum is stored as a Float, so it keeps only Float precision, and apply writes it
            // asynchronously.
            application.getSharedPreferences().edit()
                .putFloat("UserAiCostPref", newValue.toFloat()).apply()
        }

    }
}
