/*
 * Shows free and Pro Plus map styles in a bottom sheet, lets the user pick a style or toggle 3D
 * maps, and starts an offline download whose target depends on the OfflineDownloadsType passed in
 * the arguments. onViewCreated registers the sheet as the OfflineMapsDownloadManager delegate,
 * copies the arguments into the parent-scoped MapStylesViewModel, then observes the
 * activity-scoped OfflineMapsViewModel, which fetches the geometry each type needs: a feature
 * collection, a bounding polygon, a park, or custom polygon points. When that geometry arrives,
 * the matching method hands it to OfflineMapsDownloadManager. The manager's progress, completion,
 * cancellation and limit callbacks then update the isDownloading, isDownloaded and
 * downloadProgress fields of that style's row in the free or Pro Plus adapter. The view model's
 * isDownloading flag decides whether progress and completion reports still change the rows.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfMeasurement
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.GetTrailBoundingPolygonQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.databinding.DialogFragmentMapStylesBinding
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.toMultiLineString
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
import com.pelvotor.hiiker.modules.base.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.downloadCustomMapArea.viewmodel.OfflineMapsViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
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
 * Acts as the row-action delegate for both style adapters, the event listener for
 * OfflineMapsDownloadManager, and the delegate for the two limit alerts it opens.
 */
