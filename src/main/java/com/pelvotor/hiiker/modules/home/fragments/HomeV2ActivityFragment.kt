package com.pelvotor.hiiker.modules.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentHomeV2ActivityBinding
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getConfiguredOfferings
import com.pelvotor.hiiker.extensions.getCustomerInfoWith
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.isFreeTrialAvailable
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.time
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.FreshChatHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogRecordedHikesStatsDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogRecordedHikesStatsFilter
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.home.adapters.FeaturedReviewsDelegate
import com.pelvotor.hiiker.modules.home.adapters.HomeActivityAdapter
import com.pelvotor.hiiker.modules.home.adapters.QuickStartDelegate
import com.pelvotor.hiiker.modules.home.adapters.UpcomingHikesDelegate
import com.pelvotor.hiiker.modules.home.builder.HomeActivityBuilder
import com.pelvotor.hiiker.modules.home.cellType.HomeActivityCellType
import com.pelvotor.hiiker.modules.home.enums.HomeTabs
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import com.pelvotor.hiiker.modules.home.models.QuickStartModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeActivityViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentTabViewModel
import com.pelvotor.hiiker.modules.home.viewholders.NearbyTrailsParksAdapterDelegate
import com.pelvotor.hiiker.modules.home.viewholders.RecordedHikesStatsDelegate
import com.pelvotor.hiiker.modules.home.viewholders.RedeemFreeTrialDelegate
import com.pelvotor.hiiker.modules.home.viewholders.SalesBannerViewHolderDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.userTours.adapter.TourAdapterDelegate
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class HomeV2ActivityFragment : BaseFragment(), QuickStartDelegate, UpcomingHikesDelegate,
    DialogRecordedHikesStatsDelegate, RedeemFreeTrialDelegate, RecordedHikesStatsDelegate,
    FeaturedReviewsDelegate,
    SalesBannerViewHolderDelegate, FavTrailsDialogFragmentDelegate, DialogPurchasePackageDelegate,
    NearbyTrailsParksAdapterDelegate, TourAdapterDelegate {

    var binding: FragmentHomeV2ActivityBinding? = null

    private var homeActivityAdapter: HomeActivityAdapter? = null

    internal val homeActivityViewModel by viewModels<HomeActivityViewModel>()
    private val homeV2ParentTabViewModel by activityViewModels<HomeV2ParentTabViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeV2ActivityBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isAnalytical = true

        // Tell the parent tab view model which tab is showing each time this view is created.
        homeV2ParentTabViewModel.homeTab.value = HomeTabs.Activity

        setAdapters()

        // The sale check runs before the free-trial check, but both finish asynchronously, and the
        // rule that the two never show together is enforced in both places.
        checkSalesMode()
        setFreeTrialView()

        // Observers are attached after setAdapters, so values that are collected at once already
        // find an adapter to update.
        setObservers()
        makeGraphCalls()
    }

    private fun makeGraphCalls() {
        homeActivityViewModel.getUserTours(FetchPolicy.CacheAndNetwork)
        homeActivityViewModel.callGetUpcomingHikes()
        homeActivityViewModel.getRecordedHikesStats(
            RecordedHikesFilterType.preference(hApplication),
            RecordedHikesFilterType.getPreferenceDays(hApplication)
        )
        homeActivityViewModel.getFeaturedReviews()
    }

    private fun setObservers() {

        // Nearby trails are requested only after permission is granted and only when a last known
        // location exists; a null location leaves the nearby cell as it was.
        homeV2ParentTabViewModel.weatherPermissionsGranted.observe(viewLifecycleOwner) {

            // Only look up the last known location once location permission is granted
            if (it) {

                // A new location client is created each time the permission value turns true.
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())

                val locationResponse = fusedLocationProviderClient.lastLocation

                locationResponse.addOnSuccessListener {

                    if (it != null) {

                        homeActivityViewModel.getNearbyTrails(it)

                    }
                }
            }
        }

        homeActivityViewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
        }

        homeActivityViewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow is collected in its own child coroutine, because collect suspends and
            // would otherwise stop the later flows from ever being collected. The scope is tied to
            // the view lifecycle, so collection ends in onDestroyView.
            launch { collectTours() }
            launch { collectNearbyTrailsParks() }
            launch { collectRecordedStats() }
            launch { collectFeaturedReviews() }
            launch { collectUpcomingHikes() }
            // The stats for a custom number of days come in their own flow and feed the same
            // cell, so whichever of the two stats flows emits last decides what it shows.
            launch { collectRecordedStatsByDay() }
        }
    }

    internal fun setTours(tours: List<GetUserQuery.Tour>) {

        // Each setter returns early when the adapter is null, which is the case after
        // onDestroyView, so results that arrive late are dropped.
        val theHomeActivityAdapter = homeActivityAdapter ?: return

        // Cells keep a fixed place in the list built by HomeActivityBuilder and are hidden through
        // showView rather than removed, so the positions stay valid for every later update.
        val position = theHomeActivityAdapter.getPositionOfCell(HomeActivityCellType.ToursCell)

        if (!tours.isNullOrEmpty()) {

            // This is more complicated than just updating a list or setting items to a viewHolder adapter because we care about a cell being invisible
            // We want to remove the cell from view if there's nothing to show & show it if it was previously invisible

            // So for tours we're getting the current place in the data list & if it exists we're just going to update the data and adapter at that point

            // Get the tour model and update the tour list w/new data
            theHomeActivityAdapter.data[position].tours = tours as ArrayList

            // Make sure the showView boolean is true
            theHomeActivityAdapter.data[position].showView = true

            // Notify the adapter which cell we want to update
            theHomeActivityAdapter.notifyItemChanged(position)

        } else {

            // If tours is null or empty then we want to nix this cell in our adapter
            theHomeActivityAdapter.data[position].showView = false

            // Notify the adapter which cell we want to update
            theHomeActivityAdapter.notifyItemChanged(position)

        }
    }

    internal fun setNearbyTrailsParks(nearbyTrails: List<SearchableDocument>) {

        val theHomeActivityAdapter = homeActivityAdapter ?: return

        val position = theHomeActivityAdapter.getPositionOfCell(HomeActivityCellType.NearbyTrailsParksCell)

        if (!nearbyTrails.isNullOrEmpty()) {

            // This is more complicated than just updating a list or setting items to a viewHolder adapter because we care about a cell being invisible
            // We want to remove the cell from view if there's nothing to show & show it if it was previously invisible

            // So for nearby trails & parks we're getting the current place in the data list & if it exists we're just going to update the data and adapter at that point

            // Get the nearby model and update its list w/new data
            theHomeActivityAdapter.data[position].nearbyTrailsParks = nearbyTrails as ArrayList

            // Make sure the showView boolean is true
            theHomeActivityAdapter.data[position].showView = true

            // Notify the adapter which cell we want to update
            theHomeActivityAdapter.notifyItemChanged(position)

        } else {

            // If nearby trails is null or empty then we want to nix this cell in our adapter
            theHomeActivityAdapter.data[position].showView = false

            // Notify the adapter which cell we want to update
            theHomeActivityAdapter.notifyItemChanged(position)

        }
    }

    internal fun setRecordedStats(
        timeTrackedSeconds: Int?,
        totalDistanceTrackedMeters: Int?,
        totalElevationGainMeters: Int?,
        count: Int?
    ) {

        val theHomeActivityAdapter = homeActivityAdapter ?: return

        val position = theHomeActivityAdapter.getPositionOfCell(HomeActivityCellType.RecordedHikesStatsCell)

        // Format to fit the measurementPreference in the settings
        val measurementPreference = MeasurementPref.preference(hApplication)

        val distance = totalDistanceTrackedMeters?.let {
            measurementPreference.meter().smallUnitFormatted(
                measurementPreference,
                it.toDouble(), true)
        }

        val elevation = totalElevationGainMeters?.let{ measurementPreference.meter().smallUnitFormatted(measurementPreference, it.toDouble()) }

        // A missing time total counts as zero, so a user with no recorded time sees zero.
        val time = (timeTrackedSeconds ?: 0).toDouble().roundToInt().time

        // Null distance, elevation or count become the literal text "null" through toString(),
        // because only time has a fallback above.
        val recordedStatsList = HomeActivityBuilder.getRecordedHikesStatsList(
            totalHikes = count.toString(),
            totalDistance = distance.toString(),
            totalElevationGain = elevation.toString(),
            totalTimeTracked = time,
        )

        theHomeActivityAdapter.data[position].recordedStats = recordedStatsList
        theHomeActivityAdapter.data[position].showView = true

        // Notify the adapter which cell we want to update
        theHomeActivityAdapter.notifyItemChanged(position)

    }

    internal fun setFeaturedReviews(featuresReviews: List<GetFeaturedReviewsQuery.ReviewsFeatured>) {

        homeActivityAdapter?.let { adapter ->

            val position = adapter.getPositionOfCell(HomeActivityCellType.FeaturedReviewsCell)

            if (featuresReviews.isNotEmpty()) {

                // This is more complicated than just updating a list or setting items to a viewHolder adapter because we care about a cell being invisible
                // We want to remove the cell from view if there's nothing to show & show it if it was previously invisible

                adapter.data[position].featuredReviews = featuresReviews as ArrayList

                adapter.data[position].showView = true

                // Notify the adapter which cell we want to update
                adapter.notifyItemChanged(position)

            } else {

                // If featured reviews is empty then we want to nix this cell in our adapter
                adapter.data[position].showView = false

                // Notify the adapter which cell we want to update
                adapter.notifyItemChanged(position)
            }
        }
    }

    internal fun setUpcomingHikes(upcomingHikes: List<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>) {

        val theHomeActivityAdapter = homeActivityAdapter ?: return

        val position = theHomeActivityAdapter.getPositionOfCell(HomeActivityCellType.UpcomingHikesCell)

        if (upcomingHikes.isNotEmpty()) {

            // This is more complicated than just updating a list or setting items to a viewHolder adapter because we care about a cell being invisible
            // We want to remove the cell from view if there's nothing to show & show it if it was previously invisible

            // subList returns a view on the list, so copy it
            val upcomingHikesFullList =
                if (upcomingHikes.size > 3)
                    // Cap the upcoming-hikes cell at three entries; e.g. five results keep indexes
                    // 0, 1 and 2. Wrapping the subList in a new ArrayList lets the later "as
                    // ArrayList" cast succeed, since subList does not return an ArrayList.
                    ArrayList(upcomingHikes.subList(0, 3))
                else
                    upcomingHikes

            // When there are three or fewer hikes, the incoming list itself is cast, so this only
            // holds if the caller's list is already an ArrayList; any other List type throws
            // ClassCastException here.
            theHomeActivityAdapter.data[position].upcomingHikes = upcomingHikesFullList as ArrayList

            // Make sure the showView boolean is true
            theHomeActivityAdapter.data[position].showView = true

            // Notify the adapter which cell we want to update
            theHomeActivityAdapter.notifyItemChanged(position)

        } else {

            // If upcoming hikes is null or empty then we want to nix this cell in our adapter
            theHomeActivityAdapter.data[position].showView = false

            // Notify the adapter which cell we want to update
            theHomeActivityAdapter.notifyItemChanged(position)

        }
    }

    private fun setFreeTrialView() {
        Purchases.sharedInstance.getConfiguredCustomerInfo {

            Purchases.sharedInstance.getConfiguredOfferings(context) { offerings ->

                if (it.entitlements.active.isEmpty()) {

                    // If the user is not pro but there is an available free trial
                    if (offerings.isFreeTrialAvailable()) {

                        // Only show the free trial cell while the sale banner is hidden
                        homeActivityAdapter?.let { adapter ->

                            if (!adapter.data[adapter.getPositionOfCell(HomeActivityCellType.SaleBannerCell)].showView) {
                                val position = adapter.getPositionOfCell(HomeActivityCellType.RedeemFreeTrialCell)
                                adapter.data[position].showView = true

                                // Notify the adapter which cell we want to update
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkSalesMode() {

        // Check if we have a new offering!
        Purchases.sharedInstance.getConfiguredOfferings(context) { offerings ->

            if (offerings.current?.identifier != "standard") {

                // Show the banner for everyone that's not subscribed
                Purchases.sharedInstance.getCustomerInfoWith {

                    if (!it.isProPlus()) {

                        addSalesCell()

                        // Add unread to your badge
                        val badge = topLevelBottomNavigationView?.getOrCreateBadge(R.id.homeParentV2)
                        badge?.let {

                            // The badge shows a single unread marker whenever a sale applies; this
                            // does not count anything.
                            it.number = 1

                            it.setBackgroundColor(
                                requireContext().getColor(
                                    R.color.block_blue))
                        }

                        // getOrCreateBadge returns the same badge for this menu id, so its
                        // visibility is set on the badge that was configured above.
                        topLevelBottomNavigationView?.getOrCreateBadge(R.id.homeParentV2)?.isVisible = true

                    } else {

                        removeSaleCell()
                        topLevelBottomNavigationView?.getOrCreateBadge(R.id.homeParentV2)?.isVisible = false
                    }
                }
            } else {

                // The standard offering has no sale, so remove the cell and hide the badge
                removeSaleCell()
                topLevelBottomNavigationView?.getOrCreateBadge(R.id.homeParentV2)?.isVisible = false
            }
        }
    }

    private fun removeSaleCell() {

        homeActivityAdapter?.let { adapter ->

            val position = adapter.getPositionOfCell(HomeActivityCellType.SaleBannerCell)
            adapter.data[position].showView = false

            // Notify the adapter which cell we want to update
            adapter.notifyItemChanged(position)
        }
    }

    private fun addSalesCell() {

        homeActivityAdapter?.let { adapter ->

            val position = adapter.getPositionOfCell(HomeActivityCellType.SaleBannerCell)
            adapter.data[position].showView = true

            // Notify the adapter which cell we want to update
            adapter.notifyItemChanged(position)

            // Hide the free-trial cell whenever the sale banner is shown, whatever order the two
            // purchase callbacks finish in.
            val freeTrialPosition = adapter.getPositionOfCell(HomeActivityCellType.RedeemFreeTrialCell)
            adapter.data[freeTrialPosition].showView = false

            // Notify the adapter which cell we want to update
            adapter.notifyItemChanged(adapter.getPositionOfCell(HomeActivityCellType.RedeemFreeTrialCell))
        }
    }

    private fun setAdapters() {

        val context = requireContext()
        val homeActivitiesList = HomeActivityBuilder.getHomeActivitiesList(context)

        homeActivityAdapter = HomeActivityAdapter(
            context,
            homeActivitiesList,
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this))

        binding?.recyclerViewHome?.adapter = homeActivityAdapter
    }

    override fun quickStartItemTapped(position: Int, quickStartModel: QuickStartModel) {

        // Quick start cells are matched by their title
        when (quickStartModel.title) {
            getString(R.string.find_a_map) -> {
                topLevelNavController?.navigate(R.id.mapFragment, bundleOf("from" to "home"))
            }
            getString(R.string.discover_a_hiking_trail) -> {
                topLevelNavController?.navigate(R.id.exploreFragment)
            }
            getString(R.string.record_a_hike) -> {
                topLevelNavController?.navigate(R.id.recordFragment)
            }

            getString(R.string.plan_a_hike) -> {

                // This page requires authentication, so anonymous users are sent to the welcome page first
                // When we're in the authentication page, show plan a hike

                val currentUser = FirebaseAuth.getInstance().currentUser

                // If we're anonymous then we want to go to the authentication page before moving further
                if (currentUser?.isAnonymous == true) {
                    NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this), null, WelcomePages.Plan)
                } else {
                    topLevelNavController?.navigate(R.id.plannerFragment)
                }
            }

            getString(R.string.chat_with_support) -> {
                FreshChatHelper.openFreshChat(hApplication)
            }

            getString(R.string.what_is_hiiker_pro_plus) -> {
                showPurchasePage(WeakReference(this), showFeaturesTabs = true)
            }

            else -> {}
        }
    }

    override fun upcomingHikesItemTapped(position: Int, upcomingHike: GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming) {
        val bundle = bundleOf("id" to upcomingHike.id)
        topLevelNavController?.navigate(R.id.planOverviewFragment, bundle)
    }

    override fun seeAllUpcomingHikesTapped() {
        // navigate to all upcoming hikes
        topLevelNavController?.navigate(R.id.plannedHikesFragment)
    }

    override fun filterChanged(filter: RecordedHikesFilterType) {

        // set the new title of the design item
        val theHomeActivityAdapter = homeActivityAdapter!!
        val position = theHomeActivityAdapter.getPositionOfCell(HomeActivityCellType.RecordedHikesStatsCell)
        theHomeActivityAdapter.data[position].recordedStatsFilter = filter.toPrettyString(hApplication)

        // Notify the adapter which cell we want to update
        theHomeActivityAdapter.notifyItemChanged(position)

        // refresh the stats request with the filter stored in the preferences
        homeActivityViewModel.getRecordedHikesStats(
            RecordedHikesFilterType.preference(hApplication),
            RecordedHikesFilterType.getPreferenceDays(hApplication)
        )
    }

    override fun redeemFreeTrial() {
        showPurchasePage(WeakReference(this))
    }

    override fun changeRecordedHikesStatsTimeline() {
        DialogRecordedHikesStatsFilter(
            requireContext(),
            RecordedHikesFilterType.preference(hApplication), WeakReference(this))
            .show()
    }

    override fun seeAllRecordedHikes() {
        topLevelNavController?.navigate(R.id.recordedHikesFragment, bundleOf("fromHome" to true))
    }

    override fun featuredReviewTapped(featureReview: GetFeaturedReviewsQuery.ReviewsFeatured) {
        val bundle = bundleOf("id" to featureReview.id)
        topLevelNavController?.navigate(R.id.reviewDetailsFragment, bundle)
    }

    override fun publicUserTapped(userId: String) {
        topLevelNavController?.navigate(R.id.publicUserFragment, bundleOf("id" to userId))
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
        // Recheck the sale and free-trial cells after a purchase, because the user's entitlements
        // have changed.
        checkSalesMode()
        setFreeTrialView()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    override fun onPurchaseButtonClicked() {
        showPurchasePage(WeakReference(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the adapter before clearing its data and dropping the binding, so the
        // RecyclerView never binds rows from an emptied list during teardown.
        binding?.recyclerViewHome?.adapter = null
        homeActivityAdapter?.data?.clear()
        binding = null
        // Clear the adapter's delegates before releasing it, so a pending callback does not reach
        // this fragment after its view is gone.
        homeActivityAdapter?.clearAllDelegates()
        homeActivityAdapter = null
    }

    override fun onNearbyTrailsParksClicked(searchableDocument: SearchableDocument) {
        // Only the exact types "Trail" and "Park" navigate anywhere; any other type is ignored.
        if (searchableDocument.type == "Trail") {
            // Send the trail url to the helper to open
            openCuratedTrailPage(searchableDocument.url)
        } else if (searchableDocument.type == "Park") {
            val bundle = Bundle()
            bundle.putString("slug", searchableDocument.slug)
            topLevelNavController?.navigate(R.id.parkOverviewFragment, bundle)
        }
    }

    override fun itemRemovedFromList(position: Int) {}

    override fun tourAdapterTrailTapped(trail: GetUserQuery.Tour) {
        // A tap on a tour without all of its location slugs is ignored.
        val countrySlug = trail.countrySlug ?: return
        val regionSlug = trail.regionSlug ?: return
        val slug = trail.slug ?: return
        openCuratedTrailPage(generateTrailLink(countrySlug, regionSlug, slug, hApplication))
    }

    override fun tourAdapterFavTrailTapped(trail: GetUserQuery.Tour) {
        showTrailsList(
            trailId = trail.id,
            delegate = WeakReference(this)
        )
    }

}
