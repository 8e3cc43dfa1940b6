/*
 * Sets the visibility of the recording screens' overlays, such as elevation tabs, charts, the
 * stats bar and map buttons, for two view bindings: the older recording screen and the one that
 * follows an existing trail. The toggle methods return the flipped flag, which the caller keeps
 * and passes back on its next call. The companion's setRecordingState overloads lay out the views
 * for each recording state. Strings and animations come from hApplication, and every method
 * changes views, so calls belong on the main thread.
 */
package com.pelvotor.hiiker.helpers

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.mapbox.maps.MapView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentRecordingBinding
import com.pelvotor.hiiker.databinding.FragmentRecordingExistingTrailBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.setElevationTabSelection
import com.pelvotor.hiiker.extensions.setScaleBarAndCompass
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recording.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState as RecordingParentState

class TrackTrailHelper {
    /**
     * Labels both tabs and selects the planned one first. Each click handler acts only when its
     * tab isn't already selected, so tapping the current tab does nothing. The tracked handler
     * passes the two tabs to setElevationTabSelection in swapped order.
     */
    fun inflateViews(binding: FragmentRecordingBinding) {
        binding.plannedElevationTab.textViewTabName.text =
            hApplication.getString(R.string.planned_elevation)
        binding.trackedElevationTab.textViewTabName.text =
            hApplication.getString(R.string.tracked_elevation)
        setElevationTabSelection(
            hApplication,
            binding.plannedElevationTab,
            binding.trackedElevationTab
        )
        binding.plannedElevationTab.root.clickWithDebounce {
            if (!binding.plannedElevationTab.textViewTabName.isSelected) {
                setElevationTabSelection(
                    hApplication,
                    binding.plannedElevationTab,
                    binding.trackedElevationTab
                )
                binding.plannedStats.root.visibility = View.VISIBLE
                binding.trackedStats.root.visibility = View.GONE
                // Switching tabs also hides statsGroup in both directions.
                binding.statsGroup.visibility = View.GONE
            }
        }

        binding.trackedElevationTab.root.clickWithDebounce {
            if (!binding.trackedElevationTab.textViewTabName.isSelected) {
                setElevationTabSelection(
                    hApplication,
                    binding.trackedElevationTab,
                    binding.plannedElevationTab
                )
                binding.plannedStats.root.visibility = View.GONE
                binding.trackedStats.root.visibility = View.VISIBLE
                binding.statsGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the opposite of showElevationProfile for the caller to store: showing returns false
     * and hiding returns true. The arrow points down while the chart is shown and up while it is
     * hidden.
     */
    fun setElevationProfileState(
        showElevationProfile: Boolean,
        binding: FragmentRecordingBinding
    ): Boolean {
        val fadeOut = AnimationUtils.loadAnimation(hApplication, R.anim.fade_out_long)
        val fadeIn = AnimationUtils.loadAnimation(hApplication, R.anim.fade_in_long)
        if (showElevationProfile) {
            binding.chartLayout.startAnimation(fadeIn)
            binding.chartLayout.visibility = View.VISIBLE
            binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_arrow_down,
                0
            )
            return false
        } else {
            binding.chartLayout.startAnimation(fadeOut)
            binding.chartLayout.visibility = View.GONE
            binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_keyboard_arrow_up,
                0
            )
            return true
        }
    }

    /**
     * Hides or restores the overlays around the map and returns the new buttons-visible flag, the
     * inverse of the input. Hiding passes the _20sdp dimension resource for both scale bar and
     * compass, while restoring passes the caller's margins.
     */
    fun toggleFullScreen(
        buttonsVisible: Boolean,
        binding: FragmentRecordingBinding,
        recordingState: RecordingFragmentState,
        mapView: MapView?,
        scaleBarMarginTop: Int,
        compassMarginTop: Int,
        weatherOverlayLegendView: ImageView?
    ): Boolean {
        return if (buttonsVisible) {
            val fadeOut = AnimationUtils.loadAnimation(hApplication, R.anim.fade_out)
            binding.buttonsLayout.startAnimation(fadeOut)
            binding.bottomStats.root.startAnimation(fadeOut)
            binding.textViewBack.startAnimation(fadeOut)
            binding.coordsBar.root.startAnimation(fadeOut)
            weatherOverlayLegendView?.startAnimation(fadeOut)
            // Blocks the calling thread for 200 ms between starting the fade and setting the views
            // to GONE.
            Thread.sleep(200)
            mapView?.setScaleBarAndCompass(
                com.intuit.sdp.R.dimen._20sdp,
                com.intuit.sdp.R.dimen._20sdp
            )
            // The chart and the elevation title are hidden without a fade, and the restore branch
            // never brings the chart back. In this file, only setElevationProfileState and
            // setRecordingState make it visible again.
            binding.buttonsLayout.visibility = View.GONE
            binding.textViewShowButtons.visibility = View.VISIBLE
            binding.bottomStats.root.visibility = View.GONE
            binding.chartLayout.visibility = View.GONE
            binding.textViewBack.visibility = View.GONE
            weatherOverlayLegendView?.visibility = View.GONE
            binding.textViewElevationProfile.visibility = View.GONE
            binding.elevationProfileTitleView.visibility = View.GONE
            binding.coordsBar.root.visibility = View.GONE
            false
        } else {
            // The show-buttons text is visible only while the overlays are hidden.
            binding.textViewShowButtons.visibility = View.GONE
            val fadeIn = AnimationUtils.loadAnimation(hApplication, R.anim.fade_in)
            binding.buttonsLayout.startAnimation(fadeIn)
            binding.bottomStats.root.startAnimation(fadeIn)
            binding.coordsBar.root.startAnimation(fadeIn)
            binding.textViewBack.startAnimation(fadeIn)
            weatherOverlayLegendView?.startAnimation(fadeIn)
            Thread.sleep(200)
            mapView?.setScaleBarAndCompass(scaleBarMarginTop, compassMarginTop)
            binding.buttonsLayout.visibility = View.VISIBLE
            // Matches setRecordingState for the initial state, which also keeps the stats bar,
            // title and elevation toggle hidden.
            if (recordingState != RecordingFragmentState.initial) {
                binding.bottomStats.root.visibility = View.VISIBLE
                binding.elevationProfileTitleView.visibility = View.VISIBLE
                binding.textViewElevationProfile.visibility = View.VISIBLE
            } else {
                binding.bottomStats.root.visibility = View.GONE
                binding.elevationProfileTitleView.visibility = View.GONE
                binding.textViewElevationProfile.visibility = View.GONE
            }
            // The legend view is optional, and a null one is skipped here and in the fade.
            weatherOverlayLegendView?.visibility = View.VISIBLE
            binding.coordsBar.root.visibility = View.VISIBLE
            binding.textViewBack.visibility = View.VISIBLE
            true
        }
    }

    // The screen that follows a trail, plan or recording (RecordingTrailFragment): its binding has
    // no elevation tabs, chart container, buttons layout or show-buttons text. Its two charts (the
    // guide's and the tracked one) stand for the chart layout, its map buttons for the buttons
    // layout.

    /** Hides the selected point's stats until a chart value is chosen. */
    fun inflateViews(binding: FragmentRecordingExistingTrailBinding) {
        binding.statsGroup.visibility = View.GONE
    }

    /** As for the older screen: returns the inverse of the requested state. */
    fun setElevationProfileState(showElevationProfile: Boolean, binding: FragmentRecordingExistingTrailBinding): Boolean {
        // One animation is loaded for the requested direction and shared by both charts.
        val animation = AnimationUtils.loadAnimation(hApplication, if (showElevationProfile) R.anim.fade_in_long else R.anim.fade_out_long)
        // Both charts move together, unlike the older screen, where the tabs show one stats view
        // at a time.
        listOf(binding.plannedStats.root, binding.trackedStats.root).forEach {
            it.startAnimation(animation)
            it.visibility = if (showElevationProfile) View.VISIBLE else View.GONE
        }
        binding.textViewElevationProfile.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (showElevationProfile) R.drawable.icon_arrow_down else R.drawable.ic_keyboard_arrow_up, 0
        )
        return !showElevationProfile
    }

