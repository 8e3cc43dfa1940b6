/*
 * Runs in a nav host inside DialogFragmentWaypointDetails and edits which groups one local
 * waypoint belongs to. onViewCreated links the delegate to that dialog and looks the waypoint up
 * by the "waypointId" argument. It then either closes the dialog or fills the adapter with every
 * non-deleted group and its waypoints. Creating, joining and leaving a group each write through
 * the WaypointsRepository and then reload the whole list through refresh, so the marks follow what
 * is stored. The !! on waypoint rely on the early return: listeners and the adapter exist only
 * once the waypoint was found.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelvotor.hiiker.databinding.FragmentWaypointDetailsGroupsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.waypoints.adapter.Groups
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointGroupsAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointGroupsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * The groups picker of the waypoint details dialog: the user's groups, each marked when the
 * waypoint is in it; a tap adds the waypoint to a group or takes it out, and a named new group is
 * made with the waypoint in it.
 */
class WaypointDetailsGroupsFragment : BaseFragment(), WaypointGroupsAdapterDelegate {

    private var _binding: FragmentWaypointDetailsGroupsBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, where _binding is set.
     */
    private val binding get() = _binding!!
    lateinit var delegate: WeakReference<WaypointDetailsGroupsFragmentDelegate>
    private lateinit var waypointsRepository: WaypointsRepository
    private lateinit var groupsAdapter: WaypointGroupsAdapter
    var waypoint: Waypoint? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWaypointDetailsGroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The DialogFragmentWaypointDetails that owns this fragment is the parent of the nav host.
        delegate = WeakReference(requireParentFragment().parentFragment as DialogFragmentWaypointDetails)
        waypointsRepository = WaypointsRepository(getHApplication())
        // A missing argument and a missing stored waypoint both give null.
        waypoint = arguments?.getString("waypointId")?.let { waypointsRepository.getWaypointByClientId(it) }
        // A waypoint that is gone (deleted by a sync meanwhile) has no groups to pick.
        if (waypoint == null) {
            delegate.get()?.dismissDialog()
            // Returns before the adapter and listeners are set up, so nothing here can reach the
            // waypoint while it is null.
            return
        }
        groupsAdapter = WaypointGroupsAdapter(waypoint, waypointsRepository.getAllNonDeletedGroupsAndWaypoints(), WeakReference(this))
        binding.recyclerViewGroups.adapter = groupsAdapter
        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            findNavController().popBackStack()
        }
        binding.imageViewAdd.clickWithDebounce {
            // Trimmed first, so "  Camp " becomes "Camp" and a field of only spaces counts as
            // empty.
            val name = binding.editTextGroupName.text.toString().trim()
            // A group needs a name; an empty field makes none.
            if (name.isNotEmpty()) {
                val groupId = waypointsRepository.insertNewGroup(
                    WaypointGroup(RandomStringGenerator.generateKey(), name, System.currentTimeMillis())
                )
                // Only a positive id from the insert links the waypoint; otherwise no link is
                // made, but the field is still cleared and the list reloaded.
                if (groupId > 0) {
                    waypointsRepository.addWaypointToGroup(waypoint!!.id, groupId)
                }
                binding.editTextGroupName.text.clear()
                refresh()
            }
        }
    }

    private fun refresh() {
        groupsAdapter.data = waypointsRepository.getAllNonDeletedGroupsAndWaypoints()
        groupsAdapter.notifyDataSetChanged()
    }

    override fun waypointGroupAdapterAddToGroup(group: Groups, index: Int) {
        waypointsRepository.addWaypointToGroup(waypoint!!.id, group.group.id)
        refresh()
    }

    override fun waypointGroupAdapterRemoveFromGroup(group: Groups, index: Int) {
        // The removal runs in a coroutine on the view's lifecycle scope, and refresh follows it in
        // the same coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            waypointsRepository.removeWaypointFromGroup(waypoint!!.id, group.group.id)
            refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter before nulling _binding, because binding throws once it is null.
        binding.recyclerViewGroups.adapter = null
        _binding = null
    }
}
