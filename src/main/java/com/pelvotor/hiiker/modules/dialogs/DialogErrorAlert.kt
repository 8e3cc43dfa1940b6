/*
 * Full-screen alert that shows a caller-supplied message with a single OK button, which only
 * closes it; nothing is reported back to the caller.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.databinding.DialogAlertBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

class DialogErrorAlert(context: Context, var message: String): Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, which is the order Android requires for window
        // features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Set once in onCreate; reassigning message afterwards leaves the shown text unchanged.
        binding.textview.text = message

        clickListeners()
    }

    private fun clickListeners () {
        binding.buttonOk.clickWithDebounce {
            this.dismiss()
        }
    }

    /**
     * Assigned in onCreate before clickListeners reads it.
     */
    private lateinit var binding: DialogAlertBinding
}
