/*
 * Shows a user's tours as RecyclerView rows. Each row uses one ItemTrailsPostBinding.
 * onBindViewHolder passes the tour, the adapter's context and the weak delegate to the holder. The
 * holder loads the photo and map images with Glide and formats elevation, distance and estimated
 * time with the user's measurement preference. It also sends row and like taps back to the
 * delegate. data and delegate are public vars, and nothing here calls a notify method, so whoever
 * replaces data must notify the adapter.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.ItemTrailsPostBinding
import com.pelvotor.hiiker.extensions.application
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.userTours.adapter.TourAdapterDelegate
import java.lang.ref.WeakReference

/**
 * data is read by index in onBindViewHolder and by size in getItemCount, so both must see the same
 * list. The delegate is held weakly, so taps stop reaching it once its target is garbage
 * collected.
 */
class HomeToursAdapter (
    private val context: Context,
    var data: List<com.pelvotor.hiiker.GetUserQuery.Tour>,
    var delegate: WeakReference<TourAdapterDelegate>
) : RecyclerView.Adapter<HomeToursAdapter.ToursViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToursViewHolder {
        // attachToParent is false because RecyclerView attaches row views itself. viewType is
        // ignored, so every row uses this one layout.
        val binding = ItemTrailsPostBinding.inflate(LayoutInflater.from(
            parent.context), parent, false)
        return ToursViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ToursViewHolder, position: Int) {
        // The adapter's context, not parent.context, is used for Glide, colors and the measurement
        // preference.
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int = data.size

    class ToursViewHolder(val binding: ItemTrailsPostBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view touched here is set again on each bind, so a recycled holder's old tour
         * values are overwritten rather than kept.
         */
        fun onBind(item: com.pelvotor.hiiker.GetUserQuery.Tour, context: Context, delegate: WeakReference<TourAdapterDelegate>) {

            // A null jumboImage or staticMapImage gives Glide a null model, so only the
            // placeholder drawable is shown.
            Glide.with(context)
                .load(item.jumboImage?.url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewTrailImage)
            Glide.with(context)
                .load(item.staticMapImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewMap)
            binding.textViewName.text = item.name
            binding.shortAddressTextView.text = item.shortAddress
            // The preference is read on every bind, so a unit change appears on the next bind
            // without rebuilding the adapter.
            val measurementPreference = MeasurementPref.preference(context.application)
            binding.textViewElevation.text = measurementPreference.meter().smallUnitFormatted(measurementPreference, item.totalElevation ?: 0.0)
            binding.textViewDistance.text = measurementPreference.meter().smallUnitFormatted(measurementPreference, (item.trailDistance?.toDouble() ?: 0.0), true) + "  •  "
            // Like the distance and elevation lines above, a tour missing distance or elevation
            // is estimated from 0.
            binding.textViewTime.text = "Est ${TrailTimeHelper.getHikeTimeFromDistanceAndElevation(item.trailDistance?.toDouble() ?: 0.0, item.totalElevation ?: 0.0).formattedTimeFromMinutes()}  •  "
            binding.mainLayout.clickWithDebounce {
                // get() returns null after the delegate is collected, and the tap then does
                // nothing.
                delegate.get()?.tourAdapterTrailTapped(item)
            }
            binding.imageViewLiked.clickWithDebounce {
                delegate.get()?.tourAdapterFavTrailTapped(item)
            }
            // Ratings below 1 are treated as no rating
            if ((item.averageRating?.toInt() ?: 0) == 0) binding.textViewRating.visibility = View.GONE else binding.textViewRating.visibility = View.VISIBLE
            // The text is set even when the view is hidden. A rating of 4.5 shows as 4.5 followed
            // by the bullet separator.
            binding.textViewRating.text = "${item.averageRating}  •  "
            // difficulty must be non-null. A null value throws when the row is bound.
            val difficulty = Difficulty.fromString(item.difficulty!!)
            binding.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            binding.textViewDifficulty.text = difficulty.toPrettyString(context)
            // These flags are set on all four image views so that their images are clipped to the
            // padding and to each view's outline.
            binding.imageViewTrailImage.cropToPadding = true
            binding.imageViewTrailImage.clipToOutline = true
            binding.imageViewGradient.cropToPadding = true
            binding.imageViewGradient.clipToOutline = true
            binding.imageViewMap.cropToPadding = true
            binding.imageViewMap.clipToOutline = true
            binding.imageViewMapBackground.cropToPadding = true
            binding.imageViewMapBackground.clipToOutline = true
        }
    }

}
