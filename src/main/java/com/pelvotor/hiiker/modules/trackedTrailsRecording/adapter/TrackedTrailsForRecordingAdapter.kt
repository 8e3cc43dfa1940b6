package com.pelvotor.hiiker.modules.trackedTrailsRecording.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.databinding.ItemPlannedTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter.TrailsForRecordingDelegate
import com.pelvotor.hiiker.modules.recordings.models.Recordings
import java.lang.ref.WeakReference
import java.util.ArrayList

// Adapter for displaying and managing a list of tracked trails for recording
class TrackedTrailsForRecordingAdapter(
    private val context: Context,
    var data: ArrayList<Recordings>,
    var delegate: WeakReference<TrailsForRecordingDelegate>,
) : RecyclerView.Adapter<TrackedTrailsForRecordingAdapter.TrackedTrailsForRecordingViewHolder>() {

    // Inflates the layout for each item and returns a ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrackedTrailsForRecordingViewHolder(
            ItemPlannedTrailsBinding.inflate(LayoutInflater.from(parent.context), parent, false), context
        )

    // Binds data to each ViewHolder and sets up delegate callbacks
    override fun onBindViewHolder(holder: TrackedTrailsForRecordingViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate)
    }

    // Returns the total number of items in the data list
    override fun getItemCount() = data.size

    // ViewHolder for each tracked trail item
    class TrackedTrailsForRecordingViewHolder(
        binding: ItemPlannedTrailsBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemPlannedTrailsBinding = binding

        // Binds the recording data to the item layout
        fun onBind(item: Recordings, context: Context, listener: WeakReference<TrailsForRecordingDelegate>) {
            // Reset on every bind so a recycled holder reports its current item, not the one it
            // held before.
            view.mainLayout.clickWithDebounce {
                // The delegate is weakly held, so the click is silently dropped once it has been
                // collected. The position is read at click time and made 1-based, so the first row
                // reports 1; an unbound holder gives -1 + 1 = 0.
                listener.get()?.onTrackedTrailSelected(
                    item.recording,
                    this@TrackedTrailsForRecordingViewHolder.absoluteAdapterPosition + 1
                )
            }
            view.textViewName.text = item.recording.title
            view.textViewLocation.text = item.recording.createdAt.toString()
                .parseDate("EEE, d MMM yyyy HH:mm:ss")


            // Glide cancels any earlier load into this recycled ImageView. RESOURCE caches only
            // the decoded image on disk, not the downloaded source.
            Glide.with(context)
                .load(item.recording.thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view.imageView)
        }
    }
}
