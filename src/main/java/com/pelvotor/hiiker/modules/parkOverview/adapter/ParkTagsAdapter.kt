/*
 * Shows a list of plain strings as tag rows. Each position is bound by setting its string as the
 * row's text.
 */
package com.pelvotor.hiiker.modules.parkOverview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemParksTagsBinding

/**
 * data is a public var read directly by getItemCount and onBindViewHolder. Assigning a new list
 * only reaches the screen after a notify call on this adapter.
 */
class ParkTagsAdapter(
    var data: List<String>): RecyclerView.Adapter<ParkTagsAdapter.ParkTagsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkTagsViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val view = ItemParksTagsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParkTagsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParkTagsViewHolder, position: Int) {
        holder.onBind(data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    class ParkTagsViewHolder(var binding: ItemParksTagsBinding): RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: String) {
            binding.textViewTag.text = item
        }
    }
}
