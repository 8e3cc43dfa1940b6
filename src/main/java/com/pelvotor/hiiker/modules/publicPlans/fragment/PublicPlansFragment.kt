/*
 * Shows another user's public planned trails in a paged, pull-to-refresh list backed by
 * PublicPlansViewModel. When the view is created, the fragment reads its arguments into the view
 * model, wires a scroll listener and observers, then asks for the first page. Each page arrives
 * through plannedHikesFlow and is merged with the rows already in the adapter before the adapter
 * is refreshed. The view model holds the paging state (offset, isScrolling, checkScroll and the
 * scroll counts), which the scroll listener both writes and reads. Errors from either LiveData
 * hide the shimmer, show a toast and are reset to null so each one is shown once.
 */
package com.pelvotor.hiiker.modules.publicPlans.fragment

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
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.LayoutsVisibilityToggle
import com.pelvotor.hiiker.common.service.ImagesUploadService
import com.pelvotor.hiiker.databinding.FragmentPlannedHikesBinding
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
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.plans.adapter.PlannedHikesAdapterDelegate
import com.pelvotor.hiiker.modules.plans.adapter.PlannedTrailCellModel
import com.pelvotor.hiiker.modules.plans.adapter.PlansAdapter
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.plans.viewHolder.SearchTrailsViewHolderDelegate
import com.pelvotor.hiiker.modules.publicPlans.viewmodel.PublicPlansViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as both the adapter delegate and the search delegate, and is handed to PlansAdapter
 * through two WeakReference wrappers.
 */
class PublicPlansFragment : BaseFragment(), PlannedHikesAdapterDelegate, SearchTrailsViewHolderDelegate {

    private lateinit var binding: FragmentPlannedHikesBinding

    /**
     * Created in setAdapter; the scroll listener reads its child count, item count and first
     * visible position on every scroll.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Guards inflation so binding and adapter are built once per view; onDestroyView resets it so
     * the next onCreateView inflates a fresh layout.
     */
    private var viewInflated = false
    private lateinit var plannedHikesAdapter: PlansAdapter

    private val plannedHikesViewModel: PublicPlansViewModel by viewModels()

    /**
     * Enabled from creation; once registered in onViewCreated it routes the system back press to
     * the same pop as the on-screen back text.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    private val onDisableBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Starts a new view in the loading state: the empty layout is hidden and the shimmer
        // placeholder is shown until the first page or an error arrives.
        if (!viewInflated) {
            binding = FragmentPlannedHikesBinding.inflate(inflater, container, false)
            setAdapter()
            viewInflated = true
            binding.noItemsLayout.visibility = View.GONE
            binding.shimmerLayout.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Both callbacks are detached before the view goes away, so a back press no longer reaches
        // this fragment.
        onBackPressedCallback.remove()
        onDisableBackPressedCallback.remove()
        super.onDestroyView()
        // Clearing adapter and layout manager stops the destroyed RecyclerView from keeping
        // references to them.
        binding.recyclerViewPlannedHikes.adapter = null
        binding.recyclerViewPlannedHikes.layoutManager = null
        viewInflated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view lifecycle, so back presses pop the top-level nav
        // controller while this fragment's view is at least started.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Order matters here: arguments reach the view model first, the scroll listener and
        // observers are attached next, and only then is the first request made.
        plannedHikesViewModel.getStateFromArgs(arguments)
        hideLoading()
        hideViews()
        setPagination()
        setObservers()
        getPlans()
        binding.shimmerLayout.startShimmer()
        binding.noInternetLayout.textViewNoInternetText.text =
            getString(R.string.trails_no_internet)
        clickListeners()
    }
    private fun hideViews() {
        binding.buttonDelete.visibility = View.GONE
        binding.imageViewViewNew.visibility = View.GONE
        binding.imageViewMenu.visibility = View.GONE
    }

    private fun getPlans() {
        // Every load, including refreshes after a deletion, first triggers
        // ImagesUploadService.uploadAll.
        ImagesUploadService.uploadAll()
        // When TrailDeletedHelper reports a deletion, the list is rebuilt from the first page, and
        // the flag is cleared so this happens only once.
        if (TrailDeletedHelper.isItemDeleted) {
            clearAndGetPlans()
            TrailDeletedHelper.isItemDeleted = false
        } else {
            getPlannedHikes()
        }
    }

    /**
     * Full reset: empties the adapter, clears the view model's flow, stops the refresh spinner,
     * shows the shimmer and sets offset back to 1 before requesting.
     */
    private fun clearAndGetPlans() {
        plannedHikesAdapter.data.clear()
        plannedHikesAdapter.notifyDataSetChanged()
        plannedHikesViewModel.clearStateFlow()
        binding.swipeLayout.isRefreshing = false
        binding.shimmerLayout.visibility = View.VISIBLE
        plannedHikesViewModel.offset = 1
        getPlannedHikes()
    }

