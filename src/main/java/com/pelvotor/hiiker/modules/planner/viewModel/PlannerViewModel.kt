/*
 * Turns the planner's marker annotations into route geometry and keeps the rest of the planner's
 * screen state. updatePolyline rebuilds featureCollection from scratch, while addPolyline appends
 * to it. For each leg between consecutive markers, the marker's snap flag decides the route. A
 * snapped leg is routed through GraphooperAPI. Any other leg is a straight line densified and sent
 * to HiikerElevationAPI, and a thrown error falls back to the offline getCoordinatesBetween.
 * Results go to featureCollectionLiveData on the main thread, and locations is recomputed
 * afterwards; getStateFromArgs and fillEmptyLineSpaces prepare a saved or edited route for
 * restoring.
 */
package com.pelvotor.hiiker.modules.planner.viewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.altitude
import com.pelvotor.hiiker.extensions.createLineStringWithSpacing
import com.pelvotor.hiiker.extensions.getLastPointInLineString
import com.pelvotor.hiiker.extensions.readFromFile
import com.pelvotor.hiiker.extensions.toFeature
import com.pelvotor.hiiker.extensions.toFeatureCollection
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.planner.api.GraphooperAPI
import com.pelvotor.hiiker.modules.planner.api.HiikerElevationAPI
import com.pelvotor.hiiker.modules.planner.models.HiikerPointAnnotationData
import com.pelvotor.hiiker.modules.planner.models.PlannerMarkerState
import com.pelvotor.hiiker.modules.planner.models.toPoints
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlannerViewModel(application: Application) : AndroidViewModel(application) {

    // planner preferences
    var locationUpdaterSet: Boolean = false
    /**
     * Set to true only by getStateFromArgs once a GeoJSON file was read into
     * featureCollectionToRestore, and reset by clearViewModel.
     */
    var restore: Boolean = false
    var edit: Boolean = false
    /**
     * Holds the saved collection as read, or for the edit path the collection after
     * fillEmptyLineSpaces has bridged its gaps.
     */
    var featureCollectionToRestore: FeatureCollection? = null
    var isCuratedTrailEdit: Boolean = false
    /**
     * Built from the "lat" and "lon" arguments only when "lat" is not 0.0.
     */
    var waypointPoint: Point? = null

    // Some stuff to display and modify plan
    var planId: String? = null
    var clientId: String? = null
    var fileName: String? = null

    // planner state
    var isChartExpanded: Boolean = false

    //Variable to get and display basic information about trail
    var featureCollection: FeatureCollection = FeatureCollection.fromFeatures(emptyList())
    /**
     * Flat list of points along the whole route, recomputed with allPointsOnLine after each
     * polyline build.
     */
    var locations: List<Point> = emptyList()


    //Error handling
    val featureCollectionLiveData = MutableLiveData<FeatureCollection>()
    /**
     * Receives per-leg routing and elevation failures and file-read failures; it is always set on
     * the main thread because MutableLiveData.setValue requires it.
     */
    private val errorLiveData = MutableLiveData<Exception>()
    /**
     * Set by addToFeatureCollection when a returned LineString has fewer than two coordinates.
     */
    val error = MutableLiveData<Exception>()

    var buttonsVisible: Boolean = true

    // Content of what the planner has planned
    var markers: ArrayList<PointAnnotation> = arrayListOf()

    var isSnapMode: Boolean = true

    // Undo/redo history
    var undoMarkers: ArrayList<ArrayList<PlannerMarkerState>> = arrayListOf()
    var redoMarkers: ArrayList<ArrayList<PlannerMarkerState>> = arrayListOf()


    /**
     * Rebuilds the route from scratch. For each marker it adds a point feature at the end of the
     * line built so far and then the leg to the next marker. Example with markers A, B, C: point,
     * leg to B, point, leg to C, point, giving three point features and two legs. The start of
     * each leg comes from getLastPointInLineString, falling back to the marker's own point when
     * none is found, so a leg begins where the previous geometry ended rather than at the raw
     * marker.
     */
    suspend fun updatePolyline(annotations: ArrayList<PointAnnotation>) {
        // Copies the list so the loop works on a fixed snapshot of the caller's annotations.
        val points = ArrayList(annotations)
        featureCollection = FeatureCollection.fromFeatures(emptyList())

        for (i in 0 until points.size) {
            val oldFeatureList = featureCollection.features()?.toMutableList() ?: mutableListOf()
            val lastPoint = getLastPointInLineString(featureCollection) ?: points[i].point
            oldFeatureList.add(lastPoint.toFeature())
            featureCollection = FeatureCollection.fromFeatures(oldFeatureList)
            // The last marker gets its point feature but no outgoing leg.
            if (i + 1 == points.size) break

            val marker = points[i + 1]
            val pointList = listOf(lastPoint, marker.point)
            // The marker's data is JSON; its snap flag decides how the leg leading into this
            // marker is built.
            val markerData = Gson().fromJson(marker.data, HiikerPointAnnotationData::class.java)
            val isSnap = markerData.snap

            if (isSnap) {
                try {
                    val snappedData = getSnappedData(lastPoint, marker.point, pointList)
                    addToFeatureCollection(snappedData)
                } catch (e: Exception) {
                    // The error is reported on the main thread, and the leg falls back to an
                    // offline straight line with no network call.
                    withContext(Dispatchers.Main) {
                        errorLiveData.value = e
                    }
                    val originalPoint = getCoordinatesBetween(pointList[0], pointList[1])
                    addToFeatureCollection(originalPoint)
                }
            } else {
                try {
                    val nonSnappedData = nonSnappedData(pointList)
                    addToFeatureCollection(nonSnappedData)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        errorLiveData.value = e
                    }
                    val originalPoint = getCoordinatesBetween(pointList[0], pointList[1])
                    addToFeatureCollection(originalPoint)
                }
            }
        }

        // Publishes on the main thread before locations is recomputed from the same collection.
        withContext(Dispatchers.Main) {
            featureCollectionLiveData.value = featureCollection
        }
        locations = allPointsOnLine(featureCollection)
    }

    /**
     * Appends legs to the existing featureCollection without resetting it and without adding point
     * features. With zero or one marker the range is empty, so it only republishes the current
     * collection.
     */
    suspend fun addPolyline(markers: ArrayList<PointAnnotation>) {
        for (i in 0 until markers.size - 1) {
            val lastPoint = getLastPointInLineString(featureCollection) ?: markers[i].point
            val marker = markers[i + 1]
            val pointList = listOf(lastPoint, marker.point)
            val markerData = Gson().fromJson(marker.data, HiikerPointAnnotationData::class.java)
            val isSnap = markerData.snap
            if (isSnap) {
                try {
                    val snappedData = getSnappedData(lastPoint, marker.point, pointList)
                    addToFeatureCollection(snappedData)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        errorLiveData.value = e
                    }
                    val originalPoint = getCoordinatesBetween(pointList[0], pointList[1])
                    addToFeatureCollection(originalPoint)
                }
            } else {
                try {
                    val nonSnappedData = nonSnappedData(pointList)
                    addToFeatureCollection(nonSnappedData)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        errorLiveData.value = e
                    }
                    val originalPoint = getCoordinatesBetween(pointList[0], pointList[1])
                    addToFeatureCollection(originalPoint)
                }
            }
        }
        withContext(Dispatchers.Main) {
            featureCollectionLiveData.value = featureCollection
        }
        locations = allPointsOnLine(featureCollection)
    }

    /**
     * Validates the whole batch first. If any LineString has fewer than two coordinates, it sets
     * error and returns, so nothing from the batch is appended. Otherwise it builds a new
     * collection from a copied feature list.
     */
    private fun addToFeatureCollection(list: ArrayList<Feature>) {
        list.forEach { feature ->
            val lineString = feature.geometry() as? LineString
            if (lineString != null && lineString.coordinates().size < 2) {
                error.value =
                    Exception(hApplication.getString(R.string.linestring_should_have_2_or_more_points))
                return
            }
        }

        val oldFeatureList = featureCollection.features()?.toMutableList() ?: mutableListOf()
        oldFeatureList.addAll(list)
        featureCollection = FeatureCollection.fromFeatures(oldFeatureList)
    }

    /**
     * Performs a blocking Retrofit call through execute(), so callers must be off the main thread.
     * Coordinates are sent as "latitude,longitude". A null body or an unsuccessful response posts
     * an error asynchronously and falls back to nonSnappedData. Exceptions thrown by execute()
     * propagate to the caller, which then uses getCoordinatesBetween.
     */
    @Throws(Exception::class)
    private fun getSnappedData(
        point1: Point,
        point2: Point,
        pointList: List<Point>
    ): ArrayList<Feature> {

        val response = GraphooperAPI.create(getApplication())
            .getRoute(
                "${point1.latitude()},${point1.longitude()}",
                "${point2.latitude()},${point2.longitude()}"
            )
            .execute()
        if (response.isSuccessful) {
            val graphooperAPIObject = response.body()
            if (graphooperAPIObject != null) {
                val featureCollection = graphooperAPIObject.toFeatureCollection()
                return ArrayList(featureCollection.features()?.toMutableList() ?: mutableListOf())
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    errorLiveData.value = Exception(hApplication.getString(
                        R.string.error_getting_auto_snap_response_successful_but_could_not_cast_auto_snap_object))
                }
                return nonSnappedData(pointList)
            }
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                errorLiveData.value = Exception(hApplication.getString(
                    R.string.error_getting_auto_snap_response_not_successful))
            }
            return nonSnappedData(pointList)
        }
    }

    /**
     * Densifies the straight two-point line with createLineStringWithSpacing and posts its
     * coordinate lists to the elevation API. On success the returned points become the leg. On a
     * null body or a failed response, it returns the undensified two-point line. Network
     * exceptions propagate to the caller.
     */
    @Throws(IOException::class)
    private fun nonSnappedData(
        pointList: List<Point>,
        application: Application = hApplication
    ): ArrayList<Feature> {
        val originalLineString = LineString.fromLngLats(pointList)
        val lineString = originalLineString.createLineStringWithSpacing() as ArrayList<List<Double>>
        val elevationApi = HiikerElevationAPI.create(application)
        val elevationResponse = elevationApi.postElevation(lineString).execute()
        val feature: Feature = if (elevationResponse.isSuccessful) {
            val elevationPoints = elevationResponse.body()
            if (elevationPoints != null) {
                Feature.fromGeometry(LineString.fromLngLats(elevationPoints.toPoints()))
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    errorLiveData.value = Exception(hApplication.getString(
                        R.string.error_getting_elevation_response_successful_but_could_not_cast_auto_snap_object))
                }
                Feature.fromGeometry(originalLineString)
            }
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                errorLiveData.value = Exception(hApplication.getString(
                    R.string.error_getting_elevation_response_not_successful))
            }
            Feature.fromGeometry(originalLineString)
        }
        return arrayListOf(feature)
    }

    /**
     * Offline fallback that samples the straight line every stepDistanceMeters. Example: endpoints
     * 250 m apart give totalDistance 250 and numSegments round(2.5) = 3. Samples fall at 0, 100
     * and 200 m, so the coordinates are point1, the 0 m sample, 100 m, 200 m, then point2. Under
     * 50 m, numSegments is 0 and only the two endpoints remain.
     */
    private fun getCoordinatesBetween(
        point1: Point,
        point2: Point,
        stepDistanceMeters: Double = 100.0
    ): ArrayList<Feature> {
        val lineString: LineString = LineString.fromLngLats(
            listOf(
                Point.fromLngLat(point1.longitude(), point1.latitude(), point1.altitude),
                Point.fromLngLat(point2.longitude(), point2.latitude(), point2.altitude)
            )
        )
        // The length is rounded to whole meters before dividing, so the segment count depends on
        // the rounded distance.
        val totalDistance: Int = TurfMeasurement.length(lineString, "meters").roundToInt()
        val numSegments: Int = (totalDistance / stepDistanceMeters).roundToInt()
        val coordinates: MutableList<Point> = mutableListOf()
        coordinates.add(point1)
        for (i in 0 until numSegments) {
            val dist = i * stepDistanceMeters
            val coordinate = TurfMeasurement.along(lineString, dist, "meters")
            coordinates.add(coordinate)
        }
        coordinates.add(point2)
        val feature = Feature.fromGeometry(LineString.fromLngLats(coordinates))
        return arrayListOf(feature)
    }

    /**
     * Calls setValue directly, so it must be called on the main thread. It leaves markers, history
     * and flags untouched.
     */
    fun clearData() {
        // Clear the place's feature collection and live data
        featureCollection = FeatureCollection.fromFeatures(emptyList())
        featureCollectionLiveData.value = featureCollection
        locations = emptyList()
    }

    /**
     * Flags here are only ever switched on; resetting them is left to clearViewModel. The saved
     * path restores the file as is, while the edit path bridges gaps and forces edit mode. When
     * both keys are present, the edit path is processed second and its collection wins.
     */
    fun getStateFromArgs(arguments: Bundle) {
        //Get edit trail parameter
        if (arguments.getBoolean("edit")) {
            edit = true
        }
        if (arguments.getBoolean("fromCuratedTrailEdit")) {
            isCuratedTrailEdit = true
        }
        val geoJsonPathSaved = arguments.getString("geoJson-file-path")
        if (geoJsonPathSaved != null) {
            try {
                featureCollectionToRestore =
                    FeatureCollection.fromJson(File(geoJsonPathSaved).readFromFile())
                restore = true
            } catch (e: Exception) {
                // setValue is used directly, so this method is expected to run on the main thread.
                errorLiveData.value = e
            }
        }
        val geoJsonPathEdit = arguments.getString("geoJson-file-path-edit")
        if (geoJsonPathEdit != null) {
            try {
                val originalFeatureCollection = FeatureCollection.fromJson(File(geoJsonPathEdit).readFromFile())
                featureCollectionToRestore = fillEmptyLineSpaces(originalFeatureCollection)
                restore = true
                edit = true
            } catch (e: Exception) {
                errorLiveData.value = e
            }
        }
        //Get waypoint from arguments
        val lat = arguments.getDouble("lat")
        // Bundle.getDouble returns 0.0 for a missing key, so 0.0 is treated as no waypoint, and a
        // latitude of exactly 0.0 is ignored.
        if (lat != 0.0) {
            waypointPoint = Point.fromLngLat(arguments.getDouble("lon"), lat)
        }
        planId = arguments.getString("id")
        clientId = arguments.getString("clientId")
        fileName = arguments.getString("fileName")
    }

    /**
     * Inserts a two-point connecting LineString wherever a line's end does not meet the next
     * line's start within 0.000001. Example: a line ending at (10, 20) followed by one starting at
     * (10.001, 20) gets the bridge [(10, 20), (10.001, 20)] between them. A feature that is not a
     * line, or a line with no coordinates, is kept and clears previousFeature, so no bridge is
     * drawn across it.
     */
    private fun fillEmptyLineSpaces(originalFeatureCollection: FeatureCollection): FeatureCollection {
        val features = originalFeatureCollection.features()
        if (features.isNullOrEmpty()) return originalFeatureCollection

        val newFeatures = mutableListOf<Feature>()
        var previousFeature: Feature? = null

        for (feature in features) {
            val currentLine = feature.geometry() as? LineString
            val currentPoints = currentLine?.coordinates()
            if (currentLine == null || currentPoints.isNullOrEmpty()) {
                newFeatures.add(feature)
                previousFeature = null
                continue
            }

            val currentStart = currentPoints.first()

            // Check against the end of the chosen previous feature
            val previousLine = previousFeature?.geometry() as? LineString
            val previousPoints = previousLine?.coordinates()
            if (previousLine != null && previousPoints != null && previousPoints.isNotEmpty()) {
                val previousEnd = previousPoints.last()

                if (!arePointsConnected(previousEnd, currentStart, 0.000001)) {
                    val connectingFeature = Feature.fromGeometry(
                        LineString.fromLngLats(listOf(previousEnd, currentStart))
                    )
                    newFeatures.add(connectingFeature)
                }
            }

            newFeatures.add(feature)
            previousFeature = feature
        }

        return FeatureCollection.fromFeatures(newFeatures)
    }

    /**
     * Each axis is compared separately by absolute difference. Altitude only counts when both
     * points carry one, so a point without altitude matches on latitude and longitude alone.
     * Example: with tolerance 0.000001, a latitude gap of 0.0000005 passes, while 0.000002 fails.
     */
    private fun arePointsConnected(p1: Point, p2: Point, tolerance: Double): Boolean {
        val latClose = kotlin.math.abs(p1.latitude() - p2.latitude()) < tolerance
        val lonClose = kotlin.math.abs(p1.longitude() - p2.longitude()) < tolerance

        val altClose = if (p1.hasAltitude() && p2.hasAltitude()) {
            kotlin.math.abs(p1.altitude() - p2.altitude()) < tolerance
        } else {
            true
        }

        return latClose && lonClose && altClose
    }

    /**
     * Runs the reset on the main thread through viewModelScope, so LiveData is set there. The
     * reset is asynchronous, so state read right after the call can still hold old values.
     */
    fun clearViewModel() {
        viewModelScope.launch(Dispatchers.Main) {
            // Clear the place's feature collection and live data
            featureCollection = FeatureCollection.fromFeatures(emptyList())
            featureCollectionLiveData.value = featureCollection
            restore = false
            edit = false
            locationUpdaterSet = false
            featureCollectionToRestore = null
            isCuratedTrailEdit = false
            waypointPoint = null
            planId = null
            clientId = null
            fileName = null
            isChartExpanded = false
            locations = emptyList()
            buttonsVisible = true
            markers.clear()
            isSnapMode = true
            undoMarkers.clear()
            redoMarkers.clear()
        }
    }

}
