/*
 * Shows a dialog that lists the user's planned hikes, so one can be picked for a recording or
 * recording can start with no route. onViewCreated sets up click handlers, the adapter, the
 * plan-list observer and the scroll listener before asking the view model for plans, so the
 * adapter and observer exist before results arrive. Each list the view model publishes is passed,
 * with the adapter's current data, to updatePlansFromNetworkForRecording, and the result replaces
 * the adapter's data. Scrolling to the bottom after a drag advances the view model's offset and
 * requests more. Choices go back through the weakly held delegate, and then the dialog dismisses
 * itself.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AbsListView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.adapters.PlannedTrailsForRecordingAdapter
import com.pelvotor.hiiker.adapters.TrailsForRecordingDelegate
import com.pelvotor.hiiker.databinding.DialogFragmentSelectPlannedTrailBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.models.PlannedHikes
import com.pelvotor.hiiker.modules.base.BaseDialogFragment
import com.pelvotor.hiiker.modules.plans.viewmodel.PlansViewModel
import java.lang.ref.WeakReference

/**
 * The delegate is held weakly, so the dialog does not keep its caller alive; if the caller is
 * gone, a choice still dismisses the dialog but notifies no one.
 */
@Suppress("DEPRECATION")
class DialogFragmentSelectPlannedTrail(var delegate: WeakReference<SelectPlannedTrailDelegate> = WeakReference(null)) : BaseDialogFragment(),
    TrailsForRecordingDelegate {

    private lateinit var binding: DialogFragmentSelectPlannedTrailBinding
    private val plannedHikesViewModel: PlansViewModel by viewModels()
    lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var plannedTrailsAdapter: PlannedTrailsForRecordingAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentSelectPlannedTrailBinding.inflate(layoutInflater)
        dialog?.window?.let { buildWindow ->
            buildWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature must run before the window gets its content, which is why it is
            // called here, before the view is returned.
            buildWindow.requestFeature(Window.FEATURE_NO_TITLE)
            buildWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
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
        plannedHikesViewModel.plannedHikesList.observe(viewLifecycleOwner) { plannedHikesList ->
            binding.scrollProgress.visibility = View.GONE
            // The empty state appears only if this result is empty and nothing was loaded before,
            // so an empty later page leaves the rows already shown.
            if (plannedHikesList.isEmpty() && plannedTrailsAdapter.data.isEmpty()){
                binding.noItemsLayout.visibility = View.VISIBLE
            } else {
                binding.noItemsLayout.visibility = View.GONE
                plannedTrailsAdapter.data = plannedHikesViewModel.updatePlansFromNetworkForRecording(plannedTrailsAdapter.data, plannedHikesList as ArrayList<PlannedHikes>)
                plannedTrailsAdapter.notifyDataSetChanged()
            }

        }
    }

    private fun setPagination() {
        binding.recyclerViewPlannedTrails.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // isScrolling is set only by a finger drag, so scroll events that come from layout
                // changes alone cannot start a page load.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    plannedHikesViewModel.isScrolling = true
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                plannedHikesViewModel.currentItems = linearLayoutManager.childCount
                plannedHikesViewModel.totalItems = linearLayoutManager.itemCount
                plannedHikesViewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()
                // Fires when the last row is on screen: with 5 attached children, first visible
                // position 15 and 20 items, 5 + 15 == 20. checkScroll must also be true, and
                // clearing isScrolling on the next line means one drag fires at most one request.
                if (plannedHikesViewModel.isScrolling && plannedHikesViewModel.currentItems + plannedHikesViewModel.scrollOutItems == plannedHikesViewModel.totalItems && plannedHikesViewModel.checkScroll) {
                    plannedHikesViewModel.isScrolling = false
                    binding.scrollProgress.visibility = View.VISIBLE
                    // The offset lives in the view model and is advanced before the request is
                    // made.
                    plannedHikesViewModel.offset++
                    plannedHikesViewModel.callGetAllPlans()
                }
            }
        })
    }

    private fun setAdapter() {
        // The adapter starts empty, and WeakReference(this) sends row taps back to the delegate
        // overrides below.
        plannedTrailsAdapter = PlannedTrailsForRecordingAdapter(requireContext(), arrayListOf(), WeakReference(this))
        binding.recyclerViewPlannedTrails.adapter = plannedTrailsAdapter
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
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
        delegate.get()?.startWithoutRoute()
        dismiss()
    }

    /**
     * Plain trail and recorded-trail selections are not used by this dialog, so these overrides do
     * nothing.
     */
    override fun onTrailSelected(trailId: String) {
    }

    override fun onTrackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording, position: Int) {

    }

    override fun onPlannedTrailSelected(plan: PlannedHikes, position: Int) {
        delegate.get()?.plannedTrailSelected(plan)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter when the view is destroyed releases the RecyclerView's reference to
        // it, while the dialog fragment itself may still exist.
        binding.recyclerViewPlannedTrails.adapter = null
    }
}
