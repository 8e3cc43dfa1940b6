/*
 * Draws public trails on a Mapbox map and handles taps on them. setGeoJsonSource parses a GeoJSON
 * feature collection string and filters it by the view model's trail-type flags. It loads the
 * result into one GeoJSON source, which feeds a colored line layer, a direction-arrow layer, a
 * name label layer and a marker layer. Each call removes and re-adds the layers and images it made
 * before, so it can rerun after a style load or a filter change. Taps go through getTrailAtPoint,
 * which queries the rendered features under the tapped pixel and passes the properties of a line
 * feature to the view model.
 */
package com.pelvotor.hiiker.modules.publicUserTrailsMap.coordinator

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.publicUserTrailsMap.viewmodel.PublicUserTrailsMapViewModel
import java.lang.ref.WeakReference

/**
 * Holds weak references to the map view and fragment, so each use goes through get() and does
 * nothing once they are gone; the view model supplies the data, filter flags and the once-only
 * camera flag.
 */
class PublicUserTrailsMapCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<Fragment>, private var viewModel: PublicUserTrailsMapViewModel,
    override var userLocationButton: WeakReference<ImageView>?) : BaseMapCoordinator {

    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<Fragment>? = fragment
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var locationObserver: LocationObserver? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var onMoveListener: OnMoveListener? = null
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    /**
     * One source id feeds every layer this class builds, so replacing the source data redraws
     * lines, arrows, labels and markers together.
     */
    private val geoJsonSourceId: String = "geojson-source-trails-id"
    /**
     * Despite its name this is the line layer's id; labels and arrows are placed above it, it
     * forms part of the arrow image id, and tap queries list it.
     */
    private val lineLayerSourceId: String = "line-layer-source-id"
    /**
     * The marker layer id is also listed first in the tap query in hiikerMarkerAtPoint.
     */
    private val markerSymbolLayerId: String = "marker-symbol-layer"

    /**
     * The annotation managers are created before the style subscription below, so they exist
     * before any trail is tapped.
     */
    init {
        polygonAnnotationManager = mapView.get()?.annotations?.createPolygonAnnotationManager()
        // A separate source id keeps offline-download polygons apart from the default polygon
        // manager's polygons.
        offlinePolygonAnnotationManager = mapView.get()?.annotations?.createPolygonAnnotationManager(
            AnnotationConfig(
                sourceId = "offline-downloads-polygon-source-id"
            )
        )
        // getTrailAtPoint clears this manager whenever a trail feature is hit.
        polylineAnnotationManager =
            mapView.get()?.annotations?.createPolylineAnnotationManager(
                AnnotationConfig(layerId = "polyline-source-id", sourceId = "polyline-source-id")
            )
        this.subscribeStyleLoaded()
        this.setUserLocationButton()
        this.setUpGestureListeners()
        // On each style load the view model's latest collection is replayed, so the source and
        // layers are rebuilt on the new style; if no collection is held yet, nothing is drawn.
        mapView.get()?.mapboxMap?.subscribeStyleLoaded {
            viewModel.featureCollection.value?.let {
                setGeoJsonSource(it)
            }
        }
    }

    var polylineAnnotation: PolylineAnnotation? = null

    fun setGeoJsonSource(featureCollectionJson: String) {
        val mapboxMap = mapView?.get()?.mapboxMap
        try {
            // Null entries are dropped; malformed JSON throws and is caught at the end of the
            // method, so nothing is drawn.
            var features = FeatureCollection.fromJson(featureCollectionJson).features()?.filterNotNull()
            if (features != null) {
                // Filtering applies only when at least one flag is on; then features whose
                // trailType is missing or unknown are dropped. Example: only curated on, with
                // features of types curated, recordings and none, leaves just the curated one.
                // With every flag off, all features pass.
                if (viewModel.showCuratedTrailsOnly || viewModel.showPlannedTrailsOnly || viewModel.showRecordingsOnly) {
                    features = features?.filter {
                        val trailType = it.getStringProperty("trailType")
                        when (trailType) {
                            "curated" -> viewModel.showCuratedTrailsOnly
                            "planned-trails" -> viewModel.showPlannedTrailsOnly
                            "recordings" -> viewModel.showRecordingsOnly
                            else -> false
                        }
                    }
                }
                val featureCollection = FeatureCollection.fromFeatures(features)
                // The new source is only added when the style has none with this id; otherwise the
                // existing source is fed the same collection as JSON, keeping layers bound to it.
                val newSource = GeoJsonSource.Builder(geoJsonSourceId).build()
                newSource.featureCollection(featureCollection)

                // Update the source
                val existingSource = mapboxMap?.style?.getSourceAs<GeoJsonSource>(geoJsonSourceId)
                if (existingSource != null) {
                    existingSource.data(featureCollection.toJson())
                } else {
                    mapboxMap?.style?.addSource(newSource)
                }

                val lineLayer = lineLayer(
                    layerId = lineLayerSourceId,
                    sourceId = geoJsonSourceId
                ) {
                    // The line color is picked per feature from trailType, with plain red for any
                    // other value, which matches only unfiltered data.
                    lineColor(
                        Expression.switchCase(
                            Expression.eq(Expression.get("trailType"), Expression.literal("curated")),
                            Expression.color(Color.parseColor("#DB2B35")),
                            Expression.eq(Expression.get("trailType"), Expression.literal("planned-trails")),
                            Expression.color(Color.parseColor("#F57700")),
                            Expression.eq(Expression.get("trailType"), Expression.literal("recordings")),
                            Expression.color(Color.parseColor("#9E00FF")),
                            Expression.color(Color.RED)
                        )
                    )
                    lineCap(LineCap.ROUND)
                    lineWidth(5.0)
                }
                // A layer id can appear only once in a style, so the previous line layer is
                // removed before the rebuilt one is added.
                val existingLineLayer = mapboxMap?.style?.getLayer(lineLayerSourceId)
                if (existingLineLayer != null) {
                    mapboxMap?.style?.removeStyleLayer(
                        lineLayerSourceId
                    )
                }
                mapboxMap?.style?.addLayer(lineLayer)

                // Arrows are built after the line layer exists, so they can be stacked above it;
                // this needs a live fragment context.
                addDirectionArrowsToPolylineSource(this.fragment?.get()?.requireContext()!!)

                // The label layer is removed on every run for the same reason as the line layer,
                // since it is re-added below.
                val existingLabelLayer = mapboxMap?.style?.getLayer("name-label-layer")
                if (existingLabelLayer != null) {
                    mapboxMap?.style?.removeStyleLayer("name-label-layer")
                }

                // The trail name is drawn along each line, pushed 1.5 ems off it, with a white
                // halo for contrast over lines and tiles.
                val regionLabelLayer = symbolLayer("name-label-layer", geoJsonSourceId) {
                    textField(Expression.get("name"))
                    textSize(12.0)
                    textColor(Color.BLACK)
                    textAllowOverlap(true)
                    textFont(listOf("Arial Unicode MS Bold"))
                    symbolPlacement(SymbolPlacement.LINE)
                    textOffset(listOf(0.0, 1.5))
                    textHaloColor(Color.WHITE)
                    textHaloWidth(3.0)
                    textHaloBlur(0.5)
                }

                // The labels are inserted directly above the line layer, which places them below
                // the arrow layer added just before.
                mapboxMap?.style?.addLayerAbove(regionLabelLayer, lineLayerSourceId)

                // Add markers for each LineString
                mapboxMap?.let {
                    val style = it.style
                    style?.let { style ->
                        if (style.getStyleImage("curated-marker-image") != null) {
                            style.removeStyleImage("curated-marker-image")
                        }
                        if (style.getStyleImage("planned-trails-marker-image") != null) {
                            style.removeStyleImage("planned-trails-marker-image")
                        }
                        if (style.getStyleImage("recordings-marker-image") != null) {
                            style.removeStyleImage("recordings-marker-image")
                        }
                        // Load the default marker image
                        val loadedBitmapCurated = BitmapFactory.decodeResource(
                            hApplication.resources, R.drawable.trail_marker_curated
                        )
                        style.addImage("curated-marker-image", loadedBitmapCurated)
                        val loadedBitmaplanned = BitmapFactory.decodeResource(
                            hApplication.resources, R.drawable.trail_marker_planned
                        )
                        style.addImage("planned-trails-marker-image", loadedBitmaplanned)

                        val loadedBitmaprecording = BitmapFactory.decodeResource(
                            hApplication.resources, R.drawable.trail_marker_recording
                        )
                        style.addImage("recordings-marker-image", loadedBitmaprecording)

                        // Create a symbol layer to display the markers
                        if (style.getLayer(markerSymbolLayerId) != null) {
                            style.removeStyleLayer(markerSymbolLayerId)
                        }

                        val markerSymbolLayer = symbolLayer(markerSymbolLayerId, geoJsonSourceId) {
                            // The image is chosen by trailType the same way as the line color,
                            // falling back to the curated image for other values.
                            iconImage(
                                Expression.switchCase(
                                    Expression.eq(Expression.get("trailType"), Expression.literal("curated")),
                                    Expression.literal("curated-marker-image"),
                                    Expression.eq(Expression.get("trailType"), Expression.literal("planned-trails")),
                                    Expression.literal("planned-trails-marker-image"),
                                    Expression.eq(Expression.get("trailType"), Expression.literal("recordings")),
                                    Expression.literal("recordings-marker-image"),
                                    Expression.literal("curated-marker-image")
                                )
                            )
                            iconAllowOverlap(true)
                            iconSize(0.4)
                        }
                        style.addLayer(markerSymbolLayer)
                    }
                }
                // The camera fits the trails only once per view model; later filter changes or
                // style reloads keep the user's view.
                if (!viewModel.boundsSet) {
                    // Every feature must be a LineString; any other geometry throws here and is
                    // caught below, skipping the camera move and hideLoading. Example: two trails
                    // of 3 and 4 coordinates flatten to 7 points.
                    val points = featureCollection.features()?.filterNotNull()
                        ?.map { (it.geometry() as LineString).coordinates() }
                        ?.flatten()

                    // When no points are left, boundsSet stays false, so a later call with data
                    // can still fit the camera.
                    if (!points.isNullOrEmpty()) {
                        mapView?.get()?.mapboxMap?.easeToBounds(points)

                        viewModel.boundsSet = true
                    }
                }
                // This is reached only when parsing gave a feature list and nothing above threw.
                fragment?.get()?.hideLoading()
            }
        } catch (ex: Exception) {
            // Any failure is only printed; layers added before the failing step stay in the style.
            ex.printStackTrace()
        }
    }

    /**
     * Builds a symbol layer that repeats an arrow icon along every line in the shared source.
     */
    private fun addDirectionArrowsToPolylineSource(context: Context) {
        val style = mapView?.get()?.mapboxMap?.style
        // The same string serves as both the image id and the layer id, so both are cleared before
        // being added again.
        val imageId = "polyline_arrow_symbol_trails" + lineLayerSourceId

        if (style?.getLayer(imageId) != null) {
            style.removeStyleLayer(imageId)
        }

        if (style?.getStyleImage(imageId) != null) {
            style.removeStyleImage(imageId)
        }

        // Add the bitmap image to the style
        if (style != null) {
            // The arrow bitmap is decoded from the given context and only added when a style is
            // loaded.
            val loadedBitmap = BitmapFactory.decodeResource(
                context.resources, R.drawable.polyline_arrow_symbol
            )
            style.addImage(imageId, loadedBitmap)
        }

        /**
         * Assign a new symbol layer to the polyline
         */
        val symbolLayer = symbolLayer(
            layerId = imageId,
            sourceId = geoJsonSourceId) {
            symbolPlacement(
                SymbolPlacement.LINE)
            iconImage(imageId)
            // The bitmap is drawn at 3% of its size; overlap is off, so arrows that would collide
            // are skipped and spacing thins out when zoomed out.
            iconSize(0.03)
            iconAllowOverlap(false)
            visibility(Visibility.VISIBLE)
            iconColor(Color.WHITE)
        }

        // The arrows go directly above the line layer when it exists, otherwise on top of the
        // style.
        if (style?.getLayer(lineLayerSourceId) != null) {
            style.addLayerAbove(symbolLayer, lineLayerSourceId)
        } else {
            style?.addLayer(symbolLayer)
        }
    }

    /**
     * Resolves a tapped coordinate to a trail. When a feature is found, existing polylines are
     * cleared and its properties go to the view model; null results change nothing.
     */
    fun getTrailAtPoint(point: Point) {
        mapView?.get()?.mapboxMap?.let {
            it.hiikerMarkerAtPoint(point) { feature ->

                if (feature != null) {
                    polylineAnnotationManager?.deleteAll()
                    feature.properties()?.let { properties -> viewModel.getFeatureProperties(properties) }
                }
            }
        }
    }

    /**
     * Converts the coordinate to a screen pixel and queries rendered features at that pixel in the
     * listed layer ids; only the first hit is examined.
     */
    private fun MapboxMap.hiikerMarkerAtPoint(
        point: Point,
        callback: (Feature?) -> Unit,
    ) {
        queryRenderedFeatures(
            RenderedQueryGeometry(pixelForCoordinate(point)),
            RenderedQueryOptions(
                listOf(markerSymbolLayerId, lineLayerSourceId, geoJsonSourceId),
                null
            )
        ) {
            val feature = it.value?.firstOrNull()?.queriedFeature?.feature
            // Only LineString hits are passed on as a feature; the callback is then invoked with
            // null, which getTrailAtPoint ignores.
            if (feature?.geometry() is LineString) {
                callback(feature)
            }
            callback(null)
        }
    }

}
