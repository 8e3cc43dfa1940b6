/*
 * Shows a searchable list of waypoints, each row with its title, creation day and marker icon.
 * data keeps the full list, while filteredDataList holds what is shown, and both onBindViewHolder
 * and getItemCount read only filteredDataList. A search goes through performFiltering, then
 * publishResults swaps in the new list and redraws all rows. A row's show button calls the
 * delegate through a weak reference, so the adapter does not keep the delegate alive.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.ItemMyWaypointsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyWaypointsAdapter(var context: Context, var data: List<Waypoint>, var delegate: WeakReference<MyWaypointsAdapterDelegate>) :
    RecyclerView.Adapter<MyWaypointsAdapter.MyWaypointsViewHolder>(), Filterable {

    /**
     * Starts as the same list as data, so every waypoint shows until a filter result replaces it.
     */
    var filteredDataList = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyWaypointsViewHolder {
        val binding = ItemMyWaypointsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyWaypointsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyWaypointsViewHolder, position: Int) {
        holder.onBind(filteredDataList[position], delegate, context)
    }

    override fun getItemCount(): Int {
        return filteredDataList.size
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Case-insensitive substring match on the title: "Lake" becomes "lake" and matches
                // a title such as "Blue Lake Camp".
                val needle = constraint.toString().lowercase(Locale.getDefault())
                // Always filters from the full data list, so widening a search brings back rows
                // that an earlier, narrower search hid.
                val filteredWaypoints = data.filter {
                    val title = it.title.lowercase(Locale.getDefault())
                    title.contains(needle)
                }
                return FilterResults().apply {
                    values = filteredWaypoints
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredDataList = results?.values as List<Waypoint>
                notifyDataSetChanged()
            }
        }
    }

    class MyWaypointsViewHolder(var view: ItemMyWaypointsBinding): RecyclerView.ViewHolder(view.root) {
        fun onBind(waypoint: Waypoint, delegate: WeakReference<MyWaypointsAdapterDelegate>, context: Context) {
            view.textViewName.text = waypoint.title
            val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            // createdAt is read as milliseconds since the epoch; the pattern prints the day, the
            // short month name and a four-digit year in the device locale.
            val date = Date(waypoint.createdAt)
            val createdAt = dateFormat.format(date)

            view.textViewCreatedAt.text = createdAt
            Glide.with(context).load(MarkerType.fromString(waypoint.type)?.waypointIcon).into(view.imageViewMarker)

            view.buttonShow.clickWithDebounce {
                // If the delegate has already been collected, get() returns null and the tap does
                // nothing.
                delegate.get()?.myWaypointsAdapterShowWaypoint(waypoint)
            }

        }
    }
}
