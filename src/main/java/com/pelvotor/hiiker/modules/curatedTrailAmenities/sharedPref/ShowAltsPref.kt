package com.pelvotor.hiiker.modules.curatedTrailAmenities.sharedPref

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * Whether a trail's alternative routes are shown in its stages list; hidden until turned on.
 */
class ShowAltsPref {

    companion object {

        fun showAlts(): Boolean {
            // False when never saved.
            return hApplication.getSharedPreferences().getBoolean("ShowAltsPref", false)
        }

        fun saveShowAltsState(show: Boolean) {
            hApplication.getSharedPreferences().edit()
                .putBoolean("ShowAltsPref", show).apply()
        }
    }
}
