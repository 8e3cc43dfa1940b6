/*
 * Shows a bottom sheet whose content is a nested navigation graph of waypoint screens, and
 * implements six delegate interfaces that those child screens call. Each callback either moves
 * inside that graph through waypointsNavController or forwards to the outer
 * DialogFragmentWaypointsDelegate, which is held weakly, and map-level actions then dismiss the
 * sheet. newInstance fills the public fields before the sheet is shown. setUpNav reads those
 * fields in onViewCreated, so they must be set before the view is created.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogFragmentWaypointsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.waypoints.adapter.Groups
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.lang.ref.WeakReference

class DialogFragmentWaypoints :
    FragmentWaypointsDelegate,
    WaypointsListFragmentDelegate,
    GroupsListFragmentDelegate,
    WaypointsListForGroupFragmentDelegate,
    GroupsDeleteFragmentDelegate,
    WaypointsDeleteFragmentDelegate,
    BaseDialogBottomSheet() {

    companion object {
        /**
         * Values go into instance fields, not an arguments Bundle, so a fragment the system
         * recreates with the default constructor starts with false flags and a null delegate.
         */
        fun newInstance(
            areWaypointsVisible: Boolean,
            showGroups: Boolean,
            delegate: WeakReference<DialogFragmentWaypointsDelegate>
        ):
                DialogFragmentWaypoints = DialogFragmentWaypoints().apply {
            this.showGroups = showGroups
            this.delegate = delegate
            this.areWaypointsVisible = areWaypointsVisible
        }
    }

    /**
     * Every use goes through ?.get()?., so a call is skipped when this field is null or the host
     * has been collected.
     */
    var delegate: WeakReference<DialogFragmentWaypointsDelegate>? = null
    /**
     * When true, setUpNav pushes the groups list over the start destination, so going back from
     * groups lands on that start screen.
     */
    var showGroups: Boolean = false
    /**
     * Passed to the nav graph as the start argument "areWaypointsVisible".
     */
    var areWaypointsVisible: Boolean = false
    private lateinit var binding: DialogFragmentWaypointsBinding
    /**
     * Set in setUpNav and cleared in onDestroyView, and all navigation calls use ?., so they do
     * nothing once the view is gone.
     */
    private var waypointsNavController: NavController? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so it must be inflated here before onViewCreated and onDestroyView
        // touch it.
        binding = DialogFragmentWaypointsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        this.isAnalytical = true
        // Lowers the background dim to 0.1 and assigns the attributes back so the window applies
        // the change.
        dialog?.window?.also {
            it.attributes?.apply {
                this.dimAmount = 0.1f
                it.attributes = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation is set up before the listeners, and both need the binding inflated in
        // onCreateView.
        setUpNav()
        clickListeners()
        PermissionHelper.requestNetworkStatePermission(requireActivity())
    }

    private fun clickListeners() {
        // The info button hands the request to the host and then closes the sheet.
        binding.imageViewInfo.clickWithDebounce {
            delegate?.get()?.dialogFragmentWaypointsOpenInfoPage()
            dismiss()
        }
    }

    private fun setUpNav() {
        val args = Bundle()
        args.putBoolean("areWaypointsVisible", areWaypointsVisible)
        (childFragmentManager.findFragmentById(R.id.navHostFragmentWaypoints) as? NavHostFragment)!!.also {
            waypointsNavController = it.navController
        }
        // Passing args to setGraph makes them the start destination's arguments.
        waypointsNavController?.setGraph(R.navigation.waypoints_nav_graph, args)
        if (showGroups)
            waypointsNavController?.navigate(R.id.groupsListFragment)
    }

    override fun fragmentWaypointsDelegateAddNewWaypoints() {
        delegate?.get()?.dialogFragmentWaypointsAddNewWaypoint()
        dismiss()
    }

    /**
     * Callbacks that only navigate keep the sheet open and push a screen onto the nested back
     * stack.
     */
    override fun fragmentWaypointsDelegateOpenWayPointsList() {
        waypointsNavController?.navigate(R.id.waypointsListFragment)
    }

    override fun fragmentWaypointsDelegateToggleWaypoints(showWaypoints: Boolean) {
        delegate?.get()?.dialogFragmentWaypointsToggleAllWaypoints(showWaypoints)
        dismiss()
    }

    /**
     * Unlike most forwarding callbacks, this one leaves the sheet open.
     */
    override fun zoomToGroup(groupId: Long) {
        delegate?.get()?.dialogFragmentWaypointsZoomToGroup(groupId)
    }

    override fun fragmentWaypointsDelegateShowGroups() {
        waypointsNavController?.navigate(R.id.groupsListFragment)
    }

    //show on map
    override fun waypointsListFragmentShowWaypoint(waypoint: Waypoint) {
        delegate?.get()?.dialogFragmentWaypointShowWaypointOnMap(waypoint)
        dismiss()
    }

    /**
     * The destination must read the group's id and title under the same keys, "groupId" and
     * "groupName".
     */
    override fun groupsListAdapterShowGroup(group: Groups) {
        waypointsNavController?.navigate(R.id.waypointsListForGroupFragment,
            Bundle().apply {
                putLong("groupId", group.group.id)
                putString("groupName", group.group.title)
            })

    }

    override fun waypointsListForGroupFragmentDelegateShowWaypoint(waypoint: Waypoint) {
        delegate?.get()?.dialogFragmentWaypointShowWaypointOnMap(waypoint)
        dismiss()
    }

    override fun waypointsListForGroupFragmentDelegatePrintMap(featureCollection: FeatureCollection) {
        delegate?.get()?.dialogFragmentWaypointsOpenPrintMapsForGroup(featureCollection)
        dismiss()
    }

    /**
     * Serves both GroupsDeleteFragmentDelegate and GroupsListFragmentDelegate, which declare the
     * same signature, and pops one screen off the nested stack.
     */
    override fun onBackClicked() {
        waypointsNavController?.popBackStack()
    }

    /**
     * Forwarded without dismissing, so the delete screen stays visible.
     */
    override fun onWaypointsInGroupDeleted(waypoints: List<Waypoint>) {
        delegate?.get()?.dialogFragmentWaypointsInGroupDeleted(waypoints)
    }

    override fun deleteWaypoints() {
        waypointsNavController?.navigate(R.id.waypointsDeleteFragment)
    }

    override fun deleteGroups() {
        waypointsNavController?.navigate(R.id.waypointsDeleteGroupsFragment)
    }



    /**
     * The listener and controller are dropped before super, so late callbacks find a null
     * controller and navigate nowhere.
     */
    override fun onDestroyView() {
        binding.imageViewInfo.setOnClickListener(null)
        waypointsNavController = null
        super.onDestroyView()
    }

    override fun waypointsDeleteFragmentSetBack() {
        waypointsNavController?.popBackStack()
    }

}
