/*
 * Lists the waypoint groups that are not deleted and lets the user delete one after a confirmation
 * dialog. On view creation it finds its delegate, attaches an adapter built on an empty list, and
 * then loads rows from the repository into that adapter. The adapter calls deleteGroup(group),
 * which remembers the group and opens the dialog. The dialog calls back either
 * deleteGroupAndWaypoints() or deleteGroup(). Both mark the group deleted, reload the list and
 * close the dialog, but only the first also deletes the group's waypoints and reports them to the
 * delegate.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.databinding.FragmentWaypointsDeleteGroupBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.alerts.DialogAlertDeleteGroups
import com.pelvotor.hiiker.modules.alerts.DialogAlertDeleteGroupsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.adapter.Groups
import com.pelvotor.hiiker.modules.waypoints.adapter.GroupsDeleteAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.GroupsDeleteAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import java.lang.ref.WeakReference

class WaypointsDeleteGroupFragment : BaseFragment(), GroupsDeleteAdapterDelegate,
    DialogAlertDeleteGroupsDelegate {


    private lateinit var binding: FragmentWaypointsDeleteGroupBinding
    private var myGroups = ArrayList<Groups>()
    private lateinit var groupsDeleteAdapter: GroupsDeleteAdapter
    lateinit var delegate: WeakReference<GroupsDeleteFragmentDelegate>
    lateinit var waypointsRepository: WaypointsRepository
    private lateinit var dialogDeleteGroup: DialogAlertDeleteGroups
    private var groupToDelete: Groups?=null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentWaypointsDeleteGroupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setAdapter must run before getDataFromDb, which writes into the lateinit adapter;
        // getDataFromDb also creates the repository that the delete callbacks use.
        setDelegate()
        setAdapter()
        getDataFromDb()
        clickListeners()
    }

    private fun clickListeners() {

        binding.textViewBack.clickWithDebounce {
            delegate.get()?.onBackClicked()
        }
    }

    // The delegate is the grandparent fragment hosting this one
    private fun setDelegate() {
        // The cast throws if the grandparent is missing or of another type, so this fragment works
        // only inside DialogFragmentWaypoints.
        delegate = WeakReference(requireParentFragment().parentFragment as DialogFragmentWaypoints)
    }

    private fun getDataFromDb() {

        waypointsRepository = WaypointsRepository(hApplication)
        // Replaces the list object, so the adapter only sees the new rows once given them below,
        // not through the list it was built with.
        myGroups = waypointsRepository.getAllNonDeletedGroupsAndWaypoints()
        groupsDeleteAdapter.data = myGroups
        groupsDeleteAdapter.notifyDataSetChanged()
    }


    private fun setAdapter() {
        groupsDeleteAdapter =
            GroupsDeleteAdapter(requireContext(), myGroups, WeakReference(this))
        binding.recyclerViewGroups.apply {
            this.adapter = groupsDeleteAdapter
        }
    }

    override fun deleteGroup(group: Groups) {
        // Kept for the dialog callbacks, which take no argument and act on this group.
        groupToDelete = group
        dialogDeleteGroup = DialogAlertDeleteGroups(requireContext(), WeakReference(this))

        if (!dialogDeleteGroup.isShowing) {
            dialogDeleteGroup.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops later callbacks from reaching the grandparent once this view is gone.
        delegate.clear()
        binding.recyclerViewGroups.apply {
            this.adapter = null
        }
    }

    override fun deleteGroupAndWaypoints() {

       // The !! throws unless deleteGroup(group) stored a group before the dialog answered.
       waypointsRepository.markGroupAsDeleted(groupToDelete!!.group.id)
        // Taken before the reload so the delegate receives exactly the waypoints that were deleted
        // here.
        val waypointsToRemove = groupToDelete!!.waypointsList

        for (waypoint in waypointsToRemove){
            waypointsRepository.deleteWaypoint(waypoint)
        }

        getDataFromDb()

        // Sent after the reload, so the list here already leaves out the deleted group.
        delegate.get()?.onWaypointsInGroupDeleted(waypointsToRemove)
        dialogDeleteGroup.dismiss()
    }

    override fun deleteGroup() {
        // The group's waypoints stay in the repository, and the delegate is not told.
        waypointsRepository.markGroupAsDeleted(groupToDelete!!.group.id)
        getDataFromDb()
        dialogDeleteGroup.dismiss()
    }
}
