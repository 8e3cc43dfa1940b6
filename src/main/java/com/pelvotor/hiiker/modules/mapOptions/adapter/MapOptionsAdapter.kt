/*
 * Shows a list of MapOptions as RecyclerView rows and reports taps to a weakly held
 * MapOptionsAdapterDelegate. onBindViewHolder hands each option to the holder's bind, together
 * with a flag saying whether it is at the last position. bind then sets the row's label, icon,
 * colours and divider. A ProPlusIcon entry becomes an image-only header with no tap handler, while
 * other entries forward both row and label taps.
 */
package com.pelvotor.hiiker.modules.mapOptions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemMapOptionsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapOptions.enums.MapOptions
import java.lang.ref.WeakReference

/**
 * The delegate is held weakly, so once it has been collected, get() returns null and taps are
 * silently ignored.
 */
class MapOptionsAdapter(
    var context: Context,
    private val data: List<MapOptions>,
    private val delegate: WeakReference<MapOptionsAdapterDelegate>
) : RecyclerView.Adapter<MapOptionsAdapter.MapOptionsViewHolder>() {

    class MapOptionsViewHolder(val view: ItemMapOptionsBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(context: Context, mapOptions: MapOptions, delegate: WeakReference<MapOptionsAdapterDelegate>, isLastIndex: Boolean) {
            view.textViewName.text = mapOptions.toPrettyString(getHApplication())
            view.imageViewIcon.setImageResource(mapOptions.icon())

            // The ProPlusIcon row shows only the pro plus image and registers no click handler, so
            // tapping it never reaches the delegate.
            if (mapOptions == MapOptions.ProPlusIcon) {
                view.textViewName.visibility = View.INVISIBLE
                view.imageViewProPlus.setImageResource(R.drawable.ic_pro_plus)
                view.imageViewProPlus.visibility = View.VISIBLE
                view.imageViewCircle.visibility = View.GONE
                view.imageViewIcon.visibility = View.GONE
                view.viewDivider.visibility = View.GONE
                view.mainLayout.setBackgroundColor(context.getColor(R.color.background_card_grey))

            } else {
                view.imageViewProPlus.visibility = View.GONE
                view.textViewName.visibility = View.VISIBLE
                view.imageViewIcon.visibility = View.VISIBLE
                view.viewDivider.visibility = View.GONE
                // Pro plus options share the grey background of the ProPlusIcon row. In every list
                // from MapOptions.getList they are exactly the entries after that row, so it reads
                // as their header.
                if (mapOptions.isProPlus()) {
                    view.imageViewCircle.visibility = View.VISIBLE
                    view.mainLayout.setBackgroundColor(context.getColor(R.color.background_card_grey))
                } else {
                    view.imageViewCircle.visibility = View.GONE
                    view.mainLayout.setBackgroundColor(context.getColor(R.color.background_base_dark))
                }

                view.mainLayout.clickWithDebounce {
                    delegate.get()?.mapOptionsSelected(mapOptions)
                }

                view.textViewName.clickWithDebounce {
                    delegate.get()?.mapOptionsSelected(mapOptions)
                }

                // ChatWithSupport comes just before ProPlusIcon in every getList list, so hiding
                // its divider leaves no line above that header. For example, in the ten-item
                // Trails list, positions 5 (ChatWithSupport) and 9 (last) get INVISIBLE dividers.
                view.viewDivider.visibility = if (isLastIndex || (mapOptions == MapOptions.ChatWithSupport)) View.INVISIBLE else View.VISIBLE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapOptionsViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemMapOptionsBinding.inflate(layoutInflater, parent, false)
        return MapOptionsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapOptionsViewHolder, position: Int) {
        val mapOptions: MapOptions = data[position]
        holder.bind(context, mapOptions, delegate, position == data.size - 1)
    }

    override fun getItemCount(): Int = data.size
}
