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
import java.lang.ref.WeakReference

/**
 * Asks before the account is deleted, telling that its saved data goes with it. The delegate is
 * weak, so the delete callback is skipped if the caller was collected.
 */
class DialogDeleteAccount(context: Context, var delegate: WeakReference<DialogDeleteAccountDelegate>) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, as the platform requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_delete_account)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners() {
        findViewById<Button>(R.id.buttonDelete)!!.clickWithDebounce {
            // The callback runs before dismiss, so the delegate acts while the dialog is still
            // shown.
            this.delegate.get()?.onDeleteClicked()
            this.dismiss()
        }
        findViewById<Button>(R.id.buttonCancel)!!.clickWithDebounce {
            // Cancel tells the delegate nothing.
            this.dismiss()
        }
    }
}
