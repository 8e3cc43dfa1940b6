/*
 * Shows a list of waypoint image sources, loading each into a recycled holder with Glide. Binding
 * chooses the tap action for each position: an empty string in the first slot becomes an "Add
 * photos" tile, and any other entry reports its index. Taps reach the delegate through a weak
 * reference, so they are dropped once the delegate is gone.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemWaypointsImageBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * adapter to show images in Waypoint details
 *
 * @param context
 * @param data list of string
 * @param delegate acts as a delegate to [WaypointsDetailsImagesAdapterDelegate]
 */
class WaypointsDetailsImagesAdapter(
    var context: Context,
    var data: kotlin.collections.ArrayList<String>,
    var delegate: WeakReference<WaypointsDetailsImagesAdapterDelegate>
) : RecyclerView.Adapter<WaypointsDetailsImagesAdapter.WaypointsDetailViewHolder>() {

    class WaypointsDetailViewHolder(binding: ItemWaypointsImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var view: ItemWaypointsImageBinding = binding
        var addPhotosText: TextView = binding.textViewAddPhotos

        /**
         * used to load image in holder using [Glide]
         *
         * @param image
         * @param context
         */
        fun onBind(image: String, context: Context) {
            // The placeholder drawable stays visible until the load finishes, and the request is
            // tied to the given context.
            Glide.with(context).load(image)
                .placeholder(R.drawable.dotted_line_round_corner_bg)
                .into(view.imageViewImage)
            view.imageViewImage.clipToOutline = true
            view.imageViewImage.cropToPadding = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointsDetailViewHolder {
        val binding =
            ItemWaypointsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaypointsDetailViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: WaypointsDetailViewHolder, position: Int) {
        val image = data[position]
        holder.onBind(image = image, context = context)
        // Only index 0 with an empty string counts as the add tile; an empty string at index 2 is
        // treated as an image and reports position 2.
        if (position == 0 && image.isEmpty()) {
            holder.addPhotosText.visibility = View.VISIBLE
            holder.view.imageViewImage.clickWithDebounce {
                delegate.get()?.waypointsDetailsImagesAdapterAddPhotosClicked()
            }
        } else {
            // The label is set in both branches because holders are recycled, and a holder that
            // was once the add tile would otherwise keep it.
            holder.addPhotosText.visibility = View.GONE
            holder.view.imageViewImage.clickWithDebounce {
                // The position is captured when the holder is bound, so a tap reports the index
                // from that bind.
                delegate.get()
                    ?.waypointsDetailsImagesAdapterImageClicked(position = position)
            }
        }
    }
}
