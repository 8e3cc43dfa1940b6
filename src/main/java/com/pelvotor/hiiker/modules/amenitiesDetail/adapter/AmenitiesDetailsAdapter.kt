/*
 * Shows a list of key/value pairs, one row per pair, with the key as the title and the value as
 * the text. Tapping a row's value sends that same pair back through a weakly held
 * AmenitiesDetailsDelegate, so the adapter never keeps the delegate alive.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemAmenitiesDetailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class AmenitiesDetailsAdapter(var data: ArrayList<Pair<String, String>>, var delegate: WeakReference<AmenitiesDetailsDelegate>) : RecyclerView.Adapter<AmenitiesDetailsAdapter.AmenitiesDetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenitiesDetailViewHolder {
        val item: ItemAmenitiesDetailsBinding = ItemAmenitiesDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AmenitiesDetailViewHolder(item, delegate)
    }

    override fun onBindViewHolder(holder: AmenitiesDetailViewHolder, position: Int) {
        // The pair's first fills the title and its second fills the value, so ("Phone", "123")
        // shows Phone above 123.
        holder.onBind(data[position].first, data[position].second)
    }

    override fun getItemCount() = data.size

    class AmenitiesDetailViewHolder(val binding: ItemAmenitiesDetailsBinding, val delegate: WeakReference<AmenitiesDetailsDelegate>): RecyclerView.ViewHolder(binding.root) {
        val view = binding.root

        fun onBind(key: String, value: String) {
            binding.apply {
                textViewTitle.text = key
                textViewValue.text = value


                // The listener is set again on every bind so that it captures this row's pair; if
                // the delegate has been garbage-collected, the tap does nothing.
                textViewValue.clickWithDebounce {
                    delegate.get()?.amenitiesDetailsInfoCellTapped(Pair(key, value))

                }

            }
        }
    }
}
