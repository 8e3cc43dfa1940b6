package com.pelvotor.hiiker.helpers

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.stfalcon.imageviewer.StfalconImageViewer
import java.lang.ref.WeakReference

/**
 * Shows image URLs full screen, paged in the order given (callers put the tapped one first), with
 * the close overlay.
 */
object FullScreenImageViewerHelper {

    fun showFullScreenImages(fragment: WeakReference<Fragment>, images: List<String>) {
        // The fragment is held weakly, so it may already be gone; nothing is shown then.
        val frag = fragment.get() ?: return
        val context = frag.context ?: return

        val overlayView = frag.layoutInflater.inflate(R.layout.images_overlay, null, false)
        val viewer = StfalconImageViewer.Builder<String>(context, images) { view, image ->
            Glide.with(context)
                .load(image)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view)
        }
            .withOverlayView(overlayView)
            .show()

        // The overlay is the viewer's own view, so its close button is wired after show() returns
        // the viewer.
        overlayView.findViewById<ImageView>(R.id.imageViewClose)!!.clickWithDebounce {
            viewer.close()
        }
    }
}
