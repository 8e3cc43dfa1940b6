package com.pelvotor.hiiker.modules.userStats.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemMyStatsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.userStats.models.MyStats

import java.lang.ref.WeakReference

/**
 * Adapter responsible for showing collected stats to the user.
 * @constructor
 *
 * @param data
 * @param delegate
 */
class MyStatsAdapter(
    var data: ArrayList<MyStats>,
    var delegate: WeakReference<StatsAdapterDelegate>
) : RecyclerView.Adapter<MyStatsAdapter.MyStatsViewHolder>() {

    /**
     * My stats view holder
     * Each card according to MyStats element.
     * @param view
     */
    class MyStatsViewHolder(
        var view: ItemMyStatsBinding
    ) : RecyclerView.ViewHolder(view.root) {

        /**
         * On bind
         * Show stats details.
         * @param item MyStats
         * @param delegate Delegate
         */
        fun onBind(
            item: MyStats,
            delegate: WeakReference<StatsAdapterDelegate>
        ) {
            view.textViewTitle.text = item.title
            view.textViewValue.text = item.value
            if (item.hasTrailName && item.trailName.isNotEmpty()) {
                view.textViewName.visibility = View.VISIBLE
                view.textViewName.text = item.trailName
            } else {
                // Holders are recycled, so visibility is set in both branches; otherwise a row
                // without a trail could show the previous row's name.
                view.textViewName.visibility = View.GONE
            }
            //Set functionality to user click.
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
         * Check for trail.
         * If there is any associated trail, open it.
         * @param item
         * @param delegate
         */
        private fun checkForTrail(
            item: MyStats,
            delegate: WeakReference<StatsAdapterDelegate>
        ) {
            // Same check as the visibility in onBind, so only rows showing a trail name open a
            // trail.
            if (item.hasTrailName && item.trailName.isNotEmpty()) {
                // If the weakly held delegate was already cleared, the click does nothing.
                delegate.get()?.statsAdapterOpenTrail(item.trailId)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyStatsViewHolder {
        // RecyclerView attaches the view itself, hence false; the parent is still passed so layout
        // params apply.
        val binding = ItemMyStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyStatsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyStatsViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(item, delegate)
    }

    override fun getItemCount(): Int = data.size
}
