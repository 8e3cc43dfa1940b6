/*
 * Shows a list of image paths in a RecyclerView and loads each one with Glide. Each item can show
 * a remove button, and an empty path at position 0 acts as an add-image slot. Clicks go to an
 * AddImagesAdapterDelegate held through a WeakReference, so the adapter does not keep it alive and
 * clicks are dropped once it is gone. data is read directly on each bind, so callers that change
 * it must notify the adapter themselves.
 */
package com.pelvotor.hiiker.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.databinding.ItemAddedImagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference
import java.util.ArrayList

class AddImagesAdapter(
    private val context: Context,
    var data: ArrayList<String>,
    var delegate: WeakReference<AddImagesAdapterDelegate>,
    private var showRemove: Boolean
) : RecyclerView.Adapter<AddImagesAdapter.AddImagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddImagesViewHolder {
        return AddImagesViewHolder(
            ItemAddedImagesBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AddImagesViewHolder, position: Int) {

        val pathOfImage: String = data[position]
        holder.onBind(pathOfImage, this.context, delegate = this.delegate)
        // The remove button shows only when showRemove is true and the path is non-empty, so an
        // empty placeholder never gets one.
        if (showRemove) {
            if (pathOfImage != "") {
                holder.remove.visibility = View.VISIBLE
            } else {
                holder.remove.visibility = View.GONE
            }
        } else {
            holder.remove.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class AddImagesViewHolder(binding: ItemAddedImagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view: ItemAddedImagesBinding = binding
        var remove: CardView = binding.remove

        fun onBind(
            pathOfImage: String,
            context: Context,
            delegate: WeakReference<AddImagesAdapterDelegate>
        ) {
            Glide.with(context).load(pathOfImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageViewPhoto)
            view.imageViewPhoto.clipToOutline = true
            view.imageViewPhoto.cropToPadding = true
            // The lambda captures this bind's path but reads absoluteAdapterPosition when the
            // click happens, so the delegate gets the item's current position.
            view.remove.clickWithDebounce {

                delegate.get()?.removeImageAddedImagesAdapter(
                    pathOfImageRemoved = pathOfImage, absoluteAdapterPosition
                )
            }
            // An empty path counts as the camera slot only at position 0; an empty path anywhere
            // else shows no camera icon and has no root click handler.
            if (absoluteAdapterPosition == 0 && pathOfImage == "") {
                view.imageViewCamera.visibility = View.VISIBLE
                view.root.clickWithDebounce {
                    delegate.get()?.addImageAddedImagesAdapter()
                }
            } else {
                view.imageViewCamera.visibility = View.GONE
                // Clears a root listener left over from an earlier bind, because holders are
                // reused for other items.
                view.root.setOnClickListener(null)
            }
        }
    }

}
