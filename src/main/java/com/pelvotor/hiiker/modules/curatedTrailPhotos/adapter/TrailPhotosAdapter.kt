/*
 * Shows trail photo URL strings in a RecyclerView, loading each with Glide and sending taps to a
 * delegate held through a weak reference. An empty string in the first position becomes an
 * add-photo cell with a camera icon.
 */
package com.pelvotor.hiiker.modules.curatedTrailPhotos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemTrailPhotosBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class TrailPhotosAdapter(
    private val context: Context,
    var data: @JvmSuppressWildcards List<String>,
    var delegate: @JvmSuppressWildcards WeakReference<TrailPhotosAdapterDelegate>
) : RecyclerView.Adapter<TrailPhotosAdapter.TrailPhotosViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailPhotosViewHolder {
        val view = ItemTrailPhotosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailPhotosViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrailPhotosViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class TrailPhotosViewHolder(var view: ItemTrailPhotosBinding) :
        RecyclerView.ViewHolder(view.root) {

        fun onBind(
            item: String,
            context: Context,
            delegate: WeakReference<TrailPhotosAdapterDelegate>
        ) {
            // Load photo
            if (item.isNotEmpty())
                Glide.with(context).load(item)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(view.imageViewPhoto)

            view.imageViewPhoto.clickWithDebounce { delegate.get()?.trailPhotosAdapterImageTapped(item, absoluteAdapterPosition) }

            // Show camera icon and handle taps on it for an empty first row
            if (absoluteAdapterPosition == 0 && item.isEmpty()) {
                view.imageViewCamera.visibility = View.VISIBLE
                // This handler is set after the photo-tap handler above, so it is the later
                // registration for the camera cell.
                view.imageViewPhoto.clickWithDebounce { delegate.get()?.addPhoto() }
            } else {
                // Hidden here as well, because a recycled holder may still show the icon from an
                // earlier camera row.
                view.imageViewCamera.visibility = View.GONE
            }
        }
    }
}
