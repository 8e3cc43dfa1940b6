/*
 * Runs the map search screen, where one activity links a map fragment, a horizontal trail result
 * list, a favourites side list and a selected-trail info panel, and serves as the delegate for
 * each of them. onCreate finds the fragments by layout id and holds them through weak references,
 * which onDestroy clears, so each later use goes through get() and does nothing when the fragment
 * is gone. Map work begins in mapFragReady, which sets the style, attaches the favourites and
 * polyline observers, loads content off the main thread and sets mapReady, a flag that
 * onSearchResults checks. Repository reads run on Dispatchers.IO, and their results are applied in
 * a nested launch on Dispatchers.Main. A trail counts as drawn when the map fragment's polylines
 * hold the key "tmp-polyline" followed by the trail name.
 */
package com.pelvotor.hiiker.controllers

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mapsearch.extensions.handleAnnotationDrag
import app.mapsearch.extensions.handleFeatureSelected
import app.mapsearch.extensions.handleSearchAction
import app.mapsearch.extensions.hideTrailResults
import app.mapsearch.extensions.searchForTrail
import app.mapsearch.extensions.showTrailResults

import com.bumptech.glide.Glide
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Style
import com.pelvotor.hiiker.Fragments.FavMapList
import com.pelvotor.hiiker.Fragments.MapFrag
import com.pelvotor.hiiker.Fragments.MapSearchTrailRecycler
import com.pelvotor.hiiker.Fragments.SelectedPolylineDataFrag
import com.pelvotor.hiiker.PurchasePageRecycler
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.adapters.FavMapListAdapter
import com.pelvotor.hiiker.adapters.FavMapListDelegate
import com.pelvotor.hiiker.adapters.MapSearchTrailAdapter
import com.pelvotor.hiiker.adapters.MapSearchTrailDelegate
import com.pelvotor.hiiker.adapters.SelectedPolylineDelegate
import com.pelvotor.hiiker.adapters.TrailListDelegate
import com.pelvotor.hiiker.autocomplete.AutoCompleteTrailAdapter
import com.pelvotor.hiiker.controllers.listeners.AddMarkersClickListener
import com.pelvotor.hiiker.controllers.listeners.ClearMapClickListener
import com.pelvotor.hiiker.controllers.listeners.DeleteClickListener
import com.pelvotor.hiiker.controllers.listeners.DismissClickListener
import com.pelvotor.hiiker.controllers.listeners.FavMenuClickListener
import com.pelvotor.hiiker.controllers.listeners.MapLayersClickListener
import com.pelvotor.hiiker.controllers.listeners.MapStartRunnable
import com.pelvotor.hiiker.controllers.listeners.UserLocationClickListener
import com.pelvotor.hiiker.databinding.ActivityMapSearchBinding
import com.pelvotor.hiiker.map.MapEventHandler
import com.pelvotor.hiiker.model.FavListCellData
import com.pelvotor.hiiker.model.FavMapListStandardCellData
import com.pelvotor.hiiker.model.MapStyles
import com.pelvotor.hiiker.model.SearchModel
import com.pelvotor.hiiker.model.ViewModels.MapSearchViewModel
import com.pelvotor.hiiker.model.trail.Trail
import com.pelvotor.hiiker.navigation.TrailIntentExtras
import com.pelvotor.hiiker.repository.AddFavouriteTransaction
import com.pelvotor.hiiker.repository.FavouritesLoadListener
import com.pelvotor.hiiker.repository.PurchaseManager
import com.pelvotor.hiiker.repository.TrailRepository
import com.pelvotor.hiiker.search.SearchTextDelegate
import com.pelvotor.hiiker.search.SearchTextHandler
import com.pelvotor.hiiker.views.MapStylePicker

import i.o.b.o.t.s0
import i.r.b.t.a.n

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements seven delegate interfaces, so the fragments, the search text handler, the map event
 * handler and the style picker all call back into this one activity.
 */