class DialogFragmentMapStyles : BaseDialogBottomSheet(),
    MapStyleV3AdapterDelegate,
    OfflineMapsDownloadManagerDelegate,
    DialogAlertDelegate,
    DialogAlertManageDownloadsDelegate {

    // --------------------------------------------
    // region Variables
    // --------------------------------------------

    private lateinit var binding: DialogFragmentMapStylesBinding

    /**
     * Must be present in the arguments under "offlineDownloadsType". Otherwise it is never
     * assigned, and the first read in onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var offlineDownloadsType: OfflineDownloadsType

    /**
     * Both adapters are rebuilt on every setAdapter call. Each row update picks the adapter by
     * mapStyle.isProPlus, so a Pro Plus style is always looked up in proPlusMapStylesAdapter and
     * any other style in freeMapStylesAdapter.
     */
    private lateinit var freeMapStylesAdapter: MapStylesV3Adapter
    private lateinit var proPlusMapStylesAdapter: MapStylesV3Adapter

    /**
     * Kept as fields so that, after the 500 ms delay in the limit callbacks, isShowing can be
     * checked before show is called.
     */
    private var dialogAlert: DialogAlert? = null
    private var dialogAlertManageDownloads: DialogAlertManageDownloads? = null

    /**
     * Scoped to the parent fragment, so the trail fields and the delegate set here are shared with
     * that fragment rather than owned by this sheet.
     */
    private val viewModel: MapStylesViewModel by viewModels({requireParentFragment()})
    /**
     * Activity-scoped, so its fetched geometry, selected style and adapters outlive this sheet and
     * are shared with other screens in the same activity.
     */
    private val offlineMapsViewModel: OfflineMapsViewModel by activityViewModels()

    /**
     * The delegate is held weakly in the view model. Every caller goes through ?.get(), so nothing
     * happens if no delegate was set or it has been collected.
     */
    private fun getDelegate(): WeakReference<DialogFragmentMapStylesDelegate>? {
        return viewModel.delegate
    }


    /**
     * Created enabled, so a back press goes to setBack, which can restore the record screen before
     * dismissing, instead of using the default dismissal.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    // endregion

    // --------------------------------------------
    // region Default Overrides
    // --------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the sheet's dialog hosts the returned root.
        binding = DialogFragmentMapStylesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held weakly, so the manager's singleton reference does not keep this sheet alive after
        // it is gone.
        OfflineMapsDownloadManager.delegate = WeakReference(this)
        // getStateFromArgs must run first because setObservers and callOfflineMaps both read
        // offlineDownloadsType.
        getStateFromArgs()
        setObservers()
        setAdapter()
        callOfflineMaps(offlineDownloadsType)
        clickListener()
    }

    private fun getStateFromArgs() {
        this.arguments?.let {
            // API 33 added the typed getSerializable overload. Older releases only have the
            // untyped one, whose result is cast here. A missing key makes either cast throw.
            this.offlineDownloadsType = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("offlineDownloadsType", OfflineDownloadsType::class.java) as OfflineDownloadsType
            } else {
                it.getSerializable("offlineDownloadsType") as OfflineDownloadsType
            }


            // getString yields null and getBoolean yields false for an absent key, so a sheet
            // opened without these keys behaves as if not opened from the map page and with 3D
            // off.
            viewModel.trailId = it.getString("id")
            viewModel.title = it.getString("title")
            viewModel.bundleFromRecord = it.getBundle("bundle")
            viewModel.fromMapPage = it.getBoolean("fromMapPage")
            viewModel.is3DEnabled= it.getBoolean("is3DEnabled")
            viewModel.hideHikingLayer=it.getBoolean("hideHikingLayer")
        }
    }

    private fun callOfflineMaps(offlineDownloadsType: OfflineDownloadsType) {
        // trailId is copied first so the shared view model loads data for the trail this sheet was
        // opened with.
        offlineMapsViewModel.trailId = viewModel.trailId
        offlineMapsViewModel.callOfflineMaps(offlineDownloadsType)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so the dispatcher only calls it
        // while the fragment is started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }
    // endregion

    private fun setObservers() {

        // Only used for customRegion: non-empty points start the region download with the selected
        // style, which must already be set (downloadMap sets it before navigating to the region
        // screen). Any other type, or null or empty points, resets the selected style's row to
        // neither downloading nor downloaded.
        offlineMapsViewModel.polygonPoints.observe(viewLifecycleOwner){ polygonPoints ->
            if (offlineDownloadsType == OfflineDownloadsType.customRegion && !polygonPoints.isNullOrEmpty()) {
                offlineMapsViewModel.isDownloading = true
                OfflineMapsDownloadManager.downloadCustomRegion(
                    polygonPoints,
                    offlineMapsViewModel.selectedMapStyleV3!!,
                    offlineMapsViewModel.downloadRegionName,
                    (activity as MainActivity).lifecycleScope
                )
            } else {
                offlineMapsViewModel.selectedMapStyleV3?.let { mapStyleV3 ->
                    cancelDownload(mapStyleV3)
                }
            }
        }

        // A non-null collection hides the spinner shown by startDownload and finishes the planned
        // or tracked trail download. Other types ignore it.
        offlineMapsViewModel.featureCollection.observe(viewLifecycleOwner) { featureCollection ->
            featureCollection?.let {
                hideLoading()
                when (offlineDownloadsType) {
                    OfflineDownloadsType.plannedTrail -> {
                        downloadPlannedTrail()
                    }
                    OfflineDownloadsType.trackedTrail -> {
                        downloadRecordedTrail()
                    }
                    else -> {}
                }
            }
        }

        // collectLatest cancels handling of an older value when a newer one arrives. Both flows
        // are collected in the view lifecycle scope, so collection stops with the view. Null
        // values are dropped inside the start methods.
        viewLifecycleOwner.lifecycleScope.launch {
            offlineMapsViewModel.boundingPolygon.collectLatest { boundingPolygon ->
                startCuratedTrailDownload(boundingPolygon)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            offlineMapsViewModel.park.collectLatest { park ->
                startParksDownload(park)
            }
        }

        // A true value rebuilds both adapters from the view model's current free and Pro Plus
        // lists.
        offlineMapsViewModel.resetStyles.observe(viewLifecycleOwner) { resetStyles ->
            if (resetStyles) {
                setAdapter()
            }
        }
    }

    /**
     * Acts only for the Parks type with a non-null park. The loading indicator is hidden even when
     * no style is selected, in which case nothing is downloaded and isDownloading stays unchanged.
     */
    fun startParksDownload(park: GetParkBySlugQuery.ParkBySlug?) {
        park?.let {

            if (offlineDownloadsType == OfflineDownloadsType.Parks) {
                offlineMapsViewModel.selectedMapStyleV3?.let { v3Style ->
                    OfflineMapsDownloadManager.downloadParkBounds(
                        it,
                        v3Style,
                        (activity as MainActivity).lifecycleScope,
                    )
                    offlineMapsViewModel.isDownloading = true
                }
                hideLoading()
            }
        }
    }

    fun startCuratedTrailDownload(trail: GetTrailBoundingPolygonQuery.Trail?) {
        trail?.let {
            if (offlineDownloadsType == OfflineDownloadsType.curatedTrail) {
                // viewLifecycleOwner throws when there is no view, so a value that arrives after
                // the view is destroyed is dropped here.
                if (view == null) return@let
                viewLifecycleOwner.lifecycleScope.launch {
                    offlineMapsViewModel.selectedMapStyleV3?.let { v3Style ->
                        val trailFeature = TrailLine.main_Trail.get(
                            it.id,
                            it.name!!,
                            it.appZipFileCreatedAt!!.toString().convertStringToDate()
                        )

                        trailFeature?.toMultiLineString()
                            ?.let { lineString ->
                                OfflineMapsDownloadManager.downloadCuratedTrail(
                                    trail,
                                    lineString,
                                    v3Style,
                                    (activity as MainActivity).lifecycleScope
                                )
                            }
                        offlineMapsViewModel.isDownloading = true
                    }
                }

                // Called right after launch; it does not wait for the launched block to finish.
                hideLoading()
            }
        }
    }

    private fun clickListener() {
        // The toggle starts from the is3DEnabled argument. Each click flips isChecked before the
        // entitlement check runs.
        binding.toggle3DMaps.isChecked = viewModel.is3DEnabled
        binding.toggle3DMaps.clickWithDebounce {
            // Entitlement is fetched on every click. The view check guards binding access when the
            // result arrives after the view is destroyed. Pro Plus users pass the new toggle state
            // to the delegate; others are sent to the purchase page and the toggle is set back to
            // off.
            Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                if (view == null) return@getConfiguredCustomerInfo
                val isPro = customerInfo.isProPlus()
                if(isPro){
                    getDelegate()?.get()?.enable3DMaps(binding.toggle3DMaps.isChecked)
                }else{
                    getDelegate()?.get()?.openPurchasePage()
                    binding.toggle3DMaps.isChecked = false
                }
            }
        }
    }

    private fun setAdapter() {
        // The 3D toggle and its two labels are shown only when the sheet was opened from the map
        // page.
        if(viewModel.fromMapPage){
            binding.toggle3DMaps.visibility=View.VISIBLE
            binding.textViewActivate3DMaps.visibility=View.VISIBLE
            binding.textView3DMapsMayNotBeAvailable.visibility=View.VISIBLE
        }else{
            binding.toggle3DMaps.visibility=View.GONE
            binding.textViewActivate3DMaps.visibility=View.GONE
            binding.textView3DMapsMayNotBeAvailable.visibility=View.GONE

        }
        // Fresh adapters are built on each call, so rows reflect only what the view model's lists
        // hold now. Both adapters are also stored in the view model so it can reach the current
        // instances.
        freeMapStylesAdapter = MapStylesV3Adapter(
            requireContext(),
            offlineMapsViewModel.freeMapsList,
            WeakReference(this),
            viewModel.fromMapPage,
            viewModel.hideHikingLayer
        )
        offlineMapsViewModel.freeMapsAdapter = freeMapStylesAdapter
        binding.recyclerViewStandardMaps.adapter = freeMapStylesAdapter

        proPlusMapStylesAdapter = MapStylesV3Adapter(
            requireContext(),
            offlineMapsViewModel.proMapsList,
            WeakReference(this),
            viewModel.fromMapPage,
            viewModel.hideHikingLayer
        )
        offlineMapsViewModel.proMapsAdapter = proPlusMapStylesAdapter
        binding.recyclerViewProMaps.adapter = proPlusMapStylesAdapter
    }

    override fun onMapStyleSelected(mapStyleV3: MapStyleV3) {
        // Tells the delegate first, then saves the style type as the preference. The lists are
        // refreshed and the adapters rebuilt so the new selection shows.
        getDelegate()?.get()?.onMapStyleUpdated(mapStyleV3)
        MapStyleV3Enum.setPreference(hApplication, mapStyleV3.type)
        offlineMapsViewModel.refreshMapStylesLists()
        setAdapter()
    }

    override fun onMapStyleInfoClicked(mapStyleV3: MapStyleV3) {
        getDelegate()?.get()?.onMapStyleInfoClicked(mapStyleV3)
    }

    override fun openPurchasePage() {
        getDelegate()?.get()?.openPurchasePage()
    }
    /**
     * context is checked because the manager callbacks can arrive after the fragment is detached.
     */
    override fun makeToast(message: String) {
        context?.let {
            StyleableToast.makeText(it, message, Toast.LENGTH_SHORT, R.style.toastStyle).show()
        }
    }
    override fun downloadMap(mapStyleV3: MapStyleV3, position: Int) {
        // Anonymous users are sent to the welcome flow and nothing else happens. When there is no
        // current user at all, the download continues.
        FirebaseAuth.getInstance().currentUser?.let {
            if(it.isAnonymous){
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                    WeakReference(this),
                    lifecycleScope = null,
                    whichPages = WelcomePages.DownloadMaps
                )
                return
            }
        }
        if(PermissionHelper.checkNetworkAvailable()) {
            // Set before startDownload because every download path and observer reads the selected
            // style from the view model.
            offlineMapsViewModel.selectedMapStyleV3 = mapStyleV3
            startDownload()

            if (mapStyleV3.isProPlus) {
                // Marks the row as downloading at once, before any progress report, and redraws
                // only that item with the "update" payload.
                proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(
                    mapStyleV3
                )].isDownloading = true
                proPlusMapStylesAdapter.notifyItemChanged(
                    proPlusMapStylesAdapter.getPosition(mapStyleV3),
                    "update"
                )
            } else {
                freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyleV3)].isDownloading =
                    true
                freeMapStylesAdapter.notifyItemChanged(
                    freeMapStylesAdapter.getPosition(mapStyleV3),
                    "update"
                )
            }

            getDelegate()?.get()?.onMapStyleUpdated(offlineMapsViewModel.selectedMapStyleV3!!)
        }else{
            makeToast("Can not download maps without an internet connection.")
        }
        // The preference is saved and the lists refreshed even when no network is available and no
        // download started.
        MapStyleV3Enum.setPreference(hApplication, mapStyleV3.type)
        offlineMapsViewModel.refreshMapStylesLists()
    }

    override fun mapStyleV3AdapterCancelDownload(mapStyleV3: MapStyleV3) {
        // Cancel download with mapStyleV3
        OfflineMapsDownloadManager.cancelDownload(mapStyleV3)
    }

    /**
     * For each type, geometry already cached in the view model is used at once. Otherwise it is
     * requested and a spinner is shown, and the observers in setObservers finish the download when
     * the data arrives. customRegion instead navigates to the region-download screen, and that
     * download starts from the polygonPoints observer.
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
            OfflineDownloadsType.Parks ->{
                // The spinner is shown in both branches; startParksDownload hides it.
                showLoading()
                if(offlineMapsViewModel.park.value == null){
                    offlineMapsViewModel.getParkBounds()
                } else {
                    startParksDownload(offlineMapsViewModel.park.value)
                }
            }
        }
    }

    /**
     * Downloads only when the collection yields at least two points and a style is selected. The
     * area is the bounding box of every point. The title falls back to "Recorded Trail", and a
     * null trailId becomes the string "null" through toString.
     */
    private fun downloadRecordedTrail(){
        offlineMapsViewModel.featureCollection.value?.let { geoJson ->
            val allCoordsOnLine = geoJson.allPointsOnLine()
            if (allCoordsOnLine.size > 1 && offlineMapsViewModel.selectedMapStyleV3 != null) {
                OfflineMapsDownloadManager.downloadRecordedAndPlannedTrails(
                    multiLineString = geoJson.toMultiLineString()!!,
                    polygon = getPolygon(allCoordsOnLine),
                    mapStyle = offlineMapsViewModel.selectedMapStyleV3!!,
                    trailName = viewModel.title ?: "Recorded Trail",
                    trackType = OfflineDownloadsType.trackedTrail,
                    trailId = viewModel.trailId.toString(),
                    (activity as MainActivity).lifecycleScope,
                )
                offlineMapsViewModel.isDownloading = true
            }
        }
    }

    /**
     * Same flow as downloadRecordedTrail, but with the "Planned Trail" fallback title and the
     * plannedTrail track type.
     */
    private fun downloadPlannedTrail(){
        offlineMapsViewModel.featureCollection.value?.let { geoJson ->
            val allCoordsOnLine = geoJson.allPointsOnLine()
            if (allCoordsOnLine.size > 1 && offlineMapsViewModel.selectedMapStyleV3 != null) {
                OfflineMapsDownloadManager.downloadRecordedAndPlannedTrails(
                    multiLineString = geoJson.toMultiLineString()!!,
                    polygon = getPolygon(allCoordsOnLine),
                    mapStyle = offlineMapsViewModel.selectedMapStyleV3!!,
                    trailName = viewModel.title ?: "Planned Trail",
                    trackType = OfflineDownloadsType.plannedTrail,
                    trailId = viewModel.trailId.toString(),
                    (activity as MainActivity).lifecycleScope,
                )
                offlineMapsViewModel.isDownloading = true
            }
        }
    }
    /**
     * Builds the axis-aligned box around the points. For points (1,2), (3,5) and (2,0), bbox gives
     * west 1, south 0, east 3, north 5, and the ring is (1,0), (3,0), (3,5), (1,5), back to (1,0).
     */
    private fun getPolygon(
        allCoordsOnLine: List<Point>
    ): Polygon {
        val lineString = LineString.fromLngLats(allCoordsOnLine)
        val bbox = TurfMeasurement.bbox(lineString)
        val boundingBoxPolygon = TurfMeasurement.bboxPolygon(bbox)
        // bboxPolygon returns a Feature whose geometry is typed only as Geometry. Going through
        // JSON turns it back into a Polygon.
        return Polygon.fromJson(boundingBoxPolygon.geometry()!!.toJson())
    }

    private fun setBack(){
        // When opened from recording, the record screen is popped inclusively and opened again
        // with the saved bundle. The sheet is dismissed in every case.
        viewModel.bundleFromRecord?.let {
            getTopLevelNavController()?.popBackStack(R.id.recordFragment, true)
            getTopLevelNavController()?.navigate(R.id.recordFragment, it)
        }
        dismiss()
    }

    // --------------------------------------------
    // endregion
    // --------------------------------------------

    // --------------------------------------------
    // region Overrides
    // --------------------------------------------
    override fun onResume() {
        super.onResume()
        // Lowers the background dim to 0.1. The attributes object is then assigned back to the
        // window, because changing the returned object alone does not update the window.
        dialog?.window?.attributes?.dimAmount = .1F
        dialog?.window?.attributes?.apply {
            dialog?.window?.attributes = this
        }
    }

    override fun offlineMapsDownloadManagerError(error: Exception?) {
        if (view == null) return
        // Manager callbacks may come off the main thread, so UI work is moved to Main inside the
        // view lifecycle scope, after the view check.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
            hideLoading()
            context?.handleAllErrorsToast(error)
        }
    }

    override fun offlineMapsDownloadManagerProgress(
        percentageComplete: Double,
        mapStyle: MapStyleV3
    ) {
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Reports are ignored once isDownloading is false, so late progress for a reset row
            // does not mark it as downloading again.
            if (!offlineMapsViewModel.isDownloading) return@launch
            if (mapStyle.isProPlus) {
                proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].isDownloading =
                    true
                proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].downloadProgress =
                    percentageComplete.toInt()
                proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].offlineDownloadId =
                    mapStyle.offlineDownloadId

                proPlusMapStylesAdapter.notifyItemChanged(
                    proPlusMapStylesAdapter.getPosition(mapStyle),
                    "update"
                )
            } else {
                freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].isDownloading =
                    true
                freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].downloadProgress =
                    percentageComplete.toInt()
                freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].offlineDownloadId =
                    mapStyle.offlineDownloadId

                freeMapStylesAdapter.notifyItemChanged(
                    freeMapStylesAdapter.getPosition(mapStyle),
                    "update"
                )
            }
            // Completion fires only on exactly 100.0, so a report of 99.99 leaves the row in its
            // downloading state.
            if (!percentageComplete.isNaN()) {
                if (percentageComplete == 100.0) {
                    downloadCompleted(mapStyle)
                }
            }
        }
    }

    /**
     * Turns the row from downloading into downloaded, then tells the delegate a new area is
     * available. Both checks make late calls a no-op.
     */
    private fun downloadCompleted(mapStyleV3: MapStyleV3) {
        if (!offlineMapsViewModel.isDownloading) return
        if (view == null) return
        if (mapStyleV3.isProPlus) {
            proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyleV3)].isDownloading =
                false
            proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyleV3)].isDownloaded =
                true

            proPlusMapStylesAdapter.notifyItemChanged(
                proPlusMapStylesAdapter.getPosition(mapStyleV3),
                "update"
            )
        } else {
            freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyleV3)].isDownloading =
                false
            freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyleV3)].isDownloaded =
                true
            freeMapStylesAdapter.notifyItemChanged(
                freeMapStylesAdapter.getPosition(mapStyleV3),
                "update"
            )
        }
        // Runs after the row is updated, so the delegate sees the finished state.
        getDelegate()?.get()?.newAreaDownloaded()
    }

    override fun offlineMapsDownloadManagerComplete(
        offlineDownload: OfflineDownload,
        mapStyle: MapStyleV3
    ) {
        if (view == null) return

        // Moved to Main because downloadCompleted changes adapter rows.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
            downloadCompleted(mapStyle)
        }

    }

    override fun offlineMapsDownloadManagerDeleted(offlineDownload: OfflineDownload) {
        if (view == null) return

        // After deletion, the offline map data is requested again for the same type and the
        // adapters are rebuilt from the view model's lists.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
            makeToast("Offline downloads deleted!")
            callOfflineMaps(offlineDownloadsType)
            setAdapter()
        }
    }

    override fun offlineMapsDownloadTileLimitExceeded(mapStyle: MapStyleV3) {
        if (view == null) return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            hideLoading()
            // The spinner is hidden and the row reset before the manage-downloads alert is built.
            // The alert is shown after 500 ms, and only if it is not already showing.
            cancelDownload(mapStyle)
            dialogAlertManageDownloads = DialogAlertManageDownloads(
                requireContext(),
                WeakReference(this@DialogFragmentMapStyles)
            )
            delay(500L)
            if (!dialogAlertManageDownloads!!.isShowing) {
                dialogAlertManageDownloads?.show()
            }
        }
    }

    override fun offlineMapsDownloadStorageLimitExceeded(mapStyle: MapStyleV3) {
        if (view == null) return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Resets the row, then after 500 ms shows the insufficient-storage alert if it is not
            // already showing.
            cancelDownload(mapStyle)
            dialogAlert = DialogAlert(
                requireContext(),
                getString(R.string.insufficient_storage),
                getString(R.string.insufficient_storage_space_on_your_device_to_complete_this_download_please_free_up_some_space_and_attempt_the_download_again),
                WeakReference(this@DialogFragmentMapStyles),
                R.color.background_card_grey,
                R.color.white,
            )
            delay(500L)
            if (!dialogAlert!!.isShowing) {
                dialogAlert?.show()
            }
        }
    }

    /**
     * Changes only the row's flags and redraws it. Unlike mapStyleV3AdapterCancelDownload, it does
     * not tell the manager.
     */
    private fun cancelDownload(mapStyle: MapStyleV3) {
        if (mapStyle.isProPlus) {
            proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].isDownloading =
                false
            proPlusMapStylesAdapter.data[proPlusMapStylesAdapter.getPosition(mapStyle)].isDownloaded =
                false

            proPlusMapStylesAdapter.notifyItemChanged(
                proPlusMapStylesAdapter.getPosition(mapStyle),
                "update"
            )

        } else {
            freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].isDownloading =
                false
            freeMapStylesAdapter.data[freeMapStylesAdapter.getPosition(mapStyle)].isDownloaded =
                false
            freeMapStylesAdapter.notifyItemChanged(
                freeMapStylesAdapter.getPosition(mapStyle),
                "update"
            )
        }
    }

    override fun offlineMapsDownloadManagerDownloadCancelled(activeDownload: ActiveOfflineDownloads) {
        if (view == null) return
        // Launched so the row reset happens on the view's lifecycle scope rather than on the
        // caller's thread.
        viewLifecycleOwner.lifecycleScope.launch {
            cancelDownload(activeDownload.mapStyle)
        }
    }

    override fun deleteAllDownloads() {
        // Asks for confirmation. Only the first button calls the manager to delete every download;
        // the second button does nothing.
        DialogAlertOptions(
            requireContext(),
            getString(R.string.are_you_sure_you_want_to_delete_all_of_your_previous_offline_maps),
            getString(R.string.delete),
            getString(R.string.cancel),
            delegate = object : DialogAlertOptionsDelegate {
                override fun onFirstButtonClicked() {
                    OfflineMapsDownloadManager.deleteAllDownloads()
                }

                override fun onSecondButtonClicked() {}
            },
        ).show()
    }

    override fun manageDownloads() {
        getTopLevelNavController()?.navigate(R.id.manageDownloadsFragment)
    }
    // endregion

    override fun onDismiss() {}
    /**
     * The activity-scoped view model would otherwise keep this sheet's state for the next sheet,
     * so clearViewModel is called when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        offlineMapsViewModel.clearViewModel()
    }
    override fun onDestroyView() {
        // The callback is also removed when only the view is torn down, before the superclass
        // destroys the view.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }
}
