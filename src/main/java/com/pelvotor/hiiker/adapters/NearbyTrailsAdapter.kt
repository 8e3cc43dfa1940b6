/*
 * Shows trail documents as rows with a name, short address and remote image, and reports a tapped
 * row's trail id to a delegate. The adapter keeps the context it was built with and passes it to
 * each holder for Glide. It reads data by position for both binding and the item count. The
 * delegate is weakly held, so a tap that comes after that object is gone is dropped.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPlannedTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.models.TrailDocument
import java.lang.ref.WeakReference
import java.util.ArrayList

class NearbyTrailsAdapter(private val context: Context,
                          var data: ArrayList<TrailDocument>,
                          var delegate: WeakReference<TrailsForRecordingDelegate>) : RecyclerView.Adapter<NearbyTrailsAdapter.NearbyTrailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyTrailsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPlannedTrailsBinding.inflate(layoutInflater, parent, false)
        return NearbyTrailsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NearbyTrailsViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(item, context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class NearbyTrailsViewHolder(binding: ItemPlannedTrailsBinding) : RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(item: TrailDocument, context: Context, listener: WeakReference<TrailsForRecordingDelegate>) {

            // The click handler is replaced on every bind, so a recycled holder reports the id of
            // the item it currently shows, not the one it first showed.
            view.mainLayout.clickWithDebounce {
                listener.get()?.onTrailSelected(item.id)
            }

            view.textViewName.text = item.name

            view.textViewLocation.text = item.shortAddress

            // The placeholder shows while the new image loads, so a recycled holder does not keep
            // the previous row's picture. AUTOMATIC lets Glide choose what to cache on disk based
            // on the image source.
            Glide.with(context).load(item.jumboImage).placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view.imageView)

        }
    }
}
