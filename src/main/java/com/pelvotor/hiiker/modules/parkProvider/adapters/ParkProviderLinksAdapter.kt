/*
 * Shows a list of link titles and reports a tapped Links item to a weakly held
 * ParkProviderLinksDelegate. Click listeners are set on every bind and capture the item bound at
 * that time.
 */
package com.pelvotor.hiiker.modules.parkProvider.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemLinksBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.parkProvider.models.Links
import com.pelvotor.hiiker.modules.parkProvider.viewHolders.ParkProviderLinksDelegate
import java.lang.ref.WeakReference

class ParkProviderLinksAdapter(
    var data: ArrayList<Links>,
    var delegate: WeakReference<ParkProviderLinksDelegate>,
) : RecyclerView.Adapter<ParkProviderLinksAdapter.ParkProviderLinksViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkProviderLinksViewHolder {
        val binding = ItemLinksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParkProviderLinksViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ParkProviderLinksViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
    }

    override fun getItemCount() = this.data.size

    class ParkProviderLinksViewHolder(binding: ItemLinksBinding) : RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(item: Links, delegate: WeakReference<ParkProviderLinksDelegate>) {
            view.textViewName.text = item.title

            // A tap anywhere on the row and a tap on the title through clickWithDebounce both
            // report the same item. If the delegate has been garbage-collected, get() returns null
            // and the tap is ignored.
            view.root.setOnClickListener {
                delegate.get()?.parkProviderLinksDelegateLinkTapped(item)
            }

            view.textViewName.clickWithDebounce {
                delegate.get()?.parkProviderLinksDelegateLinkTapped(item)
            }
        }
    }
}
