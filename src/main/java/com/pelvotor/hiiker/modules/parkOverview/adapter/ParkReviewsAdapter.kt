/*
 * Shows a park's trail reviews in a RecyclerView, one row per review, and passes user actions back
 * to a ParkReviewsAdapterDelegate held through a WeakReference. updateData replaces the list and
 * then adds reviews gradually from a coroutine on the caller's lifecycle scope, so the adapter's
 * data grows over time and each step sends its own notification. Each ReviewsViewHolder fills its
 * row from a TrailReview (text, rating, avatar, name, date, photos, like state, menu and recording
 * label) and sets click listeners that call the delegate. The holder is also the delegate of the
 * nested ReviewImagesAdapter and forwards image taps along with its bound review. The signed-in
 * Firebase user's uid decides which menu appears and whether the like icon starts highlighted.
 */
package com.pelvotor.hiiker.modules.parkOverview.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.GetParkBySlugQuery.Like
import com.pelvotor.hiiker.GetParkBySlugQuery.TrailReview
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemReviewsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.SeeTranslationHelper
import com.pelvotor.hiiker.helpers.TimeDifferenceHelper
import com.pelvotor.hiiker.modules.curatedTrailReviews.adapter.ReviewImagesAdapter
import com.pelvotor.hiiker.modules.curatedTrailReviews.adapter.ReviewImagesAdapterDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holders use the context passed in here, not the parent's, for Glide, strings, colours and
 * popups, and every bind receives the same delegate and fragment references.
 */
