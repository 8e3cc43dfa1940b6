/*
 * Shows a full-screen dialog with a transparent window background, a title, a message and one OK
 * button whose colours come from resource ids. Tapping OK closes the dialog and then calls
 * onDismiss on the delegate, which is held weakly and only if it is still alive.
 */
package com.pelvotor.hiiker.modules.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogAlertOneOptionBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * buttonColor and buttonTextColor are color resource ids, not colour values, and are resolved in
 * onCreate. title falls back to the download-limit text when the caller omits it.
 */
class DialogAlert(context: Context,
                  var title: String = "Download limit exceeded",
                  var message: String,
                  var delegate: WeakReference<DialogAlertDelegate>? = null,
                  private val buttonColor: Int = R.color.block_yellow,
                  private val buttonTextColor: Int = R.color.black): Dialog(context) {
    private lateinit var binding: DialogAlertOneOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertOneOptionBinding.inflate(layoutInflater)

        this.setContentView(binding.root)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.buttonOk.setBackgroundColor(context.resources.getColor(buttonColor, null))
        binding.buttonOk.setTextColor(context.resources.getColor(buttonTextColor, null))
        binding.textviewTitle.text = title
        binding.textview.text = message

        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonOk.clickWithDebounce {
            dismiss()
            // Runs after dismiss. A null delegate or a cleared reference skips the callback
            // without error.
            delegate?.get()?.onDismiss()
        }
    }
}
