/*
 * Lists LiveLocatorFinishingTime options as tabs with one tab marked selected. selectItem holds
 * the current choice and must be set before the first bind. When an unselected tab is tapped, the
 * adapter tells the delegate, stores the new choice and rebinds every row.
 */
package com.pelvotor.hiiker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemFinishingTimeBinding
import com.pelvotor.hiiker.enums.LiveLocatorFinishingTime
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class FinishingTimeAdapter (var data: ArrayList<LiveLocatorFinishingTime>, var delegate: WeakReference<FinishingTimeAdapterDelegate>) : RecyclerView.Adapter<FinishingTimeAdapter.FinishingTimeViewHolder>() {

    /**
     * This is lateinit, so binding a row before it is assigned throws.
     */
    lateinit var selectItem: LiveLocatorFinishingTime

    class FinishingTimeViewHolder(binding: ItemFinishingTimeBinding) : RecyclerView.ViewHolder(binding.root) {
        var tabName: TextView = binding.textViewTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinishingTimeViewHolder {
        return FinishingTimeViewHolder(
            ItemFinishingTimeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FinishingTimeViewHolder, position: Int) {
        val item = data[position]
        holder.tabName.text = item.toString()
        holder.tabName.clickWithDebounce {
            // Tapping the tab that is already selected does nothing, and the delegate is not
            // called.
            if (selectItem != data[position]) {
                delegate.get()?.finishingTimeAdapterSelected(item, position)

                holder.tabName.isSelected = true
                selectItem = data[position]

                // A full refresh is needed so the previously selected row rebinds and clears its
                // selected state.
                notifyDataSetChanged()
            }
        }
        // This runs on every bind, so a recycled holder shows the current selection.
        holder.tabName.isSelected = selectItem == data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
