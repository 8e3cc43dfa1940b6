/*
 * Shows one shared live-location session on a map, chosen by the "slug" fragment argument. The
 * view model loads the session, and each result fills in the user card and stats, builds the map
 * once, and may show the ended banner. Two seconds after the map is built, the fragment either
 * marks the session ended or starts a Firebase listener on the session's node. Each snapshot is
 * parsed off the main thread into a FeatureCollection whose points move the polyline and the user
 * marker and whose first line's properties refresh the stats. Map managers, annotations, the
 * marker, the database reference and the listener all live in the view model, so every method that
 * adds, updates or removes them goes through it.
 */
package com.pelvotor.hiiker.modules.sharedLiveLocator.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.pelvotor.hiiker.LiveLocatorSessionByObfuscatedIdQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.databinding.FragmentSharedLiveLocatorBinding
import com.pelvotor.hiiker.extensions.activateLocationComponent
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.addDirectionArrowsToPolylineSource
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.convertMetersDistanceToKm
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.fromLiveLocatorFirebaseSnapshot
import com.pelvotor.hiiker.extensions.getTime
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.update
import com.pelvotor.hiiker.helpers.CustomUserMarkerCreatorDelegate
import com.pelvotor.hiiker.helpers.CustomUserMarkerHelper
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.helpers.polylineZIndex
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.liveLocator.enums.LiveLocatorFinishingTime
import com.pelvotor.hiiker.modules.liveLocator.models.LiveLocatorActiveSession
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.sharedLiveLocator.viewmodel.SharedLiveLocatorMapViewModel
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelvotor.hiiker.common.coordinators.polylineSourceId

/**
 * Implements CustomUserMarkerCreatorDelegate so that CustomUserMarkerHelper.addMarker, given a
 * WeakReference to this fragment, can hand back the built marker options through setCustomMarker.
 */
class SharedLiveLocatorMapFragment: BaseMapFragment(), CustomUserMarkerCreatorDelegate {

    private lateinit var binding: FragmentSharedLiveLocatorBinding

    var locationUpdaterSet = false

