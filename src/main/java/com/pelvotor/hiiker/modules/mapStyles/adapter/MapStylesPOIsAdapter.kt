/*
 * Lists POI marker types with an icon, a name and a tinted toggle, and supports text filtering and
 * in-place updates. filteredData holds the rows that are shown and is what onBindViewHolder and
 * getItemCount read. filter rebuilds it from originalData, so updatePoi and updateList also write
 * into originalData when it is a MutableList. That way toggles and replacements survive a later
 * filter call. Every change to the shown rows goes through DiffUtil, or through notifyItemChanged
 * for a single row.
 */
package com.pelvotor.hiiker.modules.mapStyles.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.ItemPoisBinding
import com.pelvotor.hiiker.extensions.capitalized
import java.lang.ref.WeakReference

class MapStylesPOIsAdapter(var context:Context, private val originalData: List<POIsData>, private val delegate: WeakReference<MapStylePOIsAdapterDelegate>?) : RecyclerView.Adapter<MapStylesPOIsAdapter.MapStylePOIsViewHolder>() {

    /**
     * This is a separate copy, so clearing and refilling it never empties originalData.
     */
    private val filteredData = originalData.toMutableList()

    class MapStylePOIsViewHolder(private val binding: ItemPoisBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(context:Context, poi: POIsData, delegate: WeakReference<MapStylePOIsAdapterDelegate>?) {
            binding.textViewName.text = poi.markerType.prettyDescription.capitalized()
            Glide.with(context)
                .load(poi.markerType.getMarkerIcon())
                .into(binding.imageViewIcon)

            // Create the ColorStateList for the track tint
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked), // Checked state
                intArrayOf(-android.R.attr.state_checked) // Unchecked state
            )
            val colors = intArrayOf(
                poi.markerType.getColor(),        // Color when checked
                Color.LTGRAY       // Color when unchecked
            )
            val trackTintList = ColorStateList(states, colors)

            // Set the track tint list
            binding.toggleButton.trackTintList = trackTintList

            // The old listener is removed before isChecked is set, because a recycled row would
            // otherwise report the restored state to the delegate as a user toggle for the
            // previous POI.
            binding.toggleButton.setOnCheckedChangeListener(null)
            binding.toggleButton.isChecked = poi.isChecked
            binding.toggleButton.setOnCheckedChangeListener { buttonView, isChecked ->
                delegate?.get()?.poiToggled(poi.markerType, isChecked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapStylePOIsViewHolder {
        val binding = ItemPoisBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapStylePOIsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapStylePOIsViewHolder, position: Int) {
        holder.bind(context, filteredData[position], delegate)
    }

    override fun getItemCount() = filteredData.size

    /**
     * A marker type that is not in filteredData, for example one hidden by the current filter, is
     * ignored and is not updated in originalData either.
     */
    fun updatePoi(markerType: MarkerType, isChecked:Boolean) {
        val filteredIndex = filteredData.indexOfFirst { it.markerType == markerType }
        if (filteredIndex != -1) {
            val updatedPoi = filteredData[filteredIndex].copy(isChecked = isChecked)
            filteredData[filteredIndex] = updatedPoi

            // The same copied item is stored in both lists, so clearing the filter later still
            // shows the new checked state.
            val originalIndex = originalData.indexOfFirst { it.markerType == markerType }
            if (originalIndex != -1 && originalData is MutableList) {
                (originalData as MutableList)[originalIndex] = updatedPoi
            }

            notifyItemChanged(filteredIndex)
        }
    }

    fun updateList(newList: List<POIsData>) {
        // The diff is computed against the old contents before filteredData is replaced, and it is
        // dispatched only after the replacement, so the animations match the new data.
        val diffResult = DiffUtil.calculateDiff(PoiDiffCallback(filteredData, newList))
        filteredData.clear()
        filteredData.addAll(newList)
        diffResult.dispatchUpdatesTo(this)

        // Sync with originalData if it's mutable
        if (originalData is MutableList) {
            (originalData as MutableList).clear()
            (originalData as MutableList).addAll(newList)
        }
    }

    fun filter(query: String?) {
        // A null or blank query becomes empty, and for example "  Hut " becomes "Hut".
        val cleanQuery = query?.trim().orEmpty()

        // An empty query restores every row in originalData, and any other query keeps the rows
        // whose prettyDescription contains it in any case.
        val newFilteredList = if (cleanQuery.isEmpty()) {
            originalData
        } else {
            originalData.filter {
                it.markerType.prettyDescription.contains(cleanQuery, ignoreCase = true)
            }
        }

        val diffResult = DiffUtil.calculateDiff(PoiDiffCallback(filteredData, newFilteredList))
        filteredData.clear()
        filteredData.addAll(newFilteredList)
        diffResult.dispatchUpdatesTo(this)
    }

    class PoiDiffCallback(private val oldList: List<POIsData>, private val newList: List<POIsData>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Rows are matched by marker type name, so a toggled item counts as the same row with
         * changed contents and is rebound rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].markerType.name == newList[newItemPosition].markerType.name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
