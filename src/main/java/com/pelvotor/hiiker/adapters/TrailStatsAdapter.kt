/*
 * Lists trail statistics as title and value rows. Rows flagged as time estimates get an asterisk
 * and a visible help icon. Taps on those rows ask the weak delegate to open the time-estimation
 * page.
 */
package com.pelvotor.hiiker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemTrailStatsBinding
import java.lang.ref.WeakReference

class TrailStatsAdapter(var data : ArrayList<TrailStats>, var delegate: WeakReference<TrailStatsAdapterDelegate>): RecyclerView.Adapter<TrailStatsAdapter.TrailStatsViewHolder>() {
    class TrailStatsViewHolder(binding: ItemTrailStatsBinding): RecyclerView.ViewHolder(binding.root) {
        val view = binding

        fun onBind(item : TrailStats, delegate: WeakReference<TrailStatsAdapterDelegate>){
            view.textViewTitle.text = item.title
            // E.g. a stat "4h 10m" with isTime true shows "4h 10m *"; other rows show the value
            // unchanged.
            view.textViewStat.text = if (item.isTime) "${item.stat} *" else item.stat
            // Title, value and icon all send the same request, so a tap on any part of the row
            // opens the explanation.
            if (item.isTime){
                view.imageViewHelpIcon.visibility = View.VISIBLE

                view.textViewStat.setOnClickListener {
                    delegate.get()?.openTimeEstimationBlog()
                }

                view.textViewTitle.setOnClickListener {
                    delegate.get()?.openTimeEstimationBlog()
                }

                view.imageViewHelpIcon.setOnClickListener {
                    delegate.get()?.openTimeEstimationBlog()
                }
            } else {
                // Hidden on non-time rows so a recycled holder drops the icon from an earlier time
                // row.
                view.imageViewHelpIcon.visibility = View.GONE
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailStatsViewHolder {
        val binding = ItemTrailStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailStatsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrailStatsViewHolder, position: Int) {
        val item = data[position]

        // Only the weak reference is passed on; if the owner has been collected, taps are ignored.
        holder.onBind(item, delegate)

    }

    override fun getItemCount(): Int {
        return data.size
    }

}
