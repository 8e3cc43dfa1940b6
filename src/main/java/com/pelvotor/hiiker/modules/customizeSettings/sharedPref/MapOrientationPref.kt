/*
 * Reads and writes one boolean in the app-wide shared preferences under "MapOrientationPref"
 * through the global hApplication. It reads false when nothing has been saved.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import androidx.core.content.edit
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class MapOrientationPref {
    companion object {
        fun isMapOrientationNorth(): Boolean {
            return hApplication.sharedPreferences.getBoolean("MapOrientationPref", false)
        }

        fun setMapOrientationToNorth(value: Boolean) {
            hApplication.sharedPreferences.edit {
                this.putBoolean("MapOrientationPref", value)
            }
        }
    }
}
