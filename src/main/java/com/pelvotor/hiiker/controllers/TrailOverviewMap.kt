/*
 * Drives a trail map screen: it reads which trail, stage and direction to show from the launching
 * intent, restores per-trail layer choices from shared preferences, and hands loading to the map
 * fragment once trail metadata exists. The activity is the one listener for the map, elevation
 * chart, bottom sheet, options dialog and review widgets, turning their callbacks into sheet
 * contents, camera moves, repository writes or new screens. Shared state sits in viewModel and in
 * the repositories of dataSource. Slow work runs in lifecycleScope on Default, with view changes
 * moved back to Main. onCreate must assign the fragment references before loadTrail runs.
 */
package com.pelvotor.hiiker.controllers

import android.app.AlertDialog
import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.trails.core.adapters.mapdetail.MapDetailActionType
import app.trails.core.adapters.mapdetail.MapDetailAdapter
import app.trails.core.adapters.mapdetail.MapDetailAdapterDelegate
import app.trails.core.controllers.TrailOverviewMapHelper
import app.trails.core.controllers.extensions.loadSavedMarkers
import app.trails.core.controllers.extensions.setUpBottomSheet
import app.trails.core.controllers.extensions.setUpButtons
import app.trails.core.controllers.extensions.setUpLocationButton
import app.trails.core.controllers.extensions.showSavedMarkers
import app.trails.core.controllers.extensions.showSnippet
import app.trails.core.databinding.ActivityTrailOverviewMapBinding
import app.trails.core.dialogs.NameMarkerDialogue
import app.trails.core.dialogs.PopUpDialogue
import app.trails.core.dialogs.ReviewDialogue
import app.trails.core.dialogs.ReviewListDelegate
import app.trails.core.helpers.IdHelper
import app.trails.core.helpers.IntentHelper
import app.trails.core.lists.TrailNamesListener
import app.trails.core.map.ElevationProfileListener
import app.trails.core.map.MapFragListener
import app.trails.core.map.MapSymbolListener
import app.trails.core.map.SelectedPolylineListener
import app.trails.core.map.TrailOverviewMapOptionsDialogue
import app.trails.core.network.ErrorReporter
import app.trails.core.repository.CurrentTrailRepository
import app.trails.core.repository.PopUpSelectImageDialogueDelegate
import app.trails.core.repository.PurchaseRepository
import app.trails.core.repository.ReviewUpdateType
import app.trails.core.repository.TrailMetadataRepository
import app.trails.core.utils.TrailViewTracker

import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.loader.ImageLoader
import com.pelvotor.hiiker.FavListActivity
import com.pelvotor.hiiker.Fragments.ElevationProfileFrag
import com.pelvotor.hiiker.Fragments.MapFrag
import com.pelvotor.hiiker.Fragments.SelectedPolylineDataFrag
import com.pelvotor.hiiker.PurchasePageRecycler
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.AccomType
import com.pelvotor.hiiker.model.AmenityType
import com.pelvotor.hiiker.model.FavDataRepositoryMarker
import com.pelvotor.hiiker.model.FavListCellData
import com.pelvotor.hiiker.model.FavMapListStandardCellData
import com.pelvotor.hiiker.model.FavRepositoryDataSet
import com.pelvotor.hiiker.model.HiikerLaunchData
import com.pelvotor.hiiker.model.MapDetailData
import com.pelvotor.hiiker.model.MapDetailType
import com.pelvotor.hiiker.model.MapStyle
import com.pelvotor.hiiker.model.MapStyles
import com.pelvotor.hiiker.model.MarkerType
import com.pelvotor.hiiker.model.MissingPlace
import com.pelvotor.hiiker.model.Review
import com.pelvotor.hiiker.model.SnippetData
import com.pelvotor.hiiker.model.StageType
import com.pelvotor.hiiker.model.TrailOverviewMapOptionsButtonCellType
import com.pelvotor.hiiker.model.TrailOverviewMapOptionsDialogueDelegate
import com.pelvotor.hiiker.model.ViewModels.TrailOverviewMapDataSource
import com.pelvotor.hiiker.model.ViewModels.TrailOverviewMapLifeCycleEventData
import com.pelvotor.hiiker.model.ViewModels.TrailOverviewMapViewModel
import com.pelvotor.hiiker.repository.PolylineType

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements many listener interfaces, so the map fragment, elevation chart, detail adapter,
 * dialogs and repositories all call back into this one activity, which owns the shared viewModel
 * and dataSource state.
 */
