/*
 * Shows one review, fetched by the "id" argument, and lets the user like it or open its trail, its
 * author, its photos or its attached recording. onViewCreated attaches observers to
 * ReviewViewModel first and then starts the fetch. Each non-null value from reviewStateFlow logs a
 * "viewed" activity, binds every section, and then swaps the shimmer placeholder for the scroll
 * content. Like taps change isLiked and totalLikes in the view model straight away, and the
 * totalLikes observer redraws the count. The back callback and the back label both pop the
 * top-level nav controller.
 */
package com.pelvotor.hiiker.modules.reviewDetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetReviewByIdQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.SharedTrailType
import com.pelvotor.hiiker.databinding.FragmentReviewDetailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.SeeTranslationHelper
import com.pelvotor.hiiker.helpers.TimeDifferenceHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailReviews.adapter.ReviewImagesAdapterDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.reviewDetails.adapter.ReviewDetailsImagesAdapter
import com.pelvotor.hiiker.modules.reviewDetails.viewmodel.ReviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Also acts as the image adapter's delegate, so taps in the multi-photo list come back through
 * reviewImagesAdapterImageTapped.
 */
class ReviewDetailsFragment : BaseFragment(), ReviewImagesAdapterDelegate {

    private lateinit var binding: FragmentReviewDetailsBinding
    private val reviewViewModel: ReviewViewModel by viewModels()

    /**
     * Created enabled, so while it is registered it handles back itself and pops the top-level nav
     * controller instead of the default behaviour.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            topLevelNavController?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so any binding access before this runs throws; the view is not
        // attached to the container here.
        binding = FragmentReviewDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the request is made, so the result and error streams are
        // already being watched when the call starts.
        setObserver()
        makeApiCall()
        setBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops it once the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is hidden on every resume, so it is hidden again when returning to
        // this screen from another page.
        topLevelBottomNavigationView?.isVisible = false
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }


    override fun onDestroyView() {
        // Detaches the back callback when the view goes away; onResume adds it again if the
        // fragment comes back.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Clearing the adapter drops the RecyclerView's link to the adapter, which holds the
        // Context it was given.
        binding.recyclerViewImages.adapter = null
    }

    private fun setBack() {
        binding.textViewDetailsBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
    }


    private fun makeApiCall() {
        val review = arguments?.getString("id")
        // The "id" argument is required; if it is missing, the !! throws a NullPointerException.
        reviewViewModel.callGetReviewById(review!!)
    }

    private fun setObserver() {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            reviewViewModel.reviewStateFlow.collect { review ->
                if (view != null) {
                    // A null value binds nothing. Every non-null value rebinds the whole screen
                    // and records another "viewed" activity.
                    review?.let { reviewItem ->

                        HiikerActivityHelper.createHiikerActivity(
                            trackableId = reviewItem.id.toString(),
                            HiikerActivityAction.viewed,
                            HiikerActivityItem.review
                        )

                        setReviewAndUser(reviewItem)
                        setImages(reviewItem)
                        // setLike must run before setLikeClick: it seeds totalLikes, and the click
                        // handler's !! on totalLikes.value relies on that.
                        setLike(reviewItem)
                        setLikeClick()
                        setTrailData(reviewItem)
                        setViewVisibilities()
                        setAttachedRecording(reviewItem)
                    }


                }
            }
        }
        // Shows the count in parentheses; for example, 4 becomes "(4)".
        reviewViewModel.totalLikes.observe(viewLifecycleOwner, Observer { totalLikes ->
            binding.textViewLikesNumber.text = "($totalLikes)"
        })

        reviewViewModel.error.observe(viewLifecycleOwner, Observer { error ->
            context?.handleAllErrorsToast(error.message)
            // Failures only hide the shimmer. nestedScrollView is made visible only by
            // setViewVisibilities on success, so the content stays hidden.
            binding.shimmerContainer.isVisible = false
        })
        reviewViewModel.throwable.observe(viewLifecycleOwner, Observer { error ->
            context?.handleAllErrorsToast(error)
            binding.shimmerContainer.isVisible = false
        })
    }

    /**
     * The review's author opens the recording overview by recording id. Any other user opens the
     * public trail page with the Recordings type and the recording's slug.
     */
    fun setAttachedRecording(review: GetReviewByIdQuery.Review) {
        if (review.recording != null) {
            binding.textViewAttachedRecording.isVisible = true
            binding.textViewAttachedRecording.clickWithDebounce {
                if (FirebaseAuth.getInstance().currentUser?.uid == review.user?.firebaseUserId) {
                    topLevelNavController?.navigate(
                        R.id.recordingOverviewFragment,
                        bundleOf(
                            "id" to review.recording.id
                        )
                    )
                } else {
                    topLevelNavController?.navigate(
                        R.id.publicTrailFragment, bundleOf(
                            "type" to SharedTrailType.Recordings.toString(),
                            "slug" to review.recording.obfuscatedSlug
                        )
                    )
                }
            }
        } else {
            binding.textViewAttachedRecording.isVisible = false
        }
    }


