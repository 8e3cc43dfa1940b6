/*
 * Renders planned hikes as rows showing the title, date, distance, elevation gain, an estimated
 * time and a static map image. Each row is bound by the view holder, and then the adapter sets the
 * row's separator. Debounced taps on the name, date or whole row go to a weakly held delegate. The
 * adapter reads the data list directly, so callers that change the list must notify the adapter.
 */
package com.pelvotor.hiiker.modules.upcomingHikes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemUpcomingHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.plans.models.PlannedHikes
import java.lang.ref.WeakReference

class UpcomingHikesAdapter(var data: ArrayList<PlannedHikes>, var delegate: WeakReference<UpcomingHikesDelegate>) : RecyclerView.Adapter<UpcomingHikesAdapter.UpcomingHikesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingHikesViewHolder {
        return UpcomingHikesViewHolder(ItemUpcomingHikesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Visibility is set in both branches because a recycled holder keeps the separator state from
     * its previous row.
     */
    override fun onBindViewHolder(holder: UpcomingHikesViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
        // The separator is hidden on the last row
        if (position == data.lastIndex) {
            holder.view.view.visibility = View.GONE
        } else {
            holder.view.view.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class UpcomingHikesViewHolder(binding: ItemUpcomingHikesBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemUpcomingHikesBinding = binding

        /**
         * Requires distanceMeters and elevationGain to be non-null; binding throws if either is
         * null.
         */
        fun onBind(plannedHike: PlannedHikes, delegate: WeakReference<UpcomingHikesDelegate>) {
            view.textViewName.text = plannedHike.title
            // Converts a timestamp in the yyyy-MM-dd'T'HH:mm:ss'Z' pattern into a month, day and
            // year string with a 12-hour clock and an AM/PM marker.
            val dateString = parseDate(
                plannedHike.plannedToHikeOn.toString(),
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "MMM dd yyyy hh:mm aa"
            )
            view.textViewDate.text = dateString
            val measurementPref = MeasurementPref.preference(hApplication)
            // Distance and elevation both go through the small-unit formatter of the measurement
            // preference; only distance passes the extra true flag.
            val displayDistance = measurementPref.meter().smallUnitFormatted(
                measurementPref,
                plannedHike.distanceMeters!!.toDouble(),
                true
            )
            view.textViewDistance.text = displayDistance
            val displayElevation = measurementPref.meter().smallUnitFormatted(
                measurementPref,
                plannedHike.elevationGain!!.toDouble()
            )
            view.textViewElevation.text = displayElevation
            // The estimate comes from the same distance and elevation values and is then formatted
            // with formattedTimeFromMinutes.
            view.textViewTime.text = "Est " + TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                plannedHike.distanceMeters!!.toDouble(),
                plannedHike.elevationGain!!.toDouble()
            ).formattedTimeFromMinutes

            // Loads through the application context, so the request is not tied to this view's
            // lifecycle; the placeholder shows until the image arrives.
            Glide.with(hApplication)
                .load(plannedHike.staticMapImage)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageView)

            // absoluteAdapterPosition is read when the tap happens rather than at bind time, so
            // the delegate gets the current position after items shift. If the delegate has been
            // cleared, the tap does nothing.
            view.textViewName.clickWithDebounce {
                delegate.get()?.upcomingHikesItemTapped(absoluteAdapterPosition, plannedHike)
            }
            view.mainLayout.clickWithDebounce {
                delegate.get()?.upcomingHikesItemTapped(absoluteAdapterPosition, plannedHike)
            }
            view.textViewDate.clickWithDebounce {
                delegate.get()?.upcomingHikesItemTapped(absoluteAdapterPosition, plannedHike)
            }
        }
    }
}
