/*
 * Provides a base DialogFragment that logs a screen view to Firebase Analytics and Urban Airship
 * from onCreate. It reports the time on screen to MixpanelHelper from onDestroyView. The timer
 * starts in onViewCreated, so only dialogs that build a view are timed, and the span runs from
 * view creation to view teardown.
 */
package com.pelvotor.hiiker.modules.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import java.util.Date
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper as MixpanelManager

open class BaseDialogFragment : DialogFragment() {

    /**
     * Null until onViewCreated runs; each later onViewCreated resets it, so a recreated view is
     * timed from its own start.
     */
    private var startTime: Date? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startTime = Date()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).apply {
            Bundle().apply {
                this@BaseDialogFragment::class.java.simpleName.let { screenName ->
                    putString(
                        FirebaseAnalytics.Param.SCREEN_NAME,
                        screenName
                    )
                    putString(
                        FirebaseAnalytics.Param.SCREEN_CLASS,
                        screenName
                    )
                    logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, this)
                }
            }
        }.also {
            // All three events use the runtime subclass name, so a subclass named ShareDialog is
            // logged as ShareDialog, not as BaseDialogFragment.
            UAirship.shared().analytics.trackScreen(this::class.java.simpleName)
            CustomEvent.Builder("screen_view").addProperty(
                "screen_name",
                this::class.java.simpleName
            ).build().track()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val endTime = Date().time
        // Skipped if onViewCreated never ran; the result is truncated to whole seconds.
        val durationInSeconds = (endTime - (startTime ?: return).time) / 1000

        val screenName = this::class.java.simpleName
        MixpanelManager.trackScreenTime(screenName, durationInSeconds)
    }
}
