/*
 * Runs the live track-recording screen. In onViewCreated it builds the recording managers, each
 * holding a weak reference to this fragment and the shared RecordingViewModel, then reads state
 * from the arguments and restores the UI. A "NewRecording" gets its map right away; other types
 * get it when addMapViewToViewInternal is called with a guide-trail collection. Building the map
 * creates RecordingMapCoordinator and the managers that share its registry, and guide data, any
 * buffered track and the saved style are applied once the style loads. Dialog and menu callbacks
 * go to the coordinator or RecordingAlertAndNavigationHandler; coordinator calls are mostly
 * guarded because the map may not exist yet.
 */
package com.pelvotor.hiiker.modules.recording.fragment

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.Cancelable
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.showAmenitiesBottomSheet
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.addWeatherOverlayToMap
import com.pelvotor.hiiker.common.coordinators.addMyTrailsOverlayToMap
import com.pelvotor.hiiker.common.coordinators.addDataOverlaysToMap
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.databinding.FragmentRecordingBinding
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.toMultiLineString
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.toPoint
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.activateLocationComponent
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.showRecordingOptions
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.helpers.TrackTrailHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentRecordOptionsDelegate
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
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.quickActions.manager.QuickActionManager
import com.pelvotor.hiiker.modules.recording.coordinators.RecordingMapCoordinator
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.recording.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recording.enums.RecordingType
import com.pelvotor.hiiker.modules.recording.fragment.helpers.RecordingChartManager
import com.pelvotor.hiiker.modules.recording.fragment.helpers.RecordingLifecycleManager
import com.pelvotor.hiiker.modules.recording.helper.RecordingAlertAndNavigationHandler
import com.pelvotor.hiiker.modules.recording.helper.RecordingStatsHelper
import com.pelvotor.hiiker.modules.recording.helper.TrackerHelper
import com.pelvotor.hiiker.modules.recording.helper.TrackerHelperDelegate
import com.pelvotor.hiiker.modules.recording.manager.RecordingDataManager
import com.pelvotor.hiiker.modules.recording.manager.RecordingViewManager
import com.pelvotor.hiiker.modules.recording.viewmodels.RecordingViewModel
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

/**
 * Implements the dialog, gesture, option-menu and navigation delegate interfaces so those
 * components can call straight back into the screen.
 */
