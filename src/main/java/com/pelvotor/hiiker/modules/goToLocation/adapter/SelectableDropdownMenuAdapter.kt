/*
 * Shows a dropdown of GridRef choices with a tick beside the selected one and reports taps to a
 * delegate. Each row shows item.toLocalizedString(). The holder compares its own adapter position
 * with the adapter's selectedPosition, which is passed in at bind time, to show or hide the tick.
 * Taps on the row or its text call itemSelected with that row's GridRef through a weak delegate.
 */
package com.pelvotor.hiiker.modules.goToLocation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.databinding.ItemSpinnerDropdownBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class SelectableDropdownMenuAdapter(var data: List<GridRef>, var delegate: WeakReference<SelectableDropdownMenuDelegate>): RecyclerView.Adapter<SelectableDropdownMenuAdapter.SelectableDropdownMenuViewHolder>() {

    class SelectableDropdownMenuViewHolder(binding: ItemSpinnerDropdownBinding): RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(item: GridRef, delegate: WeakReference<SelectableDropdownMenuDelegate>, selectedPosition: Int) {
            view.textViewName.text = item.toLocalizedString()
            // With selectedPosition 2, only the third row is ticked. The GONE branch clears a tick
            // left on a recycled holder by an earlier row.
            if(absoluteAdapterPosition == selectedPosition)
                view.imageViewTick.visibility = View.VISIBLE
            else
                view.imageViewTick.visibility = View.GONE
            view.root.clickWithDebounce {
                // A tap only calls itemSelected; the adapter itself never moves selectedPosition.
                delegate.get()?.itemSelected(item)
            }
            view.textViewName.clickWithDebounce {
                delegate.get()?.itemSelected(item)
            }
        }
    }

    /**
     * Index into data of the ticked row. It starts at 0, so the first entry is ticked until this
     * is set. Setting it does not redraw anything: the tick only moves when the affected rows are
     * bound again.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableDropdownMenuAdapter.SelectableDropdownMenuViewHolder {
        val binding = ItemSpinnerDropdownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableDropdownMenuViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SelectableDropdownMenuAdapter.SelectableDropdownMenuViewHolder,
        position: Int
    ) {
        holder.onBind(data[position], delegate, selectedPosition)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
