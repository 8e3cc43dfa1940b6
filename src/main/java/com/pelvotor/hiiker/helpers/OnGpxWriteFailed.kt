package com.pelvotor.hiiker.helpers

import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import java.lang.ref.WeakReference

internal fun onGpxWriteFailed(fragment: WeakReference<Fragment>, t: Throwable) {
  // The loading dialog comes down and the write error is shown; a fragment without a context
  // shows nothing.
  val activeFragment = fragment.get() ?: return
  // The dialog is hidden even without a context; only the toast needs one.
  activeFragment.hideLoading()
  activeFragment.context?.handleAllErrorsToast(t)
}
