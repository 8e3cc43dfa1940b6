/*
 * Shows TrailDocument items as rows of a RecyclerView. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder passes the item at each position to the holder. The holder then fills in
 * the name, the short address and the image, and sets up a debounced tap. A tap reports the trail
 * id to the delegate. The delegate is held through a WeakReference, so the list does not keep it
 * alive.
 */
package com.pelvotor.hiiker.modules.nearbyTrailsRecording.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPlannedTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.explore.models.TrailDocument
import com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter.TrailsForRecordingDelegate
import java.lang.ref.WeakReference

class NearbyTrailsAdapter(
    private val context: Context,
   var data: ArrayList<TrailDocument>,
    var delegate: WeakReference<TrailsForRecordingDelegate>
) : RecyclerView.Adapter<NearbyTrailsAdapter.NearbyTrailsViewHolder>() {


    class NearbyTrailsViewHolder(var view: ItemPlannedTrailsBinding) :
        RecyclerView.ViewHolder(view.root) {

        fun onBind(
            item: TrailDocument, context: Context, listener: WeakReference<TrailsForRecordingDelegate>,
        ) {
            view.mainLayout.clickWithDebounce {
                // If the delegate has already been garbage collected, get() returns null and the
                // tap does nothing.
                listener.get()?.onTrailSelected(item.id)
            }
            view.textViewName.text = item.name
            view.textViewLocation.text = item.shortAddress

            // A recycled row shows the placeholder until the new image loads, so it never shows
            // the previous trail's picture. AUTOMATIC lets Glide decide what to cache on disk for
            // this source.
            Glide.with(context).load(item.jumboImage)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageView)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyTrailsViewHolder {
        val binding = ItemPlannedTrailsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NearbyTrailsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NearbyTrailsViewHolder, position: Int) {
        // The same context and delegate are passed to every row, and only the item changes with
        // the position.
        holder.onBind(data[position], context, delegate, )
    }

    override fun getItemCount() = data.size


}
