/*
 * Lets the user frame a map area for offline download and passes its corner polygon back through
 * the shared OfflineMapsViewModel. The map view is inserted beneath the layout's fixed frame
 * image. Each camera move, a check one second after setup and each download tap compare the zoom
 * with 8.5, tint the frame red or green and set isAlertDisplayed. A green frame opens the naming
 * dialog. Its callback stores the name, turns the visible camera bounds into a closed five-point
 * ring and pops back. Cancelling by button or system back clears polygonPoints first.
 */
package com.pelvotor.hiiker.modules.downloadCustomMapArea.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentDownloadCustomMapAreaBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.downloadCustomMapArea.viewmodel.OfflineMapsViewModel
import com.pelvotor.hiiker.modules.printMaps.fragment.DialogPrintMapsName
import com.pelvotor.hiiker.modules.printMaps.fragment.DialogPrintMapsNameDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadCustomMapAreaFragment : BaseMapFragment(), DialogPrintMapsNameDelegate {

    private lateinit var binding: FragmentDownloadCustomMapAreaBinding
    /**
     * activityViewModels shares one instance across the activity, so the polygon and name written
     * here can still be read after popBackStack.
     */
    private val offlineMapsViewModel by activityViewModels<OfflineMapsViewModel>()
    private var dialogAlert: DialogAlert? = null
    /**
     * True means the zoom is below the download limit; only checkForZoom sets it, and the download
     * button reads it.
     */
    private var isAlertDisplayed: Boolean = false

    /**
     * Enabled from the start, so system back goes through cancel and clears polygonPoints, just as
     * the cancel button does.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // onResume adds the callback again, so a view that returns still handles back.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadCustomMapAreaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view must exist before the move listener is added and the zoom is checked;
        // otherwise mapView is null and both steps silently do nothing.
        initializeMapView()
        getDataFromBundle()
        setAnimateCamera()
        setBoundingBox()
        clickListeners()
    }

    private fun initializeMapView() {
        legendMarginTop = com.intuit.sdp.R.dimen._60sdp
        mapView = initializeMapViewWithRestoreCenter(binding.root,false)
        // Index 0 places the map under the frame image and buttons from the layout.
        binding.root.addView(mapView, 0)
        mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()), com.intuit.sdp.R.dimen._90sdp)
        checkForZoom()
    }

    private fun setBoundingBox() {
        // Re-check the frame once the camera has settled
        viewLifecycleOwner.lifecycleScope.launch {
            // The camera may not have settled right after setup; the launch is tied to
            // viewLifecycleOwner, so it is cancelled if the view is destroyed first.
            delay(1000)
            checkForZoom()
        }
    }

    private fun getDataFromBundle() {
        binding.textViewSelectedMap.text = offlineMapsViewModel.selectedMapStyleV3?.name
        binding.textViewSelectedMapType.text =
            if (offlineMapsViewModel.selectedMapStyleV3?.isProPlus == true) "PRO+"
            else getString(R.string.free)
    }

    private fun checkForZoom() {
        // Without a map view, neither the frame nor the flag changes, so isAlertDisplayed keeps
        // its last value (false at first).
        val zoom = mapView?.mapboxMap?.cameraState?.zoom ?: return
        // Below this zoom the area is too large to download, so the frame turns red
        if (zoom < 8.5){
            binding.imageViewBoundingBox.setImageResource(R.drawable.red_stroke)
            isAlertDisplayed = true
        } else {
            binding.imageViewBoundingBox.setImageResource(R.drawable.green_stroke)
            isAlertDisplayed = false
        }
    }

    private fun setAnimateCamera(){
        mapView?.mapboxMap?.addOnMoveListener(object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {}
            override fun onMove(detector: MoveGestureDetector): Boolean {
                checkForZoom()
                // Returning false leaves the gesture for the map to handle as usual.
                return false
            }
            override fun onMoveEnd(detector: MoveGestureDetector) {}
        })
    }

    private fun clickListeners() {
        binding.buttonDownload.clickWithDebounce {
            // Re-evaluated on tap so the decision uses the current zoom rather than the last move
            // event.
            checkForZoom()
            if (!isAlertDisplayed) {
                addMapName()
            }else{
                // A new dialog is built on each tap, so the isShowing check applies to that fresh
                // instance.
                dialogAlert = DialogAlert(requireContext(),
                    getString(R.string.download_limit_exceeded),
                    getString(R.string.please_zoom_in_until_the_frame_is_no_longer_red))
                dialogAlert?.let { alert ->
                    if (!alert.isShowing) alert.show()
                }
            }
        }

        binding.textViewCancel.clickWithDebounce {
            cancel()
        }
    }

    private fun addMapName() {
        // The dialog is given this fragment, which implements the delegate, so the entered name
        // comes back through onPrintMapsName.
        DialogPrintMapsName(requireContext(),
            WeakReference(this@DownloadCustomMapAreaFragment),
            getString(R.string.download)
        ).show()
    }


    private fun cancel(){
        // Null tells whoever observes polygonPoints that no area was chosen.
        offlineMapsViewModel.polygonPoints.value = null
        topLevelNavController?.popBackStack()
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        topLevelBottomNavigationView?.visibility = View.GONE
    }

    private fun getDownloadBounds() {
        val boundingArray = arrayListOf<List<Point>>()
        val coordinatesArray = arrayListOf<Point>()
        // Bounds for the current zoom and centre cover the area visible on screen.
        val bounds =
            mapView?.mapboxMap?.coordinateBoundsForCamera(
                CameraOptions.Builder()
                    .zoom(mapView!!.mapboxMap.cameraState.zoom)
                    .center(mapView!!.mapboxMap.cameraState.center)
                    .build()
            )
        // Ring order is NW, NE, SE, SW and NW again; repeating the first corner closes the ring as
        // a GeoJSON polygon needs, and it is wrapped as the single ring in boundingArray.
        coordinatesArray.add(Point.fromLngLat(bounds!!.northwest().longitude(), bounds.northwest().latitude()))
        coordinatesArray.add(Point.fromLngLat(bounds.northeast.longitude(), bounds.northeast.latitude()))
        coordinatesArray.add(Point.fromLngLat(bounds.southeast().longitude(), bounds.southeast().latitude()))
        coordinatesArray.add(Point.fromLngLat(bounds.southwest.longitude(), bounds.southwest.latitude()))
        coordinatesArray.add(Point.fromLngLat(bounds.northwest().longitude(), bounds.northwest().latitude()))
        boundingArray.add(coordinatesArray)
        offlineMapsViewModel.polygonPoints.value = boundingArray
        topLevelNavController?.popBackStack()
    }

    override fun onPrintMapsName(name: String) {
        // The name is stored before the polygon is published, so it is already set when
        // polygonPoints changes.
        offlineMapsViewModel.downloadRegionName = name
        getDownloadBounds()
    }
}
