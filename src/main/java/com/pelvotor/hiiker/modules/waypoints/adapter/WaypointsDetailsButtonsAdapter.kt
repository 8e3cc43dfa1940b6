/*
 * Shows a list of WaypointButtons, each row with a name and a Glide-loaded icon, and forwards taps
 * to a delegate. onBindViewHolder hands each holder its item, the weak delegate and the context.
 * The holder sets the text and image, then wires click handlers that call waypointButtonClicked
 * with that item.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.databinding.ItemWaypointDetailsButtonsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class WaypointsDetailsButtonsAdapter(
    var context: Context,
    var data: List<WaypointButtons>,
    var delegate: WeakReference<WaypointsDetailsButtonAdapterDelegate>
) :
    RecyclerView.Adapter<WaypointsDetailsButtonsAdapter.WaypointsButtonsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointsButtonsViewHolder {
        val binding = ItemWaypointDetailsButtonsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaypointsButtonsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WaypointsButtonsViewHolder, position: Int) {
        holder.onBind(data[position], delegate, context)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class WaypointsButtonsViewHolder(binding: ItemWaypointDetailsButtonsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view = binding
        fun onBind(
            button: WaypointButtons,
            delegate: WeakReference<WaypointsDetailsButtonAdapterDelegate>,
            context: Context
        ) {
            view.textViewName.text = button.name
            Glide.with(context).load(button.icon).into(view.imageViewIcon)
            // The root, mainLayout and name text all report the same button, so a tap on any of
            // them counts, and each goes through clickWithDebounce.
            view.root.clickWithDebounce {
                // delegate.get() returns null once the delegate has been collected, and the tap is
                // then dropped without effect.
                delegate.get()?.waypointButtonClicked(button)
            }
            view.mainLayout.clickWithDebounce {
                delegate.get()?.waypointButtonClicked(button)
            }
            view.textViewName.clickWithDebounce {
                delegate.get()?.waypointButtonClicked(button)
            }
        }
    }
}