class ParkReviewsAdapter(private val context: Context, var delegate: WeakReference<ParkReviewsAdapterDelegate>, var fragment: WeakReference<Fragment>) :
    RecyclerView.Adapter<ParkReviewsAdapter.ReviewsViewHolder>() {
    /**
     * updateData replaces this list as a whole. Assigning it directly from outside sends no change
     * notification.
     */
    var data: List<GetParkBySlugQuery.TrailReview> = emptyList()
    /**
     * Holds the coroutine of the latest updateData call so that the next call can cancel it.
     */
    private var loadJob: Job? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewsViewHolder {
        return ReviewsViewHolder(ItemReviewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ReviewsViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate,fragment)
    }

    override fun getItemCount(): Int {
        return data.size
    }
    // Clears the list, then adds the reviews back in chunks of 50 with a pause between chunks.
    fun updateData(trailReviews: List<GetParkBySlugQuery.TrailReview>, lifecycleScope: LifecycleCoroutineScope){
        // Cancelling first stops the old coroutine from adding stale chunks after the list has
        // been reset.
        loadJob?.cancel()
        data= emptyList()
        notifyDataSetChanged()
        // A later call cancels the previously launched coroutine before starting its own.
        loadJob = lifecycleScope.launch {
            // For 120 reviews this gives chunks of 50, 50 and 20, shown about half a second apart.
            trailReviews.chunked(50).forEach { chunk ->
                data = data.plus(chunk)
                // The start index is the size before the chunk was added. After the second chunk
                // of 50, data.size is 100, so items 50 to 99 are reported as inserted.
                notifyItemRangeInserted(data.size - chunk.size, chunk.size)
                // Cancellation from a later updateData call, or from the lifecycle scope ending,
                // takes effect at this suspension point.
                delay(500)
            }
        }

    }
    /**
     * Implements ReviewImagesAdapterDelegate so the nested image list can report taps back through
     * this holder.
     */
    class ReviewsViewHolder(var view: ItemReviewsBinding) : RecyclerView.ViewHolder(view.root),ReviewImagesAdapterDelegate {
        /**
         * Set only when onBind finds the signed-in user's like, and read by the like click when
         * isLiked is true.
         */
        lateinit var like: Like
        var isLiked = false
        /**
         * Kept from the last onBind so reviewImagesAdapterImageTapped can reach the current review
         * and delegate.
         */
        var review: TrailReview? = null
        var delegate: WeakReference<ParkReviewsAdapterDelegate>?=null
        private var isDescriptionExpanded = false
        fun onBind(
            review: TrailReview,
            context: Context,
            delegate: WeakReference<ParkReviewsAdapterDelegate>,
            fragment: WeakReference<Fragment>,
        ) {
            this.review = review
            this.delegate = delegate
            if (review.body.isNullOrEmpty()) {
                view.textViewReview.visibility = GONE
            } else {
                view.textViewReview.visibility = VISIBLE
            }
            view.textViewReview.text = review.body
            // Shows the number of likes in parentheses, for example "(3)".
            view.textViewLikesNumber.text = "(${review.likes?.size})"

            // A review with no rating shows zero stars.
            view.ratingBar.rating = review.rating?.toFloat() ?: 0f

            Glide.with(context).load(review.user?.avatar?.url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewProfile)
            // Falls back to "HiiKER-", the userId and a trailing dash when displayName is null, so
            // userId 42 gives "HiiKER-42 - ".
            view.textViewName.text = "${review.user?.displayName ?: run {
                "HiiKER-${review.userId} - "
            }}"
            // A failure while formatting the date is printed and otherwise ignored, and the date
            // text is left unchanged.
            try {
                view.textViewDate.text = TimeDifferenceHelper.calculateTimeDifference(review.createdAt.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // lineCount is only known after layout, so the check runs in a posted block once the
            // text has been measured. More than two lines reveals the show more/less control.
            view.textViewReview.post {
                if (view.textViewReview.lineCount > 2) {
                    view.textViewShow.visibility = VISIBLE
                } else {
                    view.textViewShow.visibility = GONE
                }
            }
            // Switches between unlimited lines and three lines and changes the control's label to
            // match.
            view.textViewShow.clickWithDebounce {
                if (isDescriptionExpanded.not()) {
                    isDescriptionExpanded = true
                    view.textViewReview.maxLines = Int.MAX_VALUE
                    view.textViewShow.text = context.getString(R.string.show_less)
                } else {
                    isDescriptionExpanded = false
                    view.textViewReview.maxLines = 3
                    view.textViewShow.text = context.getString(R.string.show_more)
                }
            }
            if (review.body.isNullOrEmpty()) {
                view.textViewReview.visibility = GONE
            } else {
                view.textViewReview.visibility = VISIBLE
            }
            // When photos is null the images list adapter is cleared.
            review.photos?.let { photos ->
                val urls = photos.map { it.url!! }

                // The holder passes itself as the image adapter's delegate, which is how image
                // taps reach reviewImagesAdapterImageTapped.
                val imagesAdapter = ReviewImagesAdapter(context, urls, WeakReference(this))
                view.recyclerViewImages.adapter = imagesAdapter
                view.recyclerViewImages.isNestedScrollingEnabled=false

            } ?: run { view.recyclerViewImages.adapter = null }
            view.imageViewMenu.visibility = VISIBLE
            // The author of the review gets the edit menu, everyone else can report it.
            if (FirebaseAuth.getInstance().currentUser?.uid == review.user?.firebaseUserId) {
                view.imageViewMenu.clickWithDebounce {
                    delegate.get()?.reviewsAdapterMenuTapped(review)
                }
            } else {
                view.imageViewMenu.clickWithDebounce {
                    // Each tap builds a new popup with a single "Report Review" entry, anchored to
                    // the menu icon and aligned to its end.
                    var popUpWindow = ListPopupWindow(context)
                    popUpWindow.setAdapter(
                        ArrayAdapter(
                            context,
                            R.layout.item_menu,
                            listOf("Report Review")
                        )
                    )
                    popUpWindow.setModal(false)
                    popUpWindow.setDropDownGravity(Gravity.END)
                    popUpWindow.setBackgroundDrawable(
                        context.resources.getDrawable(
                            R.drawable.background_card_gray_rounded_corners,
                            null
                        )
                    )
                    popUpWindow.setAnchorView(view.imageViewMenu)
                    popUpWindow.setContentWidth(context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp))
                    // Because the list has only one entry, any item click reports the review and
                    // then dismisses the popup.
                    popUpWindow.setOnItemClickListener { adapterView, view, position, id ->
                        delegate.get()?.reviewAdapterReportTapped(review)
                        popUpWindow.dismiss()
                    }

                    popUpWindow.show()

                }
            }
            // Resets the icon to the unliked grey first, because a recycled holder may still show
            // the previous review's yellow.
            view.imageViewLiked.setColorFilter(
                ContextCompat.getColor(context, R.color.gray_switch),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            isLiked = false
            // When likes is null the scan is skipped; the likes count above shows "(null)" in
            // that case.
            if (review.likes != null) for (i in review.likes.indices) {
                // Stops at the first like whose user matches the signed-in uid and keeps that
                // like, so an unlike can pass that exact like to the delegate.
                if (FirebaseAuth.getInstance().currentUser?.uid == review.likes[i].user?.firebaseUserId){
                    isLiked= true
                    like = review.likes[i]
                    view.imageViewLiked.setColorFilter(
                        ContextCompat.getColor(context, R.color.block_yellow),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                    break
                }
                else{
                    isLiked = false
                    view.imageViewLiked.setColorFilter(
                        ContextCompat.getColor(context, R.color.gray_switch),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                }

            }
            // When isLiked is true, sends the stored like to be removed; otherwise sends the
            // review to be liked. In both cases the icon is recoloured immediately.
            view.imageViewLiked.clickWithDebounce {
                if (isLiked) {
                    delegate.get()?.reviewsAdapterUnliked(like)
                    view.imageViewLiked.setColorFilter(
                        ContextCompat.getColor(context, R.color.gray_switch),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                } else {
                    delegate.get()?.reviewsAdapterLiked(review)
                    view.imageViewLiked.setColorFilter(
                        ContextCompat.getColor(context, R.color.block_yellow),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                }
            }
            if (review.recording != null) {
                view.textViewAttachedRecording.visibility = VISIBLE
            } else {
                view.textViewAttachedRecording.visibility = GONE
            }
            // The tap is forwarded only when the attached recording carries a slug value.
            view.textViewAttachedRecording.clickWithDebounce {
                if (review.recording?.obfuscatedSlug != null) {
                    delegate.get()?.reviewsAdapterAttachedRecording(review)
                }
            }
            // Both the review text and the whole row open the full-screen review.
            view.textViewReview.clickWithDebounce { delegate.get()?.reviewsAdapterOpenFullScreenReview(review) }

            view.mainLayout.clickWithDebounce { delegate.get()?.reviewsAdapterOpenFullScreenReview(review) }

            view.imageViewProfile.clickWithDebounce {
                // Profiles open only for users whose isPublic is true.
                if (review.user?.isPublic == true) {
                    // The delegate receives the reviewer's Firebase user id, not the review's
                    // userId.
                    review.user?.firebaseUserId?.let { it1 -> delegate.get()?.publicUserTapped(it1) }
                }
            }
            view.textViewName.clickWithDebounce {
                if (review.user?.isPublic == true) {
                    review.user?.firebaseUserId?.let { it1 -> delegate.get()?.publicUserTapped(it1) }
                }
            }
            // A new helper is created on each bind and receives weak references to the translation
            // and review text views, the fragment and the review's bodyLocale.
            SeeTranslationHelper().setUpTranslationView(
                WeakReference(view.textViewSeeTranslation),
                WeakReference(view.textViewReview),
                fragment,
                review.bodyLocale
            )

        }

        override fun reviewImagesAdapterImageTapped(photo: String, position: Int) {
           // Passes on the review bound last and the position from the image list; the photo
           // string itself is not forwarded.
           delegate?.get()?.reviewsAdapterImageTapped(review!!,position)
        }

    }
}
