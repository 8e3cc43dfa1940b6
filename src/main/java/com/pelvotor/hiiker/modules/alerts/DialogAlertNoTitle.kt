/*
 * Shows only a message and an OK button in a full-screen dialog with a transparent window
 * background. Tapping OK simply dismisses the dialog and notifies no delegate.
 */
package com.pelvotor.hiiker.modules.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.pelvotor.hiiker.databinding.DialogAlertNoTitleBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

/**
 * message is read once in onCreate, so changing it after the dialog is first shown does not update
 * the displayed text.
 */
class DialogAlertNoTitle(context: Context,
                  var message: String): Dialog(context) {
    private lateinit var binding: DialogAlertNoTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertNoTitleBinding.inflate(layoutInflater)

        this.setContentView(binding.root)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // No title view is filled here, unlike DialogAlert.
        binding.textview.text = message

        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonOk.clickWithDebounce {
            dismiss()
        }
    }
}