    private fun getPlannedHikes() {
        plannedHikesViewModel.callGetAllPlans()
    }

    private fun setObservers() {
        // Collected in the view lifecycle scope on the main thread, so collection stops when the
        // view is destroyed; null values are skipped.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            plannedHikesViewModel.plannedHikesFlow
                .collect { plannedHikesList ->
                    if (plannedHikesList != null) {
                        setData(plannedHikesList)
                    }
                }
        }
        // Both error observers null the value after handling it, so the same error is not toasted
        // again when the observer re-attaches.
        plannedHikesViewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            if (throwable != null) {
                binding.shimmerLayout.visibility = View.GONE
                context?.handleAllErrorsToast(throwable)
                plannedHikesViewModel.throwable.value = null
            }
        }
        plannedHikesViewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                binding.shimmerLayout.visibility = View.GONE
                context?.handleAllErrorsToast(error.message)
                plannedHikesViewModel.error.value = null
            }
        }
    }

    @Suppress("NestedBlockDepth")
    internal fun setData(plannedHikesList: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>) {
        // An empty page with at most one row already shown means there is nothing to list.
        if (plannedHikesList.isEmpty()) {
            // Example: an empty page with 1 row shown goes to setEmptyData, which changes nothing
            // because the adapter is not empty; with 5 rows shown, the empty page is merged and
            // the rows stay.
            if (plannedHikesAdapter.data.size <= 1) {
                setEmptyData()
            } else {
                setDataWithItems(plannedHikesList)
            }
        } else {
            setDataWithItems(plannedHikesList)
        }
        hideLoading()
    }

    private fun setEmptyData() {
        // Chooses between the no-items layout and the no-connection layout by network state; both
        // branches act only when the adapter holds no rows.
        val isNetworkAvailable = PermissionHelper.checkNetworkAvailable()
        if (isNetworkAvailable) {
            if (plannedHikesAdapter.data.isEmpty()) {
                toggleLayoutsVisibility(LayoutsVisibilityToggle.NoItems)
            }
        } else {
            if (plannedHikesAdapter.data.isEmpty()) {
                toggleLayoutsVisibility(LayoutsVisibilityToggle.NoConnection)
            }
        }
    }

    private fun setDataWithItems(plannedHikesList: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>) {
        // Switches to the list layout before merging, so a page that arrives after an empty or
        // offline screen becomes visible.
        toggleLayoutsVisibility(LayoutsVisibilityToggle.ItemsPresent)
        val savedPlannedHikes = arrayListOf<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>()
        // Collects the plans of rows typed RecordedPlannedTrail; other row types are skipped, and
        // the !! requires such rows to carry a plan.
        plannedHikesAdapter.data.map { plannerModel ->
            if (plannerModel.type ==
                RecordedPlannedTrailCellType.RecordedPlannedTrail
            ) {
                savedPlannedHikes.add(plannerModel.plan!!)
            }
        }
        // The view model merges the rows already shown with the new page; the cast requires the
        // incoming list's runtime type to be ArrayList.
        val updatedPlannerModelList =
            plannedHikesViewModel.updatePlansFromNetwork(savedPlannedHikes, plannedHikesList as ArrayList)
        plannedHikesAdapter.updateData(updatedPlannerModelList, false)
    }

    private fun toggleLayoutsVisibility(visibilityToggle: LayoutsVisibilityToggle) {
        // Shimmer, paging spinner and no-results text are hidden before any branch, so every state
        // starts from the same base.
        binding.shimmerLayout.visibility = View.GONE
        binding.scrollProgress.visibility = View.GONE
        binding.textViewNoResults.visibility = View.GONE
        when (visibilityToggle) {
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

            LayoutsVisibilityToggle.ItemsPresent -> {
                binding.noItemsLayout.visibility = View.GONE
                binding.swipeLayout.visibility = View.VISIBLE
                binding.scrollProgress.visibility = View.GONE
                // The menu icon is hidden only while the cancel text is gone; otherwise its
                // visibility is left as it is.
                if (binding.textViewCancel.visibility == View.GONE) {
                    binding.imageViewMenu.visibility = View.GONE
                }
                binding.noInternetLayout.root.visibility = View.GONE
                binding.textViewNoResults.visibility = View.GONE
            }
        }
    }

    private fun setPagination() {
        binding.recyclerViewPlannedHikes.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A touch drag sets isScrolling, so only user-driven scrolling can trigger the
                    // next page.
                    if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        plannedHikesViewModel.isScrolling = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: 10 children shown, first visible at 40 and 50 items in total gives
                    // 10 + 40 == 50, so the end is reached and offset moves, say, from 2 to 3.
                    plannedHikesViewModel.currentItems = linearLayoutManager.childCount
                    plannedHikesViewModel.totalItems = linearLayoutManager.itemCount
                    plannedHikesViewModel.scrollOutItems =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    // Load the next page once the user has scrolled to the end of the list
                    if (plannedHikesViewModel.isScrolling && plannedHikesViewModel.currentItems + plannedHikesViewModel.scrollOutItems
                        == plannedHikesViewModel.totalItems && plannedHikesViewModel.checkScroll
                    ) {
                        // isScrolling is reset at once, so one drag requests at most one page;
                        // checkScroll must also be true for a request to be made.
                        plannedHikesViewModel.isScrolling = false
                        plannedHikesViewModel.offset += 1
                        binding.scrollProgress.visibility = View.VISIBLE
                        plannedHikesViewModel.callGetAllPlans()
                    }
                }
            }
        )
    }

    private fun setAdapter() {
        // Both delegate references point at this fragment, so taps and long taps in the list come
        // back to the overrides below.
        plannedHikesAdapter =
            PlansAdapter(
                requireContext(),
                WeakReference(this),
                WeakReference(this)
            )
        linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewPlannedHikes.layoutManager = linearLayoutManager
        binding.recyclerViewPlannedHikes.adapter = plannedHikesAdapter
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
        // Pull-to-refresh goes through the same full reset as a deletion, starting again from the
        // first page.
        binding.swipeLayout.setOnRefreshListener {
            clearAndGetPlans()
        }
        binding.imageViewShare.clickWithDebounce {
            // The share link is built from the environment's base URL for hApplication and the
            // userId held by the view model.
            shareLink(
                "${Environments.getBaseUrl(hApplication)}/users/${plannedHikesViewModel.userId}/planned-trails"
            )
        }
    }

    private fun setBack() {
        getTopLevelNavController()?.popBackStack()
    }

    override fun deletePlannedHikeTapped(
        plannerModel: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail,
        position: Int,
        delete: Boolean
    ) {
    }

    override fun onCellLongTappedPlannedHikesAdapter(
        plannedTrailCellModel: PlannedTrailCellModel,
        position: Int
    ) {
    }

    override fun plannedHikesAdapterPlanTapped(plannerModel: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail) {
        // The target screen receives the plan's slug field under "slug", with "type" set to
        // "planned-trails".
        val bundle = bundleOf(
            "slug" to plannerModel.obfuscatedSlug,
            "type" to "planned-trails"
        )
        getTopLevelNavController()?.navigate(R.id.publicTrailFragment, bundle)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bottom navigation and action bar stay hidden even after
        // returning from the trail screen.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()
    }

    override fun searchTrails(search: String) {

    }

}
