/*
 * Defines three location icon sizes, each with a localized label, a size factor and a scale
 * factor, and stores the selected size by its enum name in shared preferences.
 */
package com.pelvotor.hiiker.modules.coordsBar.sharedPref

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences

enum class MapLocationIconSizePref {
    Small,
    Medium,
    Large;

    fun toPrettyString(application: Application): String {
        return when (this) {
            Small -> application.getString(R.string.small_default)
            Medium -> application.getString(R.string.medium)
            Large -> application.getString(R.string.large)
        }
    }

    companion object {
        /**
         * Falls back to Small when the key is unset; valueOf throws IllegalArgumentException if
         * the stored text is not a constant name.
         */
        fun preference(application: Application): MapLocationIconSizePref {
            return application.getSharedPreferences().getString(
                "MapLocationIconSizePref", Small.name
            )?.let { MapLocationIconSizePref.valueOf(it) } ?: Small
        }

        fun setPreference(application: Application, preference: MapLocationIconSizePref) {
            val editor = application.getSharedPreferences().edit()
            editor.putString("MapLocationIconSizePref", preference.name)
            editor.apply()
        }
    }

    /**
     * Both factors rise by 0.2 per step, so Medium gives a size of 0.7 and a scale of 0.9.
     */
    fun getIconSize(): Double {
        return when (this) {
            Small -> 0.5
            Medium -> 0.7
            Large -> 0.9
        }
    }

    fun getIconScale(): Double {
        return when (this) {
            Small -> 0.7
            Medium -> 0.9
            Large -> 1.1
        }
    }
}
