/*
 * Shows a dialog listing the user's recorded trails and sends the chosen one, or a request to
 * record without a route, to the delegate before closing. onViewCreated sets up the click
 * handlers, the scroll listener, the adapter and the observer, then asks RecordingsViewModel for
 * the first page. Each time the view model emits recordings, the observer merges them into the
 * adapter. Reaching the list's end during a user drag raises the view model's offset and fetches
 * the next page. The paging state (isScrolling, offset, item counts, checkScroll) lives in the
 * view model.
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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.adapters.TrackedTrailsForRecordingAdapter
import com.pelvotor.hiiker.adapters.TrailsForRecordingDelegate
import com.pelvotor.hiiker.databinding.DialogFragmentSelectTrackedTrailBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.models.PlannedHikes
import com.pelvotor.hiiker.modules.base.BaseDialogFragment
import com.pelvotor.hiiker.modules.recordings.viewmodel.RecordingsViewModel
import java.lang.ref.WeakReference

/**
 * The delegate is held weakly, so once its target is gone, selections only close the dialog.
 */
class DialogFragmentSelectTrackedTrail(var delegate: WeakReference<SelectPlannedTrailDelegate>) :
    BaseDialogFragment(), TrailsForRecordingDelegate {
    private val recordingViewModel: RecordingsViewModel by viewModels()
    private lateinit var binding: DialogFragmentSelectTrackedTrailBinding
    private lateinit var recordedTrailsAdapter: TrackedTrailsForRecordingAdapter
    /**
     * Assigned in setAdapter and read by the scroll listener to measure how far the list has
     * scrolled.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentSelectTrackedTrailBinding.inflate(layoutInflater)
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Requesting a window feature only works before content is added, which is why it
                // is done here, before the root view is returned.
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
        dialog?.setCanceledOnTouchOutside(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickListeners()
        // The listener is attached before setAdapter runs, but it only reads linearLayoutManager
        // when a scroll happens, and by then the manager is assigned.
        setPagination()
        setAdapter()
        setObserver()
        // The first fetch comes after the observer is registered.
        recordingViewModel.callGetAllRecordings()
    }

    /**
     * Set observers and update data
     */
    private fun setObserver() {
        recordingViewModel.recordings.observe(viewLifecycleOwner) {
            // The progress spinner shown for a next-page load is hidden on every emission, even an
            // empty one.
            binding.scrollProgress.visibility = View.GONE
            // An empty page still takes this branch when rows are already shown, so the
            // empty-state layout only appears when nothing has ever loaded.
            if (it.isNotEmpty() || recordedTrailsAdapter.data.isNotEmpty()) {
                // The view model merges the existing rows with the new page, the result replaces
                // the adapter's data, and the whole list is redrawn.
                recordedTrailsAdapter.data  = recordingViewModel.updateRecordingsFromNetworkForRecordings(
                    recordedTrailsAdapter.data,
                    it as ArrayList<GetAllRecordedTrailsQuery.Recording>)
                recordedTrailsAdapter.notifyDataSetChanged()
                binding.noItemsLayout.visibility = View.GONE
            } else {
                binding.noItemsLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun setAdapter() {
        recordedTrailsAdapter = TrackedTrailsForRecordingAdapter(
            requireContext(), arrayListOf(), WeakReference(this)
        )
        binding.recyclerViewTrackedTrails.adapter = recordedTrailsAdapter
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewTrackedTrails.layoutManager = linearLayoutManager
    }

    /**
     * Scroll listener to attach API calling on scroll
     */
    private fun setPagination() {
        //Scroll listener to attach api calling on scroll
        binding.recyclerViewTrackedTrails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag arms paging, so scroll callbacks from layout changes alone do
                // not trigger a load.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recordingViewModel.isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recordingViewModel.currentItems = linearLayoutManager.childCount
                recordingViewModel.totalItems = linearLayoutManager.itemCount
                recordingViewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()
                // Example: 6 rows visible, first visible position 14, 20 items in total gives 6 +
                // 14 = 20, so the last row is on screen and the next page is requested if
                // checkScroll allows it.
                if (recordingViewModel.isScrolling && 
                    (recordingViewModel.currentItems + recordingViewModel.scrollOutItems == 
                            recordingViewModel.totalItems) && recordingViewModel.checkScroll) {
                    // Clearing the flag means one drag triggers at most one request.
                    recordingViewModel.isScrolling = false
                    recordingViewModel.offset++
                    binding.scrollProgress.visibility = View.VISIBLE
                    recordingViewModel.callGetAllRecordings()
                }
            }
        })
    }

    /**
     * Click listeners
     */
    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            dismiss()
        }
        binding.buttonNewRoute.clickWithDebounce {
            navigateToRecord()
        }
    }

    /**
     * Navigate to record screen
     */
    private fun navigateToRecord() {
        // dismiss runs even if the delegate has already been released.
        delegate.get()?.startWithoutRoute()
        dismiss()
    }

    /**
     * Get details of tracked trail when choose it
     *
     * @param recording : Details of tracked trail
     * @param position : Position of item in list
     */
    override fun onTrackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording, position: Int) {
        // The position argument is not used; only the recording is passed on.
        delegate.get()?.trackedTrailSelected(recording)
        dismiss()
    }

    /**
     * On destroy clean the adapter
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter when the view is destroyed lets the RecyclerView drop its adapter
        // along with the rows it holds.
        binding.recyclerViewTrackedTrails.adapter = null
    }

    /**
     * Empty methods to implement from [TrailsForRecordingDelegate] interface
    */
    override fun onPlannedTrailSelected(plan: PlannedHikes, position: Int) {}

    /**
     * Trail-id selection is not offered in this dialog, so this callback does nothing.
     */
    override fun onTrailSelected(trailId: String) {}
}
