/*
 * Shows a row of HomeTabs labels and highlights the one equal to selectItem. Taps on any other tab
 * are reported to a weakly held delegate. The adapter never changes selectItem itself, so the
 * caller must set it before the first bind, then update it and rebind to move the highlight.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemHomeTabsNewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.home.enums.HomeTabs

import java.lang.ref.WeakReference
import java.util.ArrayList

class HomeTabsAdapter(var data: ArrayList<HomeTabs>, var delegate: WeakReference<HomeTabsAdapterDelegate>?) :
    RecyclerView.Adapter<HomeTabsAdapter.HomeTabsViewHolder>() {

    class HomeTabsViewHolder(binding: ItemHomeTabsNewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var tabName = binding.textViewTabName
    }

    /**
     * Both onBindViewHolder and the click handler read this property. Reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectItem: HomeTabs


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabsViewHolder {
        val binding = ItemHomeTabsNewBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return HomeTabsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeTabsViewHolder, position: Int) {
        val tabs = data[position]
        // The label is whatever toString() returns for this HomeTabs value.
        holder.tabName.text = tabs.toString()


        // The check reads selectItem at tap time, so tapping the tab that is already selected does
        // nothing. A null or collected delegate also makes the tap do nothing.
        holder.tabName.clickWithDebounce {
            if (selectItem != data[position]) {
                delegate?.get()?.homeTabsAdapterTabSelected(tabs, position)

            }
        }

        holder.tabName.isSelected = (selectItem == data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

}
