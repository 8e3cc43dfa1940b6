/*
 * Presents a full-screen dialog with a message and two buttons, and passes the user's choice to a
 * DialogAlertOptionsDelegate. onCreate inflates the layout, sets the texts and wires the buttons.
 * A press calls negativeClicked or positiveClicked and then dismisses the dialog.
 */
package com.pelvotor.hiiker.modules.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.databinding.DialogAlertOptionsYellowBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

class DialogAlertOptionsYellow(
    context: Context,
    var message: String,
    private var positiveText: String,
    private var negativeText: String,
    var delegate: DialogAlertOptionsDelegate
) : Dialog(context) {

    private lateinit var binding: DialogAlertOptionsYellowBinding

    /**
     * Fields changed after onCreate are not shown, since the texts are copied into the views only
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertOptionsYellowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This fills the screen, and the transparent background leaves any area the layout does
        // not paint see-through.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.textview.text = message
        binding.buttonNegative.text = negativeText
        binding.buttonPositive.text = positiveText

        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonNegative.clickWithDebounce {
            delegate.negativeClicked()
            this.dismiss()
        }

        binding.buttonPositive.clickWithDebounce {
            delegate.positiveClicked()
            this.dismiss()
        }
    }
}
