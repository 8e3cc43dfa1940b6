/*
 * Runs the route planner screen: it builds one map view with a PlannerMapCoordinator and a set of
 * managers, then redraws the plan that the activity-scoped PlannerViewModel holds. Map taps, long
 * presses, popup actions and undo or redo go through the coordinator or the view model, and each
 * new FeatureCollection posted to featureCollectionLiveData passes through a single observer. That
 * observer refreshes the polyline, the bottom panel, the undo and redo buttons, the elevation
 * chart and the stats. Chart data and stats are computed on background dispatchers and then handed
 * back to this fragment. setupMapView does its work only while mapView is null, so the first
 * caller frames the map and later calls do nothing until onDestroyView clears mapView. Saving
 * writes the plan to a file and navigates to the save screen; discarding clears the view model and
 * deletes any stored plan before leaving.
 */
package com.pelvotor.hiiker.modules.planner.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.PopupMenuCustomAdapter
import com.pelvotor.hiiker.common.coordinators.*
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.common.models.PopupMenuItems
import com.pelvotor.hiiker.databinding.FragmentPlannerBinding
import com.pelvotor.hiiker.extensions.*
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsGreenCenter
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogNoConnectionPlan
import com.pelvotor.hiiker.modules.dialogs.DialogNoConnectionPlanDelegate
import com.pelvotor.hiiker.modules.goToLocation.manager.GoToLocationDelegate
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
import com.pelvotor.hiiker.modules.myTrailsMap.viewmodels.MyTrailsMapViewModel
import com.pelvotor.hiiker.modules.planner.coordinator.PlannerMapCoordinator
import com.pelvotor.hiiker.modules.planner.viewModel.PlannerViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.quickActions.manager.QuickActionManager
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the dialog, chart, map-style, map-click and map-options callbacks so that each of
 * those components reports back here. mapView and the manager fields assigned below are not
 * declared in this class.
 */
