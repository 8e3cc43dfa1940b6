/*
 * Asks the user for a map name before printing. It shows a date-based hint and opens the keyboard.
 * The Print button and the keyboard's Done action both send the typed name, or the hint if the
 * field is empty, to the weakly held delegate and then close the dialog. Cancel only hides the
 * keyboard and closes the dialog. onCreate sets the lateinit binding before the helper methods
 * run, because each of them reads it.
 */
package com.pelvotor.hiiker.modules.printMaps.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo

import com.pelvotor.hiiker.databinding.DialogPrintMapsNameBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DialogPrintMapsName(
    context: Context,
    var delegate: WeakReference<DialogPrintMapsNameDelegate>,
    var buttonText: String? = null
) : BaseDialog(context) {

    lateinit var binding: DialogPrintMapsNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPrintMapsNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Makes the dialog fill the window with a transparent background, so only the inflated
        // layout's own views are drawn.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setHint()
        clickListeners()
        setButtonText()
    }

    private fun setButtonText() {
        // When buttonText is null, the Print button keeps its label from the layout.
        buttonText?.let {
            binding.buttonPrint.text = it
        }
    }

    private fun setHint() {
        // The hint is a fixed prefix followed by today's date in day-month-year order, using the
        // device's default locale.
        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val currentDate = formatter.format(Date())
        binding.editTextMapName.hint = "HiiKER Map $currentDate"
        binding.editTextMapName.requestFocus()
        showKeyboard()
    }

    private fun clickListeners() {
        binding.buttonPrint.clickWithDebounce {
            proceedToPrint()
        }

        binding.buttonCancel.clickWithDebounce {
            hideKeyboard()
            dismiss()
        }

        binding.editTextMapName.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                proceedToPrint()
                handled = true
            }
            handled
        }
    }

    private fun proceedToPrint() {
        hideKeyboard()
        // Text made only of spaces is not empty, so it is sent as typed. If the delegate has been
        // garbage collected, the name is dropped, but the dialog still closes.
        if (binding.editTextMapName.text.toString().isEmpty()) {
            delegate.get()?.onPrintMapsName(binding.editTextMapName.hint.toString())
            dismiss()
        } else {
            delegate.get()?.onPrintMapsName(binding.editTextMapName.text.toString())

            dismiss()
        }
    }
}
