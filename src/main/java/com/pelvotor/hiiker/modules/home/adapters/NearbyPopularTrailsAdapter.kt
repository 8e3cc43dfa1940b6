/*
 * Shows nearby recently popular trails as RecyclerView rows. Each row uses an
 * ItemTrailsExploreBinding. The flow matches HomeToursAdapter: bind passes the trail, context and
 * weak delegate to the holder, which loads images, formats measurements and connects taps. The
 * differences are that distance and elevation are required rather than defaulting to 0, and a
 * rating is hidden only when it is null or exactly zero. As with the other adapter, replacing data
 * needs an outside notify call.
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
import com.pelvotor.hiiker.databinding.ItemTrailsExploreBinding
import com.pelvotor.hiiker.extensions.application
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import java.lang.ref.WeakReference

/**
 * The delegate is weak, so tap callbacks are dropped once its target is collected.
 */
class NearbyPopularTrailsAdapter (
    private val context: Context,
    var data: List<com.pelvotor.hiiker.GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular>,
    var delegate: WeakReference<NearbyPopularTrailsDelegate>
) : RecyclerView.Adapter<NearbyPopularTrailsAdapter.NearbyPopularTrailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyPopularTrailsAdapter.NearbyPopularTrailsViewHolder {
        // Inflated without attaching, since RecyclerView attaches the row. viewType is ignored.
        val binding = ItemTrailsExploreBinding.inflate(LayoutInflater.from(
            parent.context), parent, false)
        return NearbyPopularTrailsAdapter.NearbyPopularTrailsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NearbyPopularTrailsViewHolder, position: Int) {
          // delegate is non-null here, even though onBind accepts a nullable one.
          holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int = data.size

    class NearbyPopularTrailsViewHolder(binding: ItemTrailsExploreBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A var holding the binding. Reassigning it would make later binds write into a different
         * layout from this holder's itemView.
         */
        var view = binding

        /**
         * A null delegate is allowed and turns both taps into no-ops through the safe calls below.
         */
        fun onBind(trail: com.pelvotor.hiiker.GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular, context: Context, delegate: WeakReference<NearbyPopularTrailsDelegate>?) {

            Glide.with(context)
                .load(trail.jumboImage?.url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewTrailImage)
            Glide.with(context)
                .load(trail.staticMapImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewMap)
            view.textViewName.text = trail.name
            view.shortAddressTextView.text = trail.shortAddress
            val measurementPreference = MeasurementPref.preference(context.application)
            // totalElevation and trailDistance must be non-null. If either is missing, binding the
            // row throws.
            view.textViewElevation.text = measurementPreference.meter().smallUnitFormatted(measurementPreference, trail.totalElevation!!, false)
            view.textViewDistance.text = measurementPreference.meter().smallUnitFormatted(measurementPreference, trail.trailDistance!!.toDouble(), true) + "  •  "
            // The estimate uses the same raw distance and elevation values that the two lines
            // above format.
            view.textViewTime.text = "Est ${TrailTimeHelper.getHikeTimeFromDistanceAndElevation(trail.trailDistance!!.toDouble(), trail.totalElevation!!).formattedTimeFromMinutes()}  •  "
            // Unlike HomeToursAdapter, which truncates to Int, only exactly 0.0 counts as no
            // rating. For example, 0.4 stays visible as 0.4.
            if (trail.averageRating == null || trail.averageRating == 0.0) {
                view.textViewRating.visibility = View.GONE
            } else {
                view.textViewRating.visibility = View.VISIBLE
            }
            // Set even when the rating is hidden, so the view always holds this trail's value.
            view.textViewRating.text = "${trail.averageRating}  •  "
            // difficulty must be non-null, or binding throws.
            val difficulty = Difficulty.fromString(trail.difficulty!!)
            view.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            view.textViewDifficulty.text = difficulty.toPrettyString(context)
            view.mainLayout.clickWithDebounce {
                // The first safe call covers a null delegate. The second covers a collected
                // target.
                delegate?.get()?.nearbyPopularTrailAdapterRowClicked(trail)
            }
            view.imageViewLiked.clickWithDebounce {
                delegate?.get()?.nearbyPopularAdapterAddToListClicked(trail)
            }
            // Clipping is applied on every bind so each image stays inside its padding and
            // outline.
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
