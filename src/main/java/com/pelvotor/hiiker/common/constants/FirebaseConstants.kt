package com.pelvotor.hiiker.common.constants

import android.app.Application
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments

/**
 * The Firebase project options the app is initialised with, for the chosen environment. No
 * project's real values ship with the sources: these name a local project, which the Firebase
 * stand-ins accept.
 */
class FirebaseConstants {
    /**
     * These are filled only by getFirebaseConstants, which has to run before anything reads them.
     */
    companion object {
        var googleApiKey: String = ""
        var googleAppId: String = ""
        var firebaseDatabaseUrl: String = ""
        var gcmDefaultSenderId: String = ""
        var googleStorageBucket: String = ""
        var projectId: String = ""

        fun getFirebaseConstants(application: Application) {
            // The project id is "local-" plus the lower-cased environment name. The database URL
            // and the storage bucket are built from it, so changing the environment changes all
            // three.
            val project = "local-" + Environments.preference(application).name.lowercase()
            googleApiKey = "local-api-key"
            googleAppId = "1:000000000000:android:0000000000000000"
            firebaseDatabaseUrl = "https://$project.firebaseio.com"
            gcmDefaultSenderId = "000000000000"
            googleStorageBucket = "$project.appspot.com"
            projectId = project
        }
    }
}
