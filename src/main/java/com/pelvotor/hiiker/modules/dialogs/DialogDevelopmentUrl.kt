/*
 * Full-screen dialog with a URL field prefilled by a fixed address; OK with non-empty text hands
 * the text to a weakly held delegate and closes, while empty text leaves it open.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.databinding.DialogDevelopmentUrlBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class DialogDevelopmentUrl(context: Context, var delegate: WeakReference<DialogDevelopmentUrlDelegate>): Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView, because Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogDevelopmentUrlBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.editTextUrl.setText("https://dev-server.example")

        clickListeners()
    }

    private fun clickListeners () {
        binding.buttonOk.clickWithDebounce {
            if (binding.editTextUrl.text.isNotEmpty()) {
                // If the delegate has been garbage-collected, get() returns null, so the URL is
                // dropped but the dialog still closes.
                this.delegate.get()?.setDevelopmentUrl(binding.editTextUrl.text.toString())
                this.dismiss()
            }
        }
    }

    /**
     * Assigned in onCreate; touching it before then throws.
     */
    private lateinit var binding: DialogDevelopmentUrlBinding
}
