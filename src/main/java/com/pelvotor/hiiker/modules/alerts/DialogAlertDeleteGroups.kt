/*
 * Offers two delete choices and a cancel option in a full-screen dialog built on BaseDialog. The
 * two delete buttons only forward to the weakly held delegate and leave the dialog open, so the
 * delegate must dismiss it if needed. Cancel closes the dialog without any callback.
 */
package com.pelvotor.hiiker.modules.alerts

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.pelvotor.hiiker.databinding.DialogAlertDeleteGroupsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import java.lang.ref.WeakReference

class DialogAlertDeleteGroups(context: Context, var delegate: WeakReference<DialogAlertDeleteGroupsDelegate>
): BaseDialog(context) {
    private lateinit var binding: DialogAlertDeleteGroupsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertDeleteGroupsBinding.inflate(layoutInflater)

        this.setContentView(binding.root)
        // MATCH_PARENT makes the window fill the screen, and the transparent background leaves
        // only the inflated layout visible.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonDeleteGroup.clickWithDebounce {
            // If the delegate has been garbage collected, get() yields null and the tap does
            // nothing.
            delegate.get()?.deleteGroup()
        }

        binding.buttonDeleteGroupsWaypoints.clickWithDebounce {
            delegate.get()?.deleteGroupAndWaypoints()
        }

        binding.textViewCancel.clickWithDebounce {
            dismiss()
        }
    }
}
