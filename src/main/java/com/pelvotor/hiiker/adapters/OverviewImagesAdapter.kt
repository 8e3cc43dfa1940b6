/*
 * Shows a row of image URLs loaded by Glide with a placeholder, where the first image also opens a
 * map. On each bind, the holder loads the picture. Only at adapter position 0 it shows the
 * open-map icon and background and sends image taps to imagesAdapterViewMapTapped. The adapter
 * also sets an item-level tap that reports the URL and its position.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemCuratedTrailImagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class OverviewImagesAdapter(private val context: Context,
                            var data: ArrayList<String>,
                           var delegate: WeakReference<OverviewImagesAdapterDelegate>):
    RecyclerView.Adapter<OverviewImagesAdapter.CuratedTrailImagesViewHolder>() {

    class CuratedTrailImagesViewHolder(binding: ItemCuratedTrailImagesBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemCuratedTrailImagesBinding = binding
        fun onBind(item: String, context: Context, delegate: WeakReference<OverviewImagesAdapterDelegate>){

            Glide.with(context).load(item).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image).into(view.imageView)

            // Both branches set visibility because holders are recycled; a holder moved away from
            // position 0 would otherwise keep the map overlay.
            if (absoluteAdapterPosition == 0) {
                view.imageViewOpenMap.visibility = View.VISIBLE
                view.background.visibility = View.VISIBLE
            } else {
                view.imageViewOpenMap.visibility = View.GONE
                view.background.visibility = View.GONE
            }
            view.imageViewOpenMap.clickWithDebounce {
                delegate.get()?.imagesAdapterViewMapTapped()
            }
            // Away from position 0 the listener is cleared and clicks are disabled, so a reused
            // holder no longer opens the map from an ordinary photo.
            if (absoluteAdapterPosition == 0) {
                view.imageView.clickWithDebounce {
                    delegate.get()?.imagesAdapterViewMapTapped()
                }
            } else {
                view.imageView.setOnClickListener(null)
                view.imageView.isClickable = false
            }
            view.imageView.apply {
                clipToOutline = true
                cropToPadding = true
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuratedTrailImagesViewHolder =
        CuratedTrailImagesViewHolder(
            ItemCuratedTrailImagesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: CuratedTrailImagesViewHolder, position: Int) {
        val photo = data[position]
        holder.onBind(photo, context, delegate)
        // The URL is read from data at the bound position when the tap happens; for the third
        // photo this reports that URL with position 2.
        holder.itemView.clickWithDebounce {
            delegate.get()?.imagesAdapterImageTapped(data[position], position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds every row, which also
     * re-evaluates which row is position 0.
     */
    fun updateData(photos: ArrayList<String>) {
        data = photos
        notifyDataSetChanged()
    }
}
