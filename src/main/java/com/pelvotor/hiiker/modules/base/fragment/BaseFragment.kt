/*
 * Base fragment that reports Mixpanel views and view lifetimes while isAnalytical holds, which
 * defaults to true here, and records an Urban Airship screen on every resume. The content id comes
 * from the "id" argument, else "slug". onViewCreated sets startTime and onDestroyView turns it
 * into whole seconds, so a fragment whose view is destroyed and rebuilt reports each view's
 * lifetime separately. addAnalyticsEvent logs a Firebase screen view on demand.
 */
package com.pelvotor.hiiker.modules.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import java.util.Date

open class BaseFragment : Fragment() {
    private var startTime: Date? = null
    /**
     * Kotlin names this property's setter setAnalytical, which would clash with the explicit
     * method below; renaming it to setIsAnalytical lets both exist.
     */
    @set:JvmName("setIsAnalytical")
    var isAnalytical = true

    // The screens switch analytics with setAnalytical(...).
    fun setAnalytical(analytical: Boolean) {
        isAnalytical = analytical
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isAnalytical) {
            MixpanelHelper.trackScreenViewed(this.javaClass.simpleName, arguments?.getString("id") ?: arguments?.getString("slug"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startTime = Date()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val methodStartTime = Date().time
        // Time on screen in seconds
        val duration = (methodStartTime - startTime!!.time) / 1000

        if (isAnalytical) {
            MixpanelHelper.trackScreenTime(this.javaClass.simpleName, duration, arguments?.getString("id") ?: arguments?.getString("slug"))
        }
    }

    override fun onResume() {
        super.onResume()

        val screenName = this.javaClass.simpleName
        UAirship.shared().analytics.trackScreen(screenName)
        val event = CustomEvent.Builder("screen_view")
                .addProperty("screen_name", screenName)
                .addProperty("content_id", arguments?.getString("id") ?: arguments?.getString("slug") ?: " ")
                .build();
        event.track();
    }

    // Firebase Analytics
    fun addAnalyticsEvent(eventName: String) {
        // requireContext throws when the fragment is not attached, so call this only while it is
        // attached.
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this.requireContext())
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, eventName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, eventName)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
