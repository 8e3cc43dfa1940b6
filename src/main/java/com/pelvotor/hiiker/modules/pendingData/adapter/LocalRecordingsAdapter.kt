/*
 * Shows the locally stored hike recordings as a list. Each row has the title, the creation time, a
 * synced or unsynced icon and a delete option. The adapter inflates an ItemRecordingDataBinding
 * row for each holder and gives onBind the recording at that position plus the shared weak
 * delegate. onBind sets the text and icons and routes taps to syncLocalRecording, long presses to
 * forceResyncRecording and delete to deleteRecording. Sync actions also start the icon spin.
 */
package com.pelvotor.hiiker.modules.pendingData.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemRecordingDataBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list and the delegate are read at each bind, so replacing data only affects rows that
 * RecyclerView rebinds. Callbacks go through a weak reference and are skipped once it is cleared.
 */
class LocalRecordingsAdapter(
    val context: Context,
    var data: List<HikeRecording>,
    var delegate: WeakReference<LocalRecordingsDelegate>
) : RecyclerView.Adapter<LocalRecordingsAdapter.LocalRecordingsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalRecordingsViewHolder {
        val binding =
            ItemRecordingDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LocalRecordingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LocalRecordingsViewHolder, position: Int) {
        val hikeRecording = data[position]
        holder.onBind(context, hikeRecording, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class LocalRecordingsViewHolder(binding: ItemRecordingDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view: ItemRecordingDataBinding = binding

        /**
         * Every listener and visibility is set or cleared on each bind, because recycled holders
         * would otherwise keep the previous recording's state.
         */
        fun onBind(context: Context, hikeRecording: HikeRecording, delegate: WeakReference<LocalRecordingsDelegate>) {
            view.textViewName.text = hikeRecording.title
            // created_at is taken as epoch milliseconds, and unlike the plans row it is used
            // without a null check.
            val date = Date(hikeRecording.created_at)
            // A 12-hour pattern, so 13:05 renders as 01:05 followed by the locale's PM marker.
            val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.getDefault())
            val text = formatter.format(date)
            view.textViewDate.text = text

            // A recording with a serverId is shown as synced and has its tap-to-sync listeners
            // removed.
            if(hikeRecording.serverId != null){
                view.imageViewSynced.visibility = View.VISIBLE
                view.imageViewSync.visibility = View.GONE
                view.imageViewSync.setOnClickListener(null)
                view.textViewName.setOnClickListener(null)
                view.mainLayout.setOnClickListener(null)
            }else{
                view.imageViewSynced.visibility = View.GONE
                view.imageViewSync.visibility = View.VISIBLE

                // These listeners are cleared when a recycled row later shows a synced recording.
                view.imageViewSync.clickWithDebounce {
                    // If the delegate is no longer reachable, nothing is synced, yet the animation
                    // still starts.
                    delegate.get()?.syncLocalRecording(hikeRecording)
                    setAnimation(context, view)
                }
                view.textViewName.clickWithDebounce {
                    delegate.get()?.syncLocalRecording(hikeRecording)
                    setAnimation(context, view)
                }
                view.mainLayout.clickWithDebounce {
                    delegate.get()?.syncLocalRecording(hikeRecording)
                    setAnimation(context, view)
                }
            }

            // Long presses are wired whatever the sync state, so synced recordings can be
            // force-resynced too. Returning true marks the press as handled.
            view.imageViewSync.setOnLongClickListener{
                delegate.get()?.forceResyncRecording(hikeRecording)
                setAnimation(context, view)
                true
            }

            view.textViewName.setOnLongClickListener{
                delegate.get()?.forceResyncRecording(hikeRecording)
                setAnimation(context, view)
                true
            }

            // Delete is available on every row and starts no spin.
            view.deleteOption.clickWithDebounce {
                delegate.get()?.deleteRecording(hikeRecording)
            }
        }

        // Spins the sync icon endlessly while a sync is in progress
        private fun setAnimation(context: Context, view: ItemRecordingDataBinding) {
            // The values set after loading override the resource's, giving an endless linear cycle
            // of 1400 ms on the sync icon.
            val animation = AnimationUtils.loadAnimation(context, R.anim.circle_rotation)
            animation.interpolator = LinearInterpolator()
            animation.repeatCount = Animation.INFINITE
            animation.duration = 1400
            view.imageViewSync.startAnimation(animation)
        }
    }
}
