/*
 * Lists groups so that a selected waypoint can be added to or removed from each one. On every
 * bind, a row checks whether the selected waypoint's id is among the group's waypoints and shows
 * either the add icon or the checked icon. A tap passes the group and its adapter position to the
 * delegate, which decides what changes. The rows reflect a change only after the owner updates
 * data and notifies the adapter.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemWaypointGroupsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.lang.ref.WeakReference

class WaypointGroupsAdapter(
    var selectedWaypoint: Waypoint? = null,
    var data: ArrayList<Groups>,
    var delegate: WeakReference<WaypointGroupsAdapterDelegate>
): RecyclerView.Adapter<WaypointGroupsAdapter.WaypointGroupsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointGroupsViewHolder {
        val binding = ItemWaypointGroupsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaypointGroupsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WaypointGroupsViewHolder, position: Int) {
        holder.onBind(data[position], delegate, selectedWaypoint)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    class WaypointGroupsViewHolder(var view: ItemWaypointGroupsBinding): RecyclerView.ViewHolder(view.root) {

        /**
         * Holds the state from the latest bind, so a tap on the row picks add or remove to match
         * the icon that is visible.
         */
        var isAdd = true

        fun onBind(
            group: Groups,
            delegate: WeakReference<WaypointGroupsAdapterDelegate>,
            selectedWaypoint: Waypoint?
        ) {
            // When there is no selected waypoint nothing matches, so every row shows the add icon.
            val selectedWaypointInGroup = group.waypointsList.firstOrNull {
                selectedWaypoint != null && it.id == selectedWaypoint.id
            }
            isAdd = selectedWaypointInGroup == null
            if (!isAdd) {
                view.imageViewAdd.visibility = View.GONE
                view.imageViewChecked.visibility = View.VISIBLE
            } else {
                view.imageViewAdd.visibility = View.VISIBLE
                view.imageViewChecked.visibility = View.GONE
            }

            // The label is the group title followed by its waypoint count, for example "Camps
            // (3)".
            view.textViewName.text = "${group.group.title} (${group.waypointsList.size})"
            view.imageViewAdd.clickWithDebounce {
                // absoluteAdapterPosition is read when the tap happens, not at bind time, so it
                // follows later moves of the row.
                delegate.get()?.waypointGroupAdapterAddToGroup(group, absoluteAdapterPosition)
            }

            view.imageViewChecked.clickWithDebounce {
                delegate.get()?.waypointGroupAdapterRemoveFromGroup(group, absoluteAdapterPosition)
            }

            view.mainLayout.clickWithDebounce {
                if (isAdd) {
                    delegate.get()?.waypointGroupAdapterAddToGroup(group, absoluteAdapterPosition)
                } else {
                    delegate.get()?.waypointGroupAdapterRemoveFromGroup(group, absoluteAdapterPosition)
                }
            }
        }

    }
}
