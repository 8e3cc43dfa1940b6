/*
 * Sends the signed-in user's ID and the viewed trail to Firebase Crashlytics and Analytics, so
 * crash reports and events can be linked to them. setUserIdentifiers does nothing when no user is
 * signed in.
 */
package com.pelvotor.hiiker.common.service

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.hApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Service for tracking analytics
 */
object TrackingService {

    /**
     * Set user identifiers for analytics and crash reporting
     *
     * @param context Context
     */
    fun setUserIdentifiers(context: Context) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        currentUser?.let { user ->
            FirebaseCrashlytics.getInstance().setUserId(user.uid)
            FirebaseAnalytics.getInstance(context).setUserId(user.uid)
        }
    }

    /**
     * Set crash reporting keys for the viewed trail
     *
     * @param trail [GetTrailQuery.TrailByUrl]
     */
    fun trailViewed(trail: GetTrailQuery.TrailByUrl) {
        // Keys are set on a new Default-dispatcher scope, which keeps the shared-preferences read
        // off the caller's thread. The job is not kept, so it cannot be cancelled.
        CoroutineScope(Dispatchers.Default).launch {
            FirebaseCrashlytics.getInstance().setCustomKey("trail", trail.id)
            // If no environment is stored, the key is set to "Production".
            FirebaseCrashlytics.getInstance().setCustomKey("Environment",
                getSharedPreferences(hApplication).getString("Environments", "Production").toString())
        }
    }

}
