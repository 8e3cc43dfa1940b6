/*
 * Lists locally stored hike recordings in a RecyclerView, one row per item of data, showing title,
 * creation time and whether the recording already has a server id. Unsynced rows turn taps on the
 * sync icon, title or row body into a sync request to the delegate. Long presses on the icon or
 * title request a forced resync on any row. Every such action also starts an endless spin on the
 * sync icon. The delegate sits behind a WeakReference, so once it is cleared its call is skipped,
 * while the spin still starts.
 */
package com.pelvotor.hiiker.adapters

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
 * data is read on every bind and count, so replacing the list needs a notify call on the adapter
 * before the rows change.
 */
class LocalRecordingsAdapter(val context: Context,var data: List<HikeRecording>, var delegate: WeakReference<LocalRecordingsDelegate>) : RecyclerView.Adapter<LocalRecordingsAdapter.LocalRecordingsViewHolder>(){
    class LocalRecordingsViewHolder(var view: ItemRecordingDataBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Writes all view state on every call, since a recycled holder still carries the
         * visibility and listeners of the recording it showed before.
         */
        fun onBind(context: Context, hikeRecording: HikeRecording,delegate: WeakReference<LocalRecordingsDelegate>){
            view.textViewName.text = hikeRecording.title
            val date  = Date(hikeRecording.created_at)
            // created_at is passed to Date as epoch milliseconds; with hh and aa the time is on a
            // 12-hour clock, e.g. 14:05 becomes 02:05 PM in an English locale.
            view.textViewDate.text = SimpleDateFormat("yyyy-MM-dd hh:mm aa",Locale.getDefault()).format(date)
            // Recordings with a server id show the synced mark instead of the sync icon, and their
            // click handlers are removed so a reused row no longer starts a sync.
            if (hikeRecording.serverId != null){
                view.imageViewSynced.visibility = View.VISIBLE
                view.imageViewSync.visibility = View.GONE
                view.imageViewSync.setOnClickListener(null)
                view.textViewName.setOnClickListener(null)
                view.mainLayout.setOnClickListener(null)
            }else{
                view.imageViewSynced.visibility = View.GONE
                view.imageViewSync.visibility = View.VISIBLE

                // Icon, title and row body each trigger the same sync request and spinner.
                view.imageViewSync.clickWithDebounce {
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

            // These long press handlers are set whatever the sync state, so an uploaded recording
            // can still reach forceResyncRecording; returning true consumes the press so no click
            // is also fired.
            view.imageViewSync.setOnLongClickListener {
                delegate.get()?.forceResyncRecording(hikeRecording)
                setAnimation(context, view)

                return@setOnLongClickListener true
            }
            view.textViewName.setOnLongClickListener {
                delegate.get()?.forceResyncRecording(hikeRecording)
                setAnimation(context, view)
                return@setOnLongClickListener true
            }
        }

        /**
         * Repeat count, interpolator and the 1400 ms duration replace the values from the
         * resource, so the icon cycles at even speed until something clears its animation.
         */
        private fun setAnimation(context: Context, view: ItemRecordingDataBinding) {
            val rotation: Animation = AnimationUtils.loadAnimation(context, R.anim.circle_rotation)
            rotation.interpolator = LinearInterpolator()
            rotation.repeatCount = Animation.INFINITE
            rotation.duration = 1400
            view.imageViewSync.startAnimation(rotation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalRecordingsViewHolder {
        // Passing the parent lets the inflated row take its layout params, while the RecyclerView
        // itself does the attaching.
        return LocalRecordingsViewHolder(ItemRecordingDataBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
    override fun onBindViewHolder(holder: LocalRecordingsViewHolder, position: Int) {
        holder.onBind(context,data[position],delegate)
    }
    override fun getItemCount(): Int {
        return data.size
    }
}
