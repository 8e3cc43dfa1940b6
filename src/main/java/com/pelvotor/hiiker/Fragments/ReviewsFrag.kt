/*
 * Lists reviews in a RecyclerView through ReviewAdapter and serves as that adapter's listener.
 * onAttach keeps the context, and onViewCreated gets ReviewsFragViewModel and builds the adapter
 * with the view model's userID. A host must then call loadReviews, which stores the
 * ReviewsListener and observes the view model's reviews through a ReviewsObserver. Like, unlike,
 * delete and report taps go to the view model, while dismissals, rate-and-review taps and user
 * taps are forwarded to the stored ReviewsListener, so those need loadReviews to have run first.
 * showReviewImages opens a full-screen viewer that starts at the tapped image.
 */
package com.pelvotor.hiiker.Fragments

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.adapters.ReviewAdapter
import app.common.core.adapters.ReviewAdapterListener
import app.common.core.fragments.ReviewsFragmentInterface
import app.common.core.fragments.ReviewsListener
import app.common.core.fragments.ReviewsObserver
import app.common.core.utils.ActivityUtils
import com.google.firebase.storage.StorageReference
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.RateAndReviewModel
import com.pelvotor.hiiker.model.Review
import com.pelvotor.hiiker.model.ViewModels.ReviewsFragViewModel

class ReviewsFrag : Fragment, ReviewAdapterListener, ReviewsFragmentInterface {
    // empty constructor for out fragment
    constructor() : super()

    companion object {
        // empty
    }

    // OBJECT variables
    private lateinit var safeContext: Context
    private lateinit var reviewAdapter: ReviewAdapter
    private lateinit var reviewFragNotifications: ReviewsListener

    // View models
    private lateinit var reviewsFragViewModel: ReviewsFragViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)

        safeContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reviews, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("isDestroy","Destroy!!!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model survives configuration changes; it must
        // exist before the adapter, which receives its userID at construction.
        reviewsFragViewModel = ViewModelProvider(this)[ReviewsFragViewModel::class.java]
        val reviewFragRecycler = view.findViewById<RecyclerView>(R.id.reviewFragRecycler) // refers to the xml id of our recycler view
        val profileIcon = BitmapFactory.decodeResource(this.resources, R.drawable.holder_profile_pic) // sets holder pic
        this.reviewAdapter = ReviewAdapter(this.safeContext, true, this, profileIcon, this.reviewsFragViewModel.userID) // creates the adapter for the review list
        reviewFragRecycler.adapter = this.getReviewAdapter() // the review fragment populates the recycler view

        // prefetches
        val ctx = context
        val layoutManager = LinearLayoutManager(ctx)
        layoutManager.initialPrefetchItemCount = 5
        layoutManager.isItemPrefetchEnabled = true

        // sets the correct layout manager
        reviewFragRecycler.layoutManager = layoutManager
    }

    override fun loadReviews(id: String, reviewFragNotifications: ReviewsListener) {
        this.reviewFragNotifications = reviewFragNotifications
        this.getReviewsFragViewModel().getReviews(id).observe(this, ReviewsObserver(this, reviewFragNotifications))
    }

    override fun setAdapterShowAll(showAll: Boolean) {
        // Every row can depend on showAllImages, so the whole list is rebound.
        this.getReviewAdapter().showAllImages = showAll
        this.getReviewAdapter().notifyDataSetChanged()
    }

    override fun setRefreshing(refreshing: Boolean) {
        this.getReviewFragNotifications().updateRefreshing(false)
    }

    // Interface method implementations
    override fun onUnlikeReview(review: Review) {
        // Builds a new list rather than editing review.likes, removes the first occurrence of this
        // user's ID, and saves the result. Example: likes [a, u, b] with userID u become [a, b];
        // if u is absent, the list is unchanged.
        var updatedLikesList = ArrayList<String>()
        updatedLikesList.addAll(review.likes)
        updatedLikesList.remove(this.getReviewsFragViewModel().userID)
        review.likes = updatedLikesList

        this.getReviewsFragViewModel().updateReview(review)
    }

    override fun onLikeReview(review: Review) {
        // The user's ID goes first: likes [a, b] with userID u become [u, a, b] before
        // updateReview saves them.
        var updatedLikesList = ArrayList<String>()
        updatedLikesList.add(this.getReviewsFragViewModel().userID)
        updatedLikesList.addAll(review.likes)
        review.likes = updatedLikesList

        this.getReviewsFragViewModel().updateReview(review)
    }

    override fun onDeleteReview(review: Review) {
        this.getReviewsFragViewModel().deleteReview(review)
    }

    override fun onReportReview(review: Review) {
        this.getReviewsFragViewModel().reportReview(review)
    }

    override fun onNotificationsDismissed() {
        // Reads the lateinit listener, so this forward and the two below throw
        // UninitializedPropertyAccessException if loadReviews has not been called.
        this.getReviewFragNotifications().dismissNotifications()

    }

    override fun onRateAndReviewClicked(rateAndReview: RateAndReviewModel) {
        this.getReviewFragNotifications().showRateAndReview(rateAndReview)
    }

    override fun onUserClicked(userID: String) {
        this.getReviewFragNotifications().showUserProfile(userID)
    }

    fun getReviewAdapter(): ReviewAdapter {
        return reviewAdapter
    }

    fun getReviewFragNotifications(): ReviewsListener {
        return reviewFragNotifications
    }

    // loads full-screen viewer of the selected review image
    override fun showReviewImages(images: List<StorageReference>, index: Int) {
        // Puts the tapped image first, then the rest in their original order, skipping any image
        // equal to it. Example: images [A, B, C] with index 1 give [B, A, C]; a second copy of B
        // would be dropped. An index outside images throws IndexOutOfBoundsException.
        val list = ArrayList<StorageReference>()

        list.add(images[index])
        for (img in images) {
            if (img != images[index]) {
                list.add(img)
            }
        }

        val context = safeContext
        // The image callback builds a request from ActivityUtils.glideRequests for this fragment;
        // imageView!! throws NullPointerException if the callback passes a null view.
        val imageLoader = object : i.w.a.d.a<StorageReference> {
            override fun a(imageView: ImageView?, image: StorageReference?) {

                val builder = ActivityUtils.glideRequests(this@ReviewsFrag).n()
                builder.H(image).D(imageView!!)
            }
        }
        // Unlike in ProfilePage, g is not assigned on builderData here before the viewer is built.
        val builderData = i.w.a.e.b.a<StorageReference>(list, imageLoader)
        val viewer = i.w.a.e.c.a<StorageReference>(context, builderData)

        // show the viewer, or only log when there is nothing to show
        if (builderData.h.isNotEmpty()) {
            viewer.c = true
            viewer.a.show()
        } else {
            Log.w(context.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
        }
    }

    fun getReviewsFragViewModel(): ReviewsFragViewModel {
        return reviewsFragViewModel
    }
}
