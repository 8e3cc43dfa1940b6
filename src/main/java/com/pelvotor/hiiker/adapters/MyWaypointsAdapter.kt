/*
 * Lists waypoints in a RecyclerView with a title, creation date and type icon, and lets the list
 * be narrowed by a text query. data keeps the full list, while filteredDataList holds what is
 * shown. Binding and the item count read only filteredDataList. getFilter matches the query
 * against data, and publishResults swaps filteredDataList and refreshes every row. A tap on the
 * show button passes the waypoint to a weakly held delegate.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.databinding.ItemMyWaypointsBinding
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyWaypointsAdapter(var context: Context,
                         var data: List<Waypoint>,
                         var delegate: WeakReference<MyWaypointsAdapterDelegate>) : RecyclerView.Adapter<MyWaypointsAdapter.MyWaypointsViewHolder>(),
    Filterable {

    /**
     * Starts as the same list as data, so every waypoint shows until a filter result replaces it.
     */
    var filteredDataList = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyWaypointsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemMyWaypointsBinding.inflate(layoutInflater, parent, false)
        return MyWaypointsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyWaypointsViewHolder, position: Int) {
        holder.onBind(filteredDataList[position], delegate, context)
    }

    override fun getItemCount(): Int {
        return filteredDataList.size
    }

    class MyWaypointsViewHolder(binding: ItemMyWaypointsBinding) : RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(waypoint: Waypoint, delegate: WeakReference<MyWaypointsAdapterDelegate>, context: Context) {
            view.textViewName.text = waypoint.title

            // createdAt is taken as epoch milliseconds. In a UTC time zone, 0 would show as 01 Jan
            // 1970, with the month name in the device language.
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val formattedDate = sdf.format(Date(waypoint.createdAt))

            view.textViewCreatedAt.text = formattedDate

            // The safe call yields null when fromString returns null, so an unmatched type string
            // gives Glide no icon to load.
            Glide.with(context).load(MarkerType.fromString(waypoint.type)?.waypointIcon).into(view.imageViewMarker)

            view.buttonShow.clickWithDebounce {
                delegate.get()?.myWaypointsAdapterShowWaypoint(waypoint)
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread and always scans data, the full list, so each query starts
             * from every waypoint rather than from the last result.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // The query and each title are both lowercased with the default locale, so
                // matching is a case-insensitive substring test. For example, "Pe" matches "Top
                // peak", and an empty query matches every title.
                val charString: String = constraint.toString().lowercase(Locale.getDefault())
                val filteredList = mutableListOf<Waypoint>()

                for (i in data) {
                    if (i.title.lowercase(Locale.getDefault()).contains(charString)) {
                        filteredList.add(i)
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            /**
             * Runs on the UI thread. The whole list is refreshed because the new result can differ
             * anywhere from the old one.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredDataList = results?.values as List<Waypoint>
                notifyDataSetChanged()
            }
        }
    }
}
