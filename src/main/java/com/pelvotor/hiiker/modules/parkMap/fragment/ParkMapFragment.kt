/*
 * Shows one park's boundary on a Mapbox map as a full-screen page, and routes map taps, back
 * presses and dialog callbacks to helper objects. onViewCreated sets up the buttons and observers,
 * then asks the view model to read the fragment arguments. When parkBounds emits a non-null
 * MultiPolygon, setMapView builds the map view and the coordinator, then the managers that share
 * the coordinator's layer registry. It draws the park outline once the first style has loaded.
 * Most map-style and options dialog callbacks forward to the coordinator, while
 * viewModel.buttonsVisible records whether the button overlay is shown and toggleFullScreen fades
 * it in or out.
 */
package com.pelvotor.hiiker.modules.parkMap.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.common.Cancelable
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.addDataOverlaysToMap
import com.pelvotor.hiiker.common.coordinators.addMyTrailsOverlayToMap
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.addWeatherOverlayToMap
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.databinding.FragmentParkMapBinding
import com.pelvotor.hiiker.extensions.attachedContext
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.setScaleBarAndCompass
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.extensions.toCoordinates
import com.pelvotor.hiiker.extensions.toFeatureCollection
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import com.pelvotor.hiiker.modules.goToLocation.manager.GoToLocationManager
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapOptions.fragment.MapOptionsParentEnum
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManager
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManagerDelegate
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.parkMap.coordinator.ParkMapCoordinator
import com.pelvotor.hiiker.modules.parkMap.viewModel.ParkMapViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.quickActions.manager.QuickActionManager
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements the click listener and three delegate interfaces so the map, the map-styles dialog,
 * the purchase dialog and MapOptionsManager can call back into it. mapView, the managers,
 * trailCardLayout and the margins are not declared in this class and are only assigned or read
 * here.
 */
