/*
 * Binds a cell holding a nested list of waypoint detail buttons by building a
 * WaypointsDetailsButtonsAdapter over the given data and passing it the same weak delegate, so
 * button taps reach the delegate without the holder keeping it alive.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellWaypointsDetailButtonsBinding
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointButtons
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsButtonAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsButtonsAdapter
import java.lang.ref.WeakReference

class WaypointDetailsButtonViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<WaypointsDetailsButtonAdapterDelegate>
    ) : RecyclerView.ViewHolder(itemView) {

    fun onBind(data: ArrayList<WaypointButtons>) {
        val binding = CellWaypointsDetailButtonsBinding.bind(itemView)

        // The adapter is rebuilt on every bind, so a recycled cell always shows the latest
        // buttons.
        val adapter = WaypointsDetailsButtonsAdapter(
            context = context,
            data = data,
            delegate = delegate
        )

        binding.recyclerViewWaypointsDetailButtons.adapter = adapter
    }
}
