package com.pelvotor.hiiker.extensions

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.pelvotor.hiiker.modules.planner.models.HiikerPointAnnotationData
import com.pelvotor.hiiker.modules.planner.models.PlannerMarkerState

private const val EMPIRICAL_OFFSET_X_DP = 22.5f
// Empirically adjusted to put pin closer to the drag pointer after drop
private const val EMPIRICAL_OFFSET_Y_EXTRA_DP = 22f

fun PointAnnotation.toPointAnnotationOptions(bitmap: Bitmap, label: String): PointAnnotationOptions {
    return PointAnnotationOptions()
        .withPoint(this.point)
        .withIconAnchor(IconAnchor.TOP_LEFT)
        .withIconImage(bitmap)
        .withIconSize(this.iconSize!!)
        .withDraggable(this.isDraggable)
        .withIconRotate(this.iconRotate ?: 0.0)
        .withTextField(label)
        .withTextOffset(this.textOffset ?: listOf(2.0, 2.0))
        .withTextSize(16.0) // TODO look at this more if we should use .withSymbolSortKey and withTextAnchor
        .withData(this.data!!)
}

fun PointAnnotation.grabbed(dragPointScaledSize: Double) {
    // CENTER plus a negative half-size offset keeps the icon under the finger during the drag;
    // dropped must undo both before repositioning.
    this.iconAnchor = IconAnchor.CENTER
    this.iconOffset = listOf(-dragPointScaledSize / 2, -dragPointScaledSize / 2)
    this.isDraggable = true
    // Clear any rotation since we're going to center it
    this.iconRotate = 0.0
    // Localize text so can see while finger on it, otherwise hidden by magnifier
    this.textOffset = listOf(-1.7, -1.7)
}

fun PointAnnotation.dropped(
    mapboxMap: MapboxMap,
    context: Context,
    dragInteractionBaseSizeForOffsettingCenter: Double,
    actualFinalIconScaledWidth: Double,
    actualFinalIconScaledHeight: Double
) {
    // --- Revert Annotation to "Stagnant" State ---
    this.iconOffset = listOf(0.0, 0.0)
    // Set iconAnchor to TOP_LEFT due to how setting point works this put base position to middle of marker
    this.iconAnchor = IconAnchor.TOP_LEFT
    // Reset text offset to static Default
    this.textOffset = listOf(2.0, 2.0)
    // Set draggable false
    this.isDraggable = false
    // --- END ---

    // --- Offset the drop point to look like the marker is pasted slightly above pointer by magnifier ---
    val currentScreenCoordinate = mapboxMap.pixelForCoordinate(this.point)
    // Half the drag size undoes the -size/2 iconOffset applied in grabbed, recovering the top-left
    // corner from the centred point.
    val xOffsetFromTopLeft = dragInteractionBaseSizeForOffsettingCenter / 2.0
    // Base position of the marker starting at top left calculation
    val baseTopLeftScreenX = currentScreenCoordinate.x - xOffsetFromTopLeft
    // The y base subtracts the same half-size as x, so the drag footprint is treated as square;
    // changing dragInteractionBaseSizeForOffsettingCenter shifts both axes equally.
    val baseTopLeftScreenY = currentScreenCoordinate.y - xOffsetFromTopLeft
    val baseTopLeftScreenCoordinateObject = ScreenCoordinate(baseTopLeftScreenX, baseTopLeftScreenY)

    // --- Calculate OFFSET to get the new place to put the marker ---
    // Convert the offsets to pixels
    val xPxOffset = dpToPx(EMPIRICAL_OFFSET_X_DP, context)
    // The vertical extra is in dp, so the gap above the finger stays the same physical size across
    // screen densities.
    val yPxOffset = dpToPx(EMPIRICAL_OFFSET_Y_EXTRA_DP, context)

    // Calculate Icon Offset in Pixels Based on size but with static finger bottom offset adjusted by experimental values to make slightly above finger.
    val paintedIconCalculatedHorizontalPixelOffset = (actualFinalIconScaledWidth / 2.0) + xPxOffset
    val paintedIconCalculatedVerticalPixelOffset = (actualFinalIconScaledHeight / 2.0) + yPxOffset

    // Calculate final Top-Left Pixel Coordinate for Annotation Position
    val finalAnnotationTopLeftPixelX =
        baseTopLeftScreenCoordinateObject.x - paintedIconCalculatedHorizontalPixelOffset
    // Both offsets are subtracted, so the stored top-left lands up and left of the finger; e.g. a
    // 40px icon with a 2.0 density gives 40/2 + 44 = 64px above the base y.
    val finalAnnotationTopLeftPixelY =
        baseTopLeftScreenCoordinateObject.y - paintedIconCalculatedVerticalPixelOffset

    // Convert final pixel coordinate for annotation position back to Map Geo-coordinates
    val finalAnnotationTopLeftGeoPoint = mapboxMap.coordinateInfoForPixel(
        ScreenCoordinate(
            finalAnnotationTopLeftPixelX,
            finalAnnotationTopLeftPixelY
        )
    ).coordinate
    // --- END ---

    this.point = finalAnnotationTopLeftGeoPoint
}

