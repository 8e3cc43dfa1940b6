/*
 * Holds a fraction (a quarter, a half or three quarters) that applies to the current recording
 * location interval, stored by enum name under the key RecordingMinIntervalPref.
 * valueInMillSeconds reads RecordingLocationInterval's stored preference on each call, so its
 * result changes whenever that setting changes.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper

enum class RecordingMinIntervalPref {
    OneQuarter,
    Half,
    ThreeQuarters;

    fun toPrettyString(): String {
        return when (this) {
            OneQuarter -> "1/4"
            Half -> "1/2"
            ThreeQuarters -> "3/4"
        }
    }

    fun valueInDouble(): Double =
        when (this) {
            OneQuarter -> 1.0 / 4.0
            Half -> 1.0 / 2.0
            ThreeQuarters -> 3.0 / 4.0
        }

    fun valueInMillSeconds(application: Application): Long {
        val locationIntervalMs = RecordingLocationInterval.preference(application).valueInMilliseconds()

        return when (this) {
            OneQuarter -> locationIntervalMs / 4
            Half -> locationIntervalMs / 2
            // Multiplies before dividing so the Long arithmetic keeps the fraction. With a 45_000
            // ms interval this gives 33_750, while Half gives 22_500 and OneQuarter gives 11_250.
            ThreeQuarters -> locationIntervalMs * 3 / 4
        }
    }

    companion object {
        fun preference(application: Application): RecordingMinIntervalPref {
            val storedName = application.sharedPreferences.getString(
                "RecordingMinIntervalPref",
                RecordingMinIntervalPref.Half.name
            )
            // The entry is stored by its name, so renaming an entry stops valueOf from matching
            // values saved under the old name.
            val enumValue = storedName?.let {
                RecordingMinIntervalPref.valueOf(it)
            }

            return enumValue ?: RecordingMinIntervalPref.Half
        }

        fun setPreference(application: Application, preference: RecordingMinIntervalPref) {
            application.sharedPreferences.edit()
                .putString(
                    "RecordingMinIntervalPref",
                    preference.name
                ).apply()
            MixpanelHelper.updateRecordingMinInterval(preference.toPrettyString())
        }
    }
}
