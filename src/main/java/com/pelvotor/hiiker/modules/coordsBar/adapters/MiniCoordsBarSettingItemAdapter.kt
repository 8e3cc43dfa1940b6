/*
 * Shows a RecyclerView list of CoordsBar options, each row with a localized name and description
 * and a check icon on the selected position. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder fills it and sets the check state. A tap on either text view passes the row's
 * CoordsBar to the weakly held delegate.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemCustomizeMiniCoordsBarItemBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference

/**
 * selectedItem defaults to -1, which matches no position, so no row shows the check until a caller
 * sets it and rebinds.
 */
class MiniCoordsBarSettingItemAdapter(var data: List<CoordsBar>, var delegate: WeakReference<MiniCoordsBarSettingItemAdapterDelegate>, var selectedItem: Int = -1) :RecyclerView.Adapter<MiniCoordsBarSettingItemAdapter.ItemCustomizeMiniCoordsBarItemViewHolder>() {
    class ItemCustomizeMiniCoordsBarItemViewHolder(binding: ItemCustomizeMiniCoordsBarItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding
        var checkIcon:ImageView = binding.imageViewCheck
        fun onBind(data: CoordsBar, delegate: WeakReference<MiniCoordsBarSettingItemAdapterDelegate>) {
            view.textViewName.text=data.toPrettyString(hApplication)
            view.textViewDescription.text=data.getDescription(hApplication)
            // Listeners are set again on every bind, so a recycled holder reports its current
            // item. If the delegate has been collected, get() returns null and the tap does
            // nothing.
            view.textViewDescription.clickWithDebounce{delegate.get()?.onMiniCoordsBarSettingItemClicked(data)}
            view.textViewName.clickWithDebounce{delegate.get()?.onMiniCoordsBarSettingItemClicked(data)}
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCustomizeMiniCoordsBarItemViewHolder {
        val context =parent.context
        val binding = ItemCustomizeMiniCoordsBarItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemCustomizeMiniCoordsBarItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemCustomizeMiniCoordsBarItemViewHolder, position: Int) {
        val curData = data[position]
        holder.onBind(curData,delegate)
        // Both branches set visibility because holders are reused, and a recycled row that once
        // showed the check would otherwise keep it.
        if(selectedItem==position)
            holder.checkIcon.visibility= View.VISIBLE
        else
            holder.checkIcon.visibility= View.GONE
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
