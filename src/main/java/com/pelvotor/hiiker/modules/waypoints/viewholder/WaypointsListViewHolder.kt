/*
 * Binds one waypoint row: title, formatted creation time, a marker icon chosen by type, a context
 * menu, and a show button that forwards the waypoint to the weak delegate.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.ItemMyWaypointsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.waypoints.adapter.MyWaypointsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WaypointsListViewHolder(val context: Context, itemView: View, var delegate: WeakReference<MyWaypointsAdapterDelegate>) : RecyclerView.ViewHolder(itemView) {

    fun onBind(waypoint: Waypoint) {
        val binding = ItemMyWaypointsBinding.bind(itemView)

        // The menu listener is set again on each bind so it captures this row's waypoint.
        binding.setContextMenu(waypoint, delegate) // add context menu on layout
        binding.textViewName.text = waypoint.title
        // createdAt is read as epoch milliseconds and shown as day, short month, four-digit year
        // and 12-hour time with a day-period marker, in the device locale.
        binding.textViewCreatedAt.text = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.getDefault()).format(
            Date(
                waypoint.createdAt
            )
        )
        // fromString gives null for an unknown type, so Glide receives null as the model.
        Glide.with(context).load(MarkerType.fromString(waypoint.type)?.waypointIcon).into(binding.imageViewMarker)
        binding.buttonShow.clickWithDebounce {
            delegate.get()?.myWaypointsAdapterShowWaypoint(waypoint)
        }
    }
}
