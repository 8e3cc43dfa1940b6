/*
 * Shows saved waypoints in a paged, multi-select list and deletes the chosen ones once the user
 * confirms in an options dialog. onViewCreated sets things up in a fixed order: the parent
 * delegate, the click listeners, the adapter, the first page query, and then the scroll listener
 * that asks for more pages. Paging state lives in WaypointsListViewModel, so each new page is
 * added to the end of the adapter's data list. Cancel and a confirmed delete both hand control
 * back through waypointsDeleteFragmentSetBack on the grandparent DialogFragmentWaypoints.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentWaypointsDeleteBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.waypoints.adapter.DeleteWaypointsAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.DeleteWaypointsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.viewmodel.WaypointsListViewModel
import java.lang.ref.WeakReference

class WaypointsDeleteFragment: BaseFragment(), DeleteWaypointsAdapterDelegate, DialogAlertOptionsDelegate {


    private lateinit var deleteWaypointsAdapter: DeleteWaypointsAdapter

    private lateinit var binding: FragmentWaypointsDeleteBinding

    lateinit var linearLayoutManager: LinearLayoutManager

    private val waypointsListViewModel: WaypointsListViewModel by viewModels()

    /**
     * Held weakly so this fragment does not keep the grandparent alive, which means every call
     * through it may silently do nothing.
     */
    private var delegate: WeakReference<WaypointsDeleteFragmentDelegate>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWaypointsDeleteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setAdapter must run before getDataFromDb and setPagination, because the observer writes
        // into deleteWaypointsAdapter and the scroll listener reads linearLayoutManager, both
        // lateinit.
        setDelegate()
        clickListeners()
        setAdapter()
        getDataFromDb()
        setPagination()
    }

    private fun setDelegate() {
        // The delegate is the parent of the parent fragment, and the cast throws if that fragment
        // is missing or of another type.
        val parentFragment = requireParentFragment().parentFragment as DialogFragmentWaypoints
        delegate = WeakReference(parentFragment)
    }

    private fun setAdapter() {
        // The list starts empty and is filled page by page, and this fragment is the adapter's
        // delegate so selection changes reach notifySelectedItemsCount.
        deleteWaypointsAdapter = DeleteWaypointsAdapter(requireContext(), ArrayList(), WeakReference<DeleteWaypointsAdapterDelegate>(this))
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewWaypoints.layoutManager = linearLayoutManager
        binding.recyclerViewWaypoints.adapter = deleteWaypointsAdapter
    }

    private fun getDataFromDb() {
        // The offset is itemsPerPage times page; with itemsPerPage 50 and page 2 the query skips
        // 100 rows. A null result means nothing is observed.
        val liveData = waypointsListViewModel.waypointsRepository.getAllWaypointsAsyncPaginated(waypointsListViewModel.itemsPerPage, waypointsListViewModel.itemsPerPage * waypointsListViewModel.page)
        liveData?.observe(viewLifecycleOwner) { result ->
            if (waypointsListViewModel.shouldLoadPagingResults) {
                // Observers are dropped after the first accepted result, so later database
                // changes, such as deletions, do not add the same page again.
                liveData?.removeObservers(viewLifecycleOwner)
                // More pages are requested only after a page of at least 50 rows; a shorter page
                // marks the end of the data.
                waypointsListViewModel.checkScroll = result.size >= 50
                for (waypoint in result) {
                    deleteWaypointsAdapter.data.add(waypoint)
                }
                deleteWaypointsAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun clickListeners() {
        binding.textViewCancel.clickWithDebounce {
            delegate?.get()?.waypointsDeleteFragmentSetBack()
        }
        binding.textViewSelectAll.clickWithDebounce {
            // Only rows already loaded are selected, and the contains check keeps each waypoint in
            // the selection once.
            deleteWaypointsAdapter.data.forEach { w ->
                if (!deleteWaypointsAdapter.selectedWaypoints.contains(w)) {
                    deleteWaypointsAdapter.selectedWaypoints.add(w)
                }
            }
            deleteWaypointsAdapter.notifyDataSetChanged()
            // The adapter's delegate is this fragment, so this updates the delete button's count.
            deleteWaypointsAdapter.delegate.get()?.notifySelectedItemsCount(deleteWaypointsAdapter.selectedWaypoints.size)
        }
        binding.buttonDelete.clickWithDebounce {
            val waypointsToBeDeleted = deleteWaypointsAdapter.selectedWaypoints
            if (waypointsToBeDeleted.isNotEmpty()) {
                // For 3 selected waypoints the message is the question, then the "these" string,
                // then 3, then the selected waypoints string.
                var stringBuilder = getString(R.string.are_you_sure_you_want_to_delete)
                if (waypointsToBeDeleted.size > 1) {
                    stringBuilder += getString(R.string.these) + waypointsToBeDeleted.size + getString(R.string.selected_waypoints)
                } else {
                    stringBuilder += getString(R.string.this_selected_waypoint)
                }
                // This fragment is the dialog delegate: positiveClicked performs the deletion and
                // negativeClicked does nothing.
                DialogAlertOptions(requireContext(), stringBuilder, getString(R.string.delete), getString(R.string.cancel), this).show()
            }
        }
    }

    private fun setPagination() {
        binding.recyclerViewWaypoints.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag arms paging, so scrolls caused by layout or data changes do not
                // load pages.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    waypointsListViewModel.isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                waypointsListViewModel.currentItems = linearLayoutManager.childCount
                waypointsListViewModel.totalItems = linearLayoutManager.itemCount
                waypointsListViewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()
                // The end is reached when visible rows plus the first visible position equal the
                // item count; for example, 10 visible rows starting at 40 out of 50 loads the next
                // page.
                if (waypointsListViewModel.isScrolling && (waypointsListViewModel.currentItems + waypointsListViewModel.scrollOutItems == waypointsListViewModel.totalItems) && waypointsListViewModel.checkScroll) {
                    waypointsListViewModel.isScrolling = false
                    waypointsListViewModel.page += 1
                    waypointsListViewModel.shouldLoadPagingResults = true
                    getDataFromDb()
                }
            }
        })
    }

    override fun notifySelectedItemsCount(count: Int) {
        binding.buttonDelete.text = getString(R.string.delete_waypoints_bracket) + count + ")"
    }

    override fun positiveClicked() {
        deleteWaypointsAdapter.selectedWaypoints.forEach { waypointToBeDeleted ->
            deleteWaypointsAdapter.data.removeIf { it.id == waypointToBeDeleted.id }
            // This makes a still-attached observer ignore results sent while rows are being
            // deleted.
            waypointsListViewModel.shouldLoadPagingResults = false
            waypointsListViewModel.waypointsRepository.deleteWaypoint(waypointToBeDeleted)
        }
        deleteWaypointsAdapter.notifyDataSetChanged()
        // Once every loaded row is gone, paging restarts from page 0 so any remaining waypoints
        // are loaded again.
        if (deleteWaypointsAdapter.data.isEmpty()) {
            waypointsListViewModel.page = 0
            waypointsListViewModel.shouldLoadPagingResults = true
            getDataFromDb()
        }
        // The parent is told to go back even when a reload has just been started.
        delegate?.get()?.waypointsDeleteFragmentSetBack()
    }

    override fun negativeClicked() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView release it when the view is destroyed.
        binding.recyclerViewWaypoints.adapter = null
    }

}
