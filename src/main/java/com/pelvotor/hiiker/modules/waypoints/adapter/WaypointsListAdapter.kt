/*
 * Feeds a RecyclerView a mixed list of waypoint rows, where each WaypointsCellModel's type picks
 * both the layout and the view holder class. getItemViewType turns that type into an int,
 * onCreateViewHolder turns the int back into a cell type to inflate the matching layout and build
 * its holder, and onBindViewHolder reads the model again to hand that type's fields to the holder.
 * The four delegates are weak references passed straight to the holders, so row events reach the
 * screen without the adapter keeping the listener alive.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.modules.waypoints.cellType.WaypointsCellType
import com.pelvotor.hiiker.modules.waypoints.viewholder.SearchWaypointsViewHolder
import com.pelvotor.hiiker.modules.waypoints.viewholder.SearchWaypointsViewHolderDelegate
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointsListViewHolder
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointsTitleViewHolder
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointsTitleViewHolderDelegate
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointsTypeViewHolder

import java.lang.ref.WeakReference

/**
 * The data list is read by position on every call, so it must match what the RecyclerView was last
 * told about; the context given here, not the parent's, is the one handed to each holder.
 */
class WaypointsListAdapter(
    private val context: Context,
    var data: ArrayList<WaypointsCellModel>,
    private var myWaypointsDelegate: WeakReference<MyWaypointsAdapterDelegate>,
    private var waypointTypesDelegate: WeakReference<WaypointsTypeTabsAdapterDelegate>,
    private var searchWaypointsViewHolderDelegate: WeakReference<SearchWaypointsViewHolderDelegate>,
    private var waypointsTitleDelegate: WeakReference<WaypointsTitleViewHolderDelegate>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The when has no else branch, so every cell type fromInt can return must be listed here; each
     * branch inflates without attaching to parent, leaving that to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (WaypointsCellType.fromInt(viewType)) {
            WaypointsCellType.SearchBar -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(WaypointsCellType.SearchBar.toLayout(), parent, false)
                SearchWaypointsViewHolder(
                    context,
                    searchWaypointsViewHolderDelegate,
                    view
                )
            }
            WaypointsCellType.Title -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(WaypointsCellType.Title.toLayout(), parent, false)
                WaypointsTitleViewHolder(
                    view,
                    context,
                    waypointsTitleDelegate
                )
            }
            WaypointsCellType.WaypointsType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(WaypointsCellType.WaypointsType.toLayout(), parent, false)
                WaypointsTypeViewHolder(
                    context,
                    view,
                    waypointTypesDelegate
                )
            }
            WaypointsCellType.Waypoints -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(WaypointsCellType.Waypoints.toLayout(), parent, false)
                WaypointsListViewHolder(
                    context,
                    view,
                    myWaypointsDelegate
                )
            }
        }

    /**
     * Using the model's type as the view type means RecyclerView only reuses a holder for rows of
     * the same cell type.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type.toInt()
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch trusts that the holder was built for the same type and that the fields that
        // type needs are set: Title needs title, WaypointsType needs waypointsType and
        // selectedTypesList, Waypoints needs myWaypoint, and a null one throws at the !!.
        when (data[position].type) {
            WaypointsCellType.SearchBar -> {
                (holder as SearchWaypointsViewHolder)
                    .onBind()
            }
            WaypointsCellType.Title -> {
                (holder as WaypointsTitleViewHolder).apply {
                    onBind(
                        data[position].title!!,
                        data[position].showMenu
                    )
                }
            }
            WaypointsCellType.WaypointsType -> {
                (holder as WaypointsTypeViewHolder).onBind(
                    data[position].waypointsType!!,
                    data[position].selectedTypesList!!
                )
            }
            WaypointsCellType.Waypoints -> {
                (holder as WaypointsListViewHolder).onBind(
                    data[position].myWaypoint!!
                )
            }
        }
    }
}
