/*
 * Lists waypoints as checkable rows for bulk deletion and keeps the chosen ones in
 * selectedWaypoints. A tap on the check icon or on the whole row flips the icon's isSelected flag,
 * adds or removes that waypoint, reports the new count to the delegate and asks for the row to be
 * rebound. Rebinding then redraws the icon from list membership. So selectedWaypoints, not the
 * view flag, decides how a row looks after scrolling or recycling.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.ItemDeleteWaypointsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeleteWaypointsAdapter(var context: Context,
                             var data: ArrayList<Waypoint>,
                             var delegate: WeakReference<DeleteWaypointsAdapterDelegate>) : RecyclerView.Adapter<DeleteWaypointsAdapter.DeleteWaypointsViewHolder>(){

    /**
     * Selection that outlives recycled rows. contains and remove match by the waypoint's equals.
     * The delegate gets the size after every toggle, so checking two rows and then unchecking one
     * reports 1, then 2, then 1.
     */
    var selectedWaypoints: ArrayList<Waypoint> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteWaypointsViewHolder {
        return DeleteWaypointsViewHolder(ItemDeleteWaypointsBinding.inflate(LayoutInflater.from(parent.context), parent,false))
    }

    override fun onBindViewHolder(holder: DeleteWaypointsViewHolder, position: Int) {
        val waypoint = data[position]
        holder.onBind(data[position], context)
        holder.view.checkBox.clickWithDebounce {
            holder.view.checkBox.isSelected = !holder.view.checkBox.isSelected
            if (holder.view.checkBox.isSelected) {
                selectedWaypoints.add(waypoint)
            } else if (selectedWaypoints.contains(waypoint)) {
                selectedWaypoints.remove(waypoint)
            }
            // The delegate is held weakly, so if it has been collected the count is simply not
            // sent.
            delegate.get()?.notifySelectedItemsCount(selectedWaypoints.size)
            // Rebinding this row lets the membership check below redraw the red or gray icon.
            notifyItemChanged(position)
        }

        // The row tap repeats the check icon's toggle exactly, so both targets keep the list and
        // the icon in step.
        holder.view.mainLayout.clickWithDebounce {
            holder.view.checkBox.isSelected = !holder.view.checkBox.isSelected
            if (holder.view.checkBox.isSelected) {
                selectedWaypoints.add(waypoint)
            } else if (selectedWaypoints.contains(waypoint)) {
                selectedWaypoints.remove(waypoint)
            }
            delegate.get()?.notifySelectedItemsCount(selectedWaypoints.size)
            notifyItemChanged(position)
        }

        // Icon and flag come from the selection list, so a recycled holder never keeps another
        // waypoint's checked state.
        if (selectedWaypoints.contains(waypoint)) {
            holder.view.checkBox.setImageResource(R.drawable.ic_check_red)
            holder.view.checkBox.isSelected = true
        } else {
            holder.view.checkBox.setImageResource(R.drawable.ic_check_gray)
            holder.view.checkBox.isSelected = false
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class DeleteWaypointsViewHolder(var view: ItemDeleteWaypointsBinding) : RecyclerView.ViewHolder(view.root) {
        fun onBind(waypoint: Waypoint, context: Context) {
            view.textViewName.text = waypoint.title
            // createdAt is read as epoch milliseconds and shown as day, short month name and year
            // in the device locale.
            view.textViewCreatedAt.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(waypoint.createdAt))

            Glide
                .with(context)
                .load(MarkerType.fromString(waypoint.type)?.getWaypointIcon())
                .into(view.imageViewMarker)

        }
    }
}
