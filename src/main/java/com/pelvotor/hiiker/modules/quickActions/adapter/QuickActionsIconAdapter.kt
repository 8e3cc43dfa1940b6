/*
 * Shows icon resource ids and lets the user pick one as the quick actions icon. A holder marks its
 * icon as selected when it equals the icon stored in QuickActionsPref. Tapping an icon saves it
 * there and rebinds every row, so the old mark is hidden and the new one is shown.
 */
package com.pelvotor.hiiker.modules.quickActions.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemQuickActionIconsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.quickActions.sharedPref.QuickActionsPref

class QuickActionsIconAdapter(
    var data: List<Int>
): RecyclerView.Adapter<QuickActionsIconAdapter.ItemQuickActionsIconViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    class ItemQuickActionsIconViewHolder(binding: ItemQuickActionIconsBinding): RecyclerView.ViewHolder(binding.root) {

        var view = binding
        var image: ImageView = binding.imageViewBg

        fun onBind(quickActionIcon: Int) {
            view.imageViewBg.cropToPadding = true
            view.imageViewBg.clipToOutline = true
            view.imageViewSelectedBg.cropToPadding = true
            view.imageViewSelectedBg.clipToOutline = true

            view.imageViewIcon.setImageResource(quickActionIcon)
            // The stored icon is read from preferences on every bind, so the adapter keeps no
            // selection state; INVISIBLE keeps the space of the selection background in the
            // layout.
            if(quickActionIcon == QuickActionsPref().getQuickActionsIcon(hApplication))
                view.imageViewSelectedBg.visibility = View.VISIBLE
            else
                view.imageViewSelectedBg.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemQuickActionsIconViewHolder {
        val itemBinding =
            ItemQuickActionIconsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemQuickActionsIconViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemQuickActionsIconViewHolder, position: Int) {
        holder.onBind(data[position])
        // The handler uses the position captured at bind time, and notifyDataSetChanged is needed
        // because both the newly and the previously selected rows must redraw.
        holder.image.clickWithDebounce {
            QuickActionsPref().saveQuickActionsIcon(data[position])
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return  data.size
    }
}
