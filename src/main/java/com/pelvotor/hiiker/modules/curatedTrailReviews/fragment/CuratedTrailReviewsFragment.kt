/*
 * Shows the reviews of one trail and handles what the user does with them: adding, editing,
 * deleting, liking, reporting, viewing photos, and opening recordings or profiles. onViewCreated
 * passes the "url" argument to the view model and starts loading the trail. The trailOverview
 * observer then hides the shimmer, picks the empty or list layout, and sorts the reviews into the
 * adapter. What the list shows depends on two pieces of state: viewModel.reviewSorting picks the
 * order, and isExpanded picks how many rows appear, three until See more is tapped and then all.
 * Adapter and dialog events return through the delegate interfaces this class implements.
 * Anonymous Firebase users are sent to welcome pages instead of reviewing or liking, and an added
 * or deleted review causes a NetworkFirst reload.
 */
package com.pelvotor.hiiker.modules.curatedTrailReviews.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.SharedTrailType
import com.pelvotor.hiiker.databinding.FragmentCurratedTrailReviewsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showSortReviewDialog
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.addReview.fragment.DialogEditDeleteReview
import com.pelvotor.hiiker.modules.addReview.fragment.DialogEditDeleteReviewDelegate
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentAddReview
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentAddReviewDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailReviews.adapter.ReviewsAdapter
import com.pelvotor.hiiker.modules.curatedTrailReviews.adapter.ReviewsAdapterDelegate
import com.pelvotor.hiiker.modules.curatedTrailReviews.enums.ReviewsSorting
import com.pelvotor.hiiker.modules.curatedTrailReviews.viewmodel.CuratedTrailReviewsViewModel
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentSortReviewDelegate
import com.pelvotor.hiiker.router.RestorePagePref
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The reviews adapter and the edit/delete, alert, add-review and sort dialogs all call back into
 * this fragment through the delegate interfaces listed here, mostly holding it in a WeakReference.
 */
