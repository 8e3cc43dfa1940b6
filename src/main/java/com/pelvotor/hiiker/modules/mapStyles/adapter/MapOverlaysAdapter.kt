/*
 * Shows a list of overlays, each as a card with a Glide-loaded preview image and a name, and
 * passes clicks back through a weakly held delegate. onBindViewHolder gives each holder the
 * adapter's context, the overlay at that position and the delegate. The holder then fills the row,
 * sets the card colour from the overlay's active state, and attaches the click handlers. The list
 * is fixed at construction, with no methods to change it.
 */
package com.pelvotor.hiiker.modules.mapStyles.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemMapOverlaysBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import java.lang.ref.WeakReference

class MapOverlaysAdapter(var context: Context, private val data: List<OverlaysEnum>, private val delegate: WeakReference<MapOverlaysAdapterDelegate>?) : RecyclerView.Adapter<MapOverlaysAdapter.MapOverlaysViewHolder>() {

    /**
     * Keeps the binding in view so that bind can reach every child view of the row.
     */
    class MapOverlaysViewHolder(binding: ItemMapOverlaysBinding) : RecyclerView.ViewHolder(binding.root) {

        val view: ItemMapOverlaysBinding = binding

        /**
         * Sets every view it touches on each call, so a recycled row keeps nothing from the
         * overlay it showed before.
         */
        fun bind(context: Context, overlay: OverlaysEnum, delegate: WeakReference<MapOverlaysAdapterDelegate>?) {
            view.textViewMapName.text = overlay.toPrettyString(context)
            Glide.with(context)
                .load(overlay.toImageResource())
                .into(view.imageViewMapPreview)

            // Highlight the card when the overlay is active
            view.cardViewMapLayer.setCardBackgroundColor(if (overlay.isDataOverlayActive(hApplication) || overlay.isMyTrailsOverlayActive(hApplication) || overlay.isWeatherOverlayActive(hApplication)) view.root.context.getColor(R.color.block_yellow) else view.root.context.getColor(R.color.grey_tab_underline))
            view.imageViewMapPreview.cropToPadding = true
            view.imageViewMapPreview.clipToOutline = true

            // These four views are hidden for every overlay row.
            view.imageViewStop.visibility = View.GONE
            view.imageViewDownloaded.visibility = View.GONE
            view.imageViewDownload.visibility = View.GONE
            view.circularProgressBar.visibility = View.GONE

            // Only weather overlays show the info icon and its background, so only they can reach
            // onOverlayInfoClicked.
            if (overlay.isWeatherOverlay()) {
                view.imageViewInfo.visibility = View.VISIBLE
                view.imageViewInfoBg.visibility = View.VISIBLE
            } else {
                view.imageViewInfo.visibility = View.GONE
                view.imageViewInfoBg.visibility = View.GONE
            }

            // Set click listeners for the preview, name and info views
            view.imageViewMapPreview.clickWithDebounce {
                // The preview and the name both send the same onOverlayClicked, and if the
                // delegate is null or its referent has been cleared the click does nothing.
                delegate?.get()?.onOverlayClicked(overlay)
            }
            view.textViewMapName.clickWithDebounce {
                delegate?.get()?.onOverlayClicked(overlay)
            }
            view.imageViewInfo.clickWithDebounce {
                delegate?.get()?.onOverlayInfoClicked(overlay)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapOverlaysViewHolder {
        val binding = ItemMapOverlaysBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapOverlaysViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapOverlaysViewHolder, position: Int) {
        holder.bind(context, data[position], delegate)
    }

    override fun getItemCount() = data.size
}
