package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * Whether new recordings and plans are saved as public, as the user's profile says; private
 * until the profile has been read.
 */
class ActivityPrivacyPref {

    companion object {

        fun areRecordingsPublic(): Boolean {
            // A missing key reads as false, so recordings count as private until
            // saveRecordingsPrivacy runs.
            return hApplication.getSharedPreferences().getBoolean("RecordingsPrivacyPref", false)
        }

        fun saveRecordingsPrivacy(isPublic: Boolean) {
            // apply() writes to disk in the background, but areRecordingsPublic sees the new value
            // at once.
            hApplication.getSharedPreferences().edit()
                .putBoolean("RecordingsPrivacyPref", isPublic).apply()
        }

        fun arePlansPublic(): Boolean {
            // Kept under its own key, so plan and recording privacy never change each other.
            return hApplication.getSharedPreferences().getBoolean("PlansPrivacyPref", false)
        }

        fun savePlansPrivacy(isPublic: Boolean) {
            hApplication.getSharedPreferences().edit()
                .putBoolean("PlansPrivacyPref", isPublic).apply()
        }
    }
}
