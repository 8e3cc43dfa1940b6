/*
 * Shows a full-screen dialog with a transparent window background that lets the user either
 * continue the route or turn off off-route notifications. Each button reports the choice through
 * the weakly held delegate and then dismisses the dialog. If the delegate has already been
 * collected, the dialog still closes but no callback runs.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.databinding.DialogGoneOffRouteWarningBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import java.lang.ref.WeakReference

class DialogGoneOffRouteWarning(context: Context, var delegate: WeakReference<DialogOffR0uteDelegate>): BaseDialog(context) {
    private lateinit var binding: DialogGoneOffRouteWarningBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogGoneOffRouteWarningBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stretching the window to match its parent makes the dialog cover the screen instead of
        // wrapping its content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonContinue.clickWithDebounce {
            delegate.get()?.continueRoute()
            dismiss()
        }

        binding.buttonTurnOff.clickWithDebounce {
            delegate.get()?.turnOffNotifications()
            dismiss()
        }
    }
}
