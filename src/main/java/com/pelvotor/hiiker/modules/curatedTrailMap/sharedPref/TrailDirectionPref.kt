/*
 * Remembers per trail whether its direction is reversed, as a boolean in the app's shared
 * preferences.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.sharedPref

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class TrailDirectionPref {
    companion object {
        fun saveDirectionForTrail(trailId: String, reversed: Boolean) {
            hApplication.getSharedPreferences()
                    .edit()
                    .putBoolean("$trailId-direction", reversed)
                    .apply()
        }

        fun getTrailDirectionForTrail(trailId: String): Boolean {
            // Returns false, meaning not reversed, when nothing was saved for this trail.
            return hApplication.getSharedPreferences().getBoolean("$trailId-direction", false);
        }
    }
}
