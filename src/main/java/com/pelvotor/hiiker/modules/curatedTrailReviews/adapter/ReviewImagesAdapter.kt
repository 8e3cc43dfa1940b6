package com.pelvotor.hiiker.modules.curatedTrailReviews.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemImageReviewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * Adapter for a horizontal strip of review image URLs; taps go to the delegate, which is held
 * weakly so a gone delegate makes taps a no-op.
 */
class ReviewImagesAdapter(
    private val context: Context,
    var data: List<String>,
    var delegate: WeakReference<ReviewImagesAdapterDelegate>
) : RecyclerView.Adapter<ReviewImagesAdapter.ReviewImagesViewHolder>() {

    /**
     * Method invoked when [RecyclerView] needs to create a new ViewHolder object for data,
     * in our case to create review image view holder by binding corresponding layout
     * @param parent Container for [ReviewImagesViewHolder] views
     * @param viewType the view type of the new View
     * @return Newly created view holder [ReviewImagesViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewImagesViewHolder {
        val itemBinding =
            ItemImageReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewImagesViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ReviewImagesViewHolder, position: Int) {
        holder.onBind(data[position], context)
        holder.itemView.clickWithDebounce {
            // The position captured at bind time is used, so after updateData without a rebind it
            // can point at a different or missing entry.
            delegate.get()?.reviewImagesAdapterImageTapped(data[position], position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the whole list and redraws every row; there is no item diffing.
     */
    fun updateData(photos: List<String>) {
        this.data = photos
        notifyDataSetChanged()
    }

    /**
     * Holder class for our [ReviewImagesAdapter].
     * Extends [RecyclerView.ViewHolder] class
     *
     * @constructor creates view for review image inside recycler view
     *
     * @param itemBinding is view binding item for review image
     *
     * Under view property contains instance of [ItemImageReviewBinding]
     * which contains references to views used to represent the image
     */
    class ReviewImagesViewHolder(itemBinding: ItemImageReviewBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var view: ItemImageReviewBinding = itemBinding

        /**
         * Bind method invoked when ViewHolder binds data
         * @param item URL of the image to show
         * @param context context of application
         */
        fun onBind(item: String, context: Context) {
            // Images are decoded at 300x200 and centre-cropped, so every thumbnail shares one size
            // whatever the source.
            val options = RequestOptions()
                .centerCrop()
                .override(300, 200)

            Glide.with(context)
                .load(item)
                .apply(options)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageView)

            // Clipping to the outline and padding keeps the cropped bitmap inside the view's
            // background shape, such as rounded corners.
            view.imageView.clipToOutline = true
            view.imageView.cropToPadding = true
        }
    }
}
