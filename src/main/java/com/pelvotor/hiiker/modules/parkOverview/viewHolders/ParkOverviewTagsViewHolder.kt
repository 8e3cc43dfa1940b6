/*
 * Shows a park's tags in a nested list. Each bind attaches a new adapter built over the given
 * list.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellParkOverviewTagsBinding
import com.pelvotor.hiiker.modules.parkOverview.adapter.ParkTagsAdapter

class ParkOverviewTagsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(tags: List<String>) {
        // The binding is derived from itemView again on every bind instead of being cached.
        val viewBinding = CellParkOverviewTagsBinding.bind(itemView)

        val adapter = ParkTagsAdapter(tags)
        viewBinding.recyclerViewTags.adapter = adapter
    }
}
