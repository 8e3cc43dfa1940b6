/*
 * Shows a list of image strings in a RecyclerView, loading each with Glide, with an optional
 * remove button and a camera cell. An empty string at position 0 becomes the camera cell, and
 * tapping it asks the delegate to add an image. Tapping a remove button reports that image and its
 * position to the delegate. The delegate is held weakly, so taps are dropped once it is gone. The
 * showRemove flag decides whether remove buttons appear at all.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.databinding.ItemAddedImagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference
import java.util.ArrayList

class AddImagesAdapter(private val context: Context, var data: ArrayList<String>, var delegate: WeakReference<AddImagesAdapterDelegate?>, private var showRemove: Boolean) : RecyclerView.Adapter<AddImagesAdapter.AddImagesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddImagesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val mView = ItemAddedImagesBinding.inflate(layoutInflater, parent, false)
        return AddImagesViewHolder(mView)
    }

    override fun onBindViewHolder(holder: AddImagesViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(item, context, delegate)

        // Remove is shown only when the adapter allows it and the item is not the empty camera
        // entry; both branches set visibility because holders are recycled.
        if (showRemove && item != "") {
            holder.remove.visibility = View.VISIBLE
        } else {
            holder.remove.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = data.size


    class AddImagesViewHolder(binding: ItemAddedImagesBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding
        var remove = binding.remove

        fun onBind(image: String, context: Context, delegate: WeakReference<AddImagesAdapterDelegate?>) {

            Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view.imageViewPhoto)
            view.imageViewPhoto.clipToOutline = true
            view.imageViewPhoto.cropToPadding = true

            // The listener is replaced on every bind so a recycled holder reports its current
            // image, and the position is read when the tap happens, not when the row is bound.
            view.remove.clickWithDebounce {
                delegate.get()?.removeImageAddedImagesAdapter(image, absoluteAdapterPosition)
            }

            // Both conditions must hold: an empty string at any other position gets neither the
            // camera icon nor the root click.
            if (absoluteAdapterPosition == 0 && image == "") {
                view.imageViewCamera.visibility = View.VISIBLE
                // The root listener is set only for the camera cell and is cleared in the else
                // branch, so a recycled holder does not keep it.
                view.root.clickWithDebounce {
                    delegate.get()?.addImageAddedImagesAdapter()
                }
            } else {
                view.imageViewCamera.visibility = View.GONE
                view.root.setOnClickListener(null)
            }
        }
    }
}
