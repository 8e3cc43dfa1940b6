/*
 * Shows a map of public user trails and sends a tapped trail to the matching detail screen.
 * onViewCreated shows loading, hands the navigation arguments to the view model, and registers
 * back handling, buttons and observers. The map is built lazily, on the first feature collection,
 * throwable or error the view model emits. setupMapView then wires the coordinator, the managers,
 * the click handlers and the coordinate readout. Map taps go to the coordinator, and the view
 * model's trailTypeSlug result then drives navigation.
 */
package com.pelvotor.hiiker.modules.publicUserTrailsMap.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.databinding.FragmentPublicUserTrailsMapBinding
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.centerLocationUpdated
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.publicUserTrailsMap.coordinator.PublicUserTrailsMapCoordinator
import com.pelvotor.hiiker.modules.publicUserTrailsMap.viewmodel.PublicUserTrailsMapViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import java.lang.ref.WeakReference

/**
 * Acts as the delegate for the map styles dialog and the purchase dialog, and as the map's click
 * listener.
 */
class PublicUserTrailsMapFragment : BaseFragment(), DialogFragmentMapStylesDelegate, DialogPurchasePackageDelegate, OnMapClickListener {

    lateinit var binding: FragmentPublicUserTrailsMapBinding
    /**
     * Stays null until setupMapView builds the map, and is cleared in onDestroyView so that a
     * recreated view builds a fresh map.
     */
    private var mapView: MapView? = null
    private val viewModel: PublicUserTrailsMapViewModel by viewModels()

    //Coordinators
    private lateinit var userTrailsMapCoordinator: PublicUserTrailsMapCoordinator

    //Map layer managers
    private lateinit var liveLocatorManager: LiveLocatorManager
    private lateinit var waypointManager: WaypointManager

