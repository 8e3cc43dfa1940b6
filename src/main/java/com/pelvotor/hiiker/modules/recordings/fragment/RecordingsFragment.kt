/*
 * Shows the user's recorded trails in a paged RecyclerView backed by RecordingsViewModel, which
 * keeps the loaded list, paging counters, fetch policy and select-all flag across view recreation.
 * Results come in through the view model's recordingsFlow and searchedRecordingsFlow, whose
 * collectors call setData or setSearchedRecordings. Those methods merge the results with the
 * adapter's current cells and pick the list, empty or offline layout. Swipe-to-refresh and an
 * upload-complete broadcast both restart paging through clearAndGetRecordings. A delete mode,
 * entered from the menu popup or a checked cell, tracks chosen ids in toDeleteList, blocks back
 * presses and confirms through a dialog whose positive callback asks the view model to delete.
 */
package com.pelvotor.hiiker.modules.recordings.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.LayoutsVisibilityToggle
import com.pelvotor.hiiker.common.service.ImagesUploadService
import com.pelvotor.hiiker.databinding.FragmentRecordedHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.TrailDeletedHelper
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.plans.viewHolder.SearchTrailsViewHolderDelegate
import com.pelvotor.hiiker.modules.recordings.adapter.RecordedHikesAdapterDelegate
import com.pelvotor.hiiker.modules.recordings.adapter.RecordedTrailCellViewModel
import com.pelvotor.hiiker.modules.recordings.adapter.RecordingsAdapter
import com.pelvotor.hiiker.modules.recordings.service.RecordingSyncService
import com.pelvotor.hiiker.modules.recordings.viewmodel.RecordingsViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the adapter's delegate for taps, check changes and long taps, as the confirm dialog's
 * delegate through positiveClicked and negativeClicked, and as the receiver of search text through
 * searchTrails.
 */
class RecordingsFragment : BaseFragment(), RecordedHikesAdapterDelegate, DialogAlertOptionsDelegate, SearchTrailsViewHolderDelegate {

    /**
     * Built in onCreateView and read by nearly every method here; the broadcast receiver and
     * setData check view before relying on it.
     */
    private lateinit var binding: FragmentRecordedHikesBinding
    /**
     * Kept as a field so the scroll listener can read child count, item count and first visible
     * position for paging.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    private val recordingViewModel: RecordingsViewModel by viewModels()

    private lateinit var recordedHikesAdapter: RecordingsAdapter
    /**
     * Ids of recordings chosen for deletion, parsed from their string ids to Int. selectAll and
     * onDeleteTapped rebuild it from the cells. Cancel and a finished deletion clear it.
     * setDataWithItems reads it so that checks survive a reload.
     */
    private val toDeleteList = arrayListOf<Int>()
    /**
     * True from inflation in onCreateView until onDestroyView, so a second onCreateView call for
     * the same view does not build a second binding and adapter.
     */
    private var viewInflated = false
    /**
     * Set by onResume so that onDestroyView only unregisters the upload receiver after a
     * registration has happened.
     */
    private var isReceiverRegistered = false

