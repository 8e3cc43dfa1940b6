/*
 * Shows featured trail reviews in a RecyclerView, one ItemFeaturedReviewsBinding card per review.
 * onBindViewHolder passes the review, the context and the delegate to the view holder. The holder
 * loads images with Glide, fills the text fields and wires debounced taps back to the delegate.
 * The delegate is held weakly, so taps do nothing once it has been garbage collected.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetFeaturedReviewsQuery.ReviewsFeatured
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemFeaturedReviewsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class FeaturedReviewsAdapter(
    val context: Context,
    var data: ArrayList<ReviewsFeatured>,
    var delegate: WeakReference<FeaturedReviewsDelegate>
) : RecyclerView.Adapter<FeaturedReviewsAdapter.FeaturedReviewsViewHolder>() {

    class FeaturedReviewsViewHolder(binding: ItemFeaturedReviewsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view: ItemFeaturedReviewsBinding = binding

        fun onBind(
            context: Context,
            featuredReview: ReviewsFeatured,
            delegate: WeakReference<FeaturedReviewsDelegate>
        ) {
            //Set Users Review Photo as image or Trails default Photo as image
            if(featuredReview.photos.isNullOrEmpty())
                // With no review photos the trail's jumbo image is loaded, otherwise the first
                // photo; the placeholder shows while loading.
                Glide.with(context).load(featuredReview.trail?.jumboImage?.url).placeholder(R.drawable.ic_placeholder_image).into(view.imageViewImage)
            else
                Glide.with(context).load(featuredReview.photos!![0].url).placeholder(R.drawable.ic_placeholder_image).into(view.imageViewImage)

            Glide.with(context).load(featuredReview.trail?.staticMapImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view.imageViewMap)
            // Reviews without a user fall back to a fixed display name.
            view.textViewUserName.text = featuredReview.user?.displayName ?: "HiiKER User"
            view.textViewTrail.text = featuredReview.trail?.name

            // An empty or missing body shows one star per rating point instead, e.g. rating 3
            // gives three stars. A null rating becomes 0, the range 1..0 is empty and the text is
            // left blank. A non-empty body is shown in double quotes.
            if(featuredReview.body.isNullOrEmpty()) {
                val stars = StringBuilder()
                featuredReview.rating.let {
                    for (i in 1..(it ?: 0))
                        stars.append("⭐")
                }
                view.textViewReview.text = stars.toString()
            }
            else
                view.textViewReview.text = "\"${featuredReview.body}\""


            Glide.with(context).load(featuredReview.user?.avatar?.url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view.imageViewUser)

            // Tapping the card or the review text reports the whole review to the delegate, if it
            // is still alive.
            view.mainLayout.clickWithDebounce {
                delegate.get()?.featuredReviewTapped(featuredReview)
            }
            view.textViewReview.clickWithDebounce {
                delegate.get()?.featuredReviewTapped(featuredReview)
            }
            // Taps on the avatar or name report the user's firebaseUserId only for public users,
            // passing an empty string when the id is null. Taps do nothing for non-public or
            // missing users.
            view.imageViewUser.clickWithDebounce {
                featuredReview.user?.also {
                    if(it.isPublic)
                        delegate.get()?.publicUserTapped(it.firebaseUserId ?: "")
                }
            }
            view.textViewUserName.clickWithDebounce {
                featuredReview.user?.also {
                    if(it.isPublic)
                        delegate.get()?.publicUserTapped(it.firebaseUserId ?: "")
                }
            }

            // Clips each image view's content to its outline and padding, so loaded images follow
            // the view's background shape.
            view.imageViewMap.cropToPadding = true
            view.imageViewMap.clipToOutline = true
            view.imageViewMapBackground.cropToPadding = true
            view.imageViewMapBackground.clipToOutline = true
            view.imageViewImage.cropToPadding = true
            view.imageViewImage.clipToOutline = true
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedReviewsViewHolder {
        return FeaturedReviewsViewHolder(
            ItemFeaturedReviewsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FeaturedReviewsViewHolder, position: Int) {
        holder.onBind(context, data[position], delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
