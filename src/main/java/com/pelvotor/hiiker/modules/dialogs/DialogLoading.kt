/*
 * A full-screen transparent dialog that plays the bundled loading animation through Glide. It
 * closes when the user taps anywhere on its content.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogLoadingBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

class DialogLoading(context: Context) : Dialog(context) {

    private lateinit var binding: DialogLoadingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Both calls come after setContentView because they use views from the inflated binding.
        setGif()
        setDismiss()
    }

    private fun setDismiss() {
        binding.root.clickWithDebounce {
            dismiss()
        }
    }

    private fun setGif() {
        // Glide.with(context) ties this load to whatever lifecycle the dialog's context carries.
        Glide.with(context).load(R.raw.loading).into(binding.imageView)
    }
}
