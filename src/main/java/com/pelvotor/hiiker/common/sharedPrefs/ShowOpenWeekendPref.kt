package com.pelvotor.hiiker.common.sharedPrefs

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * Whether the open weekend screen may still be shown; it is shown once.
 */
class ShowOpenWeekendPref {

    companion object {

        fun showOpenWeekend(): Boolean {
            // True until saveShouldShowOpenWeekend(false) has been stored, so a fresh install
            // shows the screen.
            return hApplication.getSharedPreferences().getBoolean("ShowOpenWeekendPref", true)
        }

        fun saveShouldShowOpenWeekend(show: Boolean) {
            hApplication.getSharedPreferences().edit()
                .putBoolean("ShowOpenWeekendPref", show).apply()
        }
    }
}
