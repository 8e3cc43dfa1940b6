/*
 * Shows a row of zoom scale tabs, each labelled with its ratio string, and highlights the tab
 * equal to selectedTab. A tap passes the item and its position to the weakly held delegate, makes
 * that item the selected one, then rebinds every row so that only the new tab shows as selected.
 */
package com.pelvotor.hiiker.modules.printMaps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemZoomScaleBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.printMaps.enums.ZoomScale

import java.lang.ref.WeakReference

class ZoomScaleAdapter(
    var data: List<ZoomScale>,
    var delegate: WeakReference<ZoomScaleAdapterDelegate>?
) : RecyclerView.Adapter<ZoomScaleAdapter.ZoomScaleViewHolder>() {

    /**
     * Starts as the 1:25k scale until a tap changes it. If data lacks SCALE_25000, no tab starts
     * out selected.
     */
    var selectedTab: ZoomScale = ZoomScale.SCALE_25000

    class ZoomScaleViewHolder(binding: ItemZoomScaleBinding) : RecyclerView.ViewHolder(binding.root) {
        var tabName: TextView = binding.textViewTabName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomScaleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemZoomScaleBinding.inflate(inflater, parent, false)
        return ZoomScaleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ZoomScaleViewHolder, position: Int) {
        val item = data[position]
        holder.tabName.text = item.toScaleString()
        holder.tabName.isSelected = selectedTab == data[position]
        holder.tabName.clickWithDebounce {
            delegate?.get()?.zoomScaleAdapterSelected(item, position)
            selectedTab = item

            // A full rebind is needed because each row's selected state is set only in
            // onBindViewHolder, by comparing it against selectedTab.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = data.size
}
