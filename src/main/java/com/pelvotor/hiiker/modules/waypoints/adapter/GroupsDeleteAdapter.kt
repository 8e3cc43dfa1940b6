/*
 * Shows each waypoint group with its waypoint count and creation day so that it can be deleted.
 * Tapping the row or its delete icon hands the whole Groups entry to the delegate. The adapter
 * keeps no selection or other state of its own, so removing the entry from data and refreshing the
 * list is left to the caller.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemDeleteGroupsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GroupsDeleteAdapter(var context: Context,
                          var data: List<Groups>,
                          var delegate: WeakReference<GroupsDeleteAdapterDelegate>) : RecyclerView.Adapter<GroupsDeleteAdapter.GroupsDeleteViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupsDeleteViewHolder {
        return GroupsDeleteViewHolder(ItemDeleteGroupsBinding.inflate(LayoutInflater.from(parent.context), parent,false))
    }

    override fun onBindViewHolder(holder: GroupsDeleteViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class GroupsDeleteViewHolder(var view: ItemDeleteGroupsBinding) : RecyclerView.ViewHolder(view.root) {
        fun onBind(group: Groups, delegate: WeakReference<GroupsDeleteAdapterDelegate>) {
            // Title plus count, so a group titled Coast with three waypoints reads "Coast (3)".
            view.textViewName.text = "${group.group.title} (${group.waypointsList.size})"
            // createdAt is read as epoch milliseconds and formatted in the device locale.
            view.textViewCreatedAt.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(group.group.createdAt))
            // The row and the icon send the same delete call. Nothing is sent if the weakly held
            // delegate is gone.
            view.mainLayout.clickWithDebounce {
                delegate.get()?.deleteGroup(group)
            }
            view.imageViewDelete.clickWithDebounce {
                delegate.get()?.deleteGroup(group)
            }
        }
    }
}
