/*
 * Lets the user trim a recorded track by picking start and end distances, with two range seek bars
 * and step buttons, while a map shows the kept section. onViewCreated shows a loading state,
 * registers observers, then hands the arguments to the view model. The first feature collection
 * that arrives builds the map once, creates the coordinator, and then sets up the seek bars and
 * listeners. Every control writes the view model's currentStartDistanceKm or currentEndDistanceKm
 * and then asks the coordinator to redraw. The coordinator calls back through updateViews, and
 * saving goes through a confirmation dialog whose result arrives through the saved, error and
 * throwable observers.
 */
package com.pelvotor.hiiker.modules.recordingCropping.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCropRecordingBinding
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsGreenCenter
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordingCropping.coordinator.CropRecordingMapCoordinator
import com.pelvotor.hiiker.modules.recordingCropping.coordinator.CropRecordingMapCoordinatorDelegate
import com.pelvotor.hiiker.modules.recordingCropping.viewmodel.RecordingCropViewModel
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CropRecordingFragment : BaseMapFragment(), CropRecordingMapCoordinatorDelegate {

    lateinit var binding: FragmentCropRecordingBinding

    /**
     * Built directly on first access rather than through a provider, so each fragment instance
     * makes its own view model from the application.
     */
    internal val viewModel: RecordingCropViewModel by lazy {
        RecordingCropViewModel(requireActivity().application)
    }
    val measurementPref = MeasurementPref.preference(hApplication)

    /**
     * Kept so the style-loaded subscription can cancel itself after it has run once.
     */
    private var styleLoadedCallbackCancelable: Cancelable? = null

    /**
     * Assigned only in initMap, and setupListeners and updateViews use it without a check. That
     * works only because the listeners are attached after the assignment.
     */
    lateinit var coordinator: CropRecordingMapCoordinator


    /**
     * Enabled from creation, so the system back gesture pops the top-level navigation controller
     * instead of doing the default back action.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                getTopLevelNavController()?.popBackStack()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCropRecordingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays visible until initMap finishes or an error or save observer hides it.
        showLoading()

        setObservers()

        viewModel.getStateFromArgs(requireArguments())

        setBackClickListener()
    }

    private fun setObservers() {
        // The feature collection may arrive more than once, but initMap returns early once a map
        // exists, so only the first value builds the map.
        viewModel.featureCollection.observe(viewLifecycleOwner) {
            it?.let {
                initMap(it.allPointsOnLine())
            }
        }

        viewModel.recording.observe(viewLifecycleOwner) {
            it?.let { recording ->
                setDistances(recording)
            }
        }

        viewModel.saved.observe(viewLifecycleOwner) {
            // Only a true value counts as a finished save; false or null leaves the screen and the
            // loading state unchanged.
            if (it == true) {
                hideLoading()

                val message = getString(R.string.recording_cropped_successfully)
                makeToast(message)

                getTopLevelNavController()?.popBackStack()
            }
        }

        // This observer shows the error's message text, while the throwable observer below passes
        // the whole throwable to the same toast helper.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                hideLoading()
                context?.let {
                    it.handleAllErrorsToast(error.message)
                }
            }
        }

        viewModel.throwable.observe(viewLifecycleOwner) { error ->
            error?.let {
                hideLoading()
                context?.let {
                    it.handleAllErrorsToast(error)
                }
            }
        }
    }

    /**
     * The end label starts as the recording's total length in the small unit, with meters cut to a
     * whole number, so 1234.7 m is formatted as 1234.0. A null distance sets the label to null.
     * Seek bar changes later overwrite both labels with kilometer formatting.
     */
    private fun setDistances(recording: GetRecordedTrailsByIdQuery.Recording) {
        val distance = recording.distanceMeters?.let {
            measurementPref.meter().smallUnitFormatted(measurementPref, it.toInt().toDouble(), true)
        }
        binding.textViewDistanceEnd.text = distance

        binding.textViewStartDistance.text =
            measurementPref.kilometer().bigUnitFormatted(measurementPref, 0.0, true)
    }

    private fun initMap(points: List<Point>) {

        // Guard so that repeated feature collections never add a second map view.
        if (mapView != null) return

        mapView = initializeMapViewWithBounds(points, null)

        mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), scaleBarMarginTop)

        // Index 0 places the map beneath the other children of mapLayout, so the overlaid controls
        // stay on top.
        binding.mapLayout.addView(mapView, 0)

        // Local non-null copy of the nullable property, used by the coordinator and the style
        // subscription below.
        val mapView = checkNotNull(mapView)

        coordinator = CropRecordingMapCoordinator(
            mapView = WeakReference(mapView),
            delegate = WeakReference(this),
            viewModel = viewModel,
            fragment = WeakReference(this)
        )

        // The polyline can only be drawn once a style exists. The callback draws the current
        // collection and then cancels its own subscription, so it runs once.
        styleLoadedCallbackCancelable = mapView.mapboxMap.subscribeStyleLoaded {

            if (viewModel.featureCollection.value != null) {
                coordinator.updatePolyline(viewModel.featureCollection.value!!)
            }

            styleLoadedCallbackCancelable?.cancel()
        }

        // Both setup calls come after the coordinator is assigned, because the listeners they
        // attach call it.
        setUpSeekBars()

        setupListeners()

        hideLoading()
    }

    /**
     * Both bars span 0 to totalDistanceKm with the same step count. For a 10.3 km track and a 0.5
     * km step, 20.6 truncates to 20 steps. For a 0.2 km track the count of 0 is raised to 1. The
     * end bar starts at the full distance.
     */
    private fun setUpSeekBars() {
        binding.rangeStart.setRange(0f, viewModel.totalDistanceKm.toFloat())
        val steps =
            (viewModel.totalDistanceKm / viewModel.stepKm).toInt().coerceAtLeast(1)
        binding.rangeStart.setSteps(steps)
        binding.rangeStart.setProgress(0f)

        binding.rangeEnd.setRange(0f, viewModel.totalDistanceKm.toFloat())
        binding.rangeEnd.setSteps(steps)
        binding.rangeEnd.setProgress(viewModel.totalDistanceKm.toFloat())
    }

    private fun setupListeners() {
        binding.rangeStart.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Handles only user drags, so a setProgress call that the library reports as not
                // from the user does not run this logic again.
                if (isFromUser) {
                    // Convert float progress -> double, snap to step, and enforce constraints
                    val raw = view.leftSeekBar.progress.toDouble()
                    val snapped = snapToStep(raw)
                    // Ensure start < end
                    val constrained =
                        if (snapped >= viewModel.currentEndDistanceKm) max(
                            0.0,
                            viewModel.currentEndDistanceKm - viewModel.stepKm
                        ) else snapped
                    // With a 0.5 step and an end of 3.0, dragging to 3.2 snaps to 3.0, which
                    // reaches the end, so the start becomes 2.5. If the end is below one step, the
                    // start falls back to 0.
                    viewModel.currentStartDistanceKm = constrained

                    // Written back so the thumb jumps to the snapped, constrained value rather
                    // than staying where it was dropped.
                    binding.rangeStart.setProgress(viewModel.currentStartDistanceKm.toFloat())

                    binding.textViewStartDistance.text = measurementPref.kilometer()
                        .bigUnitFormatted(measurementPref, viewModel.currentStartDistanceKm, false)
                    coordinator.updateMapPolylineAndMarkers()
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })

        binding.rangeEnd.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                if (isFromUser) {
                    // Both bars read their left thumb, so the end value also comes from
                    // leftSeekBar.
                    val raw = view.leftSeekBar.progress.toDouble()
                    val snapped = snapToStep(raw)
                    val constrained =
                        if (snapped <= viewModel.currentStartDistanceKm) min(
                            viewModel.totalDistanceKm,
                            viewModel.currentStartDistanceKm + viewModel.stepKm
                        ) else snapped
                    // With a start of 2.0 and a 0.5 step, dragging to 1.8 snaps to 2.0, which is
                    // not past the start, so the end becomes 2.5. Near the end of a 10.0 km track
                    // with the start at 9.8, min keeps the end at 10.0.
                    viewModel.currentEndDistanceKm = constrained

                    binding.rangeEnd.setProgress(viewModel.currentEndDistanceKm.toFloat())

                    binding.textViewDistanceEnd.text = measurementPref.kilometer()
                        .bigUnitFormatted(measurementPref, viewModel.currentEndDistanceKm, false)
                    coordinator.updateMapPolylineAndMarkers()
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })

        // Steps the start back one grid point, never below 0. From 0.2 with a 0.5 step,
        // snapToStep(-0.3) gives -0.5, which is clamped to 0.
        binding.imageViewPreviousStart.clickWithDebounce {
            var newStart = snapToStep(viewModel.currentStartDistanceKm - viewModel.stepKm)
            newStart = max(0.0, newStart)
            if (newStart >= viewModel.currentEndDistanceKm)
                newStart = max(0.0, viewModel.currentEndDistanceKm - viewModel.stepKm)
            viewModel.currentStartDistanceKm = newStart
            binding.rangeStart.setProgress(viewModel.currentStartDistanceKm.toFloat())

            // Update text view
            binding.textViewStartDistance.text =
                measurementPref.kilometer()
                    .bigUnitFormatted(measurementPref, viewModel.currentStartDistanceKm, false)
            coordinator.updateMapPolylineAndMarkers()
        }

        // For a 10.3 km track with a 0.5 step, the end at 10.3 and the start at 9.5, the next
        // value snaps to 10.0. That is below the end but within one step of the total, so it
        // becomes 9.8, which is off the grid.
        binding.imageViewNextStart.setOnClickListener {
            var newStart = snapToStep(viewModel.currentStartDistanceKm + viewModel.stepKm)
            newStart = min(newStart, viewModel.totalDistanceKm)

            newStart = if (newStart >= viewModel.currentEndDistanceKm) {
                max(0.0, viewModel.currentEndDistanceKm - viewModel.stepKm)
            } else if (newStart > viewModel.totalDistanceKm - viewModel.stepKm && newStart < viewModel.totalDistanceKm)
                viewModel.totalDistanceKm - viewModel.stepKm
            else newStart

            newStart = if (
                newStart >= viewModel.currentEndDistanceKm
                && viewModel.currentEndDistanceKm == viewModel.totalDistanceKm
            )
                viewModel.totalDistanceKm - viewModel.stepKm
            else
                newStart
            // The last clamp bounds the start to one step below the current end, whatever the
            // branches above chose.
            viewModel.currentStartDistanceKm =
                newStart.coerceAtMost(viewModel.currentEndDistanceKm - viewModel.stepKm)
            binding.rangeStart.setProgress(viewModel.currentStartDistanceKm.toFloat())

            // Update text view
            binding.textViewStartDistance.text =
                measurementPref.kilometer()
                    .bigUnitFormatted(measurementPref, viewModel.currentStartDistanceKm, false)
            coordinator.updateMapPolylineAndMarkers()
        }

        // With the end at 3.0, the start at 2.5 and a 0.5 step, the new end 2.5 would meet the
        // start, so it is reset to 3.0 and the end does not move.
        binding.imageViewPreviousEnd.setOnClickListener {
            var newEnd = snapToStep(viewModel.currentEndDistanceKm - viewModel.stepKm)
            newEnd = max(0.0, newEnd)
            if (newEnd <= viewModel.currentStartDistanceKm)
                newEnd = min(
                    viewModel.totalDistanceKm,
                    viewModel.currentStartDistanceKm + viewModel.stepKm
                )
            viewModel.currentEndDistanceKm = newEnd
            binding.rangeEnd.setProgress(viewModel.currentEndDistanceKm.toFloat())

            // Update text view
            binding.textViewDistanceEnd.text =
                measurementPref.kilometer()
                    .bigUnitFormatted(measurementPref, viewModel.currentEndDistanceKm, false)
            coordinator.updateMapPolylineAndMarkers()
        }

        // With the end at 9.8 on a 10.3 km track, snapToStep(10.3) gives 10.5, which min cuts to
        // 10.3, so the last press reaches the exact total.
        binding.imageViewNextEnd.setOnClickListener {
            var newEnd = snapToStep(viewModel.currentEndDistanceKm + viewModel.stepKm)
            newEnd = min(viewModel.totalDistanceKm, newEnd)
            if (newEnd <= viewModel.currentStartDistanceKm)
                newEnd = min(
                    viewModel.totalDistanceKm,
                    viewModel.currentStartDistanceKm + viewModel.stepKm
                )
            viewModel.currentEndDistanceKm = newEnd
            binding.rangeEnd.setProgress(viewModel.currentEndDistanceKm.toFloat())

            // Update text view
            binding.textViewDistanceEnd.text =
                measurementPref.kilometer()
                    .bigUnitFormatted(measurementPref, viewModel.currentEndDistanceKm, false)
            coordinator.updateMapPolylineAndMarkers()
        }

        // Confirming shows the loading state and starts the save. Loading is cleared only by the
        // saved, error or throwable observers. The negative handler does nothing.
        binding.textViewSave.clickWithDebounce {
            DialogAlertOptionsGreenCenter(
                requireContext(),
                getString(R.string.are_you_sure_you_want_to_save_this_cropped_recording_this_cannot_be_undone),
                getString(R.string.crop),
                getString(R.string.cancel),
                object : DialogAlertOptionsDelegate {

                    override fun positiveClicked() {
                        showLoading()

                        viewModel.saveRecording()
                    }

                    override fun negativeClicked() {

                    }
                }
            ).show()
        }
    }

    /**
     * Snap to the nearest multiple of the view model's step.
     */
    private fun snapToStep(value: Double): Double {
        // Rounds to the nearest multiple of stepKm. With a 0.5 step, 1.26 gives 2.52, rounded to
        // 3, which is 1.5. 1.24 gives 1.0, and the tie 0.25 rounds up to 0.5.
        return (value / viewModel.stepKm).roundToInt() * viewModel.stepKm
    }


    private fun setBackClickListener() {
        // Same navigation as the system back callback, with a debounce against repeated taps.
        binding.textViewCancel.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()

        // The bottom navigation is hidden each time the fragment starts.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so the dispatcher only uses it while
        // the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        onBackPressedCallback.remove()
    }

    /**
     * Called by the coordinator after it changes a distance. It syncs only the bar and label named
     * by isStart, then redraws with the flag set to false.
     */
    override fun updateViews(isStart: Boolean) {
        if (isStart) {
            binding.rangeStart.setProgress(viewModel.currentStartDistanceKm.toFloat())
            binding.textViewStartDistance.text = measurementPref.kilometer()
                .bigUnitFormatted(measurementPref, viewModel.currentStartDistanceKm, false)
        } else {
            binding.rangeEnd.setProgress(viewModel.currentEndDistanceKm.toFloat())
            binding.textViewDistanceEnd.text = measurementPref.kilometer()
                .bigUnitFormatted(measurementPref, viewModel.currentEndDistanceKm, false)
        }

        coordinator.updateMapPolylineAndMarkers(false)
    }
}