class CuratedTrailReviewsFragment : BaseFragment(), ReviewsAdapterDelegate, DialogEditDeleteReviewDelegate,
    DialogAlertOptionsDelegate, DialogFragmentAddReviewDelegate, DialogFragmentSortReviewDelegate {

    private lateinit var binding: FragmentCurratedTrailReviewsBinding
    private val viewModel: CuratedTrailReviewsViewModel by viewModels()
    private lateinit var reviewsAdapter: ReviewsAdapter
    /**
     * When false, each sort method keeps only the first three sorted reviews. See more sets it to
     * true, and onViewCreated sets it back to false, so a recreated view starts collapsed.
     */
    private var isExpanded: Boolean = false
    /**
     * Makes sure the "openNewReview" argument opens the add-review sheet only on the first
     * overview emission, not on every reload. It is a fragment field and is not reset in
     * onViewCreated.
     */
    private var reviewConsumed = false

    /**
     * Replaced with a new instance every time showAddReviewDialog runs.
     */
    private lateinit var addReviewBottomSheet: DialogFragmentAddReview

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurratedTrailReviewsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isAnalytical = true
        isExpanded = false
        // The shimmer keeps running until the first non-null overview reaches the observer.
        binding.shimmerLayout.startShimmer()
        setTrailId()
        clickListeners()
        // setViews must run before setObserver, because the observer writes into reviewsAdapter,
        // which is a lateinit field.
        setViews()
        setObserver()
    }

    private fun setTrailId() {
        // The arguments must contain "url"; if it is missing, the !! throws.
        viewModel.trailUrl.value = requireArguments().getString("url")!!
        // Apollo's CacheAndNetwork policy lets the normalized cache answer before the network
        // does.
        viewModel.callTrailOverview(FetchPolicy.CacheAndNetwork)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    /**
     * A back press first clears the page stored in RestorePagePref and then pops the top-level
     * navigation stack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            RestorePagePref.removePageToRestore()
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onDestroyView() {
        // Removed together with the view. onResume registers it again.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Clearing the adapter stops the RecyclerView from keeping the adapter, and through it
        // this fragment, referenced after the view is gone.
        binding.recyclerViewReviews.adapter = null
    }

    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    private fun setViews() {

        // The adapter gets this fragment only inside WeakReference wrappers.
        reviewsAdapter = ReviewsAdapter(requireContext(), WeakReference(this), WeakReference(this))
        binding.recyclerViewReviews.adapter = reviewsAdapter
    }

    private fun setObserver() {
        viewModel.trailOverview.observe(viewLifecycleOwner) {
            it?.let {
                // trailId is kept for the "id" entry in the add and edit review bundles.
                viewModel.trailId = it.id
                hideLoading()
                binding.shimmerLayout.visibility = View.GONE
                clickListeners()

                // A null review list and an empty one both show the empty-state layout.
                if (it.reviews.isNullOrEmpty()) {
                    binding.noItemsLayout.visibility = View.VISIBLE
                    binding.itemsLayout.visibility = View.GONE
                } else {
                    // sort according to the selected sorting
                    when (viewModel.reviewSorting) {
                        ReviewsSorting.Popular -> sortByPopularity()
                        ReviewsSorting.Newest -> sortByTime()
                        ReviewsSorting.Quality -> sortByQuality()
                    }
                    binding.noItemsLayout.visibility = View.GONE
                    binding.itemsLayout.visibility = View.VISIBLE
                }

                if(arguments?.getBoolean("openNewReview") == true && !reviewConsumed){
                    openAddReviews()
                    reviewConsumed = true
                }
            }
        }

        // Every emission hides the loading indicator shown by a delete. Only a true value reloads
        // the trail, and it uses NetworkFirst so the changed review list is fetched.
        viewModel.refreshReviews.observe(viewLifecycleOwner) {
            hideLoading()
            if (it)
                viewModel.callTrailOverview(FetchPolicy.NetworkFirst)
        }

        viewModel.trailUrl.value = requireArguments().getString("url")!!
    }

    private fun sortByQuality() {
        // When collapsed, take(3) keeps the top three. For example, ratings 5, 2, 4, 3 show as 5,
        // 4, 3. A list shorter than three is shown whole.
        var itemsCount = 3
        if (isExpanded)
            itemsCount = viewModel.trailOverview.value!!.reviews!!.size
        // sortedByDescending is stable, so reviews with equal ratings keep the order the server
        // sent.
        val reviews = viewModel.trailOverview.value?.reviews?.sortedByDescending {
            it.rating
        }?.take(itemsCount)
        reviews?.let {
            reviewsAdapter.data = it
            reviewsAdapter.notifyDataSetChanged()
        }
    }

    private fun clickListeners() {
        binding.textViewSort.clickWithDebounce(action = {
            showSortReviewDialog(viewModel.reviewSorting, WeakReference(this))
        })

        binding.ratingBarReview.setOnRatingChangeListener { _, ratingNumber, fromUser ->
            if (fromUser) {
                openAddReviews()
            }
        }

        binding.ratingBarReviewFirst.setOnRatingChangeListener { _, rating, fromUser ->
            if (fromUser) {
                openAddReviews()
            }
        }

        // See more only acts the first time it is tapped. It hides itself and re-sorts with
        // isExpanded set, so every review is shown.
        binding.buttonSeeMore.clickWithDebounce(action = {
            if (!isExpanded) {
                isExpanded = true
                binding.buttonSeeMore.visibility = View.GONE
                viewModel.trailOverview.value?.let { trail ->
                    trail.reviews?.let {
                        // sort according to the selected sorting
                        when (viewModel.reviewSorting) {
                            ReviewsSorting.Popular -> sortByPopularity()
                            ReviewsSorting.Newest -> sortByTime()
                            ReviewsSorting.Quality -> sortByQuality()
                        }
                    }
                }
            }
        })
    }

    private fun openAddReviews() {
        // Making both rating bars indicators stops repeated taps from opening more sheets.
        // showAddReviewDialog switches them back two seconds later.
        binding.ratingBarReview.setIsIndicator(true)
        binding.ratingBarReviewFirst.setIsIndicator(true)

        val user = FirebaseAuth.getInstance().currentUser
        // Only a user who exists and is anonymous goes to the welcome page. A null user falls
        // through to the add-review sheet.
        if (user != null && user.isAnonymous) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                null,
                WelcomePages.Review
            )
            binding.ratingBarReview.setClickable(true)
        } else {
            // The add-review sheet gets the trail id and the trail name. The edit path adds a
            // "review" entry to this.
            val bundle = Bundle()
            bundle.putString("id", viewModel.trailId)
            bundle.putString("trailName", viewModel.trailOverview.value?.name)
            showAddReviewDialog(bundle, WeakReference(this))
        }
    }

    private fun showAddReviewDialog(
        bundle: Bundle,
        delegate: WeakReference<DialogFragmentAddReviewDelegate>
    ) {
        addReviewBottomSheet = DialogFragmentAddReview.newInstance(bundle, delegate)
        if (!addReviewBottomSheet.isAdded) {
            if (!addReviewBottomSheet.isVisible) {
                addReviewBottomSheet.show(
                    childFragmentManager,
                    "DialogFragmentAddReview"
                )
            }
        }
        // re-enable the rating bars after a delay
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            binding.ratingBarReview.setIsIndicator(false)
            binding.ratingBarReviewFirst.setIsIndicator(false)
        }
    }

    private fun sortByTime() {
        var itemsCount = 3
        if (isExpanded)
            itemsCount = viewModel.trailOverview.value!!.reviews!!.size
        // Each createdAt is parsed with Joda, sorted oldest first, and then reversed to put the
        // newest first. For example, times t1 < t3 < t2 become t2, t3, t1. Reviews with equal
        // times end up in the reverse of the server order.
        val reviews = viewModel.trailOverview.value?.reviews?.sortedBy {
            DateTime.parse(it.createdAt.toString()).toDate()
        }?.asReversed()?.take(itemsCount)
        reviews?.let {
            reviewsAdapter.data = it
            reviewsAdapter.notifyDataSetChanged()
        }
    }

    private fun sortByPopularity() {
        var itemsCount = 3
        if (isExpanded)
            itemsCount = viewModel.trailOverview.value?.reviews!!.size
        // Orders reviews by ranking, highest first. Collapsed and expanded work the same way as in
        // sortByQuality.
        val reviews = viewModel.trailOverview.value?.reviews?.sortedByDescending {
            it.ranking
        }?.take(itemsCount)
        reviews?.let {
            reviewsAdapter.data = it
            reviewsAdapter.notifyDataSetChanged()
        }
    }

    override fun dialogEditDeleteReviewEditTapped(review: GetTrailQuery.Review) {
        val bundle = Bundle()
        bundle.putString("id", viewModel.trailId)
        bundle.putString("trailName", viewModel.trailOverview.value?.name)
        // Edit uses the same bundle as adding a review, plus the review serialized to JSON by Gson
        // under the key "review".
        bundle.putString("review", Gson().toJson(review))
        showAddReviewDialog(bundle, WeakReference(this))
    }

    override fun dialogEditDeleteReviewDeleteTapped(review: GetTrailQuery.Review) {
        // The loading indicator stays up until refreshReviews emits after the delete.
        showLoading()
        viewModel.deleteReview(review)
    }

    override fun reviewsAdapterMenuTapped(review: GetTrailQuery.Review) {
        // The dialog calls back into the edit-tapped or delete-tapped handler above.
        DialogEditDeleteReview(requireContext(), WeakReference(this), review).show()
    }

    override fun reviewAdapterReportTapped(review: GetTrailQuery.Review) {
        // The confirmation result comes back through positiveClicked or negativeClicked, because
        // this fragment is passed as the delegate.
        DialogAlertOptions(
            requireContext(),
            getString(R.string.are_you_sure_you_want_to_report_this_trail_review),
            getString(R.string.report),
            getString(R.string.cancel),
            this
        ).show()
    }

    override fun reviewsAdapterImageTapped(review: GetTrailQuery.Review, position: Int) {
        val imagesList = review.photos?.mapNotNull { it.lgUrl } ?: listOf()
        // start counts how many kept photos come before the tapped one. For example, with photos
        // a, (no lgUrl), c, d and position 2, imagesList is a, c, d, start is 1, and the viewer
        // gets c, d, a.
        val start = review.photos?.take(position)?.count { it.lgUrl != null } ?: 0
        val stringArray: MutableList<String> = mutableListOf()

        // Rotates the list so the tapped photo comes first and the rest follow in order, wrapping
        // around. With 5 photos and position 2 the viewer gets indices 2, 3, 4, 0, 1. Photos without
        // an lgUrl are dropped, so position is mapped to its index among the photos that are kept.
        for (j in start until imagesList.size) {
            stringArray.add(imagesList[j])
        }
        for (j in 0 until start) {
            stringArray.add(imagesList[j])
        }
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), stringArray)
    }

    override fun reviewsAdapterLiked(review: GetTrailQuery.Review) {
        // A signed-in Firebase user must exist here; if there is none, the !! throws. Anonymous
        // users are sent to the like-a-review welcome page.
        if (FirebaseAuth.getInstance().currentUser!!.isAnonymous)
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                null,
                WelcomePages.LikeAReview
            )
        else
            viewModel.likeReview(review)
    }

    override fun reviewsAdapterUnliked(like: GetTrailQuery.Like) {
        // Follows the same rule as liking: a current user is required, and anonymous users are
        // sent to the welcome page.
        if (FirebaseAuth.getInstance().currentUser!!.isAnonymous)
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                null,
                WelcomePages.LikeAReview
            )
        else
            viewModel.unlikeReview(like)
    }

    override fun reviewsAdapterAttachedRecording(review: GetTrailQuery.Review) {
        val authUserUid = FirebaseAuth.getInstance().currentUser?.uid
        // If the review was written by the current user, their own recording overview opens by
        // recording id. Otherwise the public trail page opens with the Recordings type and the
        // recording's slug.
        if (authUserUid == review.user?.firebaseUserId) {
            val bundle: Bundle = bundleOf("id" to review.recording?.id)
            getTopLevelNavController()?.navigate(
                R.id.recordingOverviewFragment,
                bundle
            )
        } else {
            val args = bundleOf(
                "type" to SharedTrailType.Recordings.toString(),
                "slug" to review.recording?.obfuscatedSlug
            )
            getTopLevelNavController()?.navigate(
                R.id.publicTrailFragment,
                args
            )
        }
    }

    override fun reviewsAdapterOpenFullScreenReview(review: GetTrailQuery.Review) {
        // Opens the review details screen using the review's id.
        val bundle: Bundle = bundleOf("id" to review.id)
        getTopLevelNavController()?.navigate(
            R.id.reviewDetailsFragment,
            bundle
        )
    }

    override fun publicUserTapped(userId: String) {
        val bundle: Bundle = bundleOf("id" to userId)
        // Opens the public profile of the user who was tapped.
        getTopLevelNavController()?.navigate(R.id.publicUserFragment, bundle)
    }

    override fun positiveClicked() {
        // Called when the report confirmation is accepted, and shows a success toast.
        makeToast(getString(R.string.review_reported_successfully))
    }

    override fun negativeClicked() {

    }

    override fun reviewAdded() {
        makeToast(getString(R.string.thanks_for_submitting_review))
        // The reload uses NetworkFirst so the newly submitted review appears in the list.
        viewModel.callTrailOverview(FetchPolicy.NetworkFirst)
    }

    override fun sortingSelected(sorting: ReviewsSorting) {
        // Storing the choice in the view model means the trailOverview observer applies the same
        // order on later reloads.
        this.viewModel.reviewSorting = sorting
        binding.textViewSort.text = sorting.toPrettyString(requireContext())
        // The list is re-sorted only if reviews are already loaded. Otherwise the observer sorts
        // them when they arrive.
        viewModel.trailOverview.value?.reviews?.let {
            when (sorting) {
                ReviewsSorting.Popular -> sortByPopularity()
                ReviewsSorting.Newest -> sortByTime()
                ReviewsSorting.Quality -> sortByQuality()
            }
        }
    }
}
