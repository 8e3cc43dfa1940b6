/*
 * Shows a list of MyStats entries in a RecyclerView, one row per entry, and passes taps on a row
 * to a delegate when that entry names a trail. onCreateViewHolder inflates the row binding.
 * onBindViewHolder takes the entry at the position from data and hands it, with the delegate, to
 * the holder, which fills the texts and sets the click handlers. The delegate is held through a
 * WeakReference, so a tap does nothing once that object has been collected.
 */
package com.pelvotor.hiiker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemMyStatsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.models.MyStats
import java.lang.ref.WeakReference

/**
 * data is read by position on every bind and by getItemCount, so any change to it needs a matching
 * notify call for the rows to stay in step.
 */
class MyStatsAdapter(var data: ArrayList<MyStats>,
                     var delegate: WeakReference<StatsAdapterDelegate>) : RecyclerView.Adapter<MyStatsAdapter.MyStatsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyStatsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemMyStatsBinding.inflate(layoutInflater, parent, false)
        return MyStatsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyStatsViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(item, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class MyStatsViewHolder(binding: ItemMyStatsBinding) : RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(item: MyStats, delegate: WeakReference<StatsAdapterDelegate>) {
            view.textViewTitle.text = item.title
            view.textViewValue.text = item.value

            // The trail name line shows only when the flag is set and the name is non-empty.
            // Otherwise it is set to GONE, so a reused holder does not keep a name shown from an
            // earlier row.
            if (item.hasTrailName && item.trailName.isNotEmpty()) {
                view.textViewName.visibility = View.VISIBLE

                view.textViewName.text = item.trailName
            } else {
                view.textViewName.visibility = View.GONE
            }

            // All four views get the same handler, so a tap anywhere on the row goes through
            // checkForTrail. The handlers are set again on each bind, so a recycled holder acts on
            // the item it now shows.
            view.textViewName.clickWithDebounce {
                checkForTrail(item, delegate)
            }
            view.textViewValue.clickWithDebounce {
                checkForTrail(item, delegate)
            }
            view.textViewTitle.clickWithDebounce {
                checkForTrail(item, delegate)
            }
            view.mainLayout.clickWithDebounce {
                checkForTrail(item, delegate)
            }
        }

        /**
         * Uses the same test as the visibility check in onBind, so taps on rows with no shown
         * trail name do nothing. A cleared weak reference also skips the call.
         */
        private fun checkForTrail(item: MyStats, delegate: WeakReference<StatsAdapterDelegate>) {
            if (item.hasTrailName && item.trailName.isNotEmpty()) {
                delegate.get()?.statsAdapterOpenTrail(item.trailId)
            }
        }
    }
}
