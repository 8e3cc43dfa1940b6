/*
 * Bottom-sheet fragment that collects free-text feedback: submitting non-empty text sends it to a
 * weakly held delegate through onFeedProvided and dismisses the dialog. Each dismissal of the
 * dialog then calls the delegate's onDismiss, so a submit yields onFeedProvided followed by
 * onDismiss.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.pelvotor.hiiker.databinding.DialogFragmentAiFeedbackBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import java.lang.ref.WeakReference

class DialogFragmentAIFeedback : BaseDialogBottomSheet() {

    companion object {
        fun newInstance(delegate: WeakReference<DialogFragmentAIFeedbackDelegate>?): DialogFragmentAIFeedback {
            val dialogFragmentAIFeedback = DialogFragmentAIFeedback()
            // A null argument leaves the lateinit delegate unset; it must be assigned before a
            // submit or a dismissal reads it.
            delegate?.let {
                dialogFragmentAIFeedback.delegate = it
            }
            return dialogFragmentAIFeedback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogFragmentAiFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pan mode shifts the window so the focused feedback field stays visible above the soft
        // keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onViewCreated(view, savedInstanceState)
        clickListeners()
    }

    private fun clickListeners () {
        binding.buttonSubmitFeedback.clickWithDebounce {
            if (binding.editTextFeedback.text.isNotEmpty()) {
                delegate.get()?.onFeedProvided(binding.editTextFeedback.text.toString())
                dismiss()
            }
        }

        dialog?.setOnDismissListener {
            delegate.get()?.onDismiss()
            // This custom listener replaces the fragment's own dismiss handling on the dialog, so
            // the event is forwarded here to DialogFragment.onDismiss.
            this@DialogFragmentAIFeedback.onDismiss(it)
        }
    }

    private lateinit var binding: DialogFragmentAiFeedbackBinding
    lateinit var delegate: WeakReference<DialogFragmentAIFeedbackDelegate>
}
