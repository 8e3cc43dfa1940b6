/*
 * Shows GridRef choices as a dropdown list, puts a tick on the row at selectedPosition, and
 * reports a tapped item to a weakly held delegate. The holder sets the text from toPrettyString,
 * shows or hides the tick, and wires the row and its text to itemSelected. The adapter never
 * changes selectedPosition itself, so a caller moves the tick by setting it and having the rows
 * rebound.
 */
package com.pelvotor.hiiker.modules.searchLocation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemSpinnerDropdownBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import java.lang.ref.WeakReference

class SelectableDropdownMenuAdapter(
    var data: List<GridRef>,
    var delegate: WeakReference<SelectableDropdownMenuDelegate>
) : RecyclerView.Adapter<SelectableDropdownMenuAdapter.SelectableDropdownMenuViewHolder>() {

    class SelectableDropdownMenuViewHolder(var view: ItemSpinnerDropdownBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun onBind(
            item: GridRef,
            delegate: WeakReference<SelectableDropdownMenuDelegate>,
            selectedPosition: Int
        ) {
            view.textViewName.text = item.toPrettyString()
            // This compares the holder's own adapter position, not a passed index. For example,
            // selectedPosition 2 ticks only the third row, and a value beyond the last index ticks
            // no row.
            if (absoluteAdapterPosition == selectedPosition) {
                view.imageViewTick.visibility = View.VISIBLE
            } else {
                view.imageViewTick.visibility = View.GONE
            }
            view
                .root
                .clickWithDebounce {
                    delegate
                        .get()
                        ?.itemSelected(item)
                }
            view
                .textViewName
                .clickWithDebounce {
                    delegate
                        .get()
                        ?.itemSelected(item)
                }

        }

    }

    /**
     * Starts at 0, so the first row is ticked until a caller sets another index.
     */
    var selectedPosition: Int = 0


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableDropdownMenuViewHolder {
        val binding: ItemSpinnerDropdownBinding =
            ItemSpinnerDropdownBinding.inflate(
                LayoutInflater
                    .from(parent.context),
                parent,
                false
            )
        return SelectableDropdownMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectableDropdownMenuViewHolder, position: Int) {
        holder.onBind(data[position], delegate, selectedPosition)
    }

    override fun getItemCount() = data.size

}
