/*
 * Shows popular amenities from the trail query as rows with a marker icon and a name, and reports
 * taps through a weakly held delegate. The icon and the fallback label both come from the item's
 * type string, not from any image on the item.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.ItemPopularAmenitiesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

import java.lang.ref.WeakReference

class PopularAmenitiesAdapter(
    private val context: Context,
    var data: List<GetPopularTrailAmenitiesQuery.PoisPopularByTrail>,
    var delegate: WeakReference<PopularAmenitiesDelegate>
) : RecyclerView.Adapter<PopularAmenitiesAdapter.PopularAmenitiesViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PopularAmenitiesViewHolder {
        return PopularAmenitiesViewHolder(
            ItemPopularAmenitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PopularAmenitiesViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class PopularAmenitiesViewHolder(val binding: ItemPopularAmenitiesBinding): RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: GetPopularTrailAmenitiesQuery.PoisPopularByTrail, context: Context, delegate: WeakReference<PopularAmenitiesDelegate>) {
            // A null type is treated as "other"; the !! means fromString must recognise every type
            // string, or binding throws.
            val value = MarkerType.fromString(item.type ?: "other")!!

            Glide
                .with(context)
                .load(value.getMarkerIcon())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.imageViewMarker)

            // Shows the item name unless it is null or empty; for example, a name of "" or null
            // both fall back to the marker's name.
            binding.textViewName.text= item.name?.ifEmpty { value.name } ?: value.name

            // Reattached on each bind so recycled rows report their current item; the weak
            // delegate is looked up only when tapped.
            binding.mainLayout.clickWithDebounce {
                delegate.get()?.popularAmenitiesAdapterAmenityClicked(item)
            }
        }
    }
}
