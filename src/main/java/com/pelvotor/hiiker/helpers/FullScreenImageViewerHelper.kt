/*
 * Builds a full-screen gallery from a fragment. The fragment and its context are resolved first,
 * then the overlay is inflated. The viewer is built with a Glide loader for each page and shown,
 * and only after that is the overlay's close button bound to the viewer that was shown.
 */
package com.pelvotor.hiiker.helpers

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.stfalcon.imageviewer.StfalconImageViewer
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * Shows image URLs full screen, starting with the first one, with the close button of
 * images_overlay. Nothing happens once the fragment has gone.
 */
class FullScreenImageViewerHelper {
    companion object {
        fun showFullScreenImages(fragment: WeakReference<Fragment>, images: List<String>) {
            val currentFragment = fragment.get() ?: return
            val context = currentFragment.context ?: return
            // Declared before the builder so that the close handler below can refer to the viewer
            // that show() returns.
            var imageViewer: StfalconImageViewer<String>? = null
            val overlayView = currentFragment.layoutInflater.inflate(R.layout.images_overlay, null, false)
            // Each URL is loaded by Glide into its page's view, with a placeholder until it
            // arrives.
            imageViewer = StfalconImageViewer.Builder<String>(
                context,
                images,
            ) { view, image ->
                Glide.with(context)
                    .load(image)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view)
            }
                .withOverlayView(overlayView)
                .show()

            overlayView.findViewById<ImageView>(R.id.imageViewClose)!!.clickWithDebounce {
                imageViewer?.close()
            }
        }
    }
}
