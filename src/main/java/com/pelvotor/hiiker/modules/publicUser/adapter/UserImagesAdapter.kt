/*
 * Shows image URLs as a list of thumbnails loaded by Glide, reusing the curated-trail image item
 * layout with its extra views hidden. Taps go to the weakly held OverviewImagesAdapterDelegate
 * with the URL and position. updateData swaps the whole list and redraws every row.
 */
package com.pelvotor.hiiker.modules.publicUser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.databinding.ItemCuratedTrailImagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class UserImagesAdapter(
    private val context: Context,
    var data: ArrayList<String>,
    var delegate: WeakReference<OverviewImagesAdapterDelegate>,
) : RecyclerView.Adapter<UserImagesAdapter.CuratedTrailImagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuratedTrailImagesViewHolder {
        val binding = ItemCuratedTrailImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CuratedTrailImagesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CuratedTrailImagesViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
        // This adds a second tap listener on the whole row, using the position captured at bind
        // time. The image's own listener instead reads adapterPosition when tapped.
        holder.itemView.clickWithDebounce {
            delegate.get()?.imagesAdapterImageTapped(data[position], position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class CuratedTrailImagesViewHolder(binding: ItemCuratedTrailImagesBinding): RecyclerView.ViewHolder(binding.root) {

        var view = binding
        fun onBind(item: String, context: Context, delegate: WeakReference<OverviewImagesAdapterDelegate>) {
            // Glide loads the URL asynchronously and shows the placeholder meanwhile. AUTOMATIC
            // lets Glide choose what to keep in its disk cache.
            Glide.with(context)
                .load(item)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageView)

            // The shared item layout carries a map button and a background view that user photos
            // do not use, so both are hidden on every bind.
            view.imageViewOpenMap.visibility = View.GONE
            view.background.visibility = View.GONE

            view.imageView.clickWithDebounce {
                delegate.get()?.imagesAdapterImageTapped(item, adapterPosition)
            }

            // The photo is trimmed to the view's outline and padding box instead of drawing past
            // them.
            view.imageView.clipToOutline = true
            view.imageView.cropToPadding = true
        }
    }

    /**
     * This replaces the list reference without copying it and redraws every row, since no per-item
     * difference is computed.
     */
    fun updateData(photos: ArrayList<String>) {
        data = photos
        notifyDataSetChanged()
    }
}
