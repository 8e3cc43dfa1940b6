/*
 * Runs the recording screen: it hosts a nested navigation graph for the child recording screens
 * and drives a recording through start, pause, resume and finish. Shared state lives in
 * RecordParentViewModel (state, hikeRecordingId, time, type, referenceId, slug). Child screens,
 * the tracker helper and dialogs call back into this fragment, and it pushes state and time
 * changes out through the weak parent delegate. Stopwatch time arrives by local broadcast, while
 * stored locations arrive by LiveData and are turned into elevation, distance, line and chart data
 * off the main thread. onViewCreated must read the arguments before navigateToTrackTrail and
 * setUiState, because both read the view model's fields.
 */
package com.pelvotor.hiiker.modules.recordingParent.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentRecordParentBinding
import com.pelvotor.hiiker.extensions.isAppEligibleForForegroundService
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showAlertDialog
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showRecordingOptions
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.toElevationGain
import com.pelvotor.hiiker.extensions.toLineData
import com.pelvotor.hiiker.extensions.toLineString
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.PermissionResultCallback
import com.pelvotor.hiiker.helpers.RecordingFragmentAlertHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentRecordOptionsDelegate
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.recording.enums.RecordingType
import com.pelvotor.hiiker.modules.recordingParent.delegates.RecordingChildDelegate
import com.pelvotor.hiiker.modules.recordingParent.delegates.RecordingParentDelegate
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordingParent.helpers.TrackerHelper
import com.pelvotor.hiiker.modules.recordingParent.helpers.TrackerHelperDelegate
import com.pelvotor.hiiker.modules.recordingParent.viewmodel.RecordParentViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements five callback interfaces so that the same instance can be handed as the target to
 * child screens, the tracker helper, the purchase dialog, the map styles dialog and the record
 * options dialog.
 */
