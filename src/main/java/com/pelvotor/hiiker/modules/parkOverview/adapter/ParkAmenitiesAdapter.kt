/*
 * Shows a park's points of interest as a list of rows, each with a marker icon and a name. The
 * adapter hands each Poi to its view holder. The holder works out the marker type from the Poi's
 * type, loads that type's icon with Glide and wires a debounced click to the delegate. The
 * delegate is held weakly, so a click does nothing once the delegate is gone.
 */
package com.pelvotor.hiiker.modules.parkOverview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.ItemPopularAmenitiesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class ParkAmenitiesAdapter(private val context: Context, var data: List<GetParkBySlugQuery.Poi>, var delegate: WeakReference<ParkAmenitiesDelegate>) : RecyclerView.Adapter<ParkAmenitiesAdapter.ParkAmenitiesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkAmenitiesViewHolder {
        val binding = ItemPopularAmenitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParkAmenitiesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ParkAmenitiesViewHolder, position: Int) {
        return holder.onBind(data[position], context,delegate)
    }

    class ParkAmenitiesViewHolder(val binding: ItemPopularAmenitiesBinding) : RecyclerView.ViewHolder(binding.root){
        fun onBind(item: GetParkBySlugQuery.Poi, context: Context, delegate: WeakReference<ParkAmenitiesDelegate>){
            // A Poi with no type is treated as "other" before the marker type is looked up.
            val markerType = MarkerType.fromString(item.type ?: "other")!!
            Glide.with(context).load(markerType.getMarkerIcon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.imageViewMarker)
            // A null or empty name falls back to the marker type's name, so the row never shows a
            // blank label.
            binding.textViewName.text = if (item.name.isNullOrEmpty()){
                markerType.name
            }else{
                item.name
            }

            binding.mainLayout.clickWithDebounce {
                delegate.get()?.parkAmenitiesAdapterAmenityClicked(item)
            }
        }
    }
}
