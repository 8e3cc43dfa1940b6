/*
 * Dialog-fragment base that records a screen view with Urban Airship on creation and, when
 * isAnalytical is set, sends Mixpanel the view plus the seconds between onViewCreated and
 * onDestroyView. startTime is written only in onViewCreated, so a recreated view restarts the
 * clock.
 */
package com.pelvotor.hiiker.modules.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import java.util.Date

open class BaseDialogFragment: DialogFragment() {
    private var startTime: Date? = null
    var isAnalytical = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Timing starts once the view exists; onDestroyView skips the timing if
        // onViewCreated never ran.
        startTime = Date()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenName = this.javaClass.simpleName
        UAirship.shared().analytics.trackScreen(screenName)
        // Urban Airship records every creation whatever isAnalytical says; only the Mixpanel calls
        // depend on the flag.
        val event = CustomEvent.Builder("screen_view")
            .addProperty("screen_name", screenName)
            .build();
        event.track();

        if (isAnalytical) {
            MixpanelHelper.trackScreenViewed(this.javaClass.simpleName, arguments?.getString("id") ?: arguments?.getString("slug"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val methodStartTime = Date().time
        // Time on screen in seconds
        val duration = (methodStartTime - (startTime ?: return).time) / 1000

        if (isAnalytical) {
            MixpanelHelper.trackScreenTime(this.javaClass.simpleName, duration)
        }

    }
}
