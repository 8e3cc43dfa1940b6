/*
 * Shows recent activity items as rows with a title, type label, formatted date with action and an
 * image, and forwards taps to a weakly held delegate. The adapter passes each item, the delegate
 * and the context to its view holder, and hides the divider only on the final row. Each bind
 * reassigns the click handlers, so a recycled holder reports its current item.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemRecentActivityBinding
import com.pelvotor.hiiker.enums.HiikerActivityItem
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getDayNumberSuffix
import com.pelvotor.hiiker.helpers.parseDate
import java.lang.ref.WeakReference
import androidx.recyclerview.widget.RecyclerView

class RecentActivityAdapter(
    val context: Context,
    var data: ArrayList<GetRecentActivityQuery.ActivityItem>,
    var delegate: WeakReference<RecentActivityDelegate>
) : RecyclerView.Adapter<RecentActivityAdapter.RecentActivityViewHolder>() {

    // Creates a view holder for this type of cell
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentActivityViewHolder {
        return RecentActivityViewHolder(
            ItemRecentActivityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // Binds the item at the given position and hides the divider on the last row
    override fun onBindViewHolder(holder: RecentActivityViewHolder, position: Int) {
        holder.onBind(data[position], this.delegate, context)
        // Both branches are needed because holders are recycled: a holder that hid its divider as
        // the last row would keep it hidden when reused for an earlier row.
        if (position == this.data.lastIndex) {
            holder.view.view.visibility = View.GONE
        } else {
            holder.view.view.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    // View holder is configured for all elements in the cell
    class RecentActivityViewHolder(binding: ItemRecentActivityBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemRecentActivityBinding = binding

        // Method is called when adapter needs to bind the cell view
        fun onBind(
            recentActivity: GetRecentActivityQuery.ActivityItem,
            delegate: WeakReference<RecentActivityDelegate>,
            context: Context
        ) {
            view.textViewName.text = recentActivity.title ?: "HiiKER Activity"

            val type = HiikerActivityItem.fromString(recentActivity.trackableType.toString())
            view.textViewType.text = type.toString()

            // The creation time is read with the ISO pattern and reduced to the day of month, so
            // day 5 gives 5 for the suffix lookup; toInt throws if the result is not digits.
            val dayNumber = parseDate(recentActivity.createdAt.toString(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "d").toInt()
            val suffix = getDayNumberSuffix(dayNumber)

            // The suffix is wrapped in quotes inside the output pattern, so it prints as literal
            // text right after the day.
            val date = parseDate(recentActivity.createdAt.toString(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "MMM, d'" + suffix + "' 'at' hh:mm")

            view.textViewDate.text = "$date • ${recentActivity.action}"

            // Accommodation and amenity items use a bundled drawable, and every other type loads
            // the thumbnail URL. The image is decoded to fit within 100 by 100 pixels, and a
            // placeholder shows while it loads.
            Glide.with(context)
                .load(when (type) {
                    HiikerActivityItem.accomodations -> {
                        R.drawable.ic_accommodation_activity
                    }
                    HiikerActivityItem.amenity -> {
                        R.drawable.ic_amenity_activity
                    }
                    else -> {
                        recentActivity.thumbnailUrl.toString()
                    }
                })
                .override(100, 100)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageView)


            // All four views send the same item. If the delegate has been released, get() returns
            // null and the tap does nothing.
            view.textViewName.clickWithDebounce { delegate.get()?.recentActivityClicked(recentActivity) }
            view.textViewType.clickWithDebounce { delegate.get()?.recentActivityClicked(recentActivity) }
            view.textViewDate.clickWithDebounce { delegate.get()?.recentActivityClicked(recentActivity) }
            view.mainLayout.clickWithDebounce { delegate.get()?.recentActivityClicked(recentActivity) }
        }
    }
}
