/*
 * Shows a list of image strings, each loaded with Glide into a row, and reports taps to a
 * delegate. The row at position 0 also gets a map overlay, and taps on that row's image or overlay
 * go to the delegate's map callback. Taps on any other row's root view report that row's string
 * and position as an image tap. The delegate is held weakly, so taps are dropped once it is gone.
 */
package com.pelvotor.hiiker.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemCuratedTrailImagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class OverviewImagesAdapter(
    private val context: Context,
    var data: ArrayList<String>,
    var delegate: WeakReference<OverviewImagesAdapterDelegate>
) : RecyclerView.Adapter<OverviewImagesAdapter.CuratedTrailImagesViewHolder>() {

    class CuratedTrailImagesViewHolder(binding: ItemCuratedTrailImagesBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding

        /**
         * Every visual and click setting is assigned in both branches because holders are recycled
         * between positions, so nothing left over from an earlier position survives.
         */
        fun onBind(item: String, context: Context, delegate: WeakReference<OverviewImagesAdapterDelegate>) {

            // AUTOMATIC lets Glide choose what to keep in its disk cache, and the placeholder
            // shows until the load finishes.
            Glide.with(context).load(item).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image).into(view.imageView)

            // Only the first row shows the overlay and its background; for example, positions 1
            // and 2 hide both.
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
            // A clickable image view consumes the touch, so on row 0 a tap on the image reaches
            // the map callback and not the row's image-tap listener.
            if (absoluteAdapterPosition == 0) {
                view.imageView.clickWithDebounce {
                    delegate.get()?.imagesAdapterViewMapTapped()
                }
            } else {
                // setOnClickListener(null) still marks the view clickable, so isClickable is
                // cleared afterwards to let taps fall through to itemView.
                view.imageView.setOnClickListener(null)
                view.imageView.isClickable = false
            }
            view.imageView.clipToOutline = true
            view.imageView.cropToPadding = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuratedTrailImagesViewHolder {
        val binding = ItemCuratedTrailImagesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CuratedTrailImagesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CuratedTrailImagesViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)

        // The lambda reads data[position] when tapped, using the position captured at bind time.
        holder.itemView.clickWithDebounce {
            delegate.get()?.imagesAdapterImageTapped(data[position], position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the list reference without copying it, and rebinds every row so click positions
     * match the new list.
     */
    fun updateData(photos: ArrayList<String>) {
        this.data = photos
        notifyDataSetChanged()
    }
}
