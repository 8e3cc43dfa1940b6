/*
 * Connects the recording screen's buttons and stat panels to the fragment, the view model and the
 * helper objects. setupViews runs first to label the buttons and attach debounced listeners. Those
 * listeners pass taps to RecordingLifecycleManager (start, pause, resume, finish), to
 * RecordingAlertAndNavigationHandler (dialogs, settings, web pages), or to the map styles sheet,
 * which is picked by viewModel.type. The update methods write time, distance and elevation text
 * into the bottom stats, and pass the same figures to RecordingStatsHelper only while the stats
 * overlay is visible. The fragment is held weakly, so methods that need it return early once it is
 * gone, while binding is used directly.
 */
package com.pelvotor.hiiker.modules.recording.manager

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentRecordingBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showUserLocation
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.TrackTrailHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.recording.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recording.fragment.RecordingFragment
import com.pelvotor.hiiker.modules.recording.fragment.helpers.RecordingLifecycleManager
import com.pelvotor.hiiker.modules.recording.helper.HoldToPauseHelper
import com.pelvotor.hiiker.modules.recording.helper.RecordingAlertAndNavigationHandler
import com.pelvotor.hiiker.modules.recording.helper.RecordingStatsHelper
import com.pelvotor.hiiker.modules.recording.viewmodels.RecordingViewModel
import java.lang.ref.WeakReference

