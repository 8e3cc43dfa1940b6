/*
 * Shows LiveLocatorFinishingTime choices as tappable rows, with one row highlighted as selected.
 * Tapping a row that is not selected tells the delegate, stores the choice in selectItem and
 * rebinds every row, so only the matching row stays selected.
 */
package com.pelvotor.hiiker.modules.liveLocator.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemFinishingTimeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.liveLocator.enums.LiveLocatorFinishingTime

import java.lang.ref.WeakReference

class FinishingTimeAdapter(
    var data: ArrayList<LiveLocatorFinishingTime>,
    var delegate: WeakReference<FinishingTimeAdapterDelegate>
) : RecyclerView.Adapter<FinishingTimeAdapter.FinishingTimeViewHolder>()  {

    class FinishingTimeViewHolder(binding: ItemFinishingTimeBinding) : RecyclerView.ViewHolder(binding.root) {
        var tabName: TextView = binding.textViewTime
    }

    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it and reading an
     * unset lateinit throws.
     */
    lateinit var selectItem: LiveLocatorFinishingTime

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinishingTimeViewHolder {
        val binding = ItemFinishingTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FinishingTimeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FinishingTimeViewHolder, position: Int) {
        val time = data[position]
        holder.tabName.text = time.toString()
        holder.tabName.clickWithDebounce {
            if (selectItem != data[position]) {
                delegate.get()?.finishingTimeAdapterSelected(time, position)
                // Highlights the tapped row at once, then notifyDataSetChanged rebinds all rows,
                // so the previously selected row is cleared by the isSelected check at the end of
                // binding.
                holder.tabName.isSelected = true
                selectItem = data[position]
                notifyDataSetChanged()
            }
        }
        holder.tabName.isSelected = selectItem == data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
