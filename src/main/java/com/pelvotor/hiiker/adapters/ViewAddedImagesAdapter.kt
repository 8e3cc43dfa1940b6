/*
 * Shows a list of image paths or URLs in a RecyclerView and loads each one with Glide into a
 * clipped photo view. When a photo is tapped, its path and current position go to a delegate that
 * is held weakly. The remove button is hidden on every bind, so this list only lets the user view
 * images. The adapter owns the data list and reads it on each bind.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemAddedImagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.mainActivity.hApplication

import java.lang.ref.WeakReference

class ViewAddedImagesAdapter(
    private val context: Context,
    var data: ArrayList<String>,
    var delegate: WeakReference<ViewAddedImagesAdapterDelegate>
) : RecyclerView.Adapter<ViewAddedImagesAdapter.ViewAddedImagesViewHolder>() {

    class ViewAddedImagesViewHolder(binding: ItemAddedImagesBinding) : RecyclerView.ViewHolder(binding.root) {

        var view: ItemAddedImagesBinding

        var remove: CardView

        init {
            view = binding
            remove = binding.remove
        }

        fun onBind(item: String, delegate: WeakReference<ViewAddedImagesAdapterDelegate>) {

            // The request is bound to hApplication rather than to an activity or view lifecycle.
            Glide
                .with(hApplication)
                .load(item)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewPhoto)

            // Clips the image to the view's outline so it keeps the view's shape.
            view.imageViewPhoto.setClipToOutline(true)
            view.imageViewPhoto.setCropToPadding(true)

            view.imageViewPhoto.clickWithDebounce {
                // The position is read at click time, so it reflects any moves since binding. If
                // the delegate has been collected, the tap does nothing.
                delegate.get()?.viewImage(item, this.absoluteAdapterPosition)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewAddedImagesViewHolder {
        val binding = ItemAddedImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewAddedImagesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewAddedImagesViewHolder, position: Int) {
        // The data list is indexed directly, so any edit or replacement of the list needs a notify
        // call before the next bind.
        holder.onBind(data[position], delegate)

        // Recycled holders may come from any bind, so the button is hidden again each time.
        holder.remove.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
