/*
 * Loads a recorded trail by id over GraphQL, turns its GeoJSON line into a flat point list and a
 * total length, and saves back a cropped copy. getStateFromArgs reads the id and starts the query.
 * Each successful response fills originalFullCoordinates, endIndex and totalDistanceKm, then
 * publishes featureCollection and recording. Callers move startIndex and endIndex to pick the
 * crop. saveRecording then slices the coordinates and every per-point sensor list by that same
 * range, and recomputes the distances. Outcomes land in saved, error or throwable, each set on the
 * main dispatcher; saving needs a loaded recording first.
 */
package com.pelvotor.hiiker.modules.recordingCropping.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.UpdateRecordingMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.lineString2DToWKT
import com.pelvotor.hiiker.extensions.toMultiLineString
import com.pelvotor.hiiker.extensions.toSingleLineString
import com.pelvotor.hiiker.type.UpdateRecordingInput

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordingCropViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * LiveData outputs for observers; each is assigned on the main dispatcher so that value is set
     * from the main thread.
     */
    var recording = MutableLiveData<GetRecordedTrailsByIdQuery.Recording>()
    var featureCollection = MutableLiveData<FeatureCollection>()
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var saved = MutableLiveData<Boolean>()
    var id: String = ""

    var originalLineString: MultiLineString? = null
    var currentLineString: LineString? = null

    /**
     * Inclusive bounds into originalFullCoordinates; for 100 loaded points, endIndex becomes 99,
     * so the default crop keeps the whole track.
     */
    var startIndex = 0
    var endIndex = 0
    val stepKm = 0.5

    var totalDistanceKm: Double = 0.0
    var currentStartDistanceKm: Double = 0.0
    var currentEndDistanceKm: Double = 0.0
    var originalFullCoordinates: List<Point> = mutableListOf()

    fun getStateFromArgs(bundle: Bundle) {
        // A bundle without "id" yields an empty id, and the query is still sent with it.
        id = bundle.getString("id", "")
        callGetRecordingById()
    }

    fun callGetRecordingById() {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())

                val query = GetRecordedTrailsByIdQuery(id)
                // CacheAndNetwork can emit a cached response and then a network one, so the
                // collect block may run twice; each run resets endIndex and currentEndDistanceKm
                // to the full track but leaves startIndex as it was.
                val flow = apolloClient.query(query).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()

                flow.collect {
                    withContext(Dispatchers.Main) {
                        if (!it.hasErrors()) {
                            // The non-null assertions throw when data or lineString is absent;
                            // that lands in the catch below and is posted to throwable.
                            val lineStringJson = it.data!!.recording.lineString!!
                            val featureCollection = FeatureCollection.fromJson(lineStringJson)
                            originalLineString = featureCollection?.toMultiLineString()
                            currentLineString = originalLineString!!.toSingleLineString()

                            // The flat point list is what the crop indices refer to, and its size
                            // is the length every sensor list must match in sliceArrayByIndex.
                            originalFullCoordinates = featureCollection!!.allPointsOnLine()
                            endIndex = originalFullCoordinates.size - 1

                            // Length is measured over all parts of the multi-line string, in
                            // kilometres.
                            totalDistanceKm = TurfMeasurement.length(originalLineString!!, TurfConstants.UNIT_KILOMETERS)
                            currentEndDistanceKm = totalDistanceKm

                            this@RecordingCropViewModel.featureCollection.value = featureCollection
                            this@RecordingCropViewModel.recording.value = it.data!!.recording
                        } else this@RecordingCropViewModel.error.value = it.errors?.first()
                    }

                }
            } catch (e: Throwable) {
                // Any failure, including parse errors or assertion failures in the collect block,
                // is reported on the main dispatcher.
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    fun saveRecording() {
        viewModelScope.launch {
            try {
                val updateRecordingInput = prepareInput()
                val apolloClient = Apollo.apolloClient(getApplication())
                val mutation = UpdateRecordingMutation(updateRecordingInput)
                // doNotStore keeps the mutation response out of the normalized cache.
                val flow = apolloClient.mutation(mutation).doNotStore(true).toFlow()

                flow.collect {
                    withContext(Dispatchers.Main) {
                        if (!it.hasErrors()) {
                            // Set once per successful emission.
                            saved.value = true
                        } else this@RecordingCropViewModel.error.value = it.errors?.first()
                    }

                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    private fun prepareInput(): UpdateRecordingInput {

        // Inclusive range: startIndex 10 and endIndex 19 keep 10 points. Indices outside the list
        // throw here, and saveRecording's catch posts that to throwable.
        val croppedCoordinates = originalFullCoordinates.slice(startIndex..endIndex)
        val croppedLineString = LineString.fromLngLats(croppedCoordinates)

        // Convert to WKT
        val wkt = croppedLineString.lineString2DToWKT()

        // Prepare other data, slicing only where necessary and possible
        val recording: GetRecordedTrailsByIdQuery.Recording = recording.value!!

        // --- Data REQUIRING slicing (based on startIndex, endIndex on the original full arrays) ---
        val originalFullSize = originalFullCoordinates.size
        // A list whose length differs from the coordinate count comes back null, and is still sent
        // as an explicit present null rather than omitted.
        val timeStamps = sliceArrayByIndex(recording.timeStamps, originalFullSize)
        val horizontalAccuracy = sliceArrayByIndex(recording.horizontalAccuracy, originalFullSize)
        val verticalAccuracy = sliceArrayByIndex(recording.verticalAccuracy, originalFullSize)
        val speedAccuracy = sliceArrayByIndex(recording.speedAccuracy, originalFullSize)
        val courseAccuracy = sliceArrayByIndex(recording.courseAccuracy, originalFullSize)
        val speed = sliceArrayByIndex(recording.speed, originalFullSize)
        val course = sliceArrayByIndex(recording.course, originalFullSize)
        val altitudes = sliceArrayByIndex(recording.altitudes, originalFullSize)

        // Computed from the cropped points, so it has one entry per kept point, in metres.
        val cumulativeDistances = calculateCumulativeDistances(croppedCoordinates)

        // Time spent is the difference between the first and last time stamp, in seconds
        var timeSpentInSeconds = 0

        if (timeStamps != null && timeStamps.size > 1) {
            // Timestamps are read as String values of milliseconds; for instance, "1000000" and
            // "1600000" give (1600000 - 1000000) / 1000 = 600 seconds. A non-String element throws
            // here and is caught by saveRecording.
            val startTimestamp = (timeStamps.first() as String).toLong()
            val endTimestamp = (timeStamps.last() as String).toLong()
            timeSpentInSeconds = ((endTimestamp - startTimestamp) / 1000).toInt()
        }

        // The time span in seconds is what goes into the elapsedSeconds field.
        return UpdateRecordingInput(
            id = recording.id!!,
            lineString = Optional.present(wkt),
            elapsedSeconds = Optional.present(timeSpentInSeconds),
            altitudes = Optional.present(altitudes),
            course = Optional.present(course),
            courseAccuracy = Optional.present(courseAccuracy),
            horizontalAccuracy = Optional.present(horizontalAccuracy),
            verticalAccuracy = Optional.present(verticalAccuracy),
            speedAccuracy = Optional.present(speedAccuracy),
            speed = Optional.present(speed),
            timeStamps = Optional.present(timeStamps),
            distances = Optional.present(cumulativeDistances)
        )
    }

    // Helper to slice nullable lists based on the original full array size and current indices
    fun <T> sliceArrayByIndex(array: List<T>?, expectedOriginalCount: Int): List<T>? {
        // The size check ensures index i of this list belongs to coordinate i before the crop
        // range is applied.
        if (array == null || array.size != expectedOriginalCount) return null // Don't slice if null or size doesn't match expectation
        // Null here means a crop range the list cannot satisfy, rather than an out-of-range
        // exception.
        if (startIndex < 0 || endIndex >= array.size || startIndex > endIndex) return null // Invalid indices
        return array.slice(startIndex..endIndex)
    }

    // Helper to calculate cumulative distances for the given list of coordinates using TurfMeasurement
    fun calculateCumulativeDistances(points: List<Point>): List<Double> {
        if (points.isEmpty()) return emptyList()
        if (points.size == 1) return listOf(0.0) // Only one point, one cumulative distance (0)

        // The result always has exactly points.size entries: the initial 0.0 plus one per segment,
        // so it stays aligned with the sliced sensor lists.
        val distances = mutableListOf<Double>(0.0) // Start with 0
        var cumulativeDistance = 0.0

        // For three points A, B, C with AB = 50 m and BC = 30 m, the result is [0.0, 50.0, 80.0].
        for (i in 0 until points.size - 1) {
            val startPoint = points[i]
            val endPoint = points[i + 1]

            // Skip segments with NaN coordinates
            if (startPoint.longitude().isNaN() || startPoint.latitude().isNaN() ||
                endPoint.longitude().isNaN() || endPoint.latitude().isNaN()) {
                // A segment with a NaN endpoint adds 0 m, so the running total repeats the
                // previous value.
                distances.add(cumulativeDistance) // Add current total, effectively skipping the problematic segment's length
                continue
            }
            try {
                // Straight-line distance between the two points, in metres.
                val segmentDistanceMeters = TurfMeasurement.distance(startPoint, endPoint, TurfConstants.UNIT_METERS)
                cumulativeDistance += segmentDistanceMeters
                distances.add(cumulativeDistance)
            } catch (e: Exception) {
                // Add current distance for this path to keep alignment
                distances.add(cumulativeDistance)
            }
        }
        // Values are cumulative from the first kept point, not from the start of the original
        // track.
        return distances
    }
}
