/*
 * Binds the trail images cell by attaching an OverviewImagesAdapter over the given image strings
 * and passing it the weakly held delegate.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapter
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.databinding.CellTrailOverviewImagesListBinding
import java.lang.ref.WeakReference

class OverviewImagesListViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(data: ArrayList<String>, delegate: WeakReference<OverviewImagesAdapterDelegate>) {
        val cellBinding = CellTrailOverviewImagesListBinding.bind(itemView)
        
        val adapter = OverviewImagesAdapter(context, data, delegate)
        // Each bind installs a new adapter, so a recycled cell shows only the current data.
        cellBinding.recyclerViewTrailImages.adapter = adapter
        
    }
}
