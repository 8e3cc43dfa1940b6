/*
 * Shows a list of map providers in a RecyclerView, one row per provider. The adapter inflates an
 * item binding for each view holder, and onBind fills in the name and description text. It also
 * loads the provider logo and a static map preview through Glide, with a placeholder shown until
 * each image arrives. Rows read the shared data list by position, so changes to that list appear
 * only after the matching adapter notification.
 */
package com.pelvotor.hiiker.modules.mapLayersInfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemMapLayersInfoBinding
import com.pelvotor.hiiker.modules.mapLayersInfo.models.MapProvider

/**
 * Recycler view layers adapter.
 */
class MapStyleInfoAdapter(
    private val context: Context,
    var data: ArrayList<MapProvider>
) :
    RecyclerView.Adapter<MapStyleInfoAdapter.MapStyleInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapStyleInfoViewHolder {
        // Passes false for attachToParent because RecyclerView attaches the row view itself.
        val binding = ItemMapLayersInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapStyleInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapStyleInfoViewHolder, position: Int) {
        // Every bind uses the context given at construction, so Glide requests follow that
        // context's lifecycle rather than the row's.
        holder.onBind(data[position], context)
    }

    override fun getItemCount(): Int = data.size

    /**
     * View holder for recycler view items.
     */
    class MapStyleInfoViewHolder(var view: ItemMapLayersInfoBinding) : RecyclerView.ViewHolder(view.root) {

        /**
         * Function to bind data with item.
         */
        fun onBind(mapProvider: MapProvider, context: Context) {
            view.apply {
                textViewName.text = mapProvider.name
                textViewDescription.text = mapProvider.description

                // Calling into() again on the same ImageView cancels the earlier request, so a
                // recycled row does not end up showing the previous provider's image.
                Glide.with(context)
                    .load(mapProvider.logo)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(imageViewLogo)
                Glide.with(context)
                    .load(mapProvider.staticMap)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(imageViewPreview)

                // Clipping to the padding and to the outline keeps each image inside the view's
                // background shape.
                imageViewLogo.cropToPadding = true
                imageViewLogo.clipToOutline = true
                imageViewPreview.cropToPadding = true
                imageViewPreview.clipToOutline = true
            }
        }

    }
}
