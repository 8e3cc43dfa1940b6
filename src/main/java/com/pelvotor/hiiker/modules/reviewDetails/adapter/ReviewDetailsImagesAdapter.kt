/*
 * Shows a list of image URLs in a RecyclerView, loading each with Glide and reporting taps to a
 * weakly held delegate. onBindViewHolder passes the row's URL, the context and the delegate to the
 * holder's onBind. updateData replaces the whole list and redraws every row.
 */
package com.pelvotor.hiiker.modules.reviewDetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemCuratedTrailImagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailReviews.adapter.ReviewImagesAdapterDelegate
import java.lang.ref.WeakReference

class ReviewDetailsImagesAdapter(
    private val context: Context,
    var data: ArrayList<String>,
    var delegate: WeakReference<ReviewImagesAdapterDelegate>
) : RecyclerView.Adapter<ReviewDetailsImagesAdapter.ReviewDetailsImagesViewHolder>() {

    class ReviewDetailsImagesViewHolder(binding: ItemCuratedTrailImagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view = binding
        fun onBind(item: String, context: Context, delegate: WeakReference<ReviewImagesAdapterDelegate>) {
            Glide
                .with(context)
                .load(item)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageView)
            view.imageView.clickWithDebounce {
                // The position is read when the tap happens, not when the row is bound, so it
                // reflects where the row is now.
                delegate.get()?.reviewImagesAdapterImageTapped(item, absoluteAdapterPosition)
            }
            // The item layout also has a map button and a background that this list does not use,
            // so both are hidden on every bind.
            view.imageViewOpenMap.visibility = View.GONE
            view.background.visibility = View.GONE
            view.imageView.clipToOutline = true
            view.imageView.cropToPadding = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewDetailsImagesViewHolder {
        val binding = ItemCuratedTrailImagesBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return ReviewDetailsImagesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ReviewDetailsImagesViewHolder, position: Int) {
        holder.onBind(data.get(position), context, delegate)
    }

    fun updateData(photos: ArrayList<String>) {
        data = photos
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
