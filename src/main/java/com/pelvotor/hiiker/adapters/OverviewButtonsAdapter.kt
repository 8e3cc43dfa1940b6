/*
 * Shows a list of overview buttons, each with a name, an icon loaded by Glide and an optional
 * pro-plus badge, and reports taps to a delegate. The adapter passes each OverviewButton from data
 * to its view holder, which fills the row and forwards clicks through a weak reference. If the
 * delegate has been collected, taps do nothing.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.databinding.ItemTrailOverviewButtonBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class OverviewButtonsAdapter(val context: Context, var data: ArrayList<OverviewButton>,
                             var delegate: WeakReference<OverviewButtonsDelegate>): RecyclerView.Adapter<OverviewButtonsAdapter.TrailOverViewButtonsViewHolder>() {

    class TrailOverViewButtonsViewHolder(binding: ItemTrailOverviewButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemTrailOverviewButtonBinding = binding
        /**
         * Every view and listener is set again on each bind, because RecyclerView reuses holders.
         * The badge is set to VISIBLE or GONE explicitly so a recycled row never keeps the
         * previous button's badge.
         */
        fun onBind(context: Context,  button: OverviewButton, delegate: WeakReference<OverviewButtonsDelegate>){
            view.textViewButtonName.text = button.name
            Glide.with(context).load(button.icon).into(view.imageView)
            if (button.isProPlus)
                view.imageViewProPlus.visibility = View.VISIBLE
            else
                view.imageViewProPlus.visibility = View.GONE
            // The card and the name label report the same button, so a debounced tap on either
            // area reaches overViewButtonClicked.
            view.cardViewButton.clickWithDebounce {
                delegate.get()?.overViewButtonClicked(button)
            }
            view.textViewButtonName.clickWithDebounce {
                delegate.get()?.overViewButtonClicked(button)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailOverViewButtonsViewHolder =
        TrailOverViewButtonsViewHolder(
            ItemTrailOverviewButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: TrailOverViewButtonsViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(context, item, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
