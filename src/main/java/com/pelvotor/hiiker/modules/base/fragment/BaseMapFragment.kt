/*
 * Provides a base fragment for map screens: it builds the Mapbox MapView, places a crosshair and
 * weather legend over it, and fills a shared trail card. Map taps go through handleQueriedFeatures
 * to getTrailDetails, which asks BaseViewModel for a curated trail, plan or recording. The answer
 * comes back through the flows collected in setObservers, which call updateTrailCard.
 * onViewCreated must run before onDestroyView, because the screen time needs startTime.
 * onDestroyView detaches the map, clears the managers and nulls every view reference.
 */
package com.pelvotor.hiiker.modules.base.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.QueriedFeature
import com.revenuecat.purchases.Purchases
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.showAmenitiesBottomSheet
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsLayerId
import com.pelvotor.hiiker.common.coordinators.offlinePolygonLineLayerId
import com.pelvotor.hiiker.common.coordinators.offlinePolygonSymbolLayerId
import com.pelvotor.hiiker.common.coordinators.poiSourceId
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.databinding.LayoutTrailCardBinding
import com.pelvotor.hiiker.extensions.*
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.PurchasesConfiguredHelper
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.base.viewmodel.BaseViewModel
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CrossHairsIconPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.CrossHairsPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.goToLocation.manager.GoToLocationManager
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.manager.GoneOffRouteManager
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorManager
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapOptions.manager.MapOptionsManager
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.measurementTool.managers.MeasurementToolManager
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import com.pelvotor.hiiker.modules.quickActions.manager.QuickActionManager
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseMapFragment : Fragment() {
    /**
     * Owned by the caller of the initializeMapView methods; onDestroyView removes it from its
     * parent and nulls it.
     */
    var mapView: MapView? = null

    var measurementToolManager: MeasurementToolManager? = null
    var goneOffRouteManager: GoneOffRouteManager? = null
    var quickActionManager: QuickActionManager? = null
    /**
     * These three are dimension resource ids, not pixels; they are resolved with
     * getDimensionPixelSize when used, and toggleLegend overwrites the first two.
     */
    var scaleBarMarginTop = com.intuit.sdp.R.dimen._60sdp
    var compassMarginTop = com.intuit.sdp.R.dimen._5sdp
    var legendMarginTop = com.intuit.sdp.R.dimen._100sdp

    val baseViewModel: BaseViewModel by viewModels()
    var lineString: LineString? = null

    var isPrintMapsPage = false
    var tapAreaSize: Float = 0f

    /**
     * These are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapOptionsManager: MapOptionsManager
    lateinit var liveLocatorManager: LiveLocatorManager
    lateinit var waypointManager: WaypointManager
    lateinit var goToLocationManager: GoToLocationManager

    var trailCardLayout: LayoutTrailCardBinding? = null
    var buttonsLayout: ConstraintLayout? = null

    var crossHairView: ImageView? = null

    /**
     * Set in onViewCreated and read in onDestroyView to compute how long the view lived.
     */
    private var startTime: Date? = null
    var isWeatherOverlayActive: Boolean = false
    var weatherOverlayLegendView: ImageView? = null

    /**
     * Source and layer ids of the offline download overlay, gathered into one set.
     */
    val excludedIds = setOf(
        offlineDownloadsPolygonSourceId,
        offlinePolygonLineLayerId,
        offlinePolygonSymbolLayerId,
        offlineDownloadsLayerId
    )

    /**
     * Registered as a property initializer, so it exists before the fragment reaches STARTED,
     * which registerForActivityResult requires. Only RESULT_OK with a non-null Intent is handled.
     * The Intent's data Uri is parsed on the IO dispatcher, and any failure is shown as a toast on
     * the main thread.
     */
    var gpxResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                intent?.let {
                    // The view lifecycle scope cancels the parse if the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            GPXHelper.handleGPXFiles(it.data, WeakReference(requireActivity()))
                        } catch (t: Throwable) {
                            withContext(Dispatchers.Main) {
                                context?.handleAllErrorsToast(t)
                            }
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The runtime class name is used, so each subclass reports its own screen name.
        val pagName = this.javaClass.simpleName
        // An "id" argument wins over "slug"; with neither, null is tracked.
        val pagId = arguments?.getString("id") ?: arguments?.getString("slug")
        MixpanelHelper.trackScreenViewed(pagName, pagId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        // Stamped after the observers are attached; onDestroyView subtracts it from the end time.
        startTime = Date()
    }

    private fun setObservers() {
        // Each flow gets its own coroutine because collect suspends until the view scope is
        // cancelled. All three fill the same card, so the latest emission from any of them decides
        // what is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            baseViewModel.curatedTrail.collect {
                it?.apply {
                    updateTrailCard(
                        name,
                        shortAddress,
                        averageRating?.toString() ?: "0",
                        trailDistance?.toDouble(),
                        totalElevation,
                        jumboImage?.url,
                        difficulty.toString(),
                        showDifficultyImage = true
                    )
                    // The arrow and the whole card open the same trail page. The slugs are
                    // non-null-asserted at click time, not when the trail arrives.
                    trailCardLayout?.imageViewNext?.clickWithDebounce {
                        openCuratedTrailPage(
                            generateTrailLink(
                                countrySlug!!,
                                regionSlug!!,
                                slug!!
                            )
                        )
                    }

                    trailCardLayout?.trailCard?.clickWithDebounce {
                        openCuratedTrailPage(
                            generateTrailLink(
                                countrySlug!!,
                                regionSlug!!,
                                slug!!
                            )
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            baseViewModel.plannedHike.collect { plannedHike ->
                plannedHike?.apply {
                    updateTrailCard(
                        title,
                        startAddress?.regionCountry,
                        null,
                        distanceMeters?.toDouble(),
                        elevationGainMeters?.toDouble(),
                        thumbnailUrl,
                        null,
                        false
                    )

                    // Only the arrow is rebound here; it navigates to the plan overview with the
                    // plan id as the "id" argument.
                    trailCardLayout?.imageViewNext?.clickWithDebounce {
                        getTopLevelNavController()?.navigate(
                            R.id.planOverviewFragment, bundleOf("id" to id)
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            baseViewModel.recording.collect { recording ->
                recording?.apply {
                    updateTrailCard(
                        title,
                        startAddress?.regionCountry,
                        null,
                        distanceMeters?.toDouble(),
                        elevationGainMeters?.toDouble(),
                        thumbnailUrl,
                        null,
                        false
                    )

                    // Same as for plans, but it opens the recording overview.
                    trailCardLayout?.imageViewNext?.clickWithDebounce {
                        getTopLevelNavController()?.navigate(
                            R.id.recordingOverviewFragment, bundleOf("id" to id)
                        )
                    }
                }
            }
        }

        baseViewModel.weatherData.observe(viewLifecycleOwner) { weatherData ->
            weatherData?.apply {
                setWeatherData(this)
            }
        }

        // Both error paths stop the loading indicator before the toast, so a failed request does
        // not leave it spinning.
        baseViewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it)
        }

        baseViewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it?.message)
        }
    }

    fun updateTrailCard(
        name: String?,
        address: String?,
        rating: String?,
        distanceMeters: Double?,
        elevationMeters: Double?,
        imageUrl: String?,
        difficultyString: String?,
        showDifficultyImage: Boolean
    ) {
        // Shown before it is filled; if trailCardLayout is null, the whole method does nothing.
        trailCardLayout?.root?.visibility = View.VISIBLE
        trailCardLayout?.apply {

            textViewTrailName.text = name
            textViewAddress.text = address
            // A null rating hides the rating view, as it does for plans and recordings.
            textViewRating.visibility = if (rating != null) View.VISIBLE else View.GONE
            textViewRating.text = rating

            // Distance and elevation are both formatted in the user's chosen units. Only the
            // distance call passes true as the third argument.
            val measurementPref = MeasurementPref.preference(hApplication)
            textViewTrailCardDistance.text =
                distanceMeters?.let { measurementPref.meter().smallUnitFormatted(measurementPref, it, true) }
                    ?: ""

            // A hike time needs both values. For example, a distance with a null elevation gives a
            // time of "", while the distance text is still filled.
            val time = if (distanceMeters == null || elevationMeters == null) null else
                TrailTimeHelper.getHikeTimeFromDistanceAndElevation(distanceMeters, elevationMeters)
                    .formattedTimeFromMinutes()

            textViewTrailCardTime.text = time ?: ""

            textViewTrailCardElevation.text =
                elevationMeters?.let { measurementPref.meter().smallUnitFormatted(measurementPref, it) }
                    ?: ""


            // The difficulty badge and its background are shown only for curated trails with a
            // difficulty. They are tinted with the color mapped from the parsed Difficulty;
            // otherwise both are hidden.
            if (showDifficultyImage && difficultyString != null) {
                imageViewDifficulty.visibility = View.VISIBLE
                imageViewDifficultyBg.visibility = View.VISIBLE
                val difficulty = Difficulty.fromString(difficultyString)
                imageViewDifficulty.setColorFilter(
                    ContextCompat.getColor(
                        hApplication,
                        difficulty.toColor()
                    )
                )
            } else {
                imageViewDifficulty.visibility = View.GONE
                imageViewDifficultyBg.visibility = View.GONE
            }

            // The application context is used, so the load is not tied to this fragment's
            // lifecycle. The placeholder shows while loading and when imageUrl is null.
            Glide.with(hApplication).load(imageUrl)
                .placeholder(R.drawable.ic_placeholder_image).into(imageView)

            hideLoading()
        }
    }

    /**
     * Reads the "temp" and "icon" keys; a missing key yields null text or a null load.
     */
    fun setWeatherData(weatherData: Map<String, String>) {
        trailCardLayout?.root?.visibility = View.VISIBLE
        hideLoading()
        trailCardLayout?.textViewTemperature?.text = weatherData["temp"]
        Glide.with(hApplication).load(weatherData["icon"])
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    trailCardLayout?.textViewTemperature?.setCompoundDrawablesWithIntrinsicBounds(
                        resource, null, null, null
                    )
                }

                // Nothing to release, since the drawable is only set on the TextView.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    override fun onDestroyView() {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    mapView?.let {
                        try {
                        } catch (e: Exception) {
                            Log.w("BaseMapFragment", "Error cleaning up map", e)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("BaseMapFragment", "Error in cleanup coroutine", e)
            }
        }

        // Remove map view from parent
        mapView?.let {
            try {
                (it.parent as? ViewGroup)?.removeView(it)
            } catch (e: Exception) {
                Log.e("BaseMapFragment", "Error removing MapView", e)
            }
        }

        super.onDestroyView()
        val endTime = Date()
        // Integer division truncates; for example, 125,400 ms gives 125 seconds.
        val durationInSeconds = (endTime.time - startTime!!.time) / 1000
        // The view model and card are reset so a recreated view does not show the previous trail.
        baseViewModel.clearViewModel()
        trailCardLayout?.root?.visibility = View.GONE

        // Clear all managers to free memory
        clearManagers()

        // Track screen time
        val pagName = this.javaClass.simpleName
        val pagId = arguments?.getString("id") ?: arguments?.getString("slug")
        MixpanelHelper.trackScreenTime(pagName, durationInSeconds, pagId)

        // These views belong to the destroyed hierarchy; nulling them keeps the fragment, which
        // may outlive its view, from holding them.
        crossHairView = null
        weatherOverlayLegendView = null
        trailCardLayout = null
        buttonsLayout = null
        mapView = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Force garbage collection (use with caution)
        System.gc()
    }

    // Helper method to clear managers
    private fun clearManagers() {
        // Wrapped so that a failure here does not stop the rest of onDestroyView.
        try {
            // Clear all manager references
            measurementToolManager = null
            // The off-route manager's location callback is removed first, since the next view
            // builds a new manager.
            goneOffRouteManager?.removeLocationCallBack()
            goneOffRouteManager = null
            quickActionManager = null

        } catch (e: Exception) {
            Log.e("BaseMapFragment", "Error cleaning up managers", e)
        }
    }

    override fun onResume() {
        super.onResume()
        val pagName = this.javaClass.simpleName
        UAirship.shared().analytics.trackScreen(pagName)
        // Track screen view
        val pagId = arguments?.getString("id") ?: arguments?.getString("slug") ?: " "
        CustomEvent.Builder("screen_view")
            .addProperty("screen_name", pagName)
            .addProperty("content_id", pagId)
            .build()
            .track()
    }

    /**
     * Builds a MapView whose camera frames the given points. requireView() means it can only run
     * after the view exists, and the fit uses the view's current width and height.
     */
    fun initializeMapViewWithBounds(
        points: List<Point>,
        constraintLayoutMap: ConstraintLayout?,
        updateLayerSources: Boolean = true
    ): MapView {

        // Two zoom levels are taken off the fitted zoom to leave room around the points. A NaN or
        // negative result falls back to zoom 10.
        var newZoom = points.zoom(requireView().width, requireView().height) - 2
        if (newZoom.isNaN() || newZoom < 0) newZoom = 10.0

        // HikingMaps cannot be used on the print page. The user is told, and Standard is saved as
        // the preference before being used.
        val selectedStyle = if (MapStyleV3Enum.getPreference(hApplication) == MapStyleV3Enum.HikingMaps
            && isPrintMapsPage
        ) {
            makeToast(getString(R.string.this_map_collection_is_not_available_for_printing_yet))

            MapStyleV3Enum.setPreference(hApplication, MapStyleV3Enum.Standard)
            MapStyleV3Enum.Standard
        } else {
            MapStyleV3Enum.getPreference(hApplication)
        }

        // Overlays are added only when a layout is given and updateLayerSources is true.
        if (constraintLayoutMap != null && updateLayerSources) {
            addCrossHairs(constraintLayoutMap)
            addOverlayLegend(constraintLayoutMap)
        }

        // A 24 dp tap radius is converted to pixels; for example, 24 × 2.75 density gives 66 px.
        tapAreaSize = 24 * resources.displayMetrics.density

        val camera = CameraOptions.Builder().center(points.getBounds().center()).zoom(newZoom)
            .build()

        // textureView = false makes Mapbox render through a SurfaceView.
        @Suppress("DEPRECATION")
        val mapInitOptions = MapInitOptions(
            context = hApplication,
            cameraOptions = camera,
            textureView = false,
            styleUri = selectedStyle.selectedMapStyleUrl
        )

        // Create MapView
        return MapView(requireContext(), mapInitOptions)
    }

    /**
     * Builds a MapView at the camera stored as JSON under "SavedCenter" in shared preferences,
     * including zoom, bearing and pitch. Without a stored value, Mapbox's default camera is used.
     */
    fun initializeMapViewWithRestoreCenter(
        constraintLayoutMap: ConstraintLayout?,
        addLegendImage: Boolean = true
    ): MapView {
        val selectedStyle = if (MapStyleV3Enum.getPreference(hApplication) == MapStyleV3Enum.HikingMaps
            && isPrintMapsPage
        ) {
            makeToast(getString(R.string.this_map_collection_is_not_available_for_printing_yet))

            MapStyleV3Enum.setPreference(hApplication, MapStyleV3Enum.Standard)
            MapStyleV3Enum.Standard
        } else {
            MapStyleV3Enum.getPreference(hApplication)
        }

        // Unlike the bounds variant, the crosshair is always added when a layout is given; only
        // the legend is optional.
        constraintLayoutMap?.let {
            addCrossHairs(it)
            if (addLegendImage) {
                addOverlayLegend(it)
            }
        }

        val mapPosition = hApplication.getSharedPreferences()
            .getString("SavedCenter", null)

        // This path re-reads the style preference, which the print check above has already
        // switched to Standard where needed. It also skips setting tapAreaSize.
        if (mapPosition == null) {
            @Suppress("DEPRECATION")
            val mapInitOptions = MapInitOptions(
                context = requireContext(),
                textureView = false,
                styleUri = MapStyleV3Enum.getPreference(hApplication).selectedMapStyleUrl
            )

            return MapView(hApplication, mapInitOptions)
        }

        // The stored JSON is mapped onto SavedCenter by Gson field names.
        val savedCenter: SavedCenter = Gson().fromJson(mapPosition, SavedCenter::class.java)

        val camera = CameraOptions.Builder()
            .center(savedCenter.latLng.toPoint())
            .zoom(savedCenter.zoom)
            .bearing(savedCenter.bearing)
            .pitch(savedCenter.pitch)
            .build()

        tapAreaSize = 24 * resources.displayMetrics.density

        @Suppress("DEPRECATION")
        val mapInitOptions = MapInitOptions(
            context = requireContext(),
            cameraOptions = camera,
            textureView = false,
            styleUri = selectedStyle.selectedMapStyleUrl
        )

        // Create MapView
        return MapView(requireContext(), mapInitOptions)
    }

    /**
     * Does nothing when crosshairs are disabled, so crossHairView stays null and toggleCrossHairs
     * has no effect.
     */
    private fun addCrossHairs(constraintLayoutMap: ConstraintLayout) {
        //Add Crosshairs
        if (CrossHairsPref.areCrossHairsEnabled()) {
            val imageView = ImageView(requireContext())

            // Constraining all four sides to the parent centers the icon over the map.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

            imageView.layoutParams = layoutParams
            imageView.id = View.generateViewId()
            imageView.setImageResource(CrossHairsIconPref().getCrossHairsIcon(hApplication))
            // If the color lookup fails, the icon keeps its own colors and is still added.
            try {
                val crossHairsColor = CrossHairsIconPref().getCrossHairIconColor()
                imageView.setColorFilter(
                    ContextCompat.getColor(imageView.context, crossHairsColor), PorterDuff.Mode.SRC_IN
                )
            } catch (e: Exception) {
                // Handle the exception, log it, and continue with the default behavior
                Log.e("BaseMapFragment", "Error setting crosshair color", e)
            }
            // Kept so toggleCrossHairs can show or hide it later.
            crossHairView = imageView
            constraintLayoutMap.addView(imageView)
        }
    }

    // Shows the legend of the selected weather overlay to Pro Plus users.
    fun addOverlayLegend(layout: ConstraintLayout) {
        // Configures the purchases SDK before sharedInstance is used.
        if (!Purchases.isConfigured) PurchasesConfiguredHelper.ensurePurchasesConfigured()
        // The customer info arrives in a callback, so the legend appears after this method
        // returns. It is added only for Pro Plus users with a weather overlay legend image
        // selected.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus()) {
                OverlaysEnum.getWeatherOverlayLegendImage(hApplication)?.let { legend ->
                    removeOverlayLegend(layout)
                    isWeatherOverlayActive = true
                    val imageView = ImageView(requireContext())

                    // The legend is 40 sdp tall, centered horizontally and pushed down by
                    // legendMarginTop.
                    val layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        imageView.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
                    ).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topMargin = imageView.context.resources.getDimensionPixelSize(legendMarginTop)
                    }

                    imageView.layoutParams = layoutParams
                    imageView.id = View.generateViewId()
                    imageView.setImageResource(legend)
                    weatherOverlayLegendView = imageView
                    layout.addView(imageView)
                }
            }
        }
    }

    /**
     * Does nothing when no legend is shown. isWeatherOverlayActive is left as it was.
     */
    fun removeOverlayLegend(layout: ConstraintLayout) {
        weatherOverlayLegendView?.also {
            layout.removeView(it)
            weatherOverlayLegendView = null
        }
    }

    /**
     * The margins are stored as well as applied, so later reads of scaleBarMarginTop and
     * compassMarginTop match the map.
     */
    fun toggleLegend(
        layout: ConstraintLayout,
        legendAdded: Boolean,
        mapView: MapView?,
        scaleBarMargin: Int,
        compassMargin: Int,
    ) {
        if (!legendAdded) {
            removeOverlayLegend(layout)
        } else {
            addOverlayLegend(layout)
        }
        scaleBarMarginTop = scaleBarMargin
        compassMarginTop = compassMargin
        mapView?.setScaleBarAndCompass(scaleBarMargin, compassMargin)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden crosshair takes no layout space.
     */
    fun toggleCrossHairs(show: Boolean) {
        if (show) {
            crossHairView?.visibility = View.VISIBLE
        } else {
            crossHairView?.visibility = View.GONE
        }
    }

    /**
     * Returns true when the tapped feature belongs to a source handled here, and false otherwise.
     * Unknown sources and unknown overlay names are not consumed.
     */
    fun handleQueriedFeatures(queriedFeature: QueriedFeature, coordinator: BaseMapCoordinator): Boolean {
        when {
            queriedFeature.source == poiSourceId -> {

                // Retrieve the tapped feature
                val tappedFeature = queriedFeature.feature

                // Show the bottom sheet with the tapped feature's data
                coordinator.showAmenitiesBottomSheet(tappedFeature)
            }

            // For curated trails, a link built from the country, region and trail slug properties
            // is used as the request id.
            queriedFeature.source == "data-overlay-source-HiiKERTrails" -> {
                val countrySlug = queriedFeature.feature.getProperty("country_slug").asString
                val regionSlug = queriedFeature.feature.getProperty("region_slug").asString
                val trailSlug = queriedFeature.feature.getProperty("slug").asString
                val trailUrl = generateTrailLink(countrySlug, regionSlug, trailSlug)
                getTrailDetails(TrailType.Curated, trailUrl)
            }

            // The suffix must be an OverlaysEnum constant name. For example,
            // "my-trails-overlay-source-id-Planned" becomes "Planned", which maps to
            // OverlaysEnum.Planned.
            queriedFeature.source.startsWith("my-trails-overlay-source-id-") -> {
                val sourceCleaned = queriedFeature.source.removePrefix("my-trails-overlay-source-id-")

                try {
                    // Check if the cleaned string is a valid enum value
                    when (OverlaysEnum.valueOf(sourceCleaned)) {
                        OverlaysEnum.Planned -> {
                            val plannedId =
                                queriedFeature.feature.getProperty("ptv2_planned_trail_id").asString
                            getTrailDetails(TrailType.Planned, plannedId)
                        }

                        OverlaysEnum.Recordings -> {
                            val recordingId = queriedFeature.feature.getProperty("id").asString
                            getTrailDetails(TrailType.Recorded, recordingId)
                        }

                        else -> return false
                    }
                } catch (e: IllegalArgumentException) {
                    // If the cleaned string isn't a valid enum, ignore it
                    return false
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Starts the request only; the result is delivered through the curatedTrail, plannedHike or
     * recording flow collected in setObservers. The fragment is passed as a WeakReference, so the
     * request does not keep it reachable.
     */
    fun getTrailDetails(trailType: TrailType, id: String) {
        when (trailType) {
            TrailType.Curated -> {
                baseViewModel.callCuratedTrail(id, WeakReference(this))
            }

            TrailType.Planned -> {
                baseViewModel.callGetPlanById(id, WeakReference(this))
            }

            TrailType.Recorded -> {
                baseViewModel.callGetRecordingById(id, WeakReference(this))
            }
        }
    }
}
