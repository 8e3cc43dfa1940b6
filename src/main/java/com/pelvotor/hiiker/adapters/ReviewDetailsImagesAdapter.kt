/*
 * Shows review images loaded by URL with Glide and reports taps to a weakly held delegate, passing
 * the image URL and its position. The adapter hands each URL, the context and the delegate to its
 * view holder. updateData swaps the whole list and forces a full rebind.
 */
package com.pelvotor.hiiker.adapters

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

    // Creates a view holder for this type of cell
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewDetailsImagesViewHolder {
        return ReviewDetailsImagesViewHolder(
            ItemCuratedTrailImagesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // Binds the image url at the given position
    override fun onBindViewHolder(holder: ReviewDetailsImagesViewHolder, position: Int) {
        holder.onBind(data[position], context, this.delegate)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    // Replaces the images and refreshes the list
    fun updateData(photos: ArrayList<String>) {
        // The caller's list is stored as is, not copied. Without notifyDataSetChanged, the list
        // would keep showing the old rows.
        data =  photos
        notifyDataSetChanged()
    }

    // View holder is configured for all elements in the cell
    class ReviewDetailsImagesViewHolder(binding: ItemCuratedTrailImagesBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemCuratedTrailImagesBinding = binding

        // Method is called when adapter needs to bind the cell view
        fun onBind(item: String, context: Context, delegate: WeakReference<ReviewImagesAdapterDelegate>) {
            Glide.with(context)
                .load(item)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageView)

            view.imageView.clickWithDebounce {
                // The position is read when the tap happens rather than at bind time, so it
                // follows later moves. It is -1 (NO_POSITION) if the holder is no longer bound.
                delegate.get()?.reviewImagesAdapterImageTapped(item, absoluteAdapterPosition)
            }

            // This layout's map icon and background are hidden on every bind, so only the image
            // shows.
            view.imageViewOpenMap.visibility = View.GONE
            view.background.visibility = View.GONE

            // Clips the image to the view's outline and keeps it inside the padding.
            this.view.imageView.clipToOutline = true
            this.view.imageView.cropToPadding = true
        }
    }
}
