/*
 * Shows another user's public profile as one RecyclerView of five cells: details, photos,
 * recorded-hike stats, reviews and lists. onViewCreated builds the adapter with every cell hidden,
 * registers the observers, then passes the navigation arguments to PublicUserViewModel. When the
 * user LiveData emits, each cell's data model in adapter.data is filled in place, marked visible
 * and refreshed with notifyItemChanged. Stats arrive separately from two view-model flows and from
 * the filter dialog, all landing in the stats cell. The fragment is the delegate for every cell
 * callback and navigates with the top-level nav controller, passing bundles keyed "id", or "slug"
 * for the live locator.
 */
package com.pelvotor.hiiker.modules.publicUser.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.common.adapters.PopupMenuCustomAdapter
import com.pelvotor.hiiker.common.models.PopupMenuItems
import com.pelvotor.hiiker.databinding.FragmentPublicUserBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.generateProfileLink
import com.pelvotor.hiiker.extensions.getTime
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.toFeaturedReview
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogRecordedHikesStatsDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogRecordedHikesStatsFilter
import com.pelvotor.hiiker.modules.home.adapters.FeaturedReviewsDelegate
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import com.pelvotor.hiiker.modules.home.models.HomeRecordedHikeStatsModel
import com.pelvotor.hiiker.modules.home.viewholders.RecordedHikesStatsDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.profile.adapters.ProfileListsDelegate
import com.pelvotor.hiiker.modules.profile.models.ProfileLists
import com.pelvotor.hiiker.modules.publicUser.adapter.PublicUserAdapter
import com.pelvotor.hiiker.modules.publicUser.adapter.PublicUserDataModel
import com.pelvotor.hiiker.modules.publicUser.cellType.PublicUserCellType
import com.pelvotor.hiiker.modules.publicUser.viewholders.ProfileUserDetailsDelegate
import com.pelvotor.hiiker.modules.publicUser.viewmodel.PublicUserViewModel
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Implements every delegate interface that the adapter's cells and the stats filter dialog call
 * back into, so the same instance is handed to them wrapped in WeakReference.
 */
