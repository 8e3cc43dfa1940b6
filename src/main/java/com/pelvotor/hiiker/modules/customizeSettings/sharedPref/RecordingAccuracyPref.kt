/*
 * Holds the recording accuracy choice as one of six fixed meter values, stored in shared
 * preferences as a float under the key RecordingAccuracyPref. preference reads it back by matching
 * the float against each entry. setPreference writes the float and passes the pretty string to
 * MixpanelHelper.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper

enum class RecordingAccuracyPref {
    FiveMeters,
    TenMeters,
    FifteenMeters,
    TwentyMeters,
    TwentyFiveMeters,
    ThirtyMeters;

    fun toPrettyString() =
        when (this) {
            FiveMeters -> "5 meters"
            TenMeters -> "10 meters"
            FifteenMeters -> "15 meters"
            TwentyMeters -> "20 meters"
            TwentyFiveMeters -> "25 meters"
            ThirtyMeters -> "30 meters"
        }

    fun valueInMeters() =
        when (this) {
            FiveMeters -> 5f
            TenMeters -> 10f
            FifteenMeters -> 15f
            TwentyMeters -> 20f
            TwentyFiveMeters -> 25f
            ThirtyMeters -> 30f
        }

    companion object {
        /**
         * Exact float equality works here because stored values are only written from
         * valueInMeters. A value such as 12f matches no entry and yields null.
         */
        private fun fromMeters(accuracy: Float): RecordingAccuracyPref? =
            entries.firstOrNull { preference ->
                preference.valueInMeters() == accuracy
            }

        fun preference(application: Application): RecordingAccuracyPref {
            val accuracy = application.sharedPreferences.getFloat("RecordingAccuracyPref", 20f)
            // A missing key defaults to 20f, and any stored float that matches no entry also falls
            // back to TwentyMeters.
            return RecordingAccuracyPref.fromMeters(accuracy) ?: TwentyMeters

        }

        fun setPreference(application: Application, preference: RecordingAccuracyPref) {
            application.sharedPreferences.edit()
                .putFloat(
                    "RecordingAccuracyPref",
                    preference.valueInMeters()
                ).apply()
            MixpanelHelper.updateRecordingAccuracy(preference.toPrettyString())
        }
    }
}
