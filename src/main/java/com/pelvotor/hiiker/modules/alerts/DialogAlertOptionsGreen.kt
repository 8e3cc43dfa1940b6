/*
 * Shows a full-screen dialog with a message and two labelled buttons, and reports the chosen
 * button to a DialogAlertOptionsDelegate. onCreate inflates the layout, sizes the window, fills in
 * the texts and then wires the listeners. Each button notifies the delegate before dismissing.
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

class DialogAlertOptionsGreen(
    context: Context,
    var message: String,
    private val positiveText: String,
    private val negativeText: String,
    var delegate: DialogAlertOptionsDelegate
) : Dialog(context) {
    private lateinit var binding: DialogAlertOptionsYellowBinding

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView, so this call stays ahead of
        // inflating and setting the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertOptionsYellowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // MATCH_PARENT together with a transparent background leaves the inflated layout alone to
        // decide what appears across the screen.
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
            dismiss()
        }
        binding.buttonPositive.clickWithDebounce {
            delegate.positiveClicked()
            dismiss()
        }
    }
}
