/*
 * Shows a curated trail, or one stage of it, on a Mapbox map with an elevation line chart below,
 * driven by LiveData from CuratedTrailMapViewModel. onViewCreated attaches observers and loads the
 * fragment arguments into the view model. A trail URL starts the fetch. The first non-null feature
 * collection with points builds the map, the coordinator and the managers that share its registry.
 * Chart selections, map taps and the map-styles, purchase and map-options delegate callbacks then
 * go to CuratedTrailMapCoordinator, which owns the drawn layers. Editing the route copies the
 * trail through the view model, and once trailCopied turns true the planner opens with the copy
 * saved as a GeoJSON file.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bugsnag.android.Bugsnag
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.FirebaseAuth
import com.intuit.sdp.R as SdpR
import com.mapbox.common.Cancelable
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.addDataOverlaysToMap
import com.pelvotor.hiiker.common.coordinators.addMyTrailsOverlayToMap
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.addWeatherOverlayToMap
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentCurratedTrailMapBinding
import com.pelvotor.hiiker.extensions.*
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import com.pelvotor.hiiker.modules.curatedTrailMap.coordinators.CuratedTrailMapCoordinator
import com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels.CuratedTrailMapViewModel
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.goToLocation.manager.GoToLocationManager
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.helper.GoneOffRouteNotificationHandler
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.manager.GoneOffRouteManager
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapOptions.fragment.MapOptionsParentEnum
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManager
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManagerDelegate
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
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

/**
 * Most of the listener and delegate callbacks below call into coordinator, so they assume
 * initializeMapView has already run for the current view.
 */
