/*
 * Shows the user's planned trails in a dialog so one can be picked before recording, and loads
 * more pages from PlansViewModel as the list is scrolled to its end. onViewCreated sets up the
 * click handlers, the adapter, the list observer and the scroll listener in that order, then
 * requests the first page. Each page the view model publishes is merged into the adapter's data. A
 * picked trail or the new-route button is passed to the weakly held delegate, and the dialog then
 * closes.
 */
package com.pelvotor.hiiker.modules.plannedTrailsRecording.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsListView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.databinding.DialogFragmentSelectPlannedTrailBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogFragment
import com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter.PlannedTrailsForRecordingAdapter
import com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter.TrailsForRecordingDelegate
import com.pelvotor.hiiker.modules.plans.viewmodel.PlansViewModel
import java.lang.ref.WeakReference

/**
 * The delegate is held weakly. If it is unset or has been collected, selections still dismiss the
 * dialog, but nothing is notified.
 */
class DialogFragmentSelectPlannedTrail(
    var delegate: WeakReference<SelectPlannedTrailDelegate> = WeakReference(null)
) : BaseDialogFragment(), TrailsForRecordingDelegate {
    private lateinit var binding: DialogFragmentSelectPlannedTrailBinding
    private val plannedHikesViewModel: PlansViewModel by viewModels()
    /**
     * Assigned in setAdapter and read in onScrolled, so setAdapter must run before the scroll
     * listener is added.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var plannedTrailsAdapter: PlannedTrailsForRecordingAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentSelectPlannedTrailBinding.inflate(layoutInflater)
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Window.requestFeature only takes effect before the window's content is set, so
                // it is done here, before the view is returned.
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                dialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Tapping outside the dialog cancels it, just as the back text does.
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onPlannedTrailSelected(
        plan: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail,
        position: Int
    ) {
        // The row position is ignored. Only the plan reaches the delegate.
        delegate.get()?.plannedTrailSelected(plan)
        dismiss()
    }

    /**
     * Recorded-trail and trail-id selections have no effect in this dialog. Only planned trails
     * are handled.
     */
    override fun onTrackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording, position: Int) {
    }

    override fun onTrailSelected(trailId: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickListeners()
        setAdapter()
        setObservers()
        setPagination()
        plannedHikesViewModel.callGetAllPlans()
    }

    private fun setObservers() {
        plannedHikesViewModel.plannedHikesList.observe(
            viewLifecycleOwner
        ) {
            // The paging spinner is hidden on every emission, including an empty page.
            binding.scrollProgress.visibility = View.GONE
            // The empty state shows only when both the new page and the existing rows are empty.
            // For example, if page 1 had 10 items and page 2 returns none, the else branch runs
            // and the 10 rows stay.
            if (it.isEmpty() && plannedTrailsAdapter.data.isEmpty()) {
                binding.noItemsLayout.visibility = View.VISIBLE
            } else {
                binding.noItemsLayout.visibility = View.GONE
                // The emitted list is cast to ArrayList, and the view model merges it with the
                // rows already shown.
                plannedTrailsAdapter.data = plannedHikesViewModel.updatePlansFromNetworkForRecording(
                    plannedTrailsAdapter.data,
                    it as ArrayList<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>
                )
                plannedTrailsAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setPagination() {
        binding.recyclerViewPlannedTrails.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag marks the list as scrolling, so layout passes and flings alone
                // never trigger a load.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    plannedHikesViewModel.isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                plannedHikesViewModel.currentItems = linearLayoutManager.childCount
                plannedHikesViewModel.totalItems = linearLayoutManager.itemCount
                plannedHikesViewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()

                // Load the next page once the user has scrolled to the end of the list
                if (plannedHikesViewModel.isScrolling && (plannedHikesViewModel.currentItems + plannedHikesViewModel.scrollOutItems == plannedHikesViewModel.totalItems) && plannedHikesViewModel.checkScroll) {
                    // Reached when the visible children plus the first visible position equal the
                    // item count, e.g. 8 + 12 == 20, and the view model's checkScroll is true.
                    // Clearing isScrolling stops later onScrolled calls from requesting another
                    // page until the next drag.
                    plannedHikesViewModel.isScrolling = false
                    binding.scrollProgress.visibility = View.VISIBLE
                    // offset is advanced before callGetAllPlans is called, and the spinner stays
                    // visible until the observer receives the result.
                    plannedHikesViewModel.offset++
                    plannedHikesViewModel.callGetAllPlans()
                }
            }
        })
    }

    private fun setAdapter() {
        // The adapter starts empty and gets this dialog as a weak delegate, so row taps come back
        // through onPlannedTrailSelected.
        plannedTrailsAdapter = PlannedTrailsForRecordingAdapter(
            requireContext(),
            arrayListOf(),
            WeakReference(this)
        )
        binding.recyclerViewPlannedTrails.adapter = plannedTrailsAdapter
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewPlannedTrails.layoutManager = linearLayoutManager
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            dismiss()
        }
        binding.buttonNewRoute.clickWithDebounce {
            navigateToRecord()
        }
    }

    private fun navigateToRecord() {
        // Starting a recording with no route goes through the same delegate, which may be absent.
        delegate.get()?.startWithoutRoute()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment keeps plannedTrailsAdapter in a field, so the adapter is detached here to
        // unlink it from the destroyed view.
        binding.recyclerViewPlannedTrails.adapter = null
    }
}
