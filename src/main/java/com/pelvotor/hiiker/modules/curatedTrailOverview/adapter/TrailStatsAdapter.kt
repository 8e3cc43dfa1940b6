/*
 * Shows a list of stats, each a title and a value. Rows flagged as time get an asterisk after the
 * value and a visible help icon. They also get click listeners on the title, the value and the
 * icon, and each listener calls the delegate's openTimeEstimationBlog. The delegate is reached
 * through a weak reference, so a tap does nothing once it is gone.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemTrailStatsBinding
import java.lang.ref.WeakReference

class TrailStatsAdapter(
    var data: ArrayList<TrailStats>,
    var delegate: WeakReference<TrailStatsAdapterDelegate>,
) : RecyclerView.Adapter<TrailStatsAdapter.TrailStatsViewHolder>() {
    /* ViewHolder for each item in RecycleView */
    class TrailStatsViewHolder(val view: ItemTrailStatsBinding) : RecyclerView.ViewHolder(view.root) {
        /* bind Data to UI */
        fun onBind(item: TrailStats, delegate: WeakReference<TrailStatsAdapterDelegate>) {
            view.textViewTitle.text = item.title
            // For example, a time stat of "3h 20m" shows as "3h 20m *", while a non-time stat is
            // shown unchanged.
            view.textViewStat.text = if (item.isTime) "${item.stat} *" else item.stat
            if (item.isTime) {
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
                // Needed because a recycled holder may come from a time row that made the icon
                // visible.
                view.imageViewHelpIcon.visibility = View.GONE
            }
        }
    }

    /* Inflate UI */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailStatsViewHolder {
        val bind = ItemTrailStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailStatsViewHolder(bind)
    }

    override fun onBindViewHolder(holder: TrailStatsViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
    }

    override fun getItemCount(): Int {
        return data.count()
    }
}