class RecordingViewManager(
    private val fragmentRef: WeakReference<RecordingFragment>,
    private val binding: FragmentRecordingBinding,
    private val viewModel: RecordingViewModel,
    private val trackTrailHelper: TrackTrailHelper,
    private val recordingStatsHelper: RecordingStatsHelper,
    private val recordingNavigationHandler: RecordingAlertAndNavigationHandler,
    private val lifecycleManager: RecordingLifecycleManager,
) {
    /**
     * This is read again from the weak reference on every access and can turn null at any time.
     * Methods copy it into a local once, so they work with one non-null instance or stop.
     */
    private val fragment: RecordingFragment? get() = fragmentRef.get()

    fun setupViews() {
        // Only "NewRecording" hides the planned elevation tabs and planned stats. For every other
        // type these views stay as they are until hideLineChartTabs or showLineChartTabsForTrails
        // is called.
        if (viewModel.type == "NewRecording") hideLineChartTabs()
        setupButtons()
        setupClickListeners()
    }

    private fun setupButtons() {
        // If the fragment is gone, the label is set to null instead of the string.
        binding.buttonMapStyles.textViewName.text = fragment?.getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
        binding.buttonOptions.textViewName.text = fragment?.getString(R.string.options)
        binding.buttonOptions.imageViewIcon.setImageResource(R.drawable.ic_options)
        binding.buttonBattery.visibility = View.VISIBLE
    }

    private fun setupClickListeners() {
        // Without a fragment this returns before anything is attached, so no button gets a
        // listener, including the hold-to-pause control.
        val fragment = this.fragment ?: return

        binding.imageViewOptions.clickWithDebounce {
            recordingNavigationHandler.openRecordingOptionsDialog()
        }
        binding.imageViewOptionsBackground.clickWithDebounce {
            recordingNavigationHandler.openRecordingOptionsDialog()
        }
        binding.textViewElevationProfile.clickWithDebounce {
            // The helper gets the current flag and returns the new one, which is stored back so
            // the next tap starts from the updated state.
            viewModel.showElevationProfile = trackTrailHelper.setElevationProfileState(viewModel.showElevationProfile, binding)
        }
        binding.buttonMapStyles.root.clickWithDebounce {
            handleOpenMapStylesClick()
        }
        binding.textViewBack.clickWithDebounce {
            // The back label reuses the fragment's back-press callback, so it follows the same
            // path as the system back action.
            fragment.onBackPressedCallbackInstance.handleOnBackPressed()
        }
        // Both resume views first move the map to the user's location and then resume recording
        // through the lifecycle manager.
        binding.bottomStats.layoutResume.clickWithDebounce {
            fragment.mapView?.showUserLocation(fragment.requireActivity())
            lifecycleManager.resumeRecording()
        }
        binding.bottomStats.textViewResume.clickWithDebounce {
            fragment.mapView?.showUserLocation(fragment.requireActivity())
            lifecycleManager.resumeRecording()
        }
        binding.textViewStartRecording.clickWithDebounce {
            handleStartRecordingClick()
        }
        binding.bottomStats.layoutFinish.clickWithDebounce {
            handleFinishRecordingClick()
        }
        binding.bottomStats.textViewFinish.clickWithDebounce {
            handleFinishRecordingClick()
        }
        binding.buttonBattery.clickWithDebounce {
            recordingNavigationHandler.showWebView("https://support.trailapp.example/article/battery-optimisation-on-android/")
        }
        binding.coordsBar.imageViewSettings.clickWithDebounce {
            recordingNavigationHandler.openCoordsBarSettings()
        }
        binding.coordsBar.imageViewSettingsBg.clickWithDebounce {
            recordingNavigationHandler.openCoordsBarSettings()
        }

        // Pause is set up through HoldToPauseHelper instead of clickWithDebounce, and the helper's
        // callback calls pauseTapped.
        val holdToPauseHelper = HoldToPauseHelper()
        holdToPauseHelper.setupHoldToProgress(fragment.requireContext(), binding.bottomStats.textViewPause) {
            pauseTapped()
        }
    }

    /**
     * The state is set before the fragment is notified, so recordFragmentViewStateUpdated receives
     * paused. The tracker is paused last, and only if the fragment and its tracker still exist.
     */
    fun pauseTapped() {
        viewModel.state = RecordingFragmentState.paused
        fragment?.recordFragmentViewStateUpdated(viewModel.state, viewModel.hikeRecordingId)
        fragment?.trackerHelperInstance?.pause()
    }

    private fun handleOpenMapStylesClick() {
        val fragment = this.fragment ?: return
        // With no map view, 3D counts as off.
        val is3DEnabled = fragment.mapView?.is3DEnabled() ?: false
        val navigationDelegate = WeakReference<RecordingNavigationDelegate>(fragment)

        // Each recording type maps to its own download type and id. For example,
        // "PreviousPlanRecording" passes planId and the title, while "NewRecording" passes no id
        // and no title. A type not listed here opens nothing.
        when (viewModel.type) {
            "PreviousPlanRecording" -> {
                fragment.showMapStyles(WeakReference(fragment), OfflineDownloadsType.plannedTrail, viewModel.planId, viewModel.title,
                    onNavigationDelegate = navigationDelegate, is3DEnabled = is3DEnabled)
            }
            "PreviousRecordedRecording" -> {
                fragment.showMapStyles(WeakReference(fragment), OfflineDownloadsType.trackedTrail, viewModel.existingRecordingId, viewModel.title,
                    onNavigationDelegate = navigationDelegate, is3DEnabled = is3DEnabled)
            }
            "NewRecording" -> {
                fragment.showMapStyles(WeakReference(fragment), OfflineDownloadsType.customRegion, null, null,
                    onNavigationDelegate = navigationDelegate, is3DEnabled = is3DEnabled)
            }
            "CuratedRecording" -> {
                fragment.showMapStyles(WeakReference(fragment), OfflineDownloadsType.curatedTrail, viewModel.referenceId, null,
                    onNavigationDelegate = navigationDelegate, is3DEnabled = is3DEnabled)
            }
        }
    }

    private fun handleStartRecordingClick() {
        val fragment = this.fragment ?: return
        val currentFirebaseUser = FirebaseAuth.getInstance().currentUser
        // Anonymous users are sent to the welcome flow. The bundle carries the recording id,
        // referenceId, time, type and state name, so the recording context travels with them. A
        // null user is not anonymous and goes to the else branch.
        if (currentFirebaseUser != null && currentFirebaseUser.isAnonymous) {
            val bundle = bundleOf(
                "fromRecord" to true, "id" to viewModel.hikeRecordingId, "referenceId" to viewModel.referenceId,
                "time" to viewModel.time, "type" to viewModel.type, "state" to viewModel.state.name,
            )
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(fragment), bundle,
                WelcomePages.Record,
            )
        } else {
            // Low power mode blocks the start. The early return also skips the map recentering
            // below.
            if (fragment.isDeviceInLowPowerModeInternal(fragment.requireContext())) {
                recordingNavigationHandler.showAlertDialog(fragment.getString(R.string.low_power_mode_is_enabled_please_disable_it_to_start_recording))
                return
            } else {
                lifecycleManager.startRecording()
            }
        }
        // Reached after the welcome navigation or after startRecording, so the map centers on the
        // user in both cases.
        fragment.mapView?.showUserLocation(fragment.requireActivity())
    }

    private fun handleFinishRecordingClick() {
        // The lifecycle manager reports the outcome through the callback. On success the save
        // screen opens; on failure an error dialog is shown.
        lifecycleManager.finishRecording { success ->
            if (success) recordingNavigationHandler.navigateToSaveScreen()
            else recordingNavigationHandler.showRecordingErrorDialog()
        }
    }

    /**
     * This is the opposite of showLineChartTabsForTrails: only the tracked stats stay visible.
     */
    fun hideLineChartTabs() {
        binding.plannedElevationTab.root.visibility = View.GONE
        binding.trackedElevationTab.root.visibility = View.GONE
        binding.plannedStats.root.visibility = View.GONE
        binding.trackedStats.root.visibility = View.VISIBLE
    }

    fun updateTimeUI(currentStopWatchCount: String) {
        binding.bottomStats.timeBodyTextView.text = currentStopWatchCount
        // The bottom time label always updates. The overlay helper is updated only while its view
        // is shown, which keeps updates away from the helper after hideStatsOverlay has destroyed
        // it.
        if (binding.recordingStats.root.isVisible) {
            recordingStatsHelper.recordFragmentTimeUpdated(time = currentStopWatchCount)
        }
    }

    fun updateStatsUI(totalElevationGainMeters: Double, totalDistancesMeters: Double) {
        val fragment = this.fragment ?: return
        // Both values use smallUnitFormatted with the user's measurement preference. The distance
        // call passes an extra true argument, and the elevation call leaves it at its default.
        binding.bottomStats.distanceBodyTextView.text = fragment.measurementPref.meter().smallUnitFormatted(fragment.measurementPref, totalDistancesMeters, true)
        binding.bottomStats.elevationBodyTextView.text = fragment.measurementPref.meter().smallUnitFormatted(fragment.measurementPref, totalElevationGainMeters)
        if (binding.recordingStats.root.isVisible) {
            recordingStatsHelper.recordingFragmentStatsUpdated(
                totalElevationGainMeters = totalElevationGainMeters, totalDistancesMeters = totalDistancesMeters, newLocation = viewModel.newLocation,
                maxElevationMeters = viewModel.maxElevationMeters, locationRecords = viewModel.locationRecords,
            )
        }
    }

    /**
     * Each call attaches a new listener to statsIcon. In the initial state the icon shows info and
     * opens a help page. In any other state it shows a timer and opens the stats overlay.
     */
    fun setInfoButtonUI(state: RecordingFragmentState) {
        if (state == RecordingFragmentState.initial) {
            binding.imageViewStats.setImageResource(R.drawable.ic_info)
            binding.statsIcon.clickWithDebounce {
                recordingNavigationHandler.openBlogOnRecordingPage("https://support.trailapp.example/article/2213/")
            }
        } else {
            binding.imageViewStats.setImageResource(R.drawable.icon_timer)
            binding.statsIcon.clickWithDebounce {
                showStatsOverlay()
            }
        }
    }

    /**
     * setViews must run before recordingFragmentStatsUpdated so the helper has views to fill. The
     * helper is then filled right away from the view model's stored totals instead of waiting for
     * the next updateStatsUI.
     */
    fun showStatsOverlay() {
        val fragment = this.fragment ?: return
        binding.recordingStats.root.visibility = View.VISIBLE
        binding.bottomStats.statsGroup.visibility = View.GONE
        recordingStatsHelper.setViews(
            WeakReference(binding.recordingStats), WeakReference(binding.bottomStats),
            WeakReference(fragment.crossHairView), WeakReference(fragment.weatherOverlayLegendView),
        )
        // The crosshair and weather legend are hidden while the overlay covers the map.
        // hideStatsOverlay shows them again.
        fragment.crossHairView?.visibility = View.GONE
        fragment.weatherOverlayLegendView?.visibility = View.GONE
        recordingStatsHelper.recordingFragmentStatsUpdated(
            totalElevationGainMeters = viewModel.totalElevationGainMeters, totalDistancesMeters = viewModel.totalDistancesMeters,
            newLocation = viewModel.newLocation, maxElevationMeters = viewModel.maxElevationMeters, locationRecords = viewModel.locationRecords,
        )
    }

    /**
     * This is the reverse of showStatsOverlay. After the root is set to GONE, updateTimeUI and
     * updateStatsUI stop forwarding to the helper, and destroy is then called on it.
     */
    fun hideStatsOverlay() {
        val fragment = this.fragment ?: return
        binding.recordingStats.root.visibility = View.GONE
        binding.bottomStats.statsGroup.visibility = View.VISIBLE
        fragment.crossHairView?.visibility = View.VISIBLE
        fragment.weatherOverlayLegendView?.visibility = View.VISIBLE
        recordingStatsHelper.destroy()
    }

    fun toggleFullScreenUI() {
        val fragment = this.fragment ?: return
        // The elevation profile flag is forced to true before every toggle, whichever way the
        // toggle goes.
        viewModel.showElevationProfile = true
        // toggleFullScreen gets the current button visibility and returns the new value, which is
        // stored back. The crosshairs then follow that value.
        viewModel.buttonsVisible = trackTrailHelper.toggleFullScreen(
            showButtons = viewModel.buttonsVisible, binding = binding, state = fragment.currentRecordingState,
            mapView = fragment.mapView, scaleBarMarginTop = fragment.scaleBarMarginTopPublic,
            compassMarginTop = fragment.compassMarginTopPublic, weatherOverlayView = fragment.weatherOverlayLegendView,
        )
        fragment.toggleCrossHairs(viewModel.buttonsVisible)
    }

    fun showLineChartTabsForTrails() {
        binding.plannedElevationTab.root.visibility = View.VISIBLE
        binding.trackedElevationTab.root.visibility = View.VISIBLE
        binding.plannedStats.root.visibility = View.VISIBLE
        binding.trackedStats.root.visibility = View.GONE
    }
}
