/*
 * Shows review entries in a RecyclerView. For each row, onBind copies the username, description,
 * rating and date of one MostRelevantReview into that item's views.
 */
package com.pelvotor.hiiker.modules.poiDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemPoiReviewsBinding
import com.pelvotor.hiiker.modules.poiDetail.models.MostRelevantReview

class FeatureReviewsAdapter(
    var context: Context,
    var data: List<MostRelevantReview>,
) : RecyclerView.Adapter<FeatureReviewsAdapter.FeatureReviewsViewHolder>() {

    class FeatureReviewsViewHolder(binding: ItemPoiReviewsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view: ItemPoiReviewsBinding = binding

        fun onBind(
            review: MostRelevantReview
        ) {

            // The strings are nullable and are set directly, so a null username, description or
            // date leaves that TextView empty.
            view.textViewName.text = review.username
            view.textViewReview.text = review.description
            // rating is nullable, so a review with no rating is shown as 5f. A review rated 3.5 is
            // shown as 3.5.
            view.ratingBar.rating = review.rating ?: 5f
            view.textViewDate.text = review.date
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeatureReviewsViewHolder {
        val view = ItemPoiReviewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureReviewsViewHolder(view)

    }

    override fun onBindViewHolder(holder: FeatureReviewsViewHolder, position: Int) {
        // position indexes data directly, so data must keep the size that getItemCount reported.
        // Replacing the list has to be followed by a notify call to stay in step.
        holder.onBind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
