/*
 * Shows tours as RecyclerView cards. onCreateViewHolder inflates each card, and onBindViewHolder
 * hands that position's tour to the holder's onBind, together with the shared context and weakly
 * held delegate. onBind fills in the images, text and difficulty colour, and routes taps back
 * through the delegate. Because data is read on every bind and count, replacing it needs a
 * matching RecyclerView notify call.
 */
package com.pelvotor.hiiker.modules.userTours.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.ItemTrailsExploreBinding
import com.pelvotor.hiiker.extensions.application
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import java.lang.ref.WeakReference

class ToursAdapter(
    private val context: Context,
    var data: List<GetUserQuery.Tour>,
    var delegate: WeakReference<TourAdapterDelegate>,
) : RecyclerView.Adapter<ToursAdapter.TrailsExploreViewHolder>() {

    class TrailsExploreViewHolder(val binding: ItemTrailsExploreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun onBind(item: GetUserQuery.Tour, context: Context, delegate: WeakReference<TourAdapterDelegate>) {
            // Both images show the placeholder while Glide loads, and they are cached on disk with
            // Glide's automatic strategy.
            Glide.with(context).load(item.jumboImage?.url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewTrailImage)

            Glide.with(context).load(item.staticMapImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewMap)

            binding.textViewName.text = item.name
            binding.shortAddressTextView.text = item.shortAddress
            // Units are read from the measurement preference on every bind, so rebinding picks up
            // a changed setting.
            val pref = MeasurementPref.preference(context.application)
            binding.textViewElevation.text = pref.meter().smallUnitFormatted(
                pref,
                item.totalElevation ?: 0.0,
            )
            // The trailing separator joins this label visually to the time label that follows it.
            binding.textViewDistance.text = "${pref.meter()
                .smallUnitFormatted(
                pref,
                item.trailDistance?.toDouble() ?: 0.0,
                true,
            )}  •  "
            // Like the distance and elevation text above, a tour missing distance or elevation is
            // estimated from 0.
            binding.textViewTime.text =
                "Est ${
                    TrailTimeHelper.getHikeTimeFromDistanceAndElevation(item.trailDistance?.toDouble() ?: 0.0, item.totalElevation ?: 0.0)
                        .formattedTimeFromMinutes()
                }  •  "
            // Listeners are set again on each bind, so a recycled card reports its current tour
            // and not a previous one.
            binding.mainLayout.clickWithDebounce {
                delegate.get()?.tourAdapterTrailTapped(item)
            }
            binding.imageViewLiked.clickWithDebounce {
                delegate.get()?.tourAdapterFavTrailTapped(item)
            }
            // A missing rating and ratings below 1.0 (truncated to 0, e.g. 0.7) hide the label.
            binding.textViewRating.isVisible = (item.averageRating?.toInt() ?: 0) != 0
            // The text is set even when the label is hidden, for example a rating of 4.6 reads as
            // "4.6  •  ".
            binding.textViewRating.text = "${item.averageRating}  •  "
            // Every tour must carry a difficulty, because a null value throws here and the bind
            // fails.
            val difficulty = Difficulty.fromString(item.difficulty!!)
            binding.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            binding.textViewDifficulty.text = difficulty.toPrettyString(context)

            // Each image is clipped to its view's outline and padding, so its content stays inside
            // the card's shape.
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

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TrailsExploreViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTrailsExploreBinding.inflate(inflater, parent, false)
        return TrailsExploreViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TrailsExploreViewHolder,
        position: Int,
    ) {
        // Indexes data directly, so the position must be valid for the current list.
        val item = data[position]
        holder.onBind(item, context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