class CuratedTrailMapFragment : BaseMapFragment(), OnChartValueSelectedListener,
    DialogFragmentMapStylesDelegate, OnMapClickListener,
    DialogPurchasePackageDelegate, OnChartGestureListener, MapOptionsManagerDelegate {
    lateinit var binding: FragmentCurratedTrailMapBinding
    /**
     * Throttle flag for onValueSelected. It is set when an elevation marker is placed and cleared
     * 75 ms later on the main looper, so a fast drag along the chart places far fewer markers than
     * it fires selections.
     */
    private var elevationMarkerCalled = false
    /**
     * Assigned only inside initializeMapView. Any use before the first usable feature collection
     * arrives (a POI result, a chart callback or a delegate call) throws, because the property is
     * lateinit.
     */
    lateinit var coordinator: CuratedTrailMapCoordinator
    private val viewModel: CuratedTrailMapViewModel by viewModels()
    /**
     * Handle for the style-loaded subscription made in initializeMapView. The callback cancels it
     * as its last step, so the trail lines, button wiring and style setup run for one style load.
     */
    private var cancellableStyleLoadedCallback: Cancelable? = null
    /**
     * Registered in onViewCreated with the view as owner and removed in onDestroyView. Back does
     * the same three steps as the on-screen back button in setBack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Handle back press
            getTopLevelNavController()?.popBackStack()
            RestorePagePref.removePageToRestore()
            measurementToolManager?.measurementToolWasDisabled()
        }
    }

    /**
     * Registered when the fragment is constructed, as the Activity Result API needs. The
     * coordinator receives it in initializeMapView. If the user grants the phone permission, the
     * call goes to coordinator.phone.
     */
    private val phonePermissionsCallback = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            makeCall(coordinator.phone)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a container. initializeMapView later inserts the map view into this
        // root at index 0, so it sits beneath the buttons, chart and overlays.
        binding = FragmentCurratedTrailMapBinding.inflate(layoutInflater)
        // Set again in onViewCreated from the activity's application. Both assignments leave null
        // when no activity is attached.
        viewModel.measurementPref = activity?.application?.let {
            MeasurementPref.preference(
                it
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view goes away.
        // onDestroyView also removes it directly.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        trailCardLayout = binding.layoutTrailCard
        // Observers are attached before the arguments are read. The trailUrl observer is what
        // starts the trail request and shows the loader.
        setObservers()
        // When getStateFromArgs returns false, the fragment pops itself off the top-level back
        // stack. The rest of the setup below still runs in this call.
        if (!viewModel.getStateFromArgs(arguments, WeakReference(this))) {
            getTopLevelNavController()?.popBackStack()
        }
        setButtons()
        setBack()
        viewModel.measurementPref = activity?.let {
            MeasurementPref.preference(
                it.application
            )
        }
        // Adds 2 to the review-prompt score every time the view is created, including on return
        // from the back stack.
        ReviewAppPref().incrementScore(2, activity)
    }

    private fun setBack() {
        // Runs the same steps as onBackPressedCallback, so the on-screen back and the system back
        // leave the restore page and measurement tool in the same state.
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
            RestorePagePref.removePageToRestore()
            measurementToolManager?.measurementToolWasDisabled()
        }
    }

    private fun setObservers() {
        // Each trail emission records the page to restore again. With a stage name, the stats come
        // from the stage and the page is TRAIL_STAGE_MAP for that name. Otherwise the trail's own
        // figures fill the card and the page is TRAIL_MAP. Both branches assert that countrySlug,
        // regionSlug and slug are non-null.
        viewModel.trail.observe(viewLifecycleOwner) {
            // Tags error reports from now on with the current trail id.
            Bugsnag.addMetadata("trail", "trailId", "${it.id}")
            viewModel.stageName.value?.let { name ->
                refreshUIForStages()

                RestorePagePref.addPageToRestore(
                    RouterPages.TRAIL_STAGE_MAP, null, stageName = name,
                    url = generateTrailLink(it.countrySlug!!, it.regionSlug!!, it.slug!!)
                )
            } ?: run {
                updateUIForTrail(it)
                RestorePagePref.addPageToRestore(
                    RouterPages.TRAIL_MAP,
                    url = generateTrailLink(it.countrySlug!!, it.regionSlug!!, it.slug!!)
                )
            }
        }
        viewModel.featureCollection.observe(viewLifecycleOwner) {
            it?.let {
                // Feeds the measurement tool with the trail's line, read from the LiveData value
                // that is being observed.
                lineString = viewModel.featureCollection.value?.let { value -> value.lineStringForMeasurementTool() }
                // The map is built only when the collection yields at least one point. Chart data
                // is set in either case.
                if (allPointsOnLine(it).isNotEmpty()) {
                    initializeMapView(allPointsOnLine(it))
                }
                setChartData(it)
            } ?: run {
                makeToast(getString(R.string.error_loading_trail))
                hideLoading()
            }
        }
        viewModel.trailUrl.observe(viewLifecycleOwner) {
            // Every new trail URL starts a fetch and shows the loader. In this class the loader is
            // hidden on error, on throwable, on a null collection and in openPlanner.
            viewModel.callTrail(it, WeakReference(this))
            showLoading()
        }
        viewModel.trailCopied.observe(viewLifecycleOwner) {
            // trailCopied becomes true after copyCuratedTrailToPlannedTrails finishes. openPlanner
            // sets it back to false, so a value re-delivered to a new observer does not open the
            // planner twice.
            if (it && viewModel.copiedTrail != null) {
                openPlanner()
            }
        }
        viewModel.poi.observe(viewLifecycleOwner) {
            it?.let {
                // The POI is fetched by callPOIById from initializeMapView, after coordinator
                // exists, and is shown through the coordinator.
                coordinator.showSelectedPOI()
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            makeToast(it.message)
            hideLoading()
        }
        // Unlike error, a throwable with no message shows no toast, but the loader is still
        // hidden.
        viewModel.throwable.observe(viewLifecycleOwner) { t->
            t.message?.let {
                makeToast(it)
            }
            hideLoading()
        }
    }

    private fun customizeRoute() {
        // An anonymous user is sent to the welcome flow on its Plan page instead of copying the
        // trail. An offline user gets an alert and nothing is copied.
        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(
                    this
                ),
                null,
                pageToShow = WelcomePages.Plan
            )
            return
        }
        if (!PermissionHelper.checkNetworkAvailable()) {
            DialogAlert(
                requireContext(),
                getString(R.string.connect_to_network),
                getString(R.string.cannot_edit_offline)
            ).show()
            return
        }
        showLoading()
        // Asserts that a trail is loaded. The loader stays up until the copy result arrives
        // through trailCopied and openPlanner hides it.
        viewModel.copyCuratedTrailToPlannedTrails(viewModel.trail.value?.id!!)
    }

    private fun openPlanner() {
        hideLoading()
        // The copied collection is written to a file, and only its path goes into the bundle,
        // together with the copy's clientId and its id as a string for the planner to read.
        val fileGeoJson = CreateFeatureCollectionFileHelper.createFeatureCollectionFile(viewModel.copiedTrailFeatureCollection!!)
        val bundle = bundleOf(
            "edit" to true,
            "fromCuratedTrailEdit" to true,
            "geoJson-file-path-edit" to fileGeoJson.path,
            "clientId" to viewModel.copiedTrail?.clientId,
            "id" to viewModel.copiedTrail?.id.toString()
        )
        getTopLevelNavController()?.navigate(R.id.plannerFragment, bundle)
        // Reset after navigation so the trailCopied observer does not open the planner again for
        // the same copy.
        viewModel.trailCopied.value = false
    }

    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
        binding.buttonOptions.textViewName.text = getString(R.string.options)
        binding.buttonOptions.imageViewIcon.setImageResource(R.drawable.ic_options)
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        // The marker is removed when any chart gesture ends, so it only shows while the finger is
        // on the chart.
        coordinator.removeElevationMarker()
    }

    private fun setLineChart() {
        // Passes this fragment for both chart listener roles it implements. onDestroyView clears
        // both listeners.
        binding.lineChart.hiiker(this, requireContext(), this)
    }

    private fun initializeMapView(bounds: List<Point>) {
        // Builds the map once per view. Later collection emissions only refresh lineString and the
        // chart. onDestroyView clears mapView, so a recreated view builds a new map.
        if (mapView == null) {
            legendMarginTop = SdpR.dimen._100sdp
            mapView = initializeMapViewWithBounds(bounds, binding.constraintLayout)
            binding.root.addView(mapView, 0)
            // The scale bar sits lower, at 140sdp instead of 100sdp, while the weather legend is
            // showing. mapStylesWeatherOverlaySelected uses the same pair of values.
            scaleBarMarginTop = if (isWeatherOverlayActive) SdpR.dimen._140sdp else SdpR.dimen._100sdp

            mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), scaleBarMarginTop)
            // The coordinator and managers get weak references to the map, fragment and views.
            // LiveLocatorManager and WaypointManager share coordinator.registry, and
            // GoToLocationManager takes waypointManager, so this order of construction matters.
            coordinator = CuratedTrailMapCoordinator(
                WeakReference(mapView!!),
                WeakReference(this),
                viewModel,
                WeakReference(binding.userLocationButton)
            )
            liveLocatorManager = LiveLocatorManager(
                WeakReference(this),
                WeakReference(mapView!!),
                coordinator.registry
            )
            waypointManager = WaypointManager(
                WeakReference(this), WeakReference(mapView!!), coordinator.registry
            )
            goToLocationManager =
                GoToLocationManager(WeakReference(mapView!!), WeakReference(this), waypointManager)
            quickActionManager = QuickActionManager(
                WeakReference(this), WeakReference(coordinator), WeakReference(binding.quickActionButton)
            )
            // The non-null assertion holds here because this path runs only from the
            // featureCollection observer with a non-null value.
            mapOptionsManager = MapOptionsManager(
                WeakReference(this),
                WeakReference(binding.buttonOptions),
                WeakReference(this),
                MapOptionsParentEnum.Trails,
                viewModel.featureCollection.value!!
            )
            setLineChart()
            coordinator.phonePermissionsCallback = phonePermissionsCallback
            mapView?.mapboxMap?.let {
                it.addOnMapClickListener(this)
            }
            // When opened for a POI, both the poiId and poiType arguments are asserted present.
            // The result is shown by the poi observer.
            if (viewModel.hasPoi) {
                viewModel.callPOIById(arguments?.getString("poiId")!!, arguments?.getString("poiType")!!)
            }
            // locationUpdaterSet limits coordinate-bar setup to once per coordinator.
            if (!coordinator.locationUpdaterSet) {
                CoordsBarHelper().setUpCoordsBar(
                    WeakReference(binding.coordsBar),
                    WeakReference(mapView!!),
                    WeakReference(this)
                )
                coordinator.locationUpdaterSet = true
            }
            // On the first style load: draw either the full trail or the stage trail, wire the
            // map-styles button (it does nothing before this point), start the gone-off-route
            // manager, fit the camera and apply any style given in the arguments.
            cancellableStyleLoadedCallback = mapView?.mapboxMap?.subscribeStyleLoaded {
                if (viewModel.stageName.value == null) {
                    coordinator.addTrailLines()
                } else {
                    coordinator.updateStagesTrail()
                }
                binding.buttonMapStyles.root.clickWithDebounce {

                    showMapStyles(WeakReference(this), OfflineDownloadsType.curatedTrail, viewModel.trailId.value, null, null, true, is3DEnabled = mapView?.is3DEnabled() == true)
                }
                // Customer info arrives asynchronously, and isProPlus decides isUserPro. Until it
                // arrives goneOffRouteManager stays null, so dialogPurchasePackagePurchaseSuccess
                // has no effect in that window.
                Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                    mapView?.activateLocationComponent()
                    goneOffRouteManager = GoneOffRouteManager(
                        viewModel.featureCollection.value?.toMultiLineString()!!,
                        WeakReference(this),
                        WeakReference(requireActivity()),
                        isUserPro = customerInfo.isProPlus(),
                        notificationHandler = GoneOffRouteNotificationHandler(hApplication)
                    )
                }
                // When the user's location should show, the camera bounds are widened to include
                // the device's last location.
                if (viewModel.showUserLocation) {
                    setMapBounds(bounds)
                }
                // A style given in the arguments is saved as the preferred style before it is
                // applied, so it also becomes the user's setting.
                if (viewModel.mapStyle != null) {
                    MapStyleV3Enum.setPreference(hApplication, viewModel.mapStyle!!.type)
                    coordinator.setMapStyle(viewModel.mapStyle!!)
                }
                cancellableStyleLoadedCallback?.cancel()
            }
        }
    }

    private fun setMapBounds(bounds: List<Point>) {
        // Asks Mapbox's device location provider for the last known location. If there is none,
        // nothing happens and the map keeps the bounds it was created with.
        LocationServiceFactory.getOrCreate()
            .getDeviceLocationProvider(null)
            .value?.getLastLocation { location ->
                location?.toPoint()?.let { userPoint ->
                    val newList = bounds.toMutableList()
                    // For example, trail points [A, B] become [A, B, user], so the camera eases to
                    // a box that covers both the trail and the user.
                    newList.add(userPoint)
                    mapView?.mapboxMap?.easeToBounds(newList)
                }
            }
    }

    private fun setChartData(featureCollection: FeatureCollection) {
        // Chart data is built off the main thread in the view's lifecycle scope, so the work is
        // cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            CuratedTrailMapFragmentSetChartData(featureCollection, this@CuratedTrailMapFragment).invoke(this)
        }
    }

    private fun updateUIForTrail(trail: GetTrailQuery.TrailByUrl) {
        val pref = MeasurementPref.preference(
            hApplication
        )
        // Estimated time comes from trail distance and total elevation. Both are asserted non-null
        // here, and the result is formatted as minutes.
        binding.textViewTrailTime.text =
            TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                trail.trailDistance!!.toDouble(), trail.totalElevation!!
            ).formattedTimeFromMinutes()
        binding.textViewTrailElevation.text =
            pref.meter().smallUnitFormatted(pref, trail.totalElevation)
        binding.textViewTrailDistance.text = pref.meter().smallUnitFormatted(pref, trail.trailDistance.toDouble(), true)
    }

    fun refreshUIForStages() {
        val pref = MeasurementPref.preference(
            hApplication
        )
        // With no stage loaded, distance and elevation fall back to 0.0. The card then shows zero
        // values and the estimate for zero distance, prefixed with "Est".
        val distance = viewModel.stage?.trailDistanceMeters ?: 0.0
        val elevationGain = viewModel.stage?.elevationGain ?: 0.0
        binding.textViewTrailElevation.text =
            pref.meter().smallUnitFormatted(pref, elevationGain)
        binding.textViewTrailDistance.text = pref.meter().smallUnitFormatted(pref, distance, true)
        binding.textViewTrailTime.text =
            "Est ${
                TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                    distance,
                    elevationGain
                ).formattedTimeFromMinutes()
            }"

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from another screen hides the action bar and bottom
        // navigation again.
        getSupportActionBar()?.hide()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // The back callback, chart listeners and map click listener are detached so none of them
        // calls into this fragment after its view is gone.
        onBackPressedCallback.remove()
        binding.lineChart.onChartGestureListener = null
        binding.lineChart.setOnChartValueSelectedListener(null)
        mapView?.mapboxMap?.let {
            it.removeOnMapClickListener(
                this
            )
        }
        // Clearing mapView lets initializeMapView's null check build a new map for the next view.
        mapView = null
        binding.root.removeView(mapView)
        mapView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // BaseMapFragment's onDestroyView already removes the location callback and clears the
        // manager, so this only acts on a manager that is still set.
        goneOffRouteManager?.removeLocationCallBack()
        super.onDestroy()
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Any chart selection expands the bottom sheet, and onNothingSelected collapses it. The
        // expansion happens even for entries without point data.
        BottomSheetBehavior.from(binding.bottomView).setState(BottomSheetBehavior.STATE_EXPANDED)
        try {
            // Entries that carry no HiikerChartEntryData are ignored.
            val data = e.data as? HiikerChartEntryData ?: return
            if (!elevationMarkerCalled) {
                elevationMarkerCalled = true
                coordinator.addElevationMarker(data.point)
            }
            // Every call posts its own reset, including throttled calls. For selections at 0, 30,
            // 60 and 90 ms, the marker is placed at 0. The reset from the first call fires at 75
            // ms, so the call at 90 ms places another marker.
            Handler(Looper.getMainLooper()).postDelayed({
                elevationMarkerCalled = false
            }, 75)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNothingSelected() {
        BottomSheetBehavior.from(binding.bottomView).setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun onMapClick(point: Point): Boolean {
        // While the measurement tool is on, taps are left to it. Returning false does not consume
        // the click.
        if (measurementToolManager?.isEnabled == true) {
            return false
        }
        val pointScreenCoord =
            mapView?.mapboxMap?.pixelForCoordinate(point) ?: run {
                return false
            }
        // The query box is a square tapAreaSize wide, centred on the tap. For a tap at (200, 300)
        // with tapAreaSize 40, the box runs from (180, 280) to (220, 320).
        val screenBox = ScreenBox(
            ScreenCoordinate(
                pointScreenCoord.x - tapAreaSize / 2, pointScreenCoord.y - tapAreaSize / 2
            ),
            ScreenCoordinate(
                pointScreenCoord.x + tapAreaSize / 2, pointScreenCoord.y + tapAreaSize / 2
            )
        )
        val screenBoxQuery = RenderedQueryGeometry(screenBox)
        // In full-screen mode, any tap only brings the controls back and no features are queried.
        if (!viewModel.buttonsVisible) {
            toggleFullScreen()
            return true
        }
        mapView?.mapboxMap?.let { mapboxMap ->
            val layersToQuery = mapView?.mapboxMap?.style?.styleLayers?.filterNot { excludedIds.contains(it.id) }?.map { it.id } ?: emptyList()
            mapboxMap.queryRenderedFeatures(
                screenBoxQuery,
                RenderedQueryOptions(layersToQuery, null)
            ) { result ->
                if (result.value.isNullOrEmpty()) {
                    toggleViewsOnMap()
                } else {
                    result.value?.let {
                        if (!handleQueriedFeatures(it.first().queriedFeature, coordinator)) {
                            toggleViewsOnMap()
                        }
                    }
                }
            }
        }
        // The query finishes asynchronously, so the tap is reported as not consumed even when a
        // feature is later handled.
        return false
    }

    private fun toggleViewsOnMap() {
        // A tap with the trail card open only closes the card. Otherwise full-screen mode toggles.
        if (binding.layoutTrailCard.root.visibility == View.VISIBLE) {
            binding.layoutTrailCard.root.visibility = View.GONE
        } else {
            toggleFullScreen()
        }
    }

    private fun toggleFullScreen() {
        if (view == null) return
        // Runs in the view's lifecycle scope, so the 200 ms waits are cancelled if the view is
        // destroyed. The waits give the fade animations time to play before visibility changes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (!viewModel.buttonsVisible) {
                binding.textViewShowButtons.visibility = View.GONE
                AnimationUtils.loadAnimation(getAttachedContext(), R.anim.fade_in).also {
                    binding.buttonsLayout.startAnimation(it)
                    binding.bottomView.startAnimation(it)
                    binding.coordsBar.root.startAnimation(it)
                    binding.textViewBack.startAnimation(it)
                    weatherOverlayLegendView?.startAnimation(it)
                }
                // When showing, the scale bar and compass move back before the controls fade in.
                // When hiding, they move up to 20sdp only after the fade.
                mapView?.setScaleBarAndCompass(scaleBarMarginTop, compassMarginTop)
                delay(200)
                binding.coordsBar.root.visibility = View.VISIBLE
                binding.textViewBack.visibility = View.VISIBLE
                binding.buttonsLayout.visibility = View.VISIBLE
                binding.bottomView.visibility = View.VISIBLE
                weatherOverlayLegendView?.visibility = View.VISIBLE
                viewModel.buttonsVisible = true
                toggleCrossHairs(viewModel.buttonsVisible)
            } else {
                // Without a context the hide is skipped, and the crosshairs are set for the
                // unchanged, visible state.
                if (context == null) {
                    toggleCrossHairs(viewModel.buttonsVisible)
                    return@launch
                }
                AnimationUtils.loadAnimation(context!!, R.anim.fade_out).also {
                    binding.buttonsLayout.startAnimation(it)
                    binding.bottomView.startAnimation(it)
                    binding.coordsBar.root.startAnimation(it)
                    binding.textViewBack.startAnimation(it)
                    weatherOverlayLegendView?.startAnimation(it)
                }
                delay(200)
                mapView?.setScaleBarAndCompass(SdpR.dimen._20sdp, compassMarginTop)
                binding.buttonsLayout.visibility = View.GONE
                binding.bottomView.visibility = View.GONE
                binding.coordsBar.root.visibility = View.GONE
                binding.textViewBack.visibility = View.GONE
                weatherOverlayLegendView?.visibility = View.GONE
                binding.textViewShowButtons.visibility = View.VISIBLE
                viewModel.buttonsVisible = false
                toggleCrossHairs(viewModel.buttonsVisible)
            }
        }
    }

    /**
     * The remaining chart gestures need no handling. Only the gesture end is used, to clear the
     * marker.
     */
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}

    override fun onChartDoubleTapped(me: MotionEvent?) {}

    override fun onChartFling(
        me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float
    ) {
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
    }

    override fun onChartLongPressed(me: MotionEvent?) {}

    override fun onChartSingleTapped(me: MotionEvent?) {}

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}

    override fun dialogPurchasePackagePurchaseSuccess() {
        // After a purchase, the existing gone-off-route manager is switched to pro and its
        // location callback is registered again.
        goneOffRouteManager?.isUserPro = true
        goneOffRouteManager?.setLocationCallback()
    }

    /**
     * Privacy and terms pages open in the in-app web view.
     */
    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page flagged as coming from a redeemed promo code.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Style changes made in the styles dialog are applied through the coordinator, the same
        // way as a style given in the arguments.
        coordinator.setMapStyle(mapStyle)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        getTopLevelNavController()?.navigate(
            R.id.mapLayersInfoFragment,
            bundleOf("mapStyle" to mapStyle.type.nameForInfo)
        )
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

    override fun mapStylesWeatherOverlaySelected(
        overlayUrl: String,
        shouldAdd: Boolean
    ) {
        // Adding or removing the weather overlay also shows or hides its legend and moves the
        // scale bar.
        coordinator.addWeatherOverlayToMap(overlayUrl, shouldAdd)
        val scaleBarMargin =
            if (shouldAdd) SdpR.dimen._140sdp else SdpR.dimen._100sdp
        toggleLegend(
            binding.constraintLayout,
            legendAdded = shouldAdd,
            mapView = mapView,
            scaleBarMargin = scaleBarMargin,
            compassMargin = compassMarginTop
        )
    }

    override fun mapStylesMyTrailsOverlaySelected(
        overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum
    ) {
        coordinator.addMyTrailsOverlayToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesDataOverlaysSelected(
        overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum
    ) {
        coordinator.addDataOverlaysToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesUpdatePOIs() {
        coordinator.updateOrAddPOILayer(hApplication)
    }

    override fun mapOptionsReverseRoute() {
        // A null reverseTrail stays null after the flip. The trail lines are redrawn, and the
        // chart is cleared and rebuilt from the current feature collection.
        viewModel.reverseTrail = viewModel.reverseTrail?.not()
        coordinator.reverseTrailLines()
        binding.lineChart.clear()
        binding.lineChart.setData(viewModel.featureCollection.value?.toLineChartData(hApplication))
    }

    override fun mapOptionsImportGPX() {
        // Do nothing
    }

    override fun mapOptionsEditRouteInPlanner() {
        // Goes through the same checks as the route copy: sign-in, then network.
        customizeRoute()
    }

    override fun changeGuideRoute() {
        // Do nothing
    }
}
