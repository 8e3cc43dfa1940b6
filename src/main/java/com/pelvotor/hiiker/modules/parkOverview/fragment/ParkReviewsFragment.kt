/*
 * Shows the reviews of one park. The "slug" argument is passed to the view model, which loads the
 * park. Its park flow is collected into the list adapter and drives the empty-state and see-more
 * views. The fragment is the delegate for the adapter and the review dialogs: likes, images,
 * recordings and user taps lead to view-model calls or top-level navigation, and edits and deletes
 * refetch or show loading. The back-press callback is added in onCreate and again in onResume, and
 * removed in onDestroyView.
 */
package com.pelvotor.hiiker.modules.parkOverview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.SharedTrailType
import com.pelvotor.hiiker.databinding.FragmentParkReviewsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showEditReviewDialog
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.addReview.fragment.DialogEditDeleteReviewParks
import com.pelvotor.hiiker.modules.addReview.fragment.DialogEditDeleteReviewParksDelegate
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentEditReviewsFromParksDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.parkOverview.adapter.ParkReviewsAdapter
import com.pelvotor.hiiker.modules.parkOverview.adapter.ParkReviewsAdapterDelegate
import com.pelvotor.hiiker.modules.parkOverview.viewModel.ParkReviewsViewModel
import com.pelvotor.hiiker.router.RestorePagePref
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class ParkReviewsFragment : BaseFragment(), ParkReviewsAdapterDelegate, DialogAlertOptionsDelegate,
    DialogFragmentEditReviewsFromParksDelegate, DialogEditDeleteReviewParksDelegate {

    /**
     * Scoped to this fragment, so the loaded park and the isExpanded flag outlive view recreation.
     */
    private val parkReviewsViewModel: ParkReviewsViewModel by viewModels()

    lateinit var binding: FragmentParkReviewsBinding

    lateinit var parkReviewsAdapter: ParkReviewsAdapter

    /**
     * Enabled from creation; on back, it clears the stored restore page and then pops the
     * top-level nav controller instead of the default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            RestorePagePref.removePageToRestore()
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentParkReviewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shimmerLayout.visibility = View.GONE
        // The adapter is created before the observers start, because the park collector writes to
        // the lateinit parkReviewsAdapter and would throw if it were still unset.
        setAdapter()
        setObservers()
        clickListeners()
        callGetPark()
    }

    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null park, such as the state before any load, is ignored. Any non-null emission
            // ends the shimmer and the loading indicator, including the one shown by a delete.
            parkReviewsViewModel.park.collect { park ->
                park?.let {
                    hideLoading()
                    binding.shimmerLayout.visibility = View.GONE
                    if (it.trailReviews != null) {
                        binding.noItemsLayout.visibility = View.GONE
                        parkReviewsAdapter.updateData(
                            it.trailReviews,
                            viewLifecycleOwner.lifecycleScope
                        )
                        // More than three reviews shows the see-more button: four reviews show it,
                        // while three hide it. Only a null list shows the no-items layout; an
                        // empty list goes to the adapter with the button hidden.
                        if (it.trailReviews!!.size > 3) {
                            binding.buttonSeeMore.visibility = View.VISIBLE
                        } else {
                            binding.buttonSeeMore.visibility = View.GONE
                        }
                    } else {
                        binding.noItemsLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Both failure channels stop the shimmer and the loading indicator before the toast, so a
        // failed load or delete does not leave the spinner up.
        parkReviewsViewModel.throwable.observe(viewLifecycleOwner) {
            binding.shimmerLayout.visibility = View.GONE
            hideLoading()
            context?.handleAllErrorsToast(it)
        }
        parkReviewsViewModel.error.observe(viewLifecycleOwner) {
            binding.shimmerLayout.visibility = View.GONE
            hideLoading()
            context?.handleAllErrorsToast(it.message)
        }
    }

    private fun callGetPark() {
        // requireArguments throws if the fragment has no arguments. A missing "slug" key gives
        // null. The slug is assigned before the load is requested.
        parkReviewsViewModel.parkSlug = requireArguments().getString("slug")
        parkReviewsViewModel.getParkBySlug()
    }

    private fun clickListeners() {
        binding.buttonSeeMore.clickWithDebounce {
            // A one-way flag kept in the view model: once set, it stays true and the button stays
            // hidden.
            if (parkReviewsViewModel.isExpanded.not()) {
                parkReviewsViewModel.isExpanded = true
                binding.buttonSeeMore.visibility = View.GONE
            }
        }
    }

    private fun setAdapter() {
        // The fragment is passed twice as weak references, because it is both adapter delegates,
        // so the adapter never keeps it alive.
        parkReviewsAdapter = ParkReviewsAdapter(
            requireContext(), WeakReference(this), WeakReference(this)
        )
        binding.recyclerViewReviews.adapter = parkReviewsAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner. onDestroyView removes it, which is
        // why onResume adds it again when the view returns.
        this.activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        // The adapter is detached after super so the RecyclerView does not keep it past the view's
        // life.
        binding.recyclerViewReviews.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is hidden on every resume, not just the first.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun reviewsAdapterMenuTapped(review: GetParkBySlugQuery.TrailReview) {
        DialogEditDeleteReviewParks(
            requireContext(), WeakReference(this), review
        ).show()
    }

    override fun reviewAdapterReportTapped(review: GetParkBySlugQuery.TrailReview) {
        DialogAlertOptions(
            requireContext(), getString(R.string.are_you_sure_you_want_to_report_this_trail_review),
            getString(R.string.report), getString(R.string.cancel), this
        ).show()
    }

    override fun reviewsAdapterImageTapped(
        review: GetParkBySlugQuery.TrailReview,
        position: Int
    ) {
        // Null photos and null URLs are dropped. The list is then rotated so the tapped image
        // comes first: with four URLs and position 2, the order is indices 2, 3, 0, 1.
        val imageHttpUrls = review.photos?.mapNotNull { it?.url } ?: emptyList()
        val rotatedList = mutableListOf<String>()
        val rotatedIndices = (position..<imageHttpUrls.size) + (0..<position)
        for (i in rotatedIndices) {
            rotatedList.add(imageHttpUrls[i])
        }
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), rotatedList)
    }

    override fun reviewsAdapterLiked(review: GetParkBySlugQuery.TrailReview) {
        // This requires a signed-in user, since the !! throws when there is none. Anonymous users
        // are sent to the welcome flow instead of liking.
        if (FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this), null, WelcomePages.LikeAReview
            )
        } else parkReviewsViewModel.likeReview(review.id.toString())
    }

    /**
     * Unliking is keyed by the like's own id, not the review's id.
     */
    override fun reviewsAdapterUnliked(like: GetParkBySlugQuery.Like) {
        if (FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this), null, WelcomePages.LikeAReview
            )
        } else parkReviewsViewModel.unlikeReview(like.id)
    }

    override fun reviewsAdapterAttachedRecording(review: GetParkBySlugQuery.TrailReview) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        if (uid == review.user?.firebaseUserId) {
            val bundle = bundleOf("id" to review.recording?.id)
            getTopLevelNavController()?.navigate(R.id.recordingOverviewFragment, bundle)
        } else {
            val bundle = bundleOf(
                "type" to SharedTrailType.Recordings.toString(),
                "slug" to review.recording?.obfuscatedSlug
            )
            getTopLevelNavController()?.navigate(R.id.publicTrailFragment, bundle)
        }
    }

    override fun reviewsAdapterOpenFullScreenReview(review: GetParkBySlugQuery.TrailReview) {
        val bundle = bundleOf("id" to review.id)
        getTopLevelNavController()?.navigate(R.id.reviewDetailsFragment, bundle)
    }

    override fun publicUserTapped(firebaseUserId: String) {
        val bundle = bundleOf("id" to firebaseUserId)
        getTopLevelNavController()?.navigate(R.id.publicUserFragment, bundle)
    }

    /**
     * Confirming the report dialog shows the success toast. The dialog is not given the review.
     */
    override fun positiveClicked() {
        makeToast(getString(R.string.review_reported_successfully))
    }

    override fun negativeClicked() {
        // no op
    }

    override fun reviewEdited() {
        makeToast(getString(R.string.review_edited_successfully))
        // The park is reloaded so the edited review appears in the list.
        callGetPark()
    }

    override fun dialogEditDeleteReviewEditTapped(review: GetParkBySlugQuery.TrailReview) {
        val bundle = Bundle().apply {
            putString("trailId", review.trailId.toString())
            // The review is serialized to JSON with Gson so the edit dialog can rebuild it from
            // the bundle.
            putString("review", Gson().toJson(review))
        }
        showEditReviewDialog(bundle, WeakReference(this))
    }

    override fun dialogEditDeleteReviewDeleteTapped(review: GetParkBySlugQuery.TrailReview) {
        // The loading indicator stays up until the park flow emits again or an error arrives,
        // since only those paths hide it.
        showLoading()
        parkReviewsViewModel.deleteReview(review.id.toString())
    }

}