    fun setViewVisibilities() {
        binding.nestedScrollView.isVisible = true
        binding.shimmerContainer.isVisible = false
    }

    fun setTrailData(
        review: GetReviewByIdQuery.Review
    ) {
        binding.apply {
            textViewTrailName.text = review.trail?.name
            textViewTrailLocation.text = review.trail?.shortAddress
            // Loads through the application context, so the request is not bound to this
            // fragment's lifecycle. The placeholder is shown until the jumbo image arrives.
            Glide.with(hApplication)
                .load(review.trail?.jumboImage?.url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewTrail)
        }
        setTrailClickListeners(review.trail)
    }

    private fun setTrailClickListeners(trail: GetReviewByIdQuery.Trail?) {
        // The card, the name and the location all open the same trail, each through openTrail.
        binding.trailTrackedLayout.clickWithDebounce {
            openTrail(trail)
        }

        binding.textViewTrailName.clickWithDebounce {
            openTrail(trail)
        }

        binding.textViewTrailLocation.clickWithDebounce {
            openTrail(trail)
        }
    }

    private fun openTrail(trail: GetReviewByIdQuery.Trail?) {
        // Country, region and trail slugs must all be present. Any null makes the tap do nothing.
        val countrySlug: String = trail?.countrySlug ?: return
        val regionSlug: String = trail?.regionSlug ?: return
        val trailSlug: String = trail?.slug ?: return
        // The three slugs, in country, region, trail order, are combined into one link for the
        // curated trail page.
        val trailLink = generateTrailLink(countrySlug, regionSlug, trailSlug)
        openCuratedTrailPage(trailLink)
    }