// Gets the HiikerUserData in the annotation
fun PointAnnotation.toHiikerPointAnnotationData(): HiikerPointAnnotationData? {
    // Any parse failure is swallowed and reported as null, the same result as no data at all.
    return if (this.data != null) {
        try {
            val gson = Gson()
            return gson.fromJson(this.data, HiikerPointAnnotationData::class.java)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
}

// Gets a stored position marker as a geoJson feature Object
fun PointAnnotation.toFeature(): Feature {
    // Parse the HiikerPointAnnotationData from the data field
    val annotationData = Gson().fromJson(this.data, HiikerPointAnnotationData::class.java)

    // Create a point geometry from the point field
    val point = Feature.fromGeometry(this.point)

    // Add the data as properties to the Feature
    point.addNumberProperty("snap", if (annotationData.snap) 1.0 else 0.0)
    // Elevation is always written as 0.0; no elevation is read from the annotation.
    point.addStringProperty("objectId", annotationData.objectId)
    point.addNumberProperty("ele", 0.0)

    return point
}

// Converts density-independent pixels to screen pixels
fun dpToPx(dp: Float, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    )
}

// A stored position marker (a point feature, as PointAnnotation.toFeature writes it, snap 1.0/0.0;
// or as a plan from the server gives it, snap a boolean as Ptv2MarkerAttributes sends it) back as
// a Planner Marker State; the route's lines and other geometries give null. A point without the
// marker's properties takes HiikerPointAnnotationData's defaults.
fun Feature.toPlannerMarkerState(): PlannerMarkerState? {
    val point = geometry() as? Point ?: return null
    val defaults = HiikerPointAnnotationData()
    return PlannerMarkerState(
        point = point,
        snap = if (hasNonNullValueForProperty("snap")) getProperty("snap").asJsonPrimitive.let { if (it.isBoolean) it.asBoolean else it.asDouble != 0.0 } else defaults.snap,
        objectId = if (hasNonNullValueForProperty("objectId")) getStringProperty("objectId") else defaults.objectId,
        iconRotation = 0.0,
        textOffset = listOf(2.0, 2.0)
    )
}

// Converts PointAnnotation to Planner Marker State
fun PointAnnotation.toPlannerMarkerState(): PlannerMarkerState {
    // Missing or unparsable data falls back to a default HiikerPointAnnotationData, so this never
    // throws on bad data, unlike toFeature.
    val annotationData = this.toHiikerPointAnnotationData() ?: HiikerPointAnnotationData()

    return PlannerMarkerState(
        point = this.point,
        snap = annotationData.snap,
        objectId = annotationData.objectId,
        iconRotation = this.iconRotate ?: 0.0,
        textOffset = this.textOffset ?: listOf(2.0, 2.0)
    )
}

// PlannerMarkerState → PointAnnotation
fun PlannerMarkerState.toPointAnnotation(
    manager: PointAnnotationManager,
    bitmap: Bitmap,
    label: String,
    iconSize: Double
): PointAnnotation {
    val pointAnnotationOptions = PointAnnotationOptions()
        .withPoint(this.point)
        .withIconImage(bitmap)
        .withIconSize(iconSize)
        .withDraggable(false)
        .withTextField(label)
        .withTextOffset(this.textOffset)
        .withIconRotate(this.iconRotation)
        .withTextSize(16.0)

    // Add snap and objectId into PointAnnotation data
    val annotationData = HiikerPointAnnotationData(
        snap = this.snap,
        objectId = this.objectId
    )
    // Data is stored as a Gson JSON tree so toHiikerPointAnnotationData can parse it back with the
    // same class.
    val annotationElement = Gson().toJsonTree(annotationData)
    pointAnnotationOptions.withData(annotationElement)

    // The annotation is added to the manager here, so each call puts a new marker on the map.
    return manager.create(pointAnnotationOptions)
}
