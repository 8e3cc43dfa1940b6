/*
 * Lists OverviewButton entries in a RecyclerView and shows each one's name, a Glide-loaded icon
 * and a marker when isProPlus is set. A tap on either the card or the label sends the bound button
 * to an OverviewButtonsDelegate. The delegate is held through a WeakReference, so no callback is
 * made once it has been collected.
 */
package com.pelvotor.hiiker.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.databinding.ItemTrailOverviewButtonBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import java.lang.ref.WeakReference
import java.util.ArrayList

class OverviewButtonsAdapter(
    val context: Context,
    var data: ArrayList<OverviewButton>,
    var delegate: WeakReference<OverviewButtonsDelegate>
) : RecyclerView.Adapter<OverviewButtonsAdapter.TrailOverViewButtonsViewHolder>() {

    /**
     * Inflated with attachToRoot false because the RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailOverViewButtonsViewHolder {
        return TrailOverViewButtonsViewHolder(
            ItemTrailOverviewButtonBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TrailOverViewButtonsViewHolder, position: Int) {
        // data is indexed directly, so any change to the list must be followed by a notify call
        // before the next bind.
        holder.onBind(
            context = context,
            button = data[position],
            delegate = delegate,
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class TrailOverViewButtonsViewHolder(binding: ItemTrailOverviewButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemTrailOverviewButtonBinding = binding

        fun onBind(
            context: Context,
            button: OverviewButton,
            delegate: WeakReference<OverviewButtonsDelegate>,
        ) {
            view.textViewButtonName.text = button.name
            Glide.with(context).load(button.icon).into(view.imageView)
            // Visibility is set in both branches because a recycled holder would otherwise keep
            // the previous button's marker.
            if (button.isProPlus) {
                view.imageViewProPlus.visibility = View.VISIBLE
            } else {
                view.imageViewProPlus.visibility = View.GONE
            }
            // Both listeners are replaced on every bind, so a reused holder only reports the
            // button it currently shows.
            view.cardViewButton.clickWithDebounce {
                delegate.get()?.overViewButtonClicked(overviewButton = button)
            }
            view.textViewButtonName.clickWithDebounce {
                delegate.get()?.overViewButtonClicked(overviewButton = button)
            }

        }
    }
}
