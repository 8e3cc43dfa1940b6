/*
 * Shows one user's public recordings as a paged list in a RecyclerView, driven by
 * PublicRecordingsViewModel. onViewCreated loads the fragment arguments into the view model,
 * attaches observers and starts the first request. Each page emitted by recordingsFlow goes to
 * setData, which either shows an empty or no-connection layout or merges the page with the cells
 * already shown and hands the result to the adapter. A scroll listener advances the view model's
 * offset and asks for the next page at the list's end. Swipe-to-refresh and the shared
 * deleted-trail flag clear the list and restart paging, and every layout switch goes through
 * toggleLayoutsVisibility.
 */
package com.pelvotor.hiiker.modules.publicRecordings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.LayoutsVisibilityToggle
import com.pelvotor.hiiker.common.service.ImagesUploadService
import com.pelvotor.hiiker.databinding.FragmentRecordedHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.TrailDeletedHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.plans.viewHolder.SearchTrailsViewHolderDelegate
import com.pelvotor.hiiker.modules.publicRecordings.viewmodel.PublicRecordingsViewModel
import com.pelvotor.hiiker.modules.recordings.adapter.RecordedHikesAdapterDelegate
import com.pelvotor.hiiker.modules.recordings.adapter.RecordedTrailCellViewModel
import com.pelvotor.hiiker.modules.recordings.adapter.RecordingsAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PublicRecordingsFragment : BaseFragment(), RecordedHikesAdapterDelegate,
    SearchTrailsViewHolderDelegate {
    /**
     * Scoped to this fragment. Its paging fields (offset, isScrolling, item counts, checkScroll)
     * are written by both the scroll listener and clearAndGetRecordings, so both must agree on
     * them.
     */
    val recordingViewModel: PublicRecordingsViewModel by viewModels()
    private lateinit var binding: FragmentRecordedHikesBinding
    lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var recordedHikesAdapter: RecordingsAdapter
    /**
     * True from inflation until onDestroyView. While it is true, onCreateView returns the existing
     * binding root instead of inflating again.
     */
    private var viewInflated = false

    /**
     * Added in onViewCreated. A back press pops the top-level nav controller's back stack, the
     * same as the back text button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    private val onDisableBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
        override fun handleOnBackPressed() {
            //nothing to do
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflation, adapter setup and the starting shimmer happen together. setRecyclerView must
        // follow inflate because it writes to binding.recyclerView.
        if (!viewInflated) {
            binding = FragmentRecordedHikesBinding.inflate(inflater, container, false)
            setRecyclerView()
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.noItemsLayout.visibility = View.GONE
            viewInflated = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view lifecycle, so each new view adds it again after
        // onDestroyView removed it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Arguments are read into the view model before any request below is started.
        recordingViewModel.getStateFromArgs(arguments)
        binding.noInternetLayout.textViewNoInternetText.text =
            getString(R.string.trails_no_internet)

        // Observers and click listeners are attached before the first request is started, and the
        // scroll listener is attached after it.
        hideViews()
        setObservers()
        clickListeners()
        getRecordings()
        setPagination()
        hideLoading()
    }

    private fun hideViews() {
        binding.imageViewMenu.visibility = View.GONE
        binding.textViewCancel.visibility = View.GONE
        binding.imageViewViewNew.visibility = View.GONE
    }

    private fun getRecordings() {
        // Runs on every view creation, before the list is fetched.
        ImagesUploadService.uploadAll()
        // TrailDeletedHelper.isItemDeleted is a shared static flag. When it is set, the list is
        // cleared and fetched again from the first page. The flag is then reset, so the next view
        // creation takes the plain fetch path.
        if (TrailDeletedHelper.isItemDeleted) {
            clearAndGetRecordings()
            TrailDeletedHelper.isItemDeleted = false
        } else {
            getRecordedTrails()
        }
    }

    private fun clearAndGetRecordings() {
        // The flow is reset to null below, which the collector skips, so only the response can
        // show the empty state.
        // Paging restarts from offset 1; each scroll to the end adds one, so after two extra pages
        // the offset is 3.
        recordingViewModel.offset = 1
        // With no cells left, setData treats an empty first response as the empty state, because
        // the cell count is at most one.
        recordedHikesAdapter.recordingCells.clear()
        recordedHikesAdapter.notifyDataSetChanged()
        binding.swipeLayout.isRefreshing = false
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.noItemsLayout.visibility = View.GONE

        getRecordedTrails()
        recordingViewModel.clearStateFlow()
    }

    private fun setRecyclerView() {
        // The fragment is passed twice in weak references, because it implements both delegate
        // interfaces.
        recordedHikesAdapter =
            RecordingsAdapter(requireContext(), WeakReference(this), WeakReference(this))
        // Kept in a field because the scroll listener reads childCount, itemCount and the first
        // visible position from it.
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.adapter = recordedHikesAdapter
    }

    private fun setObservers() {
        // The collector runs on the main thread in the view's lifecycle scope, so it stops with
        // the view. Null emissions never reach setData.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            recordingViewModel.recordingsFlow.collect {
                it?.let {
                    setData(it)
                }
            }
        }

        recordingViewModel.throwable.observe(viewLifecycleOwner) {
            it?.let {
                binding.shimmerLayout.visibility = View.GONE
                context?.handleAllErrorsToast(it)
                // LiveData hands its latest value to each new observer. Clearing it here stops the
                // same toast from showing again when the view is recreated.
                recordingViewModel.throwable.value = null
            }
        }

        recordingViewModel.error.observe(viewLifecycleOwner) {
            it?.let {
                binding.shimmerLayout.visibility = View.GONE
                context?.handleAllErrorsToast(it.message)
                recordingViewModel.error.value = null
            }
        }
    }

    /**
     * An empty page shows the empty state only when the adapter holds at most one cell. For
     * example, if 10 cells are shown and page 2 comes back empty, the size is 10, so
     * setDataWithItems runs with an empty list and the existing cells stay in place.
     */
    fun setData(recordingsList: List<GetAllRecordedTrailsQuery.Recording>) {
        if (recordingsList.isEmpty()) {
            if (recordedHikesAdapter.recordingCells.size <= 1) {
                setEmptyState()
            } else {
                setDataWithItems(recordingsList)
            }
        } else {
            setDataWithItems(recordingsList)
        }
        hideLoading()
    }

    private fun setEmptyState() {
        // The layout changes only when the adapter has no cells. The network check at this moment
        // picks between the no-items layout and the no-connection layout.
        val isNetworkConnected: Boolean = PermissionHelper.checkNetworkAvailable()
        if (isNetworkConnected) {
            if (recordedHikesAdapter.recordingCells.isEmpty()) {
                toggleLayoutsVisibility(LayoutsVisibilityToggle.NoItems)
            }
        } else if (recordedHikesAdapter.recordingCells
                .isEmpty()
        ) {
            toggleLayoutsVisibility(LayoutsVisibilityToggle.NoConnection)
        }
    }

    private fun setDataWithItems(recordingsList: List<GetAllRecordedTrailsQuery.Recording>) {
        toggleLayoutsVisibility(LayoutsVisibilityToggle.ItemsPresent)

        // Rebuilds the list of recordings now shown, taking only RecordedPlannedTrail cells with a
        // non-null recording. This list and the new page go to updateRecordingsFromNetwork, and
        // its result replaces the adapter's data.
        val allRecordings = ArrayList<GetAllRecordedTrailsQuery.Recording>()

        recordedHikesAdapter.recordingCells.forEach { value ->
            if (value.type == RecordedPlannedTrailCellType.RecordedPlannedTrail) {
                value.recording?.let {
                    allRecordings.add(it)
                }
            }
        }
        val updatedList =
            recordingViewModel.updateRecordingsFromNetwork(
                allRecordings,
                recordingsList as ArrayList<GetAllRecordedTrailsQuery.Recording>
            )
        recordedHikesAdapter.updateData(updatedList, false)
    }

    /**
     * Called first in every toggle branch, so the shimmer, the paging spinner and the no-results
     * text are hidden in each state.
     */
    private fun hideShimmer() {
        binding.shimmerLayout.visibility = View.GONE
        binding.scrollProgress.visibility = View.GONE
        binding.textViewNoResults.visibility = View.GONE
    }

    private fun toggleLayoutsVisibility(visibilityToggle: LayoutsVisibilityToggle) {
        hideShimmer()
        when (visibilityToggle) {
            LayoutsVisibilityToggle.ItemsPresent -> {
                binding.noItemsLayout.visibility = View.GONE
                binding.swipeLayout.visibility = View.VISIBLE
                binding.scrollProgress.visibility = View.GONE
                // The menu icon is hidden only while the cancel text is hidden. hideViews hides
                // both when the view is created.
                if (binding.textViewCancel.visibility == View.GONE) {
                    binding.imageViewMenu.visibility = View.GONE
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

    private fun setPagination() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only a touch drag sets isScrolling, so a page load needs a drag to have started
                // since the last load.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    recordingViewModel.isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The end is reached when the visible child count plus the first visible position
                // equals the item count. For example, with 20 items, 6 visible and the first
                // visible at 14, 6 + 14 = 20, so the next page is requested if checkScroll allows
                // it.
                recordingViewModel.currentItems = linearLayoutManager.childCount
                recordingViewModel.totalItems = linearLayoutManager.itemCount
                recordingViewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()

                // to make api call only once
                if (recordingViewModel.isScrolling
                    && recordingViewModel.currentItems + recordingViewModel.scrollOutItems == recordingViewModel.totalItems
                    && recordingViewModel.checkScroll
                ) {
                    // Reset at once so that later onScrolled calls during the same drag do not
                    // send a second request.
                    recordingViewModel.isScrolling = false

                    recordingViewModel.offset = recordingViewModel.offset + 1

                    // The spinner stays visible until the page's data reaches
                    // toggleLayoutsVisibility, whose hideShimmer call hides it.
                    binding.scrollProgress.visibility = View.VISIBLE

                    recordingViewModel.callGetAllRecordings()
                }
            }
        })
    }

    private fun getRecordedTrails() = recordingViewModel.callGetAllRecordings()

    private fun setBack() {
        getTopLevelNavController()?.popBackStack()
    }

    override fun onResume() {
        super.onResume()

        // Both the bottom navigation and the action bar are hidden on every resume.
        getTopLevelBottomNavigationView()?.setVisibility(View.GONE)
        getSupportActionBar()?.hide()
    }


    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }

        // Pull-to-refresh restarts paging through clearAndGetRecordings, which also stops the
        // refresh indicator straight away.
        binding.swipeLayout.setOnRefreshListener {
            clearAndGetRecordings()
        }

        binding.imageViewShare.clickWithDebounce {
            // The shared link is the current environment's base URL followed by /users/, the view
            // model's userId and /recordings.
            shareLink(Environments.getBaseUrl(getHApplication()) + "/users/" + recordingViewModel.userId + "/recordings")
        }
    }

    override fun recordedHikesAdapterRecordedHikeTapped(hikeRecording: GetAllRecordedTrailsQuery.Recording) {
        // Opens the public trail screen with the recording's slug field and the type "recordings".
        val args = bundleOf("slug" to hikeRecording.obfuscatedSlug, "type" to "recordings")
        getTopLevelNavController()?.navigate(R.id.publicTrailFragment, args)
    }

    /**
     * Delete, long-tap and search callbacks from the adapter do nothing in this list.
     */
    override fun onDeleteTapped(hikeRecording: GetAllRecordedTrailsQuery.Recording, position: Int, delete: Boolean) {
    }

    override fun onCellLongTapped(item: RecordedTrailCellViewModel, position: Int) {
    }

    override fun searchTrails(search: String) {
    }

    override fun onDestroyView() {
        // Both back callbacks are removed with the view; the enabled callback would otherwise
        // keep popping the back stack.
        onBackPressedCallback.remove()
        onDisableBackPressedCallback.remove()
        super.onDestroyView()
        // The adapter and layout manager are detached from the RecyclerView together with the
        // view.
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null
        // Reset so that the next onCreateView inflates a new binding and builds a new adapter and
        // layout manager.
        viewInflated = false
    }
}
