/*
 * Shows a full-screen login chooser whose three buttons each report a LoginOption to a weakly held
 * delegate and then dismiss the dialog. The dialog is also its own PullDownLayout callback, so
 * finishing a pull-down gesture dismisses it without notifying the delegate. All setup happens in
 * onCreate, which inflates the binding before wiring the pull callback and the click handlers.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.Keep
import com.layout.pulldown.PullDownLayout
import com.pelvotor.hiiker.databinding.DialogLoginOptionsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import com.pelvotor.hiiker.modules.welcome.enums.LoginOption
import java.lang.ref.WeakReference

@Keep
class DialogLoginOptions(
    context: Context,
    var delegate: WeakReference<LoginBottomSheetDialogDelegate>
): BaseDialog(context),
    PullDownLayout.Callback {

    /**
     * Receives the chosen option; each button calls it before the dialog dismisses itself.
     */
    interface LoginBottomSheetDialogDelegate {
        fun loginBottomSheetDialog(loginOption: LoginOption)
    }

    private lateinit var binding: DialogLoginOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoginOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This is registered after inflation so that binding.pullLayout exists.
        binding.pullLayout.setCallback(this)
        clickListeners()
    }

    private fun clickListeners(){
        binding.buttonMail.clickWithDebounce {
            // If the delegate has been garbage collected, get() returns null and the tap only
            // closes the dialog.
            delegate.get()?.loginBottomSheetDialog(LoginOption.Email)
            dismiss()
        }

        binding.buttonApple.clickWithDebounce {
            delegate.get()?.loginBottomSheetDialog(LoginOption.Apple)
            dismiss()
        }

        binding.buttonGoogle.clickWithDebounce {
            delegate.get()?.loginBottomSheetDialog(LoginOption.Google)
            dismiss()
        }
    }

    /**
     * Pull progress, start and cancel are ignored, and only a completed pull acts.
     */
    override fun onPull(progress: Float) {

    }

    override fun onPullCancel() {

    }

    override fun onPullStart() {

    }

    override fun onPullComplete() {
        dismiss()
    }
}
