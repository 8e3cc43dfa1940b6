/*
 * Shows popular trail points of interest in a RecyclerView, each row with a marker icon and a
 * name, and reports row taps back through a weakly held delegate. On each bind the adapter passes
 * the item, the context and the delegate to the view holder. The holder loads the icon with Glide,
 * picks the label and installs a debounced click handler. The data list is read directly by
 * position and size, so replacing it needs a matching notify call from the caller.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery
import com.pelvotor.hiiker.databinding.ItemPopularAmenitiesBinding
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class PopularAmenitiesAdapter(private val context: Context, var data: List<GetPopularTrailAmenitiesQuery.PoisPopularByTrail>, var delegate: WeakReference<PopularAmenitiesDelegate>) : RecyclerView.Adapter<PopularAmenitiesAdapter.PopularAmenitiesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularAmenitiesViewHolder {
        val binding = ItemPopularAmenitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularAmenitiesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PopularAmenitiesViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class PopularAmenitiesViewHolder(val binding: ItemPopularAmenitiesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: GetPopularTrailAmenitiesQuery.PoisPopularByTrail, context: Context, delegate: WeakReference<PopularAmenitiesDelegate>) {
            // A null type falls back to the string other, and the !! throws a NullPointerException
            // whenever fromString yields null.
            val markerType = MarkerType.fromString(item.type ?: "other")!!

            Glide
                .with(context)
                .load(markerType.markerIcon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.imageViewMarker)

            // An item with a null or empty name shows the enum constant's name instead.
            binding.textViewName.text = if (item.name.isNullOrEmpty()) markerType.name else item.name

            // The handler is set again on every bind, so a recycled row reports its current item;
            // the delegate is read only at click time, so once it has been collected the tap does
            // nothing.
            binding.mainLayout.clickWithDebounce {
                delegate.get()?.popularAmenitiesAdapterAmenityClicked(item)
            }
        }
    }
}
