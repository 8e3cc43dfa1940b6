/*
 * Keeps the latest App Check token in shared preferences along with a readable time of its last
 * update. updateAppCheckToken fetches a fresh token from Firebase and stores it through
 * saveAppCheckToken. getAppCheckToken reads it back and gives an empty string when no token has
 * been stored yet.
 */
package com.pelvotor.hiiker.common.sharedPrefs

import android.util.Log
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.appcheck.FirebaseAppCheck
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.helpers.prettyCurrentTime
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlinx.coroutines.tasks.await

class AppCheckTokenPref {

    companion object {

        fun getAppCheckToken(): String? {

            return hApplication.getSharedPreferences().getString(
                "AppCheckTokenPref",
                ""
            )
        }

        fun saveAppCheckToken(token: String) {
            // The token and its timestamp are written with two separate apply calls, and each
            // write is asynchronous.
            hApplication.getSharedPreferences().edit()
                .putString("AppCheckTokenPref", token).apply()
            hApplication.getSharedPreferences().edit()
                .putString("AppCheckTokenUpdatedAtTime", prettyCurrentTime()).apply()
        }

        suspend fun updateAppCheckToken() {
            try {
                // Passing true asks for a refreshed token. On any failure the error is only logged
                // and the stored token stays as it was.
                val result = FirebaseAppCheck.getInstance().getAppCheckToken(true).await()
                result.token.apply {
                    saveAppCheckToken(this)
                }
            } catch (e: FirebaseNetworkException) {
                Log.e("AppCheckTokenPref", "updateAppCheckToken: FirebaseNetworkException", e)
            } catch (e: Throwable) {
                Log.e("AppCheckTokenPref", "updateAppCheckToken: Throwable", e)
            }

        }

    }
}
