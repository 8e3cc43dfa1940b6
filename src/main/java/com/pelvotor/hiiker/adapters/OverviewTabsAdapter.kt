/*
 * Shows the overview tabs as selectable labels, optionally including a trail count, and reports
 * taps on any tab other than the current one. selectItem and trailsCount are only read during
 * binding, so after changing them the caller must rebind rows for labels and selection to update.
 */
package com.pelvotor.hiiker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemCategoryBinding
import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class OverviewTabsAdapter(var data: ArrayList<OverviewTabs>,
                          var delegate: WeakReference<OverviewTabsAdapterDelegate>): RecyclerView.Adapter<OverviewTabsAdapter.CuratedTrailTabsViewHolder>() {

    class CuratedTrailTabsViewHolder(binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        var tabName:TextView = binding.textViewTabName
        var proPlus: ImageView = binding.imageViewProPlus
    }

    var selectItem: OverviewTabs? = null
    var trailsCount: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuratedTrailTabsViewHolder =
        CuratedTrailTabsViewHolder(
            ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: CuratedTrailTabsViewHolder, position: Int) {
        val item = data[position]
        // With trailsCount set, the label comes from setTrailsCount; the elvis falls back to
        // toString when trailsCount is null or that call yields null.
        holder.tabName.text = trailsCount?.let {
            item.setTrailsCount(it)
        }?:run {
            item.toString()
        }
        // Tapping the tab that is already selected does nothing, so the delegate only hears about
        // real tab changes.
        holder.tabName.clickWithDebounce {
            if (selectItem != data[position])
                delegate.get()?.overviewTabsAdapterTabSelected(item)
        }
        holder.tabName.isSelected = selectItem == data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
