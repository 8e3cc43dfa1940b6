/*
 * Binds one podcast to a recycler row. It loads the image with Glide, fills in the title and
 * duration, and sends taps on the row, title, duration and listen label to the delegate. The
 * delegate is held weakly, so a bound row never keeps its listener alive.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetPodcastsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPodcastBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTime

import java.lang.ref.WeakReference

class PodcastsViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<PodcastsAdapterDelegate>
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each call re-binds from itemView, so a recycled row gets this podcast's values and fresh
     * click handlers. durationSeconds must be non-null, or the !! throws.
     */
    fun onBind(podcast: GetPodcastsQuery.Podcast) {
        with(ItemPodcastBinding.bind(itemView)) {
            val logoUrl = podcast.image
            Glide.with(context).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image).into(imageView)
            textViewTitle.text = podcast.title
            textViewDuration.text = podcast.durationSeconds!!.getTime()

            mainLayout.clickWithDebounce {
                // get() returns null once the delegate has been collected, and the tap is then
                // ignored.
                delegate.get()?.listenToPodcastTapped(podcast)
            }
            textViewTitle.clickWithDebounce {
                delegate.get()?.listenToPodcastTapped(podcast)
            }
            textViewDuration.clickWithDebounce {
                delegate.get()?.listenToPodcastTapped(podcast)
            }
            textViewListen.clickWithDebounce {
                delegate.get()?.listenToPodcastTapped(podcast)
            }
        }
    }
}
