/*
 * Binds a cell that holds a horizontal list of overview buttons and a separate map button. The
 * nested adapter and the map click share the same weakly held delegate. Each bind builds a new
 * adapter and layout manager, so a rebind replaces the earlier list.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.common.adapters.OverviewButtonsAdapter
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.databinding.CellParkOverviewButtonsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import java.lang.ref.WeakReference

class ParkOverviewButtonsListViewHolder(val context: Context, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun onBind(data: ArrayList<OverviewButton>, delegate: WeakReference<OverviewButtonsDelegate>) {
        val viewBinding = CellParkOverviewButtonsBinding.bind(itemView)

        val adapter = OverviewButtonsAdapter(context, data, delegate)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        viewBinding.recyclerViewButtons.layoutManager = layoutManager
        viewBinding.recyclerViewButtons.adapter = adapter

        // The delegate is held weakly, so a tap after its owner has been released does nothing.
        viewBinding.buttonViewMap.clickWithDebounce {
            delegate.get()?.overViewStartNavigation()
        }
    }
}
