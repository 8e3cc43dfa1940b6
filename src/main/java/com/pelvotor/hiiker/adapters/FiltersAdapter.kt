/*
 * Shows one chip for each Filter enum entry, in declaration order. A tap on a chip sends that
 * entry to a delegate through a weak reference. The last entry is styled as a clear action with a
 * red background and a close icon. Every other entry gets a gray chip with a dropdown arrow.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemFiltersBinding
import com.pelvotor.hiiker.modules.explore.enums.Filter
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class FiltersAdapter (val context: Context, var delegate: WeakReference<FiltersAdapterDelegate>) : RecyclerView.Adapter<FiltersAdapter.FiltersViewHolder>() {

    /**
     * The array lists every Filter entry in declaration order. The last entry counts as the clear
     * chip, so the order of the enum controls which one gets that styling.
     */
    var data = Filter.entries.toTypedArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        return FiltersViewHolder(
            ItemFiltersBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        val item = data[position]
        // For example, with five entries only position 4 gets isClear set to true.
        val isClear = position == data.size - 1
        holder.onBind(item, context, delegate, isClear)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class FiltersViewHolder(binding: ItemFiltersBinding) : RecyclerView.ViewHolder(binding.root) {

        var view: ItemFiltersBinding = binding

        /**
         * Both branches set the background and the icon, so a recycled holder never keeps the
         * clear styling from another position.
         */
        fun onBind(item: Filter, context: Context, delegate: WeakReference<FiltersAdapterDelegate>, isClear: Boolean) {
            if (isClear) {
                this.view.textViewFilter.setBackgroundResource(R.drawable.background_red_rounded_corners)
                this.view.textViewFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_close, 0)
            } else {
                this.view.textViewFilter.setBackgroundResource(R.drawable.background_card_gray_rounded_corners)
                this.view.textViewFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_arrow, 0)
            }
            // The label comes from Filter's toString overload that takes a context.
            this.view.textViewFilter.text = item.toString(context)
            this.view.textViewFilter.clickWithDebounce {
                // The clear entry is sent like any other filter. This adapter does not change its
                // own data when a chip is tapped.
                delegate.get()?.filterAdapterTapped(item)
            }
        }
    }
}
