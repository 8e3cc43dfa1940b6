/*
 * Shows a list of image URLs in a RecyclerView. onCreateViewHolder inflates one item layout per
 * holder, and onBindViewHolder passes each URL, the shared context and the weak delegate reference
 * to the holder's onBind. A tap on an image reports that URL and the row's position back through
 * the delegate.
 */
package com.pelvotor.hiiker.modules.poiDetail.adapter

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
) : RecyclerView.Adapter<FeatureImagesAdapter.FeatureImagesViewHolder>() {

    class FeatureImagesViewHolder(binding: ItemPoiImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view: ItemPoiImageBinding = binding

        fun onBind(
            image: String,
            context: Context,
            delegate: WeakReference<FeatureImagesAdapterDelegate>
        ) {

            // Glide shows the placeholder drawable while the URL loads into the image view.
            Glide.with(context)
                .load(image)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewImage)

            view.imageViewImage.clipToOutline = true
            view.imageViewImage.cropToPadding = true

            // The delegate is read only when the click happens, so a collected delegate means the
            // click is dropped. absoluteAdapterPosition is also read at that moment, so it gives
            // the row's current position, not the one it had at bind time.
            view.imageViewImage.clickWithDebounce {
                delegate.get()?.onImageClick(image, absoluteAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeatureImagesAdapter.FeatureImagesViewHolder {
        val view = ItemPoiImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureImagesViewHolder(view)

    }

    override fun onBindViewHolder(holder: FeatureImagesViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
