/*
 * Binds a sites row. A nested list shows the parks through a new adapter, and a tap on see all
 * goes to the same delegate.
 */
package com.pelvotor.hiiker.modules.parkProvider.viewHolders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.GetParkProviderBySlugQuery
import com.pelvotor.hiiker.databinding.CellParkProviderSitesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.parkProvider.adapters.ParkProviderSitesAdapter
import com.pelvotor.hiiker.modules.parkProvider.adapters.ParkProviderSitesDelegate

import java.lang.ref.WeakReference

class ParkProviderSitesViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun onBind(context: Context, sites: ArrayList<GetParkProviderBySlugQuery.Park>, delegate: WeakReference<ParkProviderSitesDelegate>) {

        val binding = CellParkProviderSitesBinding.bind(itemView)

        // The context, the parks and the weak delegate all pass to the adapter, which is rebuilt
        // on every bind.
        val adapter = ParkProviderSitesAdapter(context,
            sites,
            delegate
        )
        binding.recyclerViewSites.adapter = adapter

        binding.textViewSeeAll.clickWithDebounce {
            // If the delegate has been garbage collected, get() returns null and the tap does
            // nothing.
            delegate.get()?.parkProviderSitesSeeAll()
        }

    }

}
