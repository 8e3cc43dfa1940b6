package com.pelvotor.hiiker.modules.mapStyles.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemMapStylesV3Binding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import java.lang.ref.WeakReference

/**
 * The map style cards of the styles sheet. A card is highlighted while its style is active and
 * shows its download state (download button, progress with a stop button, or downloaded). Opened
 * from a map, a tap picks the style; opened from a trail, park or plan page, a tap downloads that
 * page's area in the style. Pro+ styles ask for the purchase page first unless the user has Pro+.
 */
class MapStylesV3Adapter(
    var context: Context,
    var data: List<MapStyleV3>,
    private val delegate: WeakReference<MapStyleV3AdapterDelegate>,
    private val fromMapPage: Boolean,
    private val hideHikingLayer: Boolean
) : RecyclerView.Adapter<MapStylesV3Adapter.MapStyleV3ViewHolder>() {

    class MapStyleV3ViewHolder(binding: ItemMapStylesV3Binding) : RecyclerView.ViewHolder(binding.root) {

        val view: ItemMapStylesV3Binding = binding

        fun bind(
            context: Context,
            mapStyle: MapStyleV3,
            hidden: Boolean,
            onPicked: () -> Unit,
            onDownload: () -> Unit,
            delegate: WeakReference<MapStyleV3AdapterDelegate>
        ) {
            // A hidden style (Hiking Maps where it cannot be used) takes no room in the list.
            view.root.visibility = if (hidden) View.GONE else View.VISIBLE
            view.root.layoutParams = view.root.layoutParams?.apply {
                height = if (hidden) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            }

            view.textViewMapName.text = mapStyle.name
            Glide.with(context)
                .load(mapStyle.image)
                .into(view.imageViewMapPreview)

            // Highlight the card when the style is active
            view.cardViewMapLayer.setCardBackgroundColor(
                if (mapStyle.isActive) view.root.context.getColor(R.color.block_yellow)
                else view.root.context.getColor(R.color.grey_tab_underline)
            )
            view.imageViewMapPreview.cropToPadding = true
            view.imageViewMapPreview.clipToOutline = true

            // Every download control is set on each bind because views are recycled.
            view.imageViewDownload.visibility = if (!mapStyle.isDownloading && !mapStyle.isDownloaded) View.VISIBLE else View.GONE
            view.imageViewDownloaded.visibility = if (!mapStyle.isDownloading && mapStyle.isDownloaded) View.VISIBLE else View.GONE
            view.imageViewStop.visibility = if (mapStyle.isDownloading) View.VISIBLE else View.GONE
            view.circularProgressBar.visibility = if (mapStyle.isDownloading) View.VISIBLE else View.GONE
            view.circularProgressBar.progress = (mapStyle.downloadProgress ?: 0).toFloat()

            view.imageViewInfo.visibility = View.VISIBLE
            view.imageViewInfoBg.visibility = View.VISIBLE

            view.imageViewMapPreview.clickWithDebounce { onPicked() }
            view.textViewMapName.clickWithDebounce { onPicked() }
            view.imageViewDownload.clickWithDebounce { onDownload() }
            view.imageViewStop.clickWithDebounce {
                delegate.get()?.mapStyleV3AdapterCancelDownload(mapStyle)
            }
            view.imageViewInfo.clickWithDebounce {
                delegate.get()?.onMapStyleInfoClicked(mapStyle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapStyleV3ViewHolder {
        val binding = ItemMapStylesV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapStyleV3ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapStyleV3ViewHolder, position: Int) {
        val mapStyle = data[position]
        holder.bind(
            context,
            mapStyle,
            hidden = hideHikingLayer && mapStyle.type == MapStyleV3Enum.HikingMaps,
            onPicked = {
                withAccess(mapStyle) {
                    if (fromMapPage) {
                        delegate.get()?.onMapStyleSelected(mapStyle)
                    } else {
                        delegate.get()?.downloadMap(mapStyle, holder.bindingAdapterPosition)
                    }
                }
            },
            onDownload = {
                withAccess(mapStyle) {
                    delegate.get()?.downloadMap(mapStyle, holder.bindingAdapterPosition)
                }
            },
            delegate = delegate
        )
    }

    override fun getItemCount() = data.size

    /**
     * The row of the given style (matched by its type), or -1 when it is not in this list.
     */
    fun getPosition(mapStyle: MapStyleV3): Int = data.indexOfFirst { it.type == mapStyle.type }

    // A free style is always open; a Pro+ style only to Pro+ users, the others get the purchase
    // page.
    private fun withAccess(mapStyle: MapStyleV3, action: () -> Unit) {
        if (!mapStyle.isProPlus) {
            action()
            return
        }
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus()) action() else delegate.get()?.openPurchasePage()
        }
    }
}
