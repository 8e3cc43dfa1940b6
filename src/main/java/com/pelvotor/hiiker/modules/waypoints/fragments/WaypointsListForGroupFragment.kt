/*
 * Shows the waypoints of one group and lets the user export them as a GPX file or print them on a
 * map. onViewCreated first looks up the host, then builds the adapter, then loads the group's
 * waypoints, then wires the clicks. Loading needs the adapter to exist already. The loaded list is
 * shared by the adapter, the GPX export and the print action. Taps on a waypoint, the back button
 * and print requests all go to the host through a weakly held delegate.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.ListPopupWindow
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentWaypointListForGroupBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.adapter.MyWaypointsAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.MyWaypointsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.toFeatureCollection
import java.lang.ref.WeakReference

class WaypointsListForGroupFragment : BaseFragment(), MyWaypointsAdapterDelegate {

    /**
     * Replaced wholesale when the data loads, so the export and print actions always use the list
     * that was loaded last.
     */
    private var myWaypoints = ArrayList<Waypoint>()
    private lateinit var myWaypointAdapter: MyWaypointsAdapter
    private lateinit var binding: FragmentWaypointListForGroupBinding

    /**
     * Comes from the "groupName" argument. It is used as the title and as the suggested export
     * file name, so a group "Lakes" gives "Lakes.gpx".
     */
    var groupName = ""
    /**
     * Calls go through get() with ?., so once the host has been collected they are skipped
     * silently.
     */
    lateinit var delegate: WeakReference<WaypointsListForGroupFragmentDelegate>
    lateinit var waypointsRepository: WaypointsRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWaypointListForGroupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDelegate()
        // Must run before getDataFromDb, which writes to the lateinit adapter. Swapping the two
        // calls throws UninitializedPropertyAccessException.
        setAdapter()
        getDataFromDb()
        clickListeners()
    }

    private fun getDataFromDb() {
        // The !! throws only when the arguments bundle itself is absent.
        groupName = arguments?.getString("groupName")!!
        binding.textViewTitle.text = groupName

        waypointsRepository = WaypointsRepository(hApplication)
        // Bundle.getLong returns 0 for a missing key, so an absent "groupId" queries group 0
        // rather than failing.
        val groupId = arguments?.getLong("groupId")!!
        myWaypoints = waypointsRepository.getAllWaypointsForGroup(groupId) as ArrayList<Waypoint>
        // data and filteredDataList both point at the same list object.
        myWaypointAdapter.data = myWaypoints
        myWaypointAdapter.filteredDataList = myWaypoints
        myWaypointAdapter.notifyDataSetChanged()
        // Hiding the menu for an empty group means neither export nor print can run with no
        // waypoints.
        if (myWaypoints.isEmpty()) {
            binding.imageViewMenu.visibility = View.GONE
        } else {
            binding.imageViewMenu.visibility = View.VISIBLE
        }
    }

    private fun setDelegate() {
        // The host is the grandparent fragment. The cast throws ClassCastException if it is not a
        // DialogFragmentWaypoints.
        delegate = WeakReference(requireParentFragment().parentFragment as DialogFragmentWaypoints)
    }

    @SuppressLint("WrongConstant")
    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            delegate.get()?.onBackClicked()
        }

        binding.imageViewMenu.clickWithDebounce {
            val listPopupWindow = ListPopupWindow(requireContext())
            listPopupWindow.setAdapter(
                ArrayAdapter(requireContext(), R.layout.item_menu, listOf(getString(R.string.export_to_gpx_file), getString(
                    R.string.print_map_of_waypoint_group
                ))))
            listPopupWindow.isModal = false
            listPopupWindow.setDropDownGravity(Gravity.END)
            listPopupWindow.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.background_card_gray_rounded_corners,
                    null
                )
            )
            listPopupWindow.anchorView = binding.imageViewMenu
            listPopupWindow.setContentWidth(350)
            // Positions follow the order of the two strings in the adapter: 0 is export and 1 is
            // print.
            listPopupWindow.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        // Launches only if some app handles ACTION_CREATE_DOCUMENT. Otherwise the
                        // tap just closes the popup.
                        val intent = Intent().setType("*/*").setAction(Intent.ACTION_CREATE_DOCUMENT)
                        val packageManager = activity?.packageManager
                        if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                            gpxDownloadResult.launch("$groupName.gpx")
                        }
                    }
                    1 -> {
                        //activate printing
                        val featureCollection = myWaypoints.toFeatureCollection()
                        delegate.get()?.waypointsListForGroupFragmentDelegatePrintMap(featureCollection)
                    }
                }
                // Runs after either choice, so the popup closes once an item is picked.
                listPopupWindow.dismiss()
            }
            listPopupWindow.show()
        }
    }

    /**
     * Registered as a property initializer, so registration happens when the fragment is
     * constructed, before it starts. A null uri means the user cancelled, and then nothing is
     * written.
     */
    private val gpxDownloadResult = registerForActivityResult(ActivityResultContracts.CreateDocument("gpx/*")) { uri ->
        if (uri != null) GPXHelper.writeGPXToFile(groupName, uri, myWaypoints, WeakReference(this))
    }

    private fun setAdapter() {
        // At this point myWaypoints is still empty. Rows call back into this fragment through the
        // weak reference.
        myWaypointAdapter = MyWaypointsAdapter(requireContext(), myWaypoints, WeakReference(this))
        binding.recyclerViewWaypoints.adapter = myWaypointAdapter
    }

    override fun myWaypointsAdapterShowWaypoint(waypoint: Waypoint) {
        delegate.get()?.waypointsListForGroupFragmentDelegateShowWaypoint(waypoint)
    }

    override fun myWaypointsAdapterDeleteWaypoint(waypoint: Waypoint) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter when the view is torn down, because the fragment itself may outlive
        // its view.
        binding.recyclerViewWaypoints.adapter = null
    }
}
