/*
 * Asks a two-choice question in a full-screen dialog, with caller-supplied texts for a red
 * positive button and a grey negative button. Each tap calls the matching delegate method first
 * and then dismisses the dialog. The delegate is a required strong reference, unlike the weak
 * delegates elsewhere in this package.
 */
package com.pelvotor.hiiker.modules.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.pelvotor.hiiker.databinding.DialogAlertOptionsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

class DialogAlertOptions(context: Context,
                         var message: String,
                         private val redButtonText: String,
                         private val greyButtonText: String,
                         var delegate: DialogAlertOptionsDelegate): Dialog(context) {
    private lateinit var binding: DialogAlertOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertOptionsBinding.inflate(layoutInflater)

        this.setContentView(binding.root)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.textview.text = message
        // The pairing of labels to actions is fixed: the red text labels the positive action and
        // the grey text labels the negative one.
        binding.buttonNegative.text = greyButtonText
        binding.buttonPositive.text = redButtonText

        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonNegative.clickWithDebounce {
            // The delegate runs before dismiss, so it acts while the dialog is still showing.
            delegate.negativeClicked()
            dismiss()
        }
        binding.buttonPositive.clickWithDebounce {
            delegate.positiveClicked()
            dismiss()
        }
    }
}
