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
 * The map style rows of the map styles page: preview and name (the active style highlighted), an
 * info button, and the download controls (download, progress with stop, downloaded). A Pro+ style
 * is chosen or downloaded only by a Pro+ user; anyone else is sent to the purchase page.
 */
class MapStylesV3Adapter(
    var context: Context,
    val data: List<MapStyleV3>,
    private val delegate: WeakReference<MapStyleV3AdapterDelegate>?,
    private val fromMapPage: Boolean,
    private val hideHikingLayer: Boolean
) : RecyclerView.Adapter<MapStylesV3Adapter.MapStylesV3ViewHolder>() {

    /**
     * Holders are recycled across rows. bind and bindDownloadState therefore set every view they
     * touch, in both branches.
     */
    class MapStylesV3ViewHolder(binding: ItemMapStylesV3Binding) : RecyclerView.ViewHolder(binding.root) {

        val view: ItemMapStylesV3Binding = binding

        fun bind(
            context: Context,
            mapStyle: MapStyleV3,
            position: Int,
            delegate: WeakReference<MapStyleV3AdapterDelegate>?,
            fromMapPage: Boolean,
            hideHikingLayer: Boolean
        ) {
            // The hiking layer's row is left out where the screen cannot show that layer.
            val hidden = hideHikingLayer && mapStyle.type == MapStyleV3Enum.HikingMaps
            // GONE alone may leave a fixed height from an earlier row, so the height is zeroed
            // too. WRAP_CONTENT restores it when the holder is reused for a shown row.
            view.root.visibility = if (hidden) View.GONE else View.VISIBLE
            // layoutParams is null before the row is first attached. In that case only the
            // visibility applies.
            view.root.layoutParams = view.root.layoutParams?.apply {
                height = if (hidden) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            }

            view.textViewMapName.text = mapStyle.name
            Glide.with(context)
                .load(mapStyle.image)
                .into(view.imageViewMapPreview)
            view.imageViewMapPreview.cropToPadding = true
            view.imageViewMapPreview.clipToOutline = true

            // The active style is highlighted only where a style is being chosen for the map.
            val highlighted = mapStyle.isActive && fromMapPage
            view.cardViewMapLayer.setCardBackgroundColor(
                context.getColor(if (highlighted) R.color.block_yellow else R.color.grey_tab_underline)
            )
            bindDownloadState(mapStyle)

            // Listeners are set again on every full bind. They capture this bind's style and
            // position, not those of an earlier row.
            view.imageViewMapPreview.clickWithDebounce {
                selectIfAllowed(mapStyle, delegate)
            }
            view.textViewMapName.clickWithDebounce {
                selectIfAllowed(mapStyle, delegate)
            }
            view.imageViewInfo.clickWithDebounce {
                delegate?.get()?.onMapStyleInfoClicked(mapStyle)
            }
            view.imageViewDownload.clickWithDebounce {
                ifAllowed(mapStyle, delegate) {
                    // position is the one captured at bind time. A payload-only rebind does not
                    // refresh it.
                    delegate?.get()?.downloadMap(mapStyle, position)
                }
            }
            view.imageViewStop.clickWithDebounce {
                delegate?.get()?.mapStyleV3AdapterCancelDownload(mapStyle)
            }
        }

        /**
         * Shows one of: the progress with its stop button while the style's tiles download, the
         * downloaded mark once they are kept, or the download button.
         */
        fun bindDownloadState(mapStyle: MapStyleV3) {
            // Every control is set in both branches, so a recycled row never shows a mix of the
            // two states.
            if (mapStyle.isDownloading) {
                view.imageViewDownload.visibility = View.GONE
                view.imageViewDownloaded.visibility = View.GONE
                view.imageViewStop.visibility = View.VISIBLE
                view.circularProgressBar.visibility = View.VISIBLE
                // A null progress shows the ring at 0 with the loading dots. Once a number arrives
                // the dots hide. For example, 42 shows a ring at 42.
                view.circularProgressBar.progress = (mapStyle.downloadProgress ?: 0).toFloat()
                view.loadingDots.visibility = if (mapStyle.downloadProgress == null) View.VISIBLE else View.GONE
            } else {
                view.imageViewStop.visibility = View.GONE
                view.circularProgressBar.visibility = View.GONE
                view.loadingDots.visibility = View.GONE
                view.imageViewDownloaded.visibility = if (mapStyle.isDownloaded) View.VISIBLE else View.GONE
                view.imageViewDownload.visibility = if (mapStyle.isDownloaded) View.GONE else View.VISIBLE
            }
        }

        private fun selectIfAllowed(mapStyle: MapStyleV3, delegate: WeakReference<MapStyleV3AdapterDelegate>?) {
            ifAllowed(mapStyle, delegate) {
                delegate?.get()?.onMapStyleSelected(mapStyle)
            }
        }

        private fun ifAllowed(mapStyle: MapStyleV3, delegate: WeakReference<MapStyleV3AdapterDelegate>?, action: () -> Unit) {
            // Free styles act at once. For a Pro+ style the customer info is fetched first, so the
            // action or the purchase page comes later, after the callback.
            if (!mapStyle.isProPlus) {
                action()
                return
            }
            Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                if (customerInfo.isProPlus()) {
                    action()
                } else {
                    delegate?.get()?.openPurchasePage()
                }
            }
        }
    }

    /**
     * The row holding the style of this name, or -1.
     */
    fun getPosition(mapStyleV3: MapStyleV3): Int = data.indexOfFirst { it.name == mapStyleV3.name }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapStylesV3ViewHolder {
        val binding = ItemMapStylesV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapStylesV3ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapStylesV3ViewHolder, position: Int) {
        holder.bind(context, data[position], position, delegate, fromMapPage, hideHikingLayer)
    }

    /**
     * An "update" payload redraws only the download controls of the row.
     */
    override fun onBindViewHolder(holder: MapStylesV3ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An "update" payload skips the image reload and listener setup. An empty list, or any
        // other payload, gets a full bind.
        if (payloads.contains("update")) {
            holder.bindDownloadState(data[position])
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount() = data.size
}