class MapSearch : AppCompatActivity(), FavMapListDelegate, SearchTextDelegate, MapEventHandler.Delegate,
    MapStylePicker.Delegate, MapSearchTrailDelegate, SelectedPolylineDelegate, TrailListDelegate {
    lateinit var binding: ActivityMapSearchBinding
    /**
     * Stays null unless the launching intent carries "this_is_my_trails_extra".
     */
    var myTrailNames: ArrayList<String>? = null
    /**
     * Set at the end of mapFragReady; until then onSearchResults drops whatever results it
     * receives.
     */
    var mapReady = false
    /**
     * Set only from the presence of the "show_location" extra; the permission result and
     * zoomToUserLocation track the user only when it is true.
     */
    var showLocation = false
    var mapStyle: MapStyles = MapStyles.Waymarked_Trails
    /**
     * Because this is lazy, the handler is built on first use in onCreate, after searchModels
     * below has been initialised, and it gets the activity through a weak reference.
     */
    val searchAdapter by lazy {
        SearchTextHandler(
            searchModels,
            WeakReference(this)
        )
    }
    val searchModels = ArrayList<SearchModel>()
    /**
     * Holds the trails toggled on through onPolylineTapped; the selected-polyline panel is redrawn
     * from this list.
     */
    val selectedTrails = ArrayList<Trail>()
    val mapTrails = ArrayList<Trail>()
    companion object {
        const val DEFAULT_FLAG = 0
    }
    /**
     * These lateinit references are assigned in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapFrag: WeakReference<MapFrag>
    lateinit var mapSearchTrailRecycler: WeakReference<MapSearchTrailRecycler>
    lateinit var favMapList: WeakReference<FavMapList>
    lateinit var selectedPolylineDataFrag: WeakReference<SelectedPolylineDataFrag>
    lateinit var mapSearchDataSource: MapSearchViewModel
    /**
     * Must be assigned before onSearchResults gets more than one result, because that branch reads
     * it.
     */
    lateinit var autoCompleteTrailAdapter: AutoCompleteTrailAdapter

    //region ACTIVITY METHODS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityMapSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProviders returns the same MapSearchViewModel after a configuration change, so
        // repository state survives rotation.
        mapSearchDataSource = ViewModelProviders.of(this).get(MapSearchViewModel::class.java)
        // Only the presence of the extra matters; its value is never read.
        if (intent.hasExtra("show_location")) {
            showLocation = true
        }
        if (intent.hasExtra("this_is_my_trails_extra")) {
            myTrailNames = intent.getStringArrayListExtra("this_is_my_trails_extra")
        }
        //setup fragments
        mapFrag = WeakReference<MapFrag>(this.supportFragmentManager.findFragmentById(R.id.mapFrag) as MapFrag)
        mapSearchTrailRecycler = WeakReference<MapSearchTrailRecycler>(supportFragmentManager.findFragmentById(R.id.mapSearchTrailRecycler) as MapSearchTrailRecycler)
        // The delegate is set before the adapter is built, because the adapter constructor is
        // passed recycler.delegate.
        mapSearchTrailRecycler.get()?.delegate = WeakReference(this)
        mapSearchTrailRecycler.get()?.let { recycler ->
            recycler.adapter = MapSearchTrailAdapter(recycler.requireActivity(), recycler.delegate)
            val manager = LinearLayoutManager(recycler.requireContext())
            // The result cards scroll sideways, and the shifts below move them by 50 dp converted
            // to pixels for the current density.
            manager.orientation = RecyclerView.HORIZONTAL
            manager.offsetChildrenHorizontal(ViewUtils.dpToPx(50, recycler.requireContext()))
            recycler.binding.recyclerView.layoutManager = manager
            recycler.binding.recyclerView.adapter = recycler.adapter
            recycler.binding.recyclerView.offsetChildrenHorizontal(ViewUtils.dpToPx(50, recycler.requireContext()))
            recycler.binding.recyclerView.offsetLeftAndRight(ViewUtils.dpToPx(50, recycler.requireContext()))
        }
        favMapList = WeakReference<FavMapList>(this.supportFragmentManager.findFragmentById(R.id.favMapListFrag) as FavMapList)
        favMapList.get()?.let { list ->
            val delegate = WeakReference(this)
            list.delegate = delegate
            list.adapter = FavMapListAdapter(list.requireActivity().application, delegate)
            list.binding.recyclerView.adapter = list.adapter
            val manager = LinearLayoutManager(list.requireContext())
            manager.reverseLayout = true
            manager.stackFromEnd = true
            manager.orientation = RecyclerView.VERTICAL
            list.binding.recyclerView.layoutManager = manager
            // Swipe and drag gestures on favourite rows are handled by the fragment's
            // itemTouchCallback.
            ItemTouchHelper(list.itemTouchCallback).attachToRecyclerView(list.binding.recyclerView)
            // The list starts empty; cells are filled in later through updateCells and
            // refreshStandardCells.
            list.initialiseCells(ArrayList())
        }
        //---
        selectedPolylineDataFrag =
            WeakReference<SelectedPolylineDataFrag>(
                supportFragmentManager.findFragmentById(
                    R.id.selectedPolylineDataFrag
                ) as SelectedPolylineDataFrag
            )
        selectedPolylineDataFrag.get()?.delegate =
            WeakReference(
                this
            )
        // The same SearchTextHandler receives both text changes and keyboard editor actions.
        binding.searchTextView.addTextChangedListener(searchAdapter)
        binding.searchTextView.setOnEditorActionListener(searchAdapter)
        binding.dismissFAB.setOnClickListener(DismissClickListener(this))
        // INVISIBLE keeps the button's layout space; showProgress and hideProgress toggle it
        // between VISIBLE and this state.
        binding.deleteButton.visibility = View.INVISIBLE
        binding.deleteButton.setOnClickListener(DeleteClickListener(this))
        binding.userLocationFab.setOnClickListener(UserLocationClickListener(this))
        binding.mapLayersFab.setOnClickListener(MapLayersClickListener(this))
        binding.favMenuFav.setOnClickListener(FavMenuClickListener(this))
        binding.clearMapFab.setOnClickListener(ClearMapClickListener(this))
        binding.addMarkersFab.setOnClickListener(AddMarkersClickListener(this))
        // Removes focus so the search field does not begin in an editing state.
        binding.searchTextView.clearFocus()
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The activity's inflater calls this for each view it inflates, so a MapStylePicker is
        // built with that parent every time, and the default view is still returned.
        MapStylePicker(parent, WeakReference(this))
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the references makes any callback that arrives late find null and skip its
        // work.
        mapFrag.clear()
        selectedPolylineDataFrag.clear()
        mapSearchTrailRecycler.clear()
        favMapList.clear()
    }
    //endregion

    //region PERM
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 89 is acted on; other codes are handled by super alone.
        when (requestCode) {
            89 -> {
                for (grantResult in grantResults) {
                    // Tracking starts only when the result is granted and the screen was opened
                    // with show_location; this path zooms to 5.0, while zoomToUserLocation uses
                    // 6.5.
                    if (grantResult == PackageManager.PERMISSION_GRANTED && showLocation) {
                        mapFrag.get()?.trackUserLocation()
                        mapFrag.get()?.setZoomLevel(5.0)
                    }
                }
            }
        }
    }
    //endregion

    //region ON_RESUME
    override fun onResume() {
        super.onResume()
        // Hides the loading card each time the activity returns to the foreground.
        binding.loadingCardView.visibility = View.GONE
    }
    //endregion

    override fun removeSimplifiedLayer() {
        val mapFrag = mapFrag.get()
        if (mapFrag != null) {
            // The layer is removed before its source, because Mapbox will not remove a source that
            // a layer still uses.
            val layer = mapFrag.getMapboxMap().style?.layers?.firstOrNull { it.a() == "simplified-polylines" }
            if (layer != null) {
                mapFrag.getMapboxMap().style?.removeLayer(layer)
            }

            val source = mapFrag.getMapboxMap().style
                ?.sources
                ?.firstOrNull { it.id == "simplified-polylines" }
            if (source != null) {
                mapFrag.getMapboxMap().style?.removeSource(source)
            }
        }
        // The favourite cells are refreshed even when no layer or source was found.
        favMapList.get()?.refreshStandardCells(true)
    }

    override fun showProgress() {
        binding.deleteButton.visibility = View.VISIBLE
    }
    override fun hideProgress() {
        binding.deleteButton.visibility = View.INVISIBLE
    }

    override fun hasSimplifiedLayer(): Boolean {
        // Returns false when the fragment, map, style or matching layer is missing.
        return (this.mapFrag.get()?.getMapboxMap()?.style?.layers?.firstOrNull {
            it.a() == "simplified-polylines"
        } != null)
    }

    override fun slideFavMapListOut() {
        // Toggles the list: when it rests at 0 it slides right by its own width, otherwise it
        // returns to 0. For example, a 300-pixel-wide list moves to 300 and back again over 300
        // ms.
        val translateFloat = if(favMapList.get()?.view?.translationX == 0f) {
            favMapList.get()?.view?.width?.toFloat()?: 410f
        } else {
            0f
        }
        favMapList.get()?.view?.animate()?.translationX(translateFloat)?.setDuration(300)
    }

    override fun isTrailFavourite(trail: Trail): Boolean {
        // Checks for a drawn temporary line, not stored favourites; the key has no separator, so a
        // trail named "Ridge" becomes "tmp-polylineRidge".
        return mapFrag.get()?.polylines?.containsKey("tmp-polyline" + trail.name) == true
    }

    /******************** WIDGET DELEGATES ********************/
    override fun onSearchFocused() {
        binding.loadingCardView.hasFocus()
    }

    override fun onFeaturesTapped(trailNames: List<String>) {
        // Loads the tapped trails off the main thread, then fills the result list and shows it on
        // the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val mapSearchTrails = TrailRepository.getInstance(application).getTrails(trailNames)
            lifecycleScope.launch(Dispatchers.Main) {
                mapSearchTrailRecycler.get()?.setTrails(mapSearchTrails)
                showTrailResults()
            }
        }
    }

    override fun onSymbolDragStart() {
    }
    override fun onSymbolTapped(symbol: n) {
    }

    override fun onMarkerTapped(marker: Marker): Boolean {
        // This lookup runs on the calling thread; when the trail is unknown the download screen
        // opens and false is returned, otherwise true.
        val trail = TrailRepository.getInstance(application).getTrail(marker.k)
        if(trail == null) {
            //download here
            startActivity(Intent(this, DownloadMetadataActivity::class.java))
            return false
        }
        mapSearchTrailRecycler.get()?.setTrails(listOf(trail))
        showTrailResults()
        return true
    }

    override fun onMapStyleSelected(mapStyle: MapStyles) {
        // The purchase page opens instead of switching styles when the purchase check fails and
        // the style requires payment.
        if(!PurchaseManager(application).isPurchased("") && mapStyle.requiresPayment()) {
            startActivity(Intent(this, PurchasePageRecycler::class.java))
        } else {
            this.mapStyle = mapStyle
            // Satellite is applied directly on the map fragment; every other style is loaded
            // asynchronously through the style repository.
            if (mapStyle == MapStyles.Satellite) {
                mapFrag.get()?.let {
                    it.mapStylePlugin?.a(it.styleOptionFor(MapStyles.Satellite))
                    it.getMapboxMap().setStyle(Style.Builder().fromUri("mapbox://styles/mapbox/satellite-v9"), null)
                }
            } else {
                val delegate =
                    WeakReference(this)
                mapSearchDataSource.mapStyleRepository.loadStyle(mapStyle) { style, _ ->
                    val activity = delegate.get()
                    if (!(activity != null && activity.isDestroyed) && style != null) {
                        delegate.get()?.mapFrag?.get()?.setMapStyle(style.type, "")
                    }
                }
            }
        }
    }

    override fun showSettingsUpdatedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Settings updated")
        builder.setMessage("Would you like to reload the map reflect this update? Not all values will be correctly reflected until the map is reloaded.")
        // Uses the platform AlertDialog, while showFavouritesHelp uses the AppCompat builder.
        builder.setPositiveButton("Reload", ReloadMapClickListener(this))
        builder.setNegativeButton("Later", LaterClickListener)
        builder.show()
    }

    override fun onRightButtonTapped() {
    }

    override fun onFavRemoved(favVCStandardCellData: FavMapListStandardCellData) {
        // Removes the favourite by its cell title, then rebuilds the list cells.
        mapSearchDataSource.favRepository.removeFavourite(favVCStandardCellData.title)
        favMapList.get()?.refreshStandardCells(true)
    }

    override fun showFavouritesHelp() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle("Favourite trails")
        builder.setMessage("Tap the \ud83d\udc9b on trails to add them to your list here. Then you can tap on the trail here to quickly view the basic outline of the trail. It's important to remember, the trail lines you see here are only a 'Simplified' version. To view the detailed trail map, click into the actual trail itself. You can also view your favourite trails from your profile page.")
        builder.setPositiveButton("Ok", FavouritesHelpOkListener)
        builder.show()
    }

    override fun onFavCellsUpdated(favVCCellDatas: List<FavListCellData>) {
    }

    override fun onFavListChanged(favMapListCells: List<FavListCellData>) {
        // Clears every marker before the cells are rebuilt from the changed favourites.
        mapFrag.get()?.removeAllMarkers()
        favMapList.get()?.refreshStandardCells(true)
    }

    override fun onFavListVisibilityChanged(z: Boolean) {
    }

    override fun onFavLocationTapped(favVCStandardCellData: FavMapListStandardCellData) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Before searching, the lines whose keys contain "tmp-polyline" are passed to the
            // fragment's lineManager.
            mapFrag.get()?.run {
                lineManager?.d(polylines.filterKeys { it.contains("tmp-polyline") }.values.toList())
            }
            searchForTrail(favVCStandardCellData.title)
        }
    }

    override fun containsFavInCells(favMapListCells: List<FavListCellData>): Boolean {
        // Returns true at the first cell whose data snippet is a key in favMarkers; cells with
        // null data are skipped, and an empty list gives false.
        favMapListCells.forEach {
            if(it.data != null) {
                val favMarkers = this.mapFrag.get()?.favMarkers
                if(favMarkers?.containsKey(it.data!!.snippet) == true) {
                    return true
                }
            }
        }
        return false
    }

    override fun showFavsOnMap(favMapListCells: List<FavListCellData>) {
        // Every cell must have non-null data, or the !! throws before any loading starts.
        val trailNames = favMapListCells.map {
            it.data!!.title
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val trailCells = TrailRepository.getInstance(application).getTrails(trailNames)
            lifecycleScope.launch(Dispatchers.Main) {
                // The trails go to the map first; the cells are refreshed afterwards so they
                // reflect the new map state.
                mapFrag.get()?.submitTrailCells(trailCells)
                favMapList.get()?.refreshStandardCells(true)
            }
        }
    }

    override fun onSelectedPolylineChanged() {
        selectedPolylineDataFrag.get()?.hideInfo()
    }

    override fun loadUserLocationIcon() {
        // The icon is swapped only when location permission has already been granted.
        if(ViewUtils.hasLocationPermission(this)) {
            Glide.with(this).load(R.drawable.user_location_off)
                .into(binding.userLocationFab)
        }
    }

    override fun zoomToUserLocation() {
        if(showLocation) {
            mapFrag.get()?.trackUserLocation()
            mapFrag.get()?.setZoomLevel(6.5)
        }
    }

    override fun onSearchEditorAction(v: View): Boolean {
        // Slides the favourites list aside before the search action is handled.
        favMapList.get()?.animateTranslation(true)
        handleSearchAction(v)
        return false
    }

    override fun hideKeyboard() {
        ViewUtils.hideKeyboard(this)
    }

    override fun onCameraMoveStarted() {
    }

    override fun onCameraMoveStartedPlaceholder() {
    }

    override fun onPolylineTapped(trail: Trail) {
        // Toggles a trail on and off: an existing line is removed together with its selection,
        // otherwise the polyline is fetched and drawn in red.
        val hasLine = this.mapFrag.get()?.polylines?.containsKey("tmp-polyline" + trail.name) == true
        if (hasLine) {
            mapFrag.get()?.removeTmpPolyline(trail.name)
            // Removal depends on Trail equality, so the tapped instance must compare equal to the
            // stored one.
            selectedTrails.remove(trail)
            selectedPolylineDataFrag.get()?.showTrails(selectedTrails)
            mapSearchTrailRecycler.get()?.refreshList()
        } else {
            // The contains check keeps the list free of duplicates when a trail is tapped again
            // before its fetch has returned.
            if(!selectedTrails.contains(trail)) {
                selectedTrails.add(trail)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                val polyline =
                    mapSearchDataSource.polylineRepositry.getPolyline(trail.name)
                lifecycleScope.launch(Dispatchers.Main) {
                    if (polyline != null) {
                        selectedPolylineDataFrag.get()?.showTrails(selectedTrails)
                        mapFrag.get()?.addTmpPolyline(
                            polyline.toLineOptions("#FF0000"),
                            trail.name
                        )
                        mapSearchTrailRecycler.get()?.refreshList()
                    } else {
                        // When the repository returns no polyline, nothing is drawn and this toast
                        // is shown.
                        Toast.makeText(
                            this@MapSearch,
                            "Could not add polyline. Check connection.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    override fun onHeartTapped(trail: Trail) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The favourite lookup runs on IO; the add or remove decision is then made on the main
            // thread.
            val trailFavourite = mapSearchDataSource.favRepository.isFavourite(trail.name)
            lifecycleScope.launch(Dispatchers.Main) {
                if (trailFavourite) {
                    mapSearchDataSource.favRepository.removeFavourite(trail.name)
                } else {
                    val favRepository = mapSearchDataSource.favRepository
                    // Adding goes through an AddFavouriteTransaction, built from the trail name
                    // and the repository, and handed to the favourites reference.
                    favRepository.favouritesReference(null).b(AddFavouriteTransaction(trail.name, favRepository))
                }
            }
        }
    }

    override fun onTrailGroupingTapped(trail: Trail) {
        val intent = Intent(this, GroupingOverview::class.java)
        // Only the trail name is passed; the other two extras are null.
        TrailIntentExtras.addExtras(intent, trail.name, null, null)
        startActivity(intent)
    }

    override fun onSearchResults(searchModels: ArrayList<SearchModel>) {
        // Results that arrive before the map is ready are dropped, not queued.
        if(!mapReady) {
            return
        }
        // Exactly one result runs a direct trail search. Zero or several results go to the
        // bounding-box branch, where a null box skips the zoom; for example, three trails zoom to
        // their combined bounds and are all drawn.
        if(searchModels.size == 1) {
            val model = searchModels[0]
            lifecycleScope.launch(Dispatchers.IO) {
                searchForTrail(model.toName())
            }
        } else {
            val trails = ArrayList(SearchModel.Companion.getAllTrails(searchModels))
            val boundingBoxFromTrails = Trail.getBoundingBoxFromTrails(trails)
            boundingBoxFromTrails?.let { bounds ->
                mapFrag.get()?.zoomToBounds(bounds, 100, 300)
            }
            mapFrag.get()?.submitTrailCells(trails)
            // The autocomplete adapter shows the same trails that were submitted to the map.
            autoCompleteTrailAdapter.trails = trails
            autoCompleteTrailAdapter.notifyDataSetChanged()
        }

    }

    override fun onCameraIdlePlaceholder() {
    }

    override fun mapFragReady() {
        // The style is set before the map is cleared and the favourites listeners are attached.
        mapFrag.get()?.getMapboxMap()?.setStyle(
            Style.Builder().fromUri("mapbox://styles/trailsuser/ckdripvzv00oc19o7r5oy3ib7"),
            null
        )
        favMapList.get()?.updateCells(ArrayList())
        mapFrag.get()?.clearMap()
        val favRepository = mapSearchDataSource.favRepository
        // listen for changes to the stored favourites
        val favouritesQuery = favRepository.favouritesReference(null)
        favouritesQuery.a(s0(favouritesQuery.a, FavouritesLoadListener(favRepository), favouritesQuery.d()))
        // LiveData observers tied to this activity as lifecycle owner are removed automatically
        // when it is destroyed.
        favRepository.favourites.observe(this, FavouritesObserver(this))
        lifecycleScope.launch(Dispatchers.IO) {
            // Map content loads on the IO dispatcher, so this method does not wait for it.
            loadMapContent()
        }
        mapSearchDataSource.polylineRepositry.polylines.observe(this, PolylinesObserver(this))
        mapFrag.get()?.submitTrailCells(mapTrails)
        val delegate = WeakReference(this)
        // MapStartRunnable runs one second later on this thread's looper, by which point mapReady
        // has already been set to true.
        Handler().postDelayed(MapStartRunnable(delegate, this), 1000)
        mapReady = true
    }

    override fun onFeatureSelected(feature: Feature, sourceString: String) {
        // Feature handling is delegated to the handleFeatureSelected extension function.
        handleFeatureSelected(feature, sourceString)
        print(feature)
    }

    override fun onAnnotationClick(point: PointF, annotation: n): Boolean {
        // Annotation clicks are never consumed here.
        return false
    }

    override fun onAnnotationDragStarted(point: PointF, coords: LatLng, annotation: n) {
    }

    override fun onAnnotationDrag(point: PointF, coords: LatLng, annotation: n) {
        // Only drag movement is forwarded; the start and finish of a drag do nothing.
        handleAnnotationDrag(point, coords, annotation)
    }

    override fun onAnnotationDragFinished(point: PointF, coords: LatLng, annotation: n) {
    }

    override fun onMapClicked(point: LatLng): Boolean {
        // A tap on the map closes the keyboard, hides the trail results, slides the favourites
        // list aside, and reports the tap as consumed.
        ViewUtils.hideKeyboard(this)
        hideTrailResults(true)
        favMapList.get()?.animateTranslation(true)
        return true
    }

    override fun onCameraBoundsChanged(latLngBounds: LatLngBounds) {
    }

    override suspend fun checkTrailFavourite(trail: Trail): Boolean {
        // This suspends on whatever dispatcher the caller uses; it does not switch dispatchers
        // itself.
        return mapSearchDataSource.favRepository.isFavourite(trail.name)
    }

    override fun finish() {
        super.finish()
    }

}
