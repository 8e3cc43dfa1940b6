/*
 * Binds one park cell in the nearby list. It shows the name, a fixed park label, the short address
 * and a thumbnail, while hiding the trail count and map views that the shared layout carries. A
 * tap anywhere on the cell passes the park to the weakly held delegate.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemParksBinding
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import java.lang.ref.WeakReference

class NearbyParksViewHolder(
val context: Context,
itemView: View,
var delegate: WeakReference<NearbyTrailsParksAdapterDelegate>
) : RecyclerView.ViewHolder(itemView) {
    fun onBind(park: SearchableDocument) {
        val binding = ItemParksBinding.bind(itemView)

        binding.apply {
            textViewName.text = park.name
            // The label comes from a string resource, not from the document, so every cell bound
            // here reads as a park.
            textViewType.text = context.getString(R.string.park)
            textViewAddress.text = park.shortAddress
            textViewTrailsNumber.visibility = View.GONE
            imageViewMap.visibility = View.GONE

            Glide.with(context).load(park.thumbnailUrl)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(imageViewTrailImage)
            // This uses a plain click listener, not the debounced helper, so rapid taps can each
            // reach the delegate.
            root.setOnClickListener {
                delegate.get()?.onNearbyTrailsParksClicked(park)
            }
        }

        binding.imageViewGradient.cropToPadding = true
        binding.imageViewGradient.clipToOutline = true

        binding.imageViewTrailImage.cropToPadding = true
        binding.imageViewTrailImage.clipToOutline = true

        binding.imageViewMap.visibility = View.GONE
        binding.imageViewMapBackground.visibility = View.GONE
    }
}
