/*
 * Shows details of one map style: a header with a title, a description and a live Mapbox preview,
 * followed by a list of providers. onViewCreated wires the back button, then has the view model
 * build its data from the fragment arguments; the header and adapter read viewModel.mapStyle and
 * viewModel.data only after that. A touch listener on the map counts the pointers that are down,
 * and while two or more are down it stops the list from intercepting, so pinch gestures reach the
 * map. Both the back button and a system back press pop the top-level nav controller.
 */
package com.pelvotor.hiiker.modules.mapLayersInfo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.mapbox.maps.plugin.logo.logo
import com.pelvotor.hiiker.databinding.FragmentMapLayersInfoBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mapLayersInfo.adapter.MapStyleInfoAdapter
import com.pelvotor.hiiker.modules.mapLayersInfo.models.MapStyle
import com.pelvotor.hiiker.modules.mapLayersInfo.viewmodel.MapLayersInfoViewModel
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum

/**
 * Fragment class for providing details of maps.
 */
class MapLayersInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentMapLayersInfoBinding
    private val viewModel: MapLayersInfoViewModel by viewModels<MapLayersInfoViewModel>()
    private lateinit var mapStyleInfoAdapter: MapStyleInfoAdapter
    /**
     * Number of pointers currently down on the map preview; ACTION_CANCEL resets it to 0.
     */
    private var touchPoints = 0
    /**
     * True from the moment a second pointer lands until the count drops back to one or a cancel
     * arrives.
     */
    private var isZooming: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapLayersInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickListeners()
        setAdapter()
    }

    /**
     * Method to set adapter on recycler view.
     */
    private fun setAdapter() {
        // Must run before the two reads below, which take the style and the list from the view
        // model.
        viewModel.getData(arguments)
        setHeaderData(viewModel.mapStyle)
        mapStyleInfoAdapter = MapStyleInfoAdapter(requireContext(), viewModel.data)
        binding.recyclerViewLayersInfo.adapter = mapStyleInfoAdapter
    }

    /**
     * Method to set header data.
     */
    private fun setHeaderData(mapStyle: MapStyle) {
        binding.textViewTitle.text = mapStyle.name
        binding.textViewDescription.text = mapStyle.description
        val logo = binding.mapView.logo
        // Turns off the Mapbox logo on the preview.
        logo.enabled = false
        // previewStyleUri throws for a style name it does not know, so the header fails here for
        // such a style.
        binding.mapView.getMapboxMap().loadStyle(previewStyleUri(mapStyle))

        // While more than one pointer is down, keep the list from stealing the gesture
        binding.mapView.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    // Example: the first finger raises the count to 1 and changes nothing; a
                    // second finger makes it 2 and blocks list interception.
                    touchPoints++
                    if (touchPoints > 1) {
                        isZooming = true
                        onMapTouched()
                    }
                }

                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                    // Lifting one of two fingers leaves 1 and re-allows interception; lifting the
                    // last finger leaves 0 and re-allows it again.
                    touchPoints--
                    if (touchPoints <= 1) {
                        isZooming = false
                        onMapTouchEnded()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture sends no UP events, so the count is cleared here to keep
                    // the next gesture from starting at a stale count.
                    touchPoints = 0
                    isZooming = false
                    onMapTouchEnded()
                }
            }
            // The listener returns the map view's own result, so the map still handles every event
            // itself.
            view.onTouchEvent(event)
        }
    }

    /**
     * Method to return map preview style.
     */
    private fun previewStyleUri(style: MapStyle): String = when (style.name) {
        // Standard and Satellite preview their own styles; any other name throws
        // IllegalArgumentException.
        "Standard" -> MapStyleV3Enum.Standard.selectedMapStyleUrl

        "Satellite" -> MapStyleV3Enum.Satellite.selectedMapStyleUrl

        "Hiking Maps" -> "mapbox://styles/example-user/style-hiking"

        "National Maps" -> "mapbox://styles/example-user/style-national"

        "Historical Maps" -> "mapbox://styles/example-user/style-historical"

        else -> {
            // Names are matched exactly and are case-sensitive, so "standard" ends up here.
            throw IllegalArgumentException("Not supported")
        }
    }

    /**
     * Method to set click listeners.
     */
    private fun clickListeners() {
        binding.apply {
            textViewBack.clickWithDebounce {
                setBack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from another screen.
        getTopLevelBottomNavigationView(this)?.visibility = View.GONE
    }

    private fun setBack() {
        // Does nothing if no top-level nav controller is found.
        getTopLevelNavController(this)?.popBackStack()
    }

    // Callback for handling back press
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Add the callback to the OnBackPressedDispatcher
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Remove the back-press callback
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Clearing the adapter lets the RecyclerView release the adapter and its holders along
        // with the view.
        binding.recyclerViewLayersInfo.adapter = null
    }


    private fun onMapTouchEnded() {
        // Lets the RecyclerView intercept touches again so the list can scroll.
        binding.recyclerViewLayersInfo.requestDisallowInterceptTouchEvent(false)
    }

    private fun onMapTouched() {
        // Propagates up from the RecyclerView, so no parent of the list can intercept while this
        // is set.
        binding.recyclerViewLayersInfo.requestDisallowInterceptTouchEvent(true)
    }
}
