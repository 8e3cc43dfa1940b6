/*
 * Displays one recorded hike on a Mapbox map with an elevation line chart below it, loading the
 * recording through a view model by either an "id" or a shared "slug" argument. When the view is
 * created, buttons are labelled and observers attached before the queries start. The first feature
 * collection that arrives builds the map and its weakly referenced managers once; later
 * collections only refresh the chart. Chart selection pushes stats and a marker to the map
 * coordinator, and the marker is removed when the gesture ends. The options dialog calls back into
 * the fragment for measuring, reversing, off-route alerts, printing and go-to-location, and
 * several of these first check Pro Plus status through the Purchases customer info callback.
 */
package com.pelvotor.hiiker.modules.recordedMap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mapbox.common.Cancelable
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.enums.DialogTrailMapOptionsCellType
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.databinding.FragmentPlannerMapBinding
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.activateLocationComponent
import com.pelvotor.hiiker.extensions.centerLocationUpdated
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.lineStringForMeasurementTool
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.extensions.toMultiLineString
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogTrailMapOptions
import com.pelvotor.hiiker.modules.dialogs.DialogTrailMapOptionsDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogTrailMapOptionsTrailType
import com.pelvotor.hiiker.modules.goToLocation.manager.GoToLocationManager
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.helper.GoneOffRouteNotificationHandler
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.manager.GoneOffRouteManager
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.measurementTool.managers.MeasurementToolManager
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.recordedMap.coordinator.RecordedMapCoordinator
import com.pelvotor.hiiker.modules.recordingOverview.viewmodel.IndividualRecordingViewModel
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the route of a recording on the map, along with the elevation graph
 *
 */

