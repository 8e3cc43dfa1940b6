/*
 * Binds a links row by giving its nested list a new adapter built from the links and the weakly
 * held delegate.
 */
package com.pelvotor.hiiker.modules.parkProvider.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.CellParkProviderLinksBinding
import com.pelvotor.hiiker.modules.parkProvider.adapters.ParkProviderLinksAdapter
import com.pelvotor.hiiker.modules.parkProvider.models.Links

import java.lang.ref.WeakReference

class ParkProviderLinksViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun onBind(delegate: WeakReference<ParkProviderLinksDelegate>, links: ArrayList<Links>) {

        val binding = CellParkProviderLinksBinding.bind(itemView)

        // Each bind builds a new adapter, so a recycled row shows the current links.
        val adapter = ParkProviderLinksAdapter(links, delegate)
        binding.recyclerViewLinks.adapter = adapter
    }

}