class RecordParentFragment : BaseFragment(),
    RecordingChildDelegate,
    TrackerHelperDelegate,
    DialogPurchasePackageDelegate,
    DialogFragmentMapStylesDelegate,
    DialogFragmentRecordOptionsDelegate {

    /**
     * Kept so that recordingResumeTapped can remove its observers before locationListener attaches
     * a new source, which stops two observers from handling the same recording's updates.
     */
    private var locationListener: LiveData<List<LocationRecord>>? = null

    /**
     * Receives state and time updates. Every call goes through get(), so nothing is sent when the
     * delegate is unset or has been cleared.
     */
    var delegate: WeakReference<RecordingParentDelegate>? = null

    /**
     * Set in onCreateView. It is read through the binding getter, which throws while this is null.
     */
    private var _binding: FragmentRecordParentBinding? = null

    /**
     * Set in setUpNavigationGraph and cleared in onDestroyView. navigateToTrackTrail dereferences
     * it with !!, so setUpNavigationGraph must run first.
     */
    private var recordingParentNavController: NavController? = null

    internal val viewModel: RecordParentViewModel by viewModels()

    /**
     * Linked to this fragment by setup in onViewCreated. Pause and resume are forwarded to it.
     */
    internal var trackerHelper = TrackerHelper()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecordParentBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the LifecycleOwner, so the dispatcher calls it only
        // while the fragment is started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so broadcasts with the "RecordingService"
        // action are handled only while the view exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                mMessageReceiver,
                IntentFilter("RecordingService")
            )
        trackerHelper.setup(WeakReference(this))
        setUpNavigationGraph()
        // The view model must hold type, referenceId and slug before navigateToTrackTrail reads
        // them. With no arguments, the view model keeps its defaults.
        arguments?.let { viewModel.getStateFromArgs(it) }
        navigateToTrackTrail()
        setUiState()
        // Marks the tracker page for restore. setBackPress removes the mark when the user leaves
        // with no active recording.
        RestorePagePref.addPageToRestore(RouterPages.TRACKER)
    }

    /**
     * Acts only once argumentsSet turns true. An id that is null or 0L counts as no recording, so
     * the parent gets the initial state with a null id. Any other id rebuilds the screen for the
     * stored state.
     */
    private fun setUiState() {
        viewModel.argumentsSet.observe(viewLifecycleOwner) {
            if (!it) {
                return@observe
            }
            if (viewModel.hikeRecordingId != null && viewModel.hikeRecordingId != 0L) {
                // A paused recording is restored through recordingPauseTapped. Every other state,
                // including started, goes through recordingResumeTapped, which reattaches the
                // location observer.
                if (viewModel.state == RecordingFragmentState.paused) {
                    recordingPauseTapped()
                } else {
                    recordingResumeTapped()
                }
            } else {
                delegate?.get()
                    ?.recordFragmentViewStateUpdated(RecordingFragmentState.initial, null)
            }
        }
    }

    private fun navigateToTrackTrail() {
        // Any type other than "NewRecording" means a route is being followed. This sets fromTrack,
        // which changes the back-press wording in setBackPress.
        if (viewModel.type != "NewRecording") {
            viewModel.fromTrack = true
            // Both sides are lowercased, so the check ignores case. If the trail screen is already
            // showing, the method returns, and repeated calls don't push it twice.
            if (recordingParentNavController!!.currentDestination!!.displayName.lowercase(Locale.ROOT)
                    .contains("RecordingTrailFragment".lowercase())
            ) {
                return
            }
            // The graph's two flags are required booleans: without arguments (the record tab, then
            // its options) they go as false, not null.
            // Pops the graph's current start screen so that the trail screen replaces it and
            // doesn't sit on top of it.
            recordingParentNavController?.popBackStack()
            val bundle = bundleOf(
                "type" to viewModel.type,
                "id" to viewModel.referenceId,
                "slug" to viewModel.slug,
                "MarkerType" to arguments?.getStringArrayList("MarkerType"),
                "reverse" to (arguments?.getBoolean("reverse") == true),
                "spurs" to arguments?.getBoolean("spurs"),
                "alts" to arguments?.getBoolean("alts"),
                "TrailLine" to arguments?.getStringArrayList("TrailLine"),
                "mapStyle" to arguments?.getString("mapStyle"),
                "showUserLocation" to (arguments?.getBoolean("showUserLocation") == true),
            )
            // The keys match the ones read from this fragment's own arguments, so the trail screen
            // gets what was passed in. Only "id" and "type" come from the view model, which
            // dialogRecordOptionsOpenSelectedTrail may have changed.
            recordingParentNavController?.navigate(R.id.recordingTrailFragment, bundle)
        }
    }

    private fun setUpNavigationGraph() {
        // The cast fails if the layout lacks a NavHostFragment under this id. The graph is set
        // here in code rather than taken from the layout.
        val host =
            childFragmentManager.findFragmentById(R.id.recordingParentNavController) as NavHostFragment
        recordingParentNavController = host.navController
        recordingParentNavController?.setGraph(R.navigation.recording_fragment_nav_graph)
    }

    /**
     * Enabled from construction, so every back press that reaches it goes to the same
     * confirm-or-leave logic as the child back button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBackPress()
        }
    }

    private fun setBackPress() {
        // The defaults cover a plain recording. When a route is followed (fromTrack), the wording
        // changes to "delete" and a longer warning about losing progress.
        var message = getString(R.string.there_is_an_active_recording_would_you_like_to_discard_it)
        var actionText = getString(R.string.discard)
        if (viewModel.fromTrack) {
            actionText = getString(R.string.delete)
            message =
                getString(R.string.are_you_sure_you_want_to_exit_without_saving_this_will_remove_all_of_your_progress_to_save_your_recording_press_pause_then_finish)
        }

        // In any state other than initial, the user must confirm in a dialog that gets the
        // recording id. Only the initial state leaves at once and clears the restore mark.
        if (viewModel.state != RecordingFragmentState.initial) {
            RecordingFragmentAlertHelper.alert(
                this,
                message,
                actionText,
                viewModel.hikeRecordingId
            )
        } else {
            getTopLevelNavController()?.popBackStack()
            RestorePagePref.removePageToRestore()
        }
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // elapsedTimeMs falls back to 0 when the extra is absent. The stopwatch string is
            // expected to be present in every broadcast.
            viewModel.elapsedTimeMs = intent.getLongExtra("elapsedTimeMs", 0)
            viewModel.time = intent.getStringExtra("currentStopWatchCount")!!
            delegate?.get()
                ?.recordFragmentTimeUpdated(viewModel.time, viewModel.elapsedTimeMs)
        }
    }

    /**
     * Replaces the stored source with a new one for this recording. The observer is tied to the
     * view lifecycle, so it stops when the view is destroyed.
     */
    internal fun locationListener(hikeRecordingId: Long) {
        locationListener = viewModel.listenForLocations(hikeRecordingId)
        locationListener?.observe(viewLifecycleOwner) {
            onLocationsUpdated(it)
        }
    }

    private fun onLocationsUpdated(locations: List<LocationRecord>) {
        // An empty list leaves the current views as they are, because there is no last location to
        // find the recording from.
        if (locations.isEmpty()) {
            return
        }
        // The view is checked before the work starts and again after it, because it can be
        // destroyed while the Default-dispatcher work runs.
        view ?: return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // The recording is looked up by the id on the last location. Elevation gain, the line
            // string, its length in metres and chart data are all computed on Default, and only
            // the UI update switches to Main.
            val recording = viewModel.getRecordingByIdSync(locations.last().hikeRecordingId)
            val elevationData = locations.toElevationGain()
            val polyline = locations.toLineString()
            val distance = TurfMeasurement.length(polyline, "meters")
            val chartData = locations.toLineData()
            view ?: return@launch
            withContext(Dispatchers.Main) {
                updateLocationViews(elevationData, distance, locations, recording, polyline, chartData)
            }
        }
    }

    /**
     * The state is set and sent to the delegate before the tracker is paused.
     */
    override fun recordingPauseTapped() {

        viewModel.state = RecordingFragmentState.paused
        delegate?.get()?.recordFragmentViewStateUpdated(viewModel.state, viewModel.hikeRecordingId)

        trackerHelper.pause()
    }

    override fun recordingStartTapped() {
        // A user with no Firebase user is treated as not anonymous.
        val isAnonymous = FirebaseAuth.getInstance().currentUser?.isAnonymous ?: false
        if (isAnonymous) {
            // The current screen is popped and the welcome page gets the recording's id,
            // reference, time, type and state name, so the flow can come back to this recording.
            getTopLevelNavController()?.popBackStack()
            val welcomeArguments = bundleOf(
                "fromRecord" to true,
                "id" to viewModel.hikeRecordingId,
                "referenceId" to viewModel.referenceId,
                "time" to viewModel.time,
                "type" to viewModel.type,
                "state" to viewModel.state.name
            )
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                welcomeArguments,
                WelcomePages.Record
            )
            return
        }
        // While power save mode is on, only a dialog is shown and no recording or permission
        // request starts.
        if (isDeviceInLowPowerMode(requireContext())) {
            val lowPowerModeMessage =
                getString(R.string.low_power_mode_is_enabled_please_disable_it_to_start_recording)
            showAlertDialog(lowPowerModeMessage, requireContext())
            return
        }
        startRecording()
    }

    private fun isDeviceInLowPowerMode(appContext: Context): Boolean {
        val powerManager = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isPowerSaveMode
    }

    private fun startRecording() {
        // The callback goes on only when location permission is granted and the activity can run a
        // foreground service. Denial returns silently. Permission without foreground eligibility
        // shows a toast.
        PermissionHelper.checkAndRequestAllLocationPermissions(
            requireActivity(),
            WeakReference(PermissionResultCallback {
                if (PermissionHelper.locationPermissionGranted(
                        WeakReference(
                            requireActivity()
                        )
                    )
                ) {
                    if (activity?.isAppEligibleForForegroundService() != true) {
                        makeToast(getString(R.string.please_enable_location_permission_to_start_recording))
                        return@PermissionResultCallback
                    }
                } else {
                    return@PermissionResultCallback
                }
                // The state is set before the HikeRecording is built, so its recordingState is
                // stored as the started name. created_at is in epoch milliseconds.
                viewModel.state = RecordingFragmentState.started
                val recording = viewModel.let {
                    HikeRecording(
                        created_at = System.currentTimeMillis(),
                        recordingType = it.type,
                        recordingState = viewModel.state.name,
                        lastRecordedTime = viewModel.time,
                        trailSlug = viewModel.slug,
                        referenceTrailId = viewModel.referenceId
                    )
                }
                // The recording is started from a Default-dispatcher coroutine tied to the view
                // lifecycle.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    startRecordingInBackground(recording)
                }
                activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
            })
        )
    }

    override fun recordingResumeTapped() {
        // The old observers are removed first, so the listener attached below is the only one.
        locationListener?.removeObservers(viewLifecycleOwner)

        // A null id or a missing stored recording means no permission request, no tracker resume
        // and no state change. Only the listener is attached, and only when the id is non-null.
        val hikeRecording = viewModel.hikeRecordingId?.let { viewModel.getRecordingByIdSync(it) }
        if (hikeRecording != null) {
            PermissionHelper.checkAndRequestAllLocationPermissions(
                requireActivity(),
                WeakReference(PermissionResultCallback {
                    if (PermissionHelper.locationPermissionGranted(
                            WeakReference(
                                requireActivity()
                            )
                        )
                    ) {
                        if (activity?.isAppEligibleForForegroundService() != true) {
                            makeToast(getString(R.string.please_enable_location_permission_to_start_recording))
                            return@PermissionResultCallback
                        }
                    } else {
                        return@PermissionResultCallback
                    }
                    // Only this tracker call waits for the permission result. The listener, state
                    // and database updates below run right after the request is made.
                    trackerHelper.resume(hikeRecording)
                })
            )
        }
        viewModel.hikeRecordingId?.let { locationListener(it) }

        if (hikeRecording != null) {
            viewModel.state = RecordingFragmentState.resumed
            delegate?.get()
                ?.recordFragmentViewStateUpdated(viewModel.state, viewModel.hikeRecordingId)
            // The resumed state is written to the stored recording under the same id, so a later
            // restore through setUiState takes the resume path.
            viewModel.recordingsRepository.recordingsDAO.updateRecordingState(
                viewModel.state.name,
                viewModel.hikeRecordingId!!
            )
        }
    }

    override fun recordingFinishTapped() {
        viewLifecycleOwner.lifecycleScope.launch {
            // locations is null when there is no recording id. finishRecording is called on Main
            // with that value in either case.
            val locations = viewModel.hikeRecordingId?.let { viewModel.getAllLocationsAsync(it) }
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                finishRecording(locations)
            }
        }
    }

    override fun recordingBackTapped() {
        setBackPress()
    }

    /**
     * The current state is sent again first, so the parent matches the view model once the child
     * screen exists.
     */
    override fun recordingChildReady() {
        delegate?.get()
            ?.recordFragmentViewStateUpdated(viewModel.state, viewModel.hikeRecordingId)
        // Only when the arguments carry both "state" and "time" is the stopwatch string restored.
        // It is then converted into elapsedTimeMs and sent to the parent.
        if (arguments?.getString("state") != null) {
            if (arguments?.getString("time") != null) {
                viewModel.time = arguments?.getString("time")!!
                viewModel.convertToMs()
                delegate?.get()
                    ?.recordFragmentTimeUpdated(
                        arguments?.getString("time")!!,
                        viewModel.elapsedTimeMs
                    )
            }
        }
        // Draws the locations already stored for this recording. Later ones come from the LiveData
        // observer.
        viewLifecycleOwner.lifecycleScope.launch {
            val locations =
                viewModel.hikeRecordingId?.let { viewModel.getAllLocationsAsync(it) }
            if (locations != null) {
                onLocationsUpdated(locations)
            }
        }
    }

    override fun recordingChildMapReady() {
        // Redraws the stored locations once the child map can show them. Nothing happens without a
        // recording id.
        viewLifecycleOwner.lifecycleScope.launch {
            val locations = viewModel.hikeRecordingId?.let { viewModel.getAllLocationsAsync(it) }
            if (locations != null) {
                onLocationsUpdated(locations)
            }
        }
    }

    override fun setTrailData(trail: GetTrailQuery.TrailByUrl) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Waits 2000 ms on Default before reading the stored recording.
            delay(2000)
            val currentTrail =
                viewModel.hikeRecordingId?.let { viewModel.getRecordingByIdSync(it) }
            // Curated trail details are written only when the stored recording has no trailName
            // yet, so the first trail set is kept. referenceId is updated in every case, even
            // without a recording id.
            if (currentTrail?.trailName == null) {
                viewModel.hikeRecordingId?.let {
                    viewModel.updateCuratedTrailDetails(
                        id = it,
                        trailId = trail.id,
                        trailImage = trail.jumboImage!!.url!!,
                        trailName = trail.name!!,
                        shortAddress = trail.shortAddress!!
                    )
                }
            }
            viewModel.referenceId = trail.id
        }
    }

    override fun navigateToLiveLocator(obfuscatedId: String) {
        // The slug key carries the live locator id. The current top-level screen is popped before
        // navigating.
        val bundle = viewModel.bundleToPass
        bundle.putString("slug", obfuscatedId)
        getTopLevelNavController()?.popBackStack()
        getTopLevelNavController()?.navigate(R.id.sharedLiveLocatorFragment, bundle)
    }

    override fun openLiveLocatorBlog() {
        getTopLevelNavController()?.popBackStack()
        showWebView(
            "https://support.outdoorapp.example/article/live-locator-share-your-location-with-others/",
            viewModel.bundleToPass
        )
    }

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // Map style, 3D and offline-download changes are passed straight to the parent delegate.
        delegate?.get()?.updateMapStyle(mapStyle)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // Unlike the web-view handlers, this navigates on top of the current screen without
        // popping it.
        val bundle = viewModel.bundleToPass
        bundle.putString("mapStyle", mapStyle.type.nameForInfo)
        getTopLevelNavController()?.navigate(R.id.mapLayersInfoFragment, bundle)
    }

    override fun openPurchasePage() {
        showPurchasePage(WeakReference(this), bundle = viewModel.bundleToPass)
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        delegate?.get()?.enable3DMaps(enable)
    }

    override fun mapStylesNewAreaDownloaded() {
        delegate?.get()?.resetOfflineDownloadsData()
    }

    override fun mapStylesOpenPurchasePage() {
        openPurchasePage()
    }

    override fun mapStylesUpdatePOIs() {
        // not in use
    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        // not in use
    }

    override fun mapStylesMyTrailsOverlaySelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        // not in use
    }

    override fun mapStylesDataOverlaysSelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        // not in use
    }

    override fun mapLayersInfoPage(url: String) {
        getTopLevelNavController()?.popBackStack()
        showWebView(url, viewModel.bundleToPass)
    }

    override fun openBatterySettings() {
        getTopLevelNavController()?.popBackStack()
        showWebView(
            "https://support.outdoorapp.example/article/battery-optimisation-on-android/",
            viewModel.bundleToPass
        )
    }

    override fun planTrailFromWaypoint(waypoint: Point) {
        // The waypoint's latitude and longitude go as separate doubles under "lat" and "lon".
        val bundle = viewModel.bundleToPass

        bundle.putDouble("lat", waypoint.latitude())
        bundle.putDouble("lon", waypoint.longitude())
        getTopLevelNavController()?.popBackStack()
        getTopLevelNavController()?.navigate(R.id.plannerFragment, bundle)
    }

    override fun openRecordingBlog() {
        getTopLevelNavController()?.popBackStack()
        showWebView(
            "https://support.outdoorapp.example/article/2213/",
            viewModel.bundleToPass
        )
    }

    override fun openRecordingOptions() {
        // This uses the same anonymous-user gate as recordingStartTapped, and the welcome
        // arguments also carry the slug.
        val isAnonymous = FirebaseAuth.getInstance().currentUser?.isAnonymous ?: false
        if (isAnonymous) {
            getTopLevelNavController()?.popBackStack()
            val welcomeArguments = bundleOf(
                "fromRecord" to true, "id" to viewModel.hikeRecordingId,
                "referenceId" to viewModel.referenceId,
                "time" to viewModel.time,
                "type" to viewModel.type,
                "state" to viewModel.state.name,
                "slug" to viewModel.slug
            )

            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                welcomeArguments,
                WelcomePages.Record
            )
            return
        }
        showRecordingOptions(WeakReference(this))
    }

    // The route chosen in the record options (a trail, plan or recording) opens the screen that
    // follows it.
    override fun dialogRecordOptionsOpenSelectedTrail(type: RecordingType, id: String?) {
        // The type is stored as the enum's name, so any RecordingType whose name isn't
        // "NewRecording" leads navigateToTrackTrail to the trail screen.
        viewModel.type = type.name
        viewModel.referenceId = id
        navigateToTrackTrail()
    }

    override fun openMapStyles(
        mapStyleV3DownloadType: OfflineDownloadsType,
        trailId: String?,
        title: String?,
        is3DEnabled: Boolean
    ) {

        // title is accepted but isn't passed on.
        showMapStyles(
            WeakReference(this),
            mapStyleV3DownloadType,
            trailId,
            bundle = viewModel.bundleToPass,
            is3DEnabled = is3DEnabled
        )
    }

    override fun openWaypointsBlog() {
        getTopLevelNavController()?.popBackStack()
        showWebView(
            "https://support.outdoorapp.example/article/waypoints-on-outdoorapp/",
            viewModel.bundleToPass
        )
    }

    override fun onResume() {
        super.onResume()
        // On every resume the back callback is registered again, and the top-level bottom
        // navigation and action bar are hidden.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)

        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()
    }

    override fun onDestroyView() {
        // The back callback is removed and the nested controller released before the view goes.
        // The receiver registered in onViewCreated is unregistered last.
        onBackPressedCallback.remove()
        recordingParentNavController = null
        hideLoading()
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver)
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
        // A finished purchase is reported to the parent so it can refresh anything that depends on
        // it.
        delegate?.get()?.purchaseStatusUpdated()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        getTopLevelNavController()?.popBackStack()
        showWebView("https://outdoorapp.example/privacy", viewModel.bundleToPass)
    }

    override fun dialogPurchasePackageShowTerms() {
        getTopLevelNavController()?.popBackStack()
        showWebView(
            "https://outdoorapp.example/terms-of-service",
            viewModel.bundleToPass
        )
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Opens the purchase page again with promoCodeRedeemed set.
        showPurchasePage(
            WeakReference(this),
            promoCodeRedeemed = true,
            bundle = viewModel.bundleToPass
        )
    }

    override fun openInfo() {
        openRecordingBlog()
    }

    /**
     * Throws while _binding is null, that is, before onCreateView.
     */
    private val binding get() = _binding!!

}
