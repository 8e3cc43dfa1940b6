/*
 * Binds a waypoint details cell by attaching a new WaypointsDetailsAdapter over the given rows to
 * its nested list; unlike the button and image cells, it passes no delegate.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellWaypointsDetailBinding
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointDetails
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsAdapter

class WaypointDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(data: ArrayList<WaypointDetails>) {
        val binding = CellWaypointsDetailBinding.bind(itemView)

        /**
         * Adapter
         */
        val adapter = WaypointsDetailsAdapter(data = data)
        binding.recyclerViewWaypointsDetail.adapter = adapter
    }
}
