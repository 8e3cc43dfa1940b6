/*
 * Binds the trail overview buttons cell. It shows a horizontal list of OverviewButton items
 * through OverviewButtonsAdapter, and a separate navigation button. The list and the button report
 * to the same weakly held delegate. Each bind shows or hides the navigation button according to
 * hideNavigation.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.common.adapters.OverviewButtonsAdapter
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.databinding.CellTrailOverviewButtonsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import java.lang.ref.WeakReference

class OverviewButtonsListViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(data: ArrayList<OverviewButton>, delegate: WeakReference<OverviewButtonsDelegate>, hideNavigation: Boolean = false) {
        val cellBinding = CellTrailOverviewButtonsBinding.bind(itemView)
        
        val adapter = OverviewButtonsAdapter(context, data, delegate)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager. HORIZONTAL, false)
        cellBinding.recyclerViewButtons.layoutManager = layoutManager
        cellBinding.recyclerViewButtons.adapter = adapter
        
        // The delegate is read at tap time, so a tap after it has been garbage-collected does
        // nothing.
        cellBinding.buttonNavigation.clickWithDebounce {
            delegate.get()?.overViewStartNavigation()
        }
        
        // Both branches set visibility because a recycled view may keep the previous bind's state.
        if (hideNavigation) {
            cellBinding.buttonNavigation.visibility = View.GONE
        } else {
            cellBinding.buttonNavigation.visibility = View.VISIBLE
        }
    }
}
