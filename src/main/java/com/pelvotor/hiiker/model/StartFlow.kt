/*
 * Decides how the app should start: a signed-out user gets the sign-in flow, and a signed-in user
 * without a connection gets the download flow. Only when both checks pass are launch values read
 * from the intent and pin. Each early exit returns empty launch data with just startFlow set.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Intent
import app.core.data.services.AppServices
import com.google.firebase.auth.FirebaseAuth

class StartFlow {

    companion object {
        suspend fun getHiikerLaunchData(intent: Intent, application: Application, pin: String? = null) : HiikerLaunchData {
            val user = FirebaseAuth.getInstance().currentUser
            if (user == null) {
                return HiikerLaunchData.empty().apply { startFlow = HiikerLaunch.SigninRequired.toString() }
            }

            if (AppServices.getInstance(application).internetConnected(false) == false) {
                return HiikerLaunchData.empty().apply { startFlow = HiikerLaunch.DownloadRequired.toString() }
            }

            return HiikerLaunchData.checkForLaunchValues(intent, application, pin)
        }
    }
}