    /**
     * Hides or shows the map buttons (a map tap), as toggleFullScreen does for the older screen;
     * stats and the elevation toggle come back only once recording has left the initial state.
     * Returns the new buttons-visible flag.
     */
    fun setButtonsVisibility(buttonsVisible: Boolean, binding: FragmentRecordingExistingTrailBinding, recordingState: RecordingParentState): Boolean {
        // Seven views are toggled as one group: all become GONE when buttonsVisible is true and
        // all become VISIBLE when it is false.
        val buttons = listOf(binding.buttonMapStyles.root, binding.buttonOption.root, binding.buttonBattery,
            binding.buttonAddWaypoint, binding.liveLocatorButton.root, binding.textViewBack, binding.miniCoordsBarTextView)
        val visibility = if (buttonsVisible) View.GONE else View.VISIBLE
        buttons.forEach { it.visibility = visibility }
        // For example, buttonsVisible false in the paused state makes the stats bar and toggle
        // VISIBLE, while in the initial state they stay GONE either way.
        val stats = if (buttonsVisible || recordingState == RecordingParentState.initial) View.GONE else View.VISIBLE
        binding.bottomStats.root.visibility = stats
        binding.textViewElevationProfile.visibility = stats
        // Charts are hidden along with the buttons but are not shown again when the buttons
        // return.
        if (buttonsVisible) {
            binding.plannedStats.root.visibility = View.GONE
            binding.trackedStats.root.visibility = View.GONE
        }
        return !buttonsVisible
    }

