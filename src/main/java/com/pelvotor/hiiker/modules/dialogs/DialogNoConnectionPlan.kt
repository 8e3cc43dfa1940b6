/*
 * Shows a full-screen notice with a single continue button. Tapping it calls continueClicked on a
 * weakly held DialogNoConnectionPlanDelegate and then dismisses the dialog.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.Keep
import com.pelvotor.hiiker.databinding.DialogNoConnectionPlanBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import java.lang.ref.WeakReference

@Keep
class DialogNoConnectionPlan(
    context: Context,
    var delegate: WeakReference<DialogNoConnectionPlanDelegate>
): BaseDialog(context) {

    private lateinit var binding: DialogNoConnectionPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is requested before setContentView, because Android refuses window features after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogNoConnectionPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the dialog has no window. The layout is stretched to the full screen
        // and the default background is replaced with a transparent one.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners(){
        binding.buttonContinue.clickWithDebounce {
            // A collected delegate yields null here, so the button then only closes the dialog.
            delegate.get()?.continueClicked()
            dismiss()
        }
    }
}
