/*
 * Binds a park's trails into recycled rows. onBindViewHolder hands each Trail, the adapter's
 * Context and the weak delegate to the view holder. The holder loads two images with Glide and
 * formats elevation, distance and estimated time through the MeasurementPref units. It also shows
 * the rating and the difficulty, and routes debounced taps back to the delegate. Because the
 * delegate is held through a WeakReference, taps after it has been collected do nothing.
 * updateData swaps the whole list and rebinds every row.
 */
package com.pelvotor.hiiker.modules.parkOverview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.ItemTrailsExploreBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref

import java.lang.ref.WeakReference

class ParksTrailsAdapter(private val context: Context,
                         var data: List<GetParkBySlugQuery.Trail>,
                         var delegate: WeakReference<ParkTrailsDelegate>): RecyclerView.Adapter<ParksTrailsAdapter.ParkTrailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkTrailsViewHolder {
        val view = ItemTrailsExploreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParkTrailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParkTrailsViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    fun updateData(trails: List<GetParkBySlugQuery.Trail>) {
        data = trails
        // This redraws all rows without diffing, which is needed because getItemCount and
        // onBindViewHolder read data directly.
        notifyDataSetChanged()
    }

    class ParkTrailsViewHolder(binding: ItemTrailsExploreBinding): RecyclerView.ViewHolder(binding.root) {
        var view = binding

        fun onBind(trail: GetParkBySlugQuery.Trail,
                   context: Context,
                   delegate: WeakReference<ParkTrailsDelegate>?) {

            // Recycled rows reuse the same ImageViews. Glide's into() replaces any earlier request
            // for that view, so an old trail's image does not land in a new row.
            Glide.with(context)
                .load(trail.jumboImage?.url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewTrailImage)

            Glide.with(context)
                .load(trail.mobileStaticMapImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewMap)

            view.textViewName.text = trail.name
            view.shortAddressTextView.text = trail.shortAddress

            val pref = MeasurementPref.preference(context.getApplication())
            // Precondition: totalElevation, trailDistance and difficulty must be non-null, because
            // each is force-unwrapped and a missing one throws NullPointerException during bind.
            view.textViewElevation.text =
                pref.meter().smallUnitFormatted(pref, trail.totalElevation!!, false)

            view.textViewDistance.text =
                pref.meter().smallUnitFormatted(pref, trail.trailDistance!!.toInt().toDouble(), true) + "  \u2022  "

            // The estimate uses the same truncated distance plus the elevation, and the resulting
            // minutes go through formattedTimeFromMinutes.
            view.textViewTime.text = "Est " + TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                trail.trailDistance!!.toInt().toDouble(), trail.totalElevation!!.toDouble()).formattedTimeFromMinutes() + "  \u2022  "

            // Null and exactly 0.0 both count as unrated, and the rating view is hidden.
            if (trail.averageRating != null && trail.averageRating != 0.0) {
                view.textViewRating.visibility = View.VISIBLE
            } else {
                view.textViewRating.visibility = View.GONE
            }
            view.textViewRating.text = trail.averageRating.toString() + "  \u2022  "

            // The parsed difficulty drives both the text colour resource and the label.
            val difficulty = Difficulty.fromString(trail.difficulty!!)
            view.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            view.textViewDifficulty.text = difficulty.toPrettyString(context)

            // The weak delegate is read at tap time, not at bind time, so the tap reports this
            // bind's trail to whatever delegate is still alive.
            view.mainLayout.clickWithDebounce {
                delegate?.get()?.parkTrailAdapterRowClicked(trail)
            }

            view.imageViewLiked.clickWithDebounce {
                delegate?.get()?.parkAdapterAddToListClicked(trail)
            }

            // cropToPadding and clipToOutline are set on every bind so that all four image views
            // clip their content to their padding and their outline.
            view.imageViewTrailImage.cropToPadding = true
            view.imageViewTrailImage.clipToOutline = true
            view.imageViewGradient.cropToPadding = true
            view.imageViewGradient.clipToOutline = true
            view.imageViewMap.cropToPadding = true
            view.imageViewMap.clipToOutline = true
            view.imageViewMapBackground.cropToPadding = true
            view.imageViewMapBackground.clipToOutline = true
        }
    }
}
