/*
 * Shows OverviewTabs values as tab labels and tells a delegate when an unselected tab is tapped.
 * The highlight comes only from selectItem. The adapter never changes selectItem itself, so the
 * caller must set it and notify the adapter to move the highlight. When trailsCount is set, every
 * label uses the count-bearing text.
 */
package com.pelvotor.hiiker.common.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemCategoryBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference

class OverviewTabsAdapter(
    var data: ArrayList<OverviewTabs>,
    var delegate: WeakReference<OverviewTabsAdapterDelegate>
) : RecyclerView.Adapter<OverviewTabsAdapter.CuratedTrailTabsViewHolder>() {
    /**
     * Compared by equality with each row's tab; null leaves every tab unselected.
     */
    var selectItem: OverviewTabs? = null
    /**
     * A non-null value replaces every label with setTrailsCount text; null falls back to the
     * pretty string from hApplication.
     */
    var trailsCount: Int? = null

    class CuratedTrailTabsViewHolder(binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        var tabName = binding.textViewTabName
        var proPlus = binding.imageViewProPlus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuratedTrailTabsViewHolder {
        val binding = ItemCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CuratedTrailTabsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CuratedTrailTabsViewHolder, position: Int) {
        val tabs = data[position]

        holder.tabName.text = trailsCount?.let { tabs.setTrailsCount(it) } ?: tabs.toPrettyString(hApplication)
        holder.tabName.clickWithDebounce {

            // Tapping the tab that is already selected does nothing, so the delegate is not called
            // again for the current tab.
            if(selectItem != data[position]) {
                delegate.get()?.overviewTabsAdapterTabSelected(tabs)
            }
        }
        // Set on every bind so recycled holders do not keep an old highlight.
        holder.tabName.isSelected = selectItem == data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
