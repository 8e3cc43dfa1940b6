/*
 * Shows a trail's reviews in a RecyclerView and hands every user action on a review to a
 * ReviewsAdapterDelegate. The adapter only inflates item bindings and passes each review, plus
 * weak references to the delegate and fragment, to ReviewsViewHolder.onBind, which fills the views
 * and attaches all click handlers. Each holder also builds a nested ReviewImagesAdapter for the
 * review's photos and acts as its delegate, so an image tap comes back to the holder and goes on
 * to the ReviewsAdapterDelegate with the whole review. Like state is worked out on each bind by
 * matching the signed-in Firebase user against the review's likes.
 */
package com.pelvotor.hiiker.modules.curatedTrailReviews.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemReviewsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.SeeTranslationHelper
import com.pelvotor.hiiker.helpers.TimeDifferenceHelper
import java.lang.ref.WeakReference

class ReviewsAdapter(
    private val context: Context,
    var delegate: WeakReference<ReviewsAdapterDelegate>,
    var fragment: WeakReference<Fragment>,
) : RecyclerView.Adapter<ReviewsAdapter.ReviewsViewHolder>() {

    /**
     * Callers replace this list directly; the default setter does not notify the RecyclerView, so
     * a change shows only after a notify call.
     */
    var data = emptyList<GetTrailQuery.Review>()

    /**
     * Method invoked when [RecyclerView] needs to create a new ViewHolder object for data,
     * in our case to create review view holder by binding corresponding layout
     * @param parent Container for [ReviewsViewHolder] views
     * @param viewType the view type of the new View
     * @return Newly created view holder [ReviewsViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewsViewHolder {
        val itemBinding =
            ItemReviewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ReviewsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ReviewsViewHolder, position: Int) {
        // The same weak references are passed on every bind, so the holder never keeps the
        // delegate or fragment alive.
        holder.onBind(data[position], context, delegate, fragment)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ReviewsViewHolder(itemBinding: ItemReviewsBinding) :
        RecyclerView.ViewHolder(itemBinding.root), ReviewImagesAdapterDelegate {
        var view: ItemReviewsBinding = itemBinding

        /**
         * Null until the first onBind; the image-tap callback reads it through a safe call.
         */
        var delegate: WeakReference<ReviewsAdapterDelegate>? = null

        /**
         * Belongs to the holder, not the review, and is flipped only by the show more/less toggle.
         */
        private var isDescriptionExpanded = false

        /**
         * Reset to false on every bind, then set true only if the signed-in user's like is found.
         */
        var isLiked = false

        /**
         * Assigned only when a matching like is found; the like handler reads it only while
         * isLiked is true.
         */
        lateinit var like: GetTrailQuery.Like

        /**
         * Kept so the image-tap and recording callbacks can send the whole review to the delegate.
         */
        var review: GetTrailQuery.Review? = null

        fun onBind(
            item: GetTrailQuery.Review,
            context: Context,
            delegate: WeakReference<ReviewsAdapterDelegate>,
            fragment: WeakReference<Fragment>
        ) {
            this.review = item
            this.delegate = delegate

            if (item.body.isNullOrEmpty()){
                view.textViewReview.visibility = View.GONE

            } else {
                view.textViewReview.visibility = View.VISIBLE
            }
            view.textViewReview.text = item.body

            // A null likes list shows "(null)" here.
            view.textViewLikesNumber.text = "(${item.likes?.size})"

            // A review with no rating shows zero stars.
            view.ratingBar.rating = item.rating?.toFloat() ?: 0f

            Glide.with(context)
                .load(item.user?.avatar?.url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewProfile)

            // Without a display name the user id is used, so userId 42 shows "HiiKER-42 - ".
            view.textViewName.text = item.user?.displayName ?: "HiiKER-${item.userId} - "

            // Any failure in the time helper is printed and skipped, so the date view keeps
            // whatever text it held before.
            try {
                view.textViewDate.text =
                    TimeDifferenceHelper.calculateTimeDifference(item.createdAt.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // lineCount is known only after layout, so the check runs in a posted task; INVISIBLE
            // keeps the toggle's space when there are two lines or fewer.
            view.textViewReview.post {
                if (view.textViewReview.lineCount > 2) {
                    view.textViewShow.visibility = View.VISIBLE
                } else {
                    view.textViewShow.visibility = View.INVISIBLE
                }
            }

            SeeTranslationHelper().setUpTranslationView(
                WeakReference(view.textViewSeeTranslation),
                WeakReference(view.textViewReview),
                fragment,
                item.bodyLocale
            )

            // Expanding lifts the line limit; collapsing sets it to three lines and swaps the
            // label.
            view.textViewShow.clickWithDebounce {
                if (!isDescriptionExpanded) {
                    isDescriptionExpanded = true
                    view.textViewReview.maxLines = Int.MAX_VALUE
                    view.textViewShow.text = context.getString(R.string.show_less)
                } else {
                    isDescriptionExpanded = false
                    view.textViewReview.maxLines = 3
                    view.textViewShow.text = context.getString(R.string.show_more)
                }
            }

            if (item.body.isNullOrEmpty()) {
                view.textViewReview.visibility = View.GONE
            } else {
                view.textViewReview.visibility = View.VISIBLE
            }

            // With null photos the old adapter stays, so a reused holder can show another review's
            // images. A photo without lgUrl gets an empty URL.
            item.photos?.let {
                // A new image adapter is built on every bind, with this holder as its weakly held
                // delegate.
                val adapter =
                    ReviewImagesAdapter(context, it.map { file -> file.lgUrl.orEmpty() }, WeakReference(this))
                view.recyclerViewImages.adapter = adapter
                view.recyclerViewImages.isNestedScrollingEnabled = false
            }

            view.imageViewMenu.visibility = View.VISIBLE

            // Authors get the delegate's own menu and everyone else gets a report popup; with no
            // signed-in user and no author Firebase id, both sides are null and compare equal, so
            // the author path is taken.
            if(FirebaseAuth.getInstance().currentUser?.uid == item.user?.firebaseUserId) {
                view.imageViewMenu.clickWithDebounce {
                    delegate.get()?.reviewsAdapterMenuTapped(item)
                }
            } else {
                view.imageViewMenu.clickWithDebounce {
                    // A fresh popup is built on each tap and anchored to the menu icon, 350 px
                    // wide.
                    val listPopupWindow = ListPopupWindow(context)
                    val adapter = ArrayAdapter(
                        context,
                        R.layout.item_menu,
                        listOf(
                            context.getString(R.string.report_review)
                        )
                    )
                    listPopupWindow.setAdapter(adapter)
                    listPopupWindow.isModal = false
                    listPopupWindow.setDropDownGravity(Gravity.END)
                    listPopupWindow.setBackgroundDrawable(
                        context.resources.getDrawable(
                            R.drawable.background_card_gray_rounded_corners,
                            null
                        )
                    )
                    listPopupWindow.anchorView = view.imageViewMenu
                    listPopupWindow.setContentWidth(350)
                    // The list has one entry, so any item click counts as a report.
                    listPopupWindow.setOnItemClickListener { _, _, _, _ ->

                        delegate.get()?.reviewAdapterReportTapped(item)
                        listPopupWindow.dismiss()
                    }
                    listPopupWindow.show()
                }
            }

            // Reset to gray before scanning, because a reused holder may still show the yellow
            // tint from its last review.
            view.imageViewLiked.setColorFilter(
                ContextCompat.getColor(context, R.color.gray_switch),
                PorterDuff.Mode.SRC_IN
            )
            isLiked = false

            val likes = item.likes.orEmpty()
            // Stops at the first like whose user matches the current Firebase uid and keeps that
            // like for unliking.
            for (index in likes.indices) {
                if (FirebaseAuth.getInstance().currentUser?.uid == likes[index].user?.firebaseUserId) {
                    isLiked = true
                    like = likes[index]

                    view.imageViewLiked.setColorFilter(
                        ContextCompat.getColor(context, R.color.block_yellow),
                        PorterDuff.Mode.SRC_IN
                    )

                    break
                } else {
                    isLiked = false
                    view.imageViewLiked.setColorFilter(
                        ContextCompat.getColor(context, R.color.gray_switch),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Only the tint changes here; isLiked and like stay as they are until the holder is
            // bound again.
            view.imageViewLiked.clickWithDebounce {
                if (isLiked == true) {
                    delegate.get()?.reviewsAdapterUnliked(like)
                    view.imageViewLiked.setColorFilter(
                        ContextCompat.getColor(context, R.color.gray_switch),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    delegate.get()?.reviewsAdapterLiked(item)
                    view.imageViewLiked.setColorFilter(
                        ContextCompat.getColor(context, R.color.block_yellow),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Shown whenever a recording is attached, even if tapping it later does nothing.
            if (item.recording != null) {
                view.textViewAttachedRecording.visibility = View.VISIBLE
            } else {
                view.textViewAttachedRecording.visibility = View.GONE
            }

            view.textViewAttachedRecording.clickWithDebounce {
                item.recording?.let {
                    if (it.obfuscatedSlug != null) {
                        // Called only when the recording's slug property is non-null; review is
                        // the same item set at the start of onBind.
                        delegate.get()?.reviewsAdapterAttachedRecording(this.review!!)
                    }
                }
            }

            // The review text and the whole card both open the full-screen review.
            view.textViewReview.clickWithDebounce {
                delegate.get()?.reviewsAdapterOpenFullScreenReview(item)
            }

            view.mainLayout.clickWithDebounce {
                delegate.get()?.reviewsAdapterOpenFullScreenReview(item)
            }

            // Acts only for users marked public with a non-null Firebase id, which is passed as
            // the userName argument.
            view.imageViewProfile.clickWithDebounce {
                item.user?.let {
                    if (it.isPublic == true) {
                        it.firebaseUserId?.let {
                            delegate.get()?.publicUserTapped(it)
                        }
                    }
                }
            }

            view.textViewName.clickWithDebounce {
                item.user?.let {
                    if (it.isPublic == true) {
                        it.firebaseUserId?.let {
                            delegate.get()?.publicUserTapped(it)
                        }
                    }
                }
            }
        }

        /**
         * position is the photo's index within this review's photos; the photo URL itself is not
         * passed on.
         */
        override fun reviewImagesAdapterImageTapped(photo: String, position: Int) {
            delegate?.get()?.reviewsAdapterImageTapped(this.review!!, position)
        }
    }
}

/**
 * Delegate for actions on review items
 */
interface ReviewsAdapterDelegate {

    /**
     * Called when the signed-in user taps the menu on their own review.
     */
    fun reviewsAdapterMenuTapped(review: GetTrailQuery.Review)

    fun reviewsAdapterLiked(review: GetTrailQuery.Review)

    /**
     * Receives the user's existing like object, not the review.
     */
    fun reviewsAdapterUnliked(like: GetTrailQuery.Like)

    fun reviewsAdapterAttachedRecording(review: GetTrailQuery.Review)

    fun reviewsAdapterOpenFullScreenReview(review: GetTrailQuery.Review)

    /**
     * Called from the report popup on reviews written by other users.
     */
    fun reviewAdapterReportTapped(review: GetTrailQuery.Review)
    fun publicUserTapped(userName: String)

    /**
     * position is the tapped photo's index in the review's photo list.
     */
    fun reviewsAdapterImageTapped(reviewItem: GetTrailQuery.Review, position: Int)
}
