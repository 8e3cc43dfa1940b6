/*
 * Fills the icons cell with a grid of quick action icons. Each bind builds a fresh icon list,
 * adapter and layout manager for the nested RecyclerView, so nothing carries over between binds.
 */
package com.pelvotor.hiiker.modules.quickActions.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellQuickActionIconsBinding
import com.pelvotor.hiiker.modules.quickActions.adapter.QuickActionsIconAdapter
import com.pelvotor.hiiker.modules.quickActions.builder.QuickActionsIconsBuilder

class QuickActionsIconsViewHolder(
    val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun onBind() {
        val binding = CellQuickActionIconsBinding.bind(itemView)
         val icons = QuickActionsIconsBuilder().getQuickActionIconsList()
        val adapter = QuickActionsIconAdapter(icons)
        // Five columns laid out top to bottom, and false means items are not placed in reverse
        // order.
        val mLayoutManager = GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false)
         binding.recyclerViewIcons.layoutManager = mLayoutManager
        binding.recyclerViewIcons.adapter = adapter
    }
}
