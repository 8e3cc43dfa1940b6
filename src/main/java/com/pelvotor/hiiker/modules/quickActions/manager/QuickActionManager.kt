/*
 * Drives the map screen's one configurable quick-action button. On construction it shows or hides
 * the button from saved preferences and the signed-in user, then sends each tap to the action
 * saved as the current choice. The fragment, coordinator, button binding and optional recording
 * delegate are held weakly, so every call goes through get() and does nothing once the referent
 * has been collected. The map-style actions share previousMapStyle and mapToggled, so taps
 * alternate between the chosen style and the one in use before it.
 */
package com.pelvotor.hiiker.modules.quickActions.manager

import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.common.singletons.Map3DState
import com.pelvotor.hiiker.databinding.LayoutQuickActionButtonBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.POIsToDisplayPref
import com.pelvotor.hiiker.modules.measurementTool.managers.MeasurementToolManager
import com.pelvotor.hiiker.modules.quickActions.enums.QuickActionsEnum
import com.pelvotor.hiiker.modules.quickActions.models.QuickActionList
import com.pelvotor.hiiker.modules.quickActions.sharedPref.QuickActionsPref
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import java.lang.ref.WeakReference

class QuickActionManager(
    var fragment: WeakReference<BaseMapFragment>,
    var coordinator: WeakReference<BaseMapCoordinator?>,
    var quickActionsButton: WeakReference<LayoutQuickActionButtonBinding?>,
    var recordingDelegate: WeakReference<RecordingNavigationDelegate?>? = null,
) {

    /**
     * Read once at construction, so a choice made later only takes effect in a new instance; null
     * means no action has been assigned.
     */
    val selectedQuickActionItem: QuickActionList? =
        QuickActionsEnum.getSelectedQuickAction(hApplication)
    /**
     * Starting snapshot of the saved style, overwritten each time setMapStyle switches away from
     * it.
     */
    var previousMapStyle: MapStyleV3 =
        MapStyleV3Enum.getPreference(hApplication).toMapStyleV3(false)
    /**
     * True after switching to the quick-action style, false after switching back.
     */
    var mapToggled = false

    init {
        // Property initializers above run first in declaration order, so the listener installed
        // here already sees the selected item.
        setQuickActionsButton()
    }

    private fun setQuickActionsButton() {
        // A null current user makes the comparison null == false, which is false, so signed-out
        // and anonymous users both get a hidden button.
        if (QuickActionsPref().isQuickActionsActive(hApplication) && FirebaseAuth.getInstance().currentUser?.isAnonymous == false) {
            quickActionsButton.get()?.root?.visibility = View.VISIBLE
            quickActionsButton.get()?.imageViewIcon?.setImageResource(
                QuickActionsPref().getQuickActionsIcon(hApplication)
            )
            // Listeners are attached only when the button is shown; a hidden button keeps none.
            setClickListener()
        } else {
            quickActionsButton.get()?.root?.visibility = View.GONE
        }
    }

    private fun setClickListener() {
        quickActionsButton.get()?.root?.apply {
            // A long press opens the assignment screen whatever action is set, and returning true
            // consumes the press so no click follows.
            setOnLongClickListener {
                showQuickActionsScreen()
                true
            }

            clickWithDebounce {
                // No action assigned yet: let the user pick one
                if (selectedQuickActionItem == null) {
                    showQuickActionsScreen()
                    fragment.get()?.makeToast(hApplication.getString(R.string.select_an_action_to_this_button))
                    return@clickWithDebounce
                }

                // selectedQuickActionItem is a val, so the null check above smart-casts it here;
                // type itself is nullable, hence the empty null branch.
                when (selectedQuickActionItem.type) {
                    QuickActionsEnum.MeasurementTool -> {
                        openMeasurementTool()
                    }

                    QuickActionsEnum.LiveLocator -> {
                        fragment.get()?.liveLocatorManager?.openLiveLocatorDialog()
                    }

                    QuickActionsEnum.GoToLocation -> {
                        fragment.get()?.goToLocationManager?.showGoToLocationDialog()
                    }

                    QuickActionsEnum.CreateWaypoint -> {
                        // Waypoint creation is refused while a sync is running, with a toast
                        // instead of a queued request.
                        if (WaypointsSyncService.isSyncInProgress) {
                            fragment.get()?.makeToast(hApplication.getString(R.string.waypoint_sync_is_in_progress_please_wait_for_completion))
                            return@clickWithDebounce
                        }

                        // The new waypoint is placed at the camera centre; if the fragment, map or
                        // camera state is unavailable the tap is dropped.
                        val center =
                            fragment.get()?.mapView?.mapboxMap?.cameraState?.center ?: return@clickWithDebounce
                        fragment.get()?.waypointManager?.addNewWaypointFromLink(
                            center
                        )
                    }

                    QuickActionsEnum.ToggleWaypoints -> {
                        // Passes the inverse of the current visibility, so each tap flips it.
                        fragment.get()?.waypointManager?.toggleWaypoints(
                            !(fragment.get()?.waypointManager?.areWaypointsVisible!!)
                        )
                    }

                    QuickActionsEnum.Toggle3DMode -> {
                        // Flips the global 3D state, which is held outside this manager.
                        coordinator.get()?.toggle3DTerrain(!Map3DState.is3DEnabled())
                    }

                    QuickActionsEnum.ToggleStandard -> {
                        // Each style action goes through the same toggle, so a second tap restores
                        // whatever style was active before the first.
                        setMapStyle(MapStyleV3Enum.Standard)
                    }

                    QuickActionsEnum.ToggleSatellite -> {
                        setMapStyle(MapStyleV3Enum.Satellite)
                    }

                    QuickActionsEnum.ToggleParks -> {
                        setMapStyle(MapStyleV3Enum.Parks)
                    }

                    QuickActionsEnum.ToggleHiikerPlus -> {
                        setMapStyle(MapStyleV3Enum.HikingMaps)
                    }

                    QuickActionsEnum.ToggleNationalPlus -> {
                        setMapStyle(MapStyleV3Enum.NationalMaps)
                    }

                    QuickActionsEnum.ToggleHistoricalPlus -> {
                        setMapStyle(MapStyleV3Enum.HistoricMaps)
                    }

                    QuickActionsEnum.TogglePOIs -> {
                        togglePOIs(selectedQuickActionItem)
                    }

                    QuickActionsEnum.OpenWaypointsMenu -> {
                        fragment.get()?.waypointManager?.showWaypointDialog()
                    }

                    null -> {}
                }
            }
        }
    }

    private fun openMeasurementTool() {
        // An existing manager is reused; otherwise a new one is created and stored on the
        // fragment, so later taps take the first branch.
        if (fragment.get()?.measurementToolManager != null) {
            fragment.get()?.measurementToolManager?.setupMeasurementTool()
        } else {
            fragment.get()?.measurementToolManager = MeasurementToolManager(
                fragment = fragment,
                mapView = WeakReference(fragment.get()?.mapView!!),
                lineString = fragment.get()?.lineString
            )
        }
    }

    // Switches to the given style, or back to the style in use before the last switch
    private fun setMapStyle(mapStyle: MapStyleV3Enum) {
        // Example: saved Satellite, action Standard. The first tap records Satellite, applies and
        // saves Standard and sets the flag; the second restores and saves Satellite and clears the
        // flag.
        if (!mapToggled) {
            previousMapStyle = MapStyleV3Enum.getPreference(hApplication).toMapStyleV3(false)
            coordinator.get()?.setMapStyle(mapStyle.toMapStyleV3(false), true)
            // Saving the new style keeps the preference in step with the map, so the next snapshot
            // reads the style actually shown.
            MapStyleV3Enum.setPreference(hApplication, mapStyle)
            mapToggled = true
        } else {
            coordinator.get()?.setMapStyle(previousMapStyle, true)
            MapStyleV3Enum.setPreference(hApplication, previousMapStyle.type)
            mapToggled = false
        }
    }

    private fun togglePOIs(item: QuickActionList) {
        // An action with no marker type has nothing to toggle and is ignored.
        if (item.markerType == null) return

        POIsToDisplayPref.togglePOI(item.markerType.name)
        // The POI layer is rebuilt after the preference changes so the map reflects the new set.
        coordinator.get()?.updateOrAddPOILayer(hApplication)
    }

    fun showQuickActionsScreen() {
        // The delegate reference itself being null selects top-level navigation; a delegate whose
        // referent was collected makes the call do nothing.
        if (recordingDelegate == null) {
            fragment.get()?.getTopLevelNavController()
                ?.navigate(R.id.assignQuickActionsFragment)
        } else {
            recordingDelegate?.get()?.openQuickActionSettings()
        }
    }
}
