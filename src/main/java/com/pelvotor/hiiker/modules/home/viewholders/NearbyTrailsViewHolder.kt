/*
 * Renders one nearby trail as a card in a RecyclerView: onBind loads the thumbnail with Glide,
 * fills the name and short address, labels the card with the trail string and hides the map, like
 * and stat views. A tap on the card is forwarded to the delegate, which is held through a
 * WeakReference so this holder does not keep it alive.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemTrailsPostBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument

import java.lang.ref.WeakReference

class NearbyTrailsViewHolder(val context: Context, itemView: View, var delegate: WeakReference<NearbyTrailsParksAdapterDelegate>): RecyclerView.ViewHolder(itemView) {


    //#region Class Methods
    fun onBind(trail: SearchableDocument) {
        // Binds to the existing itemView on each call rather than inflating, so every field set
        // below overwrites whatever a previous trail left on this recycled view.
        val binding = ItemTrailsPostBinding.bind(itemView)
        Glide.with(context)
            .load(trail.thumbnailUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.imageViewTrailImage)
        binding.textViewName.text = trail.name
        binding.shortAddressTextView.text = trail.shortAddress
        binding.textViewDifficulty.text = context.getString(R.string.trail)
        // These padding values are raw pixels, not dp.
        binding.textViewDifficulty.setPadding(10,5,10,5)
        binding.mainLayout.clickWithDebounce {
            // If the delegate has been garbage-collected, get() returns null and the tap does
            // nothing.
            delegate.get()?.onNearbyTrailsParksClicked(trail)
        }
        binding.imageViewTrailImage.setCropToPadding(true)
        binding.imageViewTrailImage.clipToOutline = true
        binding.imageViewGradient.setCropToPadding(true)
        binding.imageViewGradient.clipToOutline = true
        binding.imageViewMap.visibility = View.GONE
        binding.imageViewMapBackground.visibility = View.GONE
        binding.imageViewLiked.visibility = View.GONE
        binding.textViewDistance.visibility = View.GONE
        binding.textViewElevation.visibility = View.GONE
        binding.textViewTime.visibility = View.GONE
        binding.textViewRating.visibility = View.GONE
    }
    //#endregion
}
