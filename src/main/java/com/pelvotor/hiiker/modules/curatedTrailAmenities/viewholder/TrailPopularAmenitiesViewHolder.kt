/*
 * Binds the single popular-amenities row. onBind looks up the views from itemView, sets a fixed
 * title, and gives the inner list a new PopularAmenitiesAdapter over the query's popular POIs,
 * with the delegate passed on to that adapter.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellTrailAmentiesPopularBinding
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.PopularAmenitiesAdapter
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.PopularAmenitiesDelegate

import java.lang.ref.WeakReference

/**
 * The popular amenities row: a title over the trail's most popular POIs.
 */
class TrailPopularAmenitiesViewHolder(
    private val context: Context,
    itemView: View,
    private val delegate: WeakReference<PopularAmenitiesDelegate>
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(popularAmenities: List<GetPopularTrailAmenitiesQuery.PoisPopularByTrail>) {
        val binding = CellTrailAmentiesPopularBinding.bind(itemView)
        // The title is a fixed string, not taken from the data.
        binding.textViewTitle.text = context.getString(R.string.popular_amenities_and_attractions_on_this_trail)
        // A fresh adapter on each bind replaces whatever a recycled holder showed. An empty list
        // still shows the title above an empty inner list.
        binding.recyclerViewAmenities.adapter = PopularAmenitiesAdapter(context, popularAmenities, delegate)
    }
}
