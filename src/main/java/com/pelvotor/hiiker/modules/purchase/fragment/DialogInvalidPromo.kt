/*
 * Shows a full-screen dialog whose text has the support email address recolored. Tapping that text
 * hands the address to the delegate, and the OK button just closes the dialog.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogInvalidPromoBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

class DialogInvalidPromo(
    context: Context,
    var delegate: DialogInvalidPromoCodeDelegate
) : Dialog(context) {

    private lateinit var binding: DialogInvalidPromoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogInvalidPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Filling the window and clearing the background lets the inflated layout draw its own
        // card and backdrop instead of the default dialog frame.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val str = binding.textview.text.toString()
        val spannable = SpannableString(str)

        // The colored range comes from searching the layout's text for the email literal. For
        // example, if the literal starts at offset 30, the span covers 30 up to 51 (end
        // exclusive), since the literal is 21 characters long.
        val startIndex =
            binding.textview.text.indexOf("helpdesk@mail.example")
        val stopIndex = startIndex + "helpdesk@mail.example".length

        val color = context.resources.getColor(R.color.block_yellow, null)

        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            stopIndex,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        binding.textview.text = spannable

        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonOk.clickWithDebounce {
            dismiss()
        }
        // The whole text view is the tap target, not only the colored span; the delegate gets the
        // same literal, then the dialog closes.
        binding.textview.clickWithDebounce {
            delegate.sendEmail("helpdesk@mail.example")
            dismiss()
        }
    }
}
