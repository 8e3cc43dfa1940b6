/*
 * Lists a public user's completed trails as RecyclerView rows. onCreateViewHolder inflates an
 * ItemTrailsExploreBinding for each holder, and onBindViewHolder passes data[position] to the
 * holder's onBind. onBind loads the trail's two images with Glide, formats elevation, distance and
 * estimated time in the user's measurement preference, and colours the difficulty label. Taps are
 * debounced and forwarded to a weakly held CompletedTrailsDelegate, so they do nothing once the
 * delegate has been collected.
 */
package com.pelvotor.hiiker.modules.completedTrails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.ItemTrailsExploreBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import java.lang.ref.WeakReference

/**
 * The same context serves Glide, colour lookups and the measurement preference for every row, and
 * getItemCount reads its count from data.
 */
class PublicCompletedTrailsAdapter(
    private val context: Context,
    var data: List<GetPublicUserQuery.Trail>,
    var delegate: WeakReference<CompletedTrailsDelegate>,
) : RecyclerView.Adapter<PublicCompletedTrailsAdapter.PublicCompletedTrailsViewHolder>() {


    /**
     * The binding is kept in view so onBind can reach the row's widgets without looking them up
     * again.
     */
    class PublicCompletedTrailsViewHolder(binding: ItemTrailsExploreBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding

        fun onBind(trail: GetPublicUserQuery.Trail, context: Context,delegate: WeakReference<CompletedTrailsDelegate>?) {

            // The placeholder drawable shows while the image loads.
            Glide.with(context)
                .load(trail.jumboImage?.url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewTrailImage)

            Glide.with(context)
                .load(trail.mobileStaticMapImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewMap)

            view.textViewName.text = trail.name
            view.shortAddressTextView.text = trail.shortAddress

            // The preference is read on each bind, so a change of units shows up the next time a
            // row is bound.
            val measurement = MeasurementPref.preference(context.getApplication())

            // A null elevation leaves the label empty.
            view.textViewElevation.text = trail.totalElevation?.let { measurement.meter().smallUnitFormatted(measurement, it, false) } ?: ""
            // The separator is always appended, so a trail with no distance still shows only "  •
            // ".
            view.textViewDistance.text = "${trail.trailDistance?.let { measurement.meter().smallUnitFormatted(measurement, it.toDouble(), true) } ?: ""}  •  "
            // A trail missing its distance leaves the time empty; otherwise the text ends with a
            // bullet separator like the distance label.
            view.textViewTime.text = trail.trailDistance?.let { "Est " + TrailTimeHelper.getHikeTimeFromDistanceAndElevation(it.toDouble(), trail.totalElevation ?: 0.0).formattedTimeFromMinutes() + "  •  " } ?: ""

            // For example, averageRating 4.5 shows "4.5  •  ", while null or 0.0 hides the label.
            if(trail.averageRating == null || trail.averageRating == 0.0) view.textViewRating.visibility = View.GONE
            else view.textViewRating.visibility = View.VISIBLE
            view.textViewRating.text = "${trail.averageRating}  •  "

            // trail.difficulty must be non-null, because the !! throws otherwise.
            val difficulty = Difficulty.fromString(trail.difficulty!!)
            view.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            view.textViewDifficulty.text = difficulty.toPrettyString(context)

            // Listeners are set again on every bind, so a recycled holder reports the trail it
            // currently shows.
            view.mainLayout.clickWithDebounce {
                delegate?.get()?.completedTrailAdapterRowClicked(trail)
            }
            view.imageViewLiked.clickWithDebounce {
                delegate?.get()?.completedAdapterAddToListClicked(trail)
            }

//            Round corners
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

    // ## create viewholder ##
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicCompletedTrailsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTrailsExploreBinding.inflate(inflater, parent, false)
        return PublicCompletedTrailsViewHolder(binding)
    }

    // ## binds onto view holder ##
    override fun onBindViewHolder(holder: PublicCompletedTrailsViewHolder, position: Int) {
        // position indexes data directly, so it must lie within the current list.
        holder.onBind(data[position], context,delegate)
    }

    override fun getItemCount(): Int {
        return data.count()
    }
}