class RecordedMapFragment : BaseFragment(),
    DialogFragmentMapStylesDelegate,
    OnChartValueSelectedListener,
    DialogPurchasePackageDelegate,
    OnChartGestureListener,
    DialogTrailMapOptionsDelegate {

    /**
     * Assigned in onCreateView; any access before the view is inflated throws.
     */
    private lateinit var binding: FragmentPlannerMapBinding
    /**
     * Nullable because the map is built only when the first feature collection arrives, and it is
     * cleared in onDestroyView so the null guard in setupMapView builds a fresh map for a
     * recreated view.
     */
    private var mapView: MapView? = null
    /**
     * These managers are all created inside setupMapView, so callbacks that run before a feature
     * collection has loaded would hit an uninitialized lateinit property.
     */
    private lateinit var liveLocatorManager: LiveLocatorManager
    private lateinit var waypointManager: WaypointManager
    private lateinit var goToLocationManager: GoToLocationManager
    private lateinit var recordedMapCoordinator: RecordedMapCoordinator
    private lateinit var measurementToolManager: MeasurementToolManager
    /**
     * Created asynchronously once customer info returns, which is why its other uses test
     * isInitialized first.
     */
    private lateinit var goneOffRouteManager: GoneOffRouteManager
    private var dialogTrailMapOptions: DialogTrailMapOptions? = null

    /**
     * Scoped to this fragment, so the recording, feature collection, reverse flag and
     * chart-expanded state outlive configuration changes of the view.
     */
    private val recordingsViewModel: IndividualRecordingViewModel by viewModels()

    /**
     * Handle for the style-loaded subscription; the callback cancels it itself so the polyline
     * setup runs once per map.
     */
    private var styleLoadedCallbackCancelable: Cancelable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent; the returned root is attached by the fragment framework.
        binding = FragmentPlannerMapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the back callback to the fragment lifecycle; onResume adds it again after
        // onDestroyView has removed it.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            onBackPressedCallback
        )
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        // Resetting to null lets setupMapView pass its guard and create a new map when the view is
        // rebuilt.
        mapView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The manager exists only if the customer-info callback in setupMapView has run.
        if (::goneOffRouteManager.isInitialized) {
            goneOffRouteManager.removeLocationCallBack()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation and action bar on every resume so the map fills the screen.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            onBackPressedCallback
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the queries fire so that their results reach setStats and
        // setFeatureCollection.
        setButtons()
        setObservers()
        makeGraphCalls()
    }

    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)

        binding.buttonOptions.textViewName.text = getString(R.string.options)
        binding.buttonOptions.imageViewIcon.setImageResource(R.drawable.ic_plus)
    }

    private fun makeGraphCalls() {
        // If both an id and a slug are supplied, both queries are issued and each feeds the same
        // observers.
        arguments?.getString("id")?.let { id ->
            recordingsViewModel.callGetRecordingById(id)
        }

        arguments?.getString("slug")?.let { slug ->
            recordingsViewModel.callGetSharedRecording(slug)
        }
    }

    override fun onStart() {
        super.onStart()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    fun setObservers() {
        // The non-null assertion throws if the view model ever posts a null recording.
        recordingsViewModel.recording.observe(viewLifecycleOwner) { recording ->
            setStats(recording!!)
        }

        // Null collections are ignored, so the map is never built from an empty value.
        recordingsViewModel.featureCollection.observe(viewLifecycleOwner) { featureCollection ->
            featureCollection?.let {
                setFeatureCollection(it)
            }
        }
    }

    private fun setFeatureCollection(featureCollection: FeatureCollection) {
        // The map is set up only on the first call; the chart data is replaced on every call,
        // which is how reversing refreshes the graph.
        setupMapView(featureCollection.allPointsOnLine())
        binding.lineChart.invalidate()

        binding.lineChart.data = featureCollection.toLineChartData(hApplication)
        // Zoom and scaling are turned off so the profile always spans the full recording.
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setScaleXEnabled(false)
        binding.lineChart.setScaleYEnabled(false)
    }

    private fun setStats(hikeRecording: GetRecordedTrailsByIdQuery.Recording) {
        // A null distance or elevation gain leaves the text null, which the TextView shows as
        // empty.
        binding.textViewStartDistance.text = hikeRecording.distanceMeters?.let {
            measurementPref.meter().smallUnitFormatted(measurementPref, it, true)
        }

        binding.textViewElevation.text = hikeRecording.elevationGainMeters?.let {
            measurementPref.meter().smallUnitFormatted(measurementPref,it)
        }


    }

    private fun setupMapView(allPoints: List<Point>) {
        // Guard that keeps one map per view; later collections update the map through the
        // coordinator instead.
        if (mapView != null) return
        // The initial camera is fitted to the bounds of every point on the recorded line.
        mapView = initializeMapViewWithBounds(allPoints, binding.root)
        // Index 0 places the map beneath the existing children, so the buttons and chart draw over
        // it.
        binding.root.addView(mapView, 0)

        mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), com.intuit.sdp.R.dimen._90sdp)

        // Every manager receives weak references so it does not keep the fragment, map or buttons
        // alive after they are destroyed.
        recordedMapCoordinator = mapView!!.let {
            RecordedMapCoordinator(
                WeakReference(it),
                WeakReference(this),
                WeakReference(binding.userLocationButton)
            )
        }

        liveLocatorManager = mapView!!.let {
            LiveLocatorManager(
                WeakReference(this),
                WeakReference(it),
                WeakReference(binding.liveLocatorButton)
            )
        }

        waypointManager = WaypointManager(
            WeakReference(this),
            WeakReference(mapView!!)
        )

        goToLocationManager = GoToLocationManager(
            WeakReference(mapView),
            WeakReference(this),
            waypointManager
        )

        // Listeners are wired only after the managers exist, because the handlers use
        // waypointManager and goToLocationManager.
        clickListeners()

        // The fragment is passed as both the value-selection and gesture listener for the chart.
        binding.lineChart.hiiker(
            this,
            requireContext(),
            this,
        )

        // Once the style loads, the current collection is drawn as a polyline and the
        // centre-coordinate text is bound to camera updates, then the subscription cancels itself.
        styleLoadedCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded {
            recordingsViewModel.featureCollection.value?.let {
                recordedMapCoordinator.updatePolyline(it)
            }
            mapView?.mapboxMap?.centerLocationUpdated(
                hApplication,
                viewLifecycleOwner.lifecycleScope
            ) {
                binding.miniCoordsBarTextView.text = it
            }
            styleLoadedCallbackCancelable?.cancel()
        }

        // Runs after customer info is fetched; it relies on the feature collection already holding
        // a value, which is true because this path starts from the feature collection observer.
        Purchases.sharedInstance.getConfiguredCustomerInfo {
            mapView?.activateLocationComponent()

            // A manager from an earlier view still holds its location callback, so it is removed
            // before being replaced.
            if (::goneOffRouteManager.isInitialized) goneOffRouteManager.removeLocationCallBack()
            goneOffRouteManager = GoneOffRouteManager(
                recordingsViewModel.featureCollection.value?.toMultiLineString()!!,
                WeakReference(this),
                WeakReference(requireActivity()),
                null, it.isProPlus,
                handler = GoneOffRouteNotificationHandler(hApplication)
            )
        }
    }

    private fun clickListeners() {
        // Behaves the same as the system back callback: pop navigation, then switch off any active
        // measurement tool.
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
            if (::measurementToolManager.isInitialized) {
                measurementToolManager.measurementToolWasDisabled()
            }
        }

        binding.buttonMapStyles.root.clickWithDebounce {
            // The 3D flag reflects the current map and falls back to false when no map exists.
            showMapStyles(
                deletageWeakRef = WeakReference(this),
                offlineDownloadsType = OfflineDownloadsType.trackedTrail,
                trailId = recordingsViewModel.id,
                trailName = recordingsViewModel.title,
                is3DEnabled = mapView?.is3DEnabled() ?: false
            )
        }

        binding.textViewElevationProfile.clickWithDebounce {
            // The expanded state lives in the view model; the arrow icon shows which way the next
            // tap will slide the chart.
            if (!recordingsViewModel.isChartExpanded) {
                recordingsViewModel.isChartExpanded = true
                val bottomUp: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_bottom_up)
                binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_down, 0
                )
                // The slide animation starts before the visibility change so the chart animates
                // into or out of view.
                binding.chartLayout.startAnimation(bottomUp)
                binding.chartLayout.visibility = View.VISIBLE
            } else {
                recordingsViewModel.isChartExpanded = false
                val bottomDown: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_bottom_down)
                binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_keyboard_arrow_up, 0
                )
                binding.chartLayout.startAnimation(bottomDown)
                binding.chartLayout.visibility = View.GONE
            }
        }

        binding.buttonAddWaypoint.clickWithDebounce {
            waypointManager.showWaypointDialog()
        }
        binding.buttonOptions.root.clickWithDebounce {
            // The dialog receives the current reverse flag so it can show the trail's present
            // direction.
            dialogTrailMapOptions = DialogTrailMapOptions(
                requireContext(),
                WeakReference(this),
                WeakReference(this),
                null,
                trailIsReversed = recordingsViewModel.reverseTrail,
                dialogTrailMapOptionsTrailType = DialogTrailMapOptionsTrailType.Recorded
            )
            dialogTrailMapOptions?.show()
        }
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // The cast requires every chart entry to carry HiikerChartEntryData; any other payload
        // throws ClassCastException.
        val entryData = e.data as HiikerChartEntryData
        // The selected sample's y is shown with the metre symbol and its x with the kilometre
        // symbol, each rounded by roundTo1Digit; these overwrite the totals written by setStats.
        binding.textViewElevation.text =
            "${e.y.roundTo1Digit()} ${measurementPref.meter().symbol()}"
        binding.textViewStartDistance.text =
            "${e.x.roundTo1Digit()} ${measurementPref.kilometer().symbol()}"
        binding.textViewTerrain.text = entryData.surface.prettyString
        // Marks the map at the point that belongs to the selected chart sample.
        recordedMapCoordinator.addElevationMarker(entryData.point)
    }

    /**
     * Deselection leaves the last shown values and marker in place.
     */
    override fun onNothingSelected() {}

    /**
     * No state on this screen depends on a purchase, so success needs no refresh.
     */
    override fun dialogPurchasePackagePurchaseSuccess() {

    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://app.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://app.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page with the redeemed flag set.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed first; the
        // marker disappears when the finger lifts.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            recordedMapCoordinator.removeElevationMarker()
        }
    }

    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartSingleTapped(me: MotionEvent?) {}
    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Switches the map style through the coordinator extension, using the style's URL.
        recordedMapCoordinator.setMapStyle(mapStyle.styleUrl)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // The info screen receives the style's nameForInfo under the "mapStyle" key.
        getTopLevelNavController()?.navigate(
            R.id.mapLayersInfoFragment, bundleOf(
                "mapStyle" to mapStyle.type.nameForInfo
            )
        )
    }

    override fun openPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun enable3DMaps(enable: Boolean) {
        recordedMapCoordinator.toggle3DTerrain(enable)
    }

    override fun newAreaDownloaded() {
        recordedMapCoordinator.addOfflineMaps()
    }

    override fun dialogTrailMapOptionsCellTapped(type: DialogTrailMapOptionsCellType) {
        // Only measuring and reversing are handled here; off-route, print and go-to-location
        // arrive through their own callbacks.
        when (type) {
            DialogTrailMapOptionsCellType.measurementType -> setUpMeasurementTool()
            DialogTrailMapOptionsCellType.reverseTrail -> this.reverseTrail()
            else -> return
        }
    }

    private fun reverseTrail() {
        // Flips the flag, replaces the stored collection with its reversed form, redraws the map
        // line, and refreshes the chart from the new value.
        recordingsViewModel.reverseTrail = !recordingsViewModel.reverseTrail
        // Assumes a collection is loaded, which holds because the options button works only after
        // setupMapView has run on one.
        recordingsViewModel.featureCollection.value = recordingsViewModel.featureCollection.value!!.reverse()
        recordedMapCoordinator.reverseTrail(recordingsViewModel.featureCollection.value!!)
        setFeatureCollection(recordingsViewModel.featureCollection.value!!)
    }

    override fun dialogTrailMapOptionsTapped(markerType: MarkerType) {}
    override fun dialogTrailMapOptionsTapped(trailLine: TrailLine) {}

    /**
     * Both queries answer false, so the dialog shows none of these marker or line options as
     * active.
     */
    override fun dialogTrailMapOptionsHas(markerType: MarkerType): Boolean = false

    override fun dialogTrailMapOptionsHas(trailLine: TrailLine): Boolean = false

    override fun dialogTrailMapOffRouteNotificationsTapped(enabled: Boolean) {
        // Turning alerts on requires Pro Plus; turning them off only stores the preference.
        if (enabled) {
            Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                if (customerInfo.isProPlus) {
                    OffRouteNotificationsPref.setOffRouteNotifications(true)
                    // Uses the manager built in setupMapView's customer-info callback, so it must
                    // already have been created.
                    goneOffRouteManager.setLocationCallback()
                } else {
                    showPurchasePage()
                }
            }
        } else {
            OffRouteNotificationsPref.setOffRouteNotifications(false)
        }
    }

    override fun dialogTrailMapOptionsPrintMap() {
        // Printing is offered only to Pro Plus customers, using the loaded feature collection.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus) {
                openPrintMap(recordingsViewModel.featureCollection.value!!)
            } else {
                showPurchasePage()
            }
        }
    }

    override fun dialogTrailMapOptionsGoToLocation() {
        // Opens the go-to-location dialog, whose manager shares the waypoint manager created in
        // setupMapView.
        goToLocationManager.showGoToLocationDialog()
    }

    override fun showPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    private fun setUpMeasurementTool() {
      // Acts as a toggle: an enabled tool is disabled, otherwise a new manager is built on the
      // recording's line, replacing any earlier one. Non Pro Plus customers see the purchase page.
      Purchases.sharedInstance.getConfiguredCustomerInfo {
          if (it.isProPlus) {
              if (::measurementToolManager.isInitialized && measurementToolManager.isEnabled) {
                  measurementToolManager.measurementToolWasDisabled()
              } else {
                  measurementToolManager = MeasurementToolManager(
                      WeakReference(this),
                      WeakReference(mapView),
                      lineString = recordingsViewModel.featureCollection.value!!.lineStringForMeasurementTool()
                  )
              }
          } else {
              showPurchasePage()
          }
      }
    }

    /**
     * Lazy so that requireActivity is called only on first use, after the fragment is attached.
     */
    private val measurementPref by lazy {
        MeasurementPref.preference(requireActivity().application)
    }

    /**
     * Enabled from construction, so this callback takes every back press while it is registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
            if (::measurementToolManager.isInitialized) {
                measurementToolManager.measurementToolWasDisabled()
            }
        }
    }
}
