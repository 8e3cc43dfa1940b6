/*
 * Lists planned hikes for the user to choose one for recording, showing the title, a reformatted
 * creation date and a static map image. The adapter passes each PlannedHikes item and the weak
 * delegate to the view holder. The holder fills the row and reports the selection with a one-based
 * position.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.databinding.ItemPlannedTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.models.PlannedHikes
import com.pelvotor.hiiker.modules.mainActivity.hApplication
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class PlannedTrailsForRecordingAdapter(private val context: Context,
                                       var data: ArrayList<PlannedHikes>,
                                       var delegate: WeakReference<TrailsForRecordingDelegate>)
    : RecyclerView.Adapter<PlannedTrailsForRecordingAdapter.PlannedTrailsForRecordingViewHolder>() {

    class PlannedTrailsForRecordingViewHolder(binding: ItemPlannedTrailsBinding, val context: Context)
        : RecyclerView.ViewHolder(binding.root) {
        var view: ItemPlannedTrailsBinding = binding
        fun onBind(item: PlannedHikes, listener: WeakReference<TrailsForRecordingDelegate>){
            view.textViewName.text = item.title
            // The string form of createdAt is parsed with the yyyy-MM-dd'T'HH:mm:ss'Z' pattern and
            // shown as weekday, day, month, year and time in the location label.
            view.textViewLocation.text = parseDate(item.createdAt.toString(),"yyyy-MM-dd'T'HH:mm:ss'Z'", "EEE, d MMM yyyy HH:mm:ss")
            view.mainLayout.clickWithDebounce {
                // Sends absoluteAdapterPosition plus one, read at tap time, so the first row
                // reports 1 and the third reports 3.
                listener.get()?.onPlannedTrailSelected(item, absoluteAdapterPosition+1)
            }
            // Glide is started from hApplication instead of the holder's stored context; AUTOMATIC
            // lets Glide pick the disk caching for the map image.
            Glide.with(hApplication).load(item.staticMapImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view.imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlannedTrailsForRecordingViewHolder =
        PlannedTrailsForRecordingViewHolder(
            ItemPlannedTrailsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), this.context
        )

    override fun onBindViewHolder(holder: PlannedTrailsForRecordingViewHolder, position: Int) {
        val currentTrail = data[position]
        holder.onBind(currentTrail, delegate)
    }

    override fun getItemCount(): Int = data.size
}