    //INFLATE VIEW
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the binding and the adapter once per view and starts with the shimmer
        // placeholder; toggleLayoutsVisibility hides it again through hideShimmer once data or an
        // empty state is known.
        if (!viewInflated) {
            binding = FragmentRecordedHikesBinding.inflate(inflater, container, false)
            setRecyclerView()
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.noItemsLayout.visibility = View.GONE
            viewInflated = true
        }
        return binding.root
    }

    /**
     * Enabled from construction, so while it is registered the dispatcher hands back presses to
     * setBack instead of the default pop.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    // Swallows back presses while the delete mode is active
    private val onDisableBackPressedCallback = object : OnBackPressedCallback(true) {
        // The empty body works because the dispatcher calls the most recently added enabled
        // callback first, so adding this one in toggleViews puts it ahead of
        // onBackPressedCallback.
        override fun handleOnBackPressed() {
        }
    }

    // AFTER THE VIEW HAS BEEN CREATED
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view lifecycle, so back presses go to setBack for each new view
        // after onDestroyView removed it; toggleViews re-adds it too.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Starts the view with the loading overlay hidden; showLoading is only called from
        // positiveClicked, and the lastItemDeleted observer and setData hide it again.
        hideLoading()
        binding.noInternetLayout.textViewNoInternetText.text = getString(R.string.trails_no_internet)
        // Collectors and observers are attached before the first fetch is requested, so the result
        // of getRecordings reaches setData or the error observers through them.
        setObservers()
        clickListeners()
        getRecordings()
        setPagination()
        checkForPendingRecordings()
    }

    /**
     * Registered in onResume for the upload-complete action; each broadcast reloads the list from
     * the first page.
     */
    private val recordingUploadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Skip when the fragment's view is not available, so the binding is not touched.
            if (view == null) return
            // Launching in the view's lifecycle scope cancels the reload if the view is destroyed
            // before it runs.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                clearAndGetRecordings()
            }
        }
    }

    /**
     * Runs in the activity's lifecycleScope rather than the view's, so a sync started here
     * continues after this fragment's view is destroyed, for as long as the activity lives.
     */
    private fun syncRecordings() {
        (activity as MainActivity?)?.lifecycleScope?.launch {
            RecordingSyncService.sync()
        }
    }

    /**
     * Shows the syncing layout and starts a sync when a local recording has no server id yet
     */
    private fun checkForPendingRecordings() {
        // Called on the main thread from onViewCreated, setData and the refresh listener.
        val recordings = RecordingSyncService.getAllRecordingsSync()
        // A local recording whose serverId is null counts as pending, and one such recording is
        // enough to start a sync and show the syncing layout.
        val firstRecordingWithNoServerId = recordings.firstOrNull { it.serverId == null }
        if (firstRecordingWithNoServerId != null) {
            syncRecordings()
            binding.syncingLayout.root.visibility = View.VISIBLE
            binding.noInternetLayout.root.visibility = View.GONE
            binding.noItemsLayout.visibility = View.GONE
        } else {
            // Only the syncing layout is hidden here; the list, empty and offline layouts stay as
            // setData or toggleLayoutsVisibility left them.
            binding.syncingLayout.root.visibility = View.GONE

        }
    }

    //GET RECORDINGS
    private fun getRecordings() {
        // Image uploads are triggered each time the view is created, before the recordings are
        // requested.
        ImagesUploadService.uploadAll()
        // The TrailDeletedHelper flag forces a network-first reload from page one and is then
        // reset, so each setting of the flag causes one reload.
        if (TrailDeletedHelper.isItemDeleted) {
            clearAndGetRecordings()
            TrailDeletedHelper.isItemDeleted = false
        } else if (recordingViewModel.allRecordings.isNotEmpty()) {
            setData(recordingViewModel.allRecordings)
        } else {
            // Apollo's CacheAndNetwork policy can answer with cached data first and then with the
            // network result.
            recordingViewModel.fetchPolicy = FetchPolicy.CacheAndNetwork
            getRecordedTrails()
        }
    }

    //CLEAR AND GET RECORDINGS
    fun clearAndGetRecordings() {
        // The offset works as a page number: 1 is the first page, and the scroll listener adds 1
        // for each further page.
        recordingViewModel.offset = 1
        // NetworkFirst makes a refresh prefer the server over the normalized cache and fall back
        // to the cache only when the network fails.
        recordingViewModel.fetchPolicy = FetchPolicy.NetworkFirst
        recordedHikesAdapter.recordingCells.clear()
        recordedHikesAdapter.notifyDataSetChanged()
        // Stops the swipe spinner, since the shimmer shown next indicates loading from here on.
        binding.swipeLayout.isRefreshing = false
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.noItemsLayout.visibility = View.GONE
        // The adapter has just been emptied, so the response that fills it arrives into a clean
        // list; the flow reset below is null, which setData never sees, so only that response can
        // show the empty state.
        getRecordedTrails()
        recordingViewModel.clearStateFlow()
    }

    //GET SEARCHED RECORDINGS
    fun setSearchedRecordings(recordingsList: List<GetAllRecordedTrailsQuery.Recording>) {
        // Only cells of the recording type are removed, so cells of any other type stay in place
        // while search results replace the recordings.
        recordedHikesAdapter.recordingCells.removeIf {
            it.type == RecordedPlannedTrailCellType.RecordedPlannedTrail
        }
        if (recordingsList.isNotEmpty()) {
            setSearchData(recordingsList)
        } else {
            // With no results the no-results text shows and the adapter keeps only its
            // non-recording cells.
            binding.textViewNoResults.visibility = View.VISIBLE
        }
        // Resets the searched flow after handling, in the same way clearAndGetRecordings resets
        // the main flow.
        recordingViewModel.clearSearchedStateFlow()
    }

    private fun setSearchData(recordingsList: List<GetAllRecordedTrailsQuery.Recording>) {
        binding.shimmerLayout.visibility = View.GONE
        binding.scrollProgress.visibility = View.GONE
        binding.textViewNoResults.visibility = View.GONE
        // With an empty list and at most one cell there is nothing to merge, so hiding the three
        // views above is the only effect.
        if (recordingsList.isEmpty() && recordedHikesAdapter.recordingCells.size <= 1) return
        // mapNotNull drops cells that carry no recording, so only real recordings are passed on
        // for the merge.
        val existingRecordings = ArrayList(recordedHikesAdapter.recordingCells
            .filter { it.type == RecordedPlannedTrailCellType.RecordedPlannedTrail }
            .mapNotNull { it.recording })
        // The view model merges the recordings already shown with the new ones, and the cells it
        // returns are passed to the adapter through updateData.
        val updatedRecordings = recordingViewModel.updateRecordingsFromNetwork(existingRecordings, recordingsList as ArrayList<GetAllRecordedTrailsQuery.Recording>)
        recordedHikesAdapter.updateData(updatedRecordings)
    }

    //SET DATA
    fun setData(recordingsList: List<GetAllRecordedTrailsQuery.Recording>) {
        // Rechecks pending local recordings on every delivery, so the syncing layout follows local
        // state after each fetch.
        checkForPendingRecordings()
        // The empty state is chosen only when the new list is empty and the adapter has at most
        // one cell; for example, an empty page 3 while 20 cells are showing goes to
        // setDataWithItems and keeps the list.
        if (recordingsList.isEmpty() && recordedHikesAdapter.recordingCells.size <= 1) {
            setEmptyState()
        } else {
            setDataWithItems(recordingsList)
        }
        // Returns before hideLoading when the fragment has no view.
        if (view == null) return
        hideLoading()
    }

    private fun setEmptyState() {
        // Picks between the no-items and no-connection layouts by network state, and either one
        // applies only when the adapter is empty, so any remaining cell keeps the current layout.
        if (PermissionHelper.checkNetworkAvailable()) {
            if (recordedHikesAdapter.recordingCells.isEmpty()) {
                toggleLayoutsVisibility(LayoutsVisibilityToggle.NoItems)
            }
        } else if (recordedHikesAdapter.recordingCells.isEmpty()) toggleLayoutsVisibility(LayoutsVisibilityToggle.NoConnection)
    }

    private fun setDataWithItems(recordingsList: List<GetAllRecordedTrailsQuery.Recording>) {
        // The list layout is shown before the merge, so it is visible even when the merge adds
        // nothing new.
        toggleLayoutsVisibility(LayoutsVisibilityToggle.ItemsPresent)
        val existingRecordings = ArrayList(recordedHikesAdapter.recordingCells
            .filter { it.type == RecordedPlannedTrailCellType.RecordedPlannedTrail }
            .mapNotNull { it.recording })
        val updatedRecordings = recordingViewModel.updateRecordingsFromNetwork(existingRecordings, recordingsList as ArrayList<GetAllRecordedTrailsQuery.Recording>)
        // Restores checks after a reload: each merged cell whose id, parsed to Int, is in
        // toDeleteList is marked selected. For example, with toDeleteList [12, 40], the recording
        // with id "40" comes back checked and all others come back unchecked.
        updatedRecordings.forEach {
            if (toDeleteList.contains(Integer.parseInt(it.recording!!.id!!))) {
                it.selected = true
            } else it.selected = false
        }
        recordedHikesAdapter.updateData(updatedRecordings)
    }

    private fun hideShimmer() {
        binding.shimmerLayout.visibility = View.GONE
        binding.scrollProgress.visibility = View.GONE
        binding.textViewNoResults.visibility = View.GONE
    }

    /**
     * Every case starts from hideShimmer, then shows exactly one of the list, empty or offline
     * layouts and hides the other two along with the no-results text.
     */
    private fun toggleLayoutsVisibility(visibilityToggle: LayoutsVisibilityToggle) {
        hideShimmer()
        when(visibilityToggle) {
            LayoutsVisibilityToggle.ItemsPresent -> {
                binding.noItemsLayout.visibility = View.GONE
                binding.swipeLayout.visibility = View.VISIBLE
                binding.scrollProgress.visibility = View.GONE
                // A visible cancel text is taken to mean delete mode is on, so a data load during
                // selection does not bring the menu icon back.
                if (binding.textViewCancel.visibility == View.GONE) {
                    binding.imageViewMenu.visibility = View.VISIBLE
                }
                binding.noInternetLayout.root.visibility = View.GONE
                binding.textViewNoResults.visibility = View.GONE

            }
            LayoutsVisibilityToggle.NoItems -> {
                binding.swipeLayout.visibility = View.GONE
                binding.scrollProgress.visibility = View.GONE
                binding.imageViewMenu.visibility = View.GONE
                binding.noItemsLayout.visibility = View.VISIBLE
                binding.noInternetLayout.root.visibility = View.GONE
                binding.textViewNoResults.visibility = View.GONE
            }
            LayoutsVisibilityToggle.NoConnection -> {
                binding.swipeLayout.visibility = View.GONE
                binding.scrollProgress.visibility = View.GONE
                binding.imageViewMenu.visibility = View.GONE
                binding.noItemsLayout.visibility = View.GONE
                binding.noInternetLayout.root.visibility = View.VISIBLE
                binding.textViewNoResults.visibility = View.GONE
            }
        }
    }

    // PAGINATION
    private fun setPagination() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // AbsListView's SCROLL_STATE_TOUCH_SCROLL has the same value as
                // RecyclerView.SCROLL_STATE_DRAGGING, so a page load is armed only by a user drag
                // and not by fling or programmatic scrolls.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    recordingViewModel.isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recordingViewModel.currentItems = linearLayoutManager.childCount
                recordingViewModel.totalItems = linearLayoutManager.itemCount
                recordingViewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()
                // The next page is due when the visible child count plus the first visible
                // position reaches the item count, meaning the last item is on screen. For
                // example, 6 visible plus a first position of 14 equals 20 items. The view model's
                // checkScroll must also allow the load.
                if (recordingViewModel.isScrolling && (recordingViewModel.currentItems + recordingViewModel.scrollOutItems == recordingViewModel.totalItems) && recordingViewModel.checkScroll
                ) {
                    // Disarms the trigger so one drag requests at most one page, even though
                    // onScrolled keeps firing while the last item stays visible.
                    recordingViewModel.isScrolling = false
                    recordingViewModel.offset = recordingViewModel.offset + 1
                    binding.scrollProgress.visibility = View.VISIBLE
                    getRecordedTrails()
                }
            }
        })
    }

    private fun getRecordedTrails() {
        recordingViewModel.callGetAllRecordings()
    }

    private fun setBack() {
        val arguments = arguments
        // When the screen was opened with the fromHome argument set, back only pops; otherwise it
        // pops and then navigates to the profile destination, so back always ends on the profile
        // screen.
        if (arguments != null && arguments.getBoolean("fromHome")) {
            getTopLevelNavController(this)?.popBackStack()
        } else {
            getTopLevelNavController(this)?.popBackStack()
            getTopLevelNavController(this)?.navigate(R.id.profileV1Fragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Register the receiver
        val filter = IntentFilter("com.pelvotor.hiiker.ACTION_RECORDING_UPLOAD_COMPLETE")
        // Android Tiramisu (API 33) and above cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(recordingUploadCompleteReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            isReceiverRegistered = true
        } else {
            activity?.registerReceiver(recordingUploadCompleteReceiver, filter, 0)
            isReceiverRegistered = true
        }
        // Hides the bottom navigation and the action bar each time the screen resumes, so
        // returning from another screen restores the full-screen layout.
        getTopLevelBottomNavigationView(this)?.visibility = View.GONE
        getSupportActionBar(this)?.hide()
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Empties the adapter without touching offset or fetch policy; the lastItemDeleted observer
     * sets those itself.
     */
    private fun clearRecordings() {
        recordedHikesAdapter.recordingCells.clear()
        recordedHikesAdapter.notifyDataSetChanged()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
        // A refresh reloads page one, rechecks pending recordings and leaves delete mode, although
        // toggleViews disables swipe while delete mode is on.
        binding.swipeLayout.setOnRefreshListener {
            clearAndGetRecordings()
            checkForPendingRecordings()
            toggleViews(delete = false)
        }
        binding.buttonRecordAHike.clickWithDebounce {
            getTopLevelNavController(this)?.navigate(R.id.recordFragment)
        }
        binding.imageViewViewNew.clickWithDebounce {
            getTopLevelNavController(this)?.navigate(R.id.recordFragment)
        }
        binding.imageViewShare.clickWithDebounce {
            // The shared link is the environment's base URL followed by the signed-in Firebase
            // user's uid and the recordings path.
            val baseUrl = Environments.getBaseUrl(getHApplication())
            val firebaseUserId = FirebaseAuth.getInstance().currentUser?.uid
            val urlString = "$baseUrl/users/$firebaseUserId/recordings"
            shareLink(urlString)
        }
        binding.buttonDelete.clickWithDebounce {
            delete()
        }
        binding.textViewCancel.clickWithDebounce {
            // Clears every check except the first cell, matching the loops in selectAll, then
            // hides the checkboxes and leaves delete mode with an empty selection.
            recordedHikesAdapter.recordingCells.forEachIndexed { index, it ->
                if (index == 0) return@forEachIndexed
                it.selected = false
            }
            recordedHikesAdapter.showCheckBox = false
            recordedHikesAdapter.notifyDataSetChanged()
            toDeleteList.clear()
            toggleViews( false)
        }
        binding.textViewSelectAll.clickWithDebounce {
            selectAll()
        }
        binding.imageViewMenu.clickWithDebounce {
            // The popup offers a single entry, so any item click enters delete mode with
            // checkboxes shown and nothing selected yet.
            val listPopupWindow = ListPopupWindow(requireContext())
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.item_menu,
                listOf(getString(R.string.delete_trails))
            )
            listPopupWindow.setAdapter(adapter)
            listPopupWindow.isModal = false
            listPopupWindow.setDropDownGravity(Gravity.END)
            listPopupWindow.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.background_card_gray_rounded_corners,
                    null
                )
            )
            listPopupWindow.anchorView = binding.imageViewMenu
            // The content width is given in pixels, not density-independent units.
            listPopupWindow.setContentWidth(350)
            listPopupWindow.setOnItemClickListener { _, _, _, _ ->
                recordedHikesAdapter.showCheckBox = true
                recordedHikesAdapter.notifyDataSetChanged()
                toggleViews(true)
                listPopupWindow.dismiss()
            }
            listPopupWindow.show()
        }
    }

    private fun selectAll() {
        // The view model's allItemsSelected flag decides whether this tap selects or clears, so
        // the toggle survives view recreation.
        if (!recordingViewModel.allItemsSelected) {
            recordedHikesAdapter.recordingCells.forEachIndexed { index, it ->
                if (index == 0) return@forEachIndexed
                it.selected = true
            }
            binding.textViewSelectAll.text = getString(R.string.deselect_all)
            recordedHikesAdapter.notifyDataSetChanged()
            toDeleteList.clear()
            // Rebuilds the selection from every cell after the first one. For example, 5 cells
            // give 4 ids, and the button then reads the delete label followed by " (4)".
            for (i in 1 until recordedHikesAdapter.recordingCells.size) {
                val recording = recordedHikesAdapter.recordingCells[i].recording
                toDeleteList.add(recording?.id!!.toInt())
            }
            binding.buttonDelete.text = getString(R.string.delete_trails) +
                (if (toDeleteList.isNotEmpty()) " (${toDeleteList.size})" else "")
            recordingViewModel.allItemsSelected = true
        } else {

            recordedHikesAdapter.recordingCells.forEachIndexed { index, it ->
                if (index == 0) return@forEachIndexed
                it.selected = false
            }
            binding.textViewSelectAll.text = getString(R.string.select_all)
            recordedHikesAdapter.notifyDataSetChanged()
            toDeleteList.clear()
            binding.buttonDelete.text = getString(R.string.delete_trails)
            recordingViewModel.allItemsSelected = false
        }
    }

    private fun delete() {
        if (toDeleteList.isNotEmpty()) {
            if (PermissionHelper.checkNetworkAvailable()) {
                // The confirm text counts the trails when more than one is chosen. For example, 3
                // ids give the question text, then "these", 3 and "selected trails"; a single id
                // uses the singular wording.
                val message = getString(R.string.are_you_sure_you_want_to_delete) + if (toDeleteList.size > 1) {
                    getString(R.string.these) + toDeleteList.size + getString(R.string.selected_trails)
                } else {
                    getString(R.string.this_selected_trail)
                }
                // This fragment is passed as the delegate, so the dialog's buttons call back into
                // positiveClicked or negativeClicked.
                DialogAlertOptions(
                    requireContext(),
                    message,
                    getString(R.string.delete),
                    getString(R.string.cancel),
                    this
                ).show()
            } else {
                // Offline, only an informational alert is shown and the selection stays as it was.
                DialogAlert(
                    requireContext(),
                    getString(R.string.connect_to_network),
                    getString(R.string.you_can_not_delete_a_trail_while_offline)
                ).show()
            }
        } else {
            makeToast(this, getString(R.string.please_select_trails_to_delete))
        }
    }

    /**
     * Delete mode hides back, menu, new and share, shows the delete group, pads the list bottom by
     * 120 px and disables swipe refresh so that a refresh cannot reset the list during selection.
     */
    private fun toggleViews(delete: Boolean) {
        if (delete) {
            binding.deleteGroup.visibility = View.VISIBLE
            binding.textViewBack.visibility = View.INVISIBLE
            binding.imageViewMenu.visibility = View.GONE
            binding.imageViewViewNew.visibility = View.GONE
            binding.imageViewShare.visibility = View.GONE
            binding.recyclerView.setPadding(0, 0, 0, 120)
            if (toDeleteList.isNotEmpty()) {
                binding.buttonDelete.text = getHApplication().getString(R.string.delete_trails) + " (${toDeleteList.size})"
            } else {
                binding.buttonDelete.text = getHApplication().getString(R.string.delete_trails)
            }

            // Added after onBackPressedCallback, so it takes back presses while delete mode lasts.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onDisableBackPressedCallback)
            binding.swipeLayout.isEnabled = false
        } else {
            // Leaving delete mode resets the select-all flag and label, so the next selection
            // starts from "select all".
            recordingViewModel.allItemsSelected = false
            binding.textViewSelectAll.text = getString(R.string.select_all)
            binding.deleteGroup.visibility = View.GONE
            binding.textViewBack.visibility = View.VISIBLE
            binding.imageViewMenu.visibility = View.VISIBLE
            binding.imageViewViewNew.visibility = View.VISIBLE
            binding.imageViewShare.visibility = View.VISIBLE
            // Re-adding the normal callback makes it the most recent again, so back presses return
            // to setBack.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
            binding.swipeLayout.isEnabled = true
            binding.recyclerView.setPadding(0, 0, 0, 0)
        }
    }

    private fun setRecyclerView() {
        // The adapter receives weak references to this fragment in its two delegate roles, so
        // those references do not keep the fragment alive.
        recordedHikesAdapter = RecordingsAdapter(requireContext(), WeakReference(this), WeakReference(this))
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = recordedHikesAdapter
    }

    private fun setObservers() {
        // Both collectors run in the view's lifecycle scope, so they stop with each view and start
        // again in the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            recordingViewModel.recordingsFlow.collect(RecordingsDataCollector(this@RecordingsFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            recordingViewModel.searchedRecordingsFlow.collect(SearchedRecordingsCollector(this@RecordingsFragment))
        }
        // Each error observer hides the shimmer and shows a toast, then writes null back. LiveData
        // delivers its latest value to a newly attached observer, so without the null the same
        // error would appear again for a recreated view.
        val throwableMutableLiveData = recordingViewModel.throwable
        throwableMutableLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.shimmerLayout.visibility = View.GONE
                context?.handleAllErrorsToast(it)
                throwableMutableLiveData.value = null
            }
        }
        val errorMutableLiveData = recordingViewModel.error
        errorMutableLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.shimmerLayout.visibility = View.GONE
                context?.handleAllErrorsToast(it.message)
                errorMutableLiveData.value = null
            }
        }
        // After the last deletion completes, the selection and paging are reset and page one is
        // fetched with NetworkOnly, so deleted recordings are not served again from the cache. The
        // screen then leaves delete mode and empties the adapter.
        recordingViewModel.lastItemDeleted.observe(viewLifecycleOwner) {
            if (it) {
                hideLoading()
                recordedHikesAdapter.showCheckBox = false
                toDeleteList.clear()
                recordingViewModel.offset = 1
                recordingViewModel.fetchPolicy = FetchPolicy.NetworkOnly
                recordingViewModel.callGetAllRecordings()
                toggleViews(false)
                clearRecordings()
            }
        }
    }

    override fun recordedHikesAdapterRecordedHikeTapped(hikeRecording: GetAllRecordedTrailsQuery.Recording) {
        // The recording's id is passed under the "id" key for the overview destination.
        val bundle = bundleOf("id" to hikeRecording.id)
        getTopLevelNavController(this)?.navigate(R.id.recordingOverviewFragment, bundle)
    }

    override fun onDeleteTapped(hikeRecording: GetAllRecordedTrailsQuery.Recording, position: Int, delete: Boolean) {
        // Ignores the tapped recording and position and rebuilds the whole selection from each
        // cell's selected flag. Any selection enters delete mode; an empty one only resets the
        // button label.
        toDeleteList.clear()
        recordedHikesAdapter.recordingCells.forEach {
            if (it.selected) toDeleteList.add(Integer.parseInt(it.recording?.id!!))
        }
        if (toDeleteList.isNotEmpty()) {
            toggleViews(true)
        } else {
            binding.buttonDelete.text = getString(R.string.delete_trails)
        }

    }

    override fun onCellLongTapped(item: RecordedTrailCellViewModel, position: Int) {
        // Only reveals the checkboxes; the delete controls appear once onDeleteTapped finds a
        // selection or the menu entry is used.
        recordedHikesAdapter.showCheckBox = true
        recordedHikesAdapter.notifyDataSetChanged()
    }

    override fun positiveClicked() {
        // The loading overlay shown here is hidden by the lastItemDeleted observer.
        showLoading()
        // When the number of chosen ids equals the adapter's item count, the whole-list delete is
        // requested; otherwise only the chosen ids are sent.
        if (toDeleteList.size == recordedHikesAdapter.itemCount) {
            recordingViewModel.deleteAllRecordings()
        } else {
            recordingViewModel.deleteRecordingsById(toDeleteList)
        }
    }

    /**
     * Cancelling the dialog changes nothing, so the selection and delete mode stay as they were.
     */
    override fun negativeClicked() {

    }

    override fun searchTrails(search: String) {
        // Non-empty text starts a search whose results arrive through searchedRecordingsFlow.
        // Empty text restores the cached full list through setData without a new request.
        if (search.isNotEmpty()) {
            recordingViewModel.callSearchRecordings(search)
        } else setData(recordingViewModel.allRecordings)
    }

    override fun onDestroyView() {
        // Remove the custom back-press callbacks from the OnBackPressedDispatcher.
        onBackPressedCallback.remove()
        onDisableBackPressedCallback.remove()
        super.onDestroyView()
        // Unregister the recordingUploadCompleteReceiver if it was registered.
        if (isReceiverRegistered) {
            activity?.unregisterReceiver(recordingUploadCompleteReceiver)
        }
        // Detaches the adapter and the layout manager from the RecyclerView of the view being
        // destroyed.
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null
        // Resetting the flag makes the next onCreateView inflate a fresh binding with a new
        // adapter and layout manager.
        viewInflated = false
    }

}
