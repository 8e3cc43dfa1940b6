/*
 * Shows the map, guide trail and live statistics while a hike is recorded along an existing trail,
 * as a child of a RecordParentFragment. On view creation it links itself and the parent as each
 * other's delegates, loads its state from the arguments and collects the guide track;
 * addMapViewToView then builds the map view, the map coordinator and the live locator, waypoint
 * and go-to-location managers. The parent pushes recording state, time, stats and track updates in
 * through the RecordingParentDelegate methods. User taps flow back out through the weak delegate.
 * Camera follow is switched on by state updates and off by any map drag.
 */
package com.pelvotor.hiiker.modules.recordingTrail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.Cancelable
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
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
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.enums.DialogTrailMapOptionsCellType
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.databinding.FragmentRecordingExistingTrailBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.activateLocationComponent
import com.pelvotor.hiiker.extensions.showUserLocation
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.centerLocationUpdated
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.extensions.toMultiLineString
import com.pelvotor.hiiker.extensions.lineStringForMeasurementTool
import com.pelvotor.hiiker.extensions.toPoint
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.TrackTrailHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogTrailMapOptions
import com.pelvotor.hiiker.modules.dialogs.DialogTrailMapOptionsDelegate
import com.pelvotor.hiiker.modules.goToLocation.manager.GoToLocationManager
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.helper.GoneOffRouteNotificationHandler
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.manager.GoneOffRouteManager
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.measurementTool.managers.MeasurementToolManager
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.recordingNew.helper.HoldToPauseHelper
import com.pelvotor.hiiker.modules.recordingNew.helper.RecordingStatsHelper
import com.pelvotor.hiiker.modules.recordingParent.delegates.RecordingBlogsDelegate
import com.pelvotor.hiiker.modules.recordingParent.delegates.RecordingChildDelegate
import com.pelvotor.hiiker.modules.recordingParent.delegates.RecordingParentDelegate
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordingParent.fragment.RecordParentFragment
import com.pelvotor.hiiker.modules.recordingTrail.coordinators.RecordingTrailMapCoordinator
import com.pelvotor.hiiker.modules.recordingTrail.viewmodels.RecordingExistingTrailViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RecordingTrailFragment : BaseMapFragment(), OnMapClickListener,
    OnChartValueSelectedListener, RecordingParentDelegate, DialogTrailMapOptionsDelegate,
    OnMoveListener,
    RecordingBlogsDelegate, OnChartGestureListener, RecordingNavigationDelegate {

    /**
     * Scoped to the parent fragment, so the same view model instance is shared with the parent and
     * outlives this fragment's view; values cached on it, such as the stats fields, survive view
     * recreation.
     */
    private val viewModel: RecordingExistingTrailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Assigned in onCreateView; every other method that touches views assumes that has already
     * run.
     */
    lateinit var binding: FragmentRecordingExistingTrailBinding
    /**
     * Weak link to the RecordParentFragment set in onCreateView. Every outward call goes through
     * delegate?.get(), so once the parent is collected those calls silently do nothing.
     */
    var delegate: WeakReference<RecordingChildDelegate>? = null
    /**
     * Built only in addMapViewToView. setGuideData and recordingFragmentLineStringUpdated can run
     * before that and check isInitialized; the other methods that use it assume the map already
     * exists.
     */
    private lateinit var trailMapCoordinator: RecordingTrailMapCoordinator
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED. The coordinator is handed this launcher in
     * addMapViewToView, and a granted permission dials the number the coordinator holds.
     */
    private val phonePermissionsCallback = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) makeCall(trailMapCoordinator.phone)
    }
    /**
     * Last state pushed by the parent; setButtonsVisibility passes it on to decide which controls
     * to toggle.
     */
    private var recordingState: RecordingFragmentState = RecordingFragmentState.initial
    private var trackTrailHelper: TrackTrailHelper = TrackTrailHelper()
    lateinit var measurementPref: MeasurementPref
    /**
     * Recreated on every tap of the options button. clearMap and the shareTrail branch dismiss it,
     * and both are reached only from callbacks of a dialog that has already been shown, so it is
     * set by then.
     */
    private lateinit var dialogTrailMapOptions: DialogTrailMapOptions
    private lateinit var recordingStatsHelper: RecordingStatsHelper
    /**
     * Kept so the style-loaded handler can cancel its own subscription at the end of its first
     * run, making the map setup one-shot per map view.
     */
    private var styleLoadedCallbackCancelable: Cancelable? = null
    /**
     * Zoom saved at the end of each user drag. It is a fragment field rather than view state, so
     * restoreMapZoom can reapply it when a new map view is built after the view was recreated.
     */
    private var zoomLevel: Double? = null

    /**
     * Back closes the full stats panel if it is open; otherwise it hands back to the parent and
     * turns off any active measurement tool.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.recordingStats.root.isVisible) {
                hideStats()
            } else {
                delegate?.get()?.recordingBackTapped()
                if (measurementToolManager != null) measurementToolManager?.measurementToolWasDisabled()
            }
        }
    }

    //region Fragment Lifecycle/Setup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner makes the dispatcher drop the callback
        // when the fragment is destroyed. onDestroyView also removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root is not attached here; the framework attaches the
        // returned root.
        binding = FragmentRecordingExistingTrailBinding.inflate(layoutInflater)
        setObservers()
        (this.requireParentFragment().parentFragment as RecordParentFragment).apply {
            this.delegate = WeakReference(this@RecordingTrailFragment)
        }.also { this.delegate = WeakReference(it) }

        measurementPref = MeasurementPref.preference(hApplication)
        recordingStatsHelper = RecordingStatsHelper()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading indicator stays up until addMapViewToView has built the map and calls
        // hideLoading.
        showLoading()
        trackTrailHelper.inflateViews(binding)
        setButtons()
        // requireArguments throws if the fragment was created without an arguments bundle.
        viewModel.getStateFromArgs(requireArguments())
        setGuideData()
    }

    private fun setObservers() {
        // Each trail value the view model posts is passed straight on to the parent.
        viewModel.trail.observe(viewLifecycleOwner) { delegate?.get()?.setTrailData(it!!) }
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onStart() {
        super.onStart()
        // Hides the action bar and bottom navigation on every start, so the map screen fills the
        // window.
        getSupportActionBar()?.hide()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Detaching the map view clears its parent, so the next addMapViewToView call passes its
        // parent check and builds a fresh map view for the new layout.
        onBackPressedCallback.remove()
        viewModel.clearGeoJson()
        binding.root.removeViewInLayout(mapView)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Off-route location callbacks are stopped with the fragment, not with its view, so they
        // keep running while the view is torn down and rebuilt.
        goneOffRouteManager?.removeLocationCallBack()
        super.onDestroy()
    }
    //endregion

    private fun setButtons() {
        binding.buttonMapStyles.apply {
            textViewName.text = getString(R.string.maps)
            imageViewIcon.setImageResource(R.drawable.icon_map_styles)
        }
        binding.buttonOption.apply {
            textViewName.text = getString(R.string.options)
            imageViewIcon.setImageResource(R.drawable.ic_plus)
        }
        binding.buttonBattery.isVisible = true
    }

    private fun setGuideData() {
        // Collects the guide track for as long as the view lives. collectLatest drops the handling
        // of a value once a newer one arrives. Before the coordinator exists the line is skipped
        // here, and the style-loaded handler later draws it from the flow's current value.
        // applyGuideData still runs for every value, including null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.guideTrackFeatureCollection.collectLatest { featureCollection ->
                if (featureCollection != null && ::trailMapCoordinator.isInitialized) {
                    trailMapCoordinator.updateGuideTrailLine(featureCollection)
                }
                applyGuideData(featureCollection)
            }
        }
    }

    //region Map Coordinator
    internal fun addMapViewToView(bounds: List<Point>) {
        // Returns early if a map view is already attached or the fragment has no view. A repeat
        // call therefore adds no second map view, and its bounds are ignored.
        if (mapView?.parent != null || view == null) return
        mapView = initializeMapViewWithBounds(bounds, binding.root)
        // Index 0 puts the map beneath every other view in the root, so buttons and stats stay on
        // top.
        binding.root.addView(mapView, 0)
        mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), com.intuit.sdp.R.dimen._90sdp)
        // The coordinator is created before the managers because the live locator and waypoint
        // managers share its registry. The waypoint manager must come before the go-to-location
        // manager, which takes it as an argument.
        trailMapCoordinator = RecordingTrailMapCoordinator(
            WeakReference(mapView!!),
            WeakReference(this),
            viewModel,
            WeakReference(binding.userLocationButton)
        )
        liveLocatorManager = LiveLocatorManager(WeakReference(this), WeakReference(mapView!!), trailMapCoordinator.registry, WeakReference(this))
        waypointManager = WaypointManager(WeakReference(this), WeakReference(mapView!!), trailMapCoordinator.registry, WeakReference(this))
        goToLocationManager = GoToLocationManager(WeakReference(mapView!!), WeakReference(this), waypointManager)
        // clickListeners ends by telling the parent the child is ready, so that signal only goes
        // out once the map and managers exist.
        clickListeners()
        setLineCharts()
        trailMapCoordinator.phonePermissionsCallback = phonePermissionsCallback
        mapView?.mapboxMap?.addOnMapClickListener(this@RecordingTrailFragment)
        // Keeps the mini coordinates bar showing the text derived from the current map center.
        mapView?.mapboxMap?.centerLocationUpdated(hApplication, viewLifecycleOwner.lifecycleScope) {
            binding.miniCoordsBarTextView.text = it
        }
        // Runs when the style loads. It restores previously chosen amenity markers, the guide line
        // and any recording track buffered before the coordinator existed, builds the off-route
        // manager, then applies the saved map style. It expects the guide track to be loaded by
        // then. It cancels its own subscription at the end, so it runs once.
        styleLoadedCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded ({
            viewModel.getPriorSelectedAmenitiesMarkers().forEach { markerType ->
                trailMapCoordinator.toggleAmenityMarkers(markerType)
            }
            trailMapCoordinator.updateGuideTrailLine(viewModel.guideTrackFeatureCollection.value!!)
            lineString?.let { trailMapCoordinator.updateRecordingTrack(it) }
            // Customer info arrives asynchronously. The location component is activated and the
            // off-route manager is built inside the callback, with the guide track as a multi-line
            // string and the pro flag taken from the purchase status.
            Purchases.sharedInstance.getConfiguredCustomerInfo {
                mapView?.activateLocationComponent()

                val notificationHandler = GoneOffRouteNotificationHandler(hApplication)
                goneOffRouteManager = GoneOffRouteManager(
                    viewModel.guideTrackFeatureCollection.value!!.toMultiLineString()!!,
                    WeakReference(this),
                    WeakReference(requireActivity()),
                    isUserPro = it.isProPlus(),
                    notificationHandler = notificationHandler
                )
            }
            trailMapCoordinator.addAmenityMarkersList(viewModel.markersListToAdd)
            // The camera is fitted to the trail bounds plus the user's position only when the view
            // model asks for the user location to be shown.
            if(viewModel.showUserLocation){
                setMapBounds(bounds)
            }
            viewModel.mapStyle?.let {
                // The style is written to preferences before the coordinator applies it.
                MapStyleV3Enum.setPreference(hApplication, it.type)
                trailMapCoordinator.setMapStyle(it)
            }
            styleLoadedCallbackCancelable?.cancel()
        })
        // Loading is hidden as soon as the setup is queued, without waiting for the style to load.
        hideLoading()
        restoreMapZoom()
    }

    /**
     * Gets the device location provider. If there is one, it asks for the last known location,
     * appends it to a copy of the trail bounds and eases the camera to fit them all. For example,
     * 2 bound points plus the user position give 3. With no provider or no last location, the
     * camera is left unchanged.
     */
    private fun setMapBounds(bounds: List<Point>) {
        val currentLocationProvider = LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null)
        if(currentLocationProvider.value != null) {
            currentLocationProvider.value!!.getLastLocation { location ->
                val point = location?.toPoint()
                point?.let {
                    val points = bounds.toMutableList()
                    points.add(point)
                    mapView?.mapboxMap?.easeToBounds(points)
                }
            }
        }
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        // Removes the elevation marker on the main thread, within the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            trailMapCoordinator.removeElevationMarker()
        }
    }

    //endregion

    //region Helpers
    //linecharts
    private fun setLineCharts() {
        // Both charts are set up through the hiiker extension with a listener that clears the
        // map's elevation marker when a gesture ends; every other gesture is ignored. Pinch and
        // axis scaling are then turned off on both charts.
        binding.plannedStats.lineChart.apply {
            hiiker(this@RecordingTrailFragment, requireContext() , object : OnChartGestureListener {
                override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
                override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) { trailMapCoordinator.removeElevationMarker() }
                override fun onChartLongPressed(me: MotionEvent?) {}
                override fun onChartDoubleTapped(me: MotionEvent?) {}
                override fun onChartSingleTapped(me: MotionEvent?) {}
                override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
                override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
                override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
            })
        }
        binding.trackedStats.lineChart.apply {
            hiiker(this@RecordingTrailFragment, requireContext() , object : OnChartGestureListener {
                override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
                override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) { trailMapCoordinator.removeElevationMarker() }
                override fun onChartLongPressed(me: MotionEvent?) {}
                override fun onChartDoubleTapped(me: MotionEvent?) {}
                override fun onChartSingleTapped(me: MotionEvent?) {}
                override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
                override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
                override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
            })
        }
        binding.plannedStats.lineChart.setPinchZoom(false)
        binding.plannedStats.lineChart.setScaleXEnabled(false)
        binding.plannedStats.lineChart.setScaleYEnabled(false)
        binding.trackedStats.lineChart.setPinchZoom(false)
        binding.trackedStats.lineChart.setScaleXEnabled(false)
        binding.trackedStats.lineChart.setScaleYEnabled(false)
    }

    //stats
    private fun showStats() {
        // Swaps the bottom stats for the full panel. The helper is bound to the views and seeded
        // with the values cached on the view model, so the panel is filled before the next update
        // arrives. Later updates reach it only while it is visible.
        binding.recordingStats.root.visibility = View.VISIBLE
        binding.bottomStats.statsGroup.visibility = View.GONE
        recordingStatsHelper.setViews(WeakReference(binding.recordingStats), WeakReference(binding.bottomStats))
        recordingStatsHelper.recordingFragmentStatsUpdated(
            viewModel.totalElevationGainMeters,
            viewModel.totalDistancesMeters,
            viewModel.newLocation,
            viewModel.maxElevationMeters,
            viewModel.getLocationRecords()
        )
    }

    private fun hideStats() {
        binding.recordingStats.root.visibility = View.GONE
        binding.bottomStats.statsGroup.visibility = View.VISIBLE
        // Releases the helper's views; showStats binds them again the next time the panel opens.
        recordingStatsHelper.destroy()
    }

    /**
     * While tracking, each move of the location indicator centers the camera on it. It also sets
     * the gesture focal point to the indicator's pixel, so zoom gestures stay anchored on the
     * user.
     */
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {
        mapView?.mapboxMap?.setCamera(CameraOptions.Builder().center(it).build())
        mapView?.gestures?.focalPoint = mapView?.mapboxMap?.pixelForCoordinate(it)
    }

    /**
     * While tracking, the camera bearing follows the indicator's heading.
     */
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
        mapView?.mapboxMap?.setCamera(CameraOptions.Builder().bearing(it).build())
    }
    //endregion

    //region mapbox Listeners
    override fun onMapClick(point: Point): Boolean {
        // Any tap on the map toggles the overlay buttons. Returning false leaves the click
        // unconsumed, so other map click listeners still get it.
        setButtonsVisibility()
        return false
    }

    private fun setButtonsVisibility() {
        // Forces the elevation profile flag on. The helper returns the new button visibility,
        // which is stored back for the next toggle.
        viewModel.showElevationProfile = true
        viewModel.buttonsVisible = TrackTrailHelper().setButtonsVisibility(viewModel.buttonsVisible, binding, recordingState)
    }
    //endregion

    //region Delegates

    //region RecordingParentDelegate
    override fun recordFragmentViewStateUpdated(state: RecordingFragmentState, hikeRecordingId: Long?) {
        // The recording id is taken once: only when it is non-null and non-zero, and only while
        // the view model has none. For example, 0 is ignored, and 42 arriving when 17 is already
        // stored keeps 17.
        if (hikeRecordingId != null && hikeRecordingId != 0L && viewModel.hikeRecordingId == null) {
            viewModel.hikeRecordingId = hikeRecordingId
        }
        recordingState = state

        TrackTrailHelper.setRecordingState(state, binding, viewModel.isElevationProfileExpanded)

        // Camera follow is started for every state except initial and paused.
        if (state != RecordingFragmentState.initial && state != RecordingFragmentState.paused) {
            cameraTrackingStarted()
        }
        setInfoButton(state)
    }

    private fun setInfoButton(state: RecordingFragmentState) {
        // Before recording starts, the stats button shows an info icon and opens the recording
        // blog. In every other state it shows a timer and opens the full stats panel.
        if (state == RecordingFragmentState.initial) {
            binding.imageViewStats.setImageResource(R.drawable.ic_info)
            binding.statsIcon.clickWithDebounce { delegate?.get()?.openRecordingBlog() }
        } else {
            binding.imageViewStats.setImageResource(R.drawable.icon_timer)
            binding.statsIcon.clickWithDebounce { showStats() }
        }
    }

    override fun recordFragmentTimeUpdated(currentStopWatchCount: String, elapsedTimeMs: Long) {
        // The time is cached on the view model and written to the bottom bar. It reaches the stats
        // helper only while the full panel is visible.
        viewModel.elapsedTime = currentStopWatchCount
        binding.bottomStats.timeBodyTextView.text = currentStopWatchCount
        if (binding.recordingStats.root.visibility == View.VISIBLE) recordingStatsHelper.recordFragmentTimeUpdated(currentStopWatchCount)
    }

    override fun recordingFragmentStatsUpdated(totalElevationGainMeters: Double, totalDistancesMeters: Double, newCoord: LocationRecord, maxElevationMeters: Double) {
        // Distance and elevation are both formatted through the preference's meter unit. Only the
        // distance call passes the extra true flag.
        binding.bottomStats.distanceBodyTextView.text = measurementPref.let { it.meter().smallUnitFormatted(it, totalDistancesMeters, true) }
        binding.bottomStats.elevationBodyTextView.text = measurementPref.let { it.meter().smallUnitFormatted(it, totalElevationGainMeters) }
        // Cached so showStats can fill the panel when it is opened.
        viewModel.totalElevationGainMeters = totalElevationGainMeters
        viewModel.totalDistancesMeters = totalDistancesMeters
        viewModel.maxElevationMeters = maxElevationMeters
        viewModel.newLocation = newCoord
        if (binding.recordingStats.root.visibility == View.VISIBLE) recordingStatsHelper.recordingFragmentStatsUpdated(totalElevationGainMeters, totalDistancesMeters, newCoord, maxElevationMeters, viewModel.getLocationRecords())
    }

    override fun recordingFragmentLineStringUpdated(lineString: LineString) {
        // The track is drawn at once if the coordinator exists. Otherwise it is buffered in
        // lineString for the style-loaded handler, and only the latest value is kept.
        if (::trailMapCoordinator.isInitialized) {
            trailMapCoordinator.updateRecordingTrack(lineString)
        } else {
            this.lineString = lineString
        }
    }

    override fun recordingFragmentLineChartData(lineData: LineData) {
        // The tracked chart's data is replaced whole on each update.
        binding.trackedStats.lineChart.data = lineData
    }

    override fun resetOfflineDownloadsData() {
        // Relies on the map having been built, since the coordinator is used directly.
        trailMapCoordinator.addOfflineMaps()
    }

    override fun dialogTrailMapOptionsHas(trailLine: TrailLine): Boolean = viewModel.contains(trailLine)
    override fun dialogTrailMapOptionsHas(markerType: MarkerType): Boolean = viewModel.contains(markerType)
    override fun purchaseStatusUpdated() {
        // After a purchase, marks the off-route manager as pro and re-registers its location
        // callback. This does nothing if the manager has not been built yet.
        goneOffRouteManager?.isUserPro = true
        goneOffRouteManager?.setLocationCallback()
    }

    //endregion

    //region DialogTrailMapOptions
    //Activity
    override fun showPurchasePage() {
        delegate?.get()?.openPurchasePage()
    }

    //DialogTrailMapTypeDelegate
    override fun enable3DMaps(enable: Boolean) {
        trailMapCoordinator.toggle3DTerrain(enable)
    }

    override fun updateMapStyle(mapStyle: MapStyleV3) {
        trailMapCoordinator.setMapStyle(mapStyle)
    }

    //DialogAmenitiesDelegate
    override fun dialogTrailMapOptionsTapped(markerType: MarkerType) = trailMapCoordinator.toggleAmenityMarkers(markerType)

    override fun dialogTrailMapOptionsTapped(trailLine: TrailLine) = trailMapCoordinator.toggleTrailLines(trailLine)

    override fun dialogTrailMapOffRouteNotificationsTapped(enabled: Boolean) {
        // Turning notifications on checks the subscription asynchronously. Pro users get the
        // preference set and the location callback registered; others are sent to the purchase
        // page and the preference stays unchanged. Turning them off only writes the preference.
        if (enabled) {
            Purchases.sharedInstance.getConfiguredCustomerInfo {
                if (it.isProPlus()) {
                    OffRouteNotificationsPref.setOffRouteNotifications(true)
                    goneOffRouteManager?.setLocationCallback()
                } else {
                    delegate?.get()?.openPurchasePage()
                }
            }
        } else OffRouteNotificationsPref.setOffRouteNotifications(false)
    }

    override fun dialogTrailMapOptionsGoToLocation() {
        goToLocationManager.showGoToLocationDialog()
    }

    override fun dialogTrailMapOptionsCellTapped(type: DialogTrailMapOptionsCellType) {
        // For reverseTrail, the flag is flipped before reverseTrailLines redraws, so repeated taps
        // alternate the direction.
        when (type) {
            DialogTrailMapOptionsCellType.measurementType -> setUpMeasurementTool()
            DialogTrailMapOptionsCellType.clearMap -> clearMap()
            DialogTrailMapOptionsCellType.shareTrail ->{
                dialogTrailMapOptions.dismiss()
            }
            DialogTrailMapOptionsCellType.reverseTrail -> {
                viewModel.reverseTrail = viewModel.reverseTrail.not()
                reverseTrailLines()
            }
        }
    }

    /**
     * Printing is a no-op on this screen.
     */
    override fun dialogTrailMapOptionsPrintMap() {}

    private fun reverseTrailLines() {
        // The view model track and the planned elevation chart are only rebuilt when a guide track
        // is loaded. The map lines are reversed in every case.
        viewModel.guideTrackFeatureCollection.value?.let {
            viewModel.reverseTrack()
            binding.plannedStats.lineChart.clear()
            binding.plannedStats.lineChart.data = viewModel.guideTrackFeatureCollection.value!!.toLineChartData(hApplication)
        }
        trailMapCoordinator.reverseTrailLines()
    }

    private fun clearMap() {
        // Clearing turns off the measurement tool, resets trail lines, removes all amenity markers
        // and closes the options dialog.
        measurementToolManager?.measurementToolWasDisabled()
        trailMapCoordinator.resetTrailLines()
        trailMapCoordinator.removeAllAmenityMarkers()
        dialogTrailMapOptions.dismiss()
    }

    private fun setUpMeasurementTool() {
        // For pro users this acts as a toggle: a second tap while the tool is enabled only
        // disables it, and a tap while it is off builds a new manager over the guide track's
        // measurement line. Non-pro users are sent to the purchase page.
        Purchases.sharedInstance.getConfiguredCustomerInfo {
            if (it.isProPlus()) {
                if (measurementToolManager?.isEnabled == true) {
                    measurementToolManager?.measurementToolWasDisabled()
                    return@getConfiguredCustomerInfo
                }
                measurementToolManager = MeasurementToolManager(WeakReference(this), WeakReference(mapView), viewModel.guideTrackFeatureCollection.value!!.lineStringForMeasurementTool())
            } else {
                delegate?.get()?.openPurchasePage()
            }
        }
    }
    //endregion

    //region Mapbox
    override fun onMoveEnd(detector: MoveGestureDetector) {
        // Saves the zoom for restoreMapZoom, then drops all camera tracking listeners.
        zoomLevel = mapView?.mapboxMap?.cameraState?.zoom
        cameraTrackingDismissed()
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
        // Any user drag stops camera follow. The move listener itself is removed when the drag
        // ends, so tracking resumes only through cameraTrackingStarted.
        mapView?.location?.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView?.location?.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
    }

    override fun onMove(detector: MoveGestureDetector): Boolean {
        // Returning false lets the map carry on with the move.
        return false
    }

    private fun restoreMapZoom() {
        // Runs only if a zoom was saved by an earlier drag. It eases to that zoom around the
        // current center and then shows the user location. On the first map build zoomLevel is
        // null, so nothing happens.
        if (zoomLevel != null) {
            mapView?.mapboxMap?.cameraState?.center?.let {
                mapView?.mapboxMap?.easeTo(it, zoomLevel!!)
            }
            mapView?.showUserLocation(requireActivity())
        }
    }

    private fun cameraTrackingDismissed() {
        // The exact counterpart of cameraTrackingStarted: it removes the move listener and both
        // indicator listeners.
        mapView?.let {
            it.mapboxMap.removeOnMoveListener(this)
            it.location.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
            it.location.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        }
    }

    private fun cameraTrackingStarted() {
        // Registers the move listener, so a drag can end tracking, together with the two indicator
        // listeners that drive the camera.
        mapView?.let {
            it.mapboxMap.addOnMoveListener(this)
            it.location.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
            it.location.addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        }
    }
    //endregion

    //region LineChart
    override fun onNothingSelected() {}
    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartSingleTapped(me: MotionEvent?) {}
    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Each chart entry must carry HiikerChartEntryData, otherwise the cast throws. The entry's
        // y value is shown as elevation in the small unit, x as distance in the large unit, and
        // the entry's point is marked on the map.
        binding.statsGroup.isVisible = true
        (e.data as HiikerChartEntryData).apply {
            binding.textViewElevation.text = "${e.y.roundTo1Digit()} ${measurementPref.meter().symbol()}"
            binding.textViewDistance.text = "${e.x.roundTo1Digit()}${measurementPref.kilometer().symbol()}"
            binding.textViewTerrain.text = surface.prettyString
            trailMapCoordinator.addElevationMarker(point)
        }
    }
    //endregion

    //region Blogs
    override fun openLiveLocatorBlog() {
        delegate?.get()?.openLiveLocatorBlog()
    }
    override fun openWaypointsBlog() {
        delegate?.get()?.openWaypointsBlog()
    }
    //endregion

    // The live locator and waypoint managers hand their navigation to the record screen.
    override fun planRoute(point: Point) {
        delegate?.get()?.planTrailFromWaypoint(point)
    }

    override fun navigateToLiveLocator(obfuscatedId: String) {
        delegate?.get()?.navigateToLiveLocator(obfuscatedId)
    }

    override fun openBlogOnRecordingPage(blogUrl: String) {
        delegate?.get()?.mapLayersInfoPage(blogUrl)
    }

    override fun openStreetView(lat: Double, lon: Double) {
        // Opens street view through the top-level navigation controller, passing the coordinates
        // under the lat and lon keys.
        topLevelNavController?.navigate(R.id.streetViewFragment, bundleOf("lat" to lat, "lon" to lon))
    }

    // This screen has no map options or quick actions, which are the managers that ask for these.
    override fun openWeatherSettingsPage(overlays: OverlaysEnum) {
    }

    override fun openQuickActionSettings() {
    }
    //endregion

    //region Listeners
    private fun clickListeners() {
        // The icon and its background both open the recording options.
        binding.imageViewOptions.clickWithDebounce { delegate?.get()?.openRecordingOptions() }
        binding.imageViewOptionsBackground.clickWithDebounce { delegate?.get()?.openRecordingOptions() }
        binding.textViewElevationProfile.clickWithDebounce {
            // The helper toggles the profile and returns its new state, which is stored for the
            // next tap.
            viewModel.showElevationProfile = TrackTrailHelper().setElevationProfileState(viewModel.showElevationProfile, binding)
        }
        binding.buttonMapStyles.root.clickWithDebounce {
            // The view model's type string picks the offline download type and id. A curated trail
            // passes its trail id; planned and tracked trails pass their id and title. Any other
            // type makes the button do nothing.
            when (viewModel.type) {
                "CuratedRecording" -> delegate?.get()?.openMapStyles(OfflineDownloadsType.curatedTrail, viewModel.trailId.value, is3DEnabled = mapView?.is3DEnabled() ?: false)
                "PreviousPlanRecording" -> delegate?.get()?.openMapStyles(OfflineDownloadsType.plannedTrail, viewModel.planId, viewModel.title, mapView?.is3DEnabled() ?: false)
                "PreviousRecordedRecording" -> delegate?.get()?.openMapStyles(OfflineDownloadsType.trackedTrail, viewModel.existingRecordingId, viewModel.title, mapView?.is3DEnabled() ?: false)
            }
        }
        binding.textViewBack.clickWithDebounce { delegate?.get()?.recordingBackTapped() }
        // Pausing needs a press-and-hold on the pause view, not a plain tap.
        HoldToPauseHelper().setupHoldToProgress(requireContext(), binding.bottomStats.textViewPause) { delegate?.get()?.recordingPauseTapped() }
        binding.bottomStats.layoutResume.clickWithDebounce {
            // Both resume views first bring the user's location back into view, then tell the
            // parent to resume.
            mapView?.showUserLocation(requireActivity())
            delegate?.get()?.recordingResumeTapped()
        }
        binding.bottomStats.textViewResume.clickWithDebounce {
            mapView?.showUserLocation(requireActivity())
            delegate?.get()?.recordingResumeTapped()
        }
        binding.textViewStartRecording.clickWithDebounce {
            // After starting, the trail is sent to the parent again if one is already loaded.
            delegate?.get()?.recordingStartTapped()
            mapView?.showUserLocation(requireActivity())

            if (viewModel.trail.value != null) delegate?.get()?.setTrailData(viewModel.trail.value!!)
        }
        binding.bottomStats.layoutFinish.clickWithDebounce { delegate?.get()?.recordingFinishTapped() }
        binding.bottomStats.textViewFinish.clickWithDebounce { delegate?.get()?.recordingFinishTapped() }
        delegate?.get()?.recordingChildReady()

        binding.buttonOption.root.clickWithDebounce {
            // A new dialog is built on each tap from the current trail, reversal flag and dialog
            // type. This fragment is passed as both delegates.
            dialogTrailMapOptions = DialogTrailMapOptions(requireContext(), WeakReference(this),
                WeakReference(this), viewModel.trail.value, viewModel.isReversed, viewModel.trailDialogType)
            if (dialogTrailMapOptions.isShowing.not()) dialogTrailMapOptions.show()
        }
        binding.buttonBattery.clickWithDebounce { delegate?.get()?.openBatterySettings() }
        // Adding a waypoint goes through the waypoint manager built in addMapViewToView.
        binding.buttonAddWaypoint.clickWithDebounce { waypointManager.showWaypointDialog() }
        // The live locator manager was handed this button; it opens the manager's sheet.
        binding.liveLocatorButton.root.clickWithDebounce { liveLocatorManager.openLiveLocatorDialog() }
    }
    //endregion
}
