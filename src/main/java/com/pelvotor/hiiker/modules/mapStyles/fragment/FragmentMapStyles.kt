/*
 * Shows the free and Pro Plus map styles in two lists and lets the user pick a style, toggle 3D
 * maps, or download one style offline for the target given in the arguments: a planned, tracked or
 * curated trail, a park, or a custom region. getStateFromArgs must run before setObservers and
 * setAdapter, because both read offlineDownloadsType and the flags copied into MapStylesViewModel.
 * A download tap stores selectedMapStyleV3 and then either starts at once from data the view model
 * already holds, or asks the view model to fetch that data and lets an observer start the download
 * when it arrives. OfflineMapsDownloadManager reports progress, completion, cancellation and limit
 * errors back through its weak delegate. The fragment applies these to the matching adapter row,
 * but only while offlineMapsViewModel.isDownloading is true.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import android.os.Build
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfMeasurement
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.GetTrailBoundingPolygonQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.databinding.FragmentMapStylesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.toMultiLineString
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.helpers.convertStringToDate
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.alerts.DialogAlertDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertManageDownloads
import com.pelvotor.hiiker.modules.alerts.DialogAlertManageDownloadsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.downloadCustomMapArea.viewmodel.OfflineMapsViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapStyles.adapter.MapStyleV3AdapterDelegate
import com.pelvotor.hiiker.modules.mapStyles.adapter.MapStylesV3Adapter
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.manager.ActiveOfflineDownloads
import com.pelvotor.hiiker.modules.mapStyles.manager.OfflineMapsDownloadManager
import com.pelvotor.hiiker.modules.mapStyles.manager.OfflineMapsDownloadManagerDelegate
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import com.pelvotor.hiiker.modules.mapStyles.viewmodel.MapStylesViewModel
import io.github.muddz.styleabletoast.StyleableToast
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Acts as the delegate for the style adapters, the shared download manager and the alert dialogs,
 * so rows, downloads and dialogs all report back into this one class.
 */
