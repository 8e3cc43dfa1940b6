/*
 * Lists QuickActionList entries as text rows with a mark on selected ones, and reports taps on a
 * row's text to the QuickActionListDelegate. The delegate is held through a WeakReference, so a
 * tap after the delegate has been collected does nothing.
 */
package com.pelvotor.hiiker.modules.quickActions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemMeasurementsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.quickActions.models.QuickActionList

import java.lang.ref.WeakReference

class QuickActionsListAdapter(
    var data: List<QuickActionList>,
    var delegate: WeakReference<QuickActionListDelegate>
) : RecyclerView.Adapter<QuickActionsListAdapter.ItemQuickActionsListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickActionsListAdapter.ItemQuickActionsListViewHolder {
        val itemBinding =
            ItemMeasurementsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemQuickActionsListViewHolder(itemBinding)
    }

    class ItemQuickActionsListViewHolder(binding: ItemMeasurementsBinding): RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(quickAction: QuickActionList, delegate: WeakReference<QuickActionListDelegate>) {
            view.textViewUnit.text = quickAction.title
            // Both branches set visibility, so a recycled row never keeps the mark of an item it
            // showed before.
            if(quickAction.isSelected)
                view.imageViewSelected.visibility = View.VISIBLE
            else
                view.imageViewSelected.visibility = View.GONE

            // The delegate is read from the weak reference when the tap happens, not at bind time,
            // and receives the item bound to this row.
            view.textViewUnit.clickWithDebounce {
                delegate.get()?.onQuickActionSelected(quickAction)
            }
        }
    }

    override fun onBindViewHolder(holder: QuickActionsListAdapter.ItemQuickActionsListViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
    }

    override fun getItemCount(): Int {
        return  data.size
    }
}
