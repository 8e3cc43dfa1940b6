/*
 * Binds the home screen's upcoming-hikes cell. Once data arrives, it hides the shimmer
 * placeholder, gives the list and the weak delegate to a nested adapter, and sends the see-all tap
 * back through that delegate.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.databinding.CellHomeUpcomingHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.home.adapters.UpcomingHikesAdapter
import com.pelvotor.hiiker.modules.home.adapters.UpcomingHikesDelegate
import java.lang.ref.WeakReference

class UpcomingHikesViewHolder(val context: Context, itemView: View, var delegate: WeakReference<UpcomingHikesDelegate>) : RecyclerView.ViewHolder(itemView) {

    fun onBind(data: ArrayList<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>?) {

        val view = CellHomeUpcomingHikesBinding.bind(itemView)

        // data?.size is null only when data is null, so a null list keeps the shimmer showing,
        // while an empty list still hides it.
        if (data?.size != null) {
            view.shimmerLayoutUpcomingHikes.visibility = View.GONE
            val adapter = UpcomingHikesAdapter(data, delegate)
            view.recyclerViewUpcomingHikes.adapter = adapter

            view.textViewSeeAllUpcomingHikes.clickWithDebounce {
                delegate.get()?.seeAllUpcomingHikesTapped()
            }
        }
    }
}