    // Android Lifecycle Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPublicUserTrailsMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading indicator is hidden only on the throwable and error paths in setObservers.
        showLoading()
        // Results of reading the arguments reach the fragment through the LiveData observed in
        // setObservers.
        viewModel.getStateFromArgs(arguments)
        // Bound to viewLifecycleOwner, so the callback goes away with the view; onDestroyView also
        // removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        setBack()
        setButtons()
        setObservers()
    }

    private fun setBack() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
    }

    private fun setObservers() {
        // Each of these three observers calls setupMapView, so whichever emits first creates the
        // map. A failed load still shows a map, along with an error toast.
        viewModel.featureCollection.observe(viewLifecycleOwner) { featureCollection ->
            setupMapView()
        }
        viewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
            setupMapView()
            hideLoading()
        }
        viewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
            setupMapView()
            hideLoading()
        }

        // Recordings and planned trails open the same shared viewer, keyed by slug and type.
        // Curated trails open their overview, keyed by id. Any other trailType navigates nowhere
        // but still reaches clearTrail.
        viewModel.trailTypeSlug.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.trailType) {
                    "recordings" -> {
                        val bundle = bundleOf("slug" to it.slug, "type" to "recordings")
                        topLevelNavController?.navigate(R.id.sharedTrailViewerFragment, bundle)
                    }
                    "curated" -> {
                        val curatedTrailOverviewBundle = bundleOf("id" to it.id)
                        topLevelNavController?.navigate(R.id.curatedTrailOverviewFragment, curatedTrailOverviewBundle)
                    }
                    "planned-trails" -> {
                        val bundle = bundleOf("slug" to it.slug, "type" to "planned-trails")
                        topLevelNavController?.navigate(R.id.sharedTrailViewerFragment, bundle)
                    }
                }
                viewModel.clearTrail()
            }
        }
    }

    private fun setupMapView() {
        // Guards against building a second map when several observers fire for the same view.
        if (mapView != null) {
            return
        }
        mapView = initializeMapViewWithRestoreCenter(binding.root)
        // Index 0 places the map beneath the buttons and bars already in the root layout.
        binding.root.addView(mapView, 0)

        // initialize coordinator object
        userTrailsMapCoordinator = PublicUserTrailsMapCoordinator(
            WeakReference(mapView!!),
            WeakReference(this),
            viewModel,
            WeakReference(binding.userLocationButton)
        )
        mapView?.mapboxMap?.let { map ->
            // initialize click listener for quick preview on layer features
            map.addOnMapClickListener(this)
        }


        liveLocatorManager = LiveLocatorManager(
            WeakReference(this),
            WeakReference(mapView!!),
            WeakReference(binding.liveLocatorButton)
        )

        waypointManager = WaypointManager(WeakReference(this), WeakReference(mapView!!))

        // initialize general clicks
        clickListeners()
        // The flag lives in the view model, which outlives the view, so the centre-location
        // updater is registered at most once per view. The flag is reset in onDestroyView so a
        // recreated view registers it again.
        if (!viewModel.locationUpdaterSet) {
            mapView?.mapboxMap?.centerLocationUpdated(
                hApplication, viewLifecycleOwner.lifecycleScope
            ) {
                // Each centre-location update rewrites the mini coordinate bar with the text it
                // supplies.
                binding.miniCoordsBarTextView.text = it
            }
            viewModel.locationUpdaterSet = true
        }
        mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), com.intuit.sdp.R.dimen._90sdp)

    }

    private fun clickListeners() {

        // set map styles
        binding.buttonMapStyles.root.clickWithDebounce {
            showMapStyles(
                WeakReference(this),
                OfflineDownloadsType.customRegion,
                enabled3DLayers = mapView?.is3DEnabled() ?: false
            )
        }
        binding.buttonAddWaypoint.clickWithDebounce {
            waypointManager.showWaypointDialog()
        }

    }


    /**
     * Only fills in the label and icon. The click handling is attached later, in clickListeners,
     * once the map exists.
     */
    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
    }

    // click listeners on custom layers
    override fun onMapClick(point: Point): Boolean {
        userTrailsMapCoordinator.getTrailAtPoint(point)
        // Returning true reports the click as consumed.
        return true
    }

    // MAP STYLES DELEGATES
    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Style changes from the dialog are applied by the coordinator, not directly on the map.
        userTrailsMapCoordinator.setMapStyle(mapStyle.styleUrl)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // The info screen receives the style's nameForInfo under the key "mapStyle".
        val mapLayerInfoBundle = bundleOf("mapStyle" to mapStyle.type.nameForInfo)
        topLevelNavController?.navigate(R.id.mapLayersInfoFragment, mapLayerInfoBundle)
    }

    override fun openPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    /**
     * Forwards the dialog's 3D toggle to the coordinator.
     */
    override fun enable3DMaps(enable: Boolean) = userTrailsMapCoordinator.toggle3DTerrain(enable = enable)

    /**
     * After a new offline area finishes downloading, the coordinator adds the offline maps to the
     * map.
     */
    override fun newAreaDownloaded() = userTrailsMapCoordinator.addOfflineMaps()

    /**
     * Enabled from creation, so every system back press pops the top-level nav controller, the
     * same action as the on-screen back text.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            topLevelNavController?.popBackStack()
        }
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        // Resetting the flag lets the centre-location updater register again on the next view.
        viewModel.locationUpdaterSet = false
        super.onDestroyView()
        // Cleared after super so the next setupMapView call does not return early.
        mapView = null
    }

    // PURCHASE DELEGATES
    override fun dialogPurchasePackageShowPrivacy() = showWebView("https://trails.example/privacy")

    override fun dialogPurchasePackageShowTerms() = showWebView("https://trails.example/terms-of-service")

    override fun dialogPurchasePackagePurchaseSuccess() {
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page with promoCodeRedeemed set to true.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bottom navigation stays hidden even after returning from a
        // screen that showed it.
        topLevelBottomNavigationView?.visibility = View.GONE
    }

}
