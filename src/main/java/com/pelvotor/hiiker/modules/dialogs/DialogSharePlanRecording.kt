package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * Shown before sharing something private: only a public plan, recording or profile can be opened
 * from its link, so the user is asked to make it public first. Without a text the plan and
 * recording wording is used.
 */
class DialogSharePlanRecording(
    context: Context,
    var delegate: WeakReference<DialogShareDelegate>,
    var text: String = context.getString(R.string.in_order_to_share_this_route_with_other_hiikers_you_need_to_make_it_publicly_available_so_anyone_can_view_it)
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_share_plan_recording)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A caller's text, such as profile wording, replaces the default plan and recording
        // message here.
        findViewById<TextView>(R.id.textview)!!.text = text
        clickListeners()
    }

    private fun clickListeners() {
        findViewById<Button>(R.id.buttonContinue)!!.clickWithDebounce {
            // Continue only asks the delegate to update privacy, then closes; with a collected
            // delegate nothing changes.
            this.delegate.get()?.updatePrivacy()
            this.dismiss()
        }
        findViewById<Button>(R.id.buttonCancel)!!.clickWithDebounce {
            // Cancel leaves the privacy as it was.
            this.dismiss()
        }
    }
}
