/*
 * Shows an animated trail preview on a satellite map fitted to the trail's points, with play,
 * pause, rewind and fast-forward controls. The map view is built from the view model's feature
 * collection, first from onViewCreated and again when the observer sees a non-null collection.
 * Once the map style has loaded, a TrailPreviewCoordinator is created and the buttons are wired to
 * it. The coordinator reports back through updateUI and previewFinished. While the fragment is
 * resumed, the bottom navigation is hidden and the screen is kept on, and onDestroyView tears down
 * the coordinator, map view and style subscription.
 */
package com.pelvotor.hiiker.modules.trailPreview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.mapbox.common.Cancelable
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentTrailPreviewBinding
import com.pelvotor.hiiker.extensions.allPoints
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.trailPreview.coordinator.TrailPreviewCoordinator
import com.pelvotor.hiiker.modules.trailPreview.coordinator.TrailPreviewCoordinatorDelegate
import com.pelvotor.hiiker.modules.trailPreview.viewmodels.TrailPreviewViewModel
import java.lang.ref.WeakReference

class FragmentTrailPreview : BaseMapFragment(), TrailPreviewCoordinatorDelegate {
    private lateinit var binding: FragmentTrailPreviewBinding
    /**
     * Scoped to the activity, so this fragment reads the same feature collection that other
     * fragments of that activity set.
     */
    private val viewModel by activityViewModels<TrailPreviewViewModel>()
    private lateinit var coordinator: TrailPreviewCoordinator
    /**
     * Besides allowing cancellation, a non-null value marks that the style load has already
     * started, which the early return below relies on; onDestroyView resets it to null.
     */
    private var styleCallbackCancelable: Cancelable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTrailPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = getString(R.string.preparing_preview_long_distance_trails_can_take_more_time_to_load)
        makeToast(message)
        showLoading()
        setObservers()
        setClose()
        this.setupMapViewAndCoordinator()
    }

    private fun setObservers() {
        viewModel.featureCollection.observe(viewLifecycleOwner) { featureCollection ->
            if (featureCollection != null) {
                setupMapViewAndCoordinator()
            }
        }
    }

    private fun setClose() {
        binding.imageViewClose.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setupMapViewAndCoordinator() {
        // Runs from onViewCreated and again from the observer, so the null check keeps a single
        // map view. Margins are still reapplied on every call; the style loads once per map view.
        if (mapView == null) {
            legendMarginTop = com.intuit.sdp.R.dimen._62sdp
            // With no collection the screen is popped, but execution continues: the let below then
            // yields null, so no map view is added and mapView stays null.
            if ((viewModel.featureCollection.value == null)) {
                getTopLevelNavController()?.popBackStack()
            }
            val view = viewModel.featureCollection.value?.allPoints()?.let { points ->
                initializeMapViewWithBounds(
                    points,
                    binding.root,
                    false,
                )
            }
            if (view != null) {
                // Index 0 places the map beneath the controls already in the layout, so the
                // buttons and text views stay drawn on top.
                binding.root.addView(view, 0)
            }
            mapView = view
        }
        // An active weather overlay moves the scale bar and compass lower, to 100sdp instead of
        // 60sdp.
        val margin = if (isWeatherOverlayActive) com.intuit.sdp.R.dimen._100sdp else com.intuit.sdp.R.dimen._60sdp
        scaleBarMarginTop = margin
        compassMarginTop = margin

        mapView?.configureAttributesAndPlugins(
            WeakReference(requireActivity()),
            scaleBarMarginTop,
            compassMarginTop,
        )
        if (styleCallbackCancelable != null) return
        mapView?.mapboxMap?.loadStyle(MapStyleV3Enum.Satellite.toMapStyleV3(false).styleUrl)
        // This callback runs on a style load and cancels its own subscription at the end, so the
        // coordinator and listeners are created once per map view.
        styleCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded {
            // Map view and fragment are passed through WeakReference, so the coordinator holds no
            // strong reference to them.
            coordinator = TrailPreviewCoordinator(
                WeakReference(mapView!!),
                WeakReference(this),
                viewModel,
                WeakReference(this),
            )
            coordinator.startAnimationPreparation()

            setupClickListeners()
            styleCallbackCancelable?.cancel()
        }
    }

    /**
     * These listeners are installed only after the coordinator is assigned, so the play handler
     * reads it without an isInitialized check.
     */
    private fun setupClickListeners() {
        binding.imageViewPlay.clickWithDebounce {
            // A finished preview is rebuilt from the start with a loading indicator, a paused one
            // resumes, and otherwise playback starts.
            if (coordinator.isFinished) {
                showLoading()
                coordinator.startAnimationPreparation()
                updatePlayPauseButtonState(isPlaying = true)
                return@clickWithDebounce
            }

            if(coordinator.isPaused){
                coordinator.resume()
            } else {
                coordinator.play()
            }
            updatePlayPauseButtonState(isPlaying = true)
        }

        binding.imageViewPause.clickWithDebounce {
            if (::coordinator.isInitialized) {
                coordinator.pause()
                updatePlayPauseButtonState(isPlaying = false)
            }
        }

        binding.imageViewRewind.clickWithDebounce {
            if (::coordinator.isInitialized) {
                coordinator.rewind()
            }
        }

        binding.imageViewNext.clickWithDebounce {
            if (::coordinator.isInitialized) {
                coordinator.fastForward()
            }
        }
    }

    /**
     * Called by the coordinator with text that is already formatted, which is shown as given.
     */
    override fun updateUI(distanceKm: String, elevation: String) {
        binding.textViewDistance.text = distanceKm
        binding.textViewElevation.text = elevation
    }

    /**
     * Only resets the buttons; the restart itself happens on the next play tap through the
     * isFinished branch.
     */
    override fun previewFinished() {
        updatePlayPauseButtonState(isPlaying = false)
    }

    private fun updatePlayPauseButtonState(isPlaying: Boolean) {
        if (isPlaying) {
            // Play becomes INVISIBLE and keeps its layout space, while pause becomes GONE when
            // hidden, so the pause button never takes space it does not need.
            binding.imageViewPlay.visibility = View.INVISIBLE
            binding.imageViewPause.visibility = View.VISIBLE
        } else {
            binding.imageViewPlay.visibility = View.VISIBLE
            binding.imageViewPause.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the flag added in onResume, so the screen is kept on only while this fragment
        // is resumed.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        // The coordinator is stopped first, while the map view is still attached. The view is then
        // detached, the style subscription cancelled and mapView cleared, so that the next view
        // creation builds a fresh map.
        if (::coordinator.isInitialized) {
            coordinator.onDestroyCalled()
        }
        val parent = mapView?.parent
        if (parent is ViewGroup) {
            parent.removeView(mapView)
        }
        styleCallbackCancelable?.cancel()
        styleCallbackCancelable = null
        mapView = null
        super.onDestroyView()
    }
}
