/*
 * Renders each park site of a provider as a card with its name, type, address, trail count, a
 * photo and a static map, and forwards card taps to a weakly held ParkProviderSitesDelegate. The
 * adapter only passes its context and delegate into each holder bind, and the holder loads both
 * images through Glide.
 */
package com.pelvotor.hiiker.modules.parkProvider.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.GetParkProviderBySlugQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemParkSitesBinding
import java.lang.ref.WeakReference

class ParkProviderSitesAdapter(
    private val context: Context,
    var data: ArrayList<GetParkProviderBySlugQuery.Park>,
    var delegate: WeakReference<ParkProviderSitesDelegate>,
) : RecyclerView.Adapter<ParkProviderSitesAdapter.ParkProviderSitesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkProviderSitesViewHolder {
        val binding = ItemParkSitesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParkProviderSitesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ParkProviderSitesViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount() = this.data.size

    class ParkProviderSitesViewHolder(binding: ItemParkSitesBinding) : RecyclerView.ViewHolder(binding.root) {

        var view = binding

        @SuppressLint("SetTextI18n")
        fun onBind(item: GetParkProviderBySlugQuery.Park, context: Context, delegate: WeakReference<ParkProviderSitesDelegate>) {
            // Title and park type
            view.textViewName.text = item.name
            view.textViewType.text = item.parkType
            view.textViewAddress.text = item.prettyAddress
            // A null trailsCount shows as "Trails: 0".
            view.textViewTrailsNumber.text = "Trails: ${item.trailsCount ?: 0}"

            // Only the first photo's lgUrl is loaded. With no photos, the pending Glide request on
            // this recycled view is cleared, so an earlier park's image cannot arrive late into
            // it, and then the placeholder is set.
            if (!item.photos.isNullOrEmpty()) {
                Glide.with(context).load(item.photos!!.first().lgUrl).placeholder(R.drawable.ic_placeholder_image).into(view.imageViewTrailImage)
            } else {
                Glide.with(context).clear(view.imageViewTrailImage)
                view.imageViewTrailImage.setImageResource(R.drawable.ic_placeholder_image)
            }
            Glide.with(context).load(item.staticMapImage?.lgUrl).placeholder(R.drawable.ic_placeholder_image).into(view.imageViewMap)

            // If the delegate has been garbage-collected, the tap does nothing.
            view.root.setOnClickListener {
                delegate.get()?.parkProviderSitesDelegateSiteTapped(item)
            }

            // clipToOutline crops each of the four images to its view's outline, such as a rounded
            // background, and setCropToPadding keeps the drawable inside the view's padding. Both
            // are set again on every bind.
            view.imageViewGradient.setCropToPadding(true)
            view.imageViewGradient.clipToOutline = true

            view.imageViewTrailImage.setCropToPadding(true)
            view.imageViewTrailImage.clipToOutline = true

            view.imageViewMap.setCropToPadding(true)
            view.imageViewMap.clipToOutline = true

            view.imageViewMapBackground.setCropToPadding(true)
            view.imageViewMapBackground.clipToOutline = true
        }
    }
}
