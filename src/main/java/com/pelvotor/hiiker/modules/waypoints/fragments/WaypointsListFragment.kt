/*
 * Shows saved waypoints below four fixed header rows (search bar, filter title, marker type tabs,
 * list title), and lets the user page through, search, filter by type and delete them. Pages come
 * from the view model's repository and build up in myWaypoints, which is both the next page's
 * offset and the list restored when a search or filter is cleared. Search and type queries replace
 * only the Waypoints rows in the adapter with their LiveData results. Paging flags live in the
 * view model: the scroll listener sets them and getDataFromDb reads them. Back, show and bulk
 * delete actions go to the grandparent DialogFragmentWaypoints.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.FragmentWaypointsListBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.waypoints.adapter.MyWaypointsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsCellModel
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsListAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsTypeTabsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.cellType.WaypointsCellType
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.viewholder.MyWaypointsViewHolderDelegate
import com.pelvotor.hiiker.modules.waypoints.viewholder.SearchWaypointsViewHolderDelegate
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointsTitleViewHolderDelegate
import com.pelvotor.hiiker.modules.waypoints.viewmodel.WaypointsListViewModel
import java.lang.ref.WeakReference

class WaypointsListFragment : BaseFragment(), MyWaypointsAdapterDelegate, WaypointsTypeTabsAdapterDelegate, SearchWaypointsViewHolderDelegate,
    MyWaypointsViewHolderDelegate, WaypointsTitleViewHolderDelegate {

    /**
     * Weak so this list does not keep the enclosing dialog alive; every call goes through get()?,
     * so it is skipped once that dialog is gone. It is set in setDelegate, which must run before
     * any click handler reads it.
     */
    lateinit var delegate: WeakReference<WaypointsListFragmentDelegate>

    /**
     * The scroll listener reads it, so it is valid only after setAdapter has run.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var binding: FragmentWaypointsListBinding
    private val waypointsListViewModel: WaypointsListViewModel by viewModels()

    private lateinit var waypointsListAdapter: WaypointsListAdapter
    /**
     * Every waypoint paged in so far, in load order and never filtered; its contents rebuild the
     * rows when a search or type filter is cleared.
     */
    private val myWaypoints: ArrayList<Waypoint> = ArrayList()
    /**
     * Template of the four header cells; the adapter starts with copies, but clearing the type
     * filter makes this very list the adapter's data.
     */
    private lateinit var waypointsListData: ArrayList<WaypointsCellModel>
    /**
     * Held so the next search or type change can detach the previous query's observer before
     * starting a new one, so an older result cannot overwrite a newer one.
     */
    private var searchLiveData: LiveData<*>? = null
    private var typeLiveData: LiveData<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every other method reaches the views through this binding, so they must run after it is
        // set.
        binding = FragmentWaypointsListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: delegate and adapter are lateinit and must exist before the click
        // listener and the first page use them, and setAdapter clears myWaypoints so the first
        // page is requested at offset 0.
        setDelegate()
        setAdapter()
        getDataFromDb()
        clickListeners()
        setPagination()
    }

    private fun getDataFromDb() {
        // The offset is the number of rows loaded so far, so page 0 starts at row 0 and deleted
        // rows do not shift the next page. Each call adds a new observer, which appends its rows
        // once, the first time it fires while paging results are accepted.
        val pageLiveData = waypointsListViewModel.waypointsRepository.getAllWaypointsAsyncPaginated(
            waypointsListViewModel.itemsPerPage,
            myWaypoints.size
        )
        // If the repository returns null LiveData, no page is loaded and this block never runs.
        pageLiveData?.observe(viewLifecycleOwner) { it ->
            if (waypointsListViewModel.shouldLoadPagingResults) {
                pageLiveData?.removeObservers(viewLifecycleOwner)
                // Only a full page keeps paging on: 50 rows set checkScroll true, while a page of
                // 12 sets it false and the scroll listener stops asking for more.
                waypointsListViewModel.checkScroll = it.size >= 50
                binding.scrollProgress.visibility = View.GONE
                myWaypoints.addAll(it)
                for (i in it) {
                    waypointsListAdapter.data.add(
                        WaypointsCellModel(
                            type = WaypointsCellType.Waypoints,
                            myWaypoint = i
                        )
                    )
                }
                waypointsListAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setDelegate() {
        // Goes two levels up, to the parent's parent; requireParentFragment throws
        // IllegalStateException without a parent, and the cast throws if the grandparent is
        // missing or not a DialogFragmentWaypoints.
        delegate = WeakReference<WaypointsListFragmentDelegate>(requireParentFragment().parentFragment as DialogFragmentWaypoints)
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            delegate.get()?.onBackClicked()
        }
    }

    private fun setAdapter() {
        // A new view's adapter starts with no rows, so neither does the loaded-rows offset.
        myWaypoints.clear()
        // Positions are fixed: index 2 is the type tabs cell that
        // waypointsTypeTabsAdapterWaypointTypeSelected writes to, and Waypoints rows always come
        // after index 3.
        waypointsListData = arrayListOf(
            WaypointsCellModel(
                type = WaypointsCellType.SearchBar,
            ),
            WaypointsCellModel(
                type = WaypointsCellType.Title,
                title = getString(R.string.filter_by),
            ),
            WaypointsCellModel(
                type = WaypointsCellType.WaypointsType,
                waypointsType = MarkerType.toList(),
                selectedTypesList = arrayListOf(),
            ),
            WaypointsCellModel(
                type = WaypointsCellType.Title,
                title = getString(R.string.my_waypoints),
                showMenu = true,
            ),
        )

        var waypointsListAdapterData: ArrayList<WaypointsCellModel> = ArrayList()

        for (waypointsCell in waypointsListData) {
            // copy() is shallow: each cell object is new, but list fields such as
            // selectedTypesList still point at the template's lists.
            waypointsListAdapterData.add(waypointsCell.copy())
        }

        // The fragment passes itself four times, each wrapped in a WeakReference, so the adapter
        // never keeps it alive.
        waypointsListAdapter = WaypointsListAdapter(
            requireContext(),
            waypointsListAdapterData,
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this)
        )

        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewWaypoints.layoutManager = linearLayoutManager
        binding.recyclerViewWaypoints.adapter = waypointsListAdapter
    }

    private fun setPagination() {
        binding.recyclerViewWaypoints.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // This AbsListView constant has the same value as
                // RecyclerView.SCROLL_STATE_DRAGGING, so only a user drag raises the flag;
                // programmatic scrolling alone does not.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    waypointsListViewModel.isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // childCount is the rows laid out on screen, itemCount all rows including the four
                // headers, and the first visible position how many rows are scrolled past; 8 shown
                // from position 46 of 54 gives 8 + 46 = 54, the end of the list.
                waypointsListViewModel.currentItems = linearLayoutManager.childCount
                waypointsListViewModel.totalItems = linearLayoutManager.itemCount
                waypointsListViewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()

                // Load the next page once the user has scrolled to the end of the list
                if (waypointsListViewModel.isScrolling
                    && (waypointsListViewModel.currentItems + waypointsListViewModel.scrollOutItems == waypointsListViewModel.totalItems)
                    && waypointsListViewModel.checkScroll
                ) {
                    // Cleared first so one drag triggers at most one page request; the next
                    // request needs a new drag.
                    waypointsListViewModel.isScrolling = false
                    binding.scrollProgress.visibility = View.VISIBLE
                    // Must be set before getDataFromDb so the new page observer accepts its rows;
                    // a delete turns it off again.
                    waypointsListViewModel.shouldLoadPagingResults = true

                    getDataFromDb()
                }
            }
        })
    }

    override fun searchWaypoints(search: String) {
        searchLiveData?.removeObservers(viewLifecycleOwner)
        if (search.isNotEmpty()) {
            val myWaypointsLiveData = waypointsListViewModel.waypointsRepository.getAllWaypointsAsyncByName(title = search)
            searchLiveData = myWaypointsLiveData

            // Each emission replaces all Waypoints rows with the matches and keeps the header
            // cells; myWaypoints and the paging offset are untouched.
            myWaypointsLiveData?.observe(viewLifecycleOwner) { it->
                waypointsListAdapter.data.removeIf {currentWaypoint->currentWaypoint.type == WaypointsCellType.Waypoints }
                for (waypoint in it) {
                    waypointsListAdapter.data.add(
                        WaypointsCellModel(
                            type = WaypointsCellType.Waypoints,
                            myWaypoint = waypoint
                        )
                    )
                }
                waypointsListAdapter.notifyDataSetChanged()
            }
        }else{
            // An empty query runs no query and shows the paged waypoints again.
            waypointsListAdapter.data.removeIf {currentWaypoint->currentWaypoint.type == WaypointsCellType.Waypoints }
            for (waypoint in myWaypoints) {
                waypointsListAdapter.data.add(
                    WaypointsCellModel(
                        type = WaypointsCellType.Waypoints,
                        myWaypoint = waypoint
                    )
                )
            }
            hideKeyboard()
        }
        // Runs in both branches; in the search branch the rows change only when the LiveData
        // emits, and that observer refreshes again itself.
        waypointsListAdapter.notifyDataSetChanged()
    }

    override fun lastItemVisibile(visible: Boolean) {
        // Only stored in the view model; nothing in this fragment reads it.
        waypointsListViewModel.isLastItemVisible = visible
    }

    override fun waypointsTypeTabsAdapterWaypointTypeSelected(selectedTypes: ArrayList<MarkerType>) {
        val typeString: ArrayList<String> = ArrayList()

        for (type in selectedTypes) {
            // The type query matches by enum name, so each selected MarkerType is passed as its
            // name string.
            typeString.add(type.name)
        }

        // Stored on the type tabs cell so the tabs keep showing the chosen selection when rebound.
        waypointsListAdapter.data[2].selectedTypesList = selectedTypes

        typeLiveData?.removeObservers(viewLifecycleOwner)
        if (selectedTypes.isNotEmpty()) {
            val myWaypointsLiveData = waypointsListViewModel.waypointsRepository.getAllWaypointsAsyncByType(type = typeString)
            typeLiveData = myWaypointsLiveData

            myWaypointsLiveData?.observe(viewLifecycleOwner) { it->
                waypointsListAdapter.data.removeIf {currentWaypoint->currentWaypoint.type == WaypointsCellType.Waypoints }
                for (waypoint in it) {
                    waypointsListAdapter.data.add(
                        WaypointsCellModel(
                            type = WaypointsCellType.Waypoints,
                            myWaypoint = waypoint
                        )
                    )
                }
                waypointsListAdapter.notifyDataSetChanged()
            }
        } else {
            // Puts the header template itself, not its copies, into the adapter, so from here on
            // edits to adapter.data also change waypointsListData; the removal below drops any
            // filtered rows before the paged ones are added back.
            waypointsListAdapter.data = waypointsListData
            waypointsListAdapter.data.removeIf {currentWaypoint->currentWaypoint.type == WaypointsCellType.Waypoints }
            for (waypoint in myWaypoints) {
                waypointsListAdapter.data.add(
                    WaypointsCellModel(
                        type = WaypointsCellType.Waypoints,
                        myWaypoint = waypoint
                    )
                )
            }
            waypointsListAdapter.notifyDataSetChanged()
        }
    }

    override fun myWaypointsAdapterShowWaypoint(waypoint: Waypoint) {
        delegate.get()?.waypointsListFragmentShowWaypoint(waypoint)
    }

    override fun myWaypointsAdapterDeleteWaypoint(waypoint: Waypoint) {
        // Turned off first so a page observer that fires after this delete appends nothing; only
        // the scroll listener turns it back on.
        waypointsListViewModel.shouldLoadPagingResults = false
        waypointsListViewModel.waypointsRepository.deleteWaypoint(waypoint)
        // Removing by id keeps the restore list in step with the database after the delete.
        myWaypoints.removeIf { it.id == waypoint.id }
        var waypointPosition = 0

        // Header cells have no myWaypoint, so the scan stops at the first row with the same id;
        // with headers at 0 to 3, the first waypoint is found at 4. If no row matches, the index
        // reaches data.size and removeAt throws IndexOutOfBoundsException.
        for (i in waypointsListAdapter.data){
            if (i.myWaypoint?.id == waypoint.id){
                break
            }else{
                waypointPosition++
            }
        }
        waypointsListAdapter.data.removeAt(waypointPosition)
        // Only the removed row is animated out instead of rebinding the whole list.
        waypointsListAdapter.notifyItemRemoved(waypointPosition)
    }

    override fun onMenuClicked() {
        // The bulk delete is handed to the dialog; this list reloads nothing itself.
        delegate.get()?.deleteWaypoints()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the adapter is detached here; setAdapter builds a
        // new one when the view is created again.
        binding.recyclerViewWaypoints.adapter = null
    }
}
