/*
 * Shows the marker types a user can select, each row with its description and a marker icon loaded
 * through Glide. Every tap on a row goes straight to the delegate through a weak reference. The
 * adapter keeps no record of which type was chosen.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.ItemWaypointsTypeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class WaypointTypesAdapter(var context: Context, var data: List<MarkerType>, var delegate: WeakReference<WaypointsTypeAdapterDelegate>):
    RecyclerView.Adapter<WaypointTypesAdapter.WaypointsTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointsTypeViewHolder {
        val binding = ItemWaypointsTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaypointsTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WaypointsTypeViewHolder, position: Int) {
        holder.onBind(data[position], delegate, context)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    class WaypointsTypeViewHolder(var view: ItemWaypointsTypeBinding): RecyclerView.ViewHolder(view.root) {
        fun onBind(markerType: MarkerType, delegate: WeakReference<WaypointsTypeAdapterDelegate>, context: Context) {
            view.textViewName.text = markerType.prettyDescription
            // Uses markerIcon, while the waypoint list shows waypointIcon of the same MarkerType.
            Glide.with(context).load(markerType.markerIcon).into(view.imageViewMarker)

            // The name text and the whole row report the same selection, so a tap on either one
            // picks the type.
            view.textViewName.clickWithDebounce {
                delegate.get()?.waypointsTypeAdapterTypeSelected(markerType)
            }

            view.mainLayout.clickWithDebounce {
                delegate.get()?.waypointsTypeAdapterTypeSelected(markerType)
            }
        }
    }
}
