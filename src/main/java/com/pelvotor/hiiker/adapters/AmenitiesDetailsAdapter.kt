/*
 * Shows key and value pairs as title and value rows, and reports the pair to a weakly held
 * delegate when a value is tapped. The delegate is given to each holder when it is created, so
 * every row reports to the same delegate.
 */
package com.pelvotor.hiiker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemAmenitiesDetailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.Pair

class AmenitiesDetailsAdapter(var data: ArrayList<Pair<String, String>>, var delegate: WeakReference<AmenitiesDetailsDelegate?>) : RecyclerView.Adapter<AmenitiesDetailsAdapter.AmenitiesDetailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenitiesDetailViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = ItemAmenitiesDetailsBinding.inflate(layoutInflater, parent, false)
        return AmenitiesDetailViewHolder(view, delegate)
    }

    override fun onBindViewHolder(holder: AmenitiesDetailViewHolder, position: Int) {
        // The pair's first element becomes the title and its second the value.
        holder.onBind(data[position].first, data[position].second)
    }

    override fun getItemCount(): Int = data.size


    class AmenitiesDetailViewHolder(val binding: ItemAmenitiesDetailsBinding, val delegate: WeakReference<AmenitiesDetailsDelegate?>) : RecyclerView.ViewHolder(binding.root) {
        val view = binding.root

        fun onBind(key: String, value: String) {
            binding.textViewTitle.text = key
            binding.textViewValue.text = value

            // The listener is set again on every bind so a recycled holder reports its current
            // pair; the tap is dropped if the delegate has been collected.
            binding.textViewValue.clickWithDebounce {
                delegate.get()?.amenitiesDetailsInfoCellTapped(pair = Pair(key, value))
            }
        }
    }
}
