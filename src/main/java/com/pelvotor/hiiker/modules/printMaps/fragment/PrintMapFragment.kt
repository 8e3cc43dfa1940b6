/*
 * Lets the user frame an area on a map, choose a zoom scale, map style and name, and then ask for
 * a printable map of it. After the view is created, the shared view model reads the fragment
 * arguments, and initMapView builds the Mapbox view. The view is fitted either to the feature
 * collection's points or to the last saved center. It also creates the PrintMapCoordinator, which
 * draws the print polygon once the style loads and carries out the print. Success, error and
 * data-refresh events come back through the view model's LiveData observers, which hide the
 * loading state, navigate or rebuild the map.
 */
package com.pelvotor.hiiker.modules.printMaps.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.databinding.FragmentPrintMapBinding
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.toPoint
import com.pelvotor.hiiker.extensions.SavedCenter
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.allPoints
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.printMaps.adapter.ZoomScaleAdapter
import com.pelvotor.hiiker.modules.printMaps.adapter.ZoomScaleAdapterDelegate
import com.pelvotor.hiiker.modules.printMaps.coordinator.PrintMapCoordinator
import com.pelvotor.hiiker.modules.printMaps.enums.ZoomScale
import com.pelvotor.hiiker.modules.printMaps.viewModel.PrintMapViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintMapFragment : BaseMapFragment(),
    DialogPrintMapsNameDelegate,
    DialogFragmentMapStylesDelegate,
    DialogPurchasePackageDelegate,
    ZoomScaleAdapterDelegate {

    /**
     * Assigned in onCreateView. Any access before that throws.
     */
    lateinit var binding: FragmentPrintMapBinding
    /**
     * Keeps the style-loaded subscription so the callback can cancel itself after it first runs.
     */
    private var cancellableStyleLoadedCallback: Cancelable? = null
    /**
     * Assigned only inside initMapView. The delegate callbacks below (naming, scale, style, 3D,
     * POIs) assume the map has already been built.
     */
    lateinit var printMapCoordinator: PrintMapCoordinator

    /**
     * Activity-scoped, so its state outlives this fragment's view. onDestroy clears it for the
     * next visit.
     */
    private val viewModel: PrintMapViewModel by activityViewModels()

    lateinit var zoomScaleAdapter: ZoomScaleAdapter

    /**
     * Enabled from construction. It is registered in onCreate with this fragment as lifecycle
     * owner, so it is only active while the fragment is started.
     */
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
        // Inflate the layout for this fragment using binding
        binding = FragmentPrintMapBinding.inflate(inflater, container, false)
        // Inherited flag, set before onViewCreated builds the map.
        isPrintMapsPage = true
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //check if featurecollection was passed from shared
        viewModel.getFeatureCollectionFromDeepLink(arguments)
        setAdapter()
        setObservers()
        clickListeners()
        initMapView()
    }

    private fun setAdapter() {
        // The adapter gets a WeakReference, so it never keeps the fragment alive.
        zoomScaleAdapter = ZoomScaleAdapter(ZoomScale.getAllZoomScales(), WeakReference(this))
        binding.recyclerViewScales.adapter = zoomScaleAdapter
    }

    private fun setObservers() {
        // Only true emissions act. After a 4000 ms wait the loading state is hidden and the app
        // returns to the print maps list.
        viewModel.printMapCreated.observe(viewLifecycleOwner) {
            if (it) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in the view lifecycle scope. If the view is destroyed during the wait,
                    // the coroutine is cancelled and no navigation happens.
                    delay(4000)
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        topLevelNavController?.let {
                            // With inclusive false, the list fragment stays on the stack. The call
                            // returns false when the list is not on the back stack at all, so this
                            // fragment is then popped and the list is opened fresh with
                            // loadFromNetwork true.
                            if (!it.popBackStack(
                                    R.id.printMapsListFragment,
                                    false
                                )
                            ) {
                                // Pop current fragment then navigate to printMapsListFragment
                                topLevelNavController?.popBackStack()
                                topLevelNavController?.navigate(
                                    R.id.printMapsListFragment,
                                    bundleOf("loadFromNetwork" to true)
                                )
                            }
                        }
                    }
                }
            }
        }

        // Both failure paths hide the loading state shown by onPrintMapsName, so the spinner does
        // not stay up.
        viewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            makeToast(it.message )
        }
        viewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            makeToast(it.message.toString())
        }
        // On a true emission, the old map view is removed and mapView is nulled so the null check
        // in initMapView passes. The map is then rebuilt from the updated feature collection.
        viewModel.dataFetchedFromServer.observe(viewLifecycleOwner) {
            if (it) {
                mapView?.let { mView ->
                    binding.root.removeView(mView)
                    mapView = null
                }
                initMapView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hidden on every resume, because other screens may have shown it again.
        topLevelBottomNavigationView?.visibility = View.GONE
    }

    private fun initMapView() {
        // Guard against adding a second map view on top of an existing one.
        if (mapView == null) {
                mapView =
                    if (viewModel.featureCollection != null) {
                        // A non-null collection with no points (allPoints empty) falls back to the
                        // restored center, so bounds are never built from zero points.
                        if (viewModel.featureCollection!!.allPoints().isNotEmpty()) {
                            initializeMapViewWithBounds(viewModel.featureCollection!!.allPoints(), null,false)
                        }
                        else initializeMapViewWithRestoreCenter(null,false)
                    } else {
                        initializeMapViewWithRestoreCenter(null,false)
                    }

            mapView?.apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    // Constraining the top to the top bar keeps the map below it. addView at index
                    // 0 puts the map beneath the other children, so the buttons draw over it.
                    topToBottom = binding.topBar.id
                }
            }
            binding.root.addView(mapView,0)
            mapView?.requestLayout()
            // The scale bar sits lower when the weather overlay is active, and the compass reuses
            // the same margin.
            scaleBarMarginTop = if(this.isWeatherOverlayActive) com.intuit.sdp.R.dimen._135sdp else com.intuit.sdp.R.dimen._110sdp
            compassMarginTop = scaleBarMarginTop

            mapView?.configureAttributesAndPlugins(WeakReference(requireActivity()),scaleBarMarginTop,compassMarginTop)
            printMapCoordinator = PrintMapCoordinator(WeakReference(mapView), WeakReference(this), viewModel, WeakReference(binding.userLocationButton))

            // After the first style load, the camera is moved, the print polygon is added, and the
            // subscription is cancelled. Later style loads therefore neither move the camera nor
            // add the polygon; onMapStyleUpdated re-adds the polygon itself.
            cancellableStyleLoadedCallback = mapView?.mapboxMap?.subscribeStyleLoaded {

                if (viewModel.featureCollection != null) {
                    // This uses allPointsOnLine, while the initial framing above used allPoints.
                    mapView?.mapboxMap?.easeToBounds(viewModel.featureCollection!!.allPointsOnLine())
                } else {
                    // Retrieve the lastCenterString as a string from SharedPreferences
                    val lastCenterString = hApplication.getSharedPreferences().getString("SavedCenter", null)

                    // Check if lastCenterString is not null
                    if (lastCenterString != null) {
                        // Decode the JSON string back to a SavedCenter object
                        val savedCenter = Gson().fromJson(lastCenterString, SavedCenter::class.java)

                        // Check if the latLng property in savedCenter is not null
                        if (savedCenter.latLng != null) {
                            val cameraOptions =
                                CameraOptions.Builder()
                                    .center(
                                        savedCenter.latLng?.toPoint()
                                    )
                                    .zoom(savedCenter.zoom)
                                    .bearing(savedCenter.bearing) // Set the desired bearing value
                                    .pitch(savedCenter.pitch) // Set the desired pitch value
                                    .build()

                            mapView?.mapboxMap?.flyTo(cameraOptions)
                        }
                    }
                }

                // Called after the camera move starts, so the polygon is drawn for the style that
                // just loaded.
                printMapCoordinator.addPrintMapPolygon()
                cancellableStyleLoadedCallback?.cancel()
            }
            // Reached only when a new map view was built.
            setButton()
        }
    }

    private fun setButton() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
    }

    private fun clickListeners() {
        // Cancel leaves the screen and clears any loading state still showing.
        binding.textViewCancel.clickWithDebounce {
            topLevelNavController?.popBackStack()
            hideLoading()
        }

        binding.textViewCreate.clickWithDebounce {
            // The dialog reports the entered name back through onPrintMapsName.
            DialogPrintMapsName(requireContext(), WeakReference(this)).show()
        }

        binding.buttonMapStyles.root.clickWithDebounce {
            showMapStyles(
                delegate = WeakReference(this),
                offlineDownloadsType = OfflineDownloadsType.customRegion,
                is3DEnabled = mapView?.is3DEnabled() == true,
                isPrintMap = true,
                hideHikingLayer = true,
            )
        }
    }

    /**
     * The loading state shown here stays until the printMapCreated, error or throwable observer
     * hides it.
     */
    override fun onPrintMapsName(name: String) {
        showLoading()
        // The name is stored before printMap runs, so the print reads the current name.
        viewModel.mapName = name
        printMapCoordinator.printMap()
    }

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // The slug is stored first, then the style is applied, and then the polygon is added again
        // after the style change.
        viewModel.selectedMapStyle = mapStyle.type.slug
        printMapCoordinator.setMapStyle(mapStyle = mapStyle)
        printMapCoordinator.addPrintMapPolygon()
    }

    /**
     * The overlay choices from the styles dialog are ignored on this screen, because these
     * delegate methods are left empty.
     */
    override fun mapStylesMyTrailsOverlaySelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
    }

    override fun mapStylesDataOverlaysSelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
    }

    override fun mapStylesOpenPurchasePage() {
        // Passes this fragment as the delegate so the purchase dialog can call back into it.
        showPurchasePage(delegate = WeakReference(this))
    }

    override fun mapStylesNewAreaDownloaded() {
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        printMapCoordinator.toggle3DTerrain(enable)
    }

    override fun mapStylesUpdatePOIs() {
        printMapCoordinator.updateOrAddPOILayer(hApplication)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        topLevelNavController?.navigate(
            R.id.mapLayersInfoFragment,
            bundleOf(
                "mapStyle" to mapStyle.type.nameForInfo
            )
        )
    }

    /**
     * A purchase made from this screen does not trigger any action here.
     */
    override fun dialogPurchasePackagePurchaseSuccess() {
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView(url = "https://trailmaps.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView(url = "https://trailmaps.example/terms-of-service")
    }

    /**
     * Reopens the purchase page, marked as following a promo code redemption.
     */
    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(delegate = WeakReference(this), promoCodeRedeemed = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling mapView means a recreated view builds a fresh map, because initMapView only runs
        // its body while mapView is null.
        mapView = null
        // Removed here as well as by the lifecycle owner, so back presses stop reaching this
        // callback once the view is gone.
        onBackPressedCallback.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is scoped to the activity, so without this its state would carry into the
        // next print map session.
        viewModel.clearViewModel()
    }

    override fun zoomScaleAdapterSelected(tab: ZoomScale, position: Int) {
        // The scale is stored before the polygon is redrawn, so the redraw uses the newly chosen
        // scale.
        viewModel.zoomScale = tab
        printMapCoordinator.addPrintMapPolygon(true)
    }
}
