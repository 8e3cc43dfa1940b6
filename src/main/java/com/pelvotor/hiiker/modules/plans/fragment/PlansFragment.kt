/*
 * Shows the user's planned trails as a paged, pull-to-refresh list with search, sharing and
 * multi-select deletion. onViewCreated calls getPlans, which either reuses the plans the view
 * model already holds or asks it to fetch a page. Pages and search results come back through two
 * view model flows collected in the view's lifecycle scope, and setData and setSearchedData merge
 * them into the adapter through updatePlansFromNetwork. The fields toDeleteList and
 * allItemsSelected, together with the view model's offset, fetchPolicy and scroll counters, are
 * the state that selection, paging and reloads all read and reset. toggleViews switches between
 * browsing and delete mode, and a broadcast receiver, registered in onResume and removed in
 * onPause, reloads the list when a plan upload completes.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.LayoutsVisibilityToggle
import com.pelvotor.hiiker.common.service.ImagesUploadService
import com.pelvotor.hiiker.databinding.FragmentPlannedHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.TrailDeletedHelper
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.plans.adapter.PlannedHikesAdapterDelegate
import com.pelvotor.hiiker.modules.plans.adapter.PlannedTrailCellModel
import com.pelvotor.hiiker.modules.plans.adapter.PlansAdapter
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService
import com.pelvotor.hiiker.modules.plans.viewHolder.SearchTrailsViewHolderDelegate
import com.pelvotor.hiiker.modules.plans.viewmodel.PlansViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the delegate for the adapter (taps, long taps, delete checkboxes), for the confirmation
 * dialog (positive and negative answers) and for the search view holder.
 */