class FragmentMapStyles : BaseFragment(), MapStyleV3AdapterDelegate, OfflineMapsDownloadManagerDelegate, DialogAlertDelegate, DialogAlertManageDownloadsDelegate {
    private var _binding: FragmentMapStylesBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to the activity, so their fields outlive this view and are
     * cleared only in onDestroy.
     */
    private val viewModel: MapStylesViewModel by activityViewModels()
    private val offlineMapsViewModel: OfflineMapsViewModel by activityViewModels()
    private lateinit var freeMapStylesAdapter: MapStylesV3Adapter
    private lateinit var proPlusMapStylesAdapter: MapStylesV3Adapter
    /**
     * Assigned only in getStateFromArgs; without arguments it stays unset, and the first read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var offlineDownloadsType: OfflineDownloadsType
    /**
     * Set by the host and told the direction once per finished touch gesture, not on every scroll
     * event.
     */
    var scrollDirectionListener: OnScrollDirectionListener? = null
    /**
     * Holds the last direction that passed the threshold during the current gesture; it is reset
     * to NONE when the finger lifts.
     */
    private var lastScrollDirection: ScrollDirection = ScrollDirection.NONE
    /**
     * Kept as a field so the delayed show in the storage-limit handler can check isShowing on the
     * same instance.
     */
    private var dialogAlert: DialogAlert? = null
    private var dialogAlertManageDownloads: DialogAlertManageDownloads? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapStylesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager is a shared object with a single weak delegate slot, so the most recently
        // created view of this fragment receives all download callbacks.
        OfflineMapsDownloadManager.delegate = WeakReference(this)
        getStateFromArgs()
        setObservers()
        setAdapter()
        callOfflineMaps(offlineDownloadsType)
        clickListener()
        setScrollListener()
    }

    private fun setScrollListener() {
        val gestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // GestureDetector gives distanceY as previous y minus current y, so a finger
                // moving 15 px upward gives 15 and marks UP. Moves within ±10 px leave the earlier
                // direction unchanged.
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // Remember the vertical direction; it is reported when the touch ends
                    if (distanceY > 10.0f) {
                        lastScrollDirection = ScrollDirection.UP
                    } else if (distanceY < -10.0f) {
                        lastScrollDirection = ScrollDirection.DOWN
                    }
                    return true
                }
            })

        // Feeds every touch to the gesture detector, then reports the direction only when the
        // gesture ends.
        binding.nestedScrollView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                when (lastScrollDirection) {
                    ScrollDirection.UP -> {
                        scrollDirectionListener?.onScrollUp()
                    }
                    ScrollDirection.DOWN -> {
                        scrollDirectionListener?.onScrollDown()
                    }
                    else -> {}
                }
                lastScrollDirection = ScrollDirection.NONE
            }
            // Returning false leaves the event unconsumed, so the NestedScrollView still scrolls
            // normally.
            false
        }
    }

    private fun getStateFromArgs() {
        arguments?.apply {
            // On API 33 and above the typed getSerializable overload is used. Older versions fall
            // back to the untyped call plus a cast. Either cast throws if the argument is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                offlineDownloadsType = getSerializable("offlineDownloadsType", OfflineDownloadsType::class.java) as OfflineDownloadsType
            } else {
                offlineDownloadsType = getSerializable("offlineDownloadsType") as OfflineDownloadsType
            }
            viewModel.trailId = getString("id")
            viewModel.title = getString("title")
            // Boolean keys missing from the bundle read as false, so a bare argument set means a
            // non-map-page, 2D, non-print screen.
            viewModel.fromMapPage = getBoolean("fromMapPage")
            viewModel.is3DEnabled = getBoolean("is3DEnabled")
            viewModel.hideHikingLayer = getBoolean("hideHikingLayer")
            viewModel.isPrintMap = getBoolean("isPrintMap", false)
        }
    }

    /**
     * Copies the trail id into the offline view model before asking it to load offline map data
     * for this download type.
     */
    private fun callOfflineMaps(offlineDownloadsType: OfflineDownloadsType) {
        offlineMapsViewModel.trailId = viewModel.trailId
        offlineMapsViewModel.callOfflineMaps(offlineDownloadsType)
    }

    private fun setObservers() {
        // For a custom region with a non-empty point list, starts the region download. This needs
        // selectedMapStyleV3 to be set and throws otherwise. For any other type, or for a null or
        // empty list, the selected style's row is reset to not downloading and not downloaded.
        offlineMapsViewModel.polygonPoints.observe(viewLifecycleOwner, Observer { value ->
            if (offlineDownloadsType == OfflineDownloadsType.customRegion &&
                !value.isNullOrEmpty()) {
                offlineMapsViewModel.isDownloading = true
                OfflineMapsDownloadManager.downloadCustomRegion(value, offlineMapsViewModel.selectedMapStyleV3!!, offlineMapsViewModel.downloadRegionName, coroutineScope = (activity as MainActivity).lifecycleScope)
            } else {
                offlineMapsViewModel.selectedMapStyleV3?.let { cancelDownload(it) }
            }
        })

        // Fires when planned or tracked trail geometry arrives after startDownload requested it.
        // It hides the spinner and starts the trail download that was waiting for the data.
        offlineMapsViewModel.featureCollection.observe(viewLifecycleOwner, Observer { value ->
            value?.let {
                hideLoading()
                when (offlineDownloadsType) {
                    OfflineDownloadsType.plannedTrail -> downloadPlannedTrail()
                    OfflineDownloadsType.trackedTrail -> downloadRecordedTrail()
                    else -> {}
                }
            }
        })

        // collectLatest cancels a collection still running for an older value, so only the newest
        // bounding polygon drives startCuratedTrailDownload; null values return early there.
        viewLifecycleOwner.lifecycleScope.launch {
            offlineMapsViewModel.boundingPolygon.collectLatest { trail ->
                startCuratedTrailDownload(trail)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            offlineMapsViewModel.park.collectLatest { park ->
                startParksDownload(park)
            }
        }

        // When the view model asks for a style reset, both adapters are rebuilt from its current
        // lists.
        offlineMapsViewModel.resetStyles.observe(viewLifecycleOwner, Observer { value ->
            value?.let {
                if (it) setAdapter()
            }
        })
    }

    /**
     * A download begins only for the Parks type with a selected style, but the spinner is hidden
     * in every Parks case so it never stays up.
     */
    fun startParksDownload(park: GetParkBySlugQuery.ParkBySlug?) {
        if (park == null) {
            return
        }

        if (offlineDownloadsType == OfflineDownloadsType.Parks) {
            offlineMapsViewModel.selectedMapStyleV3?.let { mapStyleV3 ->
                OfflineMapsDownloadManager.downloadParkBounds(park, mapStyleV3, coroutineScope = (activity as MainActivity).lifecycleScope)
                offlineMapsViewModel.isDownloading = true
            }
            hideLoading()
        }
    }

    /**
     * The view check is needed because viewLifecycleOwner throws when no view exists. hideLoading
     * runs at once, before the launched coroutine builds the geometry. Inside the coroutine, a
     * missing name or zip date throws, and isDownloading is set even when TrailLine returns no
     * geometry.
     */
    fun startCuratedTrailDownload(trail: GetTrailBoundingPolygonQuery.Trail?) {
        if (trail == null) {
            return
        }

        if (offlineDownloadsType == OfflineDownloadsType.curatedTrail && view != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val mapStyle = offlineMapsViewModel.selectedMapStyleV3 ?: return@launch
                val geoJSON =
                    TrailLine.main_Trail.get(trail.id, trail.name!!, convertStringToDate(trail.appZipFileCreatedAt!!.toString()))
                geoJSON?.toMultiLineString()?.let { lineString ->
                    OfflineMapsDownloadManager.downloadCuratedTrail(trail, lineString, mapStyle, coroutineScope = (activity as MainActivity).lifecycleScope)
                }
                offlineMapsViewModel.isDownloading = true
            }
            hideLoading()
        }
    }

    /**
     * The switch has already flipped when the click arrives. Non–Pro Plus users are sent to the
     * purchase page and the switch is forced back off. The view check drops the customer-info
     * callback if it arrives after the view is gone.
     */
    private fun clickListener() {
        binding.toggle3DMaps.isChecked = viewModel.is3DEnabled
        binding.toggle3DMaps.clickWithDebounce {
            Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                if (view == null)
                    return@getConfiguredCustomerInfo

                val isProPlus = customerInfo.isProPlus()
                if (isProPlus) {
                    delegate?.get()?.mapStylesEnable3DMaps(binding.toggle3DMaps.isChecked)
                } else {
                    delegate?.get()?.mapStylesOpenPurchasePage()
                    binding.toggle3DMaps.isChecked = false
                }
            }
        }
    }

    /**
     * Creates fresh adapters on every call, for example after a style selection or deletion. It
     * registers them on the offline view model so its code can reach the current instances. The 3D
     * controls are shown only when opened from the map page or for printing.
     */
    private fun setAdapter() {
        if (viewModel.fromMapPage || viewModel.isPrintMap) {
            binding.toggle3DMaps.visibility = View.VISIBLE
            binding.textViewActivate3DMaps.visibility = View.VISIBLE
            binding.textView3DMapsMayNotBeAvailable.visibility = View.VISIBLE
        } else {
            binding.toggle3DMaps.visibility = View.GONE
            binding.textViewActivate3DMaps.visibility = View.GONE
            binding.textView3DMapsMayNotBeAvailable.visibility = View.GONE

        }

        freeMapStylesAdapter = MapStylesV3Adapter(requireContext(), offlineMapsViewModel.freeMapsList, WeakReference(this), viewModel.fromMapPage, viewModel.hideHikingLayer)
        offlineMapsViewModel.freeMapsAdapter = freeMapStylesAdapter
        binding.recyclerViewStandardMaps.adapter = freeMapStylesAdapter

        proPlusMapStylesAdapter = MapStylesV3Adapter(requireContext(), offlineMapsViewModel.proMapsList, WeakReference(this), viewModel.fromMapPage, viewModel.hideHikingLayer)
        offlineMapsViewModel.proMapsAdapter = proPlusMapStylesAdapter
        binding.recyclerViewProMaps.adapter = proPlusMapStylesAdapter
    }

    /**
     * Tells the host about the new style, saves it as the preferred type, then refreshes the lists
     * and rebuilds the adapters so the selection shows.
     */
    override fun onMapStyleSelected(mapStyleV3: MapStyleV3) {
        delegate?.get()?.onMapStyleUpdated(mapStyleV3)
        MapStyleV3Enum.setPreference(getHApplication(), mapStyleV3.type)
        offlineMapsViewModel.refreshMapStylesLists()
        setAdapter()
    }

    override fun onMapStyleInfoClicked(mapStyleV3: MapStyleV3) {
        delegate?.get()?.onMapStyleInfoClicked(mapStyleV3)
    }

    override fun openPurchasePage() {
        delegate?.get()?.mapStylesOpenPurchasePage()
    }

    override fun makeToast(message: String) {
        context?.let {
            StyleableToast.makeText(it, message, Toast.LENGTH_SHORT, R.style.toastStyle).show()
        }
    }

    /**
     * Anonymous Firebase users are sent to the welcome flow and nothing else happens. Otherwise,
     * with a network, the style is stored as selected before startDownload, because every download
     * path reads selectedMapStyleV3.
     */
    override fun downloadMap(mapStyleV3: MapStyleV3, position: Int) {
        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this@FragmentMapStyles), null, WelcomePages.DownloadMaps)
            return
        }
        if (PermissionHelper.checkNetworkAvailable()) {
            offlineMapsViewModel.selectedMapStyleV3 = mapStyleV3
            startDownload()

            if (mapStyleV3.isProPlus) {
                // getPosition locates the style in the adapter's data. The same index is used to
                // set the flag and to notify with the "update" payload, so only that row rebinds.
                proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyleV3)].isDownloading = true
                proPlusMapStylesAdapter.notifyItemChanged(proPlusMapStylesAdapter.getPosition(mapStyleV3), "update")
            } else {
                freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyleV3)].isDownloading = true
                freeMapStylesAdapter.notifyItemChanged(freeMapStylesAdapter.getPosition(mapStyleV3), "update")
            }
            // Not null here, because it was assigned just above in this branch.
            delegate?.get()?.onMapStyleUpdated(offlineMapsViewModel.selectedMapStyleV3!!)
        } else {
            makeToast(getString(R.string.can_not_download_maps_without_an_internet_connection))
        }

        // Runs after both branches, so the style becomes the saved preference even when no
        // download was started.
        MapStyleV3Enum.setPreference(getHApplication(), mapStyleV3.type)
        offlineMapsViewModel.refreshMapStylesLists()
    }

    /**
     * Only asks the manager to cancel; the row is reset when the manager calls
     * offlineMapsDownloadManagerDownloadCancelled.
     */
    override fun mapStyleV3AdapterCancelDownload(mapStyleV3: MapStyleV3) {
        OfflineMapsDownloadManager.cancelDownload(mapStyleV3)
    }

    /**
     * For trail and park types, a cached value starts the download at once. A missing value
     * triggers a fetch with the spinner shown, and the matching observer or collector continues
     * the download later.
     */
    private fun startDownload() {
        when (offlineDownloadsType) {
            OfflineDownloadsType.plannedTrail -> {
                if (offlineMapsViewModel.featureCollection.value == null) {
                    offlineMapsViewModel.getPlannedTrailGeoJson()
                    showLoading()
                } else {
                    downloadPlannedTrail()
                }
            }
            OfflineDownloadsType.trackedTrail -> {
                if (offlineMapsViewModel.featureCollection.value == null) {
                    offlineMapsViewModel.getRecordedTrailGeoJson()
                    showLoading()
                } else {
                    downloadRecordedTrail()
                }
            }
            OfflineDownloadsType.customRegion -> {
                // Custom regions are chosen on another screen; the download starts from the
                // polygonPoints observer once points are set.
                getTopLevelNavController()?.navigate(R.id.action_mapStyles_to_regions_download)
            }
            OfflineDownloadsType.curatedTrail -> {
                if (offlineMapsViewModel.boundingPolygon.value == null) {
                    offlineMapsViewModel.getCuratedTrailBounds()
                    showLoading()
                } else {
                    startCuratedTrailDownload(offlineMapsViewModel.boundingPolygon.value)
                }
            }
            OfflineDownloadsType.Parks -> {
                // The spinner is shown before either branch because startParksDownload always
                // hides it for this type, including on the cached path.
                showLoading()
                if (offlineMapsViewModel.park.value == null) {
                    offlineMapsViewModel.getParkBounds()
                } else {
                    startParksDownload(offlineMapsViewModel.park.value)
                }
            }
        }
    }

    /**
     * A line needs at least two points to give a non-empty area. With one point or none, or with
     * no style selected, nothing is downloaded and isDownloading stays unchanged.
     */
    private fun downloadRecordedTrail() {
        offlineMapsViewModel.featureCollection.value?.let {
            val points = it.allPointsOnLine()

            if (points.size > 1 && offlineMapsViewModel.selectedMapStyleV3 != null) {
                val geometry: MultiLineString =
                    offlineMapsViewModel.featureCollection.value?.toMultiLineString()!!

                // The download area is the bounding rectangle of all route points, not a corridor
                // around the line.
                val polygon = getPolygon(points)
                OfflineMapsDownloadManager.downloadRecordedAndPlannedTrails(
                    lineString = geometry, polygon = polygon, mapStyle = offlineMapsViewModel.selectedMapStyleV3!!,
                    name = viewModel.title ?: "Recorded Trail", trailType = OfflineDownloadsType.trackedTrail,
                    trailId = viewModel.trailId.toString(), coroutineScope = (activity as MainActivity).lifecycleScope
                )

                offlineMapsViewModel.isDownloading = true
            }
        }
    }

    /**
     * Same flow as downloadRecordedTrail, but labelled and typed as a planned trail.
     */
    private fun downloadPlannedTrail() {
        offlineMapsViewModel.featureCollection.value?.let {
            val points = it.allPointsOnLine()

            if (points.size > 1 && offlineMapsViewModel.selectedMapStyleV3 != null) {
                val geometry: MultiLineString =
                    offlineMapsViewModel.featureCollection.value?.toMultiLineString()!!

                val polygon = getPolygon(points)

                OfflineMapsDownloadManager.downloadRecordedAndPlannedTrails(
                    lineString = geometry, polygon = polygon, mapStyle = offlineMapsViewModel.selectedMapStyleV3!!,
                    name = viewModel.title ?: "Planned Trail", trailType = OfflineDownloadsType.plannedTrail,
                    trailId = viewModel.trailId.toString(), coroutineScope = (activity as MainActivity).lifecycleScope
                )

                offlineMapsViewModel.isDownloading = true
            }
        }
    }

    /**
     * Builds the axis-aligned bounding box of the points as a closed ring. For example, (1,2),
     * (3,5) and (2,0) give the box west 1, south 0, east 3, north 5, which becomes the ring (1,0),
     * (3,0), (3,5), (1,5), (1,0). Serialising and reparsing the feature geometry yields a plain
     * Polygon. The !! relies on bboxPolygon always setting a geometry.
     */
    private fun getPolygon(points: List<Point>): Polygon {
        val bboxPolygon = TurfMeasurement.bboxPolygon(
            TurfMeasurement.bbox(LineString.fromLngLats(points))
        )
        return Polygon.fromJson(bboxPolygon.geometry()!!.toJson())
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Manager callbacks can arrive on any thread, so each UI change is launched on Main and tied
     * to the view lifecycle. The early return avoids touching viewLifecycleOwner without a view.
     */
    override fun offlineMapsDownloadManagerError(error: Exception) {
        if (view == null)
            return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            hideLoading()
            context?.handleAllErrorsToast(error)
        }
    }

    /**
     * Progress is applied only while isDownloading is set, so callbacks from a download not
     * started here are ignored. toInt truncates, so 99.7 shows 99 and does not complete; only
     * exactly 100.0 calls downloadCompleted. The download id is copied onto the row so that row
     * can later cancel it.
     */
    override fun offlineMapsDownloadManagerProgress(percentageComplete: Double, mapStyle: MapStyleV3) {
        if (view == null)
            return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (offlineMapsViewModel.isDownloading) {
                if (mapStyle.isProPlus) {
                    proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].isDownloading = true
                    proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].downloadProgress = percentageComplete.toInt()
                    proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].offlineDownloadId = mapStyle.offlineDownloadId
                    proPlusMapStylesAdapter.notifyItemChanged(proPlusMapStylesAdapter.getPosition(mapStyle), "update")
                } else {
                    freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].isDownloading = true
                    freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].downloadProgress = percentageComplete.toInt()
                    freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].offlineDownloadId = mapStyle.offlineDownloadId
                    freeMapStylesAdapter.notifyItemChanged(freeMapStylesAdapter.getPosition(mapStyle), "update")
                }

                if (!percentageComplete.isNaN() && percentageComplete == 100.0) {
                    downloadCompleted(mapStyle)
                }
            }
        }
    }

    /**
     * Reached both from the 100% progress callback and from the completion callback. Each call
     * sets the same flags and notifies the host that a new area was downloaded.
     */
    private fun downloadCompleted(mapStyle: MapStyleV3) {
        if (offlineMapsViewModel.isDownloading && view != null) {
            if (mapStyle.isProPlus) {
                proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].isDownloading = false
                proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].isDownloaded = true
                proPlusMapStylesAdapter.notifyItemChanged(proPlusMapStylesAdapter.getPosition(mapStyle), "update")
            } else {
                freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].isDownloading = false
                freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].isDownloaded = true
                freeMapStylesAdapter.notifyItemChanged(freeMapStylesAdapter.getPosition(mapStyle), "update")
            }

            delegate?.get()?.mapStylesNewAreaDownloaded()
        }
    }

    override fun offlineMapsDownloadManagerComplete(offlineDownload: OfflineDownload, mapStyle: MapStyleV3) {
        if (view == null)
            return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            downloadCompleted(mapStyle)
        }
    }

    /**
     * After a deletion, the offline data for this type is reloaded and the adapters are rebuilt so
     * download badges reflect the empty store.
     */
    override fun offlineMapsDownloadManagerDeleted(offlineDownload: OfflineDownload) {
        if (view == null)
            return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            makeToast("Offline downloads deleted!")
            callOfflineMaps(offlineDownloadsType)
            setAdapter()
        }
    }

    /**
     * The row is reset first. The 500 ms delay runs inside the view-lifecycle coroutine, so the
     * dialog is dropped if the view is destroyed meanwhile, and the isShowing check prevents a
     * second show.
     */
    override fun offlineMapsDownloadTileLimitExceeded(mapStyle: MapStyleV3) {
        if (view == null)
            return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            hideLoading()
            cancelDownload(mapStyle)
            dialogAlertManageDownloads = DialogAlertManageDownloads(requireContext(), WeakReference(this@FragmentMapStyles))
            delay(500)
            if (dialogAlertManageDownloads?.isShowing == false) dialogAlertManageDownloads?.show()
        }
    }

    /**
     * Same sequence as the tile-limit case, but it does not hide the spinner and it shows a plain
     * storage alert instead of the manage-downloads dialog.
     */
    override fun offlineMapsDownloadStorageLimitExceeded(mapStyle: MapStyleV3) {
        if (view == null)
            return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            cancelDownload(mapStyle)
            dialogAlert = DialogAlert(
                requireContext(),
                getString(R.string.insufficient_storage),
                getString(R.string.insufficient_storage_space_on_your_device_to_complete_this_download_please_free_up_some_space_and_attempt_the_download_again),
                delegate = WeakReference(this@FragmentMapStyles),
                buttonColor = R.color.background_card_grey,
                buttonTextColor = R.color.white
            )
            delay(500)
            if (dialogAlert?.isShowing == false) dialogAlert?.show()
        }
    }

    /**
     * Required by DialogAlertDelegate; closing the storage alert needs no further action.
     */
    override fun onDismiss() {}

    /**
     * Clears both downloading and downloaded on the row. Cancellations, limit failures and an
     * empty custom-region selection all use it, so the row returns to its download button.
     */
    private fun cancelDownload(mapStyleV3: MapStyleV3) {
        if (mapStyleV3.isProPlus) {
            proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyleV3)].isDownloading = false
            proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyleV3)].isDownloaded = false
            proPlusMapStylesAdapter.notifyItemChanged(proPlusMapStylesAdapter.getPosition(mapStyleV3), "update")
        } else {
            freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyleV3)].isDownloading = false
            freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyleV3)].isDownloaded = false
            freeMapStylesAdapter.notifyItemChanged(freeMapStylesAdapter.getPosition(mapStyleV3), "update")
        }
    }

    override fun offlineMapsDownloadManagerDownloadCancelled(activeDownload: ActiveOfflineDownloads) {
        if (view == null)
            return

        // lifecycleScope already dispatches on the main thread, so no dispatcher is passed here.
        viewLifecycleOwner.lifecycleScope.launch {
            cancelDownload(activeDownload.mapStyle)
        }
    }

    /**
     * Asks for confirmation first; the actual deletion is left to DeleteAllDownloadsDelegate.
     */
    override fun deleteAllDownloads() {
        DialogAlertOptions(
            requireContext(),
            getString(R.string.are_you_sure_you_want_to_delete_all_of_your_previous_offline_maps),
            getString(R.string.delete),
            getString(R.string.cancel),
            DeleteAllDownloadsDelegate(),
        ).show()
    }

    override fun manageDownloads() {
        getTopLevelNavController()?.navigate(R.id.manageDownloadsFragment)
    }

    /**
     * Detaches the touch listener, the host listener and both adapters so the destroyed view no
     * longer references this fragment's callbacks.
     */
    override fun onDestroyView() {
        scrollDirectionListener = null
        binding.nestedScrollView.setOnTouchListener(null)
        binding.recyclerViewProMaps.adapter = null
        binding.recyclerViewStandardMaps.adapter = null

        super.onDestroyView()
    }

    /**
     * Read through the view model on every access, so all calls use ?.get() and silently do
     * nothing when no host delegate is set or it has been collected.
     */
    private val delegate: WeakReference<DialogFragmentMapStylesDelegate>?
        get() {
            return viewModel.delegate
        }

    /**
     * The view models are activity-scoped, so they are cleared explicitly when this fragment is
     * destroyed, not on view destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        offlineMapsViewModel.clearViewModel()
        viewModel.clearViewModel()
    }
}
