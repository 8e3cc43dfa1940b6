/*
 * Presents a full-screen dialog with a title, a message and two buttons, and reports the user's
 * choice to a DialogAlertOptionsDelegate. onCreate copies the texts from the constructor values,
 * and the buttons are wired only after the binding exists. Each button calls its delegate method
 * and then dismisses the dialog.
 */
package com.pelvotor.hiiker.modules.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.databinding.DialogAlertOptionsYellowTitleBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

class DialogAlertOptionsGreenTitle(
    context: Context,
    var title: String,
    var message: String,
    private var positiveText: String,
    private var negativeText: String,
    var delegate: DialogAlertOptionsDelegate
) : Dialog(context) {

    private lateinit var binding: DialogAlertOptionsYellowTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertOptionsYellowTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window is stretched to the whole screen and made transparent, so only what the
        // inflated layout paints is visible.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.textviewTitle.text = title
        binding.textview.text = message
        binding.buttonNegative.text = negativeText
        binding.buttonPositive.text = positiveText

        clickListeners()
    }

    private fun clickListeners() {
        // The delegate runs before dismiss, while the dialog is still showing.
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
