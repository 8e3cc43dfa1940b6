/*
 * Opens an image slider dialog as a child of a weakly held fragment, and does nothing once that
 * fragment is gone or no images are given.
 */
package com.pelvotor.hiiker.helpers

import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.modules.imageSlider.fragment.DialogFragmentImageSlider
import java.lang.ref.WeakReference

object ImageSliderHelper {
    fun showImages(fragment: WeakReference<Fragment>, images: List<String>) {
        val frag = fragment.get()
        if (frag != null && images.isNotEmpty()) {
            DialogFragmentImageSlider.newInstance(ArrayList(images))
                .show(frag.childFragmentManager, "DialogFragmentImageSlider")
        }
    }
}