    private val sharedLiveLocatorMapViewModel: SharedLiveLocatorMapViewModel by viewModels()
    /**
     * Assigned only inside setMap, so reading it before the map exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registry: LayerRegistry

    /**
     * Enabled from construction. It is added in onCreate and onResume and removed in
     * onDestroyView, so back presses use setBack while this fragment's lifecycle is active.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every other method reaches views through this binding, so it must be set before
        // onViewCreated runs any of them.
        binding = FragmentSharedLiveLocatorBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the load request below, so an error or a result from that
        // request reaches the handlers.
        setObservers()
        getObfuscatedSlug()
        clickListeners()
    }

    private fun setObservers() {

        // Both failure channels do the same thing: drop the spinner and show one toast. The map
        // and the user card keep whatever they already show.
        sharedLiveLocatorMapViewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            makeToast(getString(R.string.could_not_load_live_locator_session))
        }

        sharedLiveLocatorMapViewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            makeToast(getString(R.string.could_not_load_live_locator_session))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are skipped, so only a loaded session drives the UI below.
            sharedLiveLocatorMapViewModel.liveLocatorByIdFlow.collect { liveLocator  ->
                if(liveLocator == null) {
                    return@collect
                }
                // Runs for every non-null emission, so each re-fetch from checkForSessionEnded
                // records another viewed activity for the same session id.
                HiikerActivityHelper.createHiikerActivity(
                    liveLocator.id,
                    HiikerActivityAction.viewed,
                    HiikerActivityItem.liveLocator
                )
                setUser(liveLocator)
                setStats(
                    liveLocator.distanceMeters?.toDouble(),
                    liveLocator.hikeTimeSeconds?.toDouble(),
                    liveLocator.elevationGainMeters?.toDouble()
                    )
                // setMap builds the map only while mapView is null, so later emissions refresh the
                // card and stats without rebuilding annotations.
                setMap()
                // Catches a session that is already over on any emission, including re-fetches,
                // without waiting for the delayed check in setMap. Removing the listener stops
                // further track updates.
                if (liveLocator.endTime != null) {
                    val hasFinished = hasFinished(liveLocator.endTime)
                    if (hasFinished) {
                        binding.sessionEndedLayout.isVisible = true
                        removeFirebaseObserver()
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * The reference points at live_locator_sessions/<id>. The !! throws if the session has no id.
     * Both the reference and the listener are kept in the view model so removeFirebaseObserver and
     * onDestroyView can detach exactly this listener.
     */
    private fun setFirebaseObserver(liveLocator: LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId) {
        sharedLiveLocatorMapViewModel.databaseRef = FirebaseDatabase.getInstance()
            .reference
            .child("live_locator_sessions")
            .child(liveLocator.obfuscatedId!!)

        // Create a listener for Firebase data changes
        sharedLiveLocatorMapViewModel.observer = object : ValueEventListener {
            // The coroutine belongs to the view lifecycle scope, so a snapshot that arrives after
            // the view is destroyed does no UI work. Parsing happens on IO.
            override fun onDataChange(snapshot: DataSnapshot) {
                // This method is called once with the initial value and again whenever data at this location is updated.
                // Handle Firebase data on a background thread
                // Use lifecycleScope to handle the background task
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

                    // Convert snapshot value to GeoJSON
                    val featureCollection = parseGeoJson(snapshot.value)

                    // Map annotations and TextViews must be touched on the main thread.
                    withContext(Dispatchers.Main) {
                        if (featureCollection != null) {
                            // Update the UI with the GeoJSON data
                            setFeatureCollectionData(featureCollection)
                            // Stats come only from the first LineString feature. A missing key
                            // yields null for that stat.
                            val linesFeatures = featureCollection.features()
                                ?.filter { feature -> feature.geometry() is LineString }
                            val firstLineFeature = linesFeatures?.firstOrNull()
                            val properties = firstLineFeature?.properties()

                            val distanceMeters = properties?.get("distance_meters")?.asDouble
                            val hikeTimeSeconds = properties?.get("hike_time_seconds")?.asDouble
                            val elevationGainMeters =
                                properties?.get("elevation_gain_meters")?.asDouble

                            // A null distance or elevation blanks that TextView, while a null
                            // duration leaves the old duration text in place.
                            setStats(distanceMeters, hikeTimeSeconds, elevationGainMeters)
                        } else {
                            // A null collection (the node has no value, or the converter returned
                            // null) clears the flow and reloads the session, and the collector
                            // then shows the banner if endTime has passed.
                            checkForSessionEnded()
                        }
                    }
                }
            }

            // Read failures are ignored: the map keeps its last track and no message is shown.
            override fun onCancelled(error: DatabaseError) {
                // This method is called if the database fails to read the snapshot
            }
        }

