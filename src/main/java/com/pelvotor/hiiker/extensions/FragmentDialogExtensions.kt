package com.pelvotor.hiiker.extensions

import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentRecordOptions
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentRecordOptionsDelegate
import java.lang.ref.WeakReference

// The fragment extension that opens the record options, moved here from FragmentExtensionsKt.kt;
// it goes back there once the record options' lists of plans and recordings build.
fun Fragment.showRecordingOptions(delegate: WeakReference<DialogFragmentRecordOptionsDelegate>) {
    DialogFragmentRecordOptions(requireContext(),this, delegate).show()
}