class ParkMapFragment : BaseMapFragment(),
    OnMapClickListener,
    DialogFragmentMapStylesDelegate,
    DialogPurchasePackageDelegate,
    MapOptionsManagerDelegate {

    /**
     * Scoped to this fragment, so it outlives view recreation and keeps buttonsVisible and the
     * park state between views.
     */
    internal val viewModel: ParkMapViewModel by viewModels()
    /**
     * Assigned only in setMapView, so coordinator-based delegate callbacks must not run before the
     * park bounds have arrived.
     */
    private lateinit var coordinator: ParkMapCoordinator
    /**
     * Kept so that the style-loaded callback can cancel its own subscription after its first run.
     */
    private var styleCallbackCancelable: Cancelable? = null
    lateinit var binding: FragmentParkMapBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentParkMapBinding.inflate(inflater, container, false)
        // Gives the trail card to the base-class property; toggleViewsOnMap reads the same card
        // through the binding.
        trailCardLayout = binding.layoutTrailCard
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading indicator stays up until setMapView calls hideLoading, which happens only
        // once non-null bounds arrive.
        showLoading()
        setButtons()
        setObservers()
        setBackClickListener()
        // The callback is bound to viewLifecycleOwner, so it is also dropped when the view is
        // destroyed; onDestroyView removes it explicitly as well.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner,
            onBackPressedCallback = onBackPressedCallback
        )
        // Runs after setObservers so the parkBounds collector is already active when the arguments
        // yield the park state.
        viewModel.getStateFromArgs(
            arguments = this.arguments
        )
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation and action bar on every resume to give the map the whole
        // screen; nothing here shows them again.
        topLevelBottomNavigationView?.isVisible = false
        supportActionBar?.hide()
    }

    private fun setObservers() {

        // Both the throwable and the error streams end in a toast; context?. skips the toast once
        // the fragment is detached.
        viewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
        }

        // Collected in the view's lifecycle scope, so collection stops with the view. Null bounds
        // are ignored, and repeated non-null bounds do not rebuild the map because setMapView
        // returns early, but each one records the restore page again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.parkBounds.collectLatest { bounds ->
                bounds?.let {
                    setMapView(it)
                    // Saves the park page with its slug so the app can return to it; setBack
                    // removes this entry.
                    RestorePagePref.addPageToRestore(
                        RouterPages.PARK_MAP,
                        viewModel.parkSlug!!
                    )
                }
            }
        }
    }

    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)

        binding.buttonOptions.textViewName.text = getString(R.string.options)
        binding.buttonOptions.imageViewIcon.setImageResource(R.drawable.ic_options)
    }

    private fun setMapView(bounds: MultiPolygon) {
        // Builds the map at most once per view. It is skipped when the view is already gone, for
        // example if bounds arrive late.
        if (mapView != null || view == null) return

        mapView = initializeMapViewWithBounds(bounds.toCoordinates(), binding.root)
        // Index 0 places the map beneath the buttons and cards that the layout already holds.
        binding.root.addView(mapView, 0)

        // The scale bar sits lower when the weather overlay is active, leaving room for its
        // legend: 140sdp with the overlay and 100sdp without, the same pair used in
        // mapStylesWeatherOverlaySelected.
        scaleBarMarginTop = if (isWeatherOverlayActive)
            com.intuit.sdp.R.dimen._140sdp
        else com.intuit.sdp.R.dimen._100sdp

        mapView?.configureAttributesAndPlugins(
            activity = WeakReference(requireActivity()),
            scaleBarMarginTop = scaleBarMarginTop
        )

        // Must be created before the managers, because LiveLocatorManager and WaypointManager take
        // its registry and QuickActionManager takes the coordinator itself. WeakReference keeps
        // these helpers from holding the fragment or views reachable by themselves.
        coordinator = ParkMapCoordinator(
            mapView = WeakReference(mapView!!),
            fragment = WeakReference(this),
            viewModel = viewModel,
            userLocationButton = WeakReference(binding.userLocationButton)
        )

        liveLocatorManager = LiveLocatorManager(
            fragment = WeakReference(this),
            mapView = WeakReference(mapView!!),
            registry = coordinator.registry
        )

        waypointManager = WaypointManager(
            fragment = WeakReference(this),
            mapView = WeakReference(mapView!!),
            layerRegistry = coordinator.registry
        )

        // Depends on waypointManager, so it is built after it.
        goToLocationManager = GoToLocationManager(
            waypointManager = waypointManager,
            fragment = WeakReference(this),
            mapView = WeakReference(mapView!!),
        )

        quickActionManager = QuickActionManager(
            fragment = WeakReference(this),
            coordinator = WeakReference(coordinator),
            quickActionsButton = WeakReference(binding.quickActionButton)
        )

        // Receives the same park bounds as a feature collection, read back from the view model's
        // current value.
        mapOptionsManager = MapOptionsManager(
            fragment = WeakReference(this),
            optionsButton = WeakReference(binding.buttonOptions),
            delegate = WeakReference(this),
            mapOptionsParent = MapOptionsParentEnum.SimpleMap,
            featureCollection = viewModel.parkBounds.value!!.toFeatureCollection()
        )

        // One-shot: draw the park outline and fit the camera once the first style has loaded
        styleCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded {
            coordinator.addParkPolygon()
            mapView?.mapboxMap?.easeToBounds(bounds.toCoordinates())
            // Cancelling here means later style changes made through onMapStyleUpdated do not
            // redraw the outline or move the camera again.
            styleCallbackCancelable?.cancel()
        }

        // The flag lives on the coordinator and stops the coordinate bar from being wired up twice
        // for the same coordinator.
        if (!coordinator.locationUpdaterSet) {
            CoordsBarHelper().setUpCoordsBar(
                binding = WeakReference(binding.coordsBar),
                mapView = WeakReference(mapView!!),
                fragment = WeakReference(this)
            )
            coordinator.locationUpdaterSet = true
        }

        // Sends map taps to onMapClick below.
        mapView?.mapboxMap?.addOnMapClickListener(this)
        // Wired only now because the dialog reads mapView.is3DEnabled and its callbacks use the
        // coordinator.
        setMapStylesClick()
        hideLoading()
    }

    private fun setMapStylesClick() {
        binding.buttonMapStyles.root.clickWithDebounce {
            // Offline downloads for parks use the park slug as the id. 3D is reported as off when
            // there is no map view.
            showMapStyles(
                delegate = WeakReference(this),
                offlineDownloadsType = OfflineDownloadsType.Parks,
                trailId = viewModel.parkSlug,
                fromMapPage = true,
                is3DEnabled = mapView?.is3DEnabled() == true
            )
        }
    }

    /******************************** Back Press & Popping Fragment **********************************/

    private val onBackPressedCallback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        // The callback is always enabled, so system back always clears the restore entry and pops,
        // never the default behaviour.
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onDestroyView() {
        // Clearing mapView lets the guard in setMapView pass again, so the map is rebuilt when the
        // view is next created.
        onBackPressedCallback.remove()
        mapView = null
        super.onDestroyView()
    }

    private fun setBack() {
        // The restore entry is cleared before popping so the park map is not reopened later as the
        // page to restore.
        RestorePagePref.removePageToRestore()
        topLevelNavController?.popBackStack()
    }

    private fun setBackClickListener() {
        binding.textViewBack.clickWithDebounce { setBack() }
    }

    /******************************************** Map Click *****************************************/

    // Required by OnMapClickListener
    override fun onMapClick(point: Point): Boolean {

        // While measuring, the tap is returned unconsumed so the measurement tool's own handling
        // gets it.
        if (measurementToolManager?.isEnabled == true) {
            return false
        }

        // Converts the tap to screen pixels; with no map the tap is left unhandled.
        val screenCoordinate = mapView?.mapboxMap?.pixelForCoordinate(point) ?: return false

        // In full-screen mode any tap only brings the buttons back and is consumed, without
        // querying features.
        if (!viewModel.buttonsVisible) {
            toggleFullScreen()
            return true
        }

        // Builds a square of side tapAreaSize centred on the tap. For example, a tap at (100, 200)
        // with tapAreaSize 40 gives the box (80, 180) to (120, 220).
        val screenBox = ScreenBox(
            ScreenCoordinate(
                screenCoordinate.x - tapAreaSize / 2f,
                screenCoordinate.y - tapAreaSize / 2f
            ),
            ScreenCoordinate(
                screenCoordinate.x + tapAreaSize / 2f,
                screenCoordinate.y + tapAreaSize / 2f
            )
        )

        val queryGeometry = RenderedQueryGeometry(screenBox)

        // Query the rendered features in the tap area
        mapView?.mapboxMap?.queryRenderedFeatures(
            geometry = queryGeometry,
            options = RenderedQueryOptions(
                mapView?.mapboxMap?.getStyle()?.styleLayers
                    ?.filterNot { excludedIds.contains(it.id) }?.map { it.id } ?: emptyList(),
                null
            )
        ) { queriedFeatures ->
            // Handle the query results
            if (!queriedFeatures.value.isNullOrEmpty()) {
                queriedFeatures.value?.let {
                    // Only the first feature returned is passed on. If handleQueriedFeatures
                    // reports it unhandled, the tap falls back to toggling the views, as an empty
                    // result does.
                    val queriedFeature = it.first().queriedFeature
                    if (!handleQueriedFeatures(
                            queriedFeature = queriedFeature,
                            coordinator = coordinator
                        )
                    ) {
                        toggleViewsOnMap()
                    }
                }
            } else {
                toggleViewsOnMap()
            }
        }
        // The query answers asynchronously, so the tap is always reported as unconsumed here.
        return false
    }

    /**
     * The first tap closes an open trail card; a tap toggles full screen only when no card is
     * showing.
     */
    private fun toggleViewsOnMap() {
        if (binding.layoutTrailCard.root.isVisible) {
            binding.layoutTrailCard.root.isVisible = false
            return
        }
        toggleFullScreen()
    }

    private fun toggleFullScreen() {
        // viewLifecycleOwner throws when there is no view, so toggling stops here.
        if (view == null) {
            return
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // When showing the buttons, the scale bar moves back before the wait. buttonsVisible
            // becomes true only after the 220 ms delay, so a tap during the fade still sees the
            // hidden state.
            if (viewModel.buttonsVisible.not()) {
                binding.textViewShowButtons.isVisible = false
                val animation = AnimationUtils.loadAnimation(attachedContext, R.anim.fade_in)
                binding.buttonsLayout.startAnimation(animation)
                weatherOverlayLegendView?.startAnimation(animation)

                mapView?.setScaleBarAndCompass(
                    marginTop = scaleBarMarginTop,
                    compassMarginTop = compassMarginTop
                )
                delay(220)
                weatherOverlayLegendView?.isVisible = true
                binding.buttonsLayout.isVisible = true
                viewModel.buttonsVisible = true

                toggleCrossHairs(viewModel.buttonsVisible)

            } else {
                // Without a context no animation can load, so only the crosshairs are updated and
                // the button state stays as it was.
                if (context == null) {
                    toggleCrossHairs(viewModel.buttonsVisible)
                    return@launch
                }
                val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
                binding.buttonsLayout.startAnimation(animation)
                weatherOverlayLegendView?.startAnimation(animation)

                delay(220)
                // With the buttons hidden, the scale bar moves up to a 20sdp margin once the
                // fade-out has played.
                mapView?.setScaleBarAndCompass(
                    marginTop = com.intuit.sdp.R.dimen._20sdp,
                    compassMarginTop = compassMarginTop
                )

                binding.buttonsLayout.isVisible = false
                weatherOverlayLegendView?.isVisible = false
                binding.textViewShowButtons.isVisible = true
                viewModel.buttonsVisible = false

                toggleCrossHairs(viewModel.buttonsVisible)
            }
        }
    }

    /************************************* Map Style Delegate *******************************************/

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        coordinator.setMapStyle(mapStyle = mapStyle)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // Passes the style's nameForInfo under the "mapStyle" key to the info screen.
        topLevelNavController?.navigate(R.id.mapLayersInfoFragment,
            bundleOf("mapStyle" to mapStyle.type.nameForInfo))
    }

    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        coordinator.toggle3DTerrain(enabled3DTerrain = enable)
    }

    override fun mapStylesNewAreaDownloaded() {
        // Reloads the offline map sources, then records a download action for this park, with
        // parkId as a string, in the view's lifecycle scope.
        coordinator.addOfflineMaps()
        viewLifecycleOwner.lifecycleScope.launch {
            HiikerActivityHelper.createHiikerActivity(
                viewModel.parkId.toString(),
                HiikerActivityAction.downloaded,
                HiikerActivityItem.park,
            )
        }
    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        coordinator.addWeatherOverlayToMap(overlayUrl, shouldAdd)
        // Uses the same margin pair as setMapView: 140sdp when the weather overlay is added and
        // 100sdp when it is removed.
        val marginTop = if (shouldAdd) com.intuit.sdp.R.dimen._140sdp else com.intuit.sdp.R.dimen._100sdp
        toggleLegend(
            layout = binding.root,
            legendAdded = shouldAdd,
            mapView = mapView,
            scaleBarMargin = marginTop,
            compassMargin = compassMarginTop
        )
    }

    override fun mapStylesMyTrailsOverlaySelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
        coordinator.addMyTrailsOverlayToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesDataOverlaysSelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
        coordinator.addDataOverlaysToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesUpdatePOIs() {
        // Redraws or adds the points-of-interest layer after the POI choice changes.
        coordinator.updateOrAddPOILayer(hApplication)
    }

    /******************************* Purchase Package Delegate **********************************/

    override fun dialogPurchasePackagePurchaseSuccess() {
        //not required
    }

    override fun dialogPurchasePackageShowPrivacy() {
        // Opens the privacy policy page in a web view.
        showWebView(url = "https://outdoors.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView(url = "https://outdoors.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page with the promo-code flag set so it can reflect the redemption.
        showPurchasePage(
            delegate = WeakReference(this),
            promoCodeRedeemed = true
        )
    }

    /*********************************** Map Options Delegate **************************************/

    override fun changeGuideRoute() {
        //not required
    }

    override fun mapOptionsReverseRoute() {
        //not required
    }

    override fun mapOptionsEditRouteInPlanner() {
        //not required
    }

    override fun mapOptionsImportGPX() {
        val currentUser = FirebaseAuth.getInstance().currentUser
        // Anonymous users go to the welcome flow's GPX-import page instead of the file picker.
        if (currentUser?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                null,
                WelcomePages.ImportGPX
            )
            return
        }

        // Asks for any content type through the system picker; the result goes to gpxResult, which
        // is not declared in this class.
        val intent = Intent()
            .setType("*/*")
            .setAction(Intent.ACTION_GET_CONTENT)

        // resolveActivity finds whether any app can handle the picker intent; if none can, or
        // there is no activity, a toast is shown instead of launching.
        val componentName = activity?.packageManager?.let { intent.resolveActivity(it) }
        componentName?.let {
            gpxResult.launch(intent)
        } ?: run {
            context?.handleAllErrorsToast(
                getString(
                    R.string.no_activity_found_to_handle_this_file_system
                )
            )
        }
    }
}
