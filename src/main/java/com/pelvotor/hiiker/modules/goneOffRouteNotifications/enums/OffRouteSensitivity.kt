/*
 * Models three off-route distance thresholds and persists the chosen one in shared preferences
 * under the key OffRouteSensitivity. The stored value is the toString label. preference reads it
 * back by matching that label against every entry, and falls back to Medium when nothing is stored
 * or nothing matches.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.enums

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

enum class OffRouteSensitivity {
    Low, Medium, High;

    /**
     * These labels double as the persisted values, so editing one makes earlier saved choices
     * unmatched, and they then read back as Medium.
     */
    override fun toString(): String {
        return when (this) {
            Low -> "Low (300m/1000ft)"
            Medium -> "Medium (200m/650ft)"
            High -> "High (100m/350ft)"
        }
    }

    fun toLocalizedString(): String {
        return when (this) {
            Low -> getHApplication().getString(R.string.low_300m_1000ft)
            Medium -> getHApplication().getString(R.string.medium_200m_650ft)
            High -> getHApplication().getString(R.string.high_100m_350ft)
        }
    }

    fun toMeters(): Int {
        return when (this) {
            Low -> 300
            Medium -> 200
            High -> 100
        }
    }

    /**
     * Writes the argument, not the receiver; setPreference passes the same value as both.
     */
    fun save(sensitivity: OffRouteSensitivity, application: Application = getHApplication()) {
        val sharedPref = application.getSharedPreferences()
        with(sharedPref.edit()) {
            putString("OffRouteSensitivity", sensitivity.toString())
            apply()
        }
    }

    companion object {
        fun preference(application: Application = getHApplication()): OffRouteSensitivity {
            val sharedPref = application.getSharedPreferences()
            val storedValue = sharedPref.getString("OffRouteSensitivity", null)

            return entries.find { it.toString() == storedValue } ?: Medium
        }

        fun setPreference(preference: OffRouteSensitivity, application: Application = getHApplication()) {
            preference.save(preference, application)
        }
    }
}