    companion object {
        fun setRecordingState(
            state: RecordingParentState,
            binding: FragmentRecordingExistingTrailBinding,
            isElevationProfileExpanded: Boolean
        ) {
            // Started shows the charts only if the profile was already expanded, else leaves them.
            if (state != RecordingParentState.started || isElevationProfileExpanded) {
                // Every state except started hides both charts. For example, paused with the
                // profile expanded sets them GONE, while started with it collapsed leaves them as
                // they were.
                val charts = if (state == RecordingParentState.started) View.VISIBLE else View.GONE
                binding.plannedStats.root.visibility = charts
                binding.trackedStats.root.visibility = charts
            }
            // Paused keeps the elevation toggle's current visibility. Every other state copies the
            // stats bar's visibility to it: GONE for initial, VISIBLE otherwise.
            binding.bottomStats.root.visibility = if (state == RecordingParentState.initial) View.GONE else View.VISIBLE
            if (state != RecordingParentState.paused)
                binding.textViewElevationProfile.visibility = binding.bottomStats.root.visibility
            binding.textViewStartRecording.visibility = if (state == RecordingParentState.initial) View.VISIBLE else View.GONE
            // setMapViews is called on the state itself with the stats binding, after the stats
            // bar has been made visible.
            if (state != RecordingParentState.initial) state.setMapViews(binding.bottomStats)
        }

        /**
         * Unlike the other overload, each branch names its own views, so a view a branch leaves
         * out keeps its previous visibility.
         */
        fun setRecordingState(
            state: RecordingFragmentState,
            binding: FragmentRecordingBinding,
            isElevationProfileExpanded: Boolean
        ) {
            when (state) {
                // Hides every overlay and shows only the start-recording layout.
                RecordingFragmentState.initial -> {
                    binding.chartLayout.visibility = View.GONE
                    binding.elevationProfileTitleView.visibility = View.GONE
                    binding.textViewElevationProfile.visibility = View.GONE
                    binding.bottomStats.root.visibility = View.GONE
                    binding.startRecordingLayout.visibility = View.VISIBLE
                }
                RecordingFragmentState.started -> {
                    // Started calls setMapViews before making the stats bar visible, while paused
                    // and resumed call it afterwards.
                    state.setMapViews(binding.bottomStats)
                    // The chart reappears only if the profile was expanded; otherwise it keeps its
                    // current visibility.
                    if (isElevationProfileExpanded)
                        binding.chartLayout.visibility = View.VISIBLE
                    binding.elevationProfileTitleView.visibility = View.VISIBLE
                    binding.textViewElevationProfile.visibility = View.VISIBLE
                    binding.bottomStats.root.visibility = View.VISIBLE
                    binding.startRecordingLayout.visibility = View.GONE
                }
                // Hides the chart but leaves the elevation title and toggle as they were.
                RecordingFragmentState.paused -> {
                    binding.bottomStats.root.visibility = View.VISIBLE
                    binding.chartLayout.visibility = View.GONE
                    state.setMapViews(binding.bottomStats)
                    binding.startRecordingLayout.visibility = View.GONE
                }
                // Always hides the chart, even if the profile was expanded, while showing the
                // title and toggle.
                RecordingFragmentState.resumed -> {
                    binding.bottomStats.root.visibility = View.VISIBLE
                    binding.chartLayout.visibility = View.GONE
                    binding.elevationProfileTitleView.visibility = View.VISIBLE
                    binding.textViewElevationProfile.visibility = View.VISIBLE
                    binding.startRecordingLayout.visibility = View.GONE
                    state.setMapViews(binding.bottomStats)
                }
            }
        }
    }
}
