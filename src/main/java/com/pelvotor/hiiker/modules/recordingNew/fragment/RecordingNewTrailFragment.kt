/*
 * Shows the map screen used while a hike is being recorded: a map with the recorded track, bottom
 * stats, an optional elevation chart and overlay controls. The enclosing RecordParentFragment and
 * this fragment hold weak references to each other. The parent pushes the recording state, timer
 * text, stats, track LineString and chart data in through the RecordingParentDelegate callbacks,
 * and this fragment sends user taps back through RecordingChildDelegate. Setup runs in a fixed
 * order: onCreateView links the delegates, onViewCreated builds the map, coordinator and managers,
 * then the chart and click listeners, and only then tells the parent it is ready. Values the view
 * must not lose, such as stats, flags and a buffered track, are kept in RecordingViewModel.
 */
package com.pelvotor.hiiker.modules.recordingNew.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.databinding.FragmentRecordingNewTrailBinding
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.centerLocationUpdated
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.gone
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.extensions.showUserLocation
import com.pelvotor.hiiker.extensions.visible
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.recordingNew.coordinator.RecordingNewMapCoordinator
import com.pelvotor.hiiker.modules.recordingNew.helper.HoldToPauseHelper
import com.pelvotor.hiiker.modules.recordingNew.viewmodel.RecordingViewModel
import com.pelvotor.hiiker.modules.recordingParent.delegates.RecordingBlogsDelegate
import com.pelvotor.hiiker.modules.recordingParent.delegates.RecordingChildDelegate
import com.pelvotor.hiiker.modules.recordingParent.delegates.RecordingParentDelegate
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState.initial
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState.paused
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState.resumed
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState.started
import com.pelvotor.hiiker.modules.recordingParent.fragment.RecordParentFragment
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Beyond the parent delegate, it listens to chart gestures and selections and to map clicks, and
 * it is passed as the blog and navigation delegate to the live locator and waypoint managers.
 */
