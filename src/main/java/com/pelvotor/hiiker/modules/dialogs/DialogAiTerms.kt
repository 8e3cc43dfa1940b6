package com.pelvotor.hiiker.modules.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.Keep
import com.pelvotor.hiiker.databinding.DialogAiTermsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import java.lang.ref.WeakReference

/**
 * This shows the terms of the AI chat before its first use. Understanding accepts them, back
 * leaves them unaccepted; either way the dialog closes. The delegate is held weakly so the dialog
 * does not keep its owner alive.
 */
@Keep
class DialogAiTerms(
    context: Context,
    var aiTermsCallback: WeakReference<DialogAiTermsDelegate>
): BaseDialog(context) {

    private lateinit var binding: DialogAiTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView; the platform throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAiTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Full-screen with a transparent background, so only the layout's own views are seen.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonUnderstand.clickWithDebounce {
            // get() is null once the delegate is collected; the dialog still closes.
            aiTermsCallback.get()?.aiTermsAccepted()
            dismiss()
        }
        binding.buttonBack.clickWithDebounce {
            // This is the dialog's back button, not the system back key; either button closes the
            // dialog after the callback.
            aiTermsCallback.get()?.backPressed()
            dismiss()
        }
    }
}
