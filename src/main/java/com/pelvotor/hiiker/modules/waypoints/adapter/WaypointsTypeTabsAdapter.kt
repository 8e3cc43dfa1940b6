/*
 * Shows one selectable tab per marker type and keeps one shared list of selected types. Every
 * holder gets the same selectedTypesList, so a tap in any row edits that one list, which is then
 * passed whole to the delegate if it is still reachable.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.ItemWaypointsTypeTabBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

import java.lang.ref.WeakReference

class WaypointsTypeTabsAdapter(
    var context: Context,
    var data: List<MarkerType>,
    private var selectedTypesList: ArrayList<MarkerType>,
    var delegate: WeakReference<WaypointsTypeTabsAdapterDelegate>) : RecyclerView.Adapter<WaypointsTypeTabsAdapter.WaypointsTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointsTypeViewHolder =
        WaypointsTypeViewHolder(
            ItemWaypointsTypeTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: WaypointsTypeViewHolder, position: Int) {
        holder.onBind(data[position], delegate, selectedTypesList)
    }

    override fun getItemCount() = data.size

    class WaypointsTypeViewHolder(var view: ItemWaypointsTypeTabBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun onBind(
            markerType: MarkerType,
            delegate: WeakReference<WaypointsTypeTabsAdapterDelegate>,
            selectedTypesList: ArrayList<MarkerType>
        ) {
            // Selection is set from the list on each bind, so a recycled view never keeps the
            // state of the row it showed before.
            view.textViewType.isSelected = selectedTypesList.contains(markerType)
            view.textViewType.text = markerType.getPrettyDescription()
            // A tap toggles membership: with [A] selected, tapping B gives [A, B] and tapping A
            // then gives [B]; since the view's state mirrors the list, a type is not added twice
            // here.
            view.textViewType.clickWithDebounce {
                if (view.textViewType.isSelected) {
                    selectedTypesList.remove(markerType)
                    view.textViewType.isSelected = false
                } else {
                    selectedTypesList.add(markerType)
                    view.textViewType.isSelected = true
                }
                // The same list instance is sent on each tap, and nothing is sent once the
                // delegate has been collected.
                delegate.get()?.waypointsTypeTabsAdapterWaypointTypeSelected(selectedTypesList)
            }
        }
    }
}
