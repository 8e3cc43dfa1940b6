/*
 * Passes a main-trail GPX failure to handleAllErrorsToast, and does nothing once the fragment is
 * collected or has no context.
 */
package com.pelvotor.hiiker.helpers

import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import java.lang.ref.WeakReference

internal fun showGpxError(fragment: WeakReference<Fragment>, t: Throwable) {
  val context = fragment.get()?.context ?: return
  context.handleAllErrorsToast(t)
}
