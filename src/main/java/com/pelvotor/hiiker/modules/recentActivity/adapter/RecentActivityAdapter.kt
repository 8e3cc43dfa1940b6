/*
 * Feeds recent-activity items into RecyclerView rows, one inflated ItemRecentActivityBinding per
 * row. onBindViewHolder takes the item at a position from data and passes it, with the adapter's
 * context and weak delegate, to the holder's onBind. onBind fills the title, type, formatted date
 * and image, and routes taps back to the delegate. The adapter then sets divider visibility from
 * the position. Because data is read at bind time, its owner must follow any change with a
 * RecyclerView notify call.
 */
package com.pelvotor.hiiker.modules.recentActivity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.databinding.ItemRecentActivityBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getDayNumberSuffix
import com.pelvotor.hiiker.helpers.parseDate
import java.lang.ref.WeakReference

class RecentActivityAdapter(
    val context: Context,
    var data: ArrayList<GetRecentActivityQuery.ActivityItem>,
    var delegate: WeakReference<RecentActivityDelegate>
) : RecyclerView.Adapter<RecentActivityAdapter.RecentActivityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentActivityViewHolder {
        val binding = ItemRecentActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentActivityViewHolder, position: Int) {
        val recentActivity = data[position]

        holder.onBind(recentActivity, delegate, context)

        // The divider is hidden on the last row
        if (position == data.lastIndex) {
            holder.view.view.visibility = View.GONE
        } else {
            // Needed because holders are recycled: a holder that last showed the final row would
            // otherwise keep its divider GONE.
            holder.view.view.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class RecentActivityViewHolder(binding: ItemRecentActivityBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemRecentActivityBinding = binding

        fun onBind(recentActivity: GetRecentActivityQuery.ActivityItem, delegate: WeakReference<RecentActivityDelegate>, context: Context) {
            // Falls back to a localized default title when the item has none.
            view.textViewName.text = recentActivity.title ?: context.getString(R.string.hiiker_activity)
            val type = HiikerActivityItem.fromString(recentActivity.trackableType.toString())
            view.textViewType.text = type.toPrettyString()

            // The numeric day of the creation date picks the ordinal suffix, which is then inlined
            // into the display pattern below.
            val day = parseDate(recentActivity.createdAt.toString(), "d").toInt()
            val dateSuffix = getDayNumberSuffix(day)

            // The suffix is wrapped in single quotes so its letters print literally instead of
            // being read as date pattern letters; the item's action follows after a bullet.
            view.textViewDate.text = parseDate(recentActivity.createdAt.toString(), "MMM, d'$dateSuffix' 'at' hh:mm") + " • ${recentActivity.action}"

            // Accommodation and amenity items use bundled drawables and every other type loads its
            // thumbnail URL, so image holds either a resource id or a string, and Glide accepts
            // both.
            val image = when(type) {
                HiikerActivityItem.accomodations -> {
                    R.drawable.ic_accommodation_activity
                }
                HiikerActivityItem.amenity -> {
                    R.drawable.ic_amenity_activity
                }

                else -> {
                    recentActivity.thumbnailUrl.toString()
                }
            }

            // Loads are capped at 100 by 100 pixels and downsampled to fit inside that box,
            // keeping list images small.
            Glide.with(context)
                .load(image)
                .override(100, 100)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageView)

            // All four views report the same click, so a tap anywhere on the row opens the item.
            view.textViewName.clickWithDebounce { delegate.get()?.recentActivityClicked(recentActivity) }
            view.textViewType.clickWithDebounce { delegate.get()?.recentActivityClicked(recentActivity) }
            view.textViewDate.clickWithDebounce { delegate.get()?.recentActivityClicked(recentActivity) }
            view.mainLayout.clickWithDebounce { delegate.get()?.recentActivityClicked(recentActivity) }
        }
    }
}
