/*
 * Tags crash and analytics reports with the signed-in user's id, and tags crash reports with the
 * viewed trail's id and the selected environment name so that reports can be matched to a user and
 * a trail.
 */
package com.pelvotor.hiiker.common.service

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

object FirebaseIdentifiersService {

    fun setUserIdentifiers(context: Context) {
        // When no user is signed in, nothing is set or cleared.
        FirebaseAuth.getInstance().currentUser?.let { user ->
            FirebaseCrashlytics.getInstance().setUserId(user.uid)
            FirebaseAnalytics.getInstance(context).setUserId(user.uid)
        }
    }

    fun trailViewed(trail: GetTrailQuery.TrailByUrl) {
        FirebaseCrashlytics.getInstance().setCustomKey("trail", trail.id)
        FirebaseCrashlytics.getInstance().setCustomKey("Environment",
            hApplication.getSharedPreferences().getString(
                "Environments",
                "Production"
            ).toString()
        )
    }
}
