/*
 * Holds which location source recording uses, stored in shared preferences as the English pretty
 * string under the key RecordingServicePref. preference resolves the stored text through
 * fromString, which accepts three spellings. It falls back to FusedLocationProvider when nothing
 * matches.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper

enum class RecordingServicePref {
    FusedLocationProvider,
    LocationManager;

    fun toPrettyString(): String =
        when (this) {
            FusedLocationProvider -> "Fused Location Provider"
            LocationManager -> "Location Manager"
        }

    fun toLocalizedString(context: Context): String =
        when (this) {
            FusedLocationProvider -> context.getString(R.string.fused_location_provider)
            LocationManager -> context.getString(R.string.location_manager)
        }

    companion object {

        /**
         * Matches the enum name, the pretty string or the localized resource text, so a value
         * written in any of these forms resolves. Returns null when none of them match.
         */
        fun fromString(string: String, context: Context) = entries.firstOrNull {
            it.toString() == string || it.toPrettyString() == string || it.toLocalizedString(context) == string
        }

        fun preference(application: Application): RecordingServicePref {
            val recordingServiceName = application.sharedPreferences.getString(
                "RecordingServicePref",
                FusedLocationProvider.toPrettyString()
            )

            return recordingServiceName?.let {
                fromString(it, application)
            } ?: FusedLocationProvider
        }

        fun setPreference(application: Application, preference: RecordingServicePref) {
            // The androidx edit extension applies the change asynchronously by default, as apply()
            // does.
            application.sharedPreferences.edit {
                putString("RecordingServicePref", preference.toPrettyString())
            }
            MixpanelHelper.updateRecordingService(preference.toPrettyString())
        }
    }
}
