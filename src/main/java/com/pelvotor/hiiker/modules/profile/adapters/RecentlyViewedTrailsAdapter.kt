/*
 * Shows trail lists as rows, each holding a nested horizontal list of its trails or an empty-list
 * message. data starts empty and is assigned by the host after construction, so no rows show until
 * then. Each bind passes the same weak delegate to the nested adapter, so taps inside nested rows
 * reach TrailsListAdapterDelegate.
 */
package com.pelvotor.hiiker.modules.profile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.databinding.ItemTrailsMainBinding
import com.pelvotor.hiiker.modules.recentActivity.adapter.TrailsHorizontalListAdapter
import java.lang.ref.WeakReference

class RecentlyViewedTrailsAdapter(
    private val context: Context,
    var delegate: WeakReference<TrailsListAdapterDelegate>
) : RecyclerView.Adapter<RecentlyViewedTrailsAdapter.RecentlyViewedTrailsViewHolder>() {

    // MARK: VARIABLES DECLARATION
    // ------------------------------------------------------------------------------------------------------------
    var data: ArrayList<GetTrailListsQuery.TrailList> = arrayListOf()

    // MARK: OVERRIDES
    // ------------------------------------------------------------------------------------------------------------

    class RecentlyViewedTrailsViewHolder(binding: ItemTrailsMainBinding):
        RecyclerView.ViewHolder(binding.root){
        var view = binding
        fun onBind(
            context: Context,
            item: GetTrailListsQuery.TrailList,
            delegate: WeakReference<TrailsListAdapterDelegate>
        ){
            val trails = item.trails
            // Null and empty trails both show textViewNoItems, and both visibilities are set in
            // each branch because holders are reused.
            if (!trails.isNullOrEmpty()){
                view.recyclerViewTrails.visibility = View.VISIBLE
                view.textViewNoItems.visibility = View.GONE
                // A new nested adapter is created on every bind, over a fresh ArrayList copy of
                // the trails.
                view.recyclerViewTrails.adapter = TrailsHorizontalListAdapter(context, ArrayList(trails), delegate)
            } else {
                view.recyclerViewTrails.visibility = View.GONE
                view.textViewNoItems.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyViewedTrailsViewHolder {
        return RecentlyViewedTrailsViewHolder(
            ItemTrailsMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecentlyViewedTrailsViewHolder, position: Int) {
        val model = data[position]
        holder.onBind(context, model, delegate)
    }
}
