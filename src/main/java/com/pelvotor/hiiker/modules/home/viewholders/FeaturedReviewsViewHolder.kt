/*
 * Binds the featured reviews row. It hides the shimmer placeholder once data is present and
 * installs a fresh FeaturedReviewsAdapter that forwards taps to the weakly held delegate.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.databinding.CellHomeFeaturedReviewsBinding
import com.pelvotor.hiiker.modules.home.adapters.FeaturedReviewsAdapter
import com.pelvotor.hiiker.modules.home.adapters.FeaturedReviewsDelegate
import java.lang.ref.WeakReference
import java.util.ArrayList

class FeaturedReviewsViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<FeaturedReviewsDelegate>,
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(data: ArrayList<GetFeaturedReviewsQuery.ReviewsFeatured>?) {
        var binding = CellHomeFeaturedReviewsBinding.bind(itemView)

        // Null data leaves the row untouched, so the shimmer stays visible until a later bind
        // supplies a list; an empty list still hides it.
        if (data != null) {
            binding.shimmerLayoutHighlights.visibility = View.GONE
            val adapter = FeaturedReviewsAdapter(context, data, delegate)
            binding.apply {
                recyclerViewHighlights.adapter = adapter
            }
        }
    }
}
