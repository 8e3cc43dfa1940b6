/*
 * Shows a dialog that lists the user's recorded trails and reports the chosen trail to a weakly
 * held delegate. The list loads page by page through RecordingsViewModel, which keeps the paging
 * state. onViewCreated sets up the click handlers, the scroll listener, the adapter and the
 * observer, then asks for the first page. Each page that arrives is merged into the adapter's
 * existing rows. A new page is requested when the user drags the list to its last item.
 */
package com.pelvotor.hiiker.modules.trackedTrailsRecording.fragment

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
import com.pelvotor.hiiker.databinding.DialogFragmentSelectTrackedTrailBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogFragment
import com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter.TrailsForRecordingDelegate
import com.pelvotor.hiiker.modules.plannedTrailsRecording.fragment.SelectPlannedTrailDelegate
import com.pelvotor.hiiker.modules.recordings.models.Recordings
import com.pelvotor.hiiker.modules.recordings.viewmodel.RecordingsViewModel
import com.pelvotor.hiiker.modules.trackedTrailsRecording.adapter.TrackedTrailsForRecordingAdapter
import java.lang.ref.WeakReference

/**
 * The delegate defaults to an empty reference, so every delegate call is skipped until a real one
 * is supplied.
 */
class DialogFragmentSelectTrackedTrail(var delegate: WeakReference<SelectPlannedTrailDelegate> = WeakReference(null)) : BaseDialogFragment(), TrailsForRecordingDelegate {

    private lateinit var binding: DialogFragmentSelectTrackedTrailBinding
    private val recordingViewModel: RecordingsViewModel by viewModels()
    private lateinit var recordedTrailsAdapter: TrackedTrailsForRecordingAdapter
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentSelectTrackedTrailBinding.inflate(layoutInflater)
        // Clears the window background so the layout draws its own, drops the title bar, and sets
        // the dialog to full width with a height that wraps its content.
        dialog?.window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.requestFeature(Window.FEATURE_NO_TITLE)
            this.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // A tap outside the dialog dismisses it.
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clickListeners()
        setPagination()
        setAdapter()
        setObserver()
        // This call comes after setObserver, so the first page's result reaches an observer and an
        // adapter that both exist.
        recordingViewModel.callGetAllRecordings()
    }

    /**
     * Must run after setAdapter, because the callback reads the lateinit recordedTrailsAdapter.
     */
    private fun setObserver() {
        recordingViewModel.recordings.observe(viewLifecycleOwner) { recordings ->
            binding.scrollProgress.visibility = View.GONE
            // Every result hides the paging spinner. The empty-state layout appears only when both
            // the new batch and the current rows are empty, so an empty later page keeps the rows
            // already loaded.
            if (recordings.isNotEmpty() || recordedTrailsAdapter.data.isNotEmpty())
             {
                // The view model combines the current rows with the incoming batch, and the result
                // replaces the adapter's data before a full refresh.
                recordedTrailsAdapter.data = recordingViewModel.updateRecordingsFromNetworkForRecordings(
                    recordedTrailsAdapter.data, recordings as ArrayList<GetAllRecordedTrailsQuery.Recording>
                )
                recordedTrailsAdapter.notifyDataSetChanged()
                binding.noItemsLayout.visibility = View.GONE
            } else {
                binding.noItemsLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun setAdapter() {
        recordedTrailsAdapter = TrackedTrailsForRecordingAdapter(
            requireContext(), arrayListOf<Recordings>(), WeakReference(this@DialogFragmentSelectTrackedTrail)
        )
        binding.recyclerViewTrackedTrails.adapter = recordedTrailsAdapter
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewTrackedTrails.layoutManager = linearLayoutManager
    }

    private fun setPagination() {
        binding.recyclerViewTrackedTrails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only a touch drag arms the flag, so scrolls the user did not start never request
                // a page.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    recordingViewModel.isScrolling = true
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                recordingViewModel.currentItems = linearLayoutManager.childCount
                recordingViewModel.totalItems = linearLayoutManager.itemCount
                // With 8 children on screen, a first visible position of 12 and 20 items in total,
                // 8 + 12 == 20 means the last item is showing, so a page is requested if the view
                // model's checkScroll allows it.
                recordingViewModel.scrollOutItems =
                    linearLayoutManager.findFirstVisibleItemPosition()

                // Request the next page once the user has scrolled to the end of the list
                if (recordingViewModel.isScrolling && (recordingViewModel.currentItems + recordingViewModel.scrollOutItems == recordingViewModel.totalItems) && recordingViewModel.checkScroll) {
                    // Disarming the flag here allows only one request per drag, even though
                    // onScrolled keeps firing.
                    recordingViewModel.isScrolling = false
                    // offset advances by one per request, so it counts pages, not items.
                    recordingViewModel.offset += 1
                    binding.scrollProgress.visibility = View.VISIBLE
                    recordingViewModel.callGetAllRecordings()
                }
            }
        })
    }


    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            dismiss()
        }

        binding.buttonNewRoute.clickWithDebounce {
            navigateToRecord()
        }
    }

    /**
     * If the delegate is gone, the dialog just closes.
     */
    private fun navigateToRecord() {
        delegate.get()?.startWithoutRoute()
        dismiss()
    }

    /**
     * Passes the selected recording to the delegate and then closes the dialog.
     */
    override fun onTrackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording, position: Int) {
        delegate.get()?.trackedTrailSelected(recording)
        dismiss()
    }

    /**
     * This dialog only lists tracked trails, so this callback and onTrailSelected below do
     * nothing.
     */
    override fun onPlannedTrailSelected(
        plan: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail,
        position: Int
    ) {

    }

    override fun onTrailSelected(trailId: String) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the destroyed RecyclerView from referencing it, and the
        // adapter holds the context.
        binding.recyclerViewTrackedTrails.adapter = null
    }
}
