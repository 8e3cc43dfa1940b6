/*
 * Keeps a single boolean in the app's shared preferences under the key "SkippedLoginPref", read
 * and written by two static helpers that share that key.
 */
package com.pelvotor.hiiker.modules.welcome.sharedPrefs

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class SkippedLoginPref {
    companion object {

        fun checkIfSkipped(): Boolean {
            return hApplication.getSharedPreferences().getBoolean("SkippedLoginPref", false)
        }

        /**
         * apply() updates the in-memory value at once and writes to disk later, so checkIfSkipped
         * sees the new value at once; it reads false until something is saved.
         */
        fun saveSkippedState(skipped: Boolean) {
            hApplication
                .getSharedPreferences().edit().putBoolean("SkippedLoginPref", skipped).apply()
        }
    }
}
