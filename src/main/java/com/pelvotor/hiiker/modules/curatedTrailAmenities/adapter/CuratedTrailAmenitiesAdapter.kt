/*
 * Drives the top-level amenities list, where each AmenitiesCellModel becomes either a
 * popular-amenities cell or a titled amenities group. getItemViewType turns the row's cell type
 * into an int, onCreateViewHolder turns it back to choose the layout and view holder, and
 * onBindViewHolder passes in that row's fields. Each delegate goes only to the view holder kind
 * that uses it.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.modules.curatedTrailAmenities.cellType.AmenitiesCellType
import com.pelvotor.hiiker.modules.curatedTrailAmenities.viewholder.TrailAmenitiesViewHolder
import com.pelvotor.hiiker.modules.curatedTrailAmenities.viewholder.TrailPopularAmenitiesViewHolder

import java.lang.ref.WeakReference

class CuratedTrailAmenitiesAdapter(
    private val context: Context,
    var data: ArrayList<AmenitiesCellModel>,
    private val popularAmenitiesDelegate: WeakReference<PopularAmenitiesDelegate>,
    private val amenitiesListDelegate: WeakReference<AmenitiesListDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when has no else branch, so every AmenitiesCellType value must have its own holder
        // here.
        return when (val type = AmenitiesCellType.fromInt(viewType)) {
            AmenitiesCellType.Amenities -> TrailAmenitiesViewHolder(context, LayoutInflater.from(parent.context).inflate(
                type.toLayout(), parent, false), amenitiesListDelegate)
            AmenitiesCellType.PopularAmenities -> TrailPopularAmenitiesViewHolder(context, LayoutInflater.from(parent.context).inflate(
                type.toLayout(), parent, false), popularAmenitiesDelegate)
        }
    }

    /**
     * Pairs with fromInt in onCreateViewHolder; toInt and fromInt must stay inverse or a row gets
     * the wrong holder.
     */
    override fun getItemViewType(position: Int): Int = data[position].type.toInt()
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (data[position].type) {
            // The cast and the !! rely on the row matching its type: a PopularAmenities row
            // without popularAmenities, or an Amenities row missing title or amenities, throws.
            AmenitiesCellType.PopularAmenities -> { (holder as TrailPopularAmenitiesViewHolder).onBind(data[position].popularAmenities!!) }
            AmenitiesCellType.Amenities -> { (holder as TrailAmenitiesViewHolder).onBind(data[position].title!!, data[position].amenities!!) }
        }
    }
}
