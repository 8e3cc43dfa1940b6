/*
 * Shows trails from a trail-list query result as cards in a RecyclerView, with the same layout as
 * the explore cards: images, name, address, elevation, distance, estimated time, rating and
 * difficulty. The adapter passes each row, the context and an optional weak delegate to the
 * holder's onBind, which sets every view on each bind. Card and heart taps go through two private
 * helpers to the delegate, if one was given and is still reachable. totalElevation, trailDistance
 * and difficulty must be non-null for each row, because the bind asserts them with !! and would
 * otherwise throw a NullPointerException.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemTrailsPostBinding
import com.pelvotor.hiiker.enums.Difficulty
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.extensions.getFormattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.profile.adapters.TrailsListAdapterDelegate
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The delegate defaults to null; rows still render without it, and taps then do nothing.
 */
class TrailsHorizontalListAdapter(
    private val context: Context,
    var data: ArrayList<GetTrailListsQuery.Trail>,
    var delegate: WeakReference<TrailsListAdapterDelegate>? = null
) : RecyclerView.Adapter<TrailsHorizontalListAdapter.TrailsPostViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailsPostViewHolder {
        return TrailsPostViewHolder(
            ItemTrailsPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TrailsPostViewHolder, position: Int) {
        // Positions come from RecyclerView below getItemCount, so data[position] is in range while
        // data is unchanged.
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class TrailsPostViewHolder(binding: ItemTrailsPostBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * The binding is kept as a var named view and is used by every bind.
         */
        var view = binding

        fun onBind(
            trail: GetTrailListsQuery.Trail, context: Context, delegate: WeakReference<TrailsListAdapterDelegate>?) {

            // jumboImage is optional and its url is read with a safe call, while staticMapImage is
            // passed to Glide as it is; the placeholder shows until each image loads.
            Glide.with(context).load(trail.jumboImage?.url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(
                    R.drawable.ic_placeholder_image).into(view.imageViewTrailImage)

            Glide.with(context).load(trail.staticMapImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(
                R.drawable.ic_placeholder_image).into(view.imageViewMap)

            view.textViewName.text = trail.name
            view.shortAddressTextView.text = trail.shortAddress

            // Preferences are read on every bind, so a change of units shows on rows bound
            // afterwards.
            val settings = MeasurementPref.preference(context.getApplication())

            // The !! assertions here make a null elevation or distance throw during the bind.
            view.textViewElevation.text = "${settings.meter().smallUnitFormatted(settings, trail.totalElevation!!, false)}"
            view.textViewDistance.text = "${settings.meter().smallUnitFormatted(settings, trail.trailDistance!!.toDouble(), true)}  •  "

            // The time estimate uses the same distance and elevation shown above, converted to
            // minutes and then formatted.
            view.textViewTime.text = "Est ${getFormattedTimeFromMinutes(
                TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                trail.trailDistance!!.toDouble(), trail.totalElevation!!))
            }  •  "

            // averageRating is a nullable Double here, so both null and 0.0 hide the view. The
            // text is set anyway; for example, a null rating produces "null  •  " inside the
            // hidden view.
            if (trail.averageRating == null || trail.averageRating == 0.0) view.textViewRating.visibility = View.GONE
            else view.textViewRating.visibility = View.VISIBLE
            view.textViewRating.text = "${trail.averageRating}  •  "

            // The colour comes from the parsed enum, but the label shows the difficulty string
            // exactly as received.
            val difficulty = Difficulty.fromString(trail.difficulty!!)
            view.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
            view.textViewDifficulty.text = trail.difficulty

            // The listeners are set again on each bind and capture this row's trail.
            view.mainLayout.clickWithDebounce(action = {
                trailRowClicked(delegate, trail)
            })

            view.imageViewLiked.clickWithDebounce(action = {
                trailFavClicked(delegate, trail)
            })

            // Clipping each image to its view's outline keeps the pictures inside the shape given
            // by the layout.
            view.imageViewTrailImage.cropToPadding = true
            view.imageViewTrailImage.clipToOutline = true
            view.imageViewGradient.cropToPadding = true
            view.imageViewGradient.clipToOutline = true
            view.imageViewMap.cropToPadding = true
            view.imageViewMap.clipToOutline = true
            view.imageViewMapBackground.cropToPadding = true
            view.imageViewMapBackground.clipToOutline = true
        }

        /**
         * Either a null reference or a collected delegate turns the tap into a no-op.
         */
        private fun trailRowClicked(delegate: WeakReference<TrailsListAdapterDelegate>?, trail: GetTrailListsQuery.Trail) {
            delegate?.get()?.trailListAdapterRowClicked(trail)
        }

        /**
         * Either a null reference or a collected delegate turns the heart tap into a no-op.
         */
        private fun trailFavClicked(delegate: WeakReference<TrailsListAdapterDelegate>?, trail: GetTrailListsQuery.Trail) {
            delegate?.get()?.trailListAdapterFavClicked(trail)
        }
    }
}
