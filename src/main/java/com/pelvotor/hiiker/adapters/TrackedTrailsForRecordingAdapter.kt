/*
 * Lists recordings for the user to pick from, with each row showing the title, the formatted
 * creation date and a thumbnail. A tap sends the recording and a 1-based position to a weakly held
 * delegate, so nothing happens once the delegate is gone.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.databinding.ItemPlannedTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.recordings.models.Recordings
import java.lang.ref.WeakReference

class TrackedTrailsForRecordingAdapter(private val context: Context, var data: ArrayList<Recordings>, var delegate: WeakReference<TrailsForRecordingDelegate>): RecyclerView.Adapter<TrackedTrailsForRecordingAdapter.TrackedTrailsForRecordingViewHolder>() {
    class TrackedTrailsForRecordingViewHolder(binding: ItemPlannedTrailsBinding, val context: Context): RecyclerView.ViewHolder(binding.root) {
        var view: ItemPlannedTrailsBinding = binding
        fun onBind(item: Recordings, context: Context, listener: WeakReference<TrailsForRecordingDelegate>){
            view.mainLayout.clickWithDebounce {
                // absoluteAdapterPosition is 0-based, so adding one gives the delegate a 1-based
                // position: a tap on the third row reports 3.
                listener.get()?.onTrackedTrailSelected(item.recording, absoluteAdapterPosition+1)
            }
            view.textViewName.text = item.recording.title
            // The text of createdAt must match yyyy-MM-dd'T'HH:mm:ss'Z' for parseDate to turn it
            // into a label with weekday, day, month, year and 24-hour time.
            view.textViewLocation.text = parseDate(item.recording.createdAt.toString(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "EEE, d MMM yyyy HH:mm:ss")
            // With RESOURCE, Glide caches the decoded, transformed image on disk rather than the
            // raw download, so a rebound row can reuse it.
            Glide.with(context)
                .load(item.recording.thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view.imageView)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedTrailsForRecordingViewHolder {
        val binding = ItemPlannedTrailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrackedTrailsForRecordingViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: TrackedTrailsForRecordingViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
