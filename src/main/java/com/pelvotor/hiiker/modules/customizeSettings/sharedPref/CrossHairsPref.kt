package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * Whether the cross hairs are drawn over the centre of the maps; off until turned on.
 */
class CrossHairsPref {

    companion object {

        fun areCrossHairsEnabled(): Boolean {
            // Reads false until saveCrossHairsEnabled has stored a value under this same key.
            return hApplication.getSharedPreferences().getBoolean("CrossHairsPref", false)
        }

        fun saveCrossHairsEnabled(enabled: Boolean) {
            // apply() finishes on disk later, yet the next read already returns the new value.
            hApplication.getSharedPreferences().edit()
                .putBoolean("CrossHairsPref", enabled).apply()
        }
    }
}
