package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.TrailVisibility
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * Lets the user choose who can see a trail, plan, recording or waypoint. The option whose pretty
 * string equals currentVisibility starts checked; a tap reports the chosen option's pretty string
 * and closes the dialog. The delegate is weak, so nothing is reported once the caller is gone.
 */
class DialogSetVisibility(
    context: Context,
    var currentVisibility: String,
    var delegate: WeakReference<DialogSetVisibilityDelegate>
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_set_visibility)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOptions()
    }

    private fun setOptions() {
        // Only these two values get a button; any other TrailVisibility value would show no
        // option.
        val options = mapOf(
            TrailVisibility.OnlyYou to findViewById<RadioButton>(R.id.radioButtonOnlyYou)!!,
            TrailVisibility.Everyone to findViewById<RadioButton>(R.id.radioButtonEveryone)!!
        )
        for ((visibility, button) in options) {
            // Labels come from the pretty string too, so the label and the comparison below always
            // agree.
            button.text = visibility.toPrettyString()
            // Compared by pretty string because currentVisibility arrives as text; if nothing
            // matches, no option starts checked.
            button.isChecked = visibility.toPrettyString() == currentVisibility
            button.clickWithDebounce {
                // Reports the pretty string, the same form currentVisibility takes.
                this.delegate.get()?.visibilityChanged(visibility.toPrettyString())
                this.dismiss()
            }
        }
    }
}
