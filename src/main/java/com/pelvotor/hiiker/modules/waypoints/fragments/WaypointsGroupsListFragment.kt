/*
 * Shows a searchable list of waypoint groups inside a nested dialog and passes navigation and
 * deletion requests up to the grandparent fragment. onViewCreated runs its setup in a fixed order:
 * resolve the delegate, build the adapter, load the groups, then attach the listeners. The
 * fragment owns myGroups and gives that same list to the adapter as both its full and its filtered
 * data. Each reload, after a deletion or after a new group is created, replaces the list and
 * refreshes the whole adapter. Calls through the weak delegate become no-ops once the grandparent
 * has been collected.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentWaypointGroupsListBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogCreateNewWaypointGroup
import com.pelvotor.hiiker.modules.dialogs.DialogNewWaypointGroupDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.adapter.Groups
import com.pelvotor.hiiker.modules.waypoints.adapter.MyGroupsAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.MyGroupsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaypointsGroupsListFragment : BaseFragment(),
    MyGroupsAdapterDelegate,
    DialogNewWaypointGroupDelegate {

    private lateinit var binding: FragmentWaypointGroupsListBinding
    /**
     * Held weakly, so get() may return null and each delegate call is skipped quietly in that
     * case.
     */
    lateinit var delegate: WeakReference<GroupsListFragmentDelegate>
    /**
     * Assigned on every getDataFromDb call; groupDeleted depends on it already being set by the
     * initial load.
     */
    lateinit var waypointsRepository: WaypointsRepository
    lateinit var groupsListAdapter: MyGroupsAdapter

    /**
     * Starts empty, so the adapter is built around an empty list until the first database load
     * replaces it.
     */
    private var myGroups: ArrayList<Groups> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container; the fragment manager adds the returned root
        // itself.
        binding = FragmentWaypointGroupsListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapter must run before getDataFromDb, because the load writes into groupsListAdapter
        // and reading an unset lateinit throws UninitializedPropertyAccessException.
        setDelegate()
        setAdapter()
        getDataFromDb()
        clickListeners()
    }

    private fun getDataFromDb() {
        waypointsRepository = WaypointsRepository(hApplication)
        myGroups = waypointsRepository.getAllNonDeletedGroupsAndWaypoints()
        // The same list instance becomes both the full and the filtered data, so after a reload
        // every group shows until the search text next changes.
        groupsListAdapter.filteredDataList = myGroups
        groupsListAdapter.data = myGroups
        groupsListAdapter.notifyDataSetChanged()
    }

    private fun setDelegate() {
        // The grandparent must be a DialogFragmentWaypoints, which implements
        // GroupsListFragmentDelegate; the cast throws ClassCastException otherwise, and
        // requireParentFragment throws if this fragment has no parent.
        val parent = requireParentFragment().parentFragment as DialogFragmentWaypoints
        delegate = WeakReference(parent)
    }

    private fun clickListeners() {
        with(binding) {
            textViewBack.clickWithDebounce {
                delegate.get()?.onBackClicked()
            }
            editTextSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isNotEmpty()) {
                        imageViewClear.visibility = View.VISIBLE
                    } else {
                        imageViewClear.visibility = View.GONE
                    }
                    // Running in the view's lifecycle scope cancels any pending filter request
                    // once the view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        groupsListAdapter.filter.filter(s)
                    }
                }
            })
            imageViewClear.clickWithDebounce {
                // Clearing the text fires afterTextChanged again, which hides this icon and
                // filters with an empty query.
                editTextSearch.setText("")
                editTextSearch.clearFocus()
                hideKeyboard()
            }
            imageViewMenu.clickWithDebounce {
                val popup = ListPopupWindow(requireContext())
                val adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.item_menu,
                    listOf(
                        getString(R.string.create_new_group),
                        getString(R.string.delete_groups)
                    )
                )
                popup.setAdapter(adapter)
                // Non-modal, so touches outside the popup still reach the views underneath.
                popup.isModal = false
                popup.setDropDownGravity(Gravity.END)
                popup.setBackgroundDrawable(
                    resources.getDrawable(
                        R.drawable.background_card_gray_rounded_corners,
                        null
                    )
                )
                popup.anchorView = imageViewMenu
                // setContentWidth takes pixels, so the menu width does not scale with screen
                // density.
                popup.setContentWidth(350)

                // The position i follows the order of the adapter's list: 0 is the create entry, 1
                // is the delete entry.
                popup.setOnItemClickListener { _, _, i, _ ->
                    when (i) {
                        0 -> {
                            //create group
                            createNewGroup()
                        }
                        1 -> {
                            //delete group
                            delegate.get()?.deleteGroups()
                        }
                    }
                    popup.dismiss()
                }
                popup.show()
            }
        }
    }

    private fun createNewGroup() {
        val createNewGroupDialog = DialogCreateNewWaypointGroup(
            requireContext(),
            requireActivity(),
            WeakReference(this)
        )
        createNewGroupDialog.show()
    }

    private fun setAdapter() {
        // The adapter keeps a weak reference back to this fragment for open and delete callbacks.
        groupsListAdapter = MyGroupsAdapter(requireContext(), myGroups, WeakReference(this))
        binding.recyclerViewGroups.adapter = groupsListAdapter
    }


    override fun myGroupsAdapterOpenGroup(group: Groups) {
        delegate.get()?.groupsListAdapterShowGroup(group)
    }

    override fun groupDeleted(groups: Groups) {
        // Flags the group as deleted by its id, then reloads the whole list from the repository
        // instead of removing the row locally.
        waypointsRepository.markGroupAsDeleted(groups.group.id)
        getDataFromDb()
    }

    override fun newWaypointGroupCreated() {
        getDataFromDb()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView drop its hold on it when the view is torn
        // down while the fragment itself may live on.
        binding.recyclerViewGroups.adapter = null
    }

}
