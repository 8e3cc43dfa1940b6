package com.pelvotor.hiiker.modules.mapStyles.sharedPref

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * The server's id of the signed-in user and the token it issued for the user's own map tiles
 * (planned, recorded and completed trails overlays), as read with the user.
 */
class UserIdJWTPref {
    companion object {

        /**
         * Both read null until saved. Values are written with apply, so a read right after a save
         * already returns the new value.
         */
        val userId: String?
            get() = hApplication.getSharedPreferences().getString("UserIdPref", null)

        val userJWT: String?
            get() = hApplication.getSharedPreferences().getString("UserJWTPref", null)

        fun saveUserId(id: String) {
            hApplication.getSharedPreferences().edit().putString("UserIdPref", id).apply()
        }

        fun saveUserJWT(jwt: String) {
            hApplication.getSharedPreferences().edit().putString("UserJWTPref", jwt).apply()
        }
    }
}
