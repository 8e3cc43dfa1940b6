/*
 * Shows a park provider's trails as RecyclerView rows. Each row binds one Trail from data: Glide
 * loads its jumbo image and static map, elevation and distance are formatted with the user's
 * MeasurementPref, an estimated hike time is worked out from both, and the difficulty label is
 * colored by level. Taps on the row and on the like icon go, with that Trail, to the delegate held
 * through a WeakReference, so they are dropped once the delegate is gone. data is a public var, so
 * whoever replaces or changes it must notify the adapter.
 */
package com.pelvotor.hiiker.modules.parkProvider.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.pelvotor.hiiker.GetParkProviderBySlugQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.ItemTrailsPostBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import java.lang.ref.WeakReference

class ParkProviderTrailsAdapter(private val context: Context, var data: ArrayList<GetParkProviderBySlugQuery.Trail>, var delegate: WeakReference<ParkProviderTrailsDelegate>): RecyclerView.Adapter<ParkProviderTrailsAdapter.ParkProviderTrailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkProviderTrailsViewHolder {
        val from = LayoutInflater.from(parent.context)
        val view = ItemTrailsPostBinding.inflate(from, parent, false)

        return ParkProviderTrailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParkProviderTrailsViewHolder, position: Int) {
        // Binds with the context passed to the constructor, not the parent's, for Glide, colors
        // and the measurement preference.
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ParkProviderTrailsViewHolder(binding: ItemTrailsPostBinding): RecyclerView.ViewHolder(binding.root) {
        var view: ItemTrailsPostBinding = binding

        /**
         * Views are recycled, so every text, image, visibility and listener is set again on each
         * call rather than only once.
         */
        fun onBind(trail: GetParkProviderBySlugQuery.Trail, context: Context, delegate: WeakReference<ParkProviderTrailsDelegate>){

            Glide
                .with(context)
                .load(trail.jumboImage?.url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewTrailImage)

            Glide
                .with(context)
                .load(trail.mobileStaticMapImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewMap)

            view.textViewName.text = trail.name
            view.shortAddressTextView.text = trail.shortAddress

            val measurementPref = MeasurementPref.preference(context.getApplication())

            // trailDistance, totalElevation and difficulty are force-unwrapped here and below, so
            // a Trail with any of them null throws while binding.
            view.textViewElevation.text = measurementPref.meter().smallUnitFormatted(
                measurementPref, trail.totalElevation!!, false)
            view.textViewDistance.text = measurementPref.meter().smallUnitFormatted(
                measurementPref, trail.trailDistance!!.toDouble(), true) + "  •  "



            val seconds = TrailTimeHelper
                .getHikeTimeFromDistanceAndElevation(
                    distance = trail.trailDistance!!.toDouble(),
                    elevation = trail.totalElevation!!
                )

            view.textViewTime.text = "Est ${seconds.formattedTimeFromMinutes()}" + "  •  "

            // Visibility is set in both branches because a recycled row may still be GONE from an
            // unrated trail. A rating of 0.0 counts as unrated, the same as null.
            if (trail.averageRating == null || trail.averageRating == 0.0) {
                view.textViewRating.visibility = View.GONE
            }
            else {
                view.textViewRating.visibility = View.VISIBLE
            }
            view.textViewRating.text = "${trail.averageRating.toString()}" + "  •  "

            // fromString turns the raw difficulty string into the enum, which then gives both the
            // text color resource and the display text.
            val difficulty = Difficulty.fromString(trail.difficulty!!)
            view.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            view.textViewDifficulty.text = difficulty.toPrettyString(context)

            // The delegate is read at tap time, so once it has been collected the tap does
            // nothing.
            view.mainLayout.clickWithDebounce {
                delegate.get()?.parkProviderTrailsDelegateTrailTapped(trail)
            }
            view.imageViewLiked.clickWithDebounce {
                delegate.get()?.parkProviderTrailsDelegateTrailLikeTapped(trail)
            }

            // clipToOutline clips each image view to its outline, so drawn content stays inside
            // the view's shape.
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
