/*
 * Binds a trails row by attaching a new adapter for the trail list to the row's nested list.
 */
package com.pelvotor.hiiker.modules.parkProvider.viewHolders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.GetParkProviderBySlugQuery
import com.pelvotor.hiiker.databinding.CellParkProviderTrailsBinding
import com.pelvotor.hiiker.modules.parkProvider.adapters.ParkProviderTrailsAdapter
import com.pelvotor.hiiker.modules.parkProvider.adapters.ParkProviderTrailsDelegate

import java.lang.ref.WeakReference

class ParkProviderTrailsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun onBind(context: Context, sites: ArrayList<GetParkProviderBySlugQuery.Trail>, delegate: WeakReference<ParkProviderTrailsDelegate>) {

        val binding = CellParkProviderTrailsBinding.bind(itemView)
        // Here sites holds the trails. With the context and the weak delegate they build a trails
        // adapter, which is set on the binding's recyclerViewSites view.
        val adapter = ParkProviderTrailsAdapter(context, sites, delegate)
        binding.recyclerViewSites.adapter = adapter

    }

}
