/*
 * Provides a base Dialog that reports screen analytics and offers keyboard helpers. onCreate
 * records a start time and logs a screen view to Firebase Analytics and Urban Airship under the
 * runtime subclass name. onDetachedFromWindow later turns the elapsed time into whole seconds and
 * sends it to MixpanelHelper under that same name.
 */
package com.pelvotor.hiiker.modules.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import java.util.Date
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper as MixpanelManager

open class BaseDialog(contextRef: Context) : Dialog(contextRef) {

    /**
     * Set only in onCreate and read in onDetachedFromWindow, so onCreate must run first.
     */
    private var startTime: Date? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        val endTime = Date().time
        // Integer division truncates, so a dialog open for 90,500 ms reports 90 seconds.
        val durationInSeconds = (endTime - startTime!!.time) / 1000
        // Uses the concrete subclass name, so each subclass is tracked separately.
        val screenName = this::class.java.simpleName
        MixpanelManager.trackScreenTime(screenName, durationInSeconds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = Date()
        FirebaseAnalytics.getInstance(context).apply {
            Bundle().apply {
                this@BaseDialog::class.java.simpleName.let { screenName ->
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

    fun hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hides the keyboard for whichever view has focus; the window token is null when nothing
        // is focused.
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    fun showKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_FORCED, 0
        )
    }
}
