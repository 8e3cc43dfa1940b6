/*
 * Shows the main map screen. On the first view creation it builds a map view, a coordinator and
 * several managers that share that map, and puts the map beneath the other views. Taps on the map
 * reach onMapClick. If the controls are hidden, a tap brings them back. Otherwise it queries
 * rendered features around the tap and passes the first hit to handleQueriedFeatures, or it closes
 * the trail card or toggles full-screen mode. Callbacks from the map styles, purchase and map
 * options dialogs are passed on to the coordinator or to navigation helpers, and buttonsVisible
 * links onMapClick to toggleFullScreen.
 */
package com.pelvotor.hiiker.modules.mainMap.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.addMyTrailsOverlayToMap
import com.pelvotor.hiiker.common.coordinators.addDataOverlaysToMap
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.addWeatherOverlayToMap
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.databinding.FragmentMapBinding
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.setScaleBarAndCompass
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import com.pelvotor.hiiker.modules.goToLocation.manager.GoToLocationManager
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mainMap.coordinators.MainMapCoordinator
import com.pelvotor.hiiker.modules.mapOptions.fragment.MapOptionsParentEnum
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManager
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManagerDelegate
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.quickActions.manager.QuickActionManager
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapFragment : BaseMapFragment(), DialogFragmentMapStylesDelegate, DialogPurchasePackageDelegate,
    OnMapClickListener, MapOptionsManagerDelegate {

    /**
     * Inflated in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentMapBinding
    /**
     * Assigned only inside setupMapView, so any delegate callback that runs before the map is
     * built would throw an uninitialized-property error.
     */
    lateinit var coordinator: MainMapCoordinator
    /**
     * True while the controls are on screen. toggleFullScreen flips it only after its 200 ms fade,
     * so a second tap inside that window still sees the old value.
     */
    private var buttonsVisible = true

    /**
     * The callback is enabled from the start, so while this fragment's view is alive it takes back
     * presses away from the default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Leaves the map: it pops the top-level navigation stack and clears the restore page that
        // onViewCreated set, so the map is not reopened as the launch page. It then tells the
        // measurement tool that it was turned off.
        override fun handleOnBackPressed() {
            //Return to earlier launch page
            topLevelNavController?.popBackStack()
            RestorePagePref.removePageToRestore()
            measurementToolManager?.measurementToolWasDisabled()
        }
    }

    /**
     * Hands buttonsLayout and trailCardLayout to the inherited fields before returning the root,
     * so the base class works on this fragment's views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapBinding.inflate(inflater, container, false)
        buttonsLayout = binding.buttonsLayout
        trailCardLayout = binding.layoutTrailCard
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupMapView does nothing while mapView is still set. Because onDestroyView clears
        // mapView, each new view builds a fresh map.
        setupMapView()
        setButtons()

        // Records the map as the page to restore. The back-press handler removes it again.
        RestorePagePref.addPageToRestore(RouterPages.MAP)
        // Registered with the view as the lifecycle owner, so each recreated view registers the
        // callback again and the dispatcher drops it when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setupMapView() {
        if (mapView == null) {
            legendMarginTop = com.intuit.sdp.R.dimen._62sdp
            mapView = initializeMapViewWithRestoreCenter(binding.root)
            // -1 is View.NO_ID. The map gets a generated id so it has one once it is in the
            // layout.
            if (mapView?.id == -1) {
                mapView?.id = View.generateViewId()
            }
            // Index 0 makes the map the first child, so it draws under the buttons, the
            // coordinates bar and the cards.
            binding.root.addView(mapView as View, 0)

            // Set up initial scale metrics
            if (isWeatherOverlayActive) {
                scaleBarMarginTop = com.intuit.sdp.R.dimen._100sdp
                compassMarginTop = com.intuit.sdp.R.dimen._100sdp
            } else {
                scaleBarMarginTop = com.intuit.sdp.R.dimen._60sdp
                compassMarginTop = com.intuit.sdp.R.dimen._60sdp
            }

            mapView?.configureAttributesAndPlugins(
                WeakReference(requireActivity()),
                scaleBarMarginTop,
                compassMarginTop
            )

            // Must be created before the managers, because the live locator and waypoint managers
            // take its registry.
            coordinator = MainMapCoordinator(
                WeakReference(mapView!!),
                WeakReference(this),
                WeakReference(binding.userLocationButton)
            )

            liveLocatorManager =
                LiveLocatorManager(
                    WeakReference(this),
                    WeakReference(mapView!!),
                    coordinator.registry
                )

            waypointManager =
                WaypointManager(WeakReference(this), WeakReference(mapView!!), coordinator.registry)

            // Takes waypointManager, so the waypoint manager has to be built first.
            goToLocationManager = GoToLocationManager(WeakReference(mapView!!), WeakReference(this), waypointManager)

            quickActionManager = QuickActionManager(WeakReference(this), WeakReference(coordinator),
                WeakReference(binding.quickActionButton)
            )

            mapOptionsManager = MapOptionsManager(
                WeakReference(this),
                WeakReference(binding.buttonOptions),
                WeakReference(this),
                MapOptionsParentEnum.SimpleMap
            )
            // Registers this fragment, so each tap on the map is delivered to onMapClick.
            mapView?.mapboxMap?.let { mapboxMap ->
                mapboxMap.addOnMapClickListener(this)
            }
            CoordsBarHelper().setUpCoordsBar(
                WeakReference(binding.coordsBar),
                WeakReference(mapView!!),
                WeakReference(this)
            )

            // Runs only when a new map is built, together with the rest of the setup.
            clickListeners()
        }
    }

    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
        binding.buttonOptions.textViewName.text = getString(R.string.options)
        binding.buttonOptions.imageViewIcon.setImageResource(R.drawable.ic_options)
    }

    private fun clickListeners() {
        // A missing map counts as 2D when the styles dialog opens.
        binding.buttonMapStyles.root.clickWithDebounce {
            showMapStyles(
                WeakReference(this),
                OfflineDownloadsType.customRegion,
                is3DEnabled = mapView?.is3DEnabled() ?: false
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Shows the bottom navigation on every resume, whatever full-screen state the fragment is
        // in.
        topLevelBottomNavigationView?.visibility = View.VISIBLE
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://app.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://app.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    /**
     * Returns true only when a tap restores hidden controls, which consumes the click. In every
     * other case it returns false, so other click listeners still get the tap.
     */
    override fun onMapClick(point: Point): Boolean {

        // While measuring, taps are left to the measurement tool.
        if (measurementToolManager?.isEnabled == true) return false

        // Turns the geographic point back into screen pixels. Without a map, the tap is ignored.
        val tapCoordinates: ScreenCoordinate = mapView?.mapboxMap?.pixelForCoordinate(point) ?: return false

        // With the controls hidden, any tap just shows them again and no features are queried.
        if (!buttonsVisible) {
            toggleFullScreen()
            return true
        }

        // A square of side tapAreaSize centred on the tap. For example, a tap at (300, 500) with
        // tapAreaSize 40 gives a box from (280, 480) to (320, 520).
        val screenBox = ScreenBox(
            ScreenCoordinate(
                tapCoordinates.x - (tapAreaSize / 2f),
                tapCoordinates.y - (tapAreaSize / 2f)
            ),
            ScreenCoordinate(
                tapCoordinates.x + (tapAreaSize / 2f),
                tapCoordinates.y + (tapAreaSize / 2f)
            )
        )

        val rQGeometry = RenderedQueryGeometry(screenBox)

        // The query is asynchronous. onMapClick has already returned false by the time the
        // callback runs.
        mapView?.mapboxMap?.queryRenderedFeatures(
            rQGeometry,
            RenderedQueryOptions(
                mapView?.mapboxMap?.style?.styleLayers?.filter {
                    // Layers listed in excludedIds are left out of the query.
                    !excludedIds.contains(it.id)
                }?.map { it.id } ?: emptyList(),
                null
            )
        ) { result ->
            if (result.value.isNullOrEmpty()) {
                // An empty hit means the tap was on blank map, so the trail card or the
                // full-screen state is toggled.
                toggleViewsOnMap()
                return@queryRenderedFeatures
            }

            // Only the first feature returned is handled.
            val queriedFeature = result.value?.first()?.queriedFeature ?: return@queryRenderedFeatures

            // Returns false when no handler took the feature, and then the tap is treated like a
            // blank-map tap.
            val processed = handleQueriedFeatures(queriedFeature, coordinator)

            if (!processed) {
                toggleViewsOnMap()
            }
        }


        return false
    }

    /**
     * Closes the trail card first if it is open. For example, with the card showing, one tap
     * closes it and a second tap enters full-screen mode.
     */
    private fun toggleViewsOnMap() {
        if (binding.layoutTrailCard.root.visibility == View.VISIBLE) {
            binding.layoutTrailCard.root.visibility = View.GONE
        } else {
            toggleFullScreen()
        }
    }

    private fun toggleFullScreen() {
        // viewLifecycleOwner throws when there is no view, so a tap that arrives after the view is
        // gone is dropped.
        if (view == null) return
        // Tied to the view's lifecycle, so the 200 ms delay is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The show path hides the "show buttons" hint at once, starts the fade-in and restores
            // the normal scale bar and compass margins. After the delay it falls through to the
            // block below the if, which makes the views visible.
            if (!buttonsVisible) {
                binding.textViewShowButtons.visibility = View.GONE
                val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
                binding.buttonsLayout.startAnimation(anim)
                binding.coordsBar.root.startAnimation(anim)
                weatherOverlayLegendView?.startAnimation(anim)
                topLevelBottomNavigationView?.startAnimation(anim)
                mapView?.setScaleBarAndCompass(scaleBarMarginTop, compassMarginTop)
                delay(200)
            } else {
                // The hide path lets the fade-out run for 200 ms before the views are set to GONE.
                // Otherwise they would vanish before the animation is seen.
                val anim = AnimationUtils.loadAnimation(context, R.anim.fade_out)
                binding.buttonsLayout.startAnimation(anim)
                binding.coordsBar.root.startAnimation(anim)
                topLevelBottomNavigationView?.startAnimation(anim)
                weatherOverlayLegendView?.startAnimation(anim)
                delay(200)
                binding.coordsBar.root.visibility = View.GONE
                binding.buttonsLayout.visibility = View.GONE
                binding.textViewShowButtons.visibility = View.VISIBLE
                weatherOverlayLegendView?.visibility = View.GONE
                topLevelBottomNavigationView?.visibility = View.GONE
                // With the controls gone, the scale bar and compass move up to a 20sdp margin.
                mapView?.setScaleBarAndCompass(com.intuit.sdp.R.dimen._20sdp, com.intuit.sdp.R.dimen._20sdp)
                buttonsVisible = false
                toggleCrossHairs(buttonsVisible)
                // Skips the show block that follows.
                return@launch
            }
            // Reached only from the show path, after its delay.
            binding.coordsBar.root.visibility = View.VISIBLE
            topLevelBottomNavigationView?.visibility = View.VISIBLE
            binding.buttonsLayout.visibility = View.VISIBLE
            weatherOverlayLegendView?.visibility = View.VISIBLE
            buttonsVisible = true
            toggleCrossHairs(buttonsVisible)
        }
    }

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        coordinator.setMapStyle(mapStyle)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // Opens the layer info page and passes the style's nameForInfo under the "mapStyle" key.
        topLevelNavController?.navigate(R.id.mapLayersInfoFragment, bundleOf("mapStyle" to mapStyle.type.nameForInfo))
    }

    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        coordinator.toggle3DTerrain(enable)
    }

    override fun mapStylesNewAreaDownloaded() {
        coordinator.addOfflineMaps()
    }

    /**
     * Adds or removes the weather overlay, then resizes the legend and the scale bar and compass
     * margins. Both heights are 100sdp when the overlay is added and 60sdp when it is removed.
     */
    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        coordinator.addWeatherOverlayToMap(overlayUrl, shouldAdd = shouldAdd)
        val statusBarHeight = if (shouldAdd) com.intuit.sdp.R.dimen._100sdp else com.intuit.sdp.R.dimen._60sdp
        val scaleCompassHeight = if (shouldAdd) com.intuit.sdp.R.dimen._100sdp else com.intuit.sdp.R.dimen._60sdp

        toggleLegend(binding.root, shouldAdd, mapView, statusBarHeight, scaleCompassHeight)
    }

    override fun mapStylesMyTrailsOverlaySelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        coordinator.addMyTrailsOverlayToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesDataOverlaysSelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        coordinator.addDataOverlaysToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesUpdatePOIs() {
        coordinator.updateOrAddPOILayer(hApplication)
    }

    /**
     * The callback is one field reused across views. It is removed here, and onViewCreated adds it
     * again for the next view. Clearing mapView lets setupMapView build a new map the next time.
     */
    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        mapView = null
    }

    override fun changeGuideRoute() {

    }

    override fun mapOptionsImportGPX() {
        // Anonymous users are sent to the welcome flow on its ImportGPX page instead of the file
        // picker.
        val user = FirebaseAuth.getInstance().currentUser
        if (user?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                null,
                WelcomePages.ImportGPX
            )
            return
        }
        val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
        val packageManager = activity?.packageManager
        if (packageManager != null && intent.resolveActivity(packageManager) != null) {
            gpxResult.launch(intent)
        } else {
            context?.handleAllErrorsToast(getString(R.string.no_activity_found_to_handle_this_file_system))
        }
    }

    override fun mapOptionsEditRouteInPlanner() {

    }

    override fun mapOptionsReverseRoute() {

    }

    override fun dialogPurchasePackagePurchaseSuccess() {

    }
}
