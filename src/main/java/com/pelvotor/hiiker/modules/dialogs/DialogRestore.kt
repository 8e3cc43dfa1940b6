/*
 * A two-button confirmation. Its restore button closes the dialog and then calls onDismiss on a
 * directly held DialogAlertDelegate, from which the caller runs the restore.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.alerts.DialogAlertDelegate

/**
 * Offers to restore earlier purchases; the caller does the restoring when the restore button is
 * tapped. Cancel closes it without a callback.
 */
class DialogRestore(context: Context, var delegate: DialogAlertDelegate) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_restore)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners() {
        // Dismissing first means the dialog is already gone when the delegate starts its work.
        findViewById<Button>(R.id.buttonRestore)!!.clickWithDebounce {
            this.dismiss()
            // The delegate is held directly, not through a weak reference, so this call is made on
            // every restore tap.
            this.delegate.onDismiss()
        }
        // Closes without any callback, so the caller is never told of a cancel.
        findViewById<Button>(R.id.buttonCancel)!!.clickWithDebounce {
            this.dismiss()
        }
    }
}