    /**
     * Updates the view model state right away, without waiting for the request. For example, with
     * 3 likes and isLiked false, a tap calls likeReview, sets isLiked to true, makes the count 4,
     * tints the icon yellow, and the observer shows "(4)".
     */
    fun setLikeClick() {
        binding.imageViewLiked.clickWithDebounce {
            if (reviewViewModel.isLiked) {
                reviewViewModel.unlikeReview()
                reviewViewModel.isLiked = false
                reviewViewModel.totalLikes.value = reviewViewModel.totalLikes.value!! - 1
                binding.imageViewLiked.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.gray_switch),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            } else {
                reviewViewModel.likeReview()
                reviewViewModel.isLiked = true
                // Only liking records an activity; unliking does not. The trackable id comes from
                // the current value of reviewStateFlow.
                viewLifecycleOwner.lifecycleScope.launch {
                    HiikerActivityHelper.createHiikerActivity(
                        trackableId = reviewViewModel.reviewStateFlow.value?.id.toString(),
                        HiikerActivityAction.liked,
                        HiikerActivityItem.review
                    )
                }
                reviewViewModel.totalLikes.value = reviewViewModel.totalLikes.value!! + 1
                binding.imageViewLiked.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.block_yellow),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Decides whether the signed-in user has liked the review by matching their Firebase uid
     * against each like's user. The first match stores its id in likeId for a later unlike and
     * stops the loop.
     */
    fun setLike(item: GetReviewByIdQuery.Review) {
        binding.imageViewLiked.setColorFilter(
            ContextCompat.getColor(hApplication, R.color.gray_switch),
            android.graphics.PorterDuff.Mode.SRC_IN
        )

        // likes must be non-null here, or the !! throws; the count is the size of the list.
        reviewViewModel.totalLikes.value = item.likes!!.size // Update LiveData

        // Example: for likes [A, B(me), C], A sets isLiked to false and the tint to gray, then B
        // sets isLiked to true, stores likeId and the yellow tint, and returns, so C is never
        // checked. With an empty list the loop never runs, so isLiked keeps its earlier value and
        // only the gray tint applies.
        item.likes.forEachIndexed { index, like ->
            if (FirebaseAuth.getInstance().currentUser?.uid == like.user?.firebaseUserId) {
                reviewViewModel.isLiked = true
                reviewViewModel.likeId = like.id
                binding.imageViewLiked.setColorFilter(
                    ContextCompat.getColor(hApplication, R.color.block_yellow),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
                return
            }
            reviewViewModel.isLiked = false
            binding.imageViewLiked.setColorFilter(
                ContextCompat.getColor(hApplication, R.color.gray_switch),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
    }


    /**
     * Picks a layout by photo count: with none, both views are hidden; with one, the single image
     * is shown and opens full screen on tap; with more than one, the RecyclerView adapter is used.
     * If photos is null, nothing is changed. Any photo with a null url throws at the !!.
     */
    fun setImages(item: GetReviewByIdQuery.Review) {
        if (view != null) {
            item.photos?.let {
                val list = ArrayList<String>()
                it.forEach { photo ->
                    list.add(photo.url!!)
                }
                if (list.isEmpty()) {
                    binding.imageViewSingle.isVisible = false
                    binding.recyclerViewImages.isVisible = false
                } else if (list.size > 1) {
                    binding.imageViewSingle.isVisible = false
                    binding.recyclerViewImages.isVisible = true
                    val adapter = ReviewDetailsImagesAdapter(
                        requireContext(),
                        list,
                        WeakReference(this)
                    )
                    binding.recyclerViewImages.adapter = adapter
                    binding.recyclerViewImages.isNestedScrollingEnabled = false
                } else {
                    binding.imageViewSingle.isVisible = true
                    binding.recyclerViewImages.isVisible = false
                    // cropToPadding and clipToOutline make the single image clip to the view's
                    // padding and background outline.
                    binding.imageViewSingle.cropToPadding = true
                    binding.imageViewSingle.clipToOutline = true
                    Glide.with(requireContext())
                        .load(list[0])
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.ic_placeholder_image)
                        .into(binding.imageViewSingle)

                    binding.imageViewSingle.clickWithDebounce {
                        FullScreenImageViewerHelper.showFullScreenImages(
                            WeakReference(this),
                            list
                        )
                    }
                }
            }
        }
    }

    fun setReviewAndUser(item: GetReviewByIdQuery.Review) {
        if (item.body.isNullOrEmpty()) {
            binding.textViewReview.isVisible = false
        } else {
            binding.textViewReview.isVisible = true
        }
        binding.textViewReview.text = item.body
        // A missing rating is shown as 5 stars.
        binding.ratingBar.rating = (item.rating ?: 5).toFloat()

        Glide.with(hApplication)
            .load(item.user?.avatar?.url)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.imageViewProfile)
        // The fallback is the whole concatenation, because + binds tighter than ?:. For example,
        // userId 42 with no display name shows "HiiKER-42 - ".
        binding.textViewName.text =
            item.user?.displayName ?: "HiiKER-" + item.userId + " - "
        binding.textViewDate.text =
            TimeDifferenceHelper.calculateTimeDifference(item.createdAt.toString())
        binding.imageViewProfile.clickWithDebounce {
            // Only public users are opened, by their Firebase id; a tap on a private user does
            // nothing.
            if (item.user?.isPublic == true) {
                topLevelNavController?.navigate(
                    R.id.publicUserFragment,
                    bundleOf(
                        "id" to
                                item.user.firebaseUserId
                    )
                )
            }
        }
        binding.textViewName.clickWithDebounce {
            if (item.user?.isPublic == true) {
                topLevelNavController?.navigate(
                    R.id.publicUserFragment,
                    bundleOf(
                        "id" to
                                item.user.firebaseUserId
                    )
                )
            }
        }
        // A new helper is set up on every bind. It gets weak references to both text views and
        // this fragment, along with the review body's locale.
        val textViewTranslator = SeeTranslationHelper()
        textViewTranslator.setUpTranslationView(
            WeakReference(binding.textViewSeeTranslation),
            WeakReference(binding.textViewReview),
            WeakReference(this),
            item.bodyLocale
        )
    }

    /**
     * The photo argument is not used; only the position is. The list is rebuilt from the current
     * review's photo urls, in the same order the adapter received them.
     */
    override fun reviewImagesAdapterImageTapped(photo: String, position: Int) {
        val photos = reviewViewModel.reviewStateFlow.value?.photos?.mapNotNull { it.url }
            ?: emptyList()

        // Reorder so the viewer starts at the tapped photo and wraps around
        val list = ArrayList<String>()
        // This rotates the list so that it starts at the tapped photo and wraps around. For
        // example, [a, b, c, d] with position 2 becomes [c, d, a, b].
        for (i in position until photos.size) {
            list.add(photos[i])
        }
        for (i in 0 until position) {
            list.add(photos[i])
        }

        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), list)
    }
}