        // Always true here because the listener was assigned just above. The listener stays
        // registered until removeFirebaseObserver or onDestroyView detaches it.
        if (sharedLiveLocatorMapViewModel.observer != null) {
            sharedLiveLocatorMapViewModel.databaseRef?.addValueEventListener(sharedLiveLocatorMapViewModel.observer!!)
        }
    }


    /**
     * Detaches only when a listener was created. The reference and the listener stay in the view
     * model after removal.
     */
    fun removeFirebaseObserver() {
        if (sharedLiveLocatorMapViewModel.observer != null) {
            sharedLiveLocatorMapViewModel.databaseRef?.removeEventListener(sharedLiveLocatorMapViewModel.observer!!)
        }
    }

    /**
     * clearFlow runs before the reload, so the collector sees a fresh result for the same slug.
     */
    fun checkForSessionEnded() {
        sharedLiveLocatorMapViewModel.clearFlow()
        getObfuscatedSlug()
    }

    /**
     * The polyline changes only after setMap has created the annotation and its manager. Before
     * that, snapshot points are dropped, although the marker check below still runs.
     */
    fun setFeatureCollectionData(featureCollection: FeatureCollection?) {
        val allPoints = featureCollection?.let { allPointsOnLine(it) }
        val lineString = allPoints?.let { LineString.fromLngLats(it) }
        if(lineString != null && sharedLiveLocatorMapViewModel.polylineAnnotation != null) {
            sharedLiveLocatorMapViewModel.polylineAnnotation?.let {
                it.update(
                    lineString,
                    sharedLiveLocatorMapViewModel.polylineAnnotationManager!!
                )
            }
        }

        // The marker follows the last coordinate. For coordinates [A, B, C] it moves to C, while a
        // line with one point leaves it where it is.
        if(lineString != null && lineString.coordinates().size > 1) {
            if(sharedLiveLocatorMapViewModel.userSymbol != null) {
                val newLocation = lineString.coordinates().last()
                updateMarker(newLocation)
            }
        }
    }

    /**
     * Setting the geometry alone does not redraw. The manager's update call pushes the new
     * position to the map.
     */
    private fun updateMarker(point: Point) {
        sharedLiveLocatorMapViewModel.userSymbol?.geometry = point
        sharedLiveLocatorMapViewModel.userSymbol?.let {
            sharedLiveLocatorMapViewModel.pointAnnotationManager?.update(it)
        }
    }


    fun setUser(liveLocator: LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId) {
        binding.bottomStatsLayout.textViewName.text = liveLocator.user.displayName
        Glide.with(hApplication)
            .load(liveLocator.user.avatar?.url)
            .placeholder(R.drawable.ic_placeholder_image)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.bottomStatsLayout.imageViewProfilePicture)
        // Color.parseColor throws IllegalArgumentException if the session colour string is not a
        // parseable colour.
        binding.bottomStatsLayout.imageViewProfilePicture.setBorderColor(Color.parseColor(liveLocator.colour))
        // The end time comes from the session's duration in minutes and its createdAt string,
        // appended to the localized "live until" label.
        binding.bottomStatsLayout.textViewLiveUntil.text = hApplication.getString(R.string.live_until_colon) + LiveLocatorFinishingTime.getLiveUntil(
            LiveLocatorFinishingTime.fromDurationMinutes(liveLocator.durationMinutes),
            liveLocator.createdAt.toString()
        )

        // Tapping the avatar opens the public profile only when the user is public, passing
        // firebaseUserId under the "id" key. Private users get no response.
        binding.bottomStatsLayout.imageViewProfilePicture.clickWithDebounce{
            if (liveLocator.user.isPublic) {
                this.getTopLevelNavController()?.navigate(
                    R.id.publicUserFragment, bundleOf(
                        "id" to liveLocator.user.firebaseUserId
                    )
                )
            }
        }

        binding.bottomStatsLayout.imageViewProfilePicture.clickWithDebounce{
            if (liveLocator.user.isPublic) {
                this.getTopLevelNavController()?.navigate(
                    R.id.publicUserFragment, bundleOf(
                        "id" to liveLocator.user.firebaseUserId
                    )
                )
            }
        }
    }

    private fun setCurrentLocation(liveLocator: LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId) {
        // currentLonlat is WKT text. If it is missing or parses to null, the camera stays put, but
        // the marker loop still starts.
        val currentLocation= liveLocator.currentLonlat?.let { WKTParser.parse(it) }
        if(currentLocation != null) {
            mapView?.mapboxMap?.easeTo(currentLocation)
        }
        checkIfMarkerAdded(currentLocation,  liveLocator.user.avatar?.url ?: "",liveLocator.colour)
    }

    /**
     * Re-launches itself every second for as long as userSymbol is null, calling addMarker on each
     * pass when a location exists. The loop ends when setCustomMarker stores the created
     * annotation or when the view's lifecycle scope is cancelled. With a null location it keeps
     * polling without adding anything.
     */
    private fun checkIfMarkerAdded(currentLocation: Point?, url: String, colour:String) {
        // Launch a coroutine on the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main)  {
            if (sharedLiveLocatorMapViewModel.userSymbol == null) {
                if (currentLocation != null) {
                    CustomUserMarkerHelper.addMarker(
                        currentLocation,
                        null,
                        colour,
                        url,
                        requireContext(),
                        WeakReference(this@SharedLiveLocatorMapFragment)
                    )
                }
                // Recheck every second
                delay(1000)
                checkIfMarkerAdded(currentLocation, url, colour)
            }
        }
    }

    /**
     * Has no effect unless setMap has already created the polyline annotation.
     */
    private fun setPolyLineColor(liveLocator: LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId) {
        sharedLiveLocatorMapViewModel.polylineAnnotation?.setLineColorInt(Color.parseColor(liveLocator.colour))
    }

    fun setStats(
        distanceMeters: Double?,
        hikeTimeSeconds: Double?,
        elevationGainMeters: Double?
    ) {
        // Every formatted value below follows the user's measurement preference, taken from the
        // application context.
        val preferences = MeasurementPref.preference(hApplication)
        val distanceText =
            distanceMeters?.let { preferences.meter().smallUnitFormatted(preferences, it, true) }
        binding.bottomStatsLayout.textViewDistance.text = distanceText
        val elevationGain =
            elevationGainMeters?.let {
                preferences.meter()
                    .smallUnitFormatted(preferences, it)
            }
        binding.bottomStatsLayout.textViewElevation.text = elevationGain

        hikeTimeSeconds?.roundToInt()?.let { binding.bottomStatsLayout.textViewDuration.text = getTime(it) }

        val title = "Average elevation per " + preferences.kilometer().symbol()
        binding.bottomStatsLayout.textViewAverageElevationTitle.text = title

        // Average elevation equals gain in small units divided by distance in big units. If these
        // return 250 and 5, the text is "50" plus the meter symbol.
        val kilometersValue =
            preferences.kilometer().bigUnitValue(
                preferences,
                convertMetersDistanceToKm(distanceMeters)
            )
        val averageElevationPerKilometer =
            elevationGainMeters?.let { preferences.meter().smallUnitValue(preferences, it) }
                ?.div(
                    kilometersValue
                )
        // A NaN result, such as 0 divided by 0, or a null elevation leaves the previous average
        // text unchanged.
        if (averageElevationPerKilometer != null && !averageElevationPerKilometer.isNaN()) {
            val averageElevationPerKilometerText =
                averageElevationPerKilometer.roundToInt()
                    .toString() + " " + preferences.meter().symbol()
            binding.bottomStatsLayout.textViewAverageElevation.text =
                averageElevationPerKilometerText
        }
    }

    private fun getObfuscatedSlug() {
        // Without a "slug" argument nothing is loaded. The spinner is shown only while no map
        // exists, so reloads over an existing map stay silent.
        arguments?.getString("slug")?.let {
            hideLoading()
            if (mapView == null) {
                showLoading()
            }
            sharedLiveLocatorMapViewModel.getLiveLocatorSessionBySlug(it)
        }
    }

    private fun clickListeners() {
        binding.textViewClose.clickWithDebounce{
            setBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it is only active while the
        // fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    private fun setBack() {
        val navController = this.getTopLevelNavController()
        if (navController != null) {
            // If popping leaves no current destination, the user is sent to the home graph instead
            // of an empty screen. Nothing happens when no top-level NavController is found.
            navController.popBackStack()
            if (navController.currentDestination == null) {
                navController.navigate(R.id.homeParentV2)
            }
        }
    }

    fun setMap() {
        // Runs once per view, because onDestroyView nulls mapView. view must exist because the map
        // is added to binding.root.
        if (mapView == null && view != null) {
            mapView = initializeMapViewWithRestoreCenter(null)
            // Index 0 puts the map beneath every other child of the root, so the stats card, close
            // button and banner stay on top.
            binding.root.addView(mapView, 0)
            mapView?.configureAttributesAndPlugins(
                WeakReference(requireActivity()),
                com.intuit.sdp.R.dimen._110sdp,
                com.intuit.sdp.R.dimen._110sdp
            )
            mapView?.activateLocationComponent()
            registry = LayerRegistry(mapView?.mapboxMap!!)

            // The polyline manager and the polyline use the same source id, which is also used for
            // the direction arrows added on each style load.
            this@SharedLiveLocatorMapFragment.sharedLiveLocatorMapViewModel.polylineAnnotationManager =
                registry.makePolylineAnnotationManager(
                    mapView!!,
                    polylineSourceId,
                    z = polylineZIndex
                )

            this@SharedLiveLocatorMapFragment.sharedLiveLocatorMapViewModel.polylineAnnotation =
                mapView?.mapboxMap?.addCustomPolyline(
                    requireContext(),
                    this@SharedLiveLocatorMapFragment.sharedLiveLocatorMapViewModel.polylineAnnotationManager!!,
                    registry = registry,
                    directionArrowSourceId = polylineSourceId
                )

            mapView?.mapboxMap?.subscribeStyleLoaded {
                mapView?.mapboxMap?.let {
                    it.addDirectionArrowsToPolylineSource(
                        requireContext(),
                        registry,
                        polylineSourceId,
                    )
                }
            }

            this@SharedLiveLocatorMapFragment.sharedLiveLocatorMapViewModel.pointAnnotationManager =
                registry.makePointAnnotationManager(
                    mapView!!,
                    "live-locator-point-source-id"
                )

            this@SharedLiveLocatorMapFragment.sharedLiveLocatorMapViewModel.pointAnnotationManager?.apply {
                // Lets the single user marker draw even when it collides with other symbols or
                // labels.
                iconIgnorePlacement = true
                iconAllowOverlap = true
            }

            val coordsBarHelper = CoordsBarHelper()
            coordsBarHelper.setUpCoordsBar(
                WeakReference(binding.coordsBar),
                WeakReference(this!!.mapView!!),
                WeakReference(this)
            )

            // After two seconds it reads the latest session. An ended session gets the banner;
            // otherwise it attaches the Firebase listener, places the marker, colours the line and
            // hides the spinner. If the value is still null, nothing happens, and no listener is
            // attached until setMap runs again on a new view.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // Wait for two seconds
                    delay(2000)
                    // Access the StateFlow's current value
                    val liveLocator = sharedLiveLocatorMapViewModel.liveLocatorByIdFlow.value
                    // Do stuff with the value
                    if (liveLocator != null) {
                        if (liveLocator.endTime != null && hasFinished(liveLocator.endTime)) {
                            binding.sessionEndedLayout.isVisible = true
                            removeFirebaseObserver()
                            hideLoading()
                        } else {
                            setFirebaseObserver(liveLocator)
                            binding.sessionEndedLayout.isVisible = false
                            setCurrentLocation(liveLocator)
                            setPolyLineColor(liveLocator)
                            hideLoading()
                        }
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        // Hides the app's bottom navigation each time this screen resumes.
        getTopLevelBottomNavigationView()?.isGone = true
    }

    /**
     * The value's toString must begin with the pattern yyyy-MM-dd'T'HH:mm:ss'Z', read as UTC, or
     * parse throws ParseException. Returns true only when now is strictly after that instant.
     */
    fun hasFinished(finishedTime: Any): Boolean {
        val finishedCalendar = Calendar.getInstance()
        // Parse the ISO 8601 string into a Date object
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")  // Handle the time zone correctly

        finishedCalendar.time = sdf.parse(finishedTime.toString())!!

        // Get the current time
        val nowCalendar = Calendar.getInstance()

        // Compare the finished time to the current time
        return nowCalendar.after(finishedCalendar)
    }




    /**
     * A null snapshot value returns null without calling the converter, which sends the listener
     * down the session-ended path.
     */
    suspend fun parseGeoJson(geojson: Any?): FeatureCollection? {
        return withContext(Dispatchers.IO) {
            if(geojson != null) {
                fromLiveLocatorFirebaseSnapshot(geojson)
            } else {
                null
            }
        }
    }


    override fun setCustomMarker(symbol: PointAnnotationOptions?, liveLocator: LiveLocatorActiveSession?) {
        // Deletes every existing point annotation first, so the map shows one user marker at most.
        sharedLiveLocatorMapViewModel.pointAnnotationManager?.apply {
            deleteAll()
        }
        // Storing the created annotation ends the polling in checkIfMarkerAdded and lets
        // setFeatureCollectionData move the marker.
        sharedLiveLocatorMapViewModel.userSymbol = symbol?.let {
            sharedLiveLocatorMapViewModel.pointAnnotationManager?.create(
                it
            )
        }
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        // Nulling mapView lets setMap build a fresh map when the view is recreated.
        mapView = null
        super.onDestroyView()
        if (sharedLiveLocatorMapViewModel.observer != null) {
            sharedLiveLocatorMapViewModel.databaseRef?.removeEventListener(sharedLiveLocatorMapViewModel.observer!!)
        }
        // Clearing the marker lets checkIfMarkerAdded add it again on the next view.
        sharedLiveLocatorMapViewModel.userSymbol = null
    }
}
