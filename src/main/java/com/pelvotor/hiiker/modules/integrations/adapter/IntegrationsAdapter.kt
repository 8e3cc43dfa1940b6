/*
 * Shows a list of Integrations as toggleable cards and reports each toggle to a weakly held
 * IntegrationsAdapterDelegate. A tap on the switch reports the switch's current state. A tap on
 * the name or the card first flips the switch in code and then reports the result. None of these
 * taps writes the state back into data; only updateItem stores a checked value and rebinds that
 * row.
 */
package com.pelvotor.hiiker.modules.integrations.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemIntegrationsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class IntegrationsAdapter(
    private val context: Context,
    var data: ArrayList<Integrations>,
    var delegate: WeakReference<IntegrationsAdapterDelegate>
) : RecyclerView.Adapter<IntegrationsAdapter.IntegrationsViewHolder>() {

    class IntegrationsViewHolder(binding: ItemIntegrationsBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemIntegrationsBinding = binding

        fun onBind(
            integrationItem: Integrations,
            context: Context,
            delegate: WeakReference<IntegrationsAdapterDelegate>
        ) {
            // The logo is loaded as a resource id, and the placeholder shows until Glide finishes
            // loading it.
            Glide.with(context)
                .load(integrationItem.logo)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // Let Glide choose the cache strategy for the source
                .placeholder(R.drawable.ic_placeholder_image) // Show a placeholder while loading
                .into(view.imageViewLogo)

            view.textViewName.text = integrationItem.name

            // This is set from the model on every bind so that a recycled holder does not keep the
            // previous row's switch state.
            view.toggleSwitch.isChecked = integrationItem.checked
            // This reports the switch's state as it stands, without flipping it, unlike the name
            // and card handlers below.
            view.toggleSwitch.clickWithDebounce {
                toggleFromSwitch(delegate, integrationItem, this)
            }

            view.textViewName.clickWithDebounce {
                view.toggleSwitch.isChecked = !view.toggleSwitch.isChecked
                delegate.get()?.toggled(integrationItem, view.toggleSwitch.isChecked)
            }

            view.cardView.clickWithDebounce {
                view.toggleSwitch.isChecked = !view.toggleSwitch.isChecked
                delegate.get()?.toggled(integrationItem, view.toggleSwitch.isChecked)
            }

            view.textViewDescription.text = integrationItem.description
        }

        private fun toggleFromSwitch(
            delegate: WeakReference<IntegrationsAdapterDelegate>,
            integrationItem: Integrations,
            viewHolder: IntegrationsViewHolder
        ) {
            delegate.get()?.toggled(integrationItem, viewHolder.view.toggleSwitch.isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntegrationsAdapter.IntegrationsViewHolder {
        val binding = ItemIntegrationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IntegrationsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IntegrationsViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(item, context, delegate)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * This is the only place the list's checked flag changes. The position must be in range, or
     * the ArrayList lookup throws IndexOutOfBoundsException.
     */
    fun updateItem(position: Int, isChecked: Boolean) {
        data[position].checked = isChecked
        notifyItemChanged(position)
    }

}
