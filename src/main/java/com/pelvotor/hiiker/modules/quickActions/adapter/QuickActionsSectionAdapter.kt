/*
 * Lists QuickActionSection entries, each shown as a title above its own nested RecyclerView of
 * items. Binding a section creates a QuickActionsListAdapter for that section's items and passes
 * it the same weak delegate, so selections from any section reach one QuickActionListDelegate.
 */
package com.pelvotor.hiiker.modules.quickActions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemQuickActionActionsListBinding
import com.pelvotor.hiiker.modules.quickActions.models.QuickActionSection

import java.lang.ref.WeakReference

class QuickActionsSectionAdapter(
    var data: List<QuickActionSection>,
    var delegate: WeakReference<QuickActionListDelegate>
) : RecyclerView.Adapter<QuickActionsSectionAdapter.ItemQuickActionsListViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemQuickActionsListViewHolder {
        val itemBinding = ItemQuickActionActionsListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemQuickActionsListViewHolder(itemBinding)
    }

    class ItemQuickActionsListViewHolder(binding: ItemQuickActionActionsListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(
            quickActionIcon: QuickActionSection,
            delegate: WeakReference<QuickActionListDelegate>
        ) {
            view.textViewTitle.text = quickActionIcon.title
            // A new nested adapter is built on each bind rather than updating the old one, so a
            // recycled row drops the items of the section it showed before.
            view.recyclerviewActions.adapter = QuickActionsListAdapter(quickActionIcon.items,delegate)
        }
    }

    override fun onBindViewHolder(
        holder: ItemQuickActionsListViewHolder,
        position: Int
    ) {
        holder.onBind(data[position], delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
