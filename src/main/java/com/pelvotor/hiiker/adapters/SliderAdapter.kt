/*
 * Shows a list of image URLs, one per row, loading each through Glide with a placeholder until the
 * image arrives.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemImageSlideBinding

class SliderAdapter(private val context: Context, var data: ArrayList<String>)
    : RecyclerView.Adapter<SliderAdapter.ImageSliderViewHolder>() {
    class ImageSliderViewHolder(binding: ItemImageSlideBinding): RecyclerView.ViewHolder(binding.root) {
        var view: ItemImageSlideBinding = binding
        fun onBind(item: String, context: Context) {
            // Clipping to the outline lets the view's background shape, such as rounded corners,
            // trim the image, and cropToPadding keeps the image inside the padding.
            view.imageView.cropToPadding = true
            view.imageView.clipToOutline = true
            Glide.with(context).load(item).placeholder(R.drawable.ic_placeholder_image).into(view.imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSliderViewHolder {
        val binding = ItemImageSlideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageSliderViewHolder(binding)
    }

    /**
     * The position indexes data directly, so the list must not shrink without the adapter being
     * notified.
     */
    override fun onBindViewHolder(holder: ImageSliderViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(item, context)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
