/*
 * Shows planned trails as recycler rows with a title, a formatted creation date and a thumbnail,
 * and reports taps to a weakly held delegate. The adapter inflates a row binding for each holder
 * and, on each bind, hands the item at that position plus the delegate to the holder. The holder
 * fills the texts, attaches a debounced click handler and starts the image load. The data list and
 * delegate are public vars that callers may replace.
 */
package com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.databinding.ItemPlannedTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import java.lang.ref.WeakReference

class PlannedTrailsForRecordingAdapter(
    private val context: Context,
    var data: ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>,
    var delegate: WeakReference<TrailsForRecordingDelegate>
) :
    RecyclerView.Adapter<PlannedTrailsForRecordingAdapter.PlannedTrailsForRecordingViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlannedTrailsForRecordingViewHolder {
        val binding = ItemPlannedTrailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        // The holder receives the adapter's constructor context, not the parent view's context.
        return PlannedTrailsForRecordingViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: PlannedTrailsForRecordingViewHolder, position: Int) {
        val item = this.data[position]
        holder.onBind(item, this.delegate)
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    class PlannedTrailsForRecordingViewHolder(
        binding: ItemPlannedTrailsBinding,
        val context: Context
    ) :
        RecyclerView.ViewHolder(binding.root) {
        var view: ItemPlannedTrailsBinding = binding

        fun onBind(
            item: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail,
            listener: WeakReference<TrailsForRecordingDelegate>
        ) {
            this.view.textViewName.text = item.title
            // The string template turns createdAt into text (a null value becomes the text "null")
            // before parseDate formats it with this pattern.
            this.view.textViewLocation.text = "${item.createdAt}".parseDate("EEE, d MMM yyyy HH:mm:ss")
            val mainLayout = view.mainLayout
            mainLayout.clickWithDebounce {
                // The reported position is one-based: the first row sends 1. If the delegate has
                // been garbage collected, the tap does nothing.
                listener.get()?.onPlannedTrailSelected(item, this.absoluteAdapterPosition+1)
            }

            // Glide is bound to the application, so the load is not tied to the lifecycle of the
            // row's screen.
            Glide.with(getHApplication())
                .load(item.thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(this.view.imageView)
        }
    }
}
