/*
 * Hosts a Mapbox map inside a fragment and forwards its taps, touches, style loads and permission
 * results to the host activity through a weakly held MapEventListener. The lifecycle goes onAttach
 * (which sets the delegate), onCreateView (which sets up the Mapbox instance) and onViewCreated
 * (which creates the MapView and requests the map). After that comes onMapReady, which stores
 * mapboxMap; members that read mapboxMap throw before that point. Annotations are made through
 * symbolManager and lineManager and recorded in the symbols and lines maps under string keys,
 * which the remove and reload methods find by exact key or by substring. setMapStyle assembles a
 * style JSON from assets or local tile files, rewrites height labels for imperial users, and
 * applies it to the map.
 */
package com.pelvotor.hiiker.Fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Line
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.pluginscalebar.ScaleBarOptions
import com.mapbox.pluginscalebar.ScaleBarPlugin
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentMapBinding
import com.pelvotor.hiiker.logging.ErrorLogger
import com.pelvotor.hiiker.map.MapEventListener
import com.pelvotor.hiiker.map.MapEventListenerWrapper
import com.pelvotor.hiiker.map.ZoomFinishedRunnable
import com.pelvotor.hiiker.model.AccomType
import com.pelvotor.hiiker.model.AmenityType
import com.pelvotor.hiiker.model.MapStyles
import com.pelvotor.hiiker.model.MarkerType
import com.pelvotor.hiiker.model.SnippetData
import com.pelvotor.hiiker.model.StageType
import com.pelvotor.hiiker.model.WMTPolyline
import com.pelvotor.hiiker.model.trail.Trail
import com.pelvotor.hiiker.repository.UserDefaultsRepository
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.UninitializedPropertyAccessException

/**
 * A simple [Fragment] subclass.
 */
