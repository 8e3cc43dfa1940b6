/*
 * Shows a user's recent reviews in a nested list, reusing the featured reviews adapter and
 * delegate from the home module, so it takes featured review query items.
 */
package com.pelvotor.hiiker.modules.publicUser.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.databinding.CellProfileRecentReviewsBinding
import com.pelvotor.hiiker.modules.home.adapters.FeaturedReviewsAdapter
import com.pelvotor.hiiker.modules.home.adapters.FeaturedReviewsDelegate
import java.lang.ref.WeakReference

class ProfileUserReviewsViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<FeaturedReviewsDelegate>,
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(reviews: ArrayList<GetFeaturedReviewsQuery.ReviewsFeatured>) {
        val binding = CellProfileRecentReviewsBinding.bind(itemView)
        // Each bind swaps in a new adapter, dropping the previous reviews.
        val adapter = FeaturedReviewsAdapter(context, reviews, delegate)
        binding.recyclerViewReviews.adapter = adapter
    }

}
