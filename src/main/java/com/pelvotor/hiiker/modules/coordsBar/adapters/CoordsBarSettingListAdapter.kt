/*
 * Shows groups of coords bar settings, each as an optional title above its own nested list. Each
 * row builds a MiniCoordsBarSettingItemAdapter from the group's items and its selected item, and
 * passes on the shared delegate. Item choices therefore go to the delegate, not to this adapter.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemCustomizeMiniCoordsBarListBinding
import java.lang.ref.WeakReference

/**
 * The delegate is held through a WeakReference, so this adapter does not stop it from being
 * garbage collected.
 */
class CoordsBarSettingListAdapter(var data: ArrayList<CustomizeCoordsBarSettingsModel>, var delegate: WeakReference<MiniCoordsBarSettingItemAdapterDelegate>) : RecyclerView.Adapter<CoordsBarSettingListAdapter.ItemCustomizeMiniCoordsBarListViewHolder>(){

    class ItemCustomizeMiniCoordsBarListViewHolder(binding: ItemCustomizeMiniCoordsBarListBinding) : RecyclerView.ViewHolder(binding.root){
        var view = binding

        fun onBind(data: CustomizeCoordsBarSettingsModel, delegate: WeakReference<MiniCoordsBarSettingItemAdapterDelegate>) {
            view.textViewTitle.text = data.title
            // A null title hides the header with GONE, so the nested list starts at the top of the
            // row.
            if (data.title == null) {
                view.textViewTitle.visibility = View.GONE
            } else {
                view.textViewTitle.visibility = View.VISIBLE
            }
            // A new inner adapter is created on every bind, because a recycled row may now show a
            // different group.
            view.recyclerviewItems.adapter =
                MiniCoordsBarSettingItemAdapter(data.data, delegate, data.selectedItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCustomizeMiniCoordsBarListViewHolder =
        ItemCustomizeMiniCoordsBarListViewHolder(
            ItemCustomizeMiniCoordsBarListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: ItemCustomizeMiniCoordsBarListViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
    }

    override fun getItemCount() = data.size
}
