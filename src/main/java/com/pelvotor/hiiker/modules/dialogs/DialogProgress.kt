/*
 * Shows a determinate 0 to 100 bar with a percent label while a file downloads. The caller pushes
 * values through updateProgress and learns of cancellation through onCancel. Back and outside taps
 * do not close it, so Cancel is the user's only way out.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogProgressBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

/**
 * Full-screen download dialog: a bar and the percent done. Cancel closes it and calls onCancel;
 * a tap outside does nothing.
 */
class DialogProgress(context: Context, private val onCancel: () -> Unit) : Dialog(context) {

    /**
     * Created in onCreate, so updateProgress must only be called once the dialog has been shown.
     */
    private lateinit var binding: DialogProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        binding.textviewLoading?.setText(R.string.downloading_file)
        binding.buttonCancel.setText(R.string.cancel)
        binding.progressBar.isIndeterminate = false
        binding.progressBar.max = 100
        // Starts the bar and the label at 0% rather than at the layout's own values.
        updateProgress(0)
        binding.buttonCancel.clickWithDebounce {
            // The dialog closes before onCancel runs, so the callback finds it already dismissed.
            dismiss()
            onCancel()
        }
    }

    /**
     * Progress is on a 0 to 100 scale.
     */
    fun updateProgress(progress: Int) {
        // The value is passed straight through, so 45 shows a bar at 45 of 100 and the text "45%".
        binding.progressBar.progress = progress
        binding.textviewPercentage.text = "$progress%"
    }
}
