/*
 * Binds a park's description with a show more/less toggle. When the park has a provider, it also
 * shows a tappable provider card with a logo, a short description and a parks count line. Taps go
 * to a weakly held delegate and are dropped once the delegate is cleared.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellParkOverviewDescriptionBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class ParkOverviewDescriptionViewHolder(
    val context: Context,
    var delegate: WeakReference<ParkOverviewDescriptionDelegate>,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(park: GetParkBySlugQuery.ParkBySlug, description: String?) {

        val viewBinding = CellParkOverviewDescriptionBinding.bind(itemView)

        viewBinding.textViewDescription.text = description

        // The toggle state lives in this bind's click closure. Each bind starts a new state at
        // false, so the first tap after a bind always expands the text to unlimited lines.
        var showButtonTapped = false
        viewBinding.textViewShow.clickWithDebounce {
            if (!showButtonTapped) {
                showButtonTapped = true
                viewBinding.textViewDescription.maxLines = Int.MAX_VALUE
                viewBinding.textViewShow.text = context.getString(R.string.show_less)

            } else {
                showButtonTapped = false
                viewBinding.textViewDescription.maxLines = 3
                viewBinding.textViewShow.text = context.getString(R.string.show_more)
            }
        }

        // A missing provider hides the whole card, so the card's click handler below can only be
        // set up when the provider was non-null at bind time.
        if (park.parkProvider == null) {
            viewBinding.cardLayout.visibility = View.GONE
        } else {
            viewBinding.cardLayout.visibility = View.VISIBLE
            viewBinding.cardLayout.clickWithDebounce {
                delegate.get()?.parkOverviewDetailDelegateProviderTapped(park.parkProvider!!)
            }
            Glide.with(context)
                .load(park.parkProvider?.logoImage?.lgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(viewBinding.imageViewProvider)

            viewBinding.textViewProviderDescription.text = park.parkProvider?.shortDescription

            // For a provider that lists 3 parks and is named Ridge, this reads "3 more parks from
            // Ridge".
            viewBinding.textViewProviderParks.text =
                "${park.parkProvider?.parks?.size} more parks from ${park.parkProvider?.name}"
        }
    }
}
