/*
 * Full-screen confirmation dialog that shows a caller-supplied message and discard-button label;
 * Discard notifies a weakly held delegate and then closes, while Cancel only closes.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.databinding.DialogDiscardBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class DialogDiscard(context: Context, var text: String, private var buttonText: String, var delegate: WeakReference<DialogDiscardDelegate>): Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogDiscardBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        // Fills the screen, and the transparent background hides the default frame so only the
        // layout draws.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Read only in onCreate, so later changes to text or buttonText do not reach the views.
        binding.textview.text = this.text
        binding.buttonDiscard.text = this.buttonText
        clickListeners()
    }

    private fun clickListeners () {
        binding.buttonDiscard.clickWithDebounce {
            // The delegate is called before dismiss; a collected delegate is skipped, but the
            // dialog still closes.
            this.delegate.get()?.onDiscardClicked()
            this.dismiss()
        }
        binding.buttonCancel.clickWithDebounce {
            this.dismiss()
        }
    }

    private lateinit var binding: DialogDiscardBinding
}
