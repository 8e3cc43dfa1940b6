/*
 * Shows a full-screen subscription help dialog with three tappable views. The OK button closes it.
 * The email text passes its own displayed text to the host fragment's email options. The link text
 * opens a fixed web page through the fragment and then closes the dialog.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.databinding.DialogManageSubscriptionsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.showOptionsForEmail
import com.pelvotor.hiiker.extensions.showWebView

@Keep
class DialogManageSubscriptions(
    context: Context,
    var fragment: Fragment,
): Dialog(context) {

    private lateinit var  binding: DialogManageSubscriptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogManageSubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners(){
        binding.buttonOk.clickWithDebounce {
            dismiss()
        }

        // Unlike the other two handlers, this one leaves the dialog open after showing the email
        // options.
        binding.textViewInfoEmail.clickWithDebounce {
            fragment.showOptionsForEmail(binding.textViewInfoEmail.text.toString())
        }

        binding.textview.clickWithDebounce {
            // The page is opened through the host fragment before dismissing, so the fragment's
            // context handles it.
            fragment.showWebView("https://blog.trailapp.example/2022/09/06/cancelling-your-subscription-on-android/")
            dismiss()
        }
    }
}
