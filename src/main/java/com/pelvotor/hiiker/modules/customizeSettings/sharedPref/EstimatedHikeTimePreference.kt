/*
 * Maps the two choices for showing estimated hike time to display labels and persists the choice
 * in shared preferences under the key "EstimatedHikeTimePreference". setPreference stores the
 * constant's name, and preference reads it back through fromString, defaulting to CovertToDays
 * when nothing is stored.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences

enum class EstimatedHikeTimePreference {
    CovertToDays,
    ShowHoursMinuted;

    fun toLocalizedString(application: Application): String {
        return when (this) {
            CovertToDays -> application.getString(R.string.convert_to_hike_days)
            ShowHoursMinuted -> application.getString(R.string.show_in_hours_minutes)
        }
    }

    fun toEnglishString(): String {
        return when (this) {
            CovertToDays -> "Convert to hike days"
            ShowHoursMinuted -> "Show in hours / Minutes"
        }
    }

    companion object {

        /**
         * Matches the constant name, the fixed English label or the localized label, so text saved
         * in any of these forms resolves; a string matching none makes the !! throw
         * NullPointerException.
         */
        fun fromString(string: String,application: Application): EstimatedHikeTimePreference {
            return entries.firstOrNull {
                it.toString() == string ||
                        it.toEnglishString() == string ||
                        it.toLocalizedString(application) == string
            }!!
        }

        fun preference(application: Application): EstimatedHikeTimePreference {
            val preference = getSharedPreferences(application).getString("EstimatedHikeTimePreference", null)
            // A stored value that matches no entry is passed on to fromString and throws there;
            // only a missing key gives the default.
            return preference?.let { fromString(it,application) } ?: CovertToDays
        }

        fun setPreference(preference: EstimatedHikeTimePreference,application: Application) {
            getSharedPreferences(application).edit().run {
                putString("EstimatedHikeTimePreference", preference.toString())
                apply()
            }
        }
    }
}