class PlannerFragment : BaseMapFragment(), DialogDiscardDelegate, OnChartValueSelectedListener,
    DialogFragmentMapStylesDelegate, DialogPurchasePackageDelegate,
    DialogNoConnectionPlanDelegate, OnChartGestureListener, GoToLocationDelegate, OnMapClickListener,
    MapOptionsManagerDelegate {

    /**
     * Assigned only inside setupMapView, so code that runs before the map exists must check
     * isInitialized, as clearMap and onMapStyleUpdated do.
     */
    private lateinit var coordinator: PlannerMapCoordinator
    lateinit var binding: FragmentPlannerBinding
    private lateinit var dialogDiscard: DialogDiscard
    /**
     * Scoped to the activity, so the plan, the markers and the undo and redo stacks outlive this
     * fragment's view being destroyed and rebuilt.
     */
    val viewModel: PlannerViewModel by activityViewModels()
    /**
     * Scoped to this fragment; it loads a stored trail in edit mode and deletes saved plans on
     * discard.
     */
    private val myTrailsViewModel: MyTrailsMapViewModel by viewModels()

    /**
     * Kept so the style-loaded callback can cancel its own subscription after its first run.
     */
    private var styleLoadedCallbackCancelable: Cancelable? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; the picker is launched from importGPX.
     */
    private val gpxResultPlanner = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result with a non-null Intent is parsed; any other result is
            // dropped silently.
            result.data?.let {
                // Parsing runs on the IO dispatcher in the view's lifecycle scope, so it is
                // cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    ParseGpxResultAction(it, this@PlannerFragment).process()
                }
            }
        }
    }

    /**
     * Created in setBackPressCallback, re-added with this fragment as lifecycle owner in onResume,
     * and removed in onDestroyView.
     */
    private lateinit var callback: OnBackPressedCallback
    /**
     * Lazy, so the preference is first read when a chart value is selected.
     */
    val measurementPref: MeasurementPref by lazy { MeasurementPref.preference(hApplication) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlannerBinding.inflate(inflater)
        // Set before the view is returned, so it is in place before onViewCreated starts any map
        // setup.
        trailCardLayout = binding.layoutTrailCard
        return binding.root
    }


    /**
     * Observers are registered before getArgumentsFromBundle pushes values into the LiveData, and
     * the chart is configured here even when no map has been created yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        setButtons()
        getArgumentsFromBundle()
        clickListeners()
        initializeLineChart()
        setBackPressCallback()
    }

    private fun setBackPressCallback() {
        // Enabled from the start, so back presses always go through setCancel and its discard
        // check rather than popping the screen directly.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setCancel()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    private fun initializeLineChart() {
        // Passes this fragment as both chart listeners, so selection goes to onValueSelected and
        // gestures go to the onChart* methods.
        binding.lineChart.hiiker(this, requireContext(), this)
        // With zoom and scaling disabled, a horizontal drag on the chart only moves the selected
        // value.
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setScaleXEnabled(false)
        binding.lineChart.setScaleYEnabled(false)
    }

    // setup map view
    private fun setupMapView(bounds: List<Point>?) {
        //setup for loaded state so setup the map with the bounds if avaliable otherwie just setup the map
        if (mapView == null) {
            // Because of the null check above, only the first call builds the map and its
            // managers. For example, in edit mode setEditObservers frames the map to the trail's
            // points, and the featureCollectionLiveData observer that runs next finds mapView set
            // and does nothing.
            legendMarginTop = com.intuit.sdp.R.dimen._160sdp
            // A null or empty list falls back to the last restored camera centre.
            if (bounds != null && bounds.isNotEmpty()) {
                mapView =
                    initializeMapViewWithBounds(bounds, binding.root)
            } else {
                mapView =
                    initializeMapViewWithRestoreCenter(
                        binding.root
                    )
            }
            // Index 0 puts the map below every other child of the root, so the planner controls
            // stay drawn on top.
            binding.root.addView(mapView, 0)
            // The scale bar and compass start lower (195 sdp instead of 155 sdp) while the weather
            // overlay is on; mapStylesWeatherOverlaySelected switches between the same two values.
            if (isWeatherOverlayActive) {
                scaleBarMarginTop = com.intuit.sdp.R.dimen._195sdp
                compassMarginTop = com.intuit.sdp.R.dimen._195sdp
            } else {
                scaleBarMarginTop = com.intuit.sdp.R.dimen._155sdp
                compassMarginTop = com.intuit.sdp.R.dimen._155sdp
            }
            mapView?.configureAttributesAndPlugins(
                WeakReference(requireActivity()),
                scaleBarMarginTop,
                compassMarginTop
            )

            // The coordinator has to exist before the managers below, because they take its
            // registry and QuickActionManager takes the coordinator itself.
            coordinator = PlannerMapCoordinator(
                WeakReference(mapView!!),
                WeakReference(this),
                viewModel,
                WeakReference(binding.userLocationButton),
            )


            // Each manager holds the fragment and the map through weak references, so none of them
            // keeps the view alive after onDestroyView.
            liveLocatorManager = LiveLocatorManager(
                WeakReference(this),
                WeakReference(mapView!!),
                coordinator.registry
            )

            waypointManager = WaypointManager(
                WeakReference(this),
                WeakReference(mapView!!),
                coordinator.registry
            )

            // Built after waypointManager because it takes that instance directly.
            goToLocationManager = GoToLocationManager(
                WeakReference(mapView!!),
                WeakReference(this),
                waypointManager,
                WeakReference(this)
            )

            quickActionManager =
                QuickActionManager(
                    WeakReference(this),
                    WeakReference(coordinator),
                    WeakReference(binding.quickActionButton)
                )

            mapOptionsManager = MapOptionsManager(
                WeakReference(this),
                WeakReference(binding.buttonOptions),
                WeakReference(this),
                MapOptionsParentEnum.SimpleMap,
                null
            )

            // Runs once per map creation: it restores markers from the saved GeoJSON only when a
            // collection is waiting, refreshes the bottom panel, re-adds markers, and then cancels
            // its own subscription.
            styleLoadedCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded {
                viewModel.featureCollectionToRestore?.let {
                    coordinator.restoreMarkersFromGeoJson()
                }
                updateBottomDialog()
                coordinator.restoreMarkers()
                styleLoadedCallbackCancelable?.cancel()
            }
            // Hides the loading state that getArgumentsFromBundle shows in the waypoint case.
            hideLoading()
            CoordsBarHelper().setUpCoordsBar(
                WeakReference(binding.coordsBar),
                WeakReference(mapView!!),
                WeakReference(this)
            )
            // When the arguments carried a waypoint, a plan to it is created as soon as the
            // coordinator exists.
            if (viewModel.waypointPoint != null) {
                coordinator.createPlanToWaypoint()
            }
            // Map taps are delivered to onMapClick below.
            mapView?.mapboxMap?.let { it.addOnMapClickListener(this) }
            // Sets the undo and redo buttons from the view model's stacks, which may be non-empty
            // after the view is recreated.
            setUndoRedoStatus()
        }
    }

    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
        binding.buttonOptions.textViewName.text = getString(R.string.options)
        binding.buttonOptions.imageViewIcon.setImageResource(R.drawable.ic_options)
    }


    /**
     * With no arguments the map opens at the restored centre straight away. With arguments, the
     * view model parses them first, and the map is created by the edit observers, by the restore
     * observer, or by the waypoint branch.
     */
    private fun getArgumentsFromBundle() {
        if (arguments == null) {
            setupMapView(null)
        }
        // Runs before the checks below because edit, featureCollectionToRestore and waypointPoint
        // are all filled in from these arguments.
        arguments?.let { viewModel.getStateFromArgs(it) }
        if (viewModel.edit) {
            setEditObservers()
        }
        if (viewModel.featureCollectionToRestore != null) {
            // Posting the saved collection triggers the observer in setObservers, which builds the
            // map framed to that collection's points.
            viewModel.featureCollectionLiveData.value = viewModel.featureCollectionToRestore
        }
        if (viewModel.waypointPoint != null) {
            // Called before showLoading so the map exists while the loading state is shown;
            // setupMapView has already called hideLoading once by then.
            setupMapView(null)
            showLoading()
        }
    }

    private fun setEditObservers() {
        // The trail view model reads the arguments only when a "type" key is present.
        if (arguments?.getString("type") != null) {
            myTrailsViewModel.getStateFromArgs(requireArguments())
        }
        // Each loaded trail frames the map on its first delivery, marks it for restoring, and is
        // pushed into the planner LiveData, which sends it through the main redraw observer.
        myTrailsViewModel.featureCollection.observe(viewLifecycleOwner) {
            setupMapView(it.allPointsOnLine())
            viewModel.featureCollectionToRestore = it
            viewModel.restore = true
            viewModel.featureCollectionLiveData.value = it
        }
    }

    private fun setObservers() {
        // The central redraw path: every non-null collection updates the map, the panel, the
        // chart, the stats and the undo and redo state. setupMapView comes first because it is the
        // only place the coordinator used on the last line is created.
        viewModel.featureCollectionLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                setupMapView(it.allPointsOnLine())
                hideLoading()
                updateBottomDialog()
                getLineChartData(it)
                setUndoRedoStatus()
                setBottomStats(it)
                coordinator.updatePolylineOnMap(it)
                // While restore is set, the latest collection becomes the one the style-loaded
                // callback restores, for example after onMapStyleUpdated switches the style.
                if (viewModel.restore) {
                    viewModel.featureCollectionToRestore = it
                }
            }
        }

        // Errors always clear the loading state; a toast appears only when the exception has a
        // message.
        viewModel.error.observe(viewLifecycleOwner) { e ->
            hideLoading()
            e.message?.let { context?.handleAllErrorsToast(it) }
        }
        // Fires after the deletion started in onDiscardClicked; popping inclusively removes the
        // planner itself from the back stack.
        myTrailsViewModel.deleted.observe(viewLifecycleOwner) {
            if (it) {
                hideLoading()
                topLevelNavController?.popBackStack(R.id.plannerFragment, true)
            }
        }
    }


    private fun getLineChartData(featureCollection: FeatureCollection) {
        // Chart data is computed off the main thread. LineChartDataLoader returns to the main
        // thread before calling setLineChartData.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Each collection update starts a new load, and earlier loads still running are not
            // cancelled.
            LineChartDataLoader(featureCollection, this@PlannerFragment).load()
        }
    }


    /**
     * Internal so the loader can call it; it must run on the main thread, and invalidate forces
     * the chart to redraw with the new data.
     */
    internal fun setLineChartData(lineChartData: LineData) {
        binding.lineChart.data = lineChartData
        binding.lineChart.invalidate()
    }

    private fun clickListeners() {
        binding.textViewElevationProfile.clickWithDebounce {
            setElevationProfile()
        }
        binding.textViewCancel.clickWithDebounce {
            setCancel()
        }
        binding.textViewSave.clickWithDebounce {
            // Saving needs more than one marker and more than one point on the line; with a single
            // marker the else branch shows the two-waypoints toast. Because of the short-circuit,
            // the LiveData value is read only when there are at least two markers.
            if (viewModel.markers.size > 1 && viewModel.featureCollectionLiveData.value!!.allPointsOnLine().size > 1) {
                // Offline, the dialog is shown instead; its continue button calls continueClicked,
                // which saves viewModel.featureCollection.
                if (!PermissionHelper.checkNetworkAvailable()) {
                    DialogNoConnectionPlan(requireContext(), WeakReference(this)).show()
                    return@clickWithDebounce
                }
                saveFeatureCollection(viewModel.featureCollectionLiveData.value!!)
            } else {
                makeToast(getString(R.string.please_add_two_or_more_waypoints_to_your_planned_hike))
            }
        }
        binding.textViewSnap.clickWithDebounce {
            // Snap mode lives in the view model so it survives view recreation; the label reads
            // "snap" in yellow when snap is on and "line" in white when it is off.
            if (viewModel.isSnapMode) {
                viewModel.isSnapMode = false
                binding.textViewSnap.text = getString(R.string.line)
                binding.textViewSnap.setTextColor(requireContext().getColor(R.color.white))
                binding.imageViewSnap.setImageResource(R.drawable.ic_magnet_unsnapped)
            } else {
                viewModel.isSnapMode = true
                binding.textViewSnap.text = getString(R.string.snap)
                binding.textViewSnap.setTextColor(requireContext().getColor(R.color.block_yellow))
                binding.imageViewSnap.setImageResource(R.drawable.icon_magnet)
            }
        }
        // The icon repeats the label's toggle so that either view flips the same flag and updates
        // both.
        binding.imageViewSnap.clickWithDebounce {
            if (viewModel.isSnapMode) {
                viewModel.isSnapMode = false
                binding.textViewSnap.text = getString(R.string.line)
                binding.textViewSnap.setTextColor(requireContext().getColor(R.color.white))
                binding.imageViewSnap.setImageResource(R.drawable.ic_magnet_unsnapped)
            } else {
                viewModel.isSnapMode = true
                binding.textViewSnap.text = getString(R.string.snap)
                binding.textViewSnap.setTextColor(requireContext().getColor(R.color.block_yellow))
                binding.imageViewSnap.setImageResource(R.drawable.icon_magnet)
            }
        }

        binding.textViewUndo.clickWithDebounce {
            // A non-null mapView also means the coordinator has been created, because both are set
            // in the same block of setupMapView; the button state is refreshed either way.
            if (mapView?.mapboxMap != null) {
                coordinator.undo()
            }
            setUndoRedoStatus()
        }
        binding.imageViewUndo.clickWithDebounce {
            if (mapView?.mapboxMap != null) {
                coordinator.undo()
            }
            setUndoRedoStatus()
        }

        binding.textViewRedo.clickWithDebounce {
            if (mapView?.mapboxMap != null) {
                coordinator.redo()
            }
            setUndoRedoStatus()
        }
        binding.imageViewRedo.clickWithDebounce {
            if (mapView?.mapboxMap != null) {
                coordinator.redo()
            }
            setUndoRedoStatus()
        }
        binding.buttonMapStyles.root.clickWithDebounce {
            // Opens the style picker with the custom-region download type and the map's current 3D
            // state, so the picker starts from what is shown.
            showMapStyles(WeakReference(this), OfflineDownloadsType.customRegion, null, null, null, false, mapView?.is3DEnabled() == true)
        }

        // Opens the help article in a web view.
        binding.imageViewInfo.clickWithDebounce {
            showWebView("https://support.app.example/article/plan-a-custom-trail/")
        }
        // The label and the icon both open the same popup.
        binding.textViewMore.clickWithDebounce {
            showPopupWindow()

        }
        binding.imageViewMore.clickWithDebounce {
            showPopupWindow()
        }


    }

    /**
     * Items are dispatched by position, so the order of the array must stay in step with the when
     * branches in the click listener.
     */
    private fun showPopupWindow() {
        val quickActionPopup = ListPopupWindow(requireContext())
        val items = arrayOf(
            PopupMenuItems(getString(R.string.loop_route), R.drawable.ic_loop),
            PopupMenuItems(getString(R.string.out_and_back), R.drawable.ic_out_and_back),
            PopupMenuItems(getString(R.string.reverse_route), R.drawable.ic_reverse_arrow),
            PopupMenuItems(getString(R.string.clear_map), R.drawable.ic_delete)
        )
        quickActionPopup.setAdapter(PopupMenuCustomAdapter(requireContext(), items.toList()))
        quickActionPopup.isModal = false
        quickActionPopup.setDropDownGravity(Gravity.END)
        quickActionPopup.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.background_card_gray_rounded_corners,
                null
            )
        )
        quickActionPopup.anchorView = binding.imageViewMore
        // The content width is given in pixels.
        quickActionPopup.setContentWidth(550)

        quickActionPopup.setOnItemClickListener { adapterView: AdapterView<*>?, view1: View?, i: Int, l: Long ->
            when (i) {
                0 -> loopRoute()
                1 -> outAndBack()
                2 -> reverseTrail()
                3 -> clearMap()
            }
            quickActionPopup.dismiss()
        }

        quickActionPopup.show()
    }

    /**
     * Needs at least two markers. It appends a reversed copy of every line feature, taken from
     * last to first, after the original features. For lines A (p1 to p2) and B (p2 to p3), it
     * appends B' (p3 to p2) and then A' (p2 to p1), so the route ends back at its start.
     */
    private fun outAndBack() {
        if (viewModel.markers.size > 1) {
            val currentFeatures: MutableList<Feature> =
                viewModel.featureCollection.features()?.toMutableList() ?: mutableListOf()
            val finalFeatures = currentFeatures.toMutableList()
            val lineFeaturesLastFirst =
                currentFeatures.asReversed().filter {
                    it.geometry() is LineString
                }
            lineFeaturesLastFirst.forEach { feature ->
                val newCoordinates =
                    (feature.geometry() as LineString).coordinates().reversed()
                val newFeature =
                    Feature.fromGeometry(LineString.fromLngLats(newCoordinates))
                // A reversed copy carries only the "reversed" flag, and only when its source had
                // properties; no other properties are copied.
                if (feature.properties() != null) {
                    newFeature.addStringProperty("reversed", "true")
                }
                finalFeatures.add(newFeature)
            }
            // Both the plain field and the LiveData are updated, so readers of either see the same
            // out-and-back route.
            viewModel.featureCollection = FeatureCollection.fromFeatures(finalFeatures)
            viewModel.featureCollectionLiveData.value = viewModel.featureCollection
            if (mapView != null && mapView?.mapboxMap != null) {
                // Markers are added at the last marker's point and then at the first one's, in the
                // order the return leg visits them.
                coordinator.addMarkerForOutAndBack(viewModel.markers.last().point)
                coordinator.addMarkerForOutAndBack(viewModel.markers.first().point)
            }
        } else {
            makeToast(getString(R.string.please_add_two_or_more_waypoints_to_your_planned_hike))
        }
    }

    /**
     * Closes the loop by adding a marker at the first marker's point, with the extra arguments
     * passed unchanged to the coordinator. Loading stays on until the collection observer or the
     * error observer hides it.
     */
    private fun loopRoute() {
        if (viewModel.markers.size > 1) {
            showLoading()
            if (mapView != null && mapView?.mapboxMap != null) {
                coordinator.addMarker(
                    viewModel.markers[0].point,
                    listOf(-2.0, 2.0),
                    90.0
                )
            }
        } else {
            makeToast(getString(R.string.please_add_two_or_more_waypoints_to_your_planned_hike))
        }
    }

    private fun setCancel() {
        // The screen closes without asking only when there are no markers and no curated trail is
        // being edited; in every other case the discard dialog asks first.
        if (viewModel.markers.isEmpty() && !viewModel.isCuratedTrailEdit) {
            topLevelNavController?.popBackStack(R.id.plannerFragment, true)
        } else {
            if (!viewModel.edit) {
                dialogDiscard = DialogDiscard(
                    requireContext(),
                    getString(R.string.are_you_sure_you_want_to_discard_this_plan),
                    getString(R.string.discard),
                    WeakReference(this)
                )
            } else {
                dialogDiscard = DialogDiscard(
                    requireContext(),
                    getString(R.string.are_you_sure_you_want_to_discard_this_plan),
                    getString(R.string.discard),
                    WeakReference(this)
                )
            }
            if (!dialogDiscard.isShowing) dialogDiscard.show()
        }
    }

    /**
     * Each button is enabled when its stack has entries and drawn at half opacity when it is
     * empty; for example, after the first marker is added, undo becomes active while redo stays
     * dimmed until something is undone.
     */
    private fun setUndoRedoStatus() {
        binding.textViewRedo.isEnabled = viewModel.redoMarkers.isNotEmpty()
        binding.imageViewRedo.isEnabled =
            viewModel.redoMarkers.isNotEmpty()
        binding.textViewRedo.alpha =
            if (viewModel.redoMarkers.isNotEmpty()) 1.0f else 0.5f
        binding.imageViewRedo.alpha =
            if (viewModel.redoMarkers.isNotEmpty()) 1.0f else 0.5f
        binding.imageViewUndo.isEnabled = viewModel.undoMarkers.isNotEmpty()
        binding.textViewUndo.isEnabled = viewModel.undoMarkers.isNotEmpty()
        binding.imageViewUndo.alpha =
            if (viewModel.undoMarkers.isNotEmpty()) 1.0f else 0.5f
        binding.textViewUndo.alpha =
            if (viewModel.undoMarkers.isEmpty()) 0.5f else 1.0f
        // Also refreshes the bottom panel, because undo and redo change the marker count it
        // switches on.
        updateBottomDialog()
    }

    override fun onStart() {
        super.onStart()
        // The app's bottom navigation is hidden each time the planner becomes visible.
        topLevelBottomNavigationView?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Adding the callback with this fragment as lifecycle owner makes the dispatcher deliver
        // back presses only while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
        supportActionBar?.hide()
        viewModel.locationUpdaterSet = false
    }

    override fun onDestroyView() {
        // Detaching the map and clearing mapView lets the next onViewCreated build a new map,
        // because setupMapView only acts while mapView is null.
        mapView?.let {
            val v = it.parent as? ViewGroup ?: return@let
            v.removeView(it)
        }
        mapView = null
        // callback may not be set if the view is destroyed before setBackPressCallback runs, hence
        // the check.
        if (::callback.isInitialized) callback.remove()
        super.onDestroyView()
    }

    private fun updateBottomDialog() {
        // Nothing changes while the buttons are hidden in full-screen mode; toggleFullScreen calls
        // this again when it shows them.
        if (viewModel.buttonsVisible) {
            when (viewModel.markers.size) {
                // No markers: ask for a start point, with the stats and the elevation button
                // hidden.
                0 -> {
                    binding.bottomView.visibility = View.VISIBLE
                    binding.imageViewTap.visibility = View.VISIBLE
                    binding.textViewTapText.visibility = View.VISIBLE
                    binding.bottomView.visibility = View.VISIBLE
                    binding.textViewTapSubText.visibility = View.GONE
                    binding.textViewElevationProfile.visibility = View.GONE
                    binding.bottomStatsLayout.visibility = View.GONE
                    binding.textViewTapText.text =
                        getString(R.string.long_press_on_the_map_to_set_your_start_point)
                }

                // One marker: ask for the second point and show the sub text.
                1 -> {
                    binding.bottomView.visibility = View.VISIBLE
                    binding.imageViewTap.visibility = View.VISIBLE
                    binding.textViewTapText.visibility = View.VISIBLE
                    binding.textViewElevationProfile.visibility = View.GONE
                    binding.bottomStatsLayout.visibility = View.GONE
                    binding.bottomView.visibility = View.VISIBLE
                    binding.textViewTapText.text =
                        getString(R.string.long_press_on_the_map_to_set_second_point)
                    binding.textViewTapSubText.visibility = View.VISIBLE
                }

                in 2..Int.MAX_VALUE -> {
                    // Two or more markers: the prompts and the info icon give way to the elevation
                    // button and the stats.
                    binding.imageViewTap.visibility = View.GONE
                    binding.textViewTapText.visibility = View.GONE
                    binding.textViewTapSubText.visibility = View.GONE
                    binding.imageViewInfo.visibility = View.GONE
                    binding.bottomView.visibility = View.VISIBLE
                    binding.textViewElevationProfile.visibility = View.VISIBLE
                    binding.bottomStatsLayout.visibility = View.VISIBLE
                }
            }
        }
    }


    override fun onNothingSelected() {
        // intentionally left blank
    }

    /**
     * Every chart entry must carry HiikerChartEntryData, otherwise the cast throws. The entry's y
     * value is shown as elevation and its x value as distance, each rounded to one digit with the
     * unit symbols from the measurement preference. The map marker added here is removed again in
     * onChartGestureEnd.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        val entryData = e.data as HiikerChartEntryData
        binding.textViewElevation.text =
            "${e.y.toDouble().roundTo1Digit()} ${measurementPref.meter().symbol()}"
        binding.textViewStartDistance.text =
            "${e.x.toDouble().roundTo1Digit()}${measurementPref.kilometer().symbol()}"
        binding.textViewTerrain.text = entryData.surface.prettyString
        coordinator.addElevationMarker(requireContext(), entryData.point)
    }


    private fun addNewMarker(point: Point) {
        // Loading stays on until the collection observer delivers the updated route.
        showLoading()
        coordinator.addMarker(point)
        setUndoRedoStatus()
    }

    override fun onDiscardClicked() {
        // The view model is cleared before deciding how to leave. A saved plan is deleted first
        // and the screen is popped later by the deleted observer; an unsaved plan pops straight
        // away.
        viewModel.clearViewModel()
        if (viewModel.planId != null) {
            showLoading()
            // planId is stored as a String and must hold an integer, or toInt throws.
            myTrailsViewModel.deletePlansById(
                arrayListOf(
                    viewModel.planId!!.toInt()
                )
            )
        } else {
            topLevelNavController?.popBackStack(
                R.id.plannerFragment, true
            )
        }

    }

    override fun dialogPurchasePackageShowPrivacy() {
        // Opens the privacy policy in a web view.
        showWebView("https://app.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        // Opens the terms of service in a web view.
        showWebView("https://app.example/terms-of-service")
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
        // not implemented here
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // After a promo code is redeemed, the purchase page opens again with these flags.
        showPurchasePage(WeakReference(this), false, null, true)
    }

    override fun continueClicked() {
        // Continue in the no-connection dialog saves anyway, using the view model's plain
        // featureCollection field.
        saveFeatureCollection(viewModel.featureCollection)
    }

    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        // intentionally left blank
    }

    override fun onChartGestureEnd(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        // The elevation marker shows only while the chart is being touched and is removed when the
        // gesture ends.
        coordinator.removeElevationMarker()
    }

    override fun onChartLongPressed(me: MotionEvent?) {
        // intentionally left blank
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        // intentionally left blank
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        // intentionally left blank
    }

    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {
        // intentionally left blank
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        // intentionally left blank
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        // intentionally left blank
    }

    private fun reverseTrail() {
        // Does nothing when no route has been drawn yet.
        if (viewModel.featureCollectionLiveData.value == null) return
        viewModel.featureCollectionLiveData.value =
            viewModel.featureCollectionLiveData.value!!.reverse()
        // Dispatches the current value to observers once more after the reversed collection has
        // been assigned.
        viewModel.featureCollectionLiveData.notifyObserver()
    }


    private fun clearMap() {
        // Nothing is shown when the fragment has no context.
        context?.let {
            DialogAlertOptionsGreenCenter(
                it,
                getString(R.string.are_you_sure_you_want_to_clear_all_markers),
                getString(
                    R.string.clear_map
                ),
                getString(R.string.cancel),
                object : DialogAlertOptionsDelegate {
                    override fun positiveClicked() {
                        // The map may never have been created, for example when only a trail is
                        // loading, so the coordinator is cleared only if it exists.
                        if (::coordinator.isInitialized) {
                            coordinator.clearMap()
                        }
                        // The view model's data is cleared after the map, and then the panel and
                        // the undo and redo buttons are redrawn from the emptied state.
                        viewModel.clearData()
                        updateBottomDialog()
                        setUndoRedoStatus()
                    }

                    override fun negativeClicked() {
                        // intentionally left blank
                    }
                }
            ).show()
        }
    }


    override fun mapOptionsEditRouteInPlanner() {
        // not implemented here
    }

    private fun importGPX() {
        // Anonymous users go to the welcome flow instead of the file picker.
        val firebaseAuth = FirebaseAuth.getInstance()
        if (firebaseAuth.currentUser != null && firebaseAuth.currentUser!!.isAnonymous) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                null,
                WelcomePages.ImportGPX
            )
        } else {
            val intent =
                Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
            // Checking for a handler first avoids the exception that launch throws when no app can
            // open the picker; in that case a toast is shown.
            if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
                gpxResultPlanner.launch(intent)
            } else {
                context?.handleAllErrorsToast(
                    getString(R.string.no_activity_found_to_handle_this_file_system)
                )
            }
        }
    }


    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Turning restore on makes the collection observer keep featureCollectionToRestore
        // current, so the new style's load redraws the plan.
        viewModel.restore = true
        if (::coordinator.isInitialized) {
            coordinator.setMapStyle(mapStyle)
        }
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // Passes the style's info name, which the layers info screen reads from the "mapStyle"
        // key.
        topLevelNavController?.navigate(
            R.id.mapLayersInfoFragment,
            bundleOf("mapStyle" to mapStyle.type.nameForInfo)
        )
    }

    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        // Uses the coordinator without a check, so it assumes the map was created before the style
        // picker opened.
        coordinator.toggle3DTerrain(enable)
    }

    override fun mapStylesNewAreaDownloaded() {
        coordinator.addOfflineMaps()
    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        coordinator.addWeatherOverlayToMap(overlayUrl, shouldAdd)
        // Uses the same 195 sdp and 155 sdp pair that setupMapView picks, so the legend and the
        // controls line up either way.
        val scaleBarMargin = if (shouldAdd) com.intuit.sdp.R.dimen._195sdp else com.intuit.sdp.R.dimen._155sdp
        val compassMarginTop = if (shouldAdd) com.intuit.sdp.R.dimen._195sdp else com.intuit.sdp.R.dimen._155sdp
        toggleLegend(binding.root, shouldAdd, mapView, scaleBarMargin, compassMarginTop)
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
        coordinator.updateOrAddPOILayer(hApplication)
    }

    private fun saveFeatureCollection(featureCollection: FeatureCollection) {
        // The save button is disabled while the file is written and the navigation runs, so
        // repeated taps cannot start a second save, and it is enabled again afterwards.
        binding.textViewSave.isEnabled = false
        binding.textViewSave.isClickable = false
        val bundle = Bundle().apply {
            // These keys are the contract with the save screen. The collection goes through a
            // file, and only the file's path is passed in the bundle.
            putString(
                "geoJson-file-path",
                CreateFeatureCollectionFileHelper.createFeatureCollectionFile(featureCollection).path
            )
            putBoolean("fromCuratedTrailEdit", viewModel.isCuratedTrailEdit)
            putString("id", viewModel.planId)
            putString("clientId", viewModel.clientId)
            putString("fileName", viewModel.fileName)
        }
        topLevelNavController?.navigate(
            R.id.savePlanFragment,
            bundle
        )
        binding.textViewSave.isEnabled = true
        binding.textViewSave.isClickable = true
    }

    private fun setBottomStats(featureCollection: FeatureCollection) {
        // Stats are computed on the Default dispatcher and handed to this fragment through
        // computeBottomStats.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            computeBottomStats(featureCollection, this@PlannerFragment)
        }
    }


    /**
     * Flips the expanded flag kept in the view model and slides the chart up or down. The arrow
     * points down while the chart is open and up while it is closed.
     */
    fun setElevationProfile() {
        if (!viewModel.isChartExpanded) {
            viewModel.isChartExpanded = true
            val slideUp = AnimationUtils.loadAnimation(
                hApplication,
                R.anim.slide_bottom_up
            )
            binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_arrow_down,
                0
            )
            binding.chartLayout.startAnimation(slideUp)
            // Visibility is set right after the animation starts, so the slide plays over the
            // view's new state.
            binding.chartLayout.visibility = View.VISIBLE
        } else {
            viewModel.isChartExpanded = false
            val slideDown = AnimationUtils.loadAnimation(
                hApplication,
                R.anim.slide_bottom_down
            )
            binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_keyboard_arrow_up,
                0
            )
            binding.chartLayout.startAnimation(slideDown)
            binding.chartLayout.visibility = View.GONE
        }
    }

    override fun addPlannerMarker(point: Point) {
        // Delegate entry point that adds a marker just like a tap in the planner.
        addNewMarker(point)
    }

    /**
     * Taps are ignored while the measurement tool is on. The query covers a square tapAreaSize
     * wide centred on the tapped pixel: with tapAreaSize 40 and a tap at (100, 200), the box runs
     * from (80, 180) to (120, 220).
     */
    override fun onMapClick(point: Point): Boolean {
        if (measurementToolManager?.isEnabled == true) return false
        val pixel = mapView?.mapboxMap?.pixelForCoordinate(point)
        if (pixel != null) {
            val screenbox =
                ScreenBox(
                    ScreenCoordinate(
                        pixel.x - tapAreaSize / 2,
                        pixel.y - tapAreaSize / 2
                    ),
                    ScreenCoordinate(pixel.x + tapAreaSize / 2, pixel.y + tapAreaSize / 2),
                )
            val queryGeometry = RenderedQueryGeometry(screenbox)
            // In full-screen mode a tap only brings the controls back and is consumed.
            if (viewModel.buttonsVisible.not()) {
                toggleFullScreen()
                return true
            }
            // Queries every style layer except those in excludedIds; with no style loaded the list
            // is empty.
            val layersToQuery = mapView?.mapboxMap?.style?.styleLayers?.filter {
                !excludedIds.contains(it.id)
            }?.map { it.id } ?: emptyList()

            val options =
                RenderedQueryOptions(
                    layersToQuery,
                    null
                )
            // Results arrive in a callback after this method has returned. Only the first feature
            // hit is handled, and when nothing is hit or the handler declines, the views toggle.
            mapView?.mapboxMap?.queryRenderedFeatures(
                queryGeometry,
                options,
            ) {
                val features = it.value
                if (features.isNullOrEmpty()) {
                    toggleViewsOnMap()
                } else {
                    it.value?.let { queriedFeatures ->
                        val feature = queriedFeatures.first().queriedFeature
                        if (!handleQueriedFeatures(feature, coordinator)) {
                            toggleViewsOnMap()
                        }
                    }
                }
            }
        }
        // Returning false lets other click listeners receive the tap too.
        return false
    }

    private fun toggleViewsOnMap() {
        // A tap on empty map first closes an open trail card, and only a later tap switches
        // full-screen mode.
        if (binding.layoutTrailCard.root.isVisible) {
            binding.layoutTrailCard.root.visibility = View.GONE
        } else {
            toggleFullScreen()
        }
    }


    private fun toggleFullScreen() {
        // viewLifecycleOwner throws when there is no view, so the call returns early in that case.
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Showing fades the bars back in, restores the scale bar and compass margins, waits
            // 200 ms, then makes the views visible and lets updateBottomDialog choose the panel
            // for the current marker count.
            if (!viewModel.buttonsVisible) {
                binding.textViewShowButtons.visibility = View.GONE
                val animation =
                    AnimationUtils.loadAnimation(attachedContext, R.anim.fade_in)
                binding.topBar.startAnimation(animation)
                binding.coordsBar.root.startAnimation(animation)
                binding.plannerOptions.startAnimation(animation)
                binding.buttonsLayout.startAnimation(animation)
                weatherOverlayLegendView?.startAnimation(animation)
                // Animates the stats with more than one marker and the tap prompt otherwise,
                // matching what updateBottomDialog shows.
                if (viewModel.markers.size > 1) {
                    binding.textViewElevationProfile.startAnimation(animation)
                    binding.bottomStatsLayout.startAnimation(animation)
                } else {
                    binding.imageViewTap.startAnimation(animation)
                    binding.textViewTapText.startAnimation(animation)
                    binding.bottomView.startAnimation(animation)
                }
                mapView?.setScaleBarAndCompass(scaleBarMarginTop, compassMarginTop)
                delay(200)
                weatherOverlayLegendView?.visibility = View.VISIBLE
                binding.coordsBar.root.visibility = View.VISIBLE
                binding.topBar.visibility = View.VISIBLE
                binding.buttonsLayout.visibility = View.VISIBLE
                binding.plannerOptions.visibility = View.VISIBLE
                viewModel.buttonsVisible = true
                updateBottomDialog()
                toggleCrossHairs(viewModel.buttonsVisible)
            } else {
                // Hiding fades the views out, waits 200 ms, moves the scale bar up to 20 sdp and
                // hides every control. Without a context only the crosshairs are toggled.
                context?.let {
                    val animation =
                        AnimationUtils.loadAnimation(it, R.anim.fade_out)
                    binding.topBar.startAnimation(animation)
                    if (viewModel.markers.size > 1) {
                        binding.textViewElevationProfile.startAnimation(animation)
                        binding.bottomStatsLayout.startAnimation(animation)
                    } else {
                        binding.imageViewTap.startAnimation(animation)
                        binding.textViewTapText.startAnimation(animation)
                        binding.bottomView.startAnimation(animation)
                    }
                    binding.coordsBar.root.startAnimation(animation)
                    binding.plannerOptions.startAnimation(animation)
                    binding.buttonsLayout.startAnimation(animation)
                    weatherOverlayLegendView?.startAnimation(animation)
                    delay(200)
                    mapView?.setScaleBarAndCompass(com.intuit.sdp.R.dimen._20sdp, compassMarginTop)
                    binding.topBar.visibility = View.GONE
                    binding.coordsBar.root.visibility = View.GONE
                    binding.plannerOptions.visibility = View.GONE
                    binding.buttonsLayout.visibility = View.GONE
                    weatherOverlayLegendView?.visibility = View.GONE
                    binding.textViewElevationProfile.visibility = View.GONE
                    binding.bottomStatsLayout.visibility = View.GONE
                    binding.imageViewTap.visibility = View.GONE
                    binding.textViewTapText.visibility = View.GONE
                    binding.bottomView.visibility = View.GONE
                    binding.textViewShowButtons.visibility = View.VISIBLE
                    viewModel.buttonsVisible = false
                    toggleCrossHairs(viewModel.buttonsVisible)
                } ?: toggleCrossHairs(viewModel.buttonsVisible)
            }
        }
    }

    override fun mapOptionsImportGPX() {
        // The anonymous check is made here and made again inside importGPX.
        val firebaseAuth = FirebaseAuth.getInstance()
        if (firebaseAuth.currentUser != null && firebaseAuth.currentUser!!.isAnonymous) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                null,
                WelcomePages.ImportGPX
            )
        } else {
            importGPX()
        }
    }

    override fun mapOptionsReverseRoute() {
        // not implemented here
    }

    override fun changeGuideRoute() {
        // not implemented here
    }

}
