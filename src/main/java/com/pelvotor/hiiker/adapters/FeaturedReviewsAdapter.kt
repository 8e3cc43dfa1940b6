/*
 * Shows featured reviews as RecyclerView rows. Each row has a photo, a static trail map, the
 * reviewer's name and avatar, the trail name and the quoted review text. The adapter passes each
 * item, the context and the delegate to its view holder. The holder loads the images through Glide
 * and fills in the text. Taps on the row or on the review text go to the delegate, but only while
 * the weak reference still holds it.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelvotor.hiiker.GetFeaturedReviewsQuery.ReviewsFeatured
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemFeaturedReviewsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * The list is read by index when a row is bound, so after the list is changed or replaced the
 * adapter must be notified.
 */
class FeaturedReviewsAdapter (val context: Context, var data: ArrayList<ReviewsFeatured>, var delegate: WeakReference<FeaturedReviewsDelegate>) : RecyclerView.Adapter<FeaturedReviewsAdapter.FeaturedReviewsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedReviewsViewHolder {
        // The binding is inflated with attachToParent false because RecyclerView adds the row view
        // itself.
        return FeaturedReviewsViewHolder(
            ItemFeaturedReviewsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FeaturedReviewsViewHolder, position: Int) {
        val featuredReview = data[position]
        holder.onBind(context, featuredReview, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class FeaturedReviewsViewHolder(binding: ItemFeaturedReviewsBinding) : RecyclerView.ViewHolder(binding.root) {

        var view: ItemFeaturedReviewsBinding = binding

        /**
         * Every view is set again on each bind, because a recycled holder would otherwise still
         * show the previous review.
         */
        fun onBind(context: Context, featuredReview: ReviewsFeatured, delegate: WeakReference<FeaturedReviewsDelegate>) {
            // These options (center crop, resized to 300 by 200) are used only for the main image,
            // in both branches below. The map and avatar loads do not use them.
            val requestOptions = RequestOptions()
            requestOptions.centerCrop()
            requestOptions.override(300, 200)

            // Trail Information
            val trail = featuredReview.trail

            // Image
            val photos = featuredReview.photos
            // The first review photo is used when there is one. If photos is null or empty, the
            // trail's jumbo image is used instead.
            if (!photos.isNullOrEmpty()) {
                Glide.with(context)
                    .load(photos[0].url)
                    .apply(requestOptions)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                    .into(view.imageViewImage)
            } else {
                // The URL here can be null when the trail or its jumbo image is missing.
                Glide.with(context)
                    .load(trail?.jumboImage?.url)
                    .apply(requestOptions)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                    .into(view.imageViewImage)
            }

            // Map
            Glide.with(context)
                .load(trail?.staticMapImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageViewMap)

            // User
            view.textViewUserName.text = featuredReview.user?.displayName ?: "HiiKER User"
            // A null trail name leaves the text view empty.
            view.textViewTrail.text = trail?.name
            view.textViewReview.text = "\"" + featuredReview.body + "\""
            Glide.with(context)
                .load(featuredReview.user?.avatar?.url)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageViewUser)

            // Actions
            view.mainLayout.clickWithDebounce {
                // If the delegate has already been collected, the tap does nothing.
                delegate.get()?.featuredReviewTapped(featuredReview)
            }
            // The review text gets the same handler, so tapping it opens the same review as
            // tapping the row.
            view.textViewReview.clickWithDebounce {
                delegate.get()?.featuredReviewTapped(featuredReview)
            }

            // Views
            view.imageViewMap.cropToPadding = true
            // clipToOutline clips the image to the view's outline, so it follows the shape of its
            // background.
            view.imageViewMap.clipToOutline = true
            view.imageViewMapBackground.cropToPadding = true
            view.imageViewMapBackground.clipToOutline = true
            view.imageViewImage.cropToPadding = true
            view.imageViewImage.clipToOutline = true
        }
    }
}