class TrailOverviewMap : AppCompatActivity(), MapFragListener, MapSymbolListener, ElevationProfileListener,
    PopUpDialogue.Delegate, ReviewListDelegate, PopUpSelectImageDialogueDelegate,
    SelectedPolylineListener, MapDetailAdapterDelegate, TrailOverviewMapOptionsDialogueDelegate, TrailNamesListener {

    /**
     * The fragment references are weak, so get() can return null; every use goes through a safe
     * call or a null check. All three are assigned in onCreate, and touching them before that
     * throws for an uninitialized lateinit.
     */
    lateinit var elevationProfileFrag: WeakReference<ElevationProfileFrag>
    lateinit var mapFrag: WeakReference<MapFrag>
    lateinit var selectedPolylineDataFrag: WeakReference<SelectedPolylineDataFrag>

    /**
     * Kept so that option handlers can dismiss or toggle the dialog; it stays null until something
     * assigns it, and the safe calls then do nothing.
     */
    var optionsDialogue: TrailOverviewMapOptionsDialogue? = null
    var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Obtained from ViewModelProvider in onCreate, so the repositories it holds outlive a
     * configuration change, unlike viewModel below.
     */
    lateinit var dataSource: TrailOverviewMapDataSource

    /**
     * Nullable because the sheet is set up later; each state change uses a safe call and is
     * skipped until the sheet exists.
     */
    var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    /**
     * Backs the bottom sheet list; update swaps in new detail data, and notifyDataSetChanged is
     * called after favourite changes so saved state is redrawn.
     */
    lateinit var adapter: MapDetailAdapter
    lateinit var binding: ActivityTrailOverviewMapBinding

    /**
     * Built once per activity instance; 1000 * 5.toLong() evaluates to the Long 5000.
     */
    val locationRequest = LocationRequest().apply {
        n1((1000 * 5.toLong()))
        o1(100)
        o = true
    }

    var lifeCycleEventData = TrailOverviewMapLifeCycleEventData()

    /**
     * Created directly with an empty trail name and then filled in by onCreate from the intent, so
     * it is rebuilt whenever the activity is recreated.
     */
    var viewModel: TrailOverviewMapViewModel = TrailOverviewMapViewModel("")

    /**
     * Request code for the metadata download screen; onActivityResult matches on it and retries
     * loadTrail.
     */
    val metadataRequestCode: Int = 4822

    /**
     * On each location update, finds the point of the current elevation profile nearest the user
     * and highlights it on the chart.
     */
    var locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // Updates can arrive after the activity is torn down; returning early keeps the helper
            // from touching destroyed views.
            if (isDestroyed) {
                return
            }
            val locations = locationResult?.locations
            // A null result or an empty list carries no position, so nothing is highlighted.
            if (locations == null || locations.isEmpty()) {
                return
            }
            // With no elevation series loaded there is nothing to match against, and the location
            // is not stored either.
            if (viewModel.elevation.entries.isNotEmpty()) {
                // Only the first location of the batch is used.
                val userLocation = locations[0]
                val elevations = viewModel.elevation.entries
                val coords = viewModel.elevation.coords

                val userLatLng = LatLng(userLocation.latitude, userLocation.longitude)
                // Relies on entries and coords being index-aligned: entries[i] is the elevation at
                // coords[i]. For example, distances of 120, 40 and 300 give a minimum of 40 at
                // index 1, so entries[1] is highlighted.
                val differences = coords.map { it.distanceTo(userLatLng) }
                val userElevation = elevations[differences.indexOf(differences.minOrNull())]
                // The latest position is kept on the viewModel only when a profile exists to match
                // it.
                viewModel.userLocation = userLocation

                // Passes true, whereas a manual chart selection in elevationValueSelected passes
                // false.
                TrailOverviewMapHelper.highlightElevation(this@TrailOverviewMap, userElevation, true)
            }
        }
    }

    /**
     * Registered as a field initializer so it is in place before the activity starts, as
     * registerForActivityResult requires.
     */
    var switchResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only an OK result with extras refreshes anything; a cancelled screen leaves the
                // map as it is.
                result.data?.extras?.let {
                    // Bundle.getInt returns 0 when the key is missing, so a result with no
                    // switchID refreshes switch 0.
                    val switchID = it.getInt("switchID")
                    lifecycleScope.launch(Default) {
                        // refreshStyle launches its own coroutine, so this outer launch only moves
                        // the call off the main thread.
                        refreshStyle(switchID)
                    }
                }
            }
        }

    /**
     * Any map tap first closes an open bottom sheet and brings the controls back.
     */
    override fun mapTapped(point: LatLng): Boolean {
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            TrailOverviewMapHelper.showMapControls(this)
        }

        // In measurement mode the tap becomes a measurement point and the method returns true;
        // otherwise it returns false after toggling the controls.
        return if (viewModel.measurementMode) {
            TrailOverviewMapHelper.addMeasurementPoint(this, point, null)
            true
        } else {
            // A translationX of exactly zero is taken to mean the controls are on screen, so this
            // tap hides them; any other offset shows them.
            if (binding.switchesFlotingActionButton.translationX == 0f) {
                TrailOverviewMapHelper.hideMapControls(this)
            } else {
                TrailOverviewMapHelper.showMapControls(this)
            }
            false
        }
    }

    /**
     * Logs an analytics select_content event for every options button before acting on it, tagging
     * the trail slug and the button type.
     */
    override fun buttonTaped(type: TrailOverviewMapOptionsButtonCellType) {
        FirebaseAnalytics.getInstance(this).logEvent(
            "select_content", Bundle().apply {
                putString("location", "trail_overview_map_options")
                putString("item_id", viewModel.trail?.slug)
                putString("content_type", type.toString())
            }
        )

        when(type) {
            // Opens the missing-place form centred on the current camera position; it goes through
            // switchResultLauncher so a returned switchID refreshes that layer.
            TrailOverviewMapOptionsButtonCellType.MissingSomething -> {
                val intent = Intent(this, MissingPlaceActivity::class.java)

                // viewModel.trail must already be loaded; a null trail throws here.
                val missingPlace = MissingPlace(viewModel.trail!!)
                missingPlace.latLng = mapFrag.get()?.mapboxMap?.cameraPosition?.target
                missingPlace.zoom = mapFrag.get()?.mapboxMap?.cameraPosition?.zoom

                // The MissingPlace travels as a JSON string extra built with Gson.
                intent.putExtra("missingPlace", Gson().toJson(missingPlace))
                switchResultLauncher.launch(intent, null)
            }
            // Prompts for a name and, once entered, drops a new saved marker at the centre of the
            // camera view.
            TrailOverviewMapOptionsButtonCellType.Download -> {
                optionsDialogue?.dismiss()
                TrailOverviewMapHelper.hideOptions(this)
                NameMarkerDialogue().apply {
                    // Runs when the dialog reports a name: the marker gets a fresh id, is placed
                    // at the camera target, drawn on the map, then saved under this trail.
                    onNameEntered = { name ->
                        val marker = FavDataRepositoryMarker.newCustomMarker(MarkerType.SavedMarker, IdHelper.newId())
                        marker.title = name
                        val target = mapFrag.get()!!.mapboxMap.cameraPosition.target
                        marker.setLatLon(target)
                        mapFrag.get()?.addSymbol(
                            marker.toSymbolOptions(),
                            marker.snippet,
                            marker.toSnippet().typeWithinType,
                            marker.toSnippet().toMarkerInt(application)
                        )
                        dataSource.favDataRepository.save(viewModel.trailName, marker)
                    }
                    // An empty tag is passed, so several instances of the dialog cannot be told
                    // apart by tag.
                    show(supportFragmentManager, "")
                }
            }
            TrailOverviewMapOptionsButtonCellType.BottomBar -> {
                // The hint is requested before the access check, so it is shown whether or not the
                // trail has been bought.
                dataSource.userDefaultsRepositry.showMeasurementHint(this)

                // Measurement mode is only toggled for trails the user has access to; otherwise
                // the purchase page opens.
                if (dataSource.purchaseRepositry.hasAccess(viewModel.trailName)) {
                    viewModel.measurementMode = !viewModel.measurementMode
                    TrailOverviewMapHelper.showMessage(
                        this,
                        "Measurement mode: " + if (viewModel.measurementMode) "On" else "Off"
                    )

                    // Entering the mode clears the current selection; leaving it removes the
                    // measurement, clears its data and restores the whole-trail elevation profile.
                    if (viewModel.measurementMode) {
                        TrailOverviewMapHelper.clearSelection(this)
                    } else {
                        mapFrag.get()?.removeMeasurement()
                        viewModel.measurementData = null
                        selectedPolylineDataFrag.get()?.clear()
                        // Rebuilds the elevation series from wmtPolyline, which must be non-null
                        // here.
                        viewModel.elevation = viewModel.wmtPolyline!!.toElevation(viewModel.trailName)
                        elevationProfileFrag.get()?.setElevation(viewModel.elevation, true)
                    }
                } else {
                    showPurchasePage()
                }

                // The dialog is dismissed on both the access and the purchase path.
                optionsDialogue?.dismiss()
            }
            // Resets the chart to the whole trail, highlights the trail line and redraws the
            // detail list, then closes the options.
            TrailOverviewMapOptionsButtonCellType.ElevationProfile -> {
                viewModel.elevation = viewModel.wmtPolyline!!.toElevation(viewModel.trailName)
                elevationProfileFrag.get()?.setElevation(viewModel.elevation, true)
                mapFrag.get()?.highlightTrail(true)
                adapter.notifyDataSetChanged()

                TrailOverviewMapHelper.hideOptions(this)
                optionsDialogue?.dismiss()
            }
            // Lists the saved markers in a half-expanded sheet; a null favListCellDatas shows an
            // empty list instead of failing.
            TrailOverviewMapOptionsButtonCellType.SavedMarkers -> {
                optionsDialogue?.dismiss()
                if (dataSource.purchaseRepositry.hasAccess(viewModel.trailName)) {
                    TrailOverviewMapHelper.hideOptions(this)
                    TrailOverviewMapHelper.hideMapControls(this)

                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    // false is passed as the second argument, as for map item and feature details;
                    // markerTapped passes true.
                    adapter.update(
                        MapDetailData.fromFavListCellData(
                            viewModel.favListCellDatas ?: listOf(),
                            viewModel.trailName
                        ), false
                    )
                }else{
                    showPurchasePage()
                }
            }
            // Only flips the options panel; nothing is logged beyond the event above.
            TrailOverviewMapOptionsButtonCellType.Options -> {
                optionsDialogue?.toggleOptions()
            }
        }
    }

    /**
     * Called when a layer option is switched; the map layer is shown or hidden at once and the
     * matching type list is updated for the next load.
     */
    override fun optionTapped(
        type: MarkerType,
        typeInType: Any?,
        isEnabled: Boolean
    ) {
        // The content_type joins the marker type and sub-type with a hyphen, for example ACCOM and
        // a hostel type become "ACCOM-" followed by that type's text.
        FirebaseAnalytics.getInstance(this).logEvent(
            "select_content", Bundle().apply {
                putString("location", "trail_overview_map_options")
                putString("item_id", viewModel.trail?.slug)
                putString("content_type", "$type-$typeInType")
            }
        )

        // Runs on Main because the map layer is changed directly.
        lifecycleScope.launch(Main) {
            mapFrag.get()?.setLayerVisible(type, typeInType, isEnabled)

            // Each branch copies the current list, edits the copy and assigns it back, so the
            // viewModel receives a new list rather than a mutated one.
            when (type) {//update items!
                MarkerType.ACCOM -> {
                    // The cast fails with a ClassCastException if the sub-type does not match the
                    // marker type; it also smart-casts for the add and remove below.
                    typeInType as AccomType
                    val currentTypes = ArrayList(viewModel.accomTypesToLoad)

                    // If the type is already in the list, add appends a second copy; remove drops
                    // only the first match.
                    if (isEnabled) {
                        currentTypes.add(typeInType)
                    } else {
                        currentTypes.remove(typeInType)
                    }

                    viewModel.accomTypesToLoad = currentTypes
                    // Clearing the loaded flag marks this type group for reloading.
                    viewModel.accomTypesLoaded = false
                }
                MarkerType.AMENITY -> {
                    typeInType as AmenityType
                    val currentTypes = ArrayList(viewModel.amenityTypesToLoad)

                    if (isEnabled) {
                        currentTypes.add(typeInType)
                    } else {
                        currentTypes.remove(typeInType)
                    }

                    viewModel.amenityTypesToLoad = currentTypes
                    viewModel.ammenityTypesLoaded = false
                }
                // Same copy, edit and reassign pattern, applied to stage, alternate and spur
                // types.
                MarkerType.STAGE_ALT_SPUR -> {
                    typeInType as StageType
                    val currentTypes = ArrayList(viewModel.stageTypesToLoad)

                    if (isEnabled) {
                        currentTypes.add(typeInType)
                    } else {
                        currentTypes.remove(typeInType)
                    }

                    viewModel.stageTypesToLoad = currentTypes
                    viewModel.stageLoaded = false
                }
                // Trail polylines follow the same pattern using polylineTypesToLoad.
                MarkerType.Trail -> {
                    typeInType as PolylineType
                    val currentTypes = ArrayList(viewModel.polylineTypesToLoad)

                    if (isEnabled) {
                        currentTypes.add(typeInType)
                    } else {
                        currentTypes.remove(typeInType)
                    }

                    viewModel.polylineTypesToLoad = currentTypes
                    viewModel.polylinesLoaded = false
                }
                // Saved markers are shown or hidden on the map directly instead of being queued
                // for a load.
                MarkerType.SavedMarker -> {
                    if (isEnabled) {
                        showFavItems(viewModel.favListCellDatas ?: listOf())
                    } else {
                        hideFavItems(viewModel.favListCellDatas ?: listOf())
                    }
                }
                else -> { }
            }
        }
    }

    /**
     * Opens the review dialog for one map item with the trail name, its snippet, the trail
     * direction and its title.
     */
    override fun writeReviewTapped(data: MapDetailData) {
        ReviewDialogue.newInstance(
            viewModel.trailName,
            data.snippet,
            0,
            false,
            viewModel.reversed,
            true,
            data.title
        ).show(supportFragmentManager, "asasdwREVIEW-DIALOG")
    }

    override fun dialogueDismissed() { }

    /**
     * Prefers the stage figures when a stage is selected and falls back to the whole trail; with
     * neither loaded nothing is shown.
     */
    override fun updateElevationSummary() {
        // The Entry pairs distance as x with elevation gain as y.
        if (viewModel.stage != null){
            TrailOverviewMapHelper.showElevationSummary(
                this,
                Entry(viewModel.stage!!.properties.distance.toFloat(), viewModel.stage!!.properties.elaGain.toFloat())
            )
        }else if (viewModel.trail != null){
            TrailOverviewMapHelper.showElevationSummary(
                this,
                Entry(viewModel.trail!!.trailDistance, viewModel.trail!!.totalElevation.toFloat())
            )
        }
    }

    /**
     * Loads trail metadata by name; when it is missing the download screen opens and
     * onActivityResult calls this again on return.
     */
    fun loadTrail() {
        // A null result from trailByName goes to the run block at the end.
        TrailMetadataRepository.getInstance(application).trailByName(viewModel.trailName)?.let { trail ->
            viewModel.trail = trail
            // Records a view of the trail, tagged with this screen's name.
            TrailViewTracker.trailViewed(application, trail, "TrailOverviewMap")

            // The repository is told the current trail, stage and direction before any map content
            // loads.
            dataSource.currentTrailRepository.setCurrentTrail(
                viewModel.trailName,
                viewModel.stageName,
                viewModel.reversed
            )

            // The UI and map setup only runs once the map fragment reports ready; if it is not
            // ready, only the trail and repository state above are set.
            if (mapFrag.get()?.isMapReady() == true) {
                //set up UI listeners
                setUpButtons()
                setUpLocationButton()

                // The bottom sheet is set up before loadSavedMarkers, so bottomSheetBehavior
                // exists for later handlers.
                setUpBottomSheet()

                loadSavedMarkers()

                // The style saved for this trail is read first, so setMapStyle below applies the
                // user's last choice.
                viewModel.mapStyle = dataSource.currentTrailRepository.mapStyle(
                    viewModel.trailName
                )
                // The camera idle listener is attached before the style and items load, so moves
                // caused by loading are reported to it.
                mapFrag.get()?.let {
                    it.mapboxMap.addOnCameraIdleListener(it.cameraListener)
                }
                mapFrag.get()?.setMapStyle(viewModel.mapStyle, viewModel.trailName)

                // Top padding is 65 converted with toPixel; right padding is a raw 20 pixels.
                mapFrag.get()?.setPadding(
                    0,
                    TrailOverviewMapHelper.toPixel(65, applicationContext),
                    20,
                    0
                )

                // Items are loaded only after the style and padding calls have been issued.
                mapFrag.get()?.loadMapItems()

                // A snippet passed in at launch is opened in the detail sheet straight away.
                viewModel.snippet?.let {
                    showSnippet(SnippetData.getSnippetDataFromString(it))
                }
            }
        } ?: run {
            // No metadata means no trail, so the download screen is started with
            // metadataRequestCode; any result code leads back to loadTrail.
            startActivityForResult(
                Intent(
                    this,
                    DownloadMetadataActivity::class.java
                ), metadataRequestCode
            )
        }
    }

    /**
     * Starts the login screen in a new task with a boolean extra set to true.
     */
    override fun loginRequired() {
        val loginIntent = Intent(this, LoginSignUp::class.java)
        loginIntent.putExtra("abcdweefg", true)
        // NEW_TASK together with MULTIPLE_TASK starts the login screen in a separate task each
        // time instead of reusing an existing one.
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        startActivity(loginIntent)
    }

    /**
     * Opens the purchase screen for the current trail; the trail name is passed under a string
     * key.
     */
    fun showPurchasePage(){
        val purchaseIntent = Intent(this , PurchasePageRecycler::class.java)
        purchaseIntent.putExtra("234234234234ljshdfou34rpokegv" , viewModel.trailName)
        startActivity(purchaseIntent)
    }

    /**
     * Back works in steps: close an open sheet, then bring back hidden controls, and only then
     * save state and leave.
     */
    override fun onBackPressed() {
        // The sheet is hidden and the switches button is visible, so there is nothing left to
        // close.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            if(binding.switchesFlotingActionButton.visibility == View.VISIBLE){
                // The current trail is cleared and the camera state saved per trail before the
                // activity finishes.
                dataSource.currentTrailRepository.clear()
                CurrentTrailRepository.saveMapState(mapFrag.get(), viewModel.trailName, application)
                super.onBackPressed()
            }else {
                // Controls were hidden, so this press only restores them.
                TrailOverviewMapHelper.showMapControls(this)
            }
        } else {
            // An open sheet is closed and the controls restored; the activity stays.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            TrailOverviewMapHelper.showMapControls(this)
        }
    }

    /**
     * The toolbar home button saves state and finishes like a final back press, and also clears
     * the selection; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                dataSource.currentTrailRepository.clear()
                CurrentTrailRepository.saveMapState(mapFrag.get(), viewModel.trailName, application)
                TrailOverviewMapHelper.clearSelection(this)
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun isMeasurementEnabled(): Boolean {
        return viewModel.measurementMode
    }

    /**
     * Sends results to one of three flows by request code: 69 from the search list, 78 from the
     * favourites list, metadataRequestCode from the download screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The search list returns an item id under a string extra; that item is looked up, shown
        // in the sheet and zoomed to.
        if(requestCode == 69 /*all map items*/ && resultCode == RESULT_OK) {
            lifecycleScope.launch(Default) {
                data?.getStringExtra("dkj34i59239239044343i3jg")?.let {
                    // Lookup and detail building run on Default; an id with no matching map item
                    // ends the coroutine without showing stale data.
                    val mapItem = mapFrag.get()?.mapItem(it)
                        ?: return@let
                    // Detail data is built on Default; only the sheet, camera and adapter changes
                    // below run on Main.
                    val mapDetailData = MapDetailData.fromMapItem(
                        viewModel.trailName,
                        mapItem,
                        this@TrailOverviewMap
                    )

                    withContext(Main) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        // Zooms to the item at level 13.
                        mapFrag.get()?.zoomToSnippet(13.0, it)
                        adapter.update(mapDetailData, false)
                    }
                }
            }
        }else if(requestCode == 78 /*fav items map list VC*/ && resultCode == RESULT_OK) {
            // The favourites list returns a file path under a string extra; both the extra and the
            // data are required, and a null throws here.
            val key = data!!.getStringExtra("aksdjhedkjhkjkjopwoeiusfbfb")!!

            val file = File(key)

            // The file holds the chosen cell as JSON, parsed with Gson.
            val favCellData = Gson().fromJson(
                file.readText(),
                FavMapListStandardCellData::class.java
            )

            // The file is deleted once parsed, so each handoff file is read only once.
            file.delete()

            // The marker is drawn with the trail marker drawable, not the per-type icon used
            // elsewhere.
            mapFrag.get()?.addSymbolWithIcon(
                favCellData.toSavedMarker().toSymbolOptions(),
                MarkerType.SavedMarker.toString(),
                R.drawable.trail_marker
            )

            mapFrag.get()?.moveCamera(favCellData.toLocation(), null)
            // Opens the item's section; favSectionTapped requires sectionPolyline to be non-null.
            favSectionTapped(favCellData)

        }else if(requestCode == metadataRequestCode) {
            // Called for every result from the download screen, cancelled or not; if metadata is
            // still missing, loadTrail opens the screen again.
            loadTrail()
        }
    }

    /**
     * Opens the favourites list for this trail, passing direction, a false flag and the trail
     * slug; the chosen item returns through request code 78.
     */
    override fun showFavList(favVCCellDatas: List<FavListCellData>) {
        val trailFavListIntent =
            Intent(this, FavListActivity::class.java)

        trailFavListIntent.putExtra(
            "daslfkjsdfoiudlkmdkjergiuwljwemgeb",
            viewModel.reversed
        )
        trailFavListIntent.putExtra("lashdfihsdfkjnsdv,nog34otij3gg3g", false)
        trailFavListIntent.putExtra(
            "oweroi2r98uojvlksdjflksdjfsdf44f34f",
            viewModel.trail!!.slug
        )
        // viewModel.trail must be loaded before this runs, or the slug lookup above throws.
        startActivityForResult(trailFavListIntent, 78)
    }

    /**
     * Called after a saved marker is dragged; the marker data is parsed from the symbol's JSON
     * data field.
     */
    override fun didEndDraggingSavedMarker(point: PointF, coords: LatLng, annotation: Symbol) {
        val viewRect = android.graphics.Rect()
        val markerData = Gson().fromJson(
            annotation.data,
            FavDataRepositoryMarker::class.java
        )

        // A drop point inside viewRect removes the marker from the map and the repository.
        if (viewRect.contains(point.x.toInt(), point.y.toInt())) {
            mapFrag.get()?.removeSymbol(markerData.snippet)
            dataSource.favDataRepository.delete(viewModel.trailName, markerData.snippet)
        }else{
            // Otherwise the marker keeps its identity and only its coordinates change before it is
            // saved again.
            markerData.lat = coords.latitude
            markerData.lon = coords.longitude
            dataSource.favDataRepository.save(viewModel.trailName, markerData)
        }
    }

    /**
     * Called after a measurement handle is dragged; the points with ids "__1" and "__2" are the
     * two handles.
     */
    override fun didEndDraggingMeasurement(point: PointF, coords: LatLng, annotation: Symbol) {
        try {
            // Any exception in this block, including the non-null assertions, is caught and
            // ignored, so a failed drag leaves the measurement unchanged.
            val firstMeasurementPoint = mapFrag.get()
                ?.measurementPoint("__1")
            val secondMeasurementPoint = mapFrag.get()
                ?.measurementPoint("__2")

            // With only the first measurement point present it is copied into measurementData;
            // its lat and lon are written.
            if (secondMeasurementPoint == null) {
                viewModel.measurementData!!.lat = firstMeasurementPoint!!.latitude
                viewModel.measurementData!!.lon = firstMeasurementPoint.longitude
            } else {
                // With both points present, the dragged position is snapped to the nearest point
                // on wmtPolyline on Default, and the redraw is sent to Main.
                lifecycleScope.launch(Default) {
                    // wmtPolyline is read inside the coroutine, so an exception here is not caught
                    // by the surrounding try.
                    val closestPoint = viewModel.wmtPolyline!!.closestPoint(coords)
                    lifecycleScope.launch(Main) {
                        mapFrag.get()?.updateMeasurement(annotation, closestPoint, firstMeasurementPoint, secondMeasurementPoint)
                    }
                }
            }
        } catch (e: Throwable) {}
    }

    /**
     * Opens a review link in the in-app web page; the second extra carries the message to report
     * if the page cannot open.
     */
    override fun reviewLinkTapped(link: String) {
        val intent = Intent(this, ShowWebPage::class.java)
        intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", link)
        intent.putExtra("khn7kh2fh3ddd", "Could not open link tapped in a review in TrailOverviewMap for trail: ${viewModel.trailName}. Link: $link")
        startActivity(intent)
    }

    /**
     * Same as reviewLinkTapped, but the failure message names the help link.
     */
    override fun helpTapped(helpURL: String) {
        val intent = Intent(this, ShowWebPage::class.java)
        intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", helpURL)
        intent.putExtra("khn7kh2fh3ddd", "Could not open help link in TrailOverviewMap. Trail: ${viewModel.trailName}. URL (if possible): $helpURL")
        startActivity(intent)
    }

    /**
     * Styles that need payment open the purchase page unless the trail has been bought; others are
     * fetched and applied.
     */
    override fun mapStyleSelected(mapStyle: MapStyles) {
        // A new PurchaseRepository is built here instead of dataSource.purchaseRepositry.
        if (!PurchaseRepository(application).hasAccess(viewModel.trailName) && mapStyle.requiresPayment()) {
            showPurchasePage()
        } else {
            // The fetch callback may run after the activity is gone, so isDestroyed is checked
            // before any view work.
            dataSource.mapStyleRepository.fetch(mapStyle) { style: MapStyle?, e: Exception? ->
                if (isDestroyed) {
                    return@fetch
                }

                // The style is applied, kept on the viewModel and saved for this trail, so
                // loadTrail reuses it next time.
                if (style != null) {
                    mapFrag.get()?.setMapStyle(mapStyle, viewModel.trailName)
                    viewModel.mapStyle = mapStyle

                    dataSource.currentTrailRepository.saveMapStyle(viewModel.trailName, mapStyle)
                }

                // The error is checked separately, so a callback that brings both a style and an
                // error applies the style and shows the toast.
                if (e != null) {
                    Toast.makeText(
                        this,
                        "Error getting map style. ${e.localizedMessage}.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Removes the symbol of each cell by snippet; each cell's data must be non-null or the
     * assertion throws.
     */
    override fun hideFavItems(favMapListCells: List<FavListCellData>) {
        for (favListCell in favMapListCells) {
            mapFrag.get()?.removeSymbol(favListCell.data!!.snippet)
        }

        // The adapter redraws so show and hide controls reflect the new state.
        adapter.notifyDataSetChanged()
    }

    /**
     * Draws one favourite, centres on it at zoom 12, closes the sheet and saves it again.
     */
    override fun favItemTapped(favVCStandardCellData: FavMapListStandardCellData) {
        val featureOptions = favVCStandardCellData.toSavedMarker().toSymbolOptions()
        mapFrag.get()
            ?.addSymbol(featureOptions, favVCStandardCellData.snippet, favVCStandardCellData.toSnippetData().typeWithinType, favVCStandardCellData.toSnippetData().toMarkerInt(application))

        mapFrag.get()?.moveCamera(
            featureOptions.latLng,
            12.0
        )

        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // The save runs only when a saved-marker set already exists for the trail; with no set
        // nothing is written.
        lifecycleScope.launch(Default) {
            dataSource.favDataRepository.savedMarkerSet(viewModel.trailName)?.let {
                dataSource.favDataRepository.save(
                    viewModel.trailName,
                    favVCStandardCellData.toSavedMarker()
                )
            }
        }
    }

    override fun reloadTrail() {
        loadTrail()
    }

    /**
     * Builds a new likes list without the current user's id and sends it as an update; a signed-in
     * user is required.
     */
    override fun unlikeReviewTapped(review: Review) {
        val likes = ArrayList<String>()
        likes.addAll(review.likes)
        // remove drops only the first match, so one unlike removes one entry.
        likes.remove(FirebaseAuth.getInstance().currentUser!!.uid)

        review.likes = likes

        dataSource.reviewRepository.updateReview(review, viewModel.trail!!, ReviewUpdateType.Update)
    }

    /**
     * Puts the current user's id first, followed by the existing likes, then sends the update; a
     * signed-in user is required.
     */
    override fun likeReviewTapped(review: Review) {
        val likes = ArrayList<String>()
        likes.add(FirebaseAuth.getInstance().currentUser!!.uid)
        likes.addAll(review.likes)

        review.likes = likes

        dataSource.reviewRepository.updateReview(review, viewModel.trail!!, ReviewUpdateType.Update)
    }

    /**
     * Reports the review under the current user's id; both the trail and a signed-in user are
     * required.
     */
    override fun reportReviewTapped(review: Review) {
        dataSource.reviewRepository.reportReview(
            review,
            viewModel.trail!!,
            FirebaseAuth.getInstance().currentUser!!.uid,
        )
    }

    /**
     * The only action offered is deletion, sent as a Delete update to the review repository.
     */
    override fun reviewOptionsTapped(review: Review) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.review_options_delete)
            setPositiveButton(R.string.delete) { _, _ ->
                dataSource.reviewRepository.updateReview(review, viewModel.trail!!, ReviewUpdateType.Delete)
            }
            setNegativeButton(R.string.cancel_2) { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    /**
     * Removes every listed symbol first, then adds each one again, so the map matches the list
     * after the call.
     */
    override fun showFavItems(favMapListCells: List<FavListCellData>) {
        hideFavItems(favMapListCells)

        for (favListCell in favMapListCells) {
            // With the map fragment gone, each cell is skipped and nothing is drawn.
            val frag = mapFrag.get() ?: continue
            val featureOptions = favListCell.data!!.toSavedMarker().toSymbolOptions()
            frag.addSymbol(featureOptions, favListCell.data!!.snippet, favListCell.data!!.toSnippetData().typeWithinType, favListCell.data!!.toSnippetData().toMarkerInt(application))
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Offers delete with notification, delete without notification, or cancel.
     */
    override fun deleteLocationTapped(mapDetailData: MapDetailData) {
        AlertDialog.Builder(this).apply {
            setTitle("Delete")
            setMessage("Are you sure you want to delete this location?")
            // The neutral button deletes and passes notify = true.
            setNeutralButton("Delete") { _, _ ->
                deleteTrailLocation(SnippetData.getSnippetDataFromString(mapDetailData.snippet), true)
            }
            // The positive button is Cancel here, so the positive and negative roles do not map to
            // accept and refuse.
            setPositiveButton("Cancel") { dialog, _ -> dialog.dismiss() }
            // The negative button deletes with notify = false.
            setNegativeButton("Delete (don't notify Trailmate)") { _, _ ->
                deleteTrailLocation(SnippetData.getSnippetDataFromString(mapDetailData.snippet), false)
            }
        }.show()
    }

    /**
     * Removes an accommodation or amenity location on Default, refreshes its layer and closes the
     * sheet.
     */
    fun deleteTrailLocation(snippetData: SnippetData, notify: Boolean) {
        lifecycleScope.launch(Default) {
            // With no trail loaded the coroutine ends and nothing is removed.
            val trail = viewModel.trail ?: return@launch

            // Everything that is not ACCOM goes to the amenity repository; a sub-type that
            // fromString cannot parse throws.
            if (snippetData.markerType == MarkerType.ACCOM) {
                val type = AccomType.fromString(snippetData.toTypeWithinTypeString())!!
                dataSource.accomRepositry.removeLocation(type, trail, snippetData, notify)
            } else {
                val type = AmenityType.fromString(snippetData.toTypeWithinTypeString())!!
                dataSource.amenityRepositry.removeLocation(type, trail, snippetData, notify)
            }

            // If the snippet yields a switch id, that layer is toggled off and on so the removed
            // location disappears.
            snippetData.toSwitchID()?.let {
                refreshStyle(it.toInt())
            }

            // The sheet is closed on Main, since this coroutine runs on Default.
            lifecycleScope.launch(Main) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Deletes a saved marker from the repository, removes its symbol and redraws the list, all on
     * Main.
     */
    fun deleteMarker(data: MapDetailData) {
        lifecycleScope.launch(Main) {
            dataSource.favDataRepository.delete(viewModel.trailName, data.snippet)
            mapFrag.get()?.removeSymbol(data.snippet)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Expands the sheet and scrolls to the first review cell, or to the bottom of the list when
     * there is none.
     */
    override fun reviewsTapped(mapDetailData: MapDetailData) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        var reviewCellIndex = -1

        // The search stops at the first ReviewCell; for cells [Header, Info, Review, Review] the
        // index is 2.
        for ((index, cell) in mapDetailData.cells.withIndex()) {
            if (cell.type == MapDetailType.ReviewCell) {
                reviewCellIndex = index
                break
            }
        }

        if (reviewCellIndex == -1) {
            binding.mapItemSelectionNestedScrollView.scrollTo(0, binding.bottomSheetRecycler.bottom)
        } else {
            // The cell index is used as a child index of the recycler, so this works when that
            // child is laid out.
            binding.mapItemSelectionNestedScrollView.scrollTo(0, binding.bottomSheetRecycler.getChildAt(reviewCellIndex).top)
        }
    }

    /**
     * Returns true as soon as any listed favourite with data has its snippet among the map
     * symbols; an empty list gives false.
     */
    override fun areFavItemsShown(favMapListCells: List<FavListCellData>): Boolean {
        var isPresent = false

        for (favListCell in favMapListCells) {
            if(favListCell.data != null){
                if (mapFrag.get()?.symbols?.containsKey(favListCell.data!!.snippet) == true) {
                    isPresent = true
                    break
                }
            }
        }

        return isPresent
    }

    /**
     * Suspends while the saved-marker set loads, then checks snippets one by one.
     */
    override suspend fun isFaved(snippet: String): Boolean {

        val dataRepositoryMarkers = dataSource.favDataRepository
            .savedMarkerSet(viewModel.trailName)

        // A trail with no saved-marker set has no favourites, so the answer is false.
        if (dataRepositoryMarkers == null) {
            return false
        }

        for (feature in dataRepositoryMarkers.savedMarkers) {
            if (feature.snippet == snippet) {
                return true
            }
        }

        return false
    }

    /**
     * Shows one favourite's section: replaces the highlighted section, zooms to it and makes it
     * the chart's elevation series.
     */
    override fun favSectionTapped(favVCStandardCellData: FavMapListStandardCellData) {
        mapFrag.get()?.removeSelectedSection(true)
        // sectionPolyline must be non-null; it is asserted three times in this method.
        mapFrag.get()?.addSelectedSection(favVCStandardCellData.sectionPolyline!!.toLineOptions(), favVCStandardCellData.snippet)
        val bbox = favVCStandardCellData.sectionPolyline!!.latLngBounds()

        // When the polyline has no bounds the camera stays where it is.
        if (bbox != null) {
            mapFrag.get()?.zoomToBounds(bbox, 0, 0)
        }

        viewModel.elevation = favVCStandardCellData.sectionPolyline!!.toElevation(viewModel.trailName)
        elevationProfileFrag.get()?.setElevation(viewModel.elevation, true)

        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Asks for confirmation, then deleteMarker removes the marker from repository and map.
     */
    override fun deleteMarkerTapped(mapDetailData: MapDetailData) {
        AlertDialog.Builder(this).apply {
            setTitle("Delete Marker?")
            setMessage("Would you like to permanently delete this marker?")
            setPositiveButton("Delete") { _, _ -> deleteMarker(mapDetailData) }
            setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    /**
     * Fills the sheet with test data and returns true to mark the tap as handled.
     */
    override fun markerTapped(marker: Marker): Boolean {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        adapter.update(
            MapDetailData.testData(), true
        )
        return true
    }

    /**
     * Highlights the chosen point with false, while the location callback passes true.
     */
    override fun elevationValueSelected(entry: Entry, highlight: Highlight) {
        TrailOverviewMapHelper.highlightElevation(this, entry, false)
    }

    /**
     * Confirms, then removes the symbol and the stored favourite; the adapter is not told here.
     */
    override fun deleteFavTapped(favVCStandardCellData: FavMapListStandardCellData) {
        AlertDialog.Builder(this).apply {
            setTitle("Delete saved location?")
            setMessage("This will remove the item from your itinerary.")
            setPositiveButton("Delete") { _, _ ->
                mapFrag.get()?.removeSymbol(favVCStandardCellData.snippet)
                dataSource.favDataRepository.delete(viewModel.trailName, favVCStandardCellData.snippet)
            }
            setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    /**
     * The icon changes only when permission is granted; without permission it is left as it is.
     */
    override fun userLocationDisabled() {
        if (TrailOverviewMapHelper.hasLocationPermission(this)) {
            Glide.with(this).load(R.drawable.user_location_off).into(binding.userLocationFab)
        }
    }

    override fun nothingSelected() {
        //do nothing
    }

    override fun savedMarkersUpdated(set: FavRepositoryDataSet?) {
        showSavedMarkers(set)
    }

    /**
     * While b is true the three buttons follow the sheet offset i in pixels over 200 ms; when
     * false they return to 0.
     */
    override fun bottomSheetOffsetChanged(i: Int, b: Boolean) {
        if (b) {

            binding.switchesFlotingActionButton.animate().translationY(i.toFloat()).setDuration(200).start()
            binding.mapStylesFAB.animate().translationY(i.toFloat()).setDuration(200).start()
            binding.userLocationFab.animate().translationY(i.toFloat()).setDuration(200).start()

        } else {
            binding.switchesFlotingActionButton.animate().translationY(0F).setDuration(200).start()
            binding.mapStylesFAB.animate().translationY(0F).setDuration(200).start()
            binding.userLocationFab.animate().translationY(0F).setDuration(200).start()
        }
    }

    /**
     * Zooms to the whole trail and then fills the elevation summary.
     */
    override fun mapLoaded() {
        mapFrag.get()?.zoomToTrail()
        updateElevationSummary()
    }

    /**
     * Switch changes are applied on Default through the helper.
     */
    override fun switchToggled(switchID: Int, isOn: Boolean) {
        lifecycleScope.launch(Default) {
            TrailOverviewMapHelper.toggleSwitch(this@TrailOverviewMap, switchID, isOn)
        }
    }

    /**
     * Toggles the switch off and then on in one coroutine, so the two calls run in order and the
     * layer is rebuilt.
     */
    fun refreshStyle(switchID: Int) {
        lifecycleScope.launch(Default) {
            TrailOverviewMapHelper.toggleSwitch(this@TrailOverviewMap, switchID, false)
            TrailOverviewMapHelper.toggleSwitch(this@TrailOverviewMap, switchID, true)
        }
    }

    /**
     * Only prints the list; nothing on screen changes.
     */
    override fun trailNamesLoaded(trailNames: List<String>) {
        print(trailNames)
    }

    /**
     * Tests the drop point against viewRect; the symbol is deleted when the result is true.
     */
    override fun shouldDeleteSymbol(point: PointF, annotation: Symbol): Boolean {
        val viewRect = android.graphics.Rect()
        return viewRect.contains(point.x.toInt(), point.y.toInt())
    }

    /**
     * Updates the title and notes of a saved marker found by snippet, then saves and redraws; a
     * missing set or marker changes nothing.
     */
    override fun saveButtonTapped(title: String, body: String, snippet: String) {
        lifecycleScope.launch(Main) {
            val set = dataSource.favDataRepository.savedMarkerSet(viewModel.trailName)

            if (set != null) {
                val marker = set.savedMarkers.firstOrNull { it.snippet == snippet }

                if (marker != null) {
                    marker.title = title
                    marker.notes = body
                    dataSource.favDataRepository.save(viewModel.trailName, marker)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Calls the interface's default featureTapped first, then hides the controls and shows the
     * feature's details.
     */
    override fun featureTapped(feature: Feature, sourceString: String) {
        super<MapFragListener>.featureTapped(feature, sourceString)
        TrailOverviewMapHelper.hideMapControls(this)

        // Detail data is built on Default; the sheet and adapter change on Main.
        lifecycleScope.launch(Default) {
            val mapDetailData = MapDetailData.fromFeature(feature, sourceString, viewModel.trailName)

            withContext(Main) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                adapter.update(mapDetailData, false)
            }
        }
    }

    /**
     * Opens a full-screen viewer over the review's stored images, starting the transition from the
     * tapped view.
     */
    override fun reviewImageTapped(storageRefs: List<StorageReference>, index: Int, imageView: ImageView?) {
        var viewer: StfalconImageViewer.Builder<StorageReference>? = null
        // Each page is loaded with Glide from its StorageReference as it is shown.
        viewer = StfalconImageViewer.Builder(
            this,
            ArrayList(storageRefs),
            object : ImageLoader<StorageReference> {
                override fun loadImage(view: ImageView, image: StorageReference) {
                    Glide.with(this@TrailOverviewMap).load(image).into(view)
                }
            }
        ).withTransitionFrom(imageView)

        // The dismiss listener clears the local builder reference.
        viewer?.withDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                viewer = null
            }
        })
        viewer?.show(true)
    }

    /**
     * Same viewer as reviewImageTapped, for a single photo given as a string.
     */
    override fun photoTapped(photo: String, imageView: ImageView) {
        var viewer: StfalconImageViewer.Builder<String>? = null
        viewer = StfalconImageViewer.Builder(
            this,
            arrayListOf(photo),
            object : ImageLoader<String> {
                override fun loadImage(view: ImageView, image: String) {
                    Glide.with(this@TrailOverviewMap).load(image).into(view)
                }
            }
        ).withTransitionFrom(imageView)

        viewer?.withDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                viewer = null
            }
        })
        viewer?.show(true)
    }

    /**
     * Picks the action by the first element of barType, case-insensitively; an unknown value does
     * nothing.
     */
    override fun interactedWithBottomBar(barType: Pair<String, String>, data: MapDetailData) {
        // coords centres the camera on the item at zoom 13; tel, website and email go to
        // accomAmenityTypeTapped.
        if (barType.first.equals("coords", true)) {
            mapFrag.get()?.moveCamera(
                data.coords,
                13.0
            )
        } else if (barType.first.equals("tel", true)) {
            accomAmenityTypeTapped(
                MapDetailActionType.tel,
                data
            )
        } else if (barType.first.equals("website", true)) {
            accomAmenityTypeTapped(
                MapDetailActionType.website,
                data
            )
        } else if (barType.first.equals("email", true)) {
            accomAmenityTypeTapped(
                MapDetailActionType.email,
                data
            )
        }
    }

    /**
     * Taps on measurement or trail symbols are ignored; other symbols open their details.
     */
    override fun symbolTapped(symbol: Symbol) {
        if(TrailOverviewMapHelper.markerType(symbol) == MarkerType.MeasurementMarker || TrailOverviewMapHelper.markerType(symbol) == MarkerType.Trail){
            return
        }

        TrailOverviewMapHelper.hideMapControls(this)
        lifecycleScope.launch(Default) {
            val mapDetailData = MapDetailData.fromSymbol(symbol, viewModel.trailName)

            withContext(Main) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                adapter.update(mapDetailData, false)
            }
        }
    }

    override fun cameraBoundsChanged(latLngBounds: LatLngBounds) { }

    /**
     * Offers to recreate the activity so the new settings take effect; Later keeps the current
     * map.
     */
    override fun settingsUpdated() {
        AlertDialog.Builder(this).apply {
            setTitle("Settings updated")
            setMessage("Would you like to reload the map reflect this update? Not all values will be correctly reflected until the map is reloaded.")
            setPositiveButton("Reload") { _, _ -> recreate() }
            setNegativeButton("Later") { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    override fun screenShown() { }

    /**
     * Closing the sheet also brings the controls back.
     */
    override fun closeDetailTapped() {
        TrailOverviewMapHelper.showMapControls(this)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Hides the fragment's view with GONE, so it takes up no layout space.
     */
    override fun hideSelectedPolylineData() {
        selectedPolylineDataFrag.get()?.view?.visibility = View.GONE
    }

    /**
     * Logs a search event, closes the options and opens the item list; the picked item returns
     * through request code 69.
     */
    override fun searchBarTapped() {
        FirebaseAnalytics.getInstance(this).logEvent(
            "search", Bundle().apply {
                putString("location", "trail_overview_map_options")
                putString("item_id", viewModel.trail?.slug)
            }
        )

        optionsDialogue?.dismiss()

        val intent = Intent(this, AllMapItems::class.java)
        IntentHelper.putExtras(
            intent,
            viewModel.trailName,
            null,
            null,
            null
        )
        startActivityForResult(intent, 69)
    }

    /**
     * Opens a profile, passing only the user id through IntentHelper.
     */
    override fun userTapped(userID: String) {
        val intent = Intent(
            this,
            ProfileActivity::class.java
        )
        IntentHelper.putExtras(intent, null, null, null, userID)
        startActivity(intent)
    }

    /**
     * Order matters here: binding, then dataSource, then launch data, then the file check, then
     * restored preferences, fragments and loadTrail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTrailOverviewMapBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // ViewModelProvider keeps this dataSource across configuration changes.
        dataSource = ViewModelProvider(this)[TrailOverviewMapDataSource::class.java]
        // The favourites repository calls back through a weak reference, which cannot keep the
        // activity alive.
        dataSource.favDataRepository.delegate = WeakReference(this)

        // Two launch forms: a serialized HiikerLaunchData extra, or separate fields read through
        // IntentHelper.
        if(intent.hasExtra("894o3hrf3q9ogkvebfjnv")){
            val launchData = intent!!.getSerializableExtra("894o3hrf3q9ogkvebfjnv") as HiikerLaunchData

            // trailName is required in both forms; a null throws.
            viewModel.trailName = launchData.trailName!!
            // A missing direction means not reversed.
            viewModel.reversed = launchData.reversed ?: false
            viewModel.stageName = launchData.stageName
            viewModel.snippet = launchData.snippet
            viewModel.accomTypesToLoad = launchData.accomTypes
            viewModel.amenityTypesToLoad = launchData.amenityTypes
        }else{
            // IntentHelper.fromIntent is called for each field.
            viewModel.trailName = IntentHelper.fromIntent(intent).trailName!!
            viewModel.stageName = IntentHelper.fromIntent(intent).stageName
            // An empty stage name is treated as no stage.
            if(viewModel.stageName == "") viewModel.stageName = null

            // Direction is set only when present, so a missing value leaves the viewModel default.
            if(IntentHelper.fromIntent(intent).reversed != null){
                viewModel.reversed = IntentHelper.fromIntent(intent).reversed!!
            }

            // An accom_type extra that fromString cannot parse leaves the list as it was.
            if(intent.getStringExtra("accom_type") != null){
                AccomType.fromString(intent.getStringExtra("accom_type")!!)?.let {
                    viewModel.accomTypesToLoad = listOf(it)
                }
            }

            viewModel.snippet = IntentHelper.fromIntent(intent).snippet
        }

        // Without the trail's files nothing can load, so an error is reported and the activity
        // finishes at once; the return keeps the rest of onCreate from running.
        if(!dataSource.trailZipRepository.hasFiles(viewModel.trailName)) { //check that we can load items correctly
            ErrorReporter.report("\uD83D\uDEA8 Tried to load TrailOverviewMap while not having thr correct files. Returning to grouping overview.")
            finish()
            return
        }

        //load previous data...
        viewModel.apply {
            // Each empty type list is filled from a comma-separated preference keyed by marker
            // type and trail name; values from the intent take precedence because only empty lists
            // are filled.
            if (accomTypesToLoad.isEmpty()) {
                accomTypesToLoad = listOf(
                    *(application.getSharedPreferences(application.packageName, 0).getString("${MarkerType.ACCOM}-map-state-$trailName", null)
                        ?.split(",") ?: listOf())
                        .toTypedArray()
                ).map { AccomType.fromString(it) }.filterNotNull()
            }

            if (stageTypesToLoad.isEmpty()) {
                stageTypesToLoad = listOf(
                    *(application.getSharedPreferences(application.packageName, 0).getString(
                        "${MarkerType.STAGE_ALT_SPUR}-map-state-$trailName",
                        null
                    )?.split(",") ?: listOf())
                        .toTypedArray()
                ).map { StageType.fromString(it) }.filterNotNull()
            }

            // Names are matched against each PolylineType's toString; for a stored value made of
            // SIMPLIFIED's text, a comma and an unknown word, the result is [SIMPLIFIED].
            if (polylineTypesToLoad.isEmpty()) {
                polylineTypesToLoad = listOf(
                    *(application.getSharedPreferences(application.packageName, 0).getString(
                        "${MarkerType.Trail}-map-state-$trailName",
                        null
                    )
                        ?.split(",") ?: listOf())
                        .toTypedArray()
                ).map {
                    when (it) {
                        PolylineType.SIMPLIFIED.toString() -> PolylineType.SIMPLIFIED
                        PolylineType.FULL_TRAIL.toString() -> PolylineType.FULL_TRAIL
                        PolylineType.STAGE.toString() -> PolylineType.STAGE
                        PolylineType.ALT.toString() -> PolylineType.ALT
                        PolylineType.SPUR.toString() -> PolylineType.SPUR
                        else -> null
                    }
                }.filterNotNull()
            }

            if (amenityTypesToLoad.isEmpty()) {
                amenityTypesToLoad = listOf(
                    *(application.getSharedPreferences(application.packageName, 0).getString(
                        "${MarkerType.AMENITY}-map-state-$trailName",
                        null
                    )
                        ?.split(",") ?: listOf())
                        .toTypedArray()
                ).map { AmenityType.fromString(it) }.filterNotNull()
            }

            // Only a false value is replaced, so a true setting is kept and the preference is not
            // read.
            if (!shouldShowSavedMarkers){
                shouldShowSavedMarkers = application.getSharedPreferences(application.packageName, 0).getBoolean("saved_markers_shown-map-state-$trailName", false)
            }
        }

        // The fragments come from the layout, so these casts assume the ids name fragments of
        // these types.
        elevationProfileFrag = WeakReference(supportFragmentManager.findFragmentById(R.id.elevationProfileFrag) as ElevationProfileFrag)
        mapFrag = WeakReference(supportFragmentManager.findFragmentById(R.id.map_frag) as MapFrag)
        selectedPolylineDataFrag =
            WeakReference(supportFragmentManager.findFragmentById(R.id.selectedPolylineDataFrag) as SelectedPolylineDataFrag)
        // The polyline fragment reports back to this activity through a weak reference.
        selectedPolylineDataFrag.get()?.delegate = WeakReference(this)

        // Runs after the fragment references exist, since loadTrail reads mapFrag.
        loadTrail()

        // Comments are observed only when the trail is bought and loadTrail found its metadata.
        if (dataSource.purchaseRepositry.hasAccess(viewModel.trailName) && viewModel.trail != null) {
            dataSource.reviewRepository.observeComments(viewModel.trail!!)
        }
    }

    /**
     * Handles the detail sheet's action buttons: email, phone, website, save toggle and share.
     */
    override fun accomAmenityTypeTapped(type: MapDetailActionType, data: MapDetailData) {
        when (type) {
            // This branch only shows the confirmation dialog; nothing else happens here.
            MapDetailActionType.email -> {
                AlertDialog.Builder(this).also {
                    it.setTitle("Email copied to clipboard")
                    it.setPositiveButton("Ok", null)
                    it.show()
                }
            }
            MapDetailActionType.tel -> {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                val phoneIntent = Intent(Intent.ACTION_DIAL)
                phoneIntent.data = Uri.parse("tel:" + data.telephoneNumber)
                startActivity(phoneIntent)
            }
            // Logs the destination site, then opens it in the in-app web page with a failure
            // message carrying trail, snippet and coordinates.
            MapDetailActionType.website -> {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "select_content", Bundle().apply {
                        putString("destination", data.website)
                        putString("item_id", viewModel.trail?.slug)
                    }
                )

                val intent = Intent(this, ShowWebPage::class.java)
                intent.putExtra(
                    "oaisdoih38hfiushdfhksdhfkshfsdhhh",
                    data.website
                )
                intent.putExtra(
                    "khn7kh2fh3ddd",
                    "Could not open link for AccomAmenity. Trail: ${viewModel.trailName}. Snippet: ${data.snippet}. Other information: ${TrailOverviewMapHelper.coordinatesString(data.coords)}"
                )
                startActivity(intent)
            }
            // Works as a toggle: an existing saved marker with this snippet is deleted and its
            // symbol removed, otherwise the item is saved.
            MapDetailActionType.save -> {
                lifecycleScope.launch(Main) {
                    val marker = dataSource.favDataRepository.savedMarkerSet(viewModel.trailName)
                        ?.savedMarkers
                        ?.firstOrNull { it.snippet == data.snippet }

                    // When saving, no symbol is added here, unlike the delete path that removes
                    // one.
                    if (marker != null) {
                        dataSource.favDataRepository.delete(viewModel.trailName, data.snippet)
                        mapFrag.get()?.removeSymbol(data.snippet)
                    } else {
                        dataSource.favDataRepository.save(viewModel.trailName, data.toFavDataRepositoryMarker())
                    }

                    adapter.notifyDataSetChanged()
                }
            }
            // Shares the trail's sharing URL for this snippet as plain text through the system
            // chooser; viewModel.trail must be loaded.
            MapDetailActionType.share -> {
                val sharingUrl = viewModel.trail!!.toSnippetSharingUrl(data.snippet)
                ShareCompat.IntentBuilder(this)
                    .setType("text/plain")
                    .setChooserTitle("${getString(R.string.share)} ${data.title}")
                    .setText(sharingUrl)
                    .startChooser()
            }
        }
    }
}
