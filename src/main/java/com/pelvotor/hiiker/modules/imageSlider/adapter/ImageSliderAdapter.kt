/*
 * Shows one page for each URL in images, loading the image with Glide into that page's image view.
 * images is public and mutable, but nothing here notifies the adapter, so a caller that changes
 * the list has to notify the adapter itself.
 */
package com.pelvotor.hiiker.modules.imageSlider.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemImageSliderBinding

/**
 * The pages of the image slider, one image URL a page.
 */
class ImageSliderAdapter(
    private val context: Context,
    var images: ArrayList<String>
) : RecyclerView.Adapter<ImageSliderAdapter.ImageSliderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSliderViewHolder {
        return ImageSliderViewHolder(
            ItemImageSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ImageSliderViewHolder, position: Int) {
        // The Glide request is scoped to the adapter's context rather than the holder's view, so
        // the load follows that context's lifecycle.
        holder.onBind(context, images[position])
    }

    override fun getItemCount(): Int = images.size

    class ImageSliderViewHolder(val binding: ItemImageSliderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(context: Context, image: String) {
            // Loading into the same image view replaces the earlier request on that view, so a
            // recycled page does not show the previous image. The placeholder is shown while the
            // image loads, and AUTOMATIC lets Glide choose what to cache on disk.
            Glide.with(context)
                .load(image)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.imageView)
        }
    }
}
