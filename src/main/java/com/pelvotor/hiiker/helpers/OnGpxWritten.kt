package com.pelvotor.hiiker.helpers

import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.extensions.hideLoading
import java.lang.ref.WeakReference

/**
 * Nothing happens once the fragment has been collected.
 */
internal fun onGpxWritten(fragment: WeakReference<Fragment>) {
  // The export started with the loading dialog up (the screen shows it before the file picker);
  // the file is written, so it is taken down.
  fragment.get()?.hideLoading()
}
