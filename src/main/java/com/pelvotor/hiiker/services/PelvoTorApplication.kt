/*
 * Sets up app-wide services as the process starts: Firebase is initialised first, database offline
 * persistence is switched on, Freshchat is configured and analytics is initialised. Freshchat
 * initialisation and the upload of images left in the firebase-upload folder each run on their own
 * Default-dispatcher coroutine, so they may finish in any order, including after onCreate has
 * returned.
 */
package com.pelvotor.hiiker.services

import android.app.Application
import android.content.Context

import app.shared.core.analytics.AnalyticsTracker
import app.shared.core.util.PushTokenListener
import app.shared.core.util.UploadPolicy
import app.shared.core.util.initializeFreshchat

import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.MissingPlace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import l.j.b.m

import java.io.File

class PelvoTorApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        // Must run before any other use of this FirebaseDatabase instance, otherwise the SDK
        // throws; that is why it comes directly after initializeApp.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)

        FirebaseMessaging.c().e()
                .c(PushTokenListener(this))

        val builder = m(this, getString(R.string.default_notification_channel_id))
        builder.o = getColor(R.color.colorPrimary)
        builder.a()

        val freshchatConfig = FreshchatConfig("YOUR_FRESHCHAT_APP_ID",
                "YOUR_FRESHCHAT_APP_KEY")
        freshchatConfig.setDomain("msdk.eu.freshchat.com")
        freshchatConfig.setCameraCaptureEnabled(false)
        freshchatConfig.setGallerySelectionEnabled(false)
        freshchatConfig.setResponseExpectationEnabled(true)
        freshchatConfig.setUserEventsTrackingEnabled(false)

        CoroutineScope(Dispatchers.Default).launch {
            initializeFreshchat(this@PelvoTorApplication, freshchatConfig)
        }
        AnalyticsTracker.initialize(this)
        CoroutineScope(Dispatchers.Default).launch {
            val application: Application = this@PelvoTorApplication
            // Upload image files still waiting in the firebase-upload folder
            if (UploadPolicy.canUpload(application)) {
                // list() returns null when the folder does not exist or cannot be read, which the
                // null check below covers; an empty folder yields an empty array and no uploads.
                val fileNames = File(application.filesDir, "/firebase-upload/public").list()
                if (fileNames != null) {
                    for (fileName in fileNames) {
                        // Files are uploaded one after another, in the order list() returns them,
                        // which is unspecified.
                        MissingPlace.uploadImageFile(File(application.filesDir, "/firebase-upload/public/$fileName"))
                    }
                }
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