class MapFrag : Fragment(), OnMapReadyCallback, MapboxMap.OnMapClickListener, MapboxMap.OnMapLongClickListener, View.OnTouchListener,
    MapView.OnDidFinishLoadingStyleListener, Style.OnStyleLoaded, PermissionsListener, MapboxMap.OnMarkerClickListener {

    companion object {
        const val ZERO = 0

        /**
         * Resolves a tap into at most one delegate callback. A square around the tapped point is
         * queried on every source whose id ends in "-hiiker-map-id". Source ids are passed where
         * queryRenderedFeatures expects layer ids, which matches because addSymbolLayer gives each
         * layer the id of its source. Exactly one hit goes to onFeatureClick. Several hits shrink
         * the radius by 2 and retry, and at radius 0 the first feature of the first source wins.
         * With no hiiker hit, trails under "simplified-polylines" go to onPolylinesClick;
         * otherwise onMapClicked gets the point.
         */
        @JvmStatic
        fun handleMapClick(frag: MapFrag, latLng: LatLng, radius: Int): Boolean {
            val pointF: PointF = frag.mapboxMap.projection.toScreenLocation(latLng)
            // RectF takes left, top, right, bottom. For example, a tap projected to screen point
            // (200, 400) with radius 10 gives the square 190, 390, 210, 410.
            val rectF = RectF(pointF.x - radius, pointF.y - radius, pointF.x + radius, pointF.y + radius)
            // Features of every hiiker map source under the tapped area, per source id
            val layerFeatures = frag.mapboxMap.style?.sources
                ?.filter { it.id.endsWith("-hiiker-map-id", ignoreCase = true) }
                ?.map { it.id }
                ?.map { Pair(it, frag.mapboxMap.queryRenderedFeatures(rectF, it)) }
                ?.filter { it.second.isNotEmpty() }

            // layerFeatures is null when the style is not loaded. The filter above keeps only
            // sources with at least one hit, so an empty list means no hiiker feature lies under
            // the tap.
            if (layerFeatures != null && layerFeatures.isNotEmpty()) {
                if (layerFeatures.size > 1 || layerFeatures[0].second.size > 1) {
                    // Radius 0 ends the recursion, so at that size it must pick a feature instead
                    // of retrying. Odd radii step down 5, 3, 1 and then 0, because any value below
                    // 2 goes straight to 0 rather than negative.
                    if (radius == 0) {
                        layerFeatures[0].second[0].properties()?.get("")
                        frag.delegate.get()?.onFeatureClick(layerFeatures[0].second[0], layerFeatures[0].first)
                    } else {
                        // Too many hits: retry with a smaller area
                        handleMapClick(frag, latLng, if (radius >= 2) radius - 2 else 0)
                    }
                    // The outer call returns true whatever the retry did. If a smaller square
                    // finds nothing, the retry itself falls through to the polyline or plain map
                    // callbacks below.
                    return true
                }
                if (layerFeatures.size == 1 && layerFeatures[0].second.size == 1) {
                    frag.delegate.get()?.onFeatureClick(layerFeatures[0].second[0], layerFeatures[0].first)
                    return true
                }
            }

            // "simplified-polylines" is a layer id. The "trailName" property of each hit is
            // collected, so two overlapping trails under the tap give a list of two names.
            val trailNames = frag.mapboxMap.queryRenderedFeatures(rectF, "simplified-polylines")
                .map { it.getStringProperty("trailName") }
            if (trailNames.isNotEmpty()) {
                frag.delegate.get()?.onPolylinesClick(trailNames)
            } else {
                frag.delegate.get()?.onMapClicked(latLng)
            }
            // Returning false leaves the click unconsumed for Mapbox's other click listeners; only
            // a handled hiiker feature returns true.
            return false
        }
    }

    /**
     * Assigned in onViewCreated from the view binding.
     */
    lateinit var mapView : MapView
    /**
     * Set only in onMapReady. isMapReady checks it, while setCompassMargins and onDestroyView
     * catch the exception that reading it too early throws.
     */
    lateinit var mapboxMap: MapboxMap
    /**
     * Held weakly, so get() may return null; every call site uses ?. and falls back to a default
     * when it does. It is set only in onAttach.
     */
    lateinit var delegate: WeakReference<MapEventListener>
    /**
     * The app's own style wrapper, not Mapbox's Style. setMapStyle replaces it on each call, and
     * its styleJson is what gets applied to the map.
     */
    var style: com.pelvotor.hiiker.mapuitl.style.Style? = null
    var vibrator: Vibrator? = null

    /**
     * Nullable managers: methods that use !! on them throw while they are null, whereas those
     * using ?. skip the create or delete without notice.
     */
    var symbolManager: SymbolManager? = null
    var lineManager: LineManager? = null

    var scaleBarPlugin: ScaleBarPlugin? = null

    var permissionsManager: PermissionsManager? = null

    lateinit var binding: FragmentMapBinding

    /**
     * Maps a key to the symbols created under it. Keys in use include caller snippets, the
     * elevation marker's MarkerType string and "TEMP". Lookups match a key either exactly or by
     * substring.
     */
    var symbols: MutableMap<String, List<Symbol>> = mutableMapOf()
    /**
     * Maps a key to one line. "main-trail-polyline" and "tmp-polyline" followed by a trail name
     * are fixed key forms; other keys are caller snippets.
     */
    var lines: MutableMap<String, Line> = mutableMapOf()

    override fun onExplanationNeeded(list: List<String>) {

    }

    override fun onPermissionResult(granted: Boolean) {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // ACTION_UP is the only action handed to the delegate, and its answer becomes the result
        // (false when the delegate is gone); v must be non-null at that point. Every other action
        // is replayed on the view itself and reported as consumed.
        return if (event?.action == MotionEvent.ACTION_UP) {
            delegate.get()?.onTouchEvent(v!!) ?: false
        } else {
            v?.onTouchEvent(event)
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onMapReady(mapboxMap: MapboxMap) {
        // mapboxMap is stored first because every listener registered below reads it. The Mapbox
        // outdoors style is only the initial look until setMapStyle applies another. getStyle runs
        // the wrapper once a style has loaded, or right away if one already has. cameraListener is
        // registered here and removed in onDestroyView.
        this.mapboxMap = mapboxMap
        this.mapView.setOnTouchListener(this)
        this.mapView.addOnDidFinishLoadingStyleListener(this)
        mapboxMap.setStyle(Style.Builder().fromUri("mapbox://styles/mapbox/outdoors-v11"))
        mapboxMap.setOnMarkerClickListener(this)

        mapboxMap.addOnMapClickListener(this)
        mapboxMap.addOnMapLongClickListener(this)

        // add the camera tracking callback:
        this.mapboxMap.locationComponent.addOnCameraTrackingChangedListener(cameraListener)
        // create wrapper for custom callback interface
        val wrapper = MapEventListenerWrapper(this)

        // run the wrapper once the style is loaded
        mapboxMap.getStyle(wrapper)
    }

    /**
     * Returns false in every case, so long clicks are never consumed here.
     */
    override fun onMapLongClick(point: LatLng): Boolean {
        val pointF : PointF = mapboxMap.projection.toScreenLocation(point)
        val rectF = RectF(pointF.x - 10, pointF.y - 10, pointF.x + 10, pointF.y + 10)
        val linesFeatures = mapboxMap.queryRenderedFeatures(rectF, "main-trail-polyline")
        return false
    }

    override fun onMapClick(point: LatLng): Boolean {
        // Starts the tap search with a 10-pixel radius, which handleMapClick narrows when it finds
        // several features.
        return MapFrag.handleMapClick(
            this,
            point,
            10
        )
    }

    /**
     * This callback and onDidFinishLoadingStyle both report to the same delegate method, so each
     * style that finishes loading, including each one applied by setMapStyle, reaches the
     * delegate's onStyleLoaded.
     */
    override fun onStyleLoaded(style: Style) {
        delegate.get()?.onStyleLoaded()
    }

    @SuppressLint("MissingPermission")
    override fun onDidFinishLoadingStyle() {
        delegate.get()?.onStyleLoaded()
    }

    /**
     * Reads the lateinit flag without touching the property, so this check itself does not throw
     * before onMapReady.
     */
    fun isMapReady() : Boolean {
        return this::mapboxMap.isInitialized
    }

    fun clearLines(shouldRemoveMainTrail: Boolean) {
        // Keys are copied into a separate list because entries are removed from lines inside the
        // loop, and removing from a map while iterating its live key set throws
        // ConcurrentModificationException.
        val keys = mutableListOf<String>()
        keys.addAll(lines.keys)
        // When the flag is false, the main-trail key is taken out of the deletion list, so that
        // line stays in `lines` and on the map.
        if (!shouldRemoveMainTrail) {
            keys.removeAll { it == "main-trail-polyline" }
        }
        keys.forEach {
            // remove returns the Line that delete needs and drops the entry from lines in the same
            // step.
            lineManager?.delete(lines.remove(it))
        }
    }

    fun removeAllMarkers() {
        // Iterates a copy made by toList, so removals inside the loop cannot disturb the
        // iteration.
        this.mapboxMap.markers.toList().forEach {
            mapboxMap.removeMarker(it)
        }
    }

    fun removeElevationMarker() {
        // Uses the same key as updateElevationMarker, so this deletes that single symbol and
        // forgets it; the next update then creates a fresh one.
        val key = MarkerType.Elevation_Marker.toString()
        if (this.symbols.containsKey(key)) {
            symbolManager!!.delete(this.symbols.remove(key))
        }
    }

    /**
     * The layer, image and source share one id here (see addSymbolLayer). The layer goes first
     * because a source still used by a layer cannot be removed. Each step is skipped when its item
     * is absent, so an unknown id changes nothing.
     */
    fun removeMapLayer(id: String) {
        val layer = this.mapboxMap.style?.getLayer(id)
        if (layer != null) {
            this.mapboxMap.style?.removeLayer(id)
        }
        val image = this.mapboxMap.style?.getImage(id)
        if (image != null) {
            this.mapboxMap.style?.removeImage(id)
        }
        val source = this.mapboxMap.style?.getSource(id)
        if (source != null) {
            this.mapboxMap.style?.removeSource(id)
        }
    }

    /**
     * Does nothing when no line is stored under snippet.
     */
    fun removeLine(snippet: String) {
        if (this.lines[snippet] != null) {
            this.lineManager?.delete(this.lines.remove(snippet))
        }
    }

    fun removeMeasurementMarkers() {
        // filter builds a new list before the loop, so removing from symbols inside forEach is
        // allowed. Only keys containing "measurement_marker" are cleared, so a snippet given to
        // addMeasurementMarker must contain that text to be removed here.
        this.symbols.keys.filter { it.contains("measurement_marker") }.forEach {
            symbolManager?.delete(this.symbols.remove(it))
        }
        this.lines.keys.filter { it.contains("measurement_marker") }.forEach {
            lineManager?.delete(this.lines.remove(it))
        }
    }

    /**
     * An exact key match deletes only that entry. Otherwise every key that contains snippet as a
     * substring is deleted. For example, with keys "stage1_a" and "stage1_b", snippet "stage1"
     * removes both, while "stage1_a" removes just one.
     */
    fun removeSymbolsBySnippet(snippet: String) {
        if (this.symbols.containsKey(snippet)) {
            this.symbolManager!!.delete(this.symbols.remove(snippet))
        } else {
            // Find all symbols whose key contains the snippet:
            val matchingSymbols = mutableMapOf<String, List<Symbol>>()
            // Matches are gathered into their own map first, because removing from symbols while
            // this loop walks it would throw.
            for (entry in this.symbols) {
                if (entry.key.contains(snippet)) {
                    matchingSymbols[entry.key] = entry.value
                }
            }

            for (item in matchingSymbols) {
                this.symbolManager!!.delete(this.symbols.remove(item.key))
            }
        }
    }

    fun removeTmpPolyline(trailName: String?) {
        // The key is built with a string template, so a null trailName gives "tmp-polylinenull";
        // addTmpPolyline builds its key the same way.
        if (this.lines.containsKey("tmp-polyline$trailName")) {
            this.lineManager?.delete(this.lines.remove("tmp-polyline$trailName"))
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Markers with any of these three titles are consumed here by returning true and never
        // reach the delegate. All other markers get the delegate's answer, or false when the
        // delegate is gone.
        return if (marker.title != "Elewevatiosd" && marker.title != "asdwdwgrrgjjr" && marker.title != "_1HOUR_MARKER") {
            delegate.get()?.onMarkerClick(marker) ?: false
        } else {
            true
        }
    }

    /**
     * Keeps at most one elevation marker. When one exists, its first symbol is moved to the new
     * position and pushed through symbolManager.update, so repeated calls do not create new
     * symbols.
     */
    fun updateElevationMarker(latLng: LatLng) {
        val key = MarkerType.Elevation_Marker.toString()
        if (this.symbols.containsKey(key)) {
            this.symbols[key]!![0].geometry = Point.fromLngLat(latLng.longitude, latLng.latitude)
            symbolManager?.update(this.symbols[key]!![0])
        } else {
            if (symbols.containsKey(key)) {
                this.symbolManager!!.delete(this.symbols[key])
            }
            // The bitmap is registered once per style under the same key that withIconImage refers
            // to below.
            if (mapboxMap.style?.getImage(key) == null) {
                mapboxMap.style?.addImage(
                    key,
                    BitmapFactory.decodeResource(resources, R.drawable.elevation_puck)
                )
            }
            val symbolOptions: SymbolOptions = SymbolOptions()
                .withLatLng(latLng)
                .withIconImage(key)
                .withTextField(MarkerType.ELEVATION_SNIPPET)
            // Stored as a one-element list, so the update branch above can reach the symbol at
            // index 0.
            this.symbols[key] = listOf(symbolManager!!.create(symbolOptions))
        }
    }

    /**
     * newLatLngBounds takes padding as left, top, right, bottom. Left and right are therefore
     * fixed at 300 px, while startPadding and endPadding set the top and bottom, each 100 when
     * null. Nothing happens before the map is ready.
     */
    fun zoomToBounds(latlngBounds: LatLngBounds, startPadding: Int?, endPadding: Int?) {
        if (this.isMapReady()) {
            this.mapboxMap.easeCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latlngBounds, 300,
                    startPadding ?: 100,
                    300,
                    endPadding ?: 100
                ), 300
            )
            // Posted after 300 ms, the same length as the ease, so ZoomFinishedRunnable runs when
            // the camera move should be over. Handler() binds to the calling thread's looper, so
            // this must be called on a thread that has one.
            Handler().postDelayed(ZoomFinishedRunnable(this), 300)
        }
    }

    /**
     * The GeoJSON source's id is reused as the layer id and the icon image id. An existing source
     * with that id is torn down first (layer, image and source), so calling this again swaps in
     * both the new data and the new drawable.
     */
    fun addSymbolLayer(geoJson: GeoJsonSource, drawable: Int) {
        val id = geoJson.id
        if (this.mapboxMap.style?.getSource(id) != null) {
            this.removeMapLayer(id)
        }
        this.mapboxMap.style?.addSource(geoJson)

        val newLayer = SymbolLayer(id, id)
        // Overlap is allowed for both text and icons, so nearby points are all drawn instead of
        // some being hidden by label collision.
        newLayer.setProperties(PropertyValue("icon-image", id), PropertyValue("text-allow-overlap", true))
        newLayer.setProperties(PropertyFactory.iconAllowOverlap(true))
        this.mapboxMap.style?.addLayer(newLayer)
        if (this.mapboxMap.style?.getImage(id) == null) {
            this.mapboxMap.style?.addImage(
                id, BitmapFactory.decodeResource(
                    resources, drawable
                )
            )
        }
    }

    /**
     * The location methods below all need a loaded style and granted location permission. Without
     * permission, enableLocationComponent asks for it and returns false, so the mode stays
     * unchanged until the method is called again after the grant. This method follows the GPS
     * position with the map kept north-up.
     */
    fun trackUserLocation() {
        val loadedMapStyle = this.mapboxMap.style
        if (loadedMapStyle != null && this.enableLocationComponent(loadedMapStyle)) {
            this.mapboxMap.locationComponent.renderMode = RenderMode.NORMAL
            this.mapboxMap.locationComponent.cameraMode = CameraMode.TRACKING_GPS_NORTH
        }
    }

    /**
     * Replaces any line stored under the same snippet, deleting the old one from the map before
     * creating the new one.
     */
    fun addLine(lineOptions: LineOptions, snippet: String) {
        if (this.lines.containsKey(snippet)) {
            this.removeLine(snippet)
        }
        this.lines[snippet] = this.lineManager!!.create(lineOptions)
    }

    fun animateCameraTo(latLng: LatLng, zoom: Double?) {
        // A null zoom keeps the current zoom, so only the center moves. The animation lasts 1000
        // ms.
        val targetZoom = zoom ?: mapboxMap.cameraPosition.zoom
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, targetZoom), 1000)
    }

    fun addMainTrailPolyline(wmtPolyline: WMTPolyline) {
        // Stored under the key that clearLines spares when shouldRemoveMainTrail is false, drawn
        // in a fixed color.
        this.lines["main-trail-polyline"] = this.lineManager!!.create(wmtPolyline.toLineOptions("#007bff"))
    }

    fun addMeasurementMarker(snippet: String, latLng: LatLng) {
        // The measurement icon is registered once per style and shared by every measurement
        // marker.
        if (mapboxMap.style?.getImage(MarkerType.MeasurementMarker.toString()) == null) {
            this.mapboxMap.style?.addImage(
                MarkerType.MeasurementMarker.toString(), BitmapFactory.decodeResource(
                    requireActivity().resources, R.drawable.measurement_marker
                )
            )
        }
        // The snippet serves three roles: the label text, the symbol's data as {"snippet":
        // snippet}, and the key in symbols.
        val symbolOptions = SymbolOptions().withLatLng(latLng).withIconImage(MarkerType.MeasurementMarker.toString())
            .withIconSize(1.0f).withTextField(snippet).withData(
                com.google.gson.Gson().toJsonTree(
                    mapOf("snippet" to snippet)
                )
            )
        this.symbols[snippet] = this.symbolManager!!.create(listOf(symbolOptions))
    }

    fun setZoomLevel(zoom: Double) {
        // moveCamera applies the new zoom at once, without animation.
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().zoom(zoom).build()))
    }

    fun addTrailMarkers(trails: ArrayList<Trail>) {
        // Clear old markers:
        if (this.mapboxMap.markers.isNotEmpty()) {
            this.mapboxMap.markers.toList().forEach {
                this.mapboxMap.removeMarker(it)
            }
        }

        // One icon is built and shared by every trail marker. All existing markers, whether trail
        // markers or not, were removed just above.
        val mapIcon = IconFactory.getInstance(requireContext()).fromResource(R.drawable.trail_marker)
        trails.forEach {
            val options: MarkerOptions = it.toMarkerOptions()
            options.icon(mapIcon)
            mapboxMap.addMarker(options)
        }
    }

    /**
     * Follows the user's position in TRACKING camera mode with the normal puck.
     */
    fun followUserLocation() {
        val loadedMapStyle = this.mapboxMap.style
        if (loadedMapStyle != null && this.enableLocationComponent(loadedMapStyle)) {
            this.mapboxMap.locationComponent.renderMode = RenderMode.NORMAL
            this.mapboxMap.locationComponent.cameraMode = CameraMode.TRACKING
        }
    }

    /**
     * Turns the camera and puck to the device heading. cameraListener puts the render mode back to
     * NORMAL once the user breaks tracking.
     */
    fun setUserLocationBearing() {
        val loadedMapStyle = this.mapboxMap.style
        if (loadedMapStyle != null && this.enableLocationComponent(loadedMapStyle)) {
            this.mapboxMap.locationComponent.cameraMode = CameraMode.TRACKING_COMPASS
            this.mapboxMap.locationComponent.renderMode = RenderMode.COMPASS
        }
    }

    /**
     * Created with the Waymarked_Trails options; setMapStyle later calls create again with options
     * for the chosen style.
     */
    fun initScaleBarPlugin() {
        this.scaleBarPlugin = ScaleBarPlugin(this.mapView, this.mapboxMap)
        val style = MapStyles.Waymarked_Trails
        val options = buildScaleBarOptions(style)
        this.scaleBarPlugin?.create(options)
        this.scaleBarPlugin?.isEnabled = true
    }

    fun followUserLocationCompass() {
        val loadedMapStyle = this.mapboxMap.style
        if (loadedMapStyle != null && this.enableLocationComponent(loadedMapStyle)) {
            this.mapboxMap.locationComponent.renderMode = RenderMode.NORMAL
            this.mapboxMap.locationComponent.cameraMode = CameraMode.TRACKING
        }
    }

    /**
     * Registers the bitmap for typeInTypeString when it is missing. For a snippet whose parsed
     * markerType is SavedMarker, it also registers an image under SavedMarker's name, using the
     * drawable SnippetData chooses. The created symbols are stored under snippet, overwriting any
     * earlier entry for it.
     */
    fun addSavedSymbol(symbolOption: SymbolOptions, snippet: String, typeInTypeString: String, typeDrawable: Int) {
        if (this.mapboxMap.style?.getImage(typeInTypeString) == null) {
            this.mapboxMap.style?.addImage(
                typeInTypeString,
                BitmapFactory.decodeResource(resources, typeDrawable)
            )
        }
        if(SnippetData.getSnippetDataFromString(snippet).markerType == MarkerType.SavedMarker) {
            if (this.mapboxMap.style?.getImage(MarkerType.SavedMarker.toString()) == null) {
                this.mapboxMap.style?.addImage(
                    MarkerType.SavedMarker.toString(), BitmapFactory.decodeResource(
                            resources,
                            SnippetData.getSnippetDataFromString(snippet).toMarkerInt(requireActivity().application)
                        )
                )
            }
        }
        this.symbols[snippet] = this.symbolManager!!.create(listOf(symbolOption))
    }

    /**
     * Creates no symbol when symbolManager is null, though the image is still registered. The
     * symbol is kept under the fixed key "TEMP", so removeSymbolsBySnippet("TEMP") clears it.
     */
    fun addTempSymbol(symbolOptions: SymbolOptions, typeInTypeString: String, typeDrawable: Int) {
        if (this.symbolManager != null) {
            val symbol = this.symbolManager!!.create(listOf(symbolOptions))
            this.symbols["TEMP"] = symbol
        }
        if (this.mapboxMap.style?.getImage(typeInTypeString) == null) {
            this.mapboxMap.style?.addImage(
                typeInTypeString,
                BitmapFactory.decodeResource(resources, typeDrawable)
            )
        }
    }

    /**
     * Deletes the previous temporary line for the same trail name before the new one takes its
     * key, so each trail name has at most one.
     */
    fun addTmpPolyline(lineOptions: LineOptions, trailName: String) {
        this.removeTmpPolyline(trailName)
        this.lines["tmp-polyline$trailName"] = this.lineManager!!.create(lineOptions)
    }

    fun setCompassMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Reading mapboxMap before onMapReady throws. The catch reschedules the same call 1000 ms
        // later and keeps doing so until the map is ready.
        try {
            mapboxMap.uiSettings.setCompassMargins(left, top, right, bottom)
        } catch (err: UninitializedPropertyAccessException) {
            // The map is not ready yet, try again later
            Handler().postDelayed({ setCompassMargins(left, top, right, bottom) }, 1000L)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MapEventListener; otherwise delegate is never assigned
        // and the first delegate.get() throws.
        if (context is MapEventListener) {
            this.delegate = WeakReference(context)
        } else {
            IllegalStateException("Any activity using MapFrag must be a MapfragCallbacks")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = this.requireContext()
        // Mapbox.getInstance has to run before the layout holding the MapView is inflated. The key
        // is read in full from an asset as UTF-8 text.
        val key = requireActivity().application.assets.open("mapbox-key-prod.txt").readBytes()
            .toString(charset = Charsets.UTF_8)
        Mapbox.getInstance(context, key)
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        try {
            // If the map never became ready, mapboxMap is unset and reading it throws. The catch
            // logs this so that teardown continues.
            mapboxMap.locationComponent.removeOnCameraTrackingChangedListener(this.cameraListener)
        } catch (err: UninitializedPropertyAccessException) {
            Log.e("Error", err.localizedMessage)
        }

        // The annotation managers are destroyed before the MapView they draw on.
        symbolManager?.onDestroy()
        lineManager?.onDestroy()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // For request code 89, the delegate hears once per granted entry. Two granted
            // permissions give two onPermissionGranted calls, and none are made when every
            // permission is denied.
            89 -> grantResults.forEach {
                if (it == PackageManager.PERMISSION_GRANTED) {
                    delegate.get()?.onPermissionGranted()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The MapView has its own lifecycle and needs each fragment callback forwarded, as done
        // here and in onPause, onResume, onStop, onLowMemory and onSaveInstanceState.
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mapView.onCreate must run before getMapAsync; onMapReady then arrives later,
        // asynchronously.
        this.binding = FragmentMapBinding.bind(view)
        this.mapView = this.binding.map
        this.mapView.onCreate(savedInstanceState)
        this.mapView.getMapAsync(this)
        vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * Builds a style JSON and applies it to the map. With offline tiles for any style other than
     * Waymarked_Trails, the bundled offline_style.json is used, with its "osmoutdoors" source
     * pointed at the local mbtiles file. Otherwise the style's own file is read, and for
     * Waymarked_Trails with offline data its openmaptiles, contours and hill-shading sources are
     * pointed at local files. Nothing happens without an attached activity and application.
     */
    fun setMapStyle(mapStyle: MapStyles, offlineMapKey: String?) {
        val myactivity = activity
        if (myactivity != null) {
            val app = myactivity.application
            if (app != null) {

                if (offlineMapKey != null && mapStyle.checkIfOfflineMapsExist(offlineMapKey, app) && mapStyle != MapStyles.Waymarked_Trails) {
                    // Offline maps exist: build the style from offline_style.json
                    val context = requireContext()
                    val buffer = StringBuffer(1000)
                    val loadString: String? = try {
                        val fIn: InputStream = context.assets.open("offline_style.json")
                        val inputStreamReader = InputStreamReader(fIn)
                        val reader = BufferedReader(inputStreamReader)

                        // Reads the asset in 1024-character chunks, and numRead limits each append
                        // to the characters actually filled. A missing asset or a read error
                        // leaves loadString null.
                        var numRead = 0
                        var cbuf = CharArray(1024)
                        while (reader.read(cbuf).also { numRead = it } != -1) {
                            buffer.append(String(cbuf, 0, numRead))
                            cbuf = CharArray(1024)
                        }
                        reader.close()
                        buffer.toString()
                    } catch (Err: FileNotFoundException) {
                        Err.printStackTrace()
                        null
                    } catch (Err: IOException) {
                        Err.printStackTrace()
                        null
                    }

                    val mystyle = com.pelvotor.hiiker.mapuitl.style.Style(context, loadString)
                    this.style = mystyle
                    val offlineFile = mapStyle.getOfflineFile(offlineMapKey, app)

                    try {
                        val source = mystyle.sources.getJSONObject("osmoutdoors")
                        source.put("url", "mbtiles://${offlineFile.absolutePath}")
                        source.put("tileSize", 128)
                    } catch (Err: Exception) {
                        Log.e("Error", Err.localizedMessage)
                    }
                } else {
                    val context = requireContext()
                    val styleFile = mapStyle.toMapStyleFile(app)
                    var mystyle: com.pelvotor.hiiker.mapuitl.style.Style? = null
                    try {
                        val loadString = com.pelvotor.hiiker.mapuitl.style.Style.readFile(styleFile)
                        mystyle = com.pelvotor.hiiker.mapuitl.style.Style(context, loadString)
                    } catch (Err: Throwable) {
                    }
                    // Any failure while reading or parsing the style file leaves mystyle null.
                    // this.style then becomes null, and no setStyle happens below.
                    this.style = mystyle

                    if (offlineMapKey != null && mapStyle.checkIfOfflineMapsExist(offlineMapKey, app) && mapStyle == MapStyles.Waymarked_Trails) {
                        // check if activity is null
                        if (activity != null && activity!!.application != null) {
                            val offlineMapObject = MapStyles.Waymarked_Trails.getPelvoTorOfflineMapObject(offlineMapKey, requireActivity().application)

                            // osmStyle, contoursStyle and hillShadingStyle all name the same
                            // object, this.style, so the three edits accumulate in one style JSON.
                            val osmStyle = style
                            if (osmStyle != null) {
                                val osm = offlineMapObject.osm
                                osmStyle.loadMetadata(osm)

                                try {
                                    val source = osmStyle.sources.getJSONObject("openmaptiles")
                                    source.put("url", "mbtiles://${osm.absolutePath}")
                                } catch (Err: JSONException) {
                                    Err.printStackTrace()
                                }
                            }

                            val contoursStyle = style
                            if (contoursStyle != null) {
                                val contoursFile = offlineMapObject.contours

                                try {
                                    val source = contoursStyle.sources.getJSONObject("contours")
                                    source.put("url", "mbtiles://${contoursFile.absolutePath}")
                                    // The tile size differs by source: 64 here, and 128 for the
                                    // hill-shading and osmoutdoors sources.
                                    source.put("tileSize", 64)
                                } catch (Err : JSONException) {
                                    Err.printStackTrace()
                                }
                            }

                            val hillShadingStyle = style
                            if (hillShadingStyle != null) {
                                val hillShadingFile = offlineMapObject.hillShading
                                hillShadingStyle.loadMetadata(hillShadingFile)

                                // loadMetadata sets format from the hill-shading file. Any format
                                // other than png or jpg throws out of setMapStyle, because this
                                // RuntimeException is not caught here.
                                if (hillShadingStyle.format != "png" && hillShadingStyle.format != "jpg") {
                                    throw RuntimeException("Hill Shading should be a raster tile.")
                                }

                                try {
                                    // The new source and layer are inserted before their fields
                                    // are set. This works because org.json keeps the object
                                    // reference, so the later put calls show up in the style. The
                                    // layer is appended to the end of layers, so it draws above
                                    // the earlier layers, and it finds its source by the id
                                    // "hillshading".
                                    val source = JSONObject()
                                    hillShadingStyle.sources?.put("hillshading", source)
                                    val layer = JSONObject()
                                    hillShadingStyle.layers?.put(layer)
                                    layer.put("id", "osm2vectortiles-overlay")
                                    layer.put("source", "hillshading")
                                    layer.put("type", "raster")
                                    source.put("url", "mbtiles://${hillShadingFile.absolutePath}")
                                    source.put("type", "raster")
                                    source.put("tileSize", 128)
                                } catch (Err: JSONException) {
                                    Err.printStackTrace()
                                }
                            }
                        }
                    }

                }

                val unitStyle = style
                if (unitStyle != null) {
                    // The conversion block below runs only when `isImperialUnits()` returns true.
                    val isMetric = !UserDefaultsRepository(requireActivity().application).isImperialUnits()
                    if (!isMetric) {
                        // The style labels are metric; switch them to feet
                        try {
                            // Each contour and peak label layer, matched by exact id, gets a
                            // text-field expression that multiplies its height attribute by 3.281,
                            // rounds the result and appends " ft"; a height of 1000 shows as "3281
                            // ft". Peak labels keep the name on the first line. The attribute name
                            // differs by layer: height, ele or elevation_m.
                            val number = unitStyle.layers.length()
                            if (number > 0) {
                                var i = 0
                                while (i < number) {
                                    val json = unitStyle.layers[i] as JSONObject
                                    if (json.getString("id") == "contour_label") {
                                        json.getJSONObject("layout")
                                            .put("text-field", JSONArray("[\"concat\",[\"round\",[\"*\",[\"get\",\"height\"],3.281]],[\"string\",\" ft\"]]"))
                                    }
                                    if (json.getString("id") == "contour-label") {
                                        json.getJSONObject("layout")
                                            .put("text-field", JSONArray("[\"concat\",[\"round\",[\"*\",[\"get\",\"ele\"],3.281]],[\"string\",\" ft\"]]"))
                                    }

                                    if (json.getString("id") == "mountain_peak" || json.getString ("id") == "mountain_peak-en") {
                                        json.getJSONObject("layout")
                                            .put("text-field", JSONArray("[\"concat\",[\"string\",[\"get\",\"name\"]],[\"string\",\"\\n\"],[\"round\",[\"*\",[\"get\",\"ele\"],3.281]],[\"string\",\" ft\"]]"))
                                    }

                                    if (json.getString("id") == "mountain-peak-label" || json.getString ("id") == "mountain-peak-label-with-elevation") {
                                        json.getJSONObject("layout")
                                            .put("text-field", JSONArray("[\"concat\",[\"string\",[\"get\",\"name\"]],[\"string\",\"\\n\"],[\"round\",[\"*\",[\"get\",\"elevation_m\"],3.281]],[\"string\",\" ft\"]]"))
                                    }
                                    i++
                                }
                            }
                        } catch(err : Throwable) {
                            // Any failure, such as a layer with no id or no layout, stops the loop
                            // and is logged and reported. The partly edited style is still applied
                            // below.
                            Log.e("error setting imperial", err.localizedMessage)
                            ErrorLogger.logError("Error setting imperial values on vector map. Error: ${err.localizedMessage}")
                        }
                    }

                }

                if (style != null) {
                    // The finish-loading listener added in onMapReady fires once this style loads,
                    // which calls the delegate's onStyleLoaded.
                    this.mapboxMap.setStyle(Style.Builder().fromJson(style!!.styleJson.toString()))
                }
                // Rebuilt so the scale bar's text color matches the new style; it does nothing
                // before initScaleBarPlugin has run.
                scaleBarPlugin?.create(buildScaleBarOptions(mapStyle))
            }
        }
    }

    /**
     * Clears what this fragment drew, in this order: lines (keeping the main trail when asked),
     * hiiker map layers, the elevation marker, markers, then all symbols. The elevation marker is
     * removed from symbols before the symbol loop, so it is not deleted a second time there.
     */
    fun reloadAllSymbols(shouldRemoveMainTrail: Boolean) {
        this.clearLines(shouldRemoveMainTrail)

        val mapLayers = this.mapboxMap.style?.sources?.filter { it.id.endsWith("-hiiker-map-id", ignoreCase = true) }
            ?.map { it.id }

        mapLayers?.forEach {
            this.removeMapLayer(it)
        }
        this.removeElevationMarker()
        this.removeTmpPolyline(null)

        this.removeAllMarkers()
        // This loop only reads from symbols, so iterating its keys is allowed; the map is emptied
        // in a single step afterwards.
        this.symbols.keys.forEach {
            this.symbolManager!!.delete(this.symbols[it])
        }
        this.symbols.clear()

        if (this.symbols.isNotEmpty()) {
            throw IllegalStateException("symbols must all be cleared.")
        }
    }

    /**
     * True when any line key contains the stage type's string as a substring.
     */
    fun hasLineOfStage(ofType: StageType) : Boolean {
        return lines.keys.any { it.contains(ofType.toString()) }
    }

    fun hasLayer(layerid: String) : Boolean {
        return mapboxMap.style?.getLayer(layerid) != null
    }

    /**
     * A type counts as on the map when the style holds a source under its map id. The result
     * follows enum declaration order.
     */
    fun getAccomTypesOnMap() : List<AccomType> {
        val arr = mutableListOf<AccomType>()
        val values = AccomType.values()

        for (item in values) {
            if (mapboxMap.style?.getSource(item.toMapID()) != null) {
                arr.add(item)
            }
        }
        return arr
    }

    fun getAmenityTypesOnMap() : List<AmenityType> {
        val arr = mutableListOf<AmenityType>()
        val values = AmenityType.values()

        for (item in values) {
            if (mapboxMap.style?.getSource(item.toMapID()) != null) {
                arr.add(item)
            }
        }
        return arr
    }

    /**
     * Returns the position of the first symbol under the first key containing the text, in
     * insertion order, since mutableMapOf keeps it. For example, with keys "x_1" and "x_2", the
     * text "x" yields "x_1"'s position. Returns null when no key matches.
     */
    fun findPointForItem(itemToCheck: String) : LatLng? {
        val key = this.symbols.keys.firstOrNull {
            it.contains(itemToCheck)
        }
        if (key != null) {
            return this.symbols[key]!![0].latLng
        }
        return null
    }

    /**
     * Returns the first key in lines that contains SavedMarker's string, or null when none does.
     */
    fun findSavedMarkerKey() : String? {
        return this.lines.keys.firstOrNull {
            it.contains(MarkerType.SavedMarker.toString())
        }
    }

    /**
     * The text color follows the given map style. The unit follows the user's imperial setting, so
     * the metric flag is its inverse.
     */
    fun buildScaleBarOptions(styles: MapStyles) : ScaleBarOptions {
        val options = ScaleBarOptions(requireContext())
        options.setTextColor(styles.toScaleBarTextColor())
        options.setBarHeight(35f)
        // The inverse of `isImperialUnits()` is passed to `setMetricUnit`.
        val isMetric = !UserDefaultsRepository(requireActivity().application).isImperialUnits()
        options.setMetricUnit(isMetric)
        options.setMarginTop(15f)
        return options
    }

    /**
     * Activates and enables the location component on the loaded style and returns true when
     * location permission is granted. Otherwise it creates a PermissionsManager with this fragment
     * as listener, asks the activity for permission and returns false.
     */
    @SuppressLint("MissingPermission")
    fun enableLocationComponent(loadedMapStyle: Style) : Boolean {
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(context)) {
            val locationComponent: LocationComponent = mapboxMap.locationComponent
            val context = requireContext()
            locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(context, loadedMapStyle).build()
            )
            locationComponent.isLocationComponentEnabled = true
            return true
        } else {
            // Open a dialog with the user
            permissionsManager = PermissionsManager(this)
            permissionsManager!!.requestLocationPermissions(requireActivity())
            return false
        }
    }

    /**
     * May start a permission request as a side effect. Returns null when the style is not loaded
     * or permission is missing.
     */
    fun getUserLocationCameraMode() : Int? {
        val loadedMapStyle = this.mapboxMap.style
        if (loadedMapStyle != null && this.enableLocationComponent(loadedMapStyle)) {
            val locationComponent: LocationComponent = this.mapboxMap.locationComponent
            return locationComponent.cameraMode
        }
        return null
    }

    /**
     * The same instance is registered in onMapReady and removed in onDestroyView. When the user
     * breaks camera tracking, the delegate is told and the puck goes back to NORMAL render mode,
     * undoing the COMPASS mode set by setUserLocationBearing.
     */
    val cameraListener = object : OnCameraTrackingChangedListener {
        override fun onCameraTrackingDismissed() {
            this@MapFrag.delegate.get()?.onCameraTrackingDismissed()
            this@MapFrag.mapboxMap.locationComponent.renderMode = RenderMode.NORMAL
        }

        override fun onCameraTrackingChanged(currentMode: Int) {
        }
    }
}
