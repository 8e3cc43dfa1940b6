package com.pelvotor.hiiker.modules.curatedTrailAmenities.sharedPref

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * Whether a trail's spurs are shown in its stages list; hidden until turned on.
 */
class ShowSpursPref {

    companion object {

        fun showSpurs(): Boolean {
            // False when never saved.
            return hApplication.getSharedPreferences().getBoolean("ShowSpursPref", false)
        }

        fun saveShowSpursState(show: Boolean) {
            hApplication.getSharedPreferences().edit()
                .putBoolean("ShowSpursPref", show).apply()
        }
    }
}