class PlansFragment : BaseFragment(), PlannedHikesAdapterDelegate, DialogAlertOptionsDelegate,
    SearchTrailsViewHolderDelegate {
    /**
     * Created in setAdapter, which runs in onCreateView. The scroll listener from setPagination
     * reads it on every scroll to work out when the last row is reached.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    val plannedHikesViewModel: PlansViewModel by viewModels()
    private lateinit var binding: FragmentPlannedHikesBinding
    private lateinit var plannedHikesAdapter: PlansAdapter
    /**
     * Makes onCreateView build the binding and the adapter only once per view. onDestroyView
     * resets it, so the next view gets a fresh binding and adapter.
     */
    private var viewInflated: Boolean = false
    /**
     * Plan ids, converted to Int, of the rows chosen for deletion. selectItems and
     * deletePlannedHikeTapped rebuild it, setDataWithItems uses it to restore the selected flags
     * after a merge, and positiveClicked deletes by it.
     */
    private var toDeleteList = ArrayList<Int>()
    /**
     * State of the Select All toggle. toggleViews(false) sets it back to false whenever delete
     * mode ends.
     */
    private var allItemsSelected = false

    /**
     * The normal back handler, which pops the top-level navigation stack instead of relying on the
     * default back behaviour.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    // Swallows back presses while the delete selection is shown
    private val onDisableBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A freshly inflated view starts with the shimmer placeholder visible and the empty layout
        // hidden until the first data or error arrives.
        if (!viewInflated) {
            binding = FragmentPlannedHikesBinding.inflate(inflater, container, false)
            setAdapter()
            binding.noItemsLayout.visibility = GONE
            binding.shimmerLayout.visibility = VISIBLE
            viewInflated = true
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Remove back-pressed callbacks
        onBackPressedCallback.remove()
        onDisableBackPressedCallback.remove()
        super.onDestroyView()
        // Detaches the adapter and layout manager from the RecyclerView of the destroyed view so
        // it no longer holds them.
        binding.recyclerViewPlannedHikes.adapter = null
        binding.recyclerViewPlannedHikes.layoutManager = null
        // Forces the next onCreateView to inflate a new binding and attach a new adapter.
        viewInflated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view lifecycle, so each new view adds it again after
        // onDestroyView removed it. toggleViews adds it again too.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        hideLoading()
        // Must run after onCreateView has called setAdapter, because the scroll listener uses
        // linearLayoutManager. Observers are set up before getPlans asks for data.
        setPagination()
        setObservers()
        getPlans()
        binding.shimmerLayout.startShimmer()
        binding.noInternetLayout.textViewNoInternetText.text =
            getString(R.string.trails_no_internet)
        clickListeners()
        // checking for any plans not uploaded to server
        checkForPendingPlans()
    }

    /**
     * Returns early when the fragment has no view. Otherwise it launches in the activity's
     * lifecycleScope, so the sync keeps running after this view is gone, as long as the activity
     * lives.
     */
    private fun syncPlans() {
        if (view == null) return
        (activity as MainActivity).lifecycleScope.launch {
            // The call is fully qualified because an unqualified syncPlans() inside this class
            // would resolve to this private member and call itself.
            com.pelvotor.hiiker.modules.plans.fragment.syncPlans()
        }
    }

    /**
     * A plan with a null serverId counts as not yet on the server. If any exists, the syncing
     * banner replaces the no-internet and no-items layouts and a sync starts. This runs on view
     * creation, on refresh and each time setDataWithItems applies data, so any of these can start
     * a sync.
     */
    private fun checkForPendingPlans() {
        val pendingPlan = PlanSyncService.getAllPlans()
            .firstOrNull { it.serverId == null }
        if (pendingPlan != null) {
            // Found an unsynced plan -> show sync layout
            binding.syncingLayout.root.visibility = VISIBLE
            binding.noInternetLayout.root.visibility = View.GONE
            binding.noItemsLayout.visibility = View.GONE
            syncPlans()
        } else {
            binding.syncingLayout.root.visibility = View.GONE
        }

    }

    /**
     * Starts image uploads and then picks one of three cases. If TrailDeletedHelper flags a
     * deletion, it does a full network-first reload and clears the flag. If the view model still
     * holds plans, for example after the view was recreated, it renders them without fetching.
     * Otherwise it fetches with CacheAndNetwork.
     */
    private fun getPlans() {
        ImagesUploadService.uploadAll()
        if (TrailDeletedHelper.isItemDeleted) {
            clearAndGetPlans()
            TrailDeletedHelper.isItemDeleted = false
        } else {
            if (plannedHikesViewModel.allPlannedHikesList.isNotEmpty()) {
                setData(plannedHikesViewModel.allPlannedHikesList)
            } else {
                plannedHikesViewModel.fetchPolicy = FetchPolicy.CacheAndNetwork
                getPlannedHikes()
            }
        }
    }

    /**
     * Full reload from the first page. It empties the adapter and the view model's flow, stops the
     * refresh spinner and shows the shimmer. It is called from pull-to-refresh, from the upload
     * broadcast and from getPlans after a deletion.
     */
    internal fun clearAndGetPlans() {
        plannedHikesAdapter.data.clear()
        plannedHikesAdapter.notifyDataSetChanged()
        plannedHikesViewModel.clearStateFlow()
        binding.swipeLayout.isRefreshing = false
        binding.shimmerLayout.visibility = VISIBLE
        // Pages are numbered from 1, and the scroll listener adds 1 for each further page.
        plannedHikesViewModel.offset = 1
        plannedHikesViewModel.fetchPolicy = FetchPolicy.NetworkFirst
        getPlannedHikes()
    }

    private fun getPlannedHikes() {
        plannedHikesViewModel.callGetAllPlans()
    }

    private fun setObservers() {
        // Both collectors run in the view lifecycle's scope, so collection stops when the view is
        // destroyed and starts again from setObservers on the next view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            plannedHikesViewModel.plannedHikesFlow
                .collect(SetDataCollector<Unit>(this@PlansFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            plannedHikesViewModel.searchedPlannedHikesFlow
                .collect(SetSearchedDataCollector<Unit>(this@PlansFragment))
        }

        plannedHikesViewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            if (throwable != null) {
                binding.shimmerLayout.visibility = GONE
                context?.let { it.handleAllErrorsToast(throwable) }
                // Resetting to null stops the same error being shown again, because LiveData hands
                // its last value to each new observer, such as the one the next view adds.
                plannedHikesViewModel.throwable.value = null
            }
        }

        plannedHikesViewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                binding.shimmerLayout.visibility = GONE
                context?.let { it.handleAllErrorsToast(error.message) }
                plannedHikesViewModel.error.value = null
            }
        }

        // After a deletion, this leaves delete mode and reloads: it hides the checkboxes, drops
        // the selection and asks for page 1 with NetworkOnly so the deleted plans are not read
        // back from cache.
        plannedHikesViewModel.lastItemDeleted.observe(viewLifecycleOwner) {
            if (it) {
                plannedHikesAdapter.showCheckBox = false
                toDeleteList.clear()
                plannedHikesViewModel.offset = 1
                plannedHikesViewModel.fetchPolicy = FetchPolicy.NetworkOnly
                plannedHikesViewModel.callGetAllPlans()
                plannedHikesAdapter.data.clear()
                plannedHikesAdapter.notifyDataSetChanged()
                toggleViews(false)
            }
        }
    }

    /**
     * Removes every plan row but keeps rows of other cell types. It then shows either the matching
     * plans or the no-results text, and clears the searched flow so the same result is not applied
     * twice.
     */
    internal fun setSearchedData(
        searchedPlannedHikesList: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>
    ) {
        val plannedHikeCellModels = plannedHikesAdapter.data
        plannedHikeCellModels.removeIf { it.type == RecordedPlannedTrailCellType.RecordedPlannedTrail }
        plannedHikesAdapter.notifyDataSetChanged()
        if (searchedPlannedHikesList.isNotEmpty()) {
            setSearchData(searchedPlannedHikesList)
        } else {
            binding.textViewNoResults.visibility = VISIBLE
        }
        plannedHikesViewModel.clearSearchedStateFlow()
    }

    /**
     * Hides the loading indicators and the no-results text, then merges the results through the
     * same updatePlansFromNetwork path as paging. When called from setSearchedData the adapter
     * holds no plan rows, so the list passed as current plans is empty.
     */
    private fun setSearchData(
        searchedPlannedHikesList: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>
    ) {
        binding.shimmerLayout.visibility = GONE
        binding.scrollProgress.visibility = GONE
        binding.textViewNoResults.visibility = GONE
        if (searchedPlannedHikesList.isNotEmpty() ||
            plannedHikesAdapter.data.size > 1) {
            val plannedHikesList = ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>()
            plannedHikesAdapter.data.forEach {
                if (it.type == RecordedPlannedTrailCellType.RecordedPlannedTrail)
                plannedHikesList.add(it.plan!!)
            }
            val updatedModels = plannedHikesViewModel.updatePlansFromNetwork(plannedHikesList,
                searchedPlannedHikesList as ArrayList<Ptv2PlannedTrail>
            )
            plannedHikesAdapter.updateData(updatedModels)
        }
    }

    /**
     * Example: a new page comes back empty while the adapter holds 4 rows, so setDataWithItems
     * merges nothing and just switches the layouts. With 1 row it goes to setEmptyData.
     */
    internal fun setData(plannedHikesList: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>) {
        when {
            plannedHikesList.isEmpty() -> {
                // An empty page with plans already shown just merges nothing in. The empty or
                // no-connection state appears when nothing is shown.
                if (plannedHikesAdapter.data.size > 1) {
                    setDataWithItems(plannedHikesList)
                } else {
                    setEmptyData()
                }
            }
            else -> setDataWithItems(plannedHikesList)
        }
        // Returns before hideLoading when the fragment has no view, since data can still arrive
        // after the view is destroyed.
        if (view == null) return
        hideLoading()
    }

    /**
     * Chooses between the no-items and no-connection layouts from the current network check.
     * Either layout is shown only when the adapter holds no rows at all.
     */
    private fun setEmptyData() {
        val hasNetAccess = PermissionHelper.checkNetworkAvailable()
        if (hasNetAccess) {
            if (plannedHikesAdapter.data.isEmpty())
            toggleLayoutsVisibility(LayoutsVisibilityToggle.NoItems)
        } else {
            if (plannedHikesAdapter.data.isEmpty())
            toggleLayoutsVisibility(LayoutsVisibilityToggle.NoConnection)
        }
    }

    /**
     * Shows the list, checks for unsynced plans, collects the plans already shown and lets the
     * view model merge them with the new page. It then marks each merged row selected exactly when
     * its id is in toDeleteList, so a selection survives paging. Example: toDeleteList holds 12
     * and 40, so the row with id 40 is selected and the row with id 7 is not.
     */
    private fun setDataWithItems(
        plannedHikesList: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>
    ) {
        toggleLayoutsVisibility(LayoutsVisibilityToggle.ItemsPresent)
        checkForPendingPlans()
        val oldPlannedHikesList = ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>()
        plannedHikesAdapter.data.forEach {
            if (it.type == RecordedPlannedTrailCellType.RecordedPlannedTrail)
                oldPlannedHikesList.add(it.plan!!)
        }
        val updatedModels: ArrayList<PlannedTrailCellModel> =
            plannedHikesViewModel.updatePlansFromNetwork(
                oldPlannedHikesList,
                plannedHikesList as ArrayList<Ptv2PlannedTrail>
            )
        updatedModels.forEach { model ->
            if (toDeleteList.contains(model.plan!!.id!!.toInt())) {
                model.selected = true
            } else {
                model.selected = false
            }
        }
        plannedHikesAdapter.updateData(updatedModels)
    }

    /**
     * For every case it first hides the shimmer, the paging progress and the no-results text, then
     * shows exactly one of the list, the empty layout or the no-connection layout.
     */
    private fun toggleLayoutsVisibility(visibilityToggle: LayoutsVisibilityToggle) {
        binding.shimmerLayout.visibility = GONE
        binding.scrollProgress.visibility = GONE
        binding.textViewNoResults.visibility = GONE
        when (visibilityToggle) {
            LayoutsVisibilityToggle.ItemsPresent -> {
                binding.noItemsLayout.visibility = GONE
                binding.swipeLayout.visibility = VISIBLE
                binding.scrollProgress.visibility = GONE
                // The menu icon reappears only when the cancel control is hidden, so a reload
                // during delete mode does not bring it back.
                if (binding.textViewCancel.visibility == GONE)
                    binding.imageViewMenu.visibility = VISIBLE
                binding.noInternetLayout.root.visibility = GONE
                binding.textViewNoResults.visibility = GONE
            }
            LayoutsVisibilityToggle.NoItems -> {
                binding.swipeLayout.visibility = GONE
                binding.scrollProgress.visibility = GONE
                binding.imageViewMenu.visibility = GONE
                binding.noItemsLayout.visibility = VISIBLE
                binding.noInternetLayout.root.visibility = GONE
                binding.textViewNoResults.visibility = GONE
            }
            LayoutsVisibilityToggle.NoConnection -> {
                binding.swipeLayout.visibility = GONE
                binding.scrollProgress.visibility = GONE
                binding.imageViewMenu.visibility = GONE
                binding.noItemsLayout.visibility = GONE
                binding.noInternetLayout.root.visibility = VISIBLE
                binding.textViewNoResults.visibility = GONE
            }
        }
    }

    /**
     * Paging: a touch-driven drag arms isScrolling. Each onScrolled compares the visible child
     * count plus the first visible position with the total item count. Example: 5 visible, first
     * visible at 15 and 20 in total gives 5 + 15 = 20, so the next page is requested, if the view
     * model's checkScroll allows it.
     */
    private fun setPagination() {
        binding.recyclerViewPlannedHikes.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The AbsListView constant has the same value as RecyclerView's dragging state, so
                // this fires when the user starts dragging the list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    plannedHikesViewModel.isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                plannedHikesViewModel.currentItems = linearLayoutManager.childCount
                plannedHikesViewModel.totalItems = linearLayoutManager.itemCount
                plannedHikesViewModel.scrollOutItems =
                    linearLayoutManager.findFirstVisibleItemPosition()
                if (plannedHikesViewModel.isScrolling &&
                    (plannedHikesViewModel.currentItems + plannedHikesViewModel.scrollOutItems ==
                            plannedHikesViewModel.totalItems) && plannedHikesViewModel.checkScroll
                ) {
                    // Disarming isScrolling before the request means one drag requests at most one
                    // page, even though onScrolled keeps firing.
                    plannedHikesViewModel.isScrolling = false
                    plannedHikesViewModel.offset += 1
                    binding.scrollProgress.visibility = VISIBLE
                    plannedHikesViewModel.callGetAllPlans()
                }
            }
        })
    }

    /**
     * The adapter gets two weak references to this fragment, which implements both the adapter and
     * the search delegate interfaces. The layout manager is kept in a field for the paging
     * listener.
     */
    private fun setAdapter() {
        plannedHikesAdapter =
            PlansAdapter(
                requireContext(),
                WeakReference(this),
                WeakReference(this)
            )
        linearLayoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL, false
        )
        binding.recyclerViewPlannedHikes.layoutManager = linearLayoutManager
        binding.recyclerViewPlannedHikes.adapter = plannedHikesAdapter
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
        // Pull-to-refresh reloads from page 1, checks for unsynced plans and always leaves delete
        // mode.
        binding.swipeLayout.setOnRefreshListener {
            clearAndGetPlans()
            checkForPendingPlans()
            toggleViews(false)
        }
        binding.buttonPlanAHike.clickWithDebounce {
            getTopLevelNavController()?.navigate(R.id.plannerFragment)
        }
        binding.imageViewViewNew.clickWithDebounce {
            getTopLevelNavController()?.navigate(R.id.plannerFragment)
        }

        // Shares a link built from the environment's base URL and the current Firebase user's uid.
        binding.imageViewShare.clickWithDebounce {
            val url = Environments.getBaseUrl(hApplication)
            val user = FirebaseAuth.getInstance().currentUser
            shareLink("${url}/users/${user?.uid}/planned-trails")
        }
        binding.buttonDelete.clickWithDebounce {
            setDelete()
        }
        // Cancel clears every selected flag and the id list, hides the checkboxes and returns to
        // browsing mode.
        binding.textViewCancel.clickWithDebounce {
            plannedHikesAdapter.data.forEach {
                it.selected = false
            }
            plannedHikesAdapter.showCheckBox = false
            plannedHikesAdapter.notifyDataSetChanged()
            toDeleteList.clear()
            toggleViews(false)
        }
        binding.textViewSelectAll.clickWithDebounce {
            selectItems()
        }
        // Opens a popup with a single entry. Because it is the only entry, any item click enters
        // delete mode with checkboxes shown.
        binding.imageViewMenu.clickWithDebounce {
            val listPopupWindow = ListPopupWindow(requireContext())
            val listMenus = listOf(getString(R.string.delete_trails))
            listPopupWindow.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.item_menu, listMenus
                )
            )
            listPopupWindow.setModal(false)
            listPopupWindow.setDropDownGravity(Gravity.END)
            listPopupWindow.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.background_card_gray_rounded_corners,
                    null
                )
            )
            listPopupWindow.anchorView = binding.imageViewMenu
            // ListPopupWindow takes this width in pixels.
            listPopupWindow.setContentWidth(350)
            listPopupWindow.setOnItemClickListener { _, _, _, _ ->
                plannedHikesAdapter.showCheckBox = true
                plannedHikesAdapter.notifyDataSetChanged()
                toggleViews(true)
                listPopupWindow.dismiss()
            }
            listPopupWindow.show()
        }
    }

    /**
     * Toggles Select All. Row 0 is never selected or added, so toDeleteList gets the ids of rows 1
     * to size - 1. Example: 4 rows give 3 ids, and the delete button label gets " (3)" appended.
     * Deselecting clears both the flags and the list.
     */
    private fun selectItems() {
        if (!allItemsSelected) {
            plannedHikesAdapter.data.forEachIndexed { index, plannedTrailCellModel ->
                if (index != 0) {
                    plannedTrailCellModel.selected = true
                }
            }
            binding.textViewSelectAll.text = getString(R.string.deselect_all)
            plannedHikesAdapter.notifyDataSetChanged()
            toDeleteList.clear()
            for (i in 1 until plannedHikesAdapter.data.size) {
                toDeleteList.add(plannedHikesAdapter.data[i].plan?.id!!.toInt())
            }
            binding.buttonDelete.text = if (toDeleteList.isNotEmpty()) {
                getString(R.string.delete_trails) + " (" + toDeleteList.size + ")"
            } else {
                getString(R.string.delete_trails)
            }
            allItemsSelected = true
        } else {
            binding.textViewSelectAll.text = getString(R.string.select_all)
            plannedHikesAdapter.data.forEachIndexed { index, plannedTrailCellModel ->
                if (index != 0) {
                    plannedTrailCellModel.selected = false
                }
            }
            plannedHikesAdapter.notifyDataSetChanged()
            toDeleteList.clear()
            binding.buttonDelete.text = if (toDeleteList.isNotEmpty()) {
                getString(R.string.delete_trails) + " (" + toDeleteList.size + ")"
            } else {
                getString(R.string.delete_trails)
            }
            allItemsSelected = false
        }

    }

    /**
     * There are three outcomes. With nothing selected it shows a toast. When offline it shows an
     * information dialog. Otherwise it shows a confirmation dialog with this fragment as its
     * delegate, whose text uses the plural form with the count when more than one trail is
     * selected.
     */
    private fun setDelete() {
        if (toDeleteList.isNotEmpty()) {
            if (PermissionHelper.checkNetworkAvailable()) {
                val message = getString(R.string.are_you_sure_you_want_to_delete)
                val messageStr = if (toDeleteList.size > 1) {
                    getString(R.string.these) + toDeleteList.size +
                            getString(R.string.selected_trails)
                } else {
                    getString(R.string.this_selected_trail)
                }
                DialogAlertOptions(
                    requireContext(),
                    message + messageStr,
                    getString(R.string.delete),
                    getString(R.string.cancel),
                    this
                ).show()
            } else {
                DialogAlert(
                    requireContext(),
                    getString(R.string.connect_to_network),
                    getString(R.string.you_can_not_delete_a_trail_while_offline)
                ).show()
            }
        } else {
            makeToast(getString(R.string.please_select_trails_to_delete))
        }
    }

    private fun setBack() {
        getTopLevelNavController()?.popBackStack()
    }

    /**
     * Hides the bottom navigation and the action bar while the fragment is shown. The receiver is
     * registered on every resume and unregistered on every pause, so registrations stay paired.
     */
    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()
        val filter = IntentFilter("com.pelvotor.hiiker.ACTION_PLAN_UPLOAD_COMPLETE")
        // From Android 13 on, an exported flag is required, and RECEIVER_NOT_EXPORTED stops other
        // apps from delivering this action. Older versions get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(planUploadCompleteReceiver, filter,
                Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(planUploadCompleteReceiver, filter, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(planUploadCompleteReceiver)
    }

    /**
     * Opens the plan overview, passing the plan id under the "id" key.
     */
    override fun plannedHikesAdapterPlanTapped(plannerModel: Ptv2PlannedTrail) {
        val bundle = bundleOf("id" to plannerModel.id)
        getTopLevelNavController()?.navigate(R.id.planOverviewFragment, bundle)
    }

    /**
     * true enters delete mode: it shows the delete group, hides the header actions, pads the list
     * bottom by 120 px, labels the delete button with the count and disables pull-to-refresh.
     * false reverses all of this and resets Select All.
     */
    private fun toggleViews(isDelete: Boolean) {
        if (isDelete) {
            binding.deleteGroup.visibility = View.VISIBLE
            binding.textViewBack.visibility = View.INVISIBLE
            binding.imageViewMenu.visibility = View.GONE
            binding.imageViewViewNew.visibility = View.GONE
            binding.imageViewShare.visibility = View.GONE
            binding.recyclerViewPlannedHikes.setPadding(0, 0, 0, 120)
            binding.buttonDelete.text = if (toDeleteList.isNotEmpty()) {
                getString(R.string.delete_trails) + " (" + toDeleteList.size + ")"
            } else {
                getString(R.string.delete_trails)
            }
            // The dispatcher calls the most recently added enabled callback first, so adding the
            // disabling callback here makes back presses do nothing while in delete mode.
            activity?.onBackPressedDispatcher
                ?.addCallback(viewLifecycleOwner, onDisableBackPressedCallback)
            binding.swipeLayout.isEnabled = false
        } else {
            allItemsSelected = false
            binding.textViewSelectAll.text = getString(R.string.select_all)
            binding.deleteGroup.visibility = View.GONE
            binding.textViewBack.visibility = View.VISIBLE
            binding.imageViewMenu.visibility = View.VISIBLE
            binding.imageViewViewNew.visibility = View.VISIBLE
            binding.imageViewShare.visibility = View.VISIBLE
            // Adding the normal callback again makes it the most recent one, so back navigates
            // again after delete mode ends.
            activity?.onBackPressedDispatcher
                ?.addCallback(viewLifecycleOwner, onBackPressedCallback)
            binding.swipeLayout.isEnabled = true
            binding.recyclerViewPlannedHikes.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Ignores its parameters and rebuilds toDeleteList from the selected flags of all adapter
     * rows. Any selection enters, or stays in, delete mode with the count in the button label. An
     * empty selection only resets the label and does not leave delete mode.
     */
    override fun deletePlannedHikeTapped(
        plannerModel: Ptv2PlannedTrail,
        position: Int,
        delete: Boolean
    ) {
        toDeleteList.clear()
        plannedHikesAdapter.data.forEach {
            if (it.selected) {
                toDeleteList.add(it.plan?.id!!.toInt())
            }
        }
        if (toDeleteList.isNotEmpty()) {
            toggleViews(true)
        } else {
            binding.buttonDelete.text = getString(R.string.delete_trails)
        }
    }

    /**
     * A long tap only shows the checkboxes. Delete mode starts with the first selection, through
     * deletePlannedHikeTapped.
     */
    override fun onCellLongTappedPlannedHikesAdapter(
        plannedTrailCellModel: PlannedTrailCellModel,
        position: Int
    ) {
        plannedHikesAdapter.showCheckBox = true
        plannedHikesAdapter.notifyDataSetChanged()
    }

    /**
     * Compares the adapter's item count with the number of selected ids. Example: 5 items and 5
     * ids call deleteAllPlans, while 5 items and 4 ids call deletePlansById with the list.
     */
    override fun positiveClicked() {
        showLoading()
        if (plannedHikesAdapter.itemCount == toDeleteList.size) {
            plannedHikesViewModel.deleteAllPlans()
        } else {
            plannedHikesViewModel.deletePlansById(toDeleteList)
        }
    }

    /**
     * Declining keeps the selection and delete mode as they are.
     */
    override fun negativeClicked() {
    }

    /**
     * A non-empty query searches through the view model. An empty query renders the plans the view
     * model already holds again, without a network call.
     */
    override fun searchTrails(search: String) {
        if (search.isNotEmpty()) {
            plannedHikesViewModel.callSearchPlans(search)
        } else {
            setData(plannedHikesViewModel.allPlannedHikesList)
        }
    }

    private val planUploadCompleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            // This check must come first, because viewLifecycleOwner throws when the fragment has
            // no view. Otherwise the reload runs on the main thread from page 1.
            if (view == null) return // Fragment view destroyed
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                clearAndGetPlans()
            }
        }
    }
}
