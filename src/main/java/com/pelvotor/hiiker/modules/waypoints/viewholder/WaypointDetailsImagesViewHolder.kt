/*
 * Binds a cell holding a nested list of waypoint image strings, creating a
 * WaypointsDetailsImagesAdapter on each bind with the given data and the shared weak delegate.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellWaypointsDetailImagesBinding
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsImagesAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsImagesAdapterDelegate
import java.lang.ref.WeakReference

class WaypointDetailsImagesViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<WaypointsDetailsImagesAdapterDelegate>
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(data: ArrayList<String>) {
        val binding = CellWaypointsDetailImagesBinding.bind(itemView)

        // Rebuilding on every bind means a recycled cell always reflects the latest image list.
        val adapter = WaypointsDetailsImagesAdapter(
            context = context,
            data = data,
            delegate = delegate
        )

        binding.recyclerViewWaypointsImages.adapter = adapter
    }
}
