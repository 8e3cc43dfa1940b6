// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry here serves:
// a full-screen dialog that pages through images (loaded by the app's ImageLoader), with an
// optional overlay view on top. It fades in; the view it opens from is kept but not animated.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    private val root = FrameLayout(builder.context)

    init {
        val pager = ViewPager2(builder.context)
        pager.adapter = ImagesAdapter(builder.images, builder.imageLoader)
        pager.setCurrentItem(builder.startPosition.coerceIn(0, maxOf(0, builder.images.size - 1)), false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                builder.imageChangeListener?.onImageChange(position)
            }
        })
        root.setBackgroundColor(Color.BLACK)
        root.addView(pager, FrameLayout.LayoutParams(MATCH, MATCH))
        builder.overlayView?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            root.addView(overlay, FrameLayout.LayoutParams(MATCH, MATCH))
        }
        dialog.setContentView(root)
        dialog.setOnDismissListener { builder.dismissListener?.onDismiss() }
    }

    /** Opens the viewer, fading it in when [animate] is set. */
    fun show(animate: Boolean = true) {
        if (animate) {
            root.alpha = 0f
            root.animate().alpha(1f).setDuration(200L).start()
        }
        dialog.show()
    }

    /** Closes the viewer; the dismiss listener is told. */
    fun close() {
        dialog.dismiss()
    }

    class Builder<T>(
        internal val context: Context,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>
    ) {
        internal var startPosition = 0
        internal var overlayView: View? = null
        internal var transitionView: ImageView? = null
        internal var dismissListener: OnDismissListener? = null
        internal var imageChangeListener: OnImageChangeListener? = null

        /** The image shown first. */
        fun withStartPosition(position: Int): Builder<T> = apply { startPosition = position }

        /** A view laid over the images (for example a close button). */
        fun withOverlayView(view: View?): Builder<T> = apply { overlayView = view }

        /** The thumbnail the viewer opens from. */
        fun withTransitionFrom(imageView: ImageView?): Builder<T> = apply { transitionView = imageView }

        fun withDismissListener(listener: OnDismissListener?): Builder<T> = apply { dismissListener = listener }

        fun withImageChangeListener(listener: OnImageChangeListener?): Builder<T> = apply { imageChangeListener = listener }

        /** Builds the viewer and opens it. */
        fun show(animate: Boolean = true): StfalconImageViewer<T> =
            StfalconImageViewer(this).also { it.show(animate) }
    }

    private class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private class ImagesAdapter<T>(
        private val images: List<T>,
        private val loader: ImageLoader<T>
    ) : RecyclerView.Adapter<ImageHolder>() {

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            // A plain ImageView: no pinch zoom or swipe-to-dismiss here, unlike the library's
            // viewer.
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return ImageHolder(imageView)
        }

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            loader.loadImage(holder.imageView, images[position])
        }
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
