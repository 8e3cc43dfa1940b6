/*
 * Shows TrailDocument records as cards in a RecyclerView, each with a hero image, a static map,
 * the name and address, elevation, distance, an estimated hike time, a rating and a difficulty
 * label. The adapter owns the list and passes each row, the context and the weak delegate
 * reference to the view holder's onBind, which fills every view on each bind. Taps on the card or
 * on the heart image go to the delegate only while it is still reachable. updateData swaps the
 * whole list and redraws all rows.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemTrailsExploreBinding
import com.pelvotor.hiiker.enums.Difficulty
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.extensions.getFormattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.models.TrailDocument
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The delegate is held through a WeakReference, so the adapter does not keep the listener alive.
 */
class TrailsExploreAdapter(
    private val context: Context,
    var data: ArrayList<TrailDocument>,
    var delegate: WeakReference<TrailsExploreAdapterDelegate>
    ) : RecyclerView.Adapter<TrailsExploreAdapter.TrailsExploreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailsExploreViewHolder {
        return TrailsExploreViewHolder(
            ItemTrailsExploreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TrailsExploreViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so data[position] stays in
        // range as long as the list is replaced only through updateData.
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Keeps the caller's list itself, not a copy. notifyDataSetChanged is needed so RecyclerView
     * rereads the item count and does not index past the end of a shorter list.
     */
    fun updateData(data: ArrayList<TrailDocument>) {
        this.data = data
        notifyDataSetChanged()
    }

    class TrailsExploreViewHolder(val binding: ItemTrailsExploreBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so every view is set on each call, including both branches of the
         * rating visibility, to overwrite what the previous row left behind.
         */
        fun onBind(
            item: TrailDocument, context: Context, delegate: WeakReference<TrailsExploreAdapterDelegate>) {

            // The placeholder shows until the image loads; into() on a recycled ImageView replaces
            // any earlier Glide request for that view.
            Glide
                .with(context)
                .load(item.jumboImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewTrailImage)

            Glide
                .with(context)
                .load(item.staticMapImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewMap)

            binding.textViewName.text = item.name

            binding.shortAddressTextView.text = item.shortAddress

            // Preferences are read on every bind, so a change of units shows on rows bound
            // afterwards.
            val settings = MeasurementPref.preference(context.getApplication())

            binding.textViewElevation.text = "${settings.meter().smallUnitFormatted(settings, item.elevationGain)}"

            binding.textViewDistance.text = "${settings.meter().smallUnitFormatted(settings, item.distance.toDouble(), true)}  •  "

            // The estimate uses the same distance and elevation gain shown above, converted to
            // minutes and then formatted.
            binding.textViewTime.text = "Est ${getFormattedTimeFromMinutes(
                TrailTimeHelper.getHikeTimeFromDistanceAndElevation(item.distance.toDouble(), item.elevationGain)
            )}  •  "

            // The listener captures this row's item; if the delegate has been collected, get()
            // returns null and the tap is ignored.
            binding.mainLayout.clickWithDebounce(action = {
                delegate.get()?.trailsExploreAdapterTrailTapped(item)
            })

            binding.imageViewLiked.clickWithDebounce(action = {
                delegate.get()?.trailsExploreAdapterFavTrailTapped(item)
            })

            // Only a rating of exactly 0 hides the view; the text is still set below.
            if (item.averageRating == 0) binding.textViewRating.visibility = View.GONE
            else binding.textViewRating.visibility = View.VISIBLE

            binding.textViewRating.text = "${item.averageRating}  •  "

            // Parsed once and used for both the colour and the label; the label is the enum name,
            // not the raw string.
            val difficulty = Difficulty.fromString(item.difficulty)
            binding.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            binding.textViewDifficulty.text = difficulty.name


            // Clipping each image to its view's outline keeps the pictures inside the shape given
            // by the layout.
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
