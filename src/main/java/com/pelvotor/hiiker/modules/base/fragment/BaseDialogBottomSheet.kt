/*
 * Bottom-sheet base fragment that reports a screen view in onCreate and, when isAnalytical is set,
 * the seconds from onCreateDialog to onDestroyView. Mixpanel also receives a content id taken from
 * the arguments. onCreate precedes onCreateDialog in the fragment lifecycle, so the view event
 * goes out before the timing starts.
 */
package com.pelvotor.hiiker.modules.base.fragment

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import java.util.Date

open class BaseDialogBottomSheet(): BottomSheetDialogFragment() {
    private var startTime: Date? = null
    var isAnalytical = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        startTime = Date()

        return super.onCreateDialog(savedInstanceState);
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val methodStartTime = Date().time
        // Time on screen in seconds
        val duration = (methodStartTime - startTime!!.time) / 1000

        if (isAnalytical) {
            MixpanelHelper.trackScreenTime(this.javaClass.simpleName, duration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenName = this.javaClass.simpleName
        UAirship.shared().analytics.trackScreen(screenName)
        val event = CustomEvent.Builder("screen_view")
            .addProperty("screen_name", screenName)
            .build();
        event.track();

        if (isAnalytical) {
            // The "id" argument wins; "slug" is read only when "id" is absent or there are no
            // arguments.
            MixpanelHelper.trackScreenViewed(this.javaClass.simpleName, arguments?.getString("id") ?: arguments?.getString("slug"))
        }
    }
}
