/*
 * Builds and updates map content through MapboxMap extensions. It covers a clustered GeoJSON
 * source with marker, circle and count layers, polyline annotations with arrow symbols along them,
 * and point annotations for elevation and start/end markers. Camera helpers measure, save, animate
 * and report the view. Style layers go through LayerRegistry with a category and a z index, while
 * annotations go through the managers passed in. Style images are shared under fixed ids,
 * "marker-image" and "polyline_arrow_symbol_" plus a source id, and are decoded only when the
 * style lacks them.
 */
package com.pelvotor.hiiker.extensions

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.dsl.generated.has
import com.mapbox.maps.extension.style.expressions.dsl.generated.toString
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.polylineSourceId
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.MapLayerCategory
import com.pelvotor.hiiker.helpers.directionArrowsZIndex
import com.pelvotor.hiiker.helpers.exploreClustersLabelZIndex
import com.pelvotor.hiiker.helpers.exploreClustersZIndex
import com.pelvotor.hiiker.helpers.markersZIndex
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import kotlinx.coroutines.launch

/**
 * Default source id for addClusters; the same id is passed to every layer it builds.
 */
const val clusterSourceId = "cluster_layer_source_id"
/**
 * Id of the symbol layer that draws single, unclustered points.
 */
const val clusterMarkerLayerId = "SYMBOL_LAYER_COUNT_LAYER_ID"
/**
 * Id of the circle layer that draws cluster bubbles.
 */
const val clusterLayerId = "CLUSTER_LAYER_COUNT_LAYER_ID"

/**
 * Shows file as clustered GeoJSON. If a source with this id already exists, its data is replaced
 * first. A clustering source definition and three layers are then built and handed to the
 * registry: single points get the marker image, clusters get a yellow circle, and a "count" layer
 * writes each cluster's point_count on top.
 */
