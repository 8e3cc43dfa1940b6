/*
 * Loads a list of image strings into image rows with Glide and reports taps on them. The adapter
 * passes its own context and its weakly held delegate into each bind. The holder reports the
 * tapped image together with its adapter position at the moment of the tap.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPoiImageBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class FeatureImagesAdapter(
    var context: Context,
    var data: List<String>,
    var delegate: WeakReference<FeatureImagesAdapterDelegate>
) :
    RecyclerView.Adapter<FeatureImagesAdapter.FeatureImagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureImagesViewHolder {
        val item: ItemPoiImageBinding =
            ItemPoiImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return FeatureImagesViewHolder(item)
    }

    override fun onBindViewHolder(holder: FeatureImagesViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class FeatureImagesViewHolder(binding: ItemPoiImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view: ItemPoiImageBinding = binding

        fun onBind(
            image: String,
            context: Context,
            delegate: WeakReference<FeatureImagesAdapterDelegate>
        ) {
            // Glide loads through the adapter's context rather than the row's, and the placeholder
            // shows while the image is loading.
            Glide
                .with(context)
                .load(image)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewImage)
            // Clipping to the outline keeps the drawn image inside the outline set on the view.
            view.imageViewImage.clipToOutline = true
            view.imageViewImage.cropToPadding = true
            view.imageViewImage.clickWithDebounce {
                // The position is read when the tap happens, not at bind time, and is
                // RecyclerView.NO_POSITION (-1) if the row is no longer bound; a collected
                // delegate makes the tap do nothing.
                delegate.get()?.onImageClick(image, absoluteAdapterPosition)
            }
        }
    }
}
