/*
 * Lists every Filter value as a tappable row and draws the last one as a clear action.
 * onBindViewHolder marks only the final position as the clear row. onBind then picks the
 * background and trailing icon from that flag, labels the row with the filter's context-dependent
 * text and reports taps to the weak delegate.
 */
package com.pelvotor.hiiker.modules.explore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemFiltersBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.explore.enums.Filter
import java.lang.ref.WeakReference

class FiltersAdapter(private val context: Context, var delegate: WeakReference<FiltersAdapterDelegate>):
    RecyclerView.Adapter<FiltersAdapter.FiltersViewHolder>() {

    class FiltersViewHolder(binding: ItemFiltersBinding): RecyclerView.ViewHolder(binding.root) {
        var view: ItemFiltersBinding = binding

        fun onBind(item: Filter, context: Context, delegate: WeakReference<FiltersAdapterDelegate>, isClear: Boolean) {
            // Both branches set background and icon, so a recycled row never keeps the other
            // style; only the end drawable slot is filled and the zeroes leave the other three
            // empty.
            if (isClear) {
                view.textViewFilter.setBackgroundResource(R.drawable.background_red_rounded_corners)
                view.textViewFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_close, 0)
            } else {
                view.textViewFilter.setBackgroundResource(R.drawable.background_card_gray_rounded_corners)
                view.textViewFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_arrow, 0)
            }
            view.textViewFilter.text = item.toString(context)
            view.textViewFilter.clickWithDebounce {
                delegate.get()?.filterAdapterTapped(filter = item)
            }
        }
    }


    /**
     * Defaults to all enum constants in declaration order; whichever value ends up last gets the
     * clear style, and reassigning it without notifying the adapter leaves shown rows stale.
     */
    var data: Array<Filter> = Filter.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        val binding = ItemFiltersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FiltersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        // Example: with five filters, only position 4 gets isClear true; an empty array binds
        // nothing because getItemCount returns 0.
        holder.onBind(item = data[position], context = context, delegate = delegate, isClear = position == data.size - 1)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
