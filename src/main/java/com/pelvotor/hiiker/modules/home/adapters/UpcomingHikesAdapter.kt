/*
 * Lists upcoming planned hikes, showing a title, date, distance, elevation gain, estimated hiking
 * time and thumbnail for each. The adapter binds each item through its holder and then sets the
 * divider. The holder formats values with the stored measurement preference and forwards taps to a
 * weakly held delegate.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemUpcomingHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

import java.lang.ref.WeakReference

class UpcomingHikesAdapter(
    var data: ArrayList<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>,
    var delegate: WeakReference<UpcomingHikesDelegate>
) :
    RecyclerView.Adapter<UpcomingHikesAdapter.UpcomingHikesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingHikesViewHolder {
        val binding = ItemUpcomingHikesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UpcomingHikesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UpcomingHikesViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
        // Only the last row hides its divider. The else branch resets recycled holders that were
        // last bound to the final row.
        if (position == data.lastIndex) {
            holder.view.view.visibility = View.GONE
        } else {
            holder.view.view.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = data.size


    class UpcomingHikesViewHolder(binding: ItemUpcomingHikesBinding) : RecyclerView.ViewHolder(binding.root) {

        var view: ItemUpcomingHikesBinding = binding

        fun onBind(plannedHike: GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming, delegate: WeakReference<UpcomingHikesDelegate>) {
            view.textViewName.text = plannedHike.title

            // The planned date is passed in as its string form and reformatted with this pattern,
            // giving a short month name, day, year and 12-hour time with an AM/PM marker.
            view.textViewDate.text = parseDate("${plannedHike.plannedToHikeOn}", "MMM dd yyyy hh:mm aa")

            val pref = MeasurementPref.preference(hApplication)
            // Distance and elevation gain are required here. The !! operators throw if either is
            // null, so binding fails for such items.
            view.textViewDistance.text = pref.meter().smallUnitFormatted(
                pref,
                plannedHike.distanceMeters!!.toDouble(),
                true
            )

            view.textViewElevation.text = pref.meter().smallUnitFormatted(
                pref,
                plannedHike.elevationGainMeters!!.toDouble()
            )

            // The estimate is computed in minutes from distance and elevation gain, then formatted
            // as a time string after the Est prefix.
            view.textViewTime.text = "Est ${
                TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                    plannedHike.distanceMeters!!.toDouble(),
                    plannedHike.elevationGainMeters!!.toDouble()
                ).formattedTimeFromMinutes()
            }"

            // The placeholder shows until the thumbnail loads, and Glide chooses what to keep in
            // its disk cache.
            Glide.with(hApplication)
                .load(plannedHike.thumbnailUrl)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view.imageView)

            // The name, the row and the date all send the same tap, and a cleared delegate ignores
            // it.
            view.textViewName.clickWithDebounce { delegate.get()?.upcomingHikesItemTapped(absoluteAdapterPosition, plannedHike) }
            view.mainLayout.clickWithDebounce { delegate.get()?.upcomingHikesItemTapped(absoluteAdapterPosition, plannedHike) }
            view.textViewDate.clickWithDebounce { delegate.get()?.upcomingHikesItemTapped(absoluteAdapterPosition, plannedHike) }
        }
    }
}