class PublicUserFragment : BaseFragment(), ProfileUserDetailsDelegate, ProfileListsDelegate,
    FeaturedReviewsDelegate, RecordedHikesStatsDelegate, DialogRecordedHikesStatsDelegate,
    OverviewImagesAdapterDelegate {

    /**
     * Assigned in onCreateView; reading it before that throws because it is lateinit.
     */
    lateinit var binding: FragmentPublicUserBinding
    /**
     * Fragment-scoped, so the loaded user and stats survive a configuration change while the view
     * is rebuilt.
     */
    private val publicUserViewModel: PublicUserViewModel by viewModels()
    /**
     * Created in setAdapter during onViewCreated; every set* method and delegate callback indexes
     * adapter.data, so none of them may run before that.
     */
    lateinit var adapter: PublicUserAdapter
    /**
     * Enabled from creation and pops the top-level nav controller, the same action as the back
     * text; it is added in onResume and removed in onDestroyView.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController(this@PublicUserFragment)?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPublicUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
        // Hides the top-level bottom navigation each time this screen resumes.
        getTopLevelBottomNavigationView(this)?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnalytical(true)
        // Loading stays visible until the first non-null user or an error arrives through the
        // observers.
        showLoading()
        // Order matters: the observers write into adapter.data, so the adapter must exist first,
        // and the arguments go to the view model only after the observers are registered.
        setAdapter()
        setObservers()
        publicUserViewModel.getStateFromArgs(arguments)
        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce { getTopLevelNavController(this)?.popBackStack() }
    }

    private fun reportUser() {
        makeToast(this, getString(R.string.this_account_has_been_reported_to_hiiker))
    }

    private fun setAdapter() {
        // Starts empty, so the stats cell has no tiles until setUserStats replaces this list.
        val recordedStatsList = arrayListOf<HomeRecordedHikeStatsModel>()
        // Initial header text comes from the stored filter preference, the same source that
        // setUserStats and the dialog read.
        val selectedStatsFilter = RecordedHikesFilterType.preference(hApplication).toPrettyString(hApplication)
        // All five cells start with showView false; getPosition looks cells up by type, so each
        // set* method finds its own entry regardless of order.
        val cellTypes = arrayListOf(PublicUserDataModel(PublicUserCellType.UserDetailsCell, false),
            PublicUserDataModel(PublicUserCellType.UserPhotosCell, false), PublicUserDataModel(PublicUserCellType.UserStatsCell, false, recordingStats = recordedStatsList, recordedStatsFilter = selectedStatsFilter),
            PublicUserDataModel(PublicUserCellType.UserReviewsCell, false), PublicUserDataModel(PublicUserCellType.UserListsCell, false))
        // Five weak references to this fragment, one per delegate parameter the adapter takes.
        adapter = PublicUserAdapter(requireContext(), cellTypes, WeakReference(this),
            WeakReference(this), WeakReference(this), WeakReference(this), WeakReference(this))
        binding.recyclerViewUser.adapter = adapter
    }

    private fun setObservers() {
        // Null emissions are skipped, so loading is hidden only once a real user is delivered.
        publicUserViewModel.user.observe(viewLifecycleOwner) {
            it?.let {
                setAdapterData(it)
                setShareClick(it)
                hideLoading()
            }
        }
        // Both error paths hide loading and show a toast, leaving the cells as they were.
        publicUserViewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it.message)
        }
        publicUserViewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it.message.toString())
        }
        // Two child coroutines collect the flows concurrently in the view's lifecycle scope, so
        // both stop when the view is destroyed; both feed setUserStats, so the latest emission
        // from either decides what the stats cell shows.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                publicUserViewModel.recordedStatsByDayFlow.collect {
                    it?.apply {
                        setUserStats(totalDistanceTrackedMeters, totalElevationGainMeters, timeTrackedSeconds, count)
                    }
                }
            }
            launch {
                publicUserViewModel.recordedStatsFlow.collect {
                    it?.apply {
                        setUserStats(totalDistanceTrackedMeters, totalElevationGainMeters, timeTrackedSeconds, count)
                    }
                }
            }
        }
    }

    private fun setShareClick(user: GetPublicUserQuery.PublicUser) {
        // The share link is built from the user's firebaseUserId.
        binding.imageViewShare.clickWithDebounce { shareLink(generateProfileLink(user.firebaseUserId)) }
        binding.imageViewMenu.clickWithDebounce {
            // A new popup is built on every tap; it has one item, "report this user".
            val listPopupWindow = ListPopupWindow(requireContext())
            val popupMenuItemsList = listOf(
                PopupMenuItems(getString(R.string.report_this_user), R.drawable.ic_error)
            )
            listPopupWindow.setAdapter(PopupMenuCustomAdapter(requireContext(), popupMenuItemsList))
            // Non-modal, so touches outside reach the views underneath.
            listPopupWindow.isModal = false
            listPopupWindow.setDropDownGravity(Gravity.END)
            listPopupWindow.setBackgroundDrawable(resources.getDrawable(R.drawable.background_card_gray_rounded_corners, null))
            listPopupWindow.anchorView = binding.imageViewMenu
            // Content width is set directly as 600 pixels.
            listPopupWindow.setContentWidth(600)
            // Only position 0 triggers reportUser; any selection dismisses the popup.
            listPopupWindow.setOnItemClickListener { parent, view, position, id ->
                if (position == 0) { reportUser() }
                listPopupWindow.dismiss()
            }
            listPopupWindow.show()
        }
    }

    /**
     * Replaces the stats cell's tiles with four entries in fixed order: hikes recorded, distance,
     * elevation, time.
     */
    private fun setUserStats(distanceTracked: Int?, elevationGain: Int?, timeTrackedSeconds: Int?, count: Int?) {
        val position = adapter.getPosition(PublicUserCellType.UserStatsCell)
        val measurementPref = MeasurementPref.preference(hApplication)
        // Distance and elevation go through the same metre formatter with the user's measurement
        // preference; only the distance call passes true.
        val metersValue = distanceTracked?.let {
            measurementPref.meter().smallUnitFormatted(measurementPref, it.toDouble(), true)
        }
        val elevationValue = elevationGain?.let {
            measurementPref.meter().smallUnitFormatted(measurementPref, it.toDouble())
        }
        // The distance, elevation and time values fall back to "-" when null.
        val timeTrackedInSeconds = timeTrackedSeconds?.toDouble()?.roundToInt()
        // For example count 3 gives a first tile of "3"; a time of 3600 seconds is formatted by
        // getTime.
        adapter.data[position].recordingStats = arrayListOf(HomeRecordedHikeStatsModel(getString(R.string.hikes_recorded),
            "${count}", R.drawable.ic_hikes_recorded),
            HomeRecordedHikeStatsModel(getString(R.string.distance_tracked), metersValue ?: "-", R.drawable.ic_distance_tracked),
            HomeRecordedHikeStatsModel(getString(R.string.elevation_climbed), elevationValue ?: "-", R.drawable.ic_elevation_climbed),
            HomeRecordedHikeStatsModel(getString(R.string.time_recorded), timeTrackedInSeconds?.getTime() ?: "-", R.drawable.ic_time_recorded))
        // The header is reloaded from the stored preference here, so it follows the saved filter
        // after new stats arrive.
        adapter.data[position].recordedStatsFilter = RecordedHikesFilterType.preference(hApplication).toPrettyString(hApplication)
        // The stats cell is shown only once stats are delivered, not when the user loads.
        adapter.data[position].showView = true
        adapter.notifyItemChanged(position)
    }

    private fun setAdapterData(user: GetPublicUserQuery.PublicUser) {
        // Each step updates its own cell and calls notifyItemChanged separately, so the order only
        // decides refresh order.
        setUserDetails(user)
        setUserLists(user)
        setPhotos(user)
        setReviews(user)
    }

    private fun setReviews(user: GetPublicUserQuery.PublicUser) {
        val position = adapter.getPosition(PublicUserCellType.UserReviewsCell)
        // reviews must be non-null or this throws; an empty list leaves the reviews cell hidden.
        val reviews = ArrayList(user.reviews!!.map { it.toFeaturedReview() })
        if (reviews.isNotEmpty()) {
            adapter.data[position].reviews = reviews
            adapter.data[position].showView = true
            adapter.notifyItemChanged(position)
        }
    }

    private fun setPhotos(user: GetPublicUserQuery.PublicUser) {
        val position = adapter.getPosition(PublicUserCellType.UserPhotosCell)
        // Every photo must have a non-null lgUrl, or this throws.
        val photos = ArrayList(user.photos!!.map { it.lgUrl!! })
        // Effectively size > 1: one photo leaves the cell hidden, two or more show it.
        if (photos.isNotEmpty() && photos.size > 1) {
            adapter.data[position].photos = photos
            adapter.data[position].showView = true
            adapter.notifyItemChanged(position)
        }
    }

    private fun setUserLists(user: GetPublicUserQuery.PublicUser) {
        val position = adapter.getPosition(PublicUserCellType.UserListsCell)
        // The lists cell is shown for every loaded user, with no check on what the lists contain.
        adapter.data[position].user = user
        adapter.data[position].showView = true
        adapter.notifyItemChanged(position)
    }

    private fun setUserDetails(user: GetPublicUserQuery.PublicUser) {
        val position = adapter.getPosition(PublicUserCellType.UserDetailsCell)
        adapter.data[position].user = user
        adapter.data[position].showView = true
        adapter.notifyItemChanged(position)
    }

    override fun openProfileImage() {
        // Needs a loaded user with an avatar lgUrl; if either is missing the !! throws.
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), listOf(publicUserViewModel.user.value!!.avatar?.lgUrl!!))
    }

    override fun openLiveLocator(obfuscatedId: String) {
        // The given id is passed to the live locator under the "slug" key.
        val bundle = bundleOf("slug" to obfuscatedId)
        getTopLevelNavController(this)?.navigate(R.id.sharedLiveLocatorFragment, bundle)
    }

    override fun profileListsAdapterOnOptionSelected(currentItem: ProfileLists) {
        // Options are matched by comparing the title to localized string resources, so a title
        // that equals none of them does nothing.
        when(currentItem.title) {
            getString(R.string.trail_lists) -> {
                // Trail lists navigates without a check; the other three options navigate only
                // when the user has matching content.
                getTopLevelNavController(this)?.navigate(R.id.myListsFragment, bundleOf("id" to publicUserViewModel.userId))
            }
            getString(R.string.completed_trails) -> {
                // A null user, null completedTrails or an empty list all skip navigation.
                if (publicUserViewModel.user.value?.completedTrails?.isNotEmpty() == true) {
                    getTopLevelNavController(this)?.navigate(R.id.publicCompletedTrailsFragment, bundleOf("id" to publicUserViewModel.userId))
                }
            }
            getString(R.string.recorded_hikes) -> {
                // A null user or a null recordingsCount is treated as zero, like seeAllRecordedHikes.
                if ((publicUserViewModel.user.value?.recordingsCount ?: 0) > 0) {
                    getTopLevelNavController(this)?.navigate(R.id.publicRecordingsFragment, bundleOf("id" to publicUserViewModel.userId))
                }
            }
            getString(R.string.planned_hikes) -> {
                // Same zero default as recordings: a missing user or plannedTrailsCount means no
                // navigation.
                if ((publicUserViewModel.user.value?.plannedTrailsCount ?: 0) > 0) {
                    getTopLevelNavController(this)?.navigate(R.id.publicPlansFragment, bundleOf("id" to publicUserViewModel.userId))
                }
            }
        }
    }

    override fun featuredReviewTapped(featureReview: GetFeaturedReviewsQuery.ReviewsFeatured) {
        val bundle = bundleOf("id" to featureReview.id)
        getTopLevelNavController(this)?.navigate(R.id.reviewDetailsFragment, bundle)
    }

    override fun publicUserTapped(userId: String) {
        val bundle = bundleOf("id" to userId)
        // Opens another instance of this same screen, with the tapped user's id as its argument.
        getTopLevelNavController(this)?.navigate(R.id.publicUserFragment, bundle)
    }

    override fun changeRecordedHikesStatsTimeline() {
        // The dialog starts on the stored filter and reports the choice back through
        // filterChanged.
        DialogRecordedHikesStatsFilter(requireContext(), RecordedHikesFilterType.preference(hApplication),
            WeakReference(this)).show()
    }

    override fun seeAllRecordedHikes() {
        if ((publicUserViewModel.user.value?.recordingsCount ?: 0) > 0) {
            getTopLevelNavController(this)?.navigate(R.id.publicRecordingsFragment, bundleOf("id" to publicUserViewModel.userId))
        }
    }

    /**
     * The header label updates at once from the chosen filter, while the stats request re-reads
     * the stored preference and day count instead of using the filter argument.
     */
    override fun filterChanged(filter: RecordedHikesFilterType) {
        val position = adapter.getPosition(PublicUserCellType.UserStatsCell)
        adapter.data[position].recordedStatsFilter = filter.toPrettyString(hApplication)
        adapter.notifyItemChanged(position)
        publicUserViewModel.getRecordedHikesStats(RecordedHikesFilterType.preference(hApplication),
            RecordedHikesFilterType.getPreferenceDays(hApplication))
    }

    override fun imagesAdapterImageTapped(photo: String, position: Int) {
        // Photos without an lgUrl are dropped, so position indexes this filtered list; with four
        // photos and position 2 the viewer gets indexes 2, 3, 0, 1.
        val allPhotos = publicUserViewModel.user.value?.photos?.mapNotNull { it.lgUrl } ?: emptyList()
        // Rotate the list so the tapped photo is shown first
        val imagesToShow = arrayListOf<String>()
        for (i in position..<allPhotos.count()) imagesToShow.add(allPhotos[i])
        for (i in 0..<position) imagesToShow.add(allPhotos[i])
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), imagesToShow)
    }

    override fun imagesAdapterViewMapTapped() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback stops system back from popping once the view is gone; onResume
        // adds it again when the screen comes back.
        onBackPressedCallback.remove()
    }
}