class RecordingFragment:
    BaseMapFragment(),
    TrackerHelperDelegate,
    DialogFragmentRecordOptionsDelegate,
    DialogPurchasePackageDelegate,
    DialogFragmentMapStylesDelegate,
    OnMapClickListener,
    OnMoveListener,
    RecordingNavigationDelegate,
    MapOptionsManagerDelegate
{
    // Holds a dimension resource id, not a pixel size; it is passed with scaleBarMarginTopPublic
    // to toggleLegend when the weather overlay changes.
    var compassMarginTopPublic = com.intuit.sdp.R.dimen._5sdp
    // Also a dimension resource id. It stays 0 until the map is added, then becomes _135sdp while
    // a weather overlay is shown and _110sdp otherwise.
    var scaleBarMarginTopPublic: Int = 0
    lateinit var binding: FragmentRecordingBinding
    // Handle for the style-loaded subscription. It is cancelled from inside its own callback after
    // the first load, and again in onDestroyView in case the style never loaded.
    private var styleLoadedCallbackCancelable: Cancelable? = null
    // Assigned only in addMapViewToViewInternal, so for non-new recordings it can be unset for a
    // while; most callers check isInitialized before using it.
    lateinit var recordingMapCoordinator: RecordingMapCoordinator
    private val viewModel: RecordingViewModel by viewModels()
    lateinit var trackerHelperInstance: TrackerHelper
    private lateinit var trackTrailHelperInstance: TrackTrailHelper
    lateinit var coordsBarHelperInstance: CoordsBarHelper
    private lateinit var recordingStatsHelperInstance: RecordingStatsHelper
    private lateinit var lifecycleManager: RecordingLifecycleManager
    private lateinit var viewManager: RecordingViewManager
    private lateinit var dataHandler: RecordingDataManager
    private lateinit var chartController: RecordingChartManager
    private lateinit var alertAndNavigationHandler: RecordingAlertAndNavigationHandler
    lateinit var measurementPref: MeasurementPref
    // Zoom captured at the end of each pan gesture; null means no pan has happened yet, and
    // restoreMapZoomInternal then leaves the camera alone.
    private var mapZoomLevel: Double? = null
    // Buffers the recorded track when it arrives before the coordinator exists; the style-loaded
    // callback draws it once the map is ready.
    var recordingLineString: LineString? = null

    // Mirrors the last state passed to recordFragmentViewStateUpdated.
    var currentRecordingState: RecordingFragmentState =
        RecordingFragmentState.initial

    // Registered in onViewCreated and handed to the coordinator, which uses it to request phone
    // permission before a call.
    private lateinit var phonePermissionsLauncherInstance: ActivityResultLauncher<String>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is kept in a field because the managers, the back-press callback and every
        // map step below read views through it.
        binding = FragmentRecordingBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideLoading()
        showLoading()

        // Read first because RecordingChartManager takes it as a constructor argument.
        measurementPref = MeasurementPref.preference(hApplication)
        coordsBarHelperInstance = CoordsBarHelper()
        trackerHelperInstance = TrackerHelper()
        trackTrailHelperInstance = TrackTrailHelper()
        recordingStatsHelperInstance = RecordingStatsHelper()

        // The lifecycle and alert handlers are built before RecordingViewManager, which receives
        // both of them.
        lifecycleManager = RecordingLifecycleManager(WeakReference(this), viewModel, trackerHelperInstance)
        alertAndNavigationHandler = RecordingAlertAndNavigationHandler(WeakReference(this), viewModel)
        viewManager = RecordingViewManager(
            WeakReference(this),
            binding,
            viewModel,
            trackTrailHelperInstance,
            recordingStatsHelperInstance,
            alertAndNavigationHandler,
            lifecycleManager)
        dataHandler = RecordingDataManager(WeakReference(this), viewModel)
        chartController = RecordingChartManager(WeakReference(this), binding, measurementPref)

        // Instantiate the launcher
        phonePermissionsLauncherInstance = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Reads the coordinator's phone only when the permission result arrives, so by
                // then addMapViewToViewInternal must have created the coordinator.
                makeCall(recordingMapCoordinator.phone)
            }
        }
        dataHandler.setupObservers()
        lifecycleManager.registerBroadcastReceiver()
        trackerHelperInstance.setup(WeakReference(this))
        trackTrailHelperInstance.inflateViews(binding)
        // Arguments are loaded into the view model after the observers and receiver are registered
        // but before the views and UI state are set up, because setUIState reads hikeRecordingId
        // and state from it.
        viewModel.getStateFromArgs(arguments)
        viewManager.setupViews()
        setUIState()

        // Add the map right away if it's a new recording.
        if (viewModel.type == "NewRecording") {
            // With a null collection the map is centred on the restored centre and no
            // gone-off-route manager is created.
            addMapViewToViewInternal(null)
        }

        chartController.setupCharts()
    }

    // With no recording id, or id 0, the screen is treated as not started. Otherwise a state whose
    // enum name is "paused" replays the pause UI, and any other state resumes recording through
    // the lifecycle manager.
    private fun setUIState() {
        if (viewModel.hikeRecordingId == null || viewModel.hikeRecordingId == 0L) {
            recordFragmentViewStateUpdated(RecordingFragmentState.initial, null)
        } else {
            if (viewModel.state.name == "paused") {
                viewManager.pauseTapped()
            } else {
                lifecycleManager.resumeRecording()
            }
        }
    }


    // The first call builds the map and every map-bound manager. Later calls, while mapView is
    // still set, only refresh guide data. Returns at once if the fragment has no view, for example
    // when a late callback arrives after onDestroyView.
    fun addMapViewToViewInternal(featureCollection: FeatureCollection?) {
        if (view == null) return

        // A null collection gives null bounds, which picks the restore-centre camera and skips
        // fitting the bounds after the style loads.
        val boundsList = featureCollection?.allPointsOnLine()

        // 1. If map already exists, just update data
        if (mapView != null) {
            // The managers below are never rebuilt while mapView is non-null; onDestroyView clears
            // it so the next view rebuilds them.
            updateFeatureCollectionIfMapInitialized(featureCollection)
            return
        }

        // 2. Initialize and add the map view
        mapView = if (boundsList != null) {
            initializeMapViewWithBounds(boundsList, binding.root)
        } else {
            initializeMapViewWithRestoreCenter(binding.root)
        }
        // Index 0 puts the map under every other child of the root, so the buttons and bars drawn
        // over it stay on top.
        binding.root.addView(mapView, 0)

        // The margin has to be chosen before configureAttributesAndPlugins, which uses it to place
        // the scale bar.
        scaleBarMarginTopPublic = if (isWeatherOverlayActive) com.intuit.sdp.R.dimen._135sdp else com.intuit.sdp.R.dimen._110sdp

        mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), scaleBarMarginTopPublic)

        // The coordinator is created first because the live-locator and waypoint managers share
        // its registry and the quick-action manager wraps it.
        recordingMapCoordinator = RecordingMapCoordinator(
            WeakReference(mapView!!),
            WeakReference(this),
            viewModel,
            WeakReference(binding.userLocationButton),
            WeakReference(this)
        )
        liveLocatorManager = LiveLocatorManager(
            WeakReference(this),
            WeakReference(mapView!!),
            recordingMapCoordinator.registry,
            WeakReference(this)
        )
        waypointManager = WaypointManager(
            WeakReference(this),
            WeakReference(mapView!!),
            recordingMapCoordinator.registry,
            WeakReference(this)
        )
        // Depends on waypointManager, so it must be built after it.
        goToLocationManager = GoToLocationManager(WeakReference(mapView!!), WeakReference(this), waypointManager)

        quickActionManager = QuickActionManager(
            WeakReference(this),
            WeakReference(recordingMapCoordinator),
            WeakReference(binding.quickActionButton),
            WeakReference(this)
        )

        // Gone-off-route monitoring needs a guide route; without one, any manager left from before
        // is dropped.
        if (featureCollection != null) {
            initializeGoneOffRouteManager(featureCollection)
        } else {
            goneOffRouteManager = null
        }

        // Built through a helper so dialogRecordOptionsOpenSelectedTrail can rebuild it when the
        // trail type changes.
        initializeMapOptionsManager()
        recordingMapCoordinator.setPhonePermissionsCallback(phonePermissionsLauncherInstance)

        mapView?.mapboxMap?.let {
            it.addOnMapClickListener(this)
        }

        // Setup CoordsBar for Recording
        coordsBarHelperInstance.setUpCoordsBar(
            coordinatorBarBinding = WeakReference(binding.coordsBar),
            mapView = WeakReference(mapView!!),
            parentFragmentReference = WeakReference(this),
            trailCameraMode = false
        )

        // 3. Add data once the style is loaded
        styleLoadedCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded {
            // Now that the style is ready, add the data sources
            if (viewModel.type != "NewRecording") {
                // A new recording has no guide trail to draw.
                recordingMapCoordinator.addGuideTrailData()
            }
            recordingLineString?.let { recordingMapCoordinator.updateRecordingTrack(it) }
            // Fits the camera to the guide trail plus the user's position only when the view model
            // asks to show the user and bounds exist.
            if (viewModel.showUserLocation && boundsList != null) {
                setMapBoundsInternal(boundsList)
            }
            viewModel.mapStyle?.let {
                // The style is stored as the preference before it is applied, so the choice
                // survives the next launch.
                MapStyleV3Enum.setPreference(hApplication, it.type)
                recordingMapCoordinator.setMapStyle(it)
            }
            hideLoading()
            styleLoadedCallbackCancelable?.cancel()
        }
        // These run straight away, without waiting for the style. recordingChildReady replays
        // state and time into the UI.
        restoreMapZoomInternal()
        recordingChildReady()
    }

    // Asynchronous: goneOffRouteManager is assigned only after customer info arrives, so it can be
    // null for a short time. isUserPro comes from isProPlus. If the collection cannot be turned
    // into a multi-line string, the !! throws inside the callback.
    private fun initializeGoneOffRouteManager(featureCollection: FeatureCollection) {
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            mapView?.activateLocationComponent()

            goneOffRouteManager = GoneOffRouteManager(
                features = featureCollection.toMultiLineString()!!,
                fragmentWeakRef = WeakReference(this),
                mapViewWeakRef = WeakReference(requireActivity()),
                isUserPro = customerInfo.isProPlus(),
                notificationHandler = GoneOffRouteNotificationHandler(hApplication)
            )
        }
    }

    // The parent is RecordingNewTrail for a "NewRecording" and Recording for every other type.
    private fun initializeMapOptionsManager() {
        mapOptionsManager = MapOptionsManager(
            fragmentReference = WeakReference(this),
            mapOptionsButtonBinding = WeakReference(binding.buttonOptions),
            delegate = WeakReference(this),
            parent = if (viewModel.type == "NewRecording") {
                MapOptionsParentEnum.RecordingNewTrail
            } else {
                MapOptionsParentEnum.Recording
            },
            null,
            trailNavigationDelegate = WeakReference(this)
        )
    }

    // For non-new types it re-adds guide data and builds a new gone-off-route manager. The planned
    // chart is rebuilt from the view model's guideTrackFeatureCollection, not from the argument.
    // Loading is hidden even when the collection is null.
    private fun updateFeatureCollectionIfMapInitialized(featureCollection: FeatureCollection?) {
        featureCollection?.let {
            if (viewModel.type != "NewRecording") {
                recordingMapCoordinator.addGuideTrailData()
                initializeGoneOffRouteManager(it)
            }
            viewModel.guideTrackFeatureCollection.value?.let { guideFeatures ->
                binding.plannedStats.lineChart.data = guideFeatures.toLineChartData(hApplication)
                binding.plannedStats.lineChart.invalidate()
                binding.plannedStats.lineChart.refreshDrawableState()
            }
        }
        hideLoading()
    }

    // Appends the device's last known location to a copy of the bounds, so the camera fits both
    // the trail and the user. For example, 3 trail points plus the user give 4 points to
    // easeToBounds. If the provider result is an error or the last location is null, the camera
    // does not move.
    private fun setMapBoundsInternal(bounds: List<Point>) {
        val locationProviderResult = LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null)
        if (locationProviderResult.isValue) {
            val locationProvider = locationProviderResult.value!!
            locationProvider.getLastLocation { location ->
                location?.toPoint()?.let { point ->
                    bounds.toMutableList().apply {
                        add(point)
                    }.also {
                        mapView?.mapboxMap?.easeToBounds(it)
                    }
                }
            }
        }
    }

    // Keeps the current centre and restores only the saved zoom.
    private fun restoreMapZoomInternal() {
        mapZoomLevel?.let { zoom ->
            mapView?.mapboxMap?.cameraState?.center?.let { center ->
                mapView?.mapboxMap?.easeTo(center, zoom.toDouble())
            }
        }
    }

    // --- Map Interaction Logic ---
    override fun onMapClick(point: Point): Boolean {
        // While the measurement tool is on, taps are left to it.
        if (measurementToolManager?.isEnabled == true) return false

        // Builds a square tapAreaSize wide around the tap. With a size of 40 at pixel (100, 200),
        // the box runs from (80, 180) to (120, 220). Only "poi-symbol-layer" is queried: no hit
        // toggles full screen, and a hit opens the amenities sheet for the first feature.
        mapView?.mapboxMap?.pixelForCoordinate(point)?.let { pixel ->
            val screenBox = ScreenBox(
                ScreenCoordinate(pixel.x - tapAreaSize / 2f, pixel.y - tapAreaSize / 2f),
                ScreenCoordinate(pixel.x + tapAreaSize / 2f, pixel.y + tapAreaSize / 2f)
            )
            val geometry = RenderedQueryGeometry(screenBox)
            mapView?.mapboxMap?.queryRenderedFeatures(geometry, RenderedQueryOptions(listOf("poi-symbol-layer"), null)) { result ->
                if (result.value.isNullOrEmpty()) {
                    toggleFullScreenPublic()
                } else {
                    (result.value?.firstOrNull() as? QueriedRenderedFeature)?.let { feature ->
                        recordingMapCoordinator.showAmenitiesBottomSheet(feature.queriedFeature.feature, WeakReference(this))
                    }
                }
            }
            // Returns true once the pixel is known, before the asynchronous query result arrives.
            return true
        }
        return false
    }

    // Stops the camera from following the position and heading as soon as a pan starts, so it does
    // not pull against the gesture.
    override fun onMoveBegin(detector: MoveGestureDetector) {
        mapView?.location?.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListenerInternal)
        mapView?.location?.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListenerInternal)
    }
    // Returning false leaves the pan to the map's own handling.
    override fun onMove(detector: MoveGestureDetector): Boolean = false
    override fun onMoveEnd(detector: MoveGestureDetector) {
        // Saves the zoom and fully detaches tracking, including this move listener. Tracking comes
        // back only when recordFragmentViewStateUpdated reports an active state.
        mapZoomLevel = mapView?.mapboxMap?.cameraState?.zoom
        cameraTrackingDismissedInternal()
    }

    private fun cameraTrackingDismissedInternal() {
        mapView?.mapboxMap?.let { it.removeOnMoveListener(this) }
        mapView?.location?.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListenerInternal)
        mapView?.location?.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListenerInternal)
    }

    private fun cameraTrackingStartedInternal() {
        mapView?.mapboxMap?.let { it.addOnMoveListener(this) }
        mapView?.location?.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListenerInternal)
        mapView?.location?.addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListenerInternal)
    }

    // Centres the camera on each new position and moves the gesture focal point there, so
    // pinch-zoom stays anchored on the user.
    private val onIndicatorPositionChangedListenerInternal = OnIndicatorPositionChangedListener {
        mapView?.mapboxMap?.setCamera(CameraOptions.Builder().center(it).build())
        mapView?.gestures?.focalPoint = mapView?.mapboxMap?.pixelForCoordinate(it)
    }

    // Rotates the camera to follow the heading.
    private val onIndicatorBearingChangedListenerInternal = OnIndicatorBearingChangedListener {
        mapView?.mapboxMap?.setCamera(CameraOptions.Builder().bearing(it).build())
    }

    // --- Recording Specific Logic ---
    fun addElevationMarkerToMap(point: Point) {
        // Ignored until the map and coordinator exist.
        if (::recordingMapCoordinator.isInitialized) recordingMapCoordinator.addElevationMarker(point)
    }

    fun removeElevationMarkerFromMap() {
        // Runs in a lifecycleScope coroutine, so it is dropped if the fragment's lifecycle ends
        // first.
        lifecycleScope.launch {
            if (::recordingMapCoordinator.isInitialized) recordingMapCoordinator.removeElevationMarker()
        }
    }

    fun getMapCenterInternal(): Point? = mapView?.mapboxMap?.cameraState?.center

    fun isDeviceInLowPowerModeInternal(context: Context): Boolean {
        // Reports the system battery-saver setting for whatever context the caller passes.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isPowerSaveMode
    }

    fun toggleFullScreenPublic() {
        viewManager.toggleFullScreenUI()
    }

    fun recordFragmentViewStateUpdated(state: RecordingFragmentState, hikeRecordingId: Long?) {
        // Adopts a non-zero id only when the view model has none yet, so the first valid id sticks
        // and later ids are ignored.
        if (hikeRecordingId != null && hikeRecordingId != 0L && viewModel.hikeRecordingId == null) {
            viewModel.hikeRecordingId = hikeRecordingId
        }

        currentRecordingState = state
        TrackTrailHelper.setRecordingState(state, binding, viewModel.isElevationProfileExpanded)

        // Camera tracking starts for every state other than initial and paused.
        if (state != RecordingFragmentState.initial && state != RecordingFragmentState.paused) {
            cameraTrackingStartedInternal()
        }

        viewManager.setInfoButtonUI(state)
    }

    fun recordFragmentTimeUpdated(currentStopWatchCount: String) {
        // The elapsed time is stored as the display string, not as milliseconds.
        viewModel.elapsedTime = currentStopWatchCount

        viewManager.updateTimeUI(currentStopWatchCount)
    }

    fun recordingChildReady() {
        // Replays the view model's state and id into the UI. If a "time" argument exists, it is
        // stored and converted to milliseconds before the timer text is shown.
        recordFragmentViewStateUpdated(viewModel.state, viewModel.hikeRecordingId)
        arguments?.getString("time")?.let {
            viewModel.time = it
            viewModel.convertToMs()
            recordFragmentTimeUpdated(it)
        }

        // Loads the stored location data for an existing recording.
        viewModel.hikeRecordingId?.let {
            dataHandler.processInitialLocationData(it)
        }
    }

    fun triggerLocationListener(hikeRecordingId: Long) {
        dataHandler.activateLocationListener(hikeRecordingId)
    }

    fun removeLocationListenerObservers() {
        dataHandler.removeLocationListenerObservers()
    }

    fun updateStatsOnView(totalElevationGainMeters: Double, totalDistancesMeters: Double) {
        viewManager.updateStatsUI(totalElevationGainMeters, totalDistancesMeters)
    }

    fun updateLineStringOnMap(lineString: LineString) {
        // Before the coordinator exists only the latest line string is kept, and each call
        // overwrites the previous one.
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.updateRecordingTrack(lineString)
        } else {
            recordingLineString = lineString
        }
    }

    // region Overridden Functions of Implemented Listeners or Abstract Superclass
    override fun openBlogOnRecordingPage(blogUrl: String) {
        alertAndNavigationHandler.openBlogOnRecordingPage(blogUrl)
    }

    override fun openQuickActionSettings() {
        alertAndNavigationHandler.openQuickActionSettings()
    }

    override fun openStreetView(lat: Double, lon: Double) {
        alertAndNavigationHandler.openStreetView(lat, lon)
    }

    override fun planRoute(point: Point) {
        alertAndNavigationHandler.planRouteFromWaypoint(point)
    }

    override fun openWeatherSettingsPage(overlay: OverlaysEnum) {
        alertAndNavigationHandler.openWeatherSettingsPage(overlay)
    }

    override fun navigateToLiveLocator(obfuscatedId: String) {
        alertAndNavigationHandler.navigateToLiveLocator(obfuscatedId)
    }

    /**
     * DialogFragmentRecordOptionsDelegate.kt Functions
     */
    override fun dialogRecordOptionsOpenInfo() {
        // Opens a fixed support article about recording.
        alertAndNavigationHandler.openBlogOnRecordingPage("https://support.trailapp.example/article/2213/")
    }
    override fun dialogRecordOptionsOpenSelectedTrail(
        type: RecordingType, id: String?
    ) {
        showLoading()
        // Loads the chosen trail into the view model before its type is read below.
        viewModel.getTrailTypeAndData(type, id)

        val isNewRecording = viewModel.type == "NewRecording"

        // A new recording drops the guide line and rebuilds the options menu for the new-trail
        // parent. Other types show the chart tabs and leave loading visible on this path.
        if (isNewRecording) {
            viewManager.hideLineChartTabs()
            initializeMapOptionsManager()
            recordingMapCoordinator.removeGuideLine()
            hideLoading()
        } else {
            viewManager.showLineChartTabsForTrails()
        }

        // The choice is saved locally only after recording has left the initial state.
        if (viewModel.state != RecordingFragmentState.initial) {
            viewModel.updateLocalDb(type, id)
        }
    }

    /**
     * DialogFragmentMapStylesDelegate Functions
     */
    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Style-dialog callbacks can arrive before the map exists; in that case each coordinator
        // call here is skipped.
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.setMapStyle(mapStyle)
        }
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        alertAndNavigationHandler.openMapStyleInfoPage(mapStyle)
    }

    override fun mapStylesOpenPurchasePage() {
        alertAndNavigationHandler.openPurchasePage()
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.toggle3DTerrain(enable)
        }
    }

    override fun mapStylesNewAreaDownloaded() {
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.addOfflineMaps()
        }
    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.addWeatherOverlayToMap(overlayUrl, shouldAdd)
        }
        // The margin is updated even without a coordinator, so toggleLegend can move the scale bar
        // and compass for the overlay.
        scaleBarMarginTopPublic = if (shouldAdd) com.intuit.sdp.R.dimen._135sdp else com.intuit.sdp.R.dimen._110sdp
        toggleLegend(binding.root, shouldAdd, mapView, scaleBarMarginTopPublic, compassMarginTopPublic)
    }

    override fun mapStylesMyTrailsOverlaySelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.addMyTrailsOverlayToMap(overlayUrl, shouldAdd, overlay)
        }
    }

    override fun mapStylesDataOverlaysSelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.addDataOverlaysToMap(overlayUrl, shouldAdd, overlay)
        }
    }

    override fun mapStylesUpdatePOIs() {
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.updateOrAddPOILayer(hApplication)
        }
    }

    /**
     * MapOptionsManagerDelegate Functions
     */
    override fun mapOptionsEditRouteInPlanner() {
        // Ignore
    }

    override fun mapOptionsReverseRoute() {
        // Reverses both the guide chart and the map lines.
        reverseTrailLines()
    }

    override fun mapOptionsImportGPX() {
        // Ignore
    }

    /**
     * RecordingNavigationDelegate Functions
     */
    override fun changeGuideRoute() {
        showRecordingOptions(WeakReference(this))
    }

    /**
     * DialogPurchasePackageDelegate Functions
     */
    override fun dialogPurchasePackagePurchaseSuccess() {
        // Has no effect when no gone-off-route manager exists. Otherwise it upgrades the manager
        // to pro and registers its location callback again.
        goneOffRouteManager?.setUserPro(true)
        goneOffRouteManager?.setLocationCallback()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        alertAndNavigationHandler.showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        alertAndNavigationHandler.showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        alertAndNavigationHandler.openPurchasePage(canRedeemCode = true)
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding the callback to this fragment as lifecycle owner keeps it active only while the
        // fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallbackInstance)
    }

    override fun onStart() {
        super.onStart()
        // Hides the action bar and bottom navigation so the map fills the screen; onResume repeats
        // this when returning from another screen.
        supportActionBar?.hide()
        topLevelBottomNavigationView?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallbackInstance)
        topLevelBottomNavigationView?.visibility = View.GONE
        supportActionBar?.hide()
    }

    override fun onDestroyView() {
        // First, clean up our back press handler.
        onBackPressedCallbackInstance.remove()
        viewModel.clearGeoJson()
        // Remove the MapView from the layout.
        mapView?.let {
            // removeViewInLayout removes the map without asking for another layout pass.
            binding.root.removeViewInLayout(it)
        }
        mapView = null

        styleLoadedCallbackCancelable?.cancel()

        cameraTrackingDismissedInternal()
        lifecycleManager.unregisterBroadcastReceiver()
        hideLoading()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // BaseMapFragment's onDestroyView already removes the location callback and clears the
        // manager, so this only acts on a manager that is still set.
        goneOffRouteManager?.removeLocationCallBack()
        super.onDestroy()
    }

    val onBackPressedCallbackInstance = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // An open stats overlay takes the first back press and only closes itself.
            if (binding.recordingStats.root.visibility == View.VISIBLE) {
                viewManager.hideStatsOverlay()
                return
            }

            // Otherwise the handler decides the navigation, and the measurement tool is told it
            // has been turned off.
            alertAndNavigationHandler.handleFragmentOnBackPressed()
            measurementToolManager?.measurementToolWasDisabled()
        }
    }

    private fun reverseTrailLines() {
        // The flag is flipped first; the guide track and map lines are then reversed to match it.
        viewModel.reverseTrail = !viewModel.reverseTrail

        // If there is a guide track, reverse it and refresh the chart
        if (viewModel.guideTrackFeatureCollection.value != null) {
            viewModel.reverseTrack()
            // The chart is cleared before new data is set, so the reversed profile replaces the
            // old one.
            binding.plannedStats.lineChart.clear()
            binding.plannedStats.lineChart.data =
                viewModel.guideTrackFeatureCollection.value!!.toLineChartData(hApplication)
            binding.plannedStats.lineChart.invalidate()
        }
        if (::recordingMapCoordinator.isInitialized) {
            recordingMapCoordinator.reverseTrailLines()
        }

    }
}
