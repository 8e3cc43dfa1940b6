/*
 * Waits for the view model's parkBounds flow to emit a non-empty list of park outlines. It then
 * builds the Mapbox map view once, framed on all of their coordinates, puts it under the other
 * views, and hands it to a ParkProviderMapCoordinator that draws the outlines on the first style
 * load. The phone permission launcher is given to the coordinator; a granted permission calls the
 * number the coordinator holds. Errors from the view model hide the loading indicator and show a
 * toast. Back, from the label or the system button, pops the top-level nav controller.
 */
package com.pelvotor.hiiker.modules.parkProviderMap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mapbox.common.Cancelable
import com.mapbox.geojson.MultiPolygon
import com.pelvotor.hiiker.databinding.FragmentParkMapBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.extensions.toCoordinates
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import com.pelvotor.hiiker.modules.parkProviderMap.coordinator.ParkProviderMapCoordinator
import com.pelvotor.hiiker.modules.parkProviderMap.viewModel.ParkProviderMapViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The map of a park provider's sites (parkProviderMapFragment, opened from the provider page with
 * its "slug"): every park's outline and marker on the park map's layout; a marker opens that park.
 */
class ParkProviderMapFragment : BaseMapFragment() {

    internal val viewModel: ParkProviderMapViewModel by viewModels()
    /**
     * Set only in setMapView, so anything that reads it, such as the permission result below, must
     * come after the map is built or it throws.
     */
    private lateinit var coordinator: ParkProviderMapCoordinator
    private var styleCallbackCancelable: Cancelable? = null
    lateinit var binding: FragmentParkMapBinding

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val phonePermissionsCallback = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            makeCall(coordinator.phone)
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            topLevelNavController?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParkMapBinding.inflate(inflater, container, false)
        trailCardLayout = binding.layoutTrailCard
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading indicator stays until setMapView finishes or an error observer hides it.
        showLoading()
        setObservers()
        binding.textViewBack.clickWithDebounce { topLevelNavController?.popBackStack() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Called after the observers and the flow collector are in place, so results from the
        // arguments reach them.
        viewModel.getStateFromArgs(arguments)
    }

    /**
     * Runs on every resume, for example on returning from a park page, so the bottom navigation
     * and the action bar stay hidden here.
     */
    override fun onResume() {
        super.onResume()
        topLevelBottomNavigationView?.isVisible = false
        supportActionBar?.hide()
    }

    private fun setObservers() {
        viewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it.message)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous block when a new value arrives. The takeIf drops
            // null and empty lists, so the map is never built without bounds.
            viewModel.parkBounds.collectLatest { bounds ->
                bounds?.takeIf { it.isNotEmpty() }?.let { setMapView(it) }
            }
        }
    }

    private fun setMapView(bounds: List<MultiPolygon>) {
        // A map that already exists or a destroyed view stops the build, so later emissions do not
        // create a second map for the same view.
        if (mapView != null || view == null) return
        // All outlines are flattened into one list of points. For example, multipolygons with 5
        // and 7 coordinates give 12 points, which both frame the new map and guide the camera
        // ease.
        val points = bounds.flatMap { it.toCoordinates() }

        mapView = initializeMapViewWithBounds(points, binding.root)
        // Index 0 draws the map first, beneath the back label, the buttons and the coordinate bar.
        binding.root.addView(mapView, 0)
        mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), scaleBarMarginTop)

        coordinator = ParkProviderMapCoordinator(
            WeakReference(mapView),
            WeakReference(this),
            viewModel,
            WeakReference(binding.userLocationButton)
        )
        coordinator.phonePermissionsCallback = phonePermissionsCallback

        // The parks' outlines are drawn and the camera fitted once, on the first style load.
        styleCallbackCancelable = mapView?.mapboxMap?.subscribeStyleLoaded {
            coordinator.addParkPolygons()
            mapView?.mapboxMap?.easeToBounds(points)
            styleCallbackCancelable?.cancel()
        }

        if (!coordinator.locationUpdaterSet) {
            CoordsBarHelper().setUpCoordsBar(
                WeakReference(binding.coordsBar),
                WeakReference(mapView!!),
                WeakReference(this)
            )
            coordinator.locationUpdaterSet = true
        }
        // Reached only after a map was built, so the loading indicator shown in onViewCreated ends
        // here.
        hideLoading()
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        // Clearing mapView lets the next view of this fragment pass the guard in setMapView and
        // build a fresh map.
        mapView = null
        super.onDestroyView()
    }
}
