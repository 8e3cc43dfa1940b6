/*
 * Renders explore trail cards. Each row loads a cover image and a static map with Glide and fills
 * name, address, elevation, distance, estimated time, rating and difficulty. Taps are forwarded to
 * a weak delegate. The measurement preference is fetched on every bind, and updateData replaces
 * the held list and redraws all rows.
 */
package com.pelvotor.hiiker.modules.explore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.ItemTrailsExploreBinding
import com.pelvotor.hiiker.extensions.application
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.explore.models.TrailDocument
import java.lang.ref.WeakReference
import java.util.ArrayList

class TrailsExploreAdapter(private val context: Context, var data: ArrayList<TrailDocument>, var delegate: WeakReference<TrailsExploreAdapterDelegate>): RecyclerView.Adapter<TrailsExploreAdapter.TrailsExploreViewHolder>() {

    class TrailsExploreViewHolder(val binding: ItemTrailsExploreBinding): RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: TrailDocument, context: Context, delegate: WeakReference<TrailsExploreAdapterDelegate>) {

            // Both images use the same placeholder and automatic disk caching; loading into a
            // recycled view replaces any earlier Glide request for that view.
            Glide.with(context)
                .load(item.jumboImage)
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

            // Fetched on each bind, so every row is formatted with the preference as it stands
            // when that row is bound.
            val measurementPreference = MeasurementPref.preference(context.application)
            binding.textViewElevation.text = measurementPreference.meter().smallUnitFormatted(
                preference = measurementPreference,
                value = item.elevationGain
            )
            // Distance switches to the big unit past 1000 m, while elevation stays in the small
            // unit. The trailing bullet separates this field from the next one in the row.
            binding.textViewDistance.text = "${measurementPreference.meter().smallUnitFormatted(preference = measurementPreference, value = item.distance.toDouble(), convertToBigUnitAfter1000M = true)}  •  "
            // The estimate is computed from distance and elevation gain, and its result is passed
            // to formattedTimeFromMinutes, so it is treated as a count of minutes; the prefix is a
            // fixed English string.
            binding.textViewTime.text = "Est ${TrailTimeHelper.getHikeTimeFromDistanceAndElevation(distance = item.distance.toDouble(), elevation = item.elevationGain).formattedTimeFromMinutes()}  •  "

            // Row taps and liked-icon taps go to separate delegate methods; a collected delegate
            // turns both into no-ops.
            binding.mainLayout.clickWithDebounce {
                delegate.get()?.trailsExploreAdapterTrailTapped(item)
            }

            binding.imageViewLiked.clickWithDebounce {
                delegate.get()?.trailsExploreAdapterFavTrailTapped(item)
            }

            // A zero average hides the rating, while the text is still set for every item.
            // Example: averageRating 4 shows "4  •  ", and 0 hides the view.
            binding.textViewRating.visibility = if (item.averageRating == 0) View.GONE else View.VISIBLE
            binding.textViewRating.text = "${item.averageRating}  •  "

            // Color and label both come from the same parsed difficulty, so they always match each
            // other.
            val difficulty = Difficulty.fromString(item.difficulty)
            binding.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            binding.textViewDifficulty.text = difficulty.toPrettyString(context)

            // clipToOutline clips each image to its view's outline, such as a rounded background,
            // and cropToPadding keeps the drawn image inside the padding.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailsExploreViewHolder {
        val binding = ItemTrailsExploreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailsExploreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrailsExploreViewHolder, position: Int) {
        holder.onBind(item = data[position], context = context, delegate = delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Keeps the given list rather than a copy and redraws every row, since no change positions are
     * reported.
     */
    fun updateData(data: ArrayList<TrailDocument>) {
        this.data = data
        notifyDataSetChanged()
    }
}
