@file:JvmName("DialogLoadingKt")

package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog

// Dismisses only while the dialog is showing and its window is still attached.
fun Dialog.safeDismiss() {
    // Checks the decor view is still attached so dismissing a dialog whose host is gone is
    // skipped.
    if (isShowing && window != null && window!!.decorView != null && window!!.decorView.isAttachedToWindow) {
        dismiss()
    }
}
