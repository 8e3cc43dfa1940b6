/*
 * Shows the reviews of one trail, read from an activity-scoped overview view model, in a list that
 * starts at three entries and grows to all of them once "see more" is tapped. setObserver pushes
 * the "id" argument into both view models, and each later emission of the shared trail overview
 * re-sorts the reviews and toggles the empty state. Sorting, rating bars, review menus and likes
 * open dialogs or call the fragment-scoped reviews view model, with this fragment passed as the
 * delegate through a WeakReference. When refreshReviews emits true, or a review is added, the
 * overview is refetched network-first, which runs the observer again. Anonymous Firebase users are
 * sent to welcome pages instead of reviewing or liking.
 */
package com.pelvotor.hiiker.modules.curatedTrailReviews.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.stfalcon.imageviewer.StfalconImageViewer
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCurratedTrailReviewsBinding
import com.pelvotor.hiiker.enums.ReviewsSorting
import com.pelvotor.hiiker.enums.SharedTrailType
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showAddReviewDialog
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showSortReviewDialog
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.addReview.fragment.DialogEditDeleteReview
import com.pelvotor.hiiker.modules.addReview.fragment.DialogEditDeleteReviewDelegate
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentAddReviewDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel.CuratedTrailOverviewViewModel
import com.pelvotor.hiiker.modules.curatedTrailReviews.adapter.ReviewsAdapter
import com.pelvotor.hiiker.modules.curatedTrailReviews.adapter.ReviewsAdapterDelegate
import com.pelvotor.hiiker.modules.curatedTrailReviews.viewmodel.CuratedTrailReviewsViewModel
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentSortReviewDelegate
import com.pelvotor.hiiker.router.RestorePagePref
import org.joda.time.DateTime
import java.lang.ref.WeakReference

