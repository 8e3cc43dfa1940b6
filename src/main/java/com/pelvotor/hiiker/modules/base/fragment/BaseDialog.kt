/*
 * Base for plain dialogs that record a screen view when created and, when isAnalytical is set, the
 * whole seconds between onCreate and window detachment; it also offers soft-keyboard helpers.
 * onCreate stores startTime and onDetachedFromWindow reads it, so the timing spans those two
 * callbacks. Each report uses the runtime subclass's simple name, so subclasses appear under their
 * own names.
 */
package com.pelvotor.hiiker.modules.base.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import java.util.Date

open class BaseDialog(contextRef: Context): Dialog(contextRef) {
    private var startTime: Date? = null
    var isAnalytical = false

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, a new unattached View stands in so that a non-null view reaches
        // the window-token call.
        var view = getCurrentFocus()
        if (view == null) {
            view = View(context)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles, so if the keyboard is already showing the call hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = Date()

        val screenName = this.javaClass.simpleName
        UAirship.shared().analytics.trackScreen(screenName)
        val event = CustomEvent.Builder("screen_view")
            .addProperty("screen_name", screenName)
            .build();
        event.track();

        // isAnalytical must already be true when onCreate runs; otherwise only Urban Airship
        // records the view and Mixpanel gets nothing.
        if (isAnalytical) {
            MixpanelHelper.trackScreenViewed(this.javaClass.simpleName)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        val methodStartTime = Date().time
        // Time on screen in seconds
        val duration = (methodStartTime - startTime!!.time) / 1000

        if (isAnalytical) {
            MixpanelHelper.trackScreenTime(this.javaClass.simpleName, duration)
        }
    }
}
