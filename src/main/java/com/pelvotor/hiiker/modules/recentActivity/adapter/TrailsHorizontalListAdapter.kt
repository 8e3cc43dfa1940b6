/*
 * Renders trail cards for a horizontally scrolling RecyclerView, with one ItemTrailsPostBinding
 * per trail. onBindViewHolder takes the trail at a position, and the holder's onBind fills the
 * hero and map images, name and address. It also fills the measurement-aware distance and
 * elevation, the estimated time, the rating and the colored difficulty. Row and favourite taps go
 * to the TrailsListAdapterDelegate only while the delegate is set and still alive. The data list
 * is read at bind time, so its owner must notify the adapter after changing it.
 */
package com.pelvotor.hiiker.modules.recentActivity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.ItemTrailsPostBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.profile.adapters.TrailsListAdapterDelegate
import java.lang.ref.WeakReference

class TrailsHorizontalListAdapter(
    val context: Context,
    var data: ArrayList<GetTrailListsQuery.Trail>,
    var delegate: WeakReference<TrailsListAdapterDelegate>?
) : RecyclerView.Adapter<TrailsHorizontalListAdapter.TrailsPostViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailsPostViewHolder {
        val binding = ItemTrailsPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailsPostViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrailsPostViewHolder, position: Int) {
        val post = data[position]

        holder.onBind(post, context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class TrailsPostViewHolder(binding: ItemTrailsPostBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemTrailsPostBinding = binding

        fun onBind(trail: GetTrailListsQuery.Trail, context: Context, delegate: WeakReference<TrailsListAdapterDelegate>?) {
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

            // Distance and elevation are formatted through the measurement preference read here,
            // once per bind.
            val pref = MeasurementPref.preference(context.getApplication())

            // Requires totalElevation and trailDistance to be non-null; the !! operators throw
            // NullPointerException otherwise.
            view.textViewElevation.text = pref.meter().smallUnitFormatted(pref, trail.totalElevation!!, false)
            view.textViewDistance.text = pref.meter().smallUnitFormatted(pref, trail.trailDistance!!.toDouble(), true) + "  •  "
            // The estimated hike time is derived from both distance and elevation, then formatted
            // from minutes; the trailing bullet separates it from the next field.
            view.textViewTime.text = "Est " + TrailTimeHelper.getHikeTimeFromDistanceAndElevation(trail.trailDistance!!.toDouble() ,trail.totalElevation!!).formattedTimeFromMinutes() + "  •  "

            // A missing or zero rating hides the rating view. Visibility is set in both branches
            // because recycled holders keep whatever the previous trail set.
            if(trail.averageRating != null && trail.averageRating != 0.0) {
                view.textViewRating.visibility = View.VISIBLE
            } else {
                view.textViewRating.visibility = View.GONE
            }

            // The text is set unconditionally; when the view is GONE it is simply not shown.
            view.textViewRating.text = trail.averageRating.toString() + "  •  "

            // Difficulty must be present. The parsed enum supplies both the text color resource
            // and the localized label.
            val difficultyEnum = Difficulty.fromString(trail.difficulty!!)
            view.textViewDifficulty.setTextColor(context.getColor(difficultyEnum.toColor()))
            view.textViewDifficulty.text = difficultyEnum.toPrettyString(context)

            // The double safe call covers a null reference and a collected delegate alike.
            view.mainLayout.clickWithDebounce { delegate?.get()?.trailListAdapterRowClicked(trail) }
            view.imageViewLiked.clickWithDebounce {
                delegate?.get()?.trailListAdapterFavClicked(trail)
            }

            // Clipping to the outline makes each image draw within the view's outline shape, such
            // as a rounded background, rather than its rectangular bounds.
            view.imageViewTrailImage.setCropToPadding(true)
            view.imageViewTrailImage.clipToOutline = true
            view.imageViewGradient.setCropToPadding(true)
            view.imageViewGradient.clipToOutline = true
            view.imageViewMap.setCropToPadding(true)
            view.imageViewMap.clipToOutline = true
            view.imageViewMapBackground.setCropToPadding(true)
            view.imageViewMapBackground.clipToOutline = true
        }
    }
}
