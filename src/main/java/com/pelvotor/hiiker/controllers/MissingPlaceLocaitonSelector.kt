/*
 * Handles the location step for a missing place by hosting a child MapFrag and registering itself
 * as that map's event delegate. When the map reports it is ready, the camera moves to the place,
 * the saved map style is applied, the place's symbol is drawn and the full trail polyline is
 * loaded in the background. The MissingPlace arrives as Gson JSON under the "missingPlace"
 * argument unless it was already set. Dragging the symbol writes the new coordinates back into
 * that same object. The four click listeners each receive this fragment, so they work on its
 * state, and most other map callbacks are left empty.
 */
package com.pelvotor.hiiker.controllers

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.pelvotor.hiiker.Fragments.MapFrag
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.MapStyles
import com.pelvotor.hiiker.model.MissingPlace
import com.pelvotor.hiiker.repository.PolylineType
import app.trails.core.map.MapEventListener
import app.trails.core.ui.BottomCardClickListener
import app.trails.core.ui.CancelClickListener
import app.trails.core.ui.ConfirmClickListener
import app.trails.core.ui.LocationBackClickListener
import app.trails.core.databinding.MissingPlaceLocaitonSelectorBinding
import app.trails.core.repository.PolylineRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**[MissingPlaceTypeSelector] asks the user to pick the type of the missing place.
 * After that [MissingPlaceLocaitonSelector] is shown to ask the user to pick a location for the missing place.
 *
 */
class MissingPlaceLocaitonSelector : Fragment(), MapEventListener {
    /**
     * Valid only between onCreateView and onDestroyView; the !! accesses throw if they are used
     * outside that window.
     */
    private var binding :MissingPlaceLocaitonSelectorBinding? = null


    /**
     * Every use goes through get()?., so a call is skipped when the referenced MapFrag is gone.
     */
    lateinit var mapFrag: WeakReference<MapFrag>
    /**
     * Must be set before onMapFragReady or onAnnotationDragged runs; it is either assigned by a
     * caller or parsed from the arguments in onStart.
     */
    lateinit var missingPlace: MissingPlace
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MissingPlaceLocaitonSelectorBinding.inflate(inflater, container, false)
        return binding!!.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        //UI
        val frag = childFragmentManager.findFragmentById(R.id.map_frag) as MapFrag
        // R.id.map_frag must be a MapFrag in this fragment's layout, otherwise the cast throws.
        mapFrag = WeakReference(frag)
        // Registering as the delegate is what later delivers onMapFragReady and the drag callbacks
        // to this fragment.
        mapFrag.get()?.delegate = WeakReference(this)

        // onStart runs again after each stop and start, and this check keeps the existing place
        // and any dragged coordinates from being replaced by the original arguments. If the
        // arguments are null, nothing is assigned.
        if (!::missingPlace.isInitialized) arguments?.let {
            // The key must be present; !! throws if the bundle lacks it.
            val missingPlaceJson = it.getString("missingPlace")!!
            missingPlace = Gson().fromJson(missingPlaceJson, MissingPlace::class.java)
        }

        //set listeners
        binding!!.backFab.setOnClickListener(LocationBackClickListener(this))
        // Each listener is handed this fragment, so it acts on the current missingPlace and
        // mapFrag.
        binding!!.bottomCardView.setOnClickListener(BottomCardClickListener(this))
        binding!!.cancel.setOnClickListener(CancelClickListener(this))
        binding!!.confirm.setOnClickListener(ConfirmClickListener(this))
    }
    /**once the map fragment is ready, move the camera to the place, set map style, place the symbol in its provided location and request main trail polyline*/
    override fun onMapFragReady() {
        // latLng must be non-null here, or !! throws.
        mapFrag.get()?.animateCameraTo(missingPlace.latLng!!, missingPlace.zoom)
        // Reads shared preferences named after the package, using a key made of a fixed prefix
        // plus the trail name. It falls back to Waymarked_Trails when nothing is stored.
        mapFrag.get()?.setMapStyle(
            MapStyles.fromString(requireActivity().application.getSharedPreferences(requireActivity().application.packageName, Context.MODE_PRIVATE).getString("khius82hffwdf" + missingPlace.trail.name, MapStyles.Waymarked_Trails.toString())),
            missingPlace.trail.name)

        // The symbol, snippet, type label and marker are all derived from the same place, so they
        // describe one point.
        mapFrag.get()?.addSavedSymbol(
            missingPlace.toSymbolOptions(),
            missingPlace.toSnippet().toSnippet(),
            missingPlace.typeInTypeString,
            missingPlace.toMarker()
        )

        // Loading runs on the IO dispatcher inside lifecycleScope, so it is cancelled with the
        // fragment's lifecycle. A null polyline draws nothing.
        lifecycleScope.launch(Dispatchers.IO) {
            val polyline =
                PolylineRepository(requireActivity().application).loadPolyline(PolylineType.FULL_TRAIL, missingPlace.trail.name)
            polyline?.let {
                // Drawing switches back to the main dispatcher because the map is changed on the
                // UI thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    mapFrag.get()?.addMainTrailPolyline(it)
                }
            }
        }
    }

    override fun onCameraIdle() {

    }


    companion object {
        private const val defaultValue = 0
    }

    override fun onStyleLoaded() {

    }

    override fun onBoundsChanged(latLngBounds: LatLngBounds) {

    }

    override fun onTrailNamesReceived(trailNames: MutableList<String>) {

    }

    override fun onSymbolClick(symbol: Symbol) {

    }

    override fun onFeatureClick(feature: Feature, name: String) {
        super.onFeatureClick(feature, name)

    }

    override fun onAnnotationSelected(point: PointF, coords: LatLng, annotation: Symbol) {

    }

    override fun onAnnotationDragged(point: PointF, coords: LatLng, annotation: Symbol) {
        super.onAnnotationDragged(point, coords, annotation)
        // Each drag event overwrites latLng, so the place ends up with the symbol's last reported
        // position.
        missingPlace.latLng = coords
    }

    override fun onViewLongClick(view: View): Boolean {
        super.onViewLongClick(view)
        return false
    }

    override fun onAnnotationDragStarted(point: PointF, coords: LatLng, annotation: Symbol) {
    }

    override fun onInfoWindowClose() {
    }
    override fun onMapClick(point: LatLng): Boolean {

        return false
    }
    override fun onMarkerClick(marker: Marker): Boolean {
        return false
    }
    override fun onAnnotationClick(point: PointF, annotation: Symbol): Boolean {
        return false
    }
}
