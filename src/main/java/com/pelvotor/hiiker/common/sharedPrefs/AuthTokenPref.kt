package com.pelvotor.hiiker.common.sharedPrefs

import android.util.Base64
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.helpers.prettyCurrentTime
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlinx.coroutines.tasks.await

/**
 * The signed-in user's ID token, sent as the Authorization header of every GraphQL request.
 */
class AuthTokenPref {

    companion object {

        /**
         * Null until a token has been saved.
         */
        fun getAuthToken(): String? {
            return hApplication.getSharedPreferences().getString("AuthTokenPref", null)
        }

        fun getAuthTokenUpdatedAt(): String? {
            return hApplication.getSharedPreferences().getString("AuthTokenUpdatedAtTime", null)
        }

        fun saveAuthToken(token: String) {
            hApplication.getSharedPreferences().edit()
                .putString("AuthTokenPref", token).apply()
            hApplication.getSharedPreferences().edit()
                .putString("AuthTokenUpdatedAtTime", prettyCurrentTime()).apply()
        }

        /**
         * Replaces the stored token with one whose expiry has passed, so the next request has to
         * fetch a new one.
         */
        fun setExpiredToken() {
            // The token is shaped like a JWT: unpadded, unwrapped base64url parts joined by dots.
            // The payload's exp of 0 is the epoch, which is always in the past.
            val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            val header = Base64.encodeToString("{\"alg\":\"none\"}".toByteArray(), flags)
            val payload = Base64.encodeToString("{\"exp\":0}".toByteArray(), flags)
            // The third part is not a signature; this token only serves to look expired.
            saveAuthToken("$header.$payload.expired")
        }

        /**
         * Fetches the current user's ID token and stores it; without a signed-in user nothing
         * changes.
         */
        suspend fun updateAuthToken() {
            try {
                // With forceRefresh false, Firebase returns its cached token while it is still
                // valid and fetches a new one only once it has expired.
                val result = FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.await()
                // A null result or a null token leaves the stored token untouched.
                result?.token?.let { saveAuthToken(it) }
            } catch (e: Throwable) {
                Log.e("AuthTokenPref", "updateAuthToken: Throwable", e)
            }
        }
    }
}
