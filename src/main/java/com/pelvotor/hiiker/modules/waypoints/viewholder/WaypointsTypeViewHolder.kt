/*
 * Binds a row that contains its own RecyclerView of marker types. It hands the type list, the
 * selected types and the weakly held delegate to a WaypointsTypeTabsAdapter.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.CellWaypointTypesBinding
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsTypeTabsAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsTypeTabsAdapterDelegate
import java.lang.ref.WeakReference

class WaypointsTypeViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<WaypointsTypeTabsAdapterDelegate>
) : RecyclerView.ViewHolder(itemView) {
    fun onBind(data: List<MarkerType>, selectedTypesList: ArrayList<MarkerType>) {
        val binding = CellWaypointTypesBinding.bind(itemView)
        // A new adapter is set on every bind, so each rebind resets the inner list to the given
        // data and selection.
        binding.recyclerViewWaypointsType.adapter =
            WaypointsTypeTabsAdapter(context, data, selectedTypesList, delegate)
    }
}
