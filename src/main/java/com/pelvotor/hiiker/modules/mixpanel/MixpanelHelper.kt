/*
 * Sends analytics events and user-profile properties to Mixpanel, fetching the client with the
 * application context and the environment's token inside each call rather than keeping it. Most
 * methods identify the current Firebase uid and then either track an event or set or increment a
 * people property. Map-interaction tracking is throttled through shared state, lastTrackedTime and
 * trackRunnable, driven by a main-looper Handler. The screen-view methods add an isPro flag when
 * Purchases is configured, sending the event from the customer-info callback.
 */
package com.pelvotor.hiiker.modules.mixpanel

import android.os.Handler
import android.os.Looper
import com.aallam.openai.api.chat.ChatCompletion
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import org.json.JSONObject

object MixpanelHelper {

    /**
     * Bound to the main looper, so delayed map events run on the main thread.
     */
    private val trackHandler = Handler(Looper.getMainLooper())
    /**
     * Pending delayed map event; the previous one is always removed before a new one is posted, so
     * at most one is queued.
     */
    private var trackRunnable: Runnable? = null
    /**
     * Set only when an event actually fires; the initial 0 makes the first call count as stale.
     */
    private var lastTrackedTime = 0L


    fun register(user: FirebaseUser){
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // Ties later events on this instance to the Firebase uid.
        mixpanel.identify(user.uid)
    }

    fun update(user: GetUserQuery.User){
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // Identifies by the user record's firebaseUserId rather than a FirebaseUser.
        mixpanel.identify(user.firebaseUserId)
    }

    fun trackMapInteraction(latitude: Double, longitude: Double, zoom: Double, mapstyle: String) {
        val currentTime = System.currentTimeMillis()

        // Captures this call's arguments; the same values go under both the $-prefixed and the
        // plain lat/lon keys.
        val doTrack = {
            lastTrackedTime = System.currentTimeMillis()
            val properties = mapOf(
                "\$latitude" to latitude,
                "\$longitude" to longitude,
                "lat" to latitude,
                "lon" to longitude,
                "Zoom" to zoom,
                "Map Style" to mapstyle
            )
            val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
            mixpanel.trackMap("Map Style Viewed", properties)
        }

        // First-ever or stale: fire immediately
        if (currentTime - lastTrackedTime > 4 * 60 * 1000) {
            // Cancels any queued event so it doesn't fire again after this immediate send.
            trackRunnable?.let { trackHandler.removeCallbacks(it) }
            doTrack()
            return
        }

        // Within the interval: (re)schedule so latest zoom wins
        trackRunnable?.let { trackHandler.removeCallbacks(it) }
        trackRunnable = Runnable { doTrack() }
        // Example: a send at 0 min, then a call at 1 min queues for 5 min and a call at 3 min
        // replaces it for 7 min; a call at 5 min is over 4 min past the last send, so it fires at
        // once and cancels the queued one.
        trackHandler.postDelayed(trackRunnable!!, 4 * 60 * 1000)
    }

    fun updateAiTokens(chat: ChatCompletion) {
        // A null usage counts as 0 tokens in both the event and the counters.
        val chatProperties = mapOf(
            "inputTokens" to (chat.usage?.promptTokens?:0),
            "outputTokens" to (chat.usage?.completionTokens?:0),
            "model" to chat.model
        )
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // Adds this response's counts to running totals on the people profile.
        mixpanel.people.increment("ai_input_usage", (chat.usage?.promptTokens ?: 0).toDouble())
        mixpanel.people.increment("ai_output_usage", (chat.usage?.completionTokens ?: 0).toDouble())
        mixpanel.trackMap("AI Response", chatProperties)
    }

    fun updateRecordingService(toPrettyString: String) {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // Overwrites the profile value with the given string.
        mixpanel.people.set("selected_recording_service", toPrettyString)
    }
    fun updateRecordingInterval(toPrettyString: String) {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        mixpanel.people.set("selected_recording_interval", toPrettyString)
    }
    fun updateRecordingMinInterval(toPrettyString: String) {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        mixpanel.people.set("selected_recording_min_interval", toPrettyString)
    }
    fun updateRecordingAccuracy(toPrettyString: String) {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        mixpanel.people.set("selected_recording_accuracy", toPrettyString)
    }

    fun trackScreenTime(simpleName: String, durationSeconds: Long, id : String?= null) {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // FirebaseAuth.uid is null when no one is signed in.
        mixpanel.identify(FirebaseAuth.getInstance().uid)
        var props = JSONObject()
        props.apply {
            put("duration", durationSeconds)
            put("screen_name", simpleName)
            // org.json drops the key when the value is null, so content_id is left out when id is
            // null.
            put("content_id", id)

        }
        // When Purchases is configured, the event is sent only from the customer-info callback,
        // after this method has returned.
        if (Purchases.isConfigured) {
            Purchases.sharedInstance.getConfiguredCustomerInfo { info ->
                val finalProps = JSONObject(props.toString())
                finalProps.put("isPro", info.isProPlus())
                mixpanel.track("Screen View End", finalProps)
            }
        }else{
            mixpanel.track("Screen View End", props)
        }
    }


    /**
     * Same flow as trackScreenTime, without a duration and under the "Screen View Start" event.
     */
    fun trackScreenViewed(simpleName: String, id : String?= null) {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        mixpanel.identify(FirebaseAuth.getInstance().uid)
        var props = JSONObject()
        props.apply {
            put("screen_name", simpleName)
            put("content_id", id)
        }
        if (Purchases.isConfigured) {
            Purchases.sharedInstance.getConfiguredCustomerInfo { info ->
                val finalProps = JSONObject(props.toString())
                finalProps.put("isPro", info.isProPlus())
                mixpanel.track("Screen View Start", finalProps)
            }
        }else{
            mixpanel.track("Screen View Start", props)
        }
    }

    fun trackSearchResultTapped(contentId:String, contentType:String, contentName: String) {
        val properties = JSONObject().apply {
            put("content_id", contentId)
            put("content_type", contentType)
            put("content_name", contentName)
        }
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // Identifies after the properties are built and before the track call, so the event
        // carries the current uid.
        mixpanel.identify(FirebaseAuth.getInstance().uid)
        mixpanel.track("Search Result Tapped", properties)
    }

    fun trackLoginSuccess() {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // Identifies first so the event is attributed to the signed-in user.
        mixpanel.identify(FirebaseAuth.getInstance().uid)
        mixpanel.track("Login Success")
    }

    fun trackSignUpSuccess() {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // Identifies first so the event is attributed to the newly signed-up user.
        mixpanel.identify(FirebaseAuth.getInstance().uid)
        mixpanel.track("Sign Up Success")
    }

    fun trackNotificationPermissionGranted() {
        val mixpanel =  MixpanelAPI.getInstance(hApplication, Environments.getMixpanelToken(hApplication), true)
        // Identifies first so the event is attributed to the current uid.
        mixpanel.identify(FirebaseAuth.getInstance().uid)
        mixpanel.track("Notification Permission Accepted")

    }
}
