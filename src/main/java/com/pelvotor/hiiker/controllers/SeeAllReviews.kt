/*
 * Shows the full review list for one trail inside the reviewsFrag fragment, with a back button.
 * The review key is the snippet extra when there is one, otherwise the trail name. Either way the
 * fragment is told not to limit the list. This activity receives the fragment's callbacks as its
 * ReviewsListener.
 */
package com.pelvotor.hiiker.controllers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.main.core.listeners.BackClickListener
import app.main.core.reviews.ReviewsFragmentInterface
import app.main.core.reviews.ReviewsListener
import app.main.core.trails.ProfileArgsReader
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvotor.hiiker.R

class SeeAllReviews : AppCompatActivity(), ReviewsListener {

    lateinit var trailName : String
    var snippet : String? = null
    lateinit var reviewsFragInterface: ReviewsFragmentInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all_reviews)

        // The !! throws if the intent has no trail name, even when a snippet is given.
        trailName = ProfileArgsReader.fromIntent(intent).trailName!!
        snippet = ProfileArgsReader.fromIntent(intent).snippet

        findViewById<FloatingActionButton>(R.id.backFab).setOnClickListener(BackClickListener(this))

        (supportFragmentManager.findFragmentById(R.id.reviewsFrag))?.let {
            // If the fragment is missing or is not a ReviewsFragmentInterface, nothing loads and
            // reviewsFragInterface stays unassigned.
            if(it is ReviewsFragmentInterface) {
                reviewsFragInterface = it
                if(snippet != null) {
                    reviewsFragInterface.loadReviews(snippet!!, this)
                    reviewsFragInterface.setLimited(false)
                } else {
                    reviewsFragInterface.loadReviews(trailName, this)
                    reviewsFragInterface.setLimited(false)
                }

            }
        }

    }

    /**
     * Loading changes are ignored, and no indicator is shown here.
     */
    override fun onLoadingChanged(isLoading: Boolean) {

    }
}