fun MapboxMap.addClusters(
    context: Context,
    file: String,
    registry: LayerRegistry,
    id: String = clusterSourceId
){
    // With no loaded style the call does nothing at all.
    style?.let {scopedStyle->
        if (scopedStyle.getSource(id)!=null){
            // A failed update is only printed; the layers are still built and added below.
            try {
                registry.updateSource<GeoJsonSource>(id) {
                    it.data(file)
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Clustering runs up to clusterMaxZoom, which by the style spec defaults to one less than
        // maxzoom. With maxzoom 13, points still cluster at zoom 12 and show singly beyond it.
        val fromPath = geoJsonSource(id) {
           data(file)
           cluster(true)
           maxzoom(13)
           clusterRadius(100)
        }

        // The empty let yields Unit, which is non-null, so run decodes and adds the bitmap only
        // when the style has no "marker-image" yet.
        scopedStyle.getStyleImage("marker-image")?.let {

        }?:run {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.trail_marker)
            addImage("marker-image", bitmap, false)
        }
        val symbolLayer = symbolLayer(clusterMarkerLayerId, id) {
            iconImage("marker-image")
            iconAllowOverlap(true)
            iconSize(0.40)
            // Clustered features carry point_count, so this filter keeps this layer to single
            // points; the circle layer below uses the opposite test.
            filter(Expression.not(has("point_count")))
        }

        val circLayer = circleLayer(clusterLayerId, id) {
            circleColor(ColorUtils.colorIntToRgbaExpression(ContextCompat.getColor(context, R.color.block_yellow)))
            circleRadius(20.0)
            circleStrokeColor(Color.WHITE)
            circleStrokeWidth(3.0)
            filter(
                has("point_count")
            )
        }

        val countLayer = symbolLayer("count",id){
            // point_count is a number, so it is turned into a string before being formatted as the
            // label text.
            textField(Expression.format {
                formatSection(toString {
                    get { literal ("point_count")}
                })
            })
            textSize(15.0)
            textFont(listOf("Arial Unicode MS Bold"))
            textColor(Color.BLACK)
            // Both flags make every count label draw even when it collides with other symbols.
            textIgnorePlacement(true)
            textAllowOverlap(true)
        }
        try {
            // Only this first call passes the source. Its third element is true only when the
            // style had no source with this id at the moment of this check. The circle and count
            // layers are added afterwards against the same id.
            registry.addLayer(
                layer = symbolLayer,
                sourceId = id,
                category = MapLayerCategory.Annotations,
                z = markersZIndex,
                source = Triple(id, fromPath, scopedStyle.getSource(id) == null),
            )

            registry.addLayer(
                layer = circLayer,
                sourceId = id,
                category = MapLayerCategory.Annotations,
                z = exploreClustersZIndex,
            )

            registry.addLayer(
                layer = countLayer,
                sourceId = id,
                category = MapLayerCategory.Top,
                z = exploreClustersLabelZIndex,
            )

        }catch (e: Exception) {
            // An exception stops the remaining addLayer calls, so a failure can leave only some of
            // the three layers on the map.
            e.printStackTrace()
        }

    }


}

/**
 * Removes only the shared marker image; the cluster source and its layers stay in the style.
 */
fun MapboxMap.removeClusterMarker(){
    style?.removeStyleImage("marker-image")
}

/**
 * Distance from the camera centre to the farthest of the four corners of the area shown, rounded
 * to one digit.
 */
val MapboxMap.radius: Double
    get() {
        val cameraZoom = cameraState.zoom
        val centerPoint = toPoint(cameraState.center.getLocation())
        // Only zoom and center are copied into the options used for the corner bounds.
        val cameraOptions = CameraOptions.Builder().zoom(cameraZoom).center(cameraState.center).build()
        val cornerPoints = coordinateBoundsForCamera(cameraOptions)
        val distances = listOf(
            distance(centerPoint, cornerPoints.northwest()),
            distance(centerPoint, cornerPoints.northeast),
            distance(centerPoint, cornerPoints.southwest),
            distance(centerPoint, cornerPoints.southeast())
        )
        return distances.maxOrNull()?.roundTo1Digit() ?: 0.0
    }

/**
 * Same corner bounds as radius uses, built from only the current zoom and center.
 */
val MapboxMap.bounds: com.mapbox.maps.CoordinateBounds
    get() {
        val cameraZoom = cameraState.zoom
        val cameraOptions = CameraOptions.Builder().zoom(cameraZoom).center(cameraState.center).build()
        return coordinateBoundsForCamera(cameraOptions)
    }

/**
 * Stores center, zoom, bearing and pitch as one JSON string under "SavedCenter", replacing
 * whatever was saved before.
 */
fun MapboxMap.saveCenterZoom(application: Application){
    val savedCenter = com.pelvotor.hiiker.extensions.SavedCenter(this.cameraState.center.toLatLng(), this.cameraState.zoom, this.cameraState.bearing, this.cameraState.pitch)
    val json: String = Gson().toJson(savedCenter)
    application.getSharedPreferences().edit {putString("SavedCenter", json)}
}

// The plain form some screens call it in.
@JvmName("saveCenterZoomOf")
fun saveCenterZoom(mapboxMap: MapboxMap, application: Application) = mapboxMap.saveCenterZoom(application)

/**
 * Animates the camera to point over duration milliseconds. Padding applies equally to all four
 * edges, so 40.0 gives an inset of 40 on top, left, bottom and right.
 */
fun MapboxMap.easeTo(point: Point,
                     zoom: Double = 15.0,
                     duration: Long = 2000,
                     padding: Double = 0.0
){

    easeTo(
        CameraOptions.Builder().center(point).padding(EdgeInsets(padding, padding, padding, padding)).zoom(zoom).build(),
        MapAnimationOptions.mapAnimationOptions {
            duration(duration)
        }
    )

}

fun MapboxMap.easeToBounds(points: List<Point>){

    // An empty list has no bounds to fit, so the camera stays where it is.
    if (points.isEmpty()) return

    // Fits every point inside the view with an inset of 250 on each edge, using easeTo's default
    // animation.
    easeTo(
        cameraForCoordinateBounds(
            getBounds(points),
            EdgeInsets(250.0, 250.0, 250.0, 250.0)
        )
    )

}

// The plain form some screens call it in.
@JvmName("easeToBoundsOf")
fun easeToBounds(mapboxMap: MapboxMap, points: List<Point>) = mapboxMap.easeToBounds(points)

/**
 * Creates one annotation from points through the given manager and returns it. Arrow symbols are
 * added only when a registry is passed, and they are laid on directionArrowSourceId rather than on
 * the annotation itself.
 */
fun MapboxMap.addCustomPolyline(
    context: Context,
    polylineAnnotationManager: PolylineAnnotationManager,
    color: Int = Color.parseColor("#DB2B35"),
    width: Double = 6.0,
    points: List<Point> = emptyList(),
    registry: LayerRegistry? = null,
    directionArrowSourceId: String = polylineSourceId
): PolylineAnnotation {

    // Border is the line color at half brightness
    val borderColor = Color.rgb(
        (Color.red(color) * 0.5).toInt(),
        (Color.green(color) * 0.5).toInt(),
        (Color.blue(color) * 0.5).toInt()
    )

    // The border is drawn 2.0 wide around the line in the darker colour.
    val polylineAnnotationOptions = PolylineAnnotationOptions()
        .withLineColor(color)
        .withLineWidth(width)
        .withLineBorderWidth(2.0)
        .withLineBorderColor(borderColor)
        .withPoints(points)

    val polylineAnnotation = polylineAnnotationManager.create(polylineAnnotationOptions)

    if (registry != null) {
        addDirectionArrowsToPolylineSource(context, registry, directionArrowSourceId)
    }

    return polylineAnnotation
}


fun MapboxMap.addMultiplePolyline(
    context: Context,
    polylineAnnotationManager: PolylineAnnotationManager,
    color: Int = Color.parseColor("#DB2B35"),
    featureCollection: FeatureCollection,
    registry: LayerRegistry,
    directionArrowSourceId: String = polylineSourceId
): List<PolylineAnnotation> {

    // For the default #DB2B35, red 219, green 43 and blue 53 halve and truncate to 109, 21 and 26.
    // Color.rgb makes the border fully opaque whatever the alpha of color.
    val borderColor = Color.rgb(
        (Color.red(color) * 0.5).toInt(),
        (Color.green(color) * 0.5).toInt(),
        (Color.blue(color) * 0.5).toInt()
    )

    // A LineString gives one annotation and a MultiLineString gives one per part. Other geometries
    // and a null feature list give none. Width is fixed at 6.0 here.
    val polylineOptionsList = featureCollection.features()?.flatMap { feature ->
        when (val geometry = feature.geometry()) {
            is LineString -> listOf(
                PolylineAnnotationOptions()
                    .withLineColor(color)
                    .withLineWidth(6.0)
                    .withLineBorderColor(borderColor)
                    .withLineBorderWidth(2.0)
                    .withGeometry(geometry)
            )
            is MultiLineString -> geometry.lineStrings().map { lineString ->
                PolylineAnnotationOptions()
                    .withLineColor(color)
                    .withLineWidth(6.0)
                    .withLineBorderColor(borderColor)
                    .withLineBorderWidth(2.0)
                    .withGeometry(lineString)
            }
            else -> emptyList()
        }
    } ?: emptyList()

    val polylineAnnotations = polylineOptionsList.map { options ->
        polylineAnnotationManager.create(options)
    }

    // Arrows are requested once after all annotations are made, even when no line was created.
    addDirectionArrowsToPolylineSource(context, registry, directionArrowSourceId)

    return polylineAnnotations
}

/**
 * Puts an arrow icon every 150 pixels along the lines of the given source, through the registry.
 * The image and the layer share the id "polyline_arrow_symbol_" plus the source id, so each source
 * gets its own pair.
 */
fun MapboxMap.addDirectionArrowsToPolylineSource(
    context: Context,
    registry: LayerRegistry,
    directionArrowSourceId: String = polylineSourceId
) {
    // Without a loaded style, no image or layer is added.
    val style = style ?: return
    val imageResId = R.drawable.polyline_arrow_symbol
    val imageId = "polyline_arrow_symbol_$directionArrowSourceId"
    if (style.getStyleImage(imageId)==null){
        val bitmap = BitmapFactory.decodeResource(context.resources, imageResId)
        style.addImage(imageId, bitmap, false)
    }

    val symbolLayer = symbolLayer(imageId, directionArrowSourceId) {
        // LINE placement lays the icons along line geometries instead of at single points.
        symbolPlacement(SymbolPlacement.LINE)
        symbolSpacing(150.0)
        iconImage(imageId)
        iconSize(0.03)
        iconAllowOverlap(true)
        visibility(Visibility.VISIBLE)
        iconColor(Color.WHITE)
    }

    // A failure is only printed, so callers still get their annotations back.
    try {
        registry.addLayer(
            layer = symbolLayer,
            sourceId = directionArrowSourceId,
            category = MapLayerCategory.Annotations,
            z = directionArrowsZIndex,
        )
    }catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * Moves the given marker to point when there is one; otherwise it creates a new one with the
 * elevation icon. The returned annotation is what a later call passes back to move it instead of
 * adding another. Any Throwable is logged and turns into null.
 */
fun addElevationMarker(
    context: Context,
    annotation: PointAnnotation?,
    pointAnnotationManager: PointAnnotationManager,
    point: Point
): PointAnnotation? {
    return try {
        // The bitmap is decoded on both paths but only used when a marker is created.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.elevation_icon)

        if (annotation != null){
            // Point.fromLngLat keeps only longitude and latitude, so any altitude on point is
            // dropped.
            annotation.point = Point.fromLngLat(point.longitude(), point.latitude())
            pointAnnotationManager.update(annotation)
            annotation
        }else{
            pointAnnotationManager.create(PointAnnotationOptions()
                .withPoint(Point.fromLngLat(point.longitude(), point.latitude()))
                .withIconImage(bitmap)
                .withIconSize(1.0))
        }
    }catch (e: Throwable){
        Log.e("Mapbox", "Failed to add or update the elevation marker.", e)
        null
    }
}

/**
 * A null symbol is ignored, so this can be called before any marker exists.
 */
fun removeElevationMarker(symbol: PointAnnotation?, pointAnnotationManager: PointAnnotationManager){
    if (symbol != null){
        pointAnnotationManager.delete(symbol)
    }
}

/**
 * Replaces any earlier marker made with the same drawable and adds a new one at latLng, size 1.35.
 */
fun addStartEndMarker(
    context: Context,
    latLng: Point,
    pointAnnotationManager: PointAnnotationManager,
    @DrawableRes drawable: Int
): PointAnnotation {

    // Markers are tagged with their drawable id, so an existing marker of the same kind is replaced
    if (pointAnnotationManager.annotations.any { it.data == Gson().toJsonTree(drawable) }) {
        // Every matching marker is deleted in one call. Gson turns the drawable id into a JSON
        // number, and JSON elements compare by value, so data written by an earlier call matches.
        pointAnnotationManager.delete(pointAnnotationManager.annotations.filter {
            it.data == Gson().toJsonTree(drawable)
        })
    }
    val bitmap = BitmapFactory.decodeResource(context.resources, drawable)

    // The drawable id is stored as data so that a later call with the same drawable finds and
    // deletes this marker.
    return pointAnnotationManager.create(
        PointAnnotationOptions().withPoint(latLng)
            .withIconImage(bitmap)
            .withIconSize(1.35)
            .withData(Gson().toJsonTree(drawable))
    )
}

/**
 * The map's centre in the user's grid reference, given to onUpdate each time the camera moves
 * (the mini coords bar of the record screens).
 */
fun MapboxMap.centerLocationUpdated(
    application: Application,
    scope: LifecycleCoroutineScope,
    onUpdate: (String) -> Unit
) {
    // Each camera change launches its own coroutine on scope, which calls onUpdate with the
    // converted text.
    subscribeCameraChanged {
        // The centre is read before launching, so each coroutine converts the position at the
        // moment of that change.
        val center = cameraState.center
        scope.launch { onUpdate(GridRef.preference(application).convert(center.location)) }
    }
}
