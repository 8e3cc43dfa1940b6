/*
 * Binds a waypoint detail title cell by writing the given string into its title view on each bind.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellWaypointsTitleBinding

class WaypointDetailsTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(title: String) {
        val binding = CellWaypointsTitleBinding.bind(itemView)

        binding.textViewTitle.text = title
    }
}
