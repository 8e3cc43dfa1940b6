/*
 * Shows one saved trail on a full-screen map with an elevation chart. The view model reads the
 * trail from the fragment arguments. Each time its feature collection is observed, the fragment
 * refreshes the stats and chart, and it builds the map view only once, fitted to the trail's
 * points. Building the map creates the coordinator and the managers, which share the coordinator's
 * registry and hold weak references to this fragment and the map. Chart scrubbing moves an
 * elevation marker through the coordinator. Map taps either query rendered features or toggle
 * full-screen mode, whose state lives in the view model's buttonsVisible flag.
 */
package com.pelvotor.hiiker.modules.myTrailsMap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.addDataOverlaysToMap
import com.pelvotor.hiiker.common.coordinators.addMyTrailsOverlayToMap
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.addWeatherOverlayToMap
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.common.models.HiikerChartEntryData
import com.pelvotor.hiiker.databinding.FragmentMyTrailsMapBinding
import com.pelvotor.hiiker.extensions.activateLocationComponent
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.attachedContext
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.lineStringForMeasurementTool
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.extensions.setScaleBarAndCompass
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.extensions.toMultiLineString
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.helper.GoneOffRouteNotificationHandler
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.manager.GoneOffRouteManager
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapOptions.fragment.MapOptionsParentEnum
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManager
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManagerDelegate
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.myTrailsMap.coordinator.MyTrailsMapCoordinator
import com.pelvotor.hiiker.modules.myTrailsMap.viewmodels.MyTrailsMapViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.goToLocation.manager.GoToLocationManager
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import com.pelvotor.hiiker.modules.quickActions.manager.QuickActionManager
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyTrailsMapFragment :
    BaseMapFragment(),
    DialogFragmentMapStylesDelegate,
    OnChartValueSelectedListener,
    DialogPurchasePackageDelegate,
    OnChartGestureListener, OnMapClickListener, MapOptionsManagerDelegate {

    /**
     * Assigned in onCreateView and used by every later callback, so any access before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMyTrailsMapBinding
    /**
     * Assigned only inside setupMapView, so chart, style and options callbacks that use it must
     * not fire before the map has been built.
     */
    private lateinit var coordinator: MyTrailsMapCoordinator

    /**
     * Scoped to this fragment, so the trail, the stats, the chart-expanded flag and the
     * buttonsVisible flag survive view recreation.
     */
    private val viewModel: MyTrailsMapViewModel by viewModels()
    /**
     * Kept so the style-loaded subscription can cancel itself from inside its own callback after
     * the first style load.
     */
    private var styleLoadedCallbackCancelable: Cancelable? = null

    /**
     * Created enabled; it pops the top-level back stack and tells the measurement tool it was
     * disabled, which matches the on-screen back button.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            topLevelNavController?.popBackStack()
            measurementToolManager?.measurementToolWasDisabled()
        }
    }

    /**
     * Lazy, so requireActivity is only called on first use, which happens after the view exists.
     */
    private val measurementPref: MeasurementPref by lazy {
        MeasurementPref.preference(
            requireActivity().application
        )
    }

    /**
     * Hands the trail card layout to the base map fragment before returning the root, so shared
     * map code can show or hide it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyTrailsMapBinding.inflate(layoutInflater)
        trailCardLayout = binding.layoutTrailCard
        return binding.root
    }

    /**
     * Registered with the fragment as lifecycle owner, so the callback only intercepts back
     * presses while the fragment is at least started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    /**
     * Clearing mapView re-arms the guard in setupMapView, so a recreated view builds a fresh map
     * instead of reusing one tied to the destroyed layout.
     */
    override fun onDestroyView() {
        onBackPressedCallback.remove()
        mapView = null
        super.onDestroyView()
    }

    /**
     * The gone-off-route location callback is released with the fragment, not the view, because
     * the manager is owned by the fragment.
     */
    override fun onDestroy() {
        goneOffRouteManager?.removeLocationCallBack()
        super.onDestroy()
    }

    /**
     * The bottom navigation and action bar are hidden on every resume, because other screens may
     * have shown them again.
     */
    override fun onResume() {
        super.onResume()
        topLevelBottomNavigationView?.visibility = View.GONE
        supportActionBar?.hide()
        //Intercept the back
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    /**
     * Arguments must be parsed before the observers are attached, since the first feature
     * collection emission triggers the map setup; the loading indicator shown here is hidden at
     * the end of setupMapView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getStateFromArgs(requireArguments())
        showLoading()
        setButtons()
        setObservers()
    }

    /**
     * The early return makes this run once per view, so later emissions such as a reversed trail
     * only refresh the stats and chart. The scale bar top margin is 140sdp when the weather
     * overlay is active, leaving room for its legend, and 100sdp otherwise.
     */
    private fun setupMapView(bounds: List<Point>) {
        if (mapView != null) return
        mapView = initializeMapViewWithBounds(bounds, binding.root)
        scaleBarMarginTop =
            if (isWeatherOverlayActive) com.intuit.sdp.R.dimen._140sdp else com.intuit.sdp.R.dimen._100sdp
        mapView?.configureAttributesAndPlugins(
            WeakReference(requireActivity()),
            scaleBarMarginTop
        )
        // Index 0 places the map beneath every overlay view in the root layout, so the buttons,
        // chart and coords bar stay on top.
        binding.root.addView(mapView, 0)
        //setup coords bar
        CoordsBarHelper().setUpCoordsBar(
            WeakReference(binding.coordsBar),
            WeakReference(mapView!!),
            WeakReference(this)
        )
        //coordinator
        coordinator = MyTrailsMapCoordinator(
            mapView = WeakReference(mapView!!),
            fragment = WeakReference(this),
            userLocationButton = WeakReference(binding.userLocationButton),
        )

        //setup live locator
        liveLocatorManager = LiveLocatorManager(
            WeakReference(this),
            WeakReference(mapView!!),
            coordinator.registry,
        )

        //waypoint manager
        waypointManager = WaypointManager(
            WeakReference(this),
            WeakReference(mapView!!),
            coordinator.registry,
        )

        // Receives the same waypoint manager created just above, so it must be built after it.
        goToLocationManager = GoToLocationManager(
            WeakReference(mapView),
            WeakReference(this),
            waypointManager = waypointManager,
        )

        // Gets the coordinator weakly, so quick actions never keep the map screen alive.
        quickActionManager = QuickActionManager(
            WeakReference(this),
            WeakReference(coordinator),
            WeakReference(binding.quickActionButton),
        )

        //add map options manager
        mapOptionsManager = MapOptionsManager(
            WeakReference(this),
            WeakReference(binding.buttonOptions),
            WeakReference(this),
            MapOptionsParentEnum.Trails,
            viewModel.featureCollection.value,
        )
        // Attached only after the map exists, because the map styles button reads mapView to
        // report whether 3D terrain is on.
        clickListeners()
        // Configures the chart with this fragment as both value-selected and gesture listener, so
        // scrubbing drives the elevation marker.
        binding.lineChart.hiiker(this, requireContext(), this)
        // Draws the trail polyline once the first style has loaded, then cancels the subscription,
        // so later style switches do not redraw it from here.
        styleLoadedCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded { _ ->
            viewModel.featureCollection.value?.let { coordinator.updatePolyline(it) }
            styleLoadedCallbackCancelable?.cancel()
        }
        // Runs asynchronously after the purchase customer info arrives, so location activation and
        // off-route tracking start later than the rest of the map. The pro flag decides which
        // off-route behaviour the manager gets, and the trail must already be set, because of the
        // non-null assertion.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            mapView?.activateLocationComponent()
            //Add gone off route manager
            goneOffRouteManager =
                GoneOffRouteManager(
                    viewModel.featureCollection.value?.toMultiLineString()!!,
                    WeakReference(this),
                    WeakReference(requireActivity()),
                    isUserPro = customerInfo.isProPlus(),
                    notificationHandler = GoneOffRouteNotificationHandler(hApplication)
                )
        }
        //screen touch listener
        mapView?.mapboxMap?.let { mapboxMap -> mapboxMap.addOnMapClickListener(this) }
        // Pairs with showLoading in onViewCreated; the style and customer info callbacks may still
        // be pending at this point.
        hideLoading()
    }

    /**
     * Labels and icons for the two map buttons, which share the same included layout.
     */
    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
        binding.buttonOptions.textViewName.text = getString(R.string.options)
        binding.buttonOptions.imageViewIcon.setImageResource(R.drawable.ic_options)
    }

    /**
     * Every emission, both the initial one and any after a reverse, refreshes the stats first and
     * then the line, chart and map.
     */
    fun setObservers() {
        viewModel.featureCollection.observe(viewLifecycleOwner) {
            setStats()
            setFeatureCollection()
        }
    }

    /**
     * Shows the whole-trail distance and elevation gain. Both use the meter unit's small-unit
     * formatter, and only the distance passes true as the extra argument. The non-null assertions
     * require getStateFromArgs to have set both values.
     */
    private fun setStats() {
        binding.textViewStartDistance.text = measurementPref.meter()
            .smallUnitFormatted(measurementPref, viewModel.distance!!, true)
        binding.textViewElevation.text = measurementPref.meter()
            .smallUnitFormatted(measurementPref, viewModel.elevationGain!!)
    }

    /**
     * Stores the trail's line in the base class for the measurement tool, then rebuilds the chart
     * data. Pinch and axis scaling are disabled so horizontal drags scrub values instead of
     * zooming.
     */
    private fun setFeatureCollection() {
        lineString = viewModel.featureCollection.value!!.lineStringForMeasurementTool()
        binding.lineChart.invalidate()
        binding.lineChart.data =
            viewModel.featureCollection.value!!.toLineChartData(requireActivity().application)
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setScaleXEnabled(false)
        binding.lineChart.setScaleYEnabled(false)
        //Setup the map view bounds
        setupMapView(viewModel.featureCollection.value!!.allPointsOnLine())
    }

    /**
     * The back text does the same as the back press callback: pop, then disable the measurement
     * tool.
     */
    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
            measurementToolManager?.measurementToolWasDisabled()
        }
        binding.buttonMapStyles.root.clickWithDebounce {
            showMapStyles(
                WeakReference(this),
                viewModel.offlineDownloadType,
                viewModel.id,
                viewModel.title,
                null,
                false,
                mapView?.is3DEnabled() == true
            )
        }
        //handle elevation profile expand
        binding.textViewElevationProfile.clickWithDebounce {
            // The flag is flipped before the animation because toggleFullScreen reads it to decide
            // whether the chart fades with the other views. The arrow points down while the chart
            // is expanded and up while it is collapsed.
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
                val slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_down)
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
    }

    //Select elevation chart point
    override fun onValueSelected(e: Entry, h: Highlight) {
        // The cast assumes every chart entry carries HiikerChartEntryData, attached when
        // toLineChartData built the data set.
        val chartEntry = e.data as HiikerChartEntryData
        // Replaces the whole-trail stats with the scrubbed point: y rounded to one digit with the
        // meter symbol, x with the kilometer symbol, for example 1234.56 becomes "1234.6" plus the
        // meter symbol.
        binding.textViewElevation.text = "${e.y.roundTo1Digit()} ${measurementPref.meter().symbol()}"
        binding.textViewStartDistance.text =
            "${e.x.roundTo1Digit()} ${measurementPref.kilometer().symbol()}"
        binding.textViewTerrain.text = chartEntry.surface.prettyString
        // Places a marker on the map at the map point tied to this chart entry.
        coordinator.addElevationMarker(chartEntry.point)
    }

    //Deselect chart point
    override fun onNothingSelected() {

    }

    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {

    }

    //Remove elevation marker from the scrubber
    override fun onChartGestureEnd(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        // Launched in the view lifecycle scope, so the removal is cancelled if the view is
        // destroyed before it runs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            coordinator.removeElevationMarker()
        }
    }

    override fun onChartLongPressed(me: MotionEvent?) {

    }

    override fun onChartDoubleTapped(me: MotionEvent?) {

    }

    override fun onChartSingleTapped(me: MotionEvent?) {

    }

    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {

    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

    }

    /*
    DialogPurchasePackageDelegate methods
     */
    //Purchase success
    override fun dialogPurchasePackagePurchaseSuccess() {

    }

    //Show privacy
    override fun dialogPurchasePackageShowPrivacy() {
        // Opens the privacy page from the companion constants in an in-app web view.
        showWebView(PRIVACY_URL)
    }

    //Show terms
    override fun dialogPurchasePackageShowTerms() {
        // Opens the terms of service page in the same way.
        showWebView(TERMS_URL)
    }

    //Promo code redeemed
    override fun dialogPurchasePromoCodeRedeemed() {
        // After a promo code is redeemed, the purchase page is reopened with the promo code flag set.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    /*
    DialogFragmentMapStylesDelegate methods
     */
    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Style changes go through the coordinator, which owns the map layers.
        coordinator.setMapStyle(mapStyle)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // Passes the style's info name under the "mapStyle" key to the layers info screen.
        topLevelNavController?.navigate(
            R.id.mapLayersInfoFragment,
            bundleOf("mapStyle" to mapStyle.type.nameForInfo)
        )
    }

    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        // The 3D terrain toggle is applied through the coordinator extension.
        coordinator.toggle3DTerrain(enable)
    }

    override fun mapStylesNewAreaDownloaded() {
        // Reloads offline map sources after the styles dialog reports a new downloaded area.
        coordinator.addOfflineMaps()
    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        coordinator.addWeatherOverlayToMap(overlayUrl, shouldAdd)
        // Uses the same margin rule as setupMapView: 140sdp with the weather legend and 100sdp
        // without it, so the legend and scale bar do not overlap.
        val margin = if (shouldAdd) com.intuit.sdp.R.dimen._140sdp else com.intuit.sdp.R.dimen._100sdp
        toggleLegend(binding.root, shouldAdd, mapView, margin, compassMarginTop)
    }

    override fun mapStylesMyTrailsOverlaySelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        coordinator.addMyTrailsOverlayToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesDataOverlaysSelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        coordinator.addDataOverlaysToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesUpdatePOIs() {
        // Refreshes the points-of-interest layer using the application instance.
        coordinator.updateOrAddPOILayer(hApplication)
    }

    //Reverse Trail
    private fun reverseTrail() {
        // Swaps the stored trail for its reversed copy first, so the coordinator redraws and the
        // chart rebuilds from the new direction.
        viewModel.featureCollection.value =
            viewModel.featureCollection.value!!.reverse()
        coordinator.reverseTrail(viewModel.featureCollection.value!!)
        setFeatureCollection()
    }

    /*
        OnMapClickListener
         */
    override fun onMapClick(point: Point): Boolean {
        // While the measurement tool is enabled, taps are left unhandled here so the tool can
        // place its points.
        if (measurementToolManager != null && measurementToolManager!!.isEnabled) return false
        // Builds a square box tapAreaSize wide, centred on the tapped pixel; with tapAreaSize 40
        // at pixel (100, 200) the box runs from (80, 180) to (120, 220).
        val tapPixel =
            mapView?.mapboxMap?.pixelForCoordinate(point) ?: return false
        val area = ScreenBox(
            ScreenCoordinate(
                tapPixel.x - tapAreaSize / 2f,
                tapPixel.y - tapAreaSize / 2f
            ),
            ScreenCoordinate(
                tapPixel.x + tapAreaSize / 2f,
                tapPixel.y + tapAreaSize / 2f
            ),
        )
        val renderedQueryGeometry = RenderedQueryGeometry(area)
        // In full-screen mode, a tap only restores the controls and skips the feature query.
        if (!viewModel.buttonsVisible) {
            toggleFullScreen()
            return true
        }
        // Queries every style layer except those in excludedIds, and passes only the first feature
        // found to handleQueriedFeatures. If nothing is found, or the feature is not handled, the
        // tap falls through to toggleViewsOnMap.
        mapView?.mapboxMap?.queryRenderedFeatures(
            renderedQueryGeometry,
            RenderedQueryOptions(
                mapView?.mapboxMap?.style?.styleLayers?.filter { !excludedIds.contains(it.id) }?.map { it.id } ?: emptyList(),
                null
            )
        ) { result ->
            val features = result.value
            if (!features.isNullOrEmpty()) {
                val feature = features.first()
                if (!handleQueriedFeatures(feature.queriedFeature, coordinator)) toggleViewsOnMap()
            } else toggleViewsOnMap()
        }
        // Returns false, so the tap is not consumed, even though the query result arrives
        // asynchronously.
        return false
    }

    /**
     * An open trail card takes priority: the first tap closes it, and a later tap enters
     * full-screen mode.
     */
    private fun toggleViewsOnMap() {
        if (binding.layoutTrailCard.root.isVisible) {
            binding.layoutTrailCard.root.visibility = View.GONE
        } else toggleFullScreen()
    }

    /*
        Enabling / disabling full screen mode
     */
    private fun toggleFullScreen() {
        // viewLifecycleOwner throws when there is no view, so the toggle is skipped once the view
        // is gone.
        if (view == null) return
        // Showing starts the fade-in, restores the scale bar margin, then waits 200 ms before
        // making the views visible and setting the flag. The chart only takes part when it is
        // expanded.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (!viewModel.buttonsVisible) {
                binding.textViewShowButtons.visibility = View.GONE
                val fadeInAnimation = AnimationUtils.loadAnimation(attachedContext, R.anim.fade_in)
                binding.textViewBack.startAnimation(fadeInAnimation)
                binding.coordsBar.root.startAnimation(fadeInAnimation)
                binding.groupViewsOnMap.startAnimation(fadeInAnimation)
                weatherOverlayLegendView?.startAnimation(fadeInAnimation)
                if (viewModel.isChartExpanded) binding.chartLayout.startAnimation(
                    fadeInAnimation
                )
                mapView?.setScaleBarAndCompass(scaleBarMarginTop, compassMarginTop)
                delay(200)
                binding.groupViewsOnMap.visibility = View.VISIBLE
                weatherOverlayLegendView?.visibility = View.VISIBLE
                if (viewModel.isChartExpanded) binding.chartLayout.visibility = View.VISIBLE
                binding.textViewBack.visibility = View.VISIBLE
                binding.coordsBar.root.visibility = View.VISIBLE
                viewModel.buttonsVisible = true
                toggleCrossHairs(viewModel.buttonsVisible)
            } else {
                // With no context the animation cannot load, so only the crosshairs are resynced
                // with the unchanged flag.
                context ?: run {
                    toggleCrossHairs(viewModel.buttonsVisible)
                    return@launch
                }
                val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
                binding.textViewBack.startAnimation(fadeOutAnimation)
                binding.groupViewsOnMap.startAnimation(fadeOutAnimation)
                binding.coordsBar.root.startAnimation(fadeOutAnimation)
                weatherOverlayLegendView?.startAnimation(fadeOutAnimation)
                if (viewModel.isChartExpanded) binding.chartLayout.startAnimation(
                    fadeOutAnimation
                )
                // Hiding waits 200 ms for the fade-out, then moves the scale bar up to 20sdp. It
                // hides every control, including the trail card, and shows the "show buttons" view
                // as the way back.
                delay(200)
                mapView?.setScaleBarAndCompass(
                    com.intuit.sdp.R.dimen._20sdp,
                    compassMarginTop
                )
                binding.coordsBar.root.visibility = View.GONE
                binding.textViewBack.visibility = View.GONE
                binding.groupViewsOnMap.visibility = View.GONE
                weatherOverlayLegendView?.visibility = View.GONE
                binding.layoutTrailCard.root.visibility = View.GONE
                if (viewModel.isChartExpanded) binding.chartLayout.visibility = View.GONE
                binding.textViewShowButtons.visibility = View.VISIBLE
                viewModel.buttonsVisible = false
                toggleCrossHairs(viewModel.buttonsVisible)
            }
        }
    }

    /**
     * Editing needs a network connection; offline, an alert is shown and nothing is navigated.
     */
    private fun editRoute() {
        if (!PermissionHelper.checkNetworkAvailable()) {
            DialogAlert(
                context = requireContext(),
                title = getString(R.string.connect_to_network),
                message = getString(R.string.cannot_edit_offline)
            ).show()
            return
        }
        // Writes the current trail to a file and passes its path to the planner under the
        // "geoJson-file-path" key.
        val file = CreateFeatureCollectionFileHelper.createFeatureCollectionFile(viewModel.featureCollection.value!!)
        val args = bundleOf("geoJson-file-path" to file.path)
        topLevelNavController?.navigate(R.id.plannerFragment, args)
    }

    override fun changeGuideRoute() {

    }

    // Import GPX Not supported

    override fun mapOptionsImportGPX() {

    }

    //Reverse Route
    override fun mapOptionsReverseRoute() {
        // Reached from the map options menu; it reverses the trail and redraws it.
        reverseTrail()
    }

    //Edit Route
    override fun mapOptionsEditRouteInPlanner() {
        // Reached from the map options menu; it opens the trail in the planner when online.
        editRoute()
    }

    /**
     * Page addresses opened by the purchase dialog's privacy and terms callbacks.
     */
    companion object {
        private const val PRIVACY_URL = "https://trails.example/privacy"
        private const val TERMS_URL = "https://trails.example/terms-of-service"
    }
}
