/*
 * Displays a list of WaypointDetails as name and value rows, each bound by writing the item's name
 * and value into two text views.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemWaypointDetailsBinding

/**
 * data is read directly by index and size, and nothing here notifies the adapter, so a caller that
 * replaces or changes it must trigger the refresh.
 */
class WaypointsDetailsAdapter(var data: List<WaypointDetails>) :
    RecyclerView.Adapter<WaypointsDetailsAdapter.WaypointsDetailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointsDetailViewHolder {
        val binding = ItemWaypointDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaypointsDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WaypointsDetailViewHolder, position: Int) {
        holder.onBind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class WaypointsDetailViewHolder(binding: ItemWaypointDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the binding so onBind reaches the row's views directly on each bind.
         */
        var view = binding
        fun onBind(details: WaypointDetails) {
            view.textViewName.text = details.name
            view.textViewValue.text = details.value
        }
    }
}
