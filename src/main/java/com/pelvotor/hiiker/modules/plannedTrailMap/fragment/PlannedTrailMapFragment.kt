/*
 * Shows a planned hike on a Mapbox map, with an elevation chart and distance and elevation stats
 * below it. onViewCreated shows loading and asks the view model for the plan by id or by slug.
 * Each plannedHike emission fills the stats and passes the view model's feature collection to the
 * chart and to setupMapView. setupMapView builds the map once per view and creates the coordinator
 * and managers, which share the map view through weak references. The options, map styles and
 * purchase dialogs call back through the delegate methods, and several of those actions run only
 * for Pro Plus customers.
 */
package com.pelvotor.hiiker.modules.plannedTrailMap.fragment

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
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mapbox.common.Cancelable
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.enums.DialogTrailMapOptionsCellType
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.databinding.FragmentPlannerMapBinding
import com.pelvotor.hiiker.extensions.activateLocationComponent
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.centerLocationUpdated
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.lineStringForMeasurementTool
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.extensions.toMultiLineString
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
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
import com.pelvotor.hiiker.modules.planOverview.viewmodel.PlanViewModel
import com.pelvotor.hiiker.modules.plannedTrailMap.coordinator.PlannedTrailMapCoordinator
import com.pelvotor.hiiker.modules.plans.models.PlannedHikes
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlannedTrailMapFragment : BaseFragment(), DialogFragmentMapStylesDelegate, OnChartValueSelectedListener, DialogPurchasePackageDelegate, OnChartGestureListener, DialogTrailMapOptionsDelegate {

    /**
     * Assigned in onCreateView and read by every view-related method, so nothing may touch it
     * before the view exists.
     */
    private lateinit var binding: FragmentPlannerMapBinding
    private lateinit var liveLocatorManager: LiveLocatorManager
    /**
     * These lateinit managers are created only inside setupMapView, or in the customer info
     * callback for goneOffRouteManager. Delegate callbacks that use them throw if they run before
     * the plan has loaded and the map has been built.
     */
    private lateinit var plannedTrailMapCoordinator: PlannedTrailMapCoordinator
    private lateinit var waypointManager: WaypointManager
    private lateinit var goToLocationManager: GoToLocationManager
    /**
     * Stays null until the measurement tool is first chosen from the options dialog, so the back
     * handlers reach it through safe calls.
     */
    private var measurementToolManager: MeasurementToolManager? = null
    private lateinit var goneOffRouteManager: GoneOffRouteManager
    /**
     * Scoped to the fragment, so featureCollection, reverseTrail and isChartExpanded outlive a
     * destroyed view while this fragment instance lives.
     */
    private val viewModel: PlanViewModel by viewModels()
    /**
     * Null until setupMapView builds it, and this null check is also what stops a second build.
     * onDestroyView clears it so a recreated view gets a fresh map.
     */
    private var mapView: MapView? = null
    
    /**
     * Keeps the style-loaded subscription so its own callback can cancel it after the first run.
     */
    private var styleLoadedCallbackCancelable: Cancelable? = null
    /**
     * Replaced by a new dialog on every tap of the options button.
     */
    private var dialogTrailMapOptions: DialogTrailMapOptions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and without attaching to container; the
        // root becomes the fragment view.
        binding = FragmentPlannerMapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle. onDestroyView removes it and onResume registers it
        // again, so back handling returns with a recreated view.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        mapView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The manager exists only after customer info has arrived, so the check avoids touching an
        // uninitialised lateinit when the screen closes early.
        if (::goneOffRouteManager.isInitialized) goneOffRouteManager.removeLocationCallBack()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, because other screens may have shown the bottom bar and action bar
        // again.
        topLevelBottomNavigationView?.visibility = View.GONE
        supportActionBar?.hide()
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until setupMapView calls hideLoading, which happens only after a
        // plan has been observed.
        showLoading()

        setButtons()
        setObservers()
        makeGraphCalls()
    }

    private fun makeGraphCalls() {
        // Either argument may be missing. If both are given, both requests are made, and each
        // result that reaches plannedHike runs the observer again.
        arguments?.getString("id")?.let { viewModel.callGetPlanById(it) }
        arguments?.getString("slug")?.let { viewModel.callGetSharedPlan(it) }
    }

    private fun setupMapView(points: List<Point>) {
        // setFeatureCollection calls this on every plannedHike emission and on every trail
        // reversal. Only the first call for a view builds the map; later calls just refresh the
        // chart.
        if (mapView != null) return

        // The camera starts fitted to the trail points, and the map goes in at child index 0 so
        // the buttons and chart are drawn above it.
        mapView = initializeMapViewWithBounds(points, binding.root)
        mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), com.intuit.sdp.R.dimen._90sdp)
        binding.root.addView(mapView, 0)

        // mapView was just assigned, so the non-null assertions hold here. The managers get weak
        // references to the map, the fragment and the buttons.
        plannedTrailMapCoordinator = PlannedTrailMapCoordinator(
            WeakReference(mapView!!),
            WeakReference(this),
            WeakReference(binding.userLocationButton)
        )

        liveLocatorManager = LiveLocatorManager(
            WeakReference(this),
            WeakReference(mapView!!),
            WeakReference(binding.liveLocatorButton)
        )

        waypointManager = WaypointManager(
            WeakReference(this),
            WeakReference(mapView!!),
        )

        goToLocationManager = GoToLocationManager(
            WeakReference(mapView),
            WeakReference(this),
            waypointManager
        )

        // Listeners are attached here rather than in onViewCreated because their handlers use
        // waypointManager and mapView, which exist only from this point.
        clickListeners()

        binding.lineChart.hiiker(this, requireContext(), this)

        // Runs on the first style load only, then unsubscribes itself
        styleLoadedCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded {
            // The polyline can only be added once a style exists. If the feature collection is
            // still null at that moment, no line is drawn.
            if (viewModel.featureCollection != null) plannedTrailMapCoordinator.updatePolyline(viewModel.featureCollection!!)

            // Keeps the mini coordinates bar in step with the map centre, within the view's
            // lifecycle scope.
            mapView?.mapboxMap?.centerLocationUpdated(hApplication, viewLifecycleOwner.lifecycleScope) {
                binding.miniCoordsBarTextView.text = it
            }

            mapView?.activateLocationComponent()
            // The callback cancels its own subscription, so later style changes, such as picking a
            // new map style, do not run it again.
            styleLoadedCallbackCancelable?.cancel()
        }

        // Customer info arrives asynchronously. Until it does, goneOffRouteManager is not
        // initialised, so turning on off-route notifications before then would throw.
        Purchases.sharedInstance.getConfiguredCustomerInfo {
            mapView?.activateLocationComponent()

            // A manager from an earlier view still holds its location callback, so it is removed
            // before being replaced.
            if (::goneOffRouteManager.isInitialized) goneOffRouteManager.removeLocationCallBack()
            // The non-null assertion needs the view model's feature collection to be set when the
            // callback fires.
            goneOffRouteManager = GoneOffRouteManager(
                viewModel.featureCollection?.toMultiLineString()!!,
                WeakReference(this),
                WeakReference(requireActivity()),
                isProPlus = it.isProPlus(),
                notificationHandler = GoneOffRouteNotificationHandler(hApplication)
            )
        }

        // Runs straight after setup, before the style has loaded or customer info has returned.
        hideLoading()
    }

    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
        binding.buttonOptions.textViewName.text = getString(R.string.options)
        binding.buttonOptions.imageViewIcon.setImageResource(R.drawable.ic_plus)
    }

    /**
     * Enabled from the start. Back pops the top-level navigation stack and then switches off any
     * measurement tool, the same as the back text view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            topLevelNavController?.popBackStack()
            measurementToolManager?.measurementToolWasDisabled()
        }
    }

    /**
     * Lazy, so requireActivity is not called before the fragment is attached.
     */
    private val measurementPref: MeasurementPref by lazy {
        MeasurementPref.preference(requireActivity().application)
    }

    fun setObservers() {
        // Both assertions throw on null, so the view model must set featureCollection before it
        // posts a non-null plannedHike.
        viewModel.plannedHike.observe(viewLifecycleOwner) { plannedHike ->
            setStats(plannedHike!!)
            setFeatureCollection(viewModel.featureCollection!!)
        }
    }

    private fun setStats(plannedHike: PlannedHikes) {
        // Shows the hike's total distance and elevation gain. onValueSelected overwrites these
        // labels, and they show the totals again only on the next plannedHike emission.
        binding.textViewStartDistance.text =
            measurementPref.meter().smallUnitFormatted(measurementPref, plannedHike.distanceMeters!!, true)

        binding.textViewElevation.text =
            measurementPref.meter().smallUnitFormatted(measurementPref, plannedHike.elevationGain!!)
    }

    private fun setFeatureCollection(geoJson: FeatureCollection) {
        // Replaces the chart data from the current collection and turns off pinch and axis
        // scaling.
        binding.lineChart.invalidate()
        binding.lineChart.setData(geoJson.toLineChartData(requireActivity().application))
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setScaleXEnabled(false)
        binding.lineChart.setScaleYEnabled(false)

        // The points are used only for the first camera bounds, because setupMapView returns early
        // once the map exists.
        setupMapView(geoJson.allPointsOnLine())
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
            measurementToolManager?.measurementToolWasDisabled()
        }

        binding.buttonMapStyles.root.clickWithDebounce {
            showMapStyles(
                WeakReference(this),
                OfflineDownloadsType.plannedTrail,
                viewModel.plannedHike.value?.id,
                viewModel.plannedHike.value?.title,
                is3DEnabled = mapView?.is3DEnabled() ?: false
            )
        }

        binding.textViewElevationProfile.clickWithDebounce {
            // The expanded flag lives in the view model. While the chart is expanded the arrow
            // points down, and the next tap collapses it.
            if (!viewModel.isChartExpanded) {
                viewModel.isChartExpanded = true
                val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_up)
                binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_down,
                    0
                )
                binding.chartLayout.startAnimation(slideUp)
                binding.chartLayout.visibility = View.VISIBLE
            } else {
                viewModel.isChartExpanded = false
                val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_down)
                binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_keyboard_arrow_up,
                    0
                )
                binding.chartLayout.startAnimation(slideUp)
                // The layout is set to GONE right after its slide-down animation starts.
                binding.chartLayout.visibility = View.GONE
            }
        }

        binding.buttonAddWaypoint.clickWithDebounce {
            waypointManager.showWaypointDialog()
        }

        binding.buttonOptions.root.clickWithDebounce {
            // Each tap builds a new dialog from the current reverseTrail flag, so the dialog
            // reflects the trail's current direction.
            dialogTrailMapOptions = DialogTrailMapOptions(requireContext(), WeakReference(this), WeakReference(this), null, viewModel.reverseTrail, DialogTrailMapOptionsTrailType.Planned)
            dialogTrailMapOptions?.show()
        }
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Every chart entry must carry HiikerChartEntryData as its data, because this unchecked
        // cast throws otherwise.
        val data = e.data as HiikerChartEntryData

        // The entry's y is shown as elevation in the meter unit from preferences, and its x as
        // distance in the kilometer unit. Each is rounded to one digit and followed by that unit's
        // symbol.
        val elevationUnit = measurementPref.meter()
        val elevationValue = e.y

        val distanceUnit = measurementPref.kilometer()
        val distanceValue = e.x

        val elevation = "${elevationValue.roundTo1Digit()} ${elevationUnit.symbol()}"
        binding.textViewElevation.text = elevation

        val distance = "${distanceValue.roundTo1Digit()} ${distanceUnit.symbol()}"
        binding.textViewStartDistance.text = distance

        // The terrain label shows the surface of the selected point.
        val terrain =
            data.surface.prettyString
        binding.textViewTerrain.text = terrain

        // Puts a marker at the selected point; onChartGestureEnd removes it when the touch ends.
        plannedTrailMapCoordinator.addElevationMarker(data.point)
    }

    /**
     * Nothing is cleared when a selection is lost, so the labels keep the last selected values.
     */
    override fun onNothingSelected() {}

    override fun showPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Switches the style on the existing map; setupMapView's style-loaded callback has already
        // cancelled itself by then.
        plannedTrailMapCoordinator.setMapStyle(mapStyle.styleUrl)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // Opens the layers info screen, passing the style type's nameForInfo under the key
        // "mapStyle".
        topLevelNavController?.navigate(
            R.id.mapLayersInfoFragment,
            bundleOf(
                "mapStyle" to mapStyle.type.nameForInfo
            )
        )
    }

    override fun openPurchasePage() {
        showPurchasePage()
    }

    override fun enable3DMaps(enable: Boolean) {
        plannedTrailMapCoordinator.toggle3DTerrain(enable)
    }

    override fun newAreaDownloaded() {
        plannedTrailMapCoordinator.addOfflineMaps()
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        // Runs on the main dispatcher within the view's lifecycle scope, so it is dropped if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            plannedTrailMapCoordinator.removeElevationMarker()
        }
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartSingleTapped(me: MotionEvent?) {}
    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}

    /**
     * A purchase made from this screen does not change its state.
     */
    override fun dialogPurchasePackagePurchaseSuccess() {
        // ignore
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailmaps.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailmaps.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // After a promo code is redeemed, the purchase page opens again with Pro Plus shown first.
        showPurchasePage(WeakReference(this), startProPlus = true)
    }

    /**
     * Reports no trail line and no marker type as selected, and tapping them does nothing here.
     */
    override fun dialogTrailMapOptionsHas(trailLine: TrailLine): Boolean {
        return false
    }

    override fun dialogTrailMapOptionsHas(markerType: MarkerType): Boolean {
        return false
    }

    override fun dialogTrailMapOptionsTapped(trailLine: TrailLine) {

    }

    override fun dialogTrailMapOptionsTapped(markerType: MarkerType) {

    }

    override fun dialogTrailMapOptionsCellTapped(type: DialogTrailMapOptionsCellType) {
        // clearMap and shareTrail have no action on this screen.
        when(type) {
            DialogTrailMapOptionsCellType.clearMap -> {}
            DialogTrailMapOptionsCellType.reverseTrail -> reverseTrail()
            DialogTrailMapOptionsCellType.shareTrail -> {}
            DialogTrailMapOptionsCellType.measurementType -> setUpMeasurementTool()
        }
    }

    private fun reverseTrail() {
        // Flips the direction flag and reverses the stored collection, then redraws the map line.
        // setFeatureCollection then rebuilds the chart; it does not build a new map because
        // mapView is already set.
        viewModel.reverseTrail = viewModel.reverseTrail.not()
        viewModel.featureCollection = viewModel.featureCollection!!.reverse()
        plannedTrailMapCoordinator.reverseTrail(viewModel.featureCollection!!)
        setFeatureCollection(viewModel.featureCollection!!)
    }

    override fun dialogTrailMapOffRouteNotificationsTapped(enabled: Boolean) {
        // Turning on needs Pro Plus: the preference is saved and the manager starts listening for
        // location. Turning off only stores false in the preference.
        if (enabled) {
            Purchases.sharedInstance.getConfiguredCustomerInfo {
                if (it.isProPlus()) {
                    OffRouteNotificationsPref.setOffRouteNotifications(true)
                    // Needs goneOffRouteManager to be initialised, which happens in setupMapView's
                    // customer info callback.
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
        // Printing needs Pro Plus and uses the current, possibly reversed, collection.
        Purchases.sharedInstance.getConfiguredCustomerInfo {
            if (it.isProPlus()) {
                openPrintMap(viewModel.featureCollection)
            } else {
                showPurchasePage()
            }
        }
    }

    override fun dialogTrailMapOptionsGoToLocation() {
        goToLocationManager.showGoToLocationDialog()
    }

    private fun setUpMeasurementTool() {
        Purchases.sharedInstance.getConfiguredCustomerInfo {
            if (it.isProPlus()) {
                // Acts as a toggle. An enabled tool is switched off; otherwise a new manager is
                // built from the current collection's line string, replacing any earlier instance.
                if (measurementToolManager?.isEnabled == true) {
                    measurementToolManager?.measurementToolWasDisabled()
                } else {
                    measurementToolManager = MeasurementToolManager(
                        WeakReference(this),
                        WeakReference(mapView),
                        viewModel.featureCollection!!.lineStringForMeasurementTool()
                    )
                }
            } else {
                showPurchasePage()
            }
        }
    }
}