class CurratedTrailReviewsFragment : BaseFragment(),
    ReviewsAdapterDelegate,
    DialogEditDeleteReviewDelegate,
    DialogAlertOptionsDelegate,
    DialogFragmentAddReviewDelegate,
    DialogFragmentSortReviewDelegate {

    private lateinit var binding: FragmentCurratedTrailReviewsBinding
    /**
     * When false, each sort function shows only the first three sorted reviews; the "see more"
     * button sets it to true once.
     */
    private var isExpanded: Boolean = false
    private lateinit var reviewsAdapter: ReviewsAdapter
    /**
     * Scoped to the activity, so the trail overview and reviewSorting are shared with other
     * fragments of the same activity, while the reviews view model below belongs to this fragment
     * alone.
     */
    private val viewModel by viewModels<CuratedTrailOverviewViewModel>(ownerProducer = { requireActivity() })
    private val curatedTrailReviewsViewModel by viewModels<CuratedTrailReviewsViewModel>()

    /**
     * Clears the page stored for restoring before popping the top-level nav controller, so the app
     * does not reopen this screen later.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            RestorePagePref.removePageToRestore()
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurratedTrailReviewsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view recreated from the back stack reuses this fragment instance, so the flag is reset
        // to start collapsed again.
        isExpanded = false
        binding.shimmerLayout.startShimmer()
        clickListeners()
        setViews()
        setObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // From here until onResume registers it again, back presses fall through to the
        // dispatcher's other handlers.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Detaching the adapter means the RecyclerView no longer holds it once the view is gone.
        binding.recyclerViewReviews.adapter = null
    }

    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    private fun setViews() {
        reviewsAdapter = ReviewsAdapter(requireContext(), new = WeakReference(this))
        binding.recyclerViewReviews.adapter = reviewsAdapter
    }

    private fun setObserver() {
        // Null emissions are ignored, so the shimmer keeps running until the first loaded trail
        // arrives.
        viewModel.trailOverview.observe(viewLifecycleOwner) { trail ->
            if(trail != null) {
                hideLoading()
                binding.shimmerLayout.visibility = View.GONE
                clickListeners()
                // The sort functions read trailOverview.value again rather than the trail passed
                // in here, and take the current sorting from the shared view model.
                if(!trail.reviews.isNullOrEmpty()) {
                    when (viewModel.reviewSorting) {
                        ReviewsSorting.Popular -> sortByPopularity()
                        ReviewsSorting.Newest -> sortByTime()
                        ReviewsSorting.Quality -> sortByQuality()
                    }
                    binding.noItemsLayout.visibility = View.GONE
                    binding.itemsLayout.visibility = View.VISIBLE
                } else {
                    binding.noItemsLayout.visibility = View.VISIBLE
                    binding.itemsLayout.visibility = View.GONE
                }
            }
        }

        // True triggers a network-first refetch whose result reaches the trail observer; false
        // only hides the loading indicator shown for a delete.
        curatedTrailReviewsViewModel.refreshReviews.observe(viewLifecycleOwner) {
            hideLoading()
            if (it) {
                viewModel.callTrailOverview(fetchPolicy = FetchPolicy.NetworkFirst)
            }
        }


        // The "id" argument is required by both view models; if it is missing, !! throws a
        // NullPointerException.
        viewModel.trailId.value = requireArguments().getString("id")!!
        curatedTrailReviewsViewModel.setTrailId(requireArguments().getString("id")!!)
    }

    private fun sortByQuality() {
        // Collapsed lists take three; take(3) on a shorter list returns all of it. Example:
        // ratings 4,5,3,5,2 sort to 5,5,4,3,2 and the collapsed list shows 5,5,4, with equal
        // ratings keeping their original order.
        val reviewsCount = if(isExpanded) {
            viewModel.trailOverview.value!!.reviews!!.size
        } else {
            3
        }
        viewModel.trailOverview.value?.reviews?.sortedByDescending { it.rating }?.take(reviewsCount)?.let {
            reviewsAdapter.setData(it)
            reviewsAdapter.notifyDataSetChanged()
        }

    }

    private fun clickListeners() {
        binding.textViewSort.clickWithDebounce {
            showSortReviewDialog(reviewsSorting = viewModel.reviewSorting, new = WeakReference(this))
        }
        // fromUser skips rating changes made in code, so only a user touch on either rating bar
        // opens the add-review flow.
        binding.ratingBarReview.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            if(fromUser)
                openAddReviews()
        }
        binding.ratingBarReviewFirst.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            if(fromUser)
                openAddReviews()
        }
        // Works only once: it hides the button and re-sorts under the current sorting with the
        // full review count.
        binding.buttonSeeMore.clickWithDebounce {
            if (!isExpanded) {
                isExpanded = true
                binding.buttonSeeMore.visibility = View.GONE
                viewModel.trailOverview.value?.reviews?.let {
                    when (viewModel.reviewSorting) {
                        ReviewsSorting.Popular -> sortByPopularity()
                        ReviewsSorting.Newest -> sortByTime()
                        ReviewsSorting.Quality -> sortByQuality()
                    }
                }
            }
        }


    }

    private fun openAddReviews() {
        // Only a signed-in anonymous user is redirected; with no current user the comparison is
        // false and the add-review dialog opens.
        if(FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(new = WeakReference(this), navController = null, pages = WelcomePages.Review)
        } else {
            val bundle = Bundle()
            // Add mode passes only the trail id and name; the edit path below also sends the
            // review itself.
            bundle.putString("id", viewModel.trailId.value)
            bundle.putString("trailName", viewModel.trailOverview.value?.name)
            showAddReviewDialog(args = bundle, new = WeakReference(this))
        }
    }

    private fun sortByTime() {
        val reviewsCount = if(isExpanded) {
            viewModel.trailOverview.value!!.reviews!!.size
        } else {
            3
        }
        // createdAt is parsed with Joda's DateTime.parse, sorted oldest first and then read
        // reversed, giving newest first; reviews with equal times come out in reverse of their
        // original order.
        viewModel.trailOverview.value?.reviews?.sortedBy { DateTime.parse(it.createdAt.toString()).toDate() }?.asReversed()?.take(reviewsCount)?.let {
            reviewsAdapter.setData(it)
            reviewsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Orders by ranking, highest first, with the same three-or-all cut as the other sorts.
     */
    private fun sortByPopularity() {
        val reviewsCount = if(isExpanded) {
            viewModel.trailOverview.value?.reviews?.size!!
        } else {
            3
        }
        viewModel.trailOverview.value?.reviews?.sortedByDescending { it.ranking }?.take(reviewsCount)?.let {
            reviewsAdapter.setData(it)
            reviewsAdapter.notifyDataSetChanged()
        }
    }

    override fun dialogEditDeleteReviewEditTapped(review: GetTrailQuery.Review) {
        val bundle = Bundle()
        bundle.putString("id", viewModel.trailId.value)
        bundle.putString("trailName", viewModel.trailOverview.value?.name)
        // The review is serialized to JSON so the add-review dialog can open prefilled for
        // editing.
        bundle.putString("review", Gson().toJson(review))
        showAddReviewDialog(args = bundle, new = WeakReference(this))
    }

    override fun dialogEditDeleteReviewDeleteTapped(review: GetTrailQuery.Review) {
        // The loading indicator is hidden again when refreshReviews emits.
        showLoading()
        curatedTrailReviewsViewModel.deleteReview(review)
    }

    override fun reviewsAdapterMenuTapped(review: GetTrailQuery.Review) {
        DialogEditDeleteReview(requireContext(), WeakReference(this), review).show()
    }

    override fun reviewAdapterReportTapped(review: GetTrailQuery.Review) {
        // The review is not passed on; confirming only shows the toast in positiveClicked.
        DialogAlertOptions(requireContext(), "Are you sure you want to report this trail review?", "Report", "Cancel", this).show()
    }

    override fun reviewsAdapterImageTapped(review: GetTrailQuery.Review, position: Int) {
        // Photos without a large URL are dropped, so position is mapped to its index among the
        // photos that are kept.
        val imageList = review.photos?.mapNotNull{ it.lgUrl }?: emptyList()
        // Example: photos a, b (no lgUrl), c, d and a tap at position 2 give take(2) = a, b, one
        // with lgUrl, so start is 1; imageList is a, c, d and the gallery shows c, d, a.
        val start = review.photos?.take(position)?.count { it.lgUrl != null } ?: 0
        // Start the gallery at the tapped image and wrap around to the ones before it
        val newList = ArrayList<String>()
        for (i in start until imageList.size) {
            newList.add(imageList[i])
        }
        for (i in 0 until start) {
            newList.add(imageList[i])
        }

        val overlayView = layoutInflater.inflate(R.layout.images_overlay,null,false)
        // Glide loads each URL into the viewer's image view with a placeholder, and the overlay's
        // close button closes the viewer.
        val viewer = StfalconImageViewer.Builder<String>(requireContext(), newList) { view, image ->
            Glide.with(requireContext()).load(image).placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view)
        }.withOverlayView(overlayView).show()


            val closeButton = overlayView.findViewById<ImageView>(R.id.imageViewClose)
           closeButton.clickWithDebounce {
               viewer.close()
        }
    }

    override fun reviewsAdapterLiked(review: GetTrailQuery.Review) {
       // Unlike openAddReviews, !! makes this throw when there is no current user at all.
       if(FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
           NavigateToWelcomeHelper.navigateToWelcomeFromFragment(new = WeakReference(this), navController = null, pages = WelcomePages.LikeAReview)
       } else {
           curatedTrailReviewsViewModel.likeReview(review)
       }
    }

    override fun reviewsAdapterUnliked(like: GetTrailQuery.Like) {
        if(FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
           NavigateToWelcomeHelper.navigateToWelcomeFromFragment(new = WeakReference(this), navController = null, pages = WelcomePages.LikeAReview)
        } else {
           curatedTrailReviewsViewModel.unlikeReview(like)
        }

    }

    override fun reviewsAdapterAttachedRecording(review: GetTrailQuery.Review) {
        // The review's author opens their own recording by id, and anyone else opens the shared
        // viewer by slug; if both ids are null they compare equal and the author path is taken.
        if(FirebaseAuth.getInstance().currentUser?.uid == review.user?.firebaseUserId){
            getTopLevelNavController()?.navigate(R.id.recordingOverviewFragment, args = bundleOf("id" to review.recording?.id))
        }
        else{
            getTopLevelNavController()?.navigate(R.id.sharedTrailViewerFragment, args = bundleOf("type" to SharedTrailType.Recordings.toString(), "slug" to review.recording?.obfuscatedSlug))
        }
    }

    override fun reviewsAdapterOpenFullScreenReview(review: GetTrailQuery.Review) {
        getTopLevelNavController()?.navigate(R.id.reviewDetailsFragment, args = bundleOf("id" to review.id))
    }

    override fun positiveClicked() {
        makeToast("Review reported successfully")
    }

    override fun reviewAdded() {
        makeToast("Thanks for submitting review!")
        // A network-first refetch lets the new review reach the list through the trail observer.
        viewModel.callTrailOverview(fetchPolicy = FetchPolicy.NetworkFirst)
    }

    override fun sortingSelected(sorting: ReviewsSorting) {
        // Storing the choice in the shared view model makes later overview emissions and "see
        // more" use it too; the label shows the enum's toString.
        viewModel.reviewSorting = sorting
        binding.textViewSort.text = sorting.toString()
        viewModel.trailOverview.value?.reviews?.let {
            when (sorting) {
                ReviewsSorting.Popular -> sortByPopularity()
                ReviewsSorting.Newest -> sortByTime()
                ReviewsSorting.Quality -> sortByQuality()
            }
        }
    }

    /**
     * Cancelling the report dialog does nothing.
     */
    override fun negativeClicked() {}
}
