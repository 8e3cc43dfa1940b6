/*
 * Provides a base bottom sheet that logs a screen view to Firebase Analytics and Urban Airship in
 * onCreate. It then sends the time on screen, in whole seconds, to MixpanelHelper in
 * onDestroyView. The timer starts in onCreateDialog, which runs after onCreate, so the span runs
 * from dialog creation to view teardown.
 */
package com.pelvotor.hiiker.modules.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import java.util.Date
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper as MixpanelManager

open class BaseDialogBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateDialog and read with !! in onDestroyView, so it relies on onCreateDialog
     * having run first.
     */
    private var startTime: Date? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        startTime = Date()
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val endTime = Date().time
        // Truncated to whole seconds, so 4,999 ms becomes 4.
        val durationInSeconds = (endTime - startTime!!.time) / 1000

        val screenName = this::class.java.simpleName
        MixpanelManager.trackScreenTime(screenName, durationInSeconds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses requireContext, so this runs only while the fragment is attached.
        FirebaseAnalytics.getInstance(requireContext()).apply {
            Bundle().apply {
                this@BaseDialogBottomSheet::class.java.simpleName.let { screenName ->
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
            UAirship.shared().analytics.trackScreen(this::class.java.simpleName)
            CustomEvent.Builder("screen_view").addProperty(
                "screen_name",
                this::class.java.simpleName
            ).build().track()
        }
    }
}
