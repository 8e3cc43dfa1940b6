/*
 * Presents a full-screen dialog with a message and two buttons, and reports the user's choice to a
 * DialogAlertOptionsDelegate. onCreate fills in the texts from the constructor values and then
 * wires the buttons. Either button calls its delegate method and then dismisses the dialog.
 */
package com.pelvotor.hiiker.modules.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.databinding.DialogAlertOptionsYellowCenterBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

/**
 * The texts are read only in onCreate, so changing them after the dialog is first created does not
 * update the views.
 */
class DialogAlertOptionsGreenCenter(
    context: Context,
    var message: String,
    var positiveText: String,
    var negativeText: String,
    var delegate: DialogAlertOptionsDelegate
) : Dialog(context) {

    private lateinit var binding: DialogAlertOptionsYellowCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertOptionsYellowCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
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
