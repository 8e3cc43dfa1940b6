/*
 * A full-screen transparent dialog that asks the user to allow location access and reports the
 * choice through a weakly held delegate. Deny closes the dialog first and then calls
 * permissionDenied. Allow calls permissionGranted first and then closes the dialog. If the
 * delegate has been collected, either button only closes the dialog.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import com.pelvotor.hiiker.databinding.DialogLocationPermissionsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * delegate is public and mutable, and each tap reads it when the click happens, so a listener set
 * after construction still receives the callback.
 */
class DialogLocationPermissions(context: Context, var delegate: WeakReference<DialogLocationPermissionsDelegate>) : Dialog(context) {

    private lateinit var binding: DialogLocationPermissionsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLocationPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewDeny.clickWithDebounce {
            dismiss()
            delegate.get()?.permissionDenied()
        }
        binding.buttonAllow.clickWithDebounce {
            delegate.get()?.permissionGranted()
            dismiss()
        }
    }
}
