/*
 * Presents cancel, delete-all and manage-downloads buttons in a full-screen dialog with a
 * transparent window background. Every button dismisses the dialog first. The two action buttons
 * then call the matching method on the optional, weakly held delegate, so a null or collected
 * delegate turns them into plain closes.
 */
package com.pelvotor.hiiker.modules.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.pelvotor.hiiker.databinding.DialogAlertManageDownloadsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * The delegate is a var that can be set after construction, because it is read only when a button
 * is tapped.
 */
class DialogAlertManageDownloads(context: Context, var delegate: WeakReference<DialogAlertManageDownloadsDelegate>? = null): Dialog(context) {
    private lateinit var binding: DialogAlertManageDownloadsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertManageDownloadsBinding.inflate(layoutInflater)

        this.setContentView(binding.root)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonCancel.clickWithDebounce {
            dismiss()
        }

        binding.buttonDeleteAll.clickWithDebounce {
            dismiss()
            delegate?.get()?.deleteAllDownloads()
        }

        binding.buttonManageDownloads.clickWithDebounce {
            dismiss()
            delegate?.get()?.manageDownloads()
        }
    }
}
