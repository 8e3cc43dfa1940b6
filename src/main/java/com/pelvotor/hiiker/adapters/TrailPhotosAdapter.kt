/*
 * Shows a list of photo URLs as Glide-loaded thumbnails, and turns an empty first entry into a
 * camera slot. On each bind the adapter passes the holder the shared context and the weak
 * delegate. The holder sends taps back to that delegate, so the owning screen decides what tapping
 * a photo or asking to add one does.
 */
package com.pelvotor.hiiker.adapters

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
    val context: Context,
    var data: List<String>,
    var delegate: WeakReference<TrailPhotosAdapterDelegate>
) : RecyclerView.Adapter<TrailPhotosAdapter.TrailPhotosViewHolder>() {

    class TrailPhotosViewHolder(binding: ItemTrailPhotosBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so onBind can reach the inflated child views directly.
         */
        var view = binding

        fun onBind(item: String, context: Context, delegate: WeakReference<TrailPhotosAdapterDelegate>) {
            // An empty string starts no image request.
            if (item.isNotEmpty()) {
                Glide.with(context)
                    .load(item)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(view.imageViewPhoto)
            }

            view.imageViewPhoto.clickWithDebounce {
                // The position is read when the tap happens, not at bind time, so it reflects any
                // moves made since binding.
                delegate.get()?.trailPhotosAdapterImageTapped(item, absoluteAdapterPosition)
            }

            // E.g. data ["", url] shows a camera icon at slot 0 and a loaded photo at slot 1; an
            // empty string at any other slot gets no icon.
            if (absoluteAdapterPosition == 0 && item.isEmpty()) {
                // The empty first slot acts as the "add photo" button
                view.imageViewCamera.visibility = View.VISIBLE

                // This is registered after the generic tap handler above, for the camera slot
                // only.
                view.imageViewPhoto.clickWithDebounce {
                    delegate.get()?.addPhoto()
                }

            } else {
                // Reset on every other bind so a recycled holder does not keep the camera icon.
                view.imageViewCamera.visibility = View.GONE
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailPhotosViewHolder {
        val binding = ItemTrailPhotosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailPhotosViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrailPhotosViewHolder, position: Int) {
        // The delegate stays weak so holders do not keep the owner alive; once it is collected,
        // get() returns null and taps do nothing.
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