class RecordingNewTrailFragment : BaseMapFragment(), RecordingParentDelegate,
    OnChartValueSelectedListener, OnChartGestureListener, OnMapClickListener,
    RecordingBlogsDelegate, RecordingNavigationDelegate {
    /**
     * Assigned in onCreateView; every view access below goes through this binding.
     */
    private lateinit var binding: FragmentRecordingNewTrailBinding
    /**
     * Weak link to the parent. Each forwarding call uses ?.get()?, so a tap does nothing if the
     * link was never set or the parent is gone.
     */
    var delegate: WeakReference<RecordingChildDelegate>? = null

    /**
     * Stays null until setupMapView runs. recordingFragmentLineStringUpdated checks this null to
     * decide whether to buffer the track in the view model.
     */
    private var recordingNewMapCoordinator: RecordingNewMapCoordinator? = null

    /**
     * Scoped to this fragment, so its fields outlive a recreated view and are used to restore
     * stats, flags and the track.
     */
    private val viewModel: RecordingViewModel by viewModels()

    /**
     * The callback is enabled from the start. Back first collapses the full stats panel if it is
     * open, and only otherwise lets the parent handle it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.recordingStats.root.visibility == View.VISIBLE) {
                hideStats()
            } else {
                delegate?.get()?.recordingBackTapped()
            }
        }
    }

    /**
     * The cast assumes this fragment sits two levels below a RecordParentFragment, so any other
     * nesting throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (requireParentFragment().parentFragment as RecordParentFragment).apply {
            // Inside apply, the unqualified delegate is the parent's property, so this line points
            // the parent at this fragment. The next line sets this fragment's own link back to the
            // parent.
            delegate = WeakReference(this@RecordingNewTrailFragment)
            this@RecordingNewTrailFragment.delegate = WeakReference(this)
        }
        binding = FragmentRecordingNewTrailBinding.inflate(inflater)
        // Loaded here so that every later stats and chart callback can format values with the
        // user's units.
        viewModel.measurementPref = MeasurementPref.preference(hApplication)
        return binding.root
    }

    /**
     * Builds the map before calling recordingChildReady, so the coordinator already exists when
     * the parent starts pushing state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMapView()
        setButtons()
        delegate?.get()?.recordingChildReady()
    }

    /**
     * Scaling and pinch zoom are turned off so the chart keeps its fitted range.
     */
    private fun setLineChart() {
        binding.lineChart.hiiker(this, requireContext(), this)
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setScaleXEnabled(false)
        binding.lineChart.setScaleYEnabled(false)
    }

    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
        binding.buttonBattery.visible()
    }

    /**
     * Runs at the end of setupMapView, because the waypoint and live locator buttons need the
     * managers created there.
     */
    private fun clickListeners() {
        binding.imageViewOptions.clickWithDebounce {
            delegate?.get()?.openRecordingOptions()
        }
        binding.imageViewOptionsBackground.clickWithDebounce {
            delegate?.get()?.openRecordingOptions()
        }
        binding.textViewElevationProfile.clickWithDebounce {
            val fadeOutAnimation = AnimationUtils.loadAnimation(
                hApplication,
                R.anim.fade_out_long
            )
            val fadeInAnimation = AnimationUtils.loadAnimation(
                hApplication,
                R.anim.fade_in_long
            )

            // The flag is inverted: true means the chart is hidden and the next tap should show
            // it. After showing the chart it is set to false, and the arrow icon flips to point
            // down.
            if (viewModel.showElevationProfile) {
                binding.chartLayout.startAnimation(fadeInAnimation)
                binding.chartLayout.visible()
                binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_down, 0
                )
                viewModel.showElevationProfile = false
            } else {
                binding.chartLayout.startAnimation(fadeOutAnimation)
                binding.chartLayout.gone()
                binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_keyboard_arrow_up, 0
                )
                viewModel.showElevationProfile = true
            }
        }
        binding.buttonMapStyles.root.clickWithDebounce {
            // Reports 3D as off when there is no map view.
            delegate?.get()?.openMapStyles(mapStyleV3DownloadType = OfflineDownloadsType.customRegion,
                                           is3DEnabled = mapView?.is3DEnabled() ?: false)
        }
        binding.textViewBack.clickWithDebounce { delegate?.get()?.recordingBackTapped() }

        // Pausing goes through HoldToPauseHelper on the pause label instead of a plain tap. The
        // lambda is the action the helper runs.
        HoldToPauseHelper().setupHoldToProgress(
            requireContext(), binding.bottomStats.textViewPause
        ) {
            delegate?.get()?.recordingPauseTapped()
        }
        // Start and resume both show the user location first, so the puck is on the map as
        // tracking begins. Finish needs no such step.
        binding.bottomStats.layoutResume.clickWithDebounce {
            mapView?.showUserLocation(requireActivity())
            delegate?.get()?.recordingResumeTapped()
        }
        binding.bottomStats.textViewResume.clickWithDebounce {
            mapView?.showUserLocation(requireActivity())
            delegate?.get()?.recordingResumeTapped()
        }
        binding.textViewStartRecording.clickWithDebounce {
            mapView?.showUserLocation(requireActivity())
            delegate?.get()?.recordingStartTapped()
        }
        binding.bottomStats.layoutFinish.clickWithDebounce { delegate?.get()?.recordingFinishTapped() }
        binding.bottomStats.textViewFinish.clickWithDebounce { delegate?.get()?.recordingFinishTapped() }
        binding.buttonBattery.clickWithDebounce { delegate?.get()?.openBatterySettings() }
        binding.buttonAddWaypoint.clickWithDebounce { waypointManager.showWaypointDialog() }
        // The live locator manager was handed this button; it opens the manager's sheet.
        binding.liveLocatorButton.root.clickWithDebounce { liveLocatorManager.openLiveLocatorDialog() }
    }

    /**
     * Reading viewLifecycleOwner with no view throws, so the view is checked first. Ending a chart
     * gesture removes the marker that onValueSelected placed on the map.
     */
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        this.view ?: return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            recordingNewMapCoordinator!!.removeElevationMarker()
        }
    }

    /**
     * Reverses showStats and lets the helper release the views it was given.
     */
    private fun hideStats() {
        binding.recordingStats.root.gone()
        binding.bottomStats.statsGroup.visible()
        viewModel.recordingStatsHelper.destroy()
    }

    /**
     * The fragment is the lifecycle owner, so the dispatcher runs this callback only while the
     * fragment is started and drops it when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    /**
     * The map view comes from the base class and is inserted at index 0, so it draws beneath every
     * other child of the root. The coordinator and both managers get weak references and share the
     * coordinator's registry.
     */
    private fun setupMapView() {
        // Create a new MapView
        mapView = initializeMapViewWithRestoreCenter(binding.root)
        mapView?.configureAttributesAndPlugins(
            WeakReference(requireActivity()),
            com.intuit.sdp.R.dimen._90sdp
        )
        binding.root.addView(mapView, 0)
        mapView!!.let {
            recordingNewMapCoordinator = RecordingNewMapCoordinator(
                WeakReference(it),
                WeakReference(this),
                WeakReference(binding.userLocationButton)
            )
            liveLocatorManager = LiveLocatorManager(
                WeakReference(this),
                WeakReference(it),
                recordingNewMapCoordinator!!.registry,
                WeakReference(this)
            )
            waypointManager = WaypointManager(
                WeakReference(this),
                WeakReference(it),
                recordingNewMapCoordinator!!.registry,
                WeakReference(this)
            )
        }

        // The parent is told the map exists before the chart, click handlers and restored track
        // are set up.
        delegate?.get()?.recordingChildMapReady()
        setLineChart()
        // Feeds the mini coordinates bar with text for the map center. The work is tied to the
        // view's lifecycle scope.
        mapView?.getMapboxMap()?.centerLocationUpdated(
            hApplication, viewLifecycleOwner.lifecycleScope
        ) {
            binding.miniCoordsBarTextView.text = it
        }
        mapView?.getMapboxMap()?.addOnMapClickListener(this)
        recordingNewMapCoordinator!!.restoreMapZoom()
        // Replays a track that arrived while the coordinator was still null; see
        // recordingFragmentLineStringUpdated.
        viewModel.lineString?.let { recordingNewMapCoordinator!!.updateTrackPolyline(it) }
        clickListeners()
    }

    override fun recordFragmentViewStateUpdated(
        state: RecordingFragmentState,
        hikeRecordingId: Long?,
    ) {
        // Only the first usable id is kept. For example, 0 or null is ignored; 42 is stored while
        // the view model has none; a later 43 does not replace it.
        if (hikeRecordingId != null && hikeRecordingId != 0.toLong() && viewModel.hikeRecordingId == null) {
            viewModel.hikeRecordingId = hikeRecordingId
        }
        viewModel.recordingState = state
        updateState(state)
    }

    /**
     * Drives which panels are visible. Started and resumed both show the stats and elevation
     * label, hide the chart and start layout, and turn on camera tracking. Paused only hides the
     * chart and start layout and leaves tracking as it is. Initial hides every recording panel and
     * shows the start button.
     */
    private fun updateState(state: RecordingFragmentState) {
        when (state) {
            started -> {
                started.setMapViews(binding.bottomStats)

                mapView?.showUserLocation(requireActivity())
                binding.chartLayout.gone()
                binding.elevationProfileTitleView.visible()
                binding.textViewElevationProfile.visible()
                binding.bottomStats.root.visible()
                started.setMapViews(binding.bottomStats)
                binding.startRecordingLayout.gone()
                recordingNewMapCoordinator?.cameraTrackingStarted()
            }

            resumed -> {
                mapView?.showUserLocation(requireActivity())

                binding.bottomStats.root.visible()
                binding.chartLayout.gone()
                binding.elevationProfileTitleView.visible()
                binding.textViewElevationProfile.visible()
                resumed.setMapViews(binding.bottomStats)
                binding.startRecordingLayout.gone()
                recordingNewMapCoordinator?.cameraTrackingStarted()
            }

            paused -> {
                binding.bottomStats.root.visible()
                binding.chartLayout.gone()
                paused.setMapViews(binding.bottomStats)
                binding.startRecordingLayout.gone()
            }

            initial -> {
                binding.chartLayout.gone()
                binding.elevationProfileTitleView.gone()
                binding.textViewElevationProfile.gone()
                binding.bottomStats.root.gone()
                binding.startRecordingLayout.visible()
            }
        }
        // Runs after every state change, because the stats icon's action depends on the state.
        setInfoButton(state)
    }

    /**
     * Each call replaces the icon's click listener. Before recording starts, the icon opens the
     * recording blog; after that, it opens the live stats panel.
     */
    private fun setInfoButton(state: RecordingFragmentState) {
        if (state == initial) {
            binding.imageViewStats.setImageResource(R.drawable.ic_info)
            binding.statsIcon.clickWithDebounce {
                delegate?.get()?.openRecordingBlog()
            }
        } else {
            binding.imageViewStats.setImageResource(R.drawable.icon_timer)
            binding.statsIcon.clickWithDebounce {
                showStats()
            }
        }
    }

    /**
     * Seeds the helper with the last values cached in the view model, so the panel shows figures
     * right away instead of waiting for the next stats push.
     */
    private fun showStats() {
        binding.recordingStats.root.visible()
        binding.bottomStats.statsGroup.gone()
        viewModel.recordingStatsHelper.setViews(
            WeakReference(binding.recordingStats),
            WeakReference(binding.bottomStats)
        )
        viewModel.recordingStatsHelper.recordingFragmentStatsUpdated(
            viewModel.totalElevationGainMeters,
            viewModel.totalDistancesMeters,
            viewModel.newLocation,
            viewModel.maxElevationMeters,
            viewModel.getLocationRecords()
        )
    }

    /**
     * The timer text is kept in the view model and always shown in the bottom bar. It is passed to
     * the stats helper only while the full panel is open.
     */
    override fun recordFragmentTimeUpdated(
        currentStopWatchCount: String,
        elapsedTimeMs: Long,
    ) {
        viewModel.elapsedTime = currentStopWatchCount
        binding.bottomStats.timeBodyTextView.text = currentStopWatchCount
        if (binding.recordingStats.root.visibility == View.VISIBLE) {
            viewModel.recordingStatsHelper.recordFragmentTimeUpdated(currentStopWatchCount)
        }
    }

    /**
     * Distance and elevation gain both go through the meter unit's small-unit formatter, and only
     * distance passes true as the third argument. The raw values are cached in the view model so
     * showStats can seed the panel later.
     */
    override fun recordingFragmentStatsUpdated(
        totalElevationGainMeters: Double,
        totalDistancesMeters: Double,
        newCoord: LocationRecord,
        maxElevationMeters: Double,
    ) {
        binding.bottomStats.distanceBodyTextView.text = viewModel.measurementPref.meter()
            .smallUnitFormatted(viewModel.measurementPref, totalDistancesMeters, true)
        binding.bottomStats.elevationBodyTextView.text =
            viewModel.measurementPref.meter()
                .smallUnitFormatted(viewModel.measurementPref, totalElevationGainMeters)
        viewModel.totalElevationGainMeters = totalElevationGainMeters
        viewModel.totalDistancesMeters = totalDistancesMeters
        viewModel.maxElevationMeters = maxElevationMeters
        viewModel.newLocation = newCoord
        if (binding.recordingStats.root.visibility == View.VISIBLE) {
            viewModel.recordingStatsHelper.recordingFragmentStatsUpdated(
                totalElevationGainMeters,
                totalDistancesMeters,
                newCoord,
                maxElevationMeters,
                viewModel.getLocationRecords()
            )
        }
    }

    /**
     * Draws at once when the coordinator exists; otherwise it stores the newest line so
     * setupMapView can draw it later. Only the latest buffered line is kept.
     */
    override fun recordingFragmentLineStringUpdated(lineString: LineString) {
        if (recordingNewMapCoordinator != null) {
            recordingNewMapCoordinator?.updateTrackPolyline(lineString)
        } else viewModel.lineString = lineString
    }

    /**
     * The whole chart dataset is replaced on each push.
     */
    override fun recordingFragmentLineChartData(lineData: LineData) {
        binding.lineChart.data = lineData
    }

    /**
     * Uses !!, so this throws if the parent calls it before setupMapView has made the coordinator.
     */
    override fun resetOfflineDownloadsData() {
        recordingNewMapCoordinator!!.addOfflineMaps()
    }

    /**
     * Each entry must carry HiikerChartEntryData, or the cast throws. y is printed as elevation
     * with the meter symbol and x as distance with the kilometer symbol, each rounded to one
     * digit. For example, y = 123.46 shows as "123.5" plus the meter symbol. The entry's point is
     * marked on the map until a chart gesture ends.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        val entryData = e.data as HiikerChartEntryData
        val elevationText = "${e.y.toDouble().roundTo1Digit()} ${viewModel.measurementPref.meter().symbol()}"
        val distanceText = "${e.x.toDouble().roundTo1Digit()} ${viewModel.measurementPref.kilometer().symbol()}"

        binding.textViewElevation.text = elevationText
        binding.textViewStartDistance.text = distanceText
        binding.textViewTerrain.text = entryData.surface.prettyString
        recordingNewMapCoordinator!!.addElevationPointMarker(entryData.point)
    }

    // Toggles the map overlay controls with a short fade animation.
    private fun setButtonsVisibility() {
        // The view check keeps viewLifecycleOwner from throwing. The 220 ms delay lets the fade
        // start before visibility changes. When showing, the stats bar and elevation label come
        // back only once recording has left the initial state. When hiding, the chart is also
        // closed and showElevationProfile is reset to true, so the next label tap opens the chart
        // again.
        this.view ?: return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (!viewModel.buttonsVisible) {
                binding.textViewShowButtons.gone()
                val fadeInAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_in)
                binding.buttonsLayout.startAnimation(fadeInAnimation)
                binding.bottomStats.root.startAnimation(fadeInAnimation)
                delay(220)
                binding.buttonsLayout.visible()
                if (viewModel.recordingState != initial) {
                    binding.bottomStats.root.visible()
                    binding.elevationProfileTitleView.visible()
                    binding.textViewElevationProfile.visible()
                } else {
                    binding.bottomStats.root.gone()
                    binding.elevationProfileTitleView.gone()
                    binding.textViewElevationProfile.gone()
                }
                binding.miniCoordsBarTextView.visible()
                viewModel.buttonsVisible = true
            } else {
                val fadeOutAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_out)
                binding.buttonsLayout.startAnimation(fadeOutAnimation)
                binding.bottomStats.root.startAnimation(fadeOutAnimation)
                delay(220)
                binding.buttonsLayout.gone()
                binding.textViewShowButtons.visible()
                binding.bottomStats.root.gone()
                binding.chartLayout.gone()
                binding.textViewElevationProfile.gone()
                binding.elevationProfileTitleView.gone()
                binding.miniCoordsBarTextView.gone()
                viewModel.buttonsVisible = false
                viewModel.showElevationProfile = true
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // While the screen is not visible, the map is asked to free memory it can rebuild.
        mapView?.getMapboxMap()?.reduceMemoryUse()
    }

    override fun onResume() {
        super.onResume()
        // Adds the back callback again each time the fragment resumes.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // remove() takes the callback off every dispatcher it was added to. The map view is then
        // detached from the root before the base class tears down the view.
        onBackPressedCallback.remove()
        binding.root.removeViewInLayout(mapView)
        super.onDestroyView()
    }

    /**
     * The parent's 3D and style choices are applied through coordinator extensions. Both use !!,
     * so both need setupMapView to have run.
     */
    override fun enable3DMaps(enable: Boolean) {
        recordingNewMapCoordinator!!.toggle3DTerrain(enable)
    }

    override fun updateMapStyle(mapStyle: MapStyleV3) {
        recordingNewMapCoordinator!!.setMapStyle(mapStyle)
    }

    /**
     * Purchase changes need no update on this screen.
     */
    override fun purchaseStatusUpdated() {
    }

    /**
     * Any tap on the map toggles the overlay controls. Returning false leaves the click
     * unconsumed, so other map click listeners still receive it.
     */
    override fun onMapClick(point: Point): Boolean {
        setButtonsVisibility()
        return false
    }

    override fun openLiveLocatorBlog() {
        delegate?.get()?.openLiveLocatorBlog()
    }

    override fun openWaypointsBlog() {
        delegate?.get()?.openWaypointsBlog()
    }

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

    /**
     * Passes the coordinates as "lat" and "lon" arguments. Nothing happens if there is no
     * top-level nav controller.
     */
    override fun openStreetView(lat: Double, lon: Double) {
        topLevelNavController?.navigate(R.id.streetViewFragment, bundleOf("lat" to lat, "lon" to lon))
    }

    // This screen has no map options or quick actions, which are the managers that ask for these.
    override fun openWeatherSettingsPage(overlays: OverlaysEnum) {
    }

    override fun openQuickActionSettings() {
    }

    /**
     * Of the chart gesture callbacks, only gesture end does work; the rest are left empty.
     */
    override fun onChartDoubleTapped(me: MotionEvent?) {
    }

    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float,
    ) {
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
    }

    override fun onChartLongPressed(me: MotionEvent?) {
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
    }

    /**
     * An empty selection leaves the current elevation text and marker in place until the next
     * gesture ends.
     */
    override fun onNothingSelected() {
    }
}
