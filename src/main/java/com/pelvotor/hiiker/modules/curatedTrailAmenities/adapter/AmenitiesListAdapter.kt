/*
 * Shows amenity sub-items as icon-and-name rows and reports taps back through a weakly held
 * delegate. onBindViewHolder hands each item, along with the shared context and delegate, to the
 * view holder, which does all the drawing. update replaces the whole list at once, so callers
 * never change rows one by one.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.databinding.ItemAmenitiesSubListBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailAmenities.models.AmenitiesSubList

import java.lang.ref.WeakReference

class AmenitiesListAdapter(
    private val context: Context,
    var data: List<AmenitiesSubList>,
    var delegate: WeakReference<AmenitiesListDelegate>
) : RecyclerView.Adapter<AmenitiesListAdapter.AmenitiesSubListViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AmenitiesSubListViewHolder {
        return AmenitiesSubListViewHolder(
            ItemAmenitiesSubListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: AmenitiesSubListViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Stores a copy of the incoming list and redraws every row; with no diffing, even a one-item
     * change rebinds all rows.
     */
    fun update(amenities: List<AmenitiesSubList>) {
        this.data = amenities.toMutableList()
        notifyDataSetChanged()
    }

    class AmenitiesSubListViewHolder(val binding: ItemAmenitiesSubListBinding): RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: AmenitiesSubList, context: Context, delegate: WeakReference<AmenitiesListDelegate>) {
            // The icon comes from the item's own icon value, and the automatic disk cache lets
            // later binds reuse an already fetched image.
            Glide
                .with(context)
                .load(item.icon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.imageViewIcon)

            binding.textViewName.text = item.name

            // The listener is set again on every bind so a recycled row reports its current item;
            // the delegate is read from the weak reference at tap time, so a tap after it is gone
            // does nothing.
            binding.mainLayout.clickWithDebounce {
                delegate.get()?.amenitiesListAdapterAmenityClicked(item)
            }
        }
    }
}
