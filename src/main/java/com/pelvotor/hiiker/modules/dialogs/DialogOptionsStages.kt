/*
 * Shows a full-screen options menu for one trail path, titled with the path's name, offering
 * print, GPX export and close. Print and export pass the same stored path to a weakly held
 * DialogOptionsStagedDelegate and then dismiss, while close only dismisses.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.databinding.DialogOptionsStagesBinding
import com.pelvotor.hiiker.extensions.capitalized
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class DialogOptionsStages(
    context: Context,
    var stage: GetTrailQuery.Path,
    var delegate: WeakReference<DialogOptionsStagedDelegate>
): Dialog(context) {

    /**
     * This is public and is assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogOptionsStagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogOptionsStagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // decorativeName is used only when it is non-null and non-empty. For example, an empty
        // decorativeName with name "alps" shows "alps" passed through capitalized. If name is also
        // null, the text is set to null.
        binding.textViewStageName.text = if (stage.decorativeName?.isNotEmpty() == true) stage.decorativeName else stage.name?.capitalized()

        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewPrintMap.clickWithDebounce {
            // If the delegate was collected, nothing is printed and the dialog still closes.
            delegate.get()?.printStages(stage)
            dismiss()
        }

        binding.textViewExportGPX.clickWithDebounce {
            delegate.get()?.exportStages(stage)
            dismiss()
        }

        binding.textViewClose.clickWithDebounce {
            dismiss()
        }
    }
}
