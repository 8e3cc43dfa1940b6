/*
 * Binds one category row of the amenities list. onBind looks up the views from itemView, sets the
 * category title, and gives the inner list a fresh AmenitiesListAdapter over that category's
 * entries, passing the delegate through.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.CellTrailAmenitiesBinding
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.AmenitiesListAdapter
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.AmenitiesListDelegate
import com.pelvotor.hiiker.modules.curatedTrailAmenities.models.AmenitiesSubList

import java.lang.ref.WeakReference

/**
 * One category row: its title over the amenity types of that category found on the trail.
 */
class TrailAmenitiesViewHolder(
    private val context: Context,
    itemView: View,
    private val delegate: WeakReference<AmenitiesListDelegate>
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(title: String, amenities: List<AmenitiesSubList>) {
        // The binding is taken from itemView on every bind, so the holder keeps no binding field.
        val binding = CellTrailAmenitiesBinding.bind(itemView)
        binding.textViewTitle.text = title
        // A new adapter on each bind means a recycled holder shows only the new row's entries.
        binding.recyclerViewAmenities.adapter = AmenitiesListAdapter(context, amenities, delegate)
    }
}
