/*
 * Renders a list of titled groups. Each row holds a nested RecyclerView filled by a
 * WaypointTypesAdapter built from that group's waypointTypeList. The outer adapter passes its
 * context and the same weak delegate through onBindViewHolder to each view holder. Every nested
 * adapter therefore reports to one delegate without keeping it alive.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemWaypointsTypeTitleBinding
import java.lang.ref.WeakReference

class WaypointTypesListAdapter(var context: Context,
                               var data: ArrayList<WaypointsTypeList>,
                               var delegate: WeakReference<WaypointsTypeAdapterDelegate>) : RecyclerView.Adapter<WaypointTypesListAdapter.WaypointsTypeListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointsTypeListViewHolder {
        val binding = ItemWaypointsTypeTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaypointsTypeListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WaypointsTypeListViewHolder, position: Int) {
        holder.onBind(data[position], delegate, context)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class WaypointsTypeListViewHolder(binding: ItemWaypointsTypeTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding
        fun onBind(item: WaypointsTypeList, delegate: WeakReference<WaypointsTypeAdapterDelegate>, context: Context) {
            view.textViewTitle.text = item.name
            // A new inner adapter is created on every bind, so a recycled row drops the previous
            // group's adapter rather than reusing it.
            val adapter = WaypointTypesAdapter(context, item.waypointTypeList, delegate)
            view.recyclerViewTypes.adapter = adapter
        }
    }
}
