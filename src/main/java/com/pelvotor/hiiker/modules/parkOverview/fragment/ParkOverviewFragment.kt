/*
 * Shows a park's overview screen and its nested tab navigation. On the first view creation it
 * inflates the binding, sets up the overview and tab adapters and passes the fragment arguments to
 * ParkOverviewViewModel. When the view model emits a non-empty list of park cells, the fragment
 * records the page for restoring, logs a viewed activity, fills the list, sets up the nested tab
 * graph and swaps the shimmer placeholder for the content. Tab taps navigate the nested
 * controller, and its destination changes set the tab adapter's selection, so the highlighted tab
 * matches the shown destination. The fragment also serves as delegate for the list cells, buttons,
 * images, map styles and purchase dialogs, sending most actions to the top-level nav controller or
 * helper extensions.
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
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.common.adapters.OverviewTabsAdapter
import com.pelvotor.hiiker.common.adapters.OverviewTabsAdapterDelegate
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.databinding.FragmentParkOverviewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.openLocationOnMap
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.toFeatureCollection
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonType
import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.parkOverview.adapter.ParkOverviewAdapter
import com.pelvotor.hiiker.modules.parkOverview.models.ParkOverviewCellModel
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewDescriptionDelegate
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewNameAddressDelegate
import com.pelvotor.hiiker.modules.parkOverview.viewModel.ParkOverviewViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ParkOverviewFragment : BaseFragment(), ParkOverviewNameAddressDelegate, OverviewButtonsDelegate,
    OverviewImagesAdapterDelegate, OverviewTabsAdapterDelegate,
    NavController.OnDestinationChangedListener,
    DialogFragmentMapStylesDelegate, DialogPurchasePackageDelegate,ParkOverviewDescriptionDelegate {

    /**
     * Inflated once per fragment instance and kept across view recreation, so the same views and
     * adapters are reused when the fragment comes back from the back stack.
     */
    lateinit var binding : FragmentParkOverviewBinding
    lateinit private var parkOverviewAdapter: ParkOverviewAdapter
    lateinit private var overviewTabsAdapter : OverviewTabsAdapter
    /**
     * Stays null until initializeNavController first runs; that null check keeps the nested graph
     * from being set, and the listener from being added, more than once.
     */
    private var parkOverviewNavController : NavController? = null
    val viewModel : ParkOverviewViewModel by viewModels()
    /**
     * Guards onCreateView so inflation, adapter setup and getStateFromArgs run only once for this
     * instance; later calls return the existing binding.root.
     */
    private var viewInflated : Boolean = false

    // Handle back button pressed
    private val onBackPressedCallback = object : OnBackPressedCallback(
        true /* enabled by default */
    ) {
        // Sends system back through setBack, so it clears the restore page exactly as tapping the
        // back text does.
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // Check if View already has been inflated
        if (!viewInflated) {
            viewInflated = true
            binding = FragmentParkOverviewBinding.inflate(inflater, container, false)
            setAdapter()
            viewModel.getStateFromArgs(arguments)
            isAnalytical = true
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Hide bottom and action bar if visible
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Register the back callback again for each view, since onDestroyView removes it
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Set observers and click listeners
        setObservers()
        clickListeners()
    }

    private fun setObservers(){
        // Throwable observer
        viewModel.throwable.observe(viewLifecycleOwner){ throwable ->
            context?.let { it.handleAllErrorsToast(throwable) }
        }

        // Error observer
        viewModel.error.observe(viewLifecycleOwner){ error ->
            context?.let { it.handleAllErrorsToast(error.message) }
        }

        // Step 1: Observe ParkDataCells and navigate after they are set
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer list arrives, so only the
            // latest cells are applied.
            viewModel.parkDataCells.collectLatest {
                // An empty list leaves the shimmer showing and the content hidden, so nothing is
                // recorded or shown until real cells arrive.
                if (it.isEmpty()) return@collectLatest
                // Assumes parkSlug is set by the time cells arrive; the !! throws otherwise.
                RestorePagePref.addPageToRestore(RouterPages.PARKS,viewModel.parkSlug!!)
                HiikerActivityHelper.createHiikerActivity(viewModel.parkId.toString(),HiikerActivityAction.viewed, HiikerActivityItem.park)
                parkOverviewAdapter.data = it
                parkOverviewAdapter.notifyDataSetChanged()
                // Called on every non-empty emission, but the nav controller's null check means
                // only the first call sets the graph.
                initializeNavController()
                binding.coordinateLayout.visibility = View.VISIBLE
                binding.shimmerLayout.visibility = View.GONE
            }
        }

        // Update trails count observer
        viewModel.trailsCount.observe(viewLifecycleOwner) { count ->
            updateTrailsCount(count)
        }
    }

    /**
     * A null count is ignored, so the tab adapter keeps its previous count.
     */
    private fun updateTrailsCount(trailsCount: Int?) {
        if (trailsCount != null) {
            overviewTabsAdapter.trailsCount = trailsCount
            overviewTabsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The cast throws if R.id.parksNavFragment is not a NavHostFragment among the child fragments.
     * The slug bundle becomes the start destination's arguments, and this fragment listens for
     * destination changes to keep the tabs in sync.
     */
    internal fun initializeNavController(){
        val fragment = childFragmentManager.findFragmentById(R.id.parksNavFragment) as NavHostFragment
        val bundle = Bundle()
        bundle.putString("slug", viewModel.parkSlug)
        if (parkOverviewNavController == null){
            parkOverviewNavController = fragment.navController
            parkOverviewNavController?.setGraph(R.navigation.park_overview_graph,bundle)
            parkOverviewNavController?.addOnDestinationChangedListener(this)
        }
    }

    /**
     * The overview adapter starts with an empty list that the parkDataCells collector fills later.
     * It receives this fragment four times as weakly held delegates, and the tab adapter shares
     * the view model's tabsList.
     */
    private fun setAdapter() {
        // Set adapters
        parkOverviewAdapter = ParkOverviewAdapter(requireContext(),
            arrayListOf<ParkOverviewCellModel>(),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this)
        )
        binding.recyclerViewParkOverview.adapter = parkOverviewAdapter
        overviewTabsAdapter =  OverviewTabsAdapter(viewModel.tabsList,WeakReference(this))
        binding.recyclerViewTabs.adapter =overviewTabsAdapter
    }

    private fun clickListeners(){
        // Back button tapped
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
    }

    /**
     * Clearing the restore entry first undoes the addPageToRestore call made when the cells
     * loaded, before the top-level controller pops this screen.
     */
    private fun setBack(){
        // Remove the page to restore
        RestorePagePref.removePageToRestore()
        // Go back
        getTopLevelNavController()?.popBackStack()
    }

    override fun onDestroyView() {
        // Removing the callback here stops back presses reaching setBack while this fragment's
        // view is gone.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    // Location tapped pass call to open
    override fun parkOverviewDetailsDelegateAddressTapped(address: String, parkName: String) {
        // Open location in maps
        openLocationOnMap(address)
    }
    // Park overview button pressed
    override fun overViewButtonClicked(overviewButton: OverviewButton) {
        // Only PrintMap, DownloadOffline, Share and Directions are handled; any other type throws
        // an Error.
        when(overviewButton.type){
            // Print map button tapped
            OverviewButtonType.PrintMap -> {
                // Convert bounds from String to GeoJson
                val multiPolygon = WKTParser.parseMultiPolygon(viewModel.park.value?.bounds!!)
                val featureCollection = multiPolygon?.toFeatureCollection()
                openPrintMap(featureCollection)
                // Track print map event
                viewLifecycleOwner.lifecycleScope.launch {
                    HiikerActivityHelper.createHiikerActivity(viewModel.parkId.toString(),HiikerActivityAction.printed, HiikerActivityItem.park)
                }
            }
            // Download offline map button tapped
            OverviewButtonType.DownloadOffline -> {
                openMapStyles()
            }
            // Share button tapped
            OverviewButtonType.Share -> {
                // The full link is the current environment's base URL followed by the park's url;
                // the !! throws if the park or its url is null.
                val url = Environments.getBaseUrl(getHApplication()) + viewModel.park.value?.url!!
                shareLink(url)
                // Track share map event
                viewLifecycleOwner.lifecycleScope.launch {
                    HiikerActivityHelper.createHiikerActivity(viewModel.parkId.toString(),HiikerActivityAction.shared, HiikerActivityItem.park)
                }
            }
            // Directions button tapped
            OverviewButtonType.Directions -> {
                openLocationOnMap(viewModel.park.value?.location!!)
            }
            else -> throw Error("Unknown button type")
        }
    }
    // Open map styles to download the offline area
    private fun openMapStyles() {
        // The park slug is passed as trailId, and the Parks download type tells the map styles
        // dialog what kind of area this is.
        showMapStyles(
            delegate = WeakReference(this),
            offlineDownloadsType = OfflineDownloadsType.Parks,
            trailId = viewModel.parkSlug
            )
    }
    // Open the park map
    override fun overViewStartNavigation() {
        // Reads the slug from this fragment's own arguments, not from the view model;
        // requireArguments throws if there are none.
        getTopLevelNavController()?.navigate(R.id.parkMapFragment, bundleOf("slug" to requireArguments().getString("slug")))
    }

    // Cell tapped at as Integer position
    override fun imagesAdapterImageTapped(photo: String, position: Int) {
        // Sort all images and images clicked is first in array
        val allImages  = viewModel.park.value?.photos?.map { it.lgUrl!! } ?: listOf()
        // Position is treated as one-based among the photos. Every photo needs a non-null lgUrl,
        // and position must be from 1 to the photo count for the subList calls to be valid.
        val startIndex = position - 1
        // Rotates the list so the tapped photo comes first, e.g. five photos and position 3 give
        // startIndex 2, which yields photos 2, 3, 4, 0, 1.
        val sortedImages = allImages.subList(startIndex,allImages.size) + allImages.subList(0,startIndex)
        // Display image full screen
        displayImageFullScreen(ArrayList(sortedImages))
    }

    private fun displayImageFullScreen(sortedImages: ArrayList<String>) {
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), sortedImages)
    }

    // User tapped view on map button
    override fun imagesAdapterViewMapTapped() {
        // Same navigation as overViewStartNavigation, with the slug read from this fragment's
        // arguments.
        getTopLevelNavController()?.navigate(R.id.parkMapFragment, bundleOf("slug" to requireArguments().getString("slug")))
    }

    /**
     * The tab is highlighted at once, and onDestinationChanged sets the same tab again after the
     * nested navigation completes.
     */
    override fun overviewTabsAdapterTabSelected(tab: OverviewTabs) {
        val leadingData = bundleOf("slug" to viewModel.parkSlug)
        // Step 1: Select item in adapter
        overviewTabsAdapter.selectItem = tab
        overviewTabsAdapter.notifyDataSetChanged()
        // Step 2: Trigger navigation to selected tab
        val index = viewModel.tabsList.indexOf(tab)
        parkOverviewNavController?.navigate(viewModel.tabsDestinations[index],leadingData)
    }

    /**
     * Fires on initial graph setup, on tab navigation and on back navigation inside the nested
     * graph, so the highlighted tab always follows the destination actually shown.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Selected tab changed
        overviewTabsAdapter.selectItem = getCurrentSelectedTab()
        overviewTabsAdapter.notifyDataSetChanged()
    }

    private fun getCurrentSelectedTab() : OverviewTabs {
        // Only fragment destinations have a className; any other destination type, or no
        // controller, passes null to getSelectedTab.
        val destinationClassName = (parkOverviewNavController?.currentDestination as? FragmentNavigator.Destination)?.className
        return viewModel.getSelectedTab(destinationClassName)
    }

    // Map styles callbacks
    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Not implemented
    }

    /**
     * Lets the map styles dialog open the purchase page, with this fragment as its weakly held
     * delegate.
     */
    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun mapStylesDataOverlaysSelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
        // Not implemented
    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        // Not implemented
    }

    override fun mapStylesUpdatePOIs() {
        // Not implemented
    }

    override fun mapStylesMyTrailsOverlaySelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
        // Not implemented
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        // Not implemented
    }

    /**
     * viewLifecycleOwner throws when there is no view, so the callback returns early once the view
     * is gone.
     */
    override fun mapStylesNewAreaDownloaded() {
        // Check if view is destroyed and exit
        view ?: return
        // Track new browsable area download event
        viewLifecycleOwner.lifecycleScope.launch {
            HiikerActivityHelper.createHiikerActivity(viewModel.parkId.toString(),HiikerActivityAction.downloaded, HiikerActivityItem.park)
        }
    }


    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // The chosen style's nameForInfo is passed to the info screen under the mapStyle key.
        getTopLevelNavController()?.navigate(R.id.mapLayersInfoFragment, bundleOf("mapStyle" to mapStyle.type.nameForInfo))
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://company.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://company.example/terms-of-service")
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
        // Not implemented
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Opens the purchase page again, this time flagged to show that a promo code was redeemed.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    // Open provider
    override fun parkOverviewDetailDelegateProviderTapped(parkProvider: GetParkBySlugQuery.ParkProvider?) {
        // A null provider puts a null slug in the bundle instead of skipping the navigation.
        getTopLevelNavController()?.navigate(R.id.parkProviderFragment, bundleOf("slug" to parkProvider?.slug))
    }
}
