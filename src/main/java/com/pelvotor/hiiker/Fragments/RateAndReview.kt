/*
 * Shows the rating-and-review summary layout. onCreateView inflates fragment_rate_and_review
 * without attaching it, and onViewCreated looks up its views by id: five rating progress bars, the
 * review-count and overall-rating text views, and the star rating bar.
 */
package com.pelvotor.hiiker.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.R

class RateAndReview : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return inflater.inflate(R.layout.fragment_rate_and_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup needs the layout inflated in onCreateView to contain that id, since the view
        // passed here is the one it returned.
        val progressRating1: ProgressBar = view.findViewById(R.id.progressRating1)
        val progressRating2: ProgressBar = view.findViewById(R.id.progressRating2)
        val progressRating3: ProgressBar = view.findViewById(R.id.progressRating3)
        val progressRating4: ProgressBar = view.findViewById(R.id.progressRating4)
        val progressRating5: ProgressBar = view.findViewById(R.id.progressRating5)
        val ratingCount: TextView = view.findViewById(R.id.reviewCountTextView)
        val ratingOverview: TextView = view.findViewById(R.id.overallRatingTextView)
        val ratingStars: RatingBar = view.findViewById(R.id.ratingBar)
    }
}
