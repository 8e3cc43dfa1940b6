/*
 * Plays a timed fly-along preview of a trail. prepareAsync() works on a background coroutine and
 * turns the supplied 2D line, 3D coordinates and camera settings into sampled points, each
 * carrying a distance, elevation, bearing, pitch and look-ahead target bearing. start() runs a
 * loop that advances a 0–1 progress value by real elapsed time. On each pass,
 * emitCurrentFrameState() turns that progress into a distance, interpolates between the two
 * surrounding samples, eases camera bearing and pitch toward their targets and publishes an
 * AnimationFrameState. pause(), resume(), fastForward() and rewind() change the shared progress
 * and paused flag that the loop reads, and preparation must finish before any of them take effect.
 */
package com.pelvotor.hiiker.modules.trailPreview.helper

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.modules.trailPreview.model.SPEED_CONFIGS
import com.pelvotor.hiiker.modules.trailPreview.model.SampledPointData
import com.pelvotor.hiiker.modules.trailPreview.model.SpeedConfig
import com.pelvotor.hiiker.modules.trailPreview.model.TrailCameraOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Holds all animation state in mutable fields shared by the preparation coroutine, the frame loop
 * and the public control methods; one instance animates one trail at a time, and prepareAsync()
 * ignores new setup data while preparation or playback is running.
 */
class TrailPreviewAnimator (

    ) {

    // --- Public State Flows ---
    private val _animationFrameStateFlow = MutableStateFlow<AnimationFrameState?>(null)
    /**
     * Read-only view of the latest frame; it is null until prepareAsync() emits its first frame,
     * and as a StateFlow it hands late collectors only the most recent frame.
     */
    val animationFrameStateFlow: StateFlow<AnimationFrameState?> =
        _animationFrameStateFlow.asStateFlow()

    /**
     * True only while prepareAsync() is working; it blocks a second preparation and makes start()
     * refuse to run.
     */
    private val _isProcessingPreparation = MutableStateFlow(false)

    // --- Coroutine Management ---
    private var animatorScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * The frame loop launched by start(), running on Dispatchers.Default inside animatorScope,
     * whose SupervisorJob keeps one failed child from cancelling the scope; start() cancels and
     * replaces it, and prepareAsync() checks it so preparation cannot overlap a playing loop.
     */
    private var animationJob: Job? = null

    // --- Animation State ---
    private var mIsPaused: Boolean = false
    /**
     * Set once preparation has produced samples or a finished fallback frame; start() and resume()
     * do nothing while it is false, and fastForward() and rewind() also require it.
     */
    private var isPrepared: Boolean = false
    /**
     * Playback position as a fraction of currentTotalDistKm; the loop and fastForward() clamp it
     * to at most 1.0, rewind() to at least 0.0, and prepareAsync() resets it to 0.0.
     */
    private var currentProgressT: Double = 0.0 // 0.0 to 1.0

    /**
     * Speed preset chosen by setupData.mode, falling back to the "slow" entry; it supplies the
     * sampling spacing, look-ahead distance, duration per km and bearing turn-rate limits.
     */
    private lateinit var config: SpeedConfig
    /**
     * These lateinit fields are assigned inside the preparation coroutine and throw if read
     * earlier, which is why findSurroundingPoints() and emitCurrentFrameState() check
     * isInitialized for some of them.
     */
    private lateinit var currentCameraOptions: TrailCameraOptions
    /**
     * The 2D line along which samples, bearings and the drawn progress trajectory are all
     * measured.
     */
    private lateinit var simplifiedTrailLine: LineString
    /**
     * Coordinates with altitude, used only for elevation and pitch; their distances come from
     * computeCumulativeDistances(), separately from the 2D line.
     */
    private lateinit var full3DTrailCoords: List<Point>
    /**
     * Samples in increasing distance order with unique rounded positions; emitCurrentFrameState()
     * interpolates between the neighbours that findSurroundingPoints() picks from this list.
     */
    private var internalSampledPoints: List<SampledPointData> = emptyList()
    /**
     * Trail length taken from setup data; the current distance is this value times
     * currentProgressT, and each jump moves progress by 0.5 km divided by it.
     */
    private var currentTotalDistKm: Double = 0.0
    /**
     * Playback length, the distance times config.durationPerKm. Example: a 4 km trail with a
     * durationPerKm of 30000 gives 120000 ms.
     */
    private var currentTotalDurationMs: Long = 0L
    /**
     * Wall-clock time of the previous loop pass, used to measure how much elapsed time each pass
     * adds to progress.
     */
    private var lastFrameTimeMs: Long = 0L

    /**
     * Camera bearing actually emitted; smoothBearing() eases it toward the interpolated target
     * each frame instead of letting it jump.
     */
    private var smoothedVisualBearing: Double = 0.0
    /**
     * Camera pitch actually emitted; smoothPitchChange() eases it when elevation-aware pitch is
     * on, and otherwise it is held at basePitch.
     */
    private var smoothedVisualPitch: Double = 0.0

    // Caching
    private var simplifiedLineCoordsInternal: List<Point> = emptyList()
    /**
     * Parallel to simplifiedLineCoordsInternal: entry i holds the km from the first vertex to
     * vertex i. It never decreases, so it can be binary searched, and both arrays are cleared at
     * the start of each preparation.
     */
    private var simplifiedLineCumulativeDistancesInternal: DoubleArray = DoubleArray(0)

    /**
     * Distance moved by one fastForward() or rewind() call.
     */
    private val JUMP_DISTANCE_KM = 0.5
    /**
     * Elapsed time handed to the smoothing functions after a jump, equal to two of the 16.67 ms
     * frames used elsewhere, so bearing and pitch move as if two frames had passed.
     */
    private val SIMULATED_DELTA_FOR_JUMP_MS = 33.34

    /**
     * Prepares the sampled points and camera values in the background, then emits the
     * initial frame and starts the animation.
     */
     fun prepareAsync(setupData: AnimatorSetupData) {
        // Ignores the call while a preparation is running or a loop is still active, so setup data
        // cannot change under a playing animation; a paused loop exits on its next pass, after
        // which its job is inactive and a new preparation is accepted.
        if (_isProcessingPreparation.value || animationJob?.isActive == true) {
            return
        }
        // Flags and caches are reset on the caller's thread before the coroutine starts, so
        // start() is blocked at once and sampling cannot reuse the previous line's table.
        _isProcessingPreparation.value = true
        this.isPrepared = false
        this.currentProgressT = 0.0

        simplifiedLineCoordsInternal = emptyList()
        simplifiedLineCumulativeDistancesInternal = DoubleArray(0)

        animatorScope.launch {
            try {
                // An unknown mode falls back to "slow"; getValue throws if that key is missing
                // too, and the catch below turns that into a failed preparation.
                this@TrailPreviewAnimator.config = SPEED_CONFIGS[setupData.mode] ?: SPEED_CONFIGS.getValue("slow")
                this@TrailPreviewAnimator.currentCameraOptions = setupData.cameraOptions
                this@TrailPreviewAnimator.simplifiedTrailLine = setupData.trailLineString
                this@TrailPreviewAnimator.full3DTrailCoords = setupData.originalTrailCoords3D
                this@TrailPreviewAnimator.currentTotalDistKm = setupData.totalDistanceKm

                // A zero-length or empty trail emits a single finished frame at the first point,
                // or at (0,0), and stops without building samples.
                if (currentTotalDistKm <=0.0 || full3DTrailCoords.isEmpty()) {
                    val firstPointOfData = full3DTrailCoords.firstOrNull() ?: Point.fromLngLat(0.0, 0.0)
                    _animationFrameStateFlow.value = AnimationFrameState(
                        currentMapPosition = firstPointOfData, currentElevation = firstPointOfData.altitude(), currentDistanceKm = 0.0,
                        cameraBearing = 0.0, cameraPitch = currentCameraOptions.basePitch,
                        progressLineCoordinates = listOf(firstPointOfData, firstPointOfData),
                        normalizedProgressT = 1.0, isInitialState = true, isFinished = true
                    )
                    _isProcessingPreparation.value = false
                    isPrepared = true
                    return@launch
                }

                // Precomputes per-vertex cumulative km so later lookups along the simplified line
                // use a binary search instead of walking it with Turf. Example: vertices 1.0 km
                // and then 1.5 km apart give [0.0, 1.0, 2.5].
                simplifiedLineCoordsInternal = simplifiedTrailLine.coordinates()
                if (simplifiedLineCoordsInternal.size > 1) {
                    simplifiedLineCumulativeDistancesInternal = DoubleArray(simplifiedLineCoordsInternal.size)
                    simplifiedLineCumulativeDistancesInternal[0] = 0.0
                    for (i in 1 until simplifiedLineCoordsInternal.size) {
                        val dist = TurfMeasurement.distance(simplifiedLineCoordsInternal[i-1], simplifiedLineCoordsInternal[i], "kilometers")
                        simplifiedLineCumulativeDistancesInternal[i] = simplifiedLineCumulativeDistancesInternal[i-1] + dist
                    }
                } else if (simplifiedLineCoordsInternal.size == 1) {
                    // A single vertex gets one zero distance; sampling then sees a size of 1 and
                    // uses Turf on the line itself.
                    simplifiedLineCumulativeDistancesInternal = doubleArrayOf(0.0)
                } else {
                    // A line with no vertices ends preparation with the same finished single-point
                    // frame as the empty-trail case.
                    simplifiedLineCoordsInternal = emptyList()
                    simplifiedLineCumulativeDistancesInternal = DoubleArray(0)
                    val firstPointOfData = full3DTrailCoords.firstOrNull() ?: Point.fromLngLat(0.0, 0.0)
                    _animationFrameStateFlow.value = AnimationFrameState(
                        currentMapPosition = firstPointOfData, currentElevation = firstPointOfData.altitude(), currentDistanceKm = 0.0,
                        cameraBearing = 0.0, cameraPitch = currentCameraOptions.basePitch,
                        progressLineCoordinates = listOf(firstPointOfData, firstPointOfData),
                        normalizedProgressT = 1.0, isInitialState = true, isFinished = true
                    )
                    _isProcessingPreparation.value = false
                    isPrepared = true
                    return@launch
                }

                // Only the per-coordinate distance list of the 3D trail is kept; elevation and
                // pitch lookups use it, while sample distances come from the 2D line.
                val (cumulativeDistancesKm) = computeCumulativeDistances(full3DTrailCoords)
                // config.samplingDensity is passed as the spacing in km between the fixed-interval
                // samples.
                val sampledPointsResult = sampleTrailLine(simplifiedTrailLine, currentTotalDistKm, config.samplingDensity)

                // No samples leaves nothing to animate, so a finished frame at the first point is
                // emitted instead.
                if (sampledPointsResult.isEmpty()) {
                    _isProcessingPreparation.value = false
                    val firstPointOfData = full3DTrailCoords.firstOrNull() ?: Point.fromLngLat(0.0, 0.0)
                    _animationFrameStateFlow.value = AnimationFrameState(
                        currentMapPosition = firstPointOfData, currentElevation = firstPointOfData.altitude(), currentDistanceKm = 0.0,
                        cameraBearing = 0.0, cameraPitch = currentCameraOptions.basePitch,
                        progressLineCoordinates = listOf(firstPointOfData, firstPointOfData),
                        normalizedProgressT = 1.0, isInitialState = true, isFinished = true
                    )
                    return@launch
                }

                // Each sample's elevation is interpolated along the 3D coordinates at that
                // sample's 2D distance.
                sampledPointsResult.forEach { s -> s.elevation = getElevationAtDistanceKm(s.distance, full3DTrailCoords, cumulativeDistancesKm) }

                // config.lookAhead is in meters, as computeWeightedBearing treats it; scaling it
                // by the camera multiplier and dividing by 1000 gives the km span over which pitch
                // measures the gradient.
                val elevationLookAheadKm = (config.lookAhead * currentCameraOptions.elevationLookAheadMultiplier) / 1000.0
                // Each sample's bearing is a weighted average of the directions toward points up
                // to 5/3 of the look-ahead distance ahead.
                sampledPointsResult.forEachIndexed { i, s -> s.bearing = computeWeightedBearing(simplifiedTrailLine!!, s.distance, config.lookAhead) }
                // With elevation-aware pitch off, every sample simply stores basePitch.
                sampledPointsResult.forEachIndexed { i, s -> s.pitch = if(currentCameraOptions.useElevationAwarePitch) computePitchForElevation(full3DTrailCoords, cumulativeDistancesKm, s.distance, elevationLookAheadKm, currentCameraOptions) else currentCameraOptions.basePitch }
                // The target bearing looks at up to 25 samples starting at this one. If their
                // bearings agree, their circular mean is used; otherwise the previous sample's
                // target is carried forward, and the first sample falls back to its own bearing.
                // Example: 10° and 20° agree and give 15°, while 0° and 40° do not, so the earlier
                // target is kept.
                sampledPointsResult.forEachIndexed { i, s ->
                    s.targetBearing = sampledPointsResult.subList(i, minOf(i + 25, sampledPointsResult.size)).map { it.bearing }.let { b -> getConsistentAverageBearing(b) } ?: (if (i > 0) sampledPointsResult[i-1].targetBearing else (sampledPointsResult.getOrNull(0)?.bearing ?: 0.0))
                }

                // Assign to internalSampledPoints
                this@TrailPreviewAnimator.internalSampledPoints = sampledPointsResult
                // Duration is fixed from the supplied distance, not from the measured length of
                // the line.
                currentTotalDurationMs = (currentTotalDistKm * config.durationPerKm).toLong()

                // Smoothing starts from the first sample's values, so the opening frame faces
                // along the trail instead of turning in from 0°.
                smoothedVisualBearing = internalSampledPoints.firstOrNull()?.targetBearing ?: 0.0
                smoothedVisualPitch = if(currentCameraOptions.useElevationAwarePitch) (internalSampledPoints.firstOrNull()?.pitch ?: currentCameraOptions.basePitch) else currentCameraOptions.basePitch

                // Marked paused so that start() passes its already-playing check and launches the
                // loop.
                mIsPaused = true
                _isProcessingPreparation.value = false
                isPrepared = true
                // The opening frame uses the prepared smoothed values unchanged, because
                // emitCurrentFrameState skips smoothing when isInitial is true.
                emitCurrentFrameState(16.67, isInitial = true)
                // Runs after isPrepared is set and the preparation flag is cleared, since start()
                // requires both.
                start() // Try to start animation

            } catch (e: Exception) {
                // Any failure leaves the animator unprepared with no frame emitted, so start()
                // stays a no-op until a later prepareAsync() succeeds.
                _isProcessingPreparation.value = false
                isPrepared = false
            }
        }
    }

    /**
     * Launches the frame loop. Each pass measures wall-clock time since the previous pass, adds
     * elapsed divided by total duration to progress, emits a frame and waits 16 ms. The loop ends
     * at progress 1.0, when pause() sets the flag, or on cancellation. Example: with a 120000 ms
     * duration, a 20 ms pass adds about 0.000167.
     */
    fun start() {
        if (!isPrepared || _isProcessingPreparation.value) {
            return
        }
        // A loop that is already playing is left alone; a paused or finished one is replaced.
        if (!mIsPaused && animationJob?.isActive == true) {
            return
        }
        mIsPaused = false
        // Resetting the frame clock here keeps the time spent paused from being counted as one
        // large step on the first pass.
        lastFrameTimeMs = System.currentTimeMillis()
        animationJob?.cancel()
        animationJob = animatorScope.launch {
            while (isActive && currentProgressT < 1.0 && !mIsPaused) {
                val currentTimeMs = System.currentTimeMillis()
                // lastFrameTimeMs is updated right after being read, so the next pass measures
                // only its own interval.
                var actualDeltaTimeMs = currentTimeMs - lastFrameTimeMs; lastFrameTimeMs = currentTimeMs
                // A non-positive delta, from an unchanged or backward clock, is replaced by 16 ms
                // so progress still moves.
                if (actualDeltaTimeMs <= 0) actualDeltaTimeMs = 16L
                // Progress is proportional to elapsed real time, so a slower or faster frame rate
                // does not change the total playback length.
                if (currentTotalDurationMs > 0) currentProgressT += actualDeltaTimeMs.toDouble() / currentTotalDurationMs.toDouble()
                currentProgressT = min(currentProgressT, 1.0)
                emitCurrentFrameState(actualDeltaTimeMs.toDouble(), isFinished = currentProgressT >= 1.0)
                // Finishing sets the paused flag; a later start() is allowed, but its loop exits
                // at once while progress stays at 1.0.
                if (currentProgressT >= 1.0) { mIsPaused = true; break }
                delay(16L)
            }
        }
    }

    /**
     * Turns currentProgressT into a frame. The distance is total times progress; the samples on
     * either side of it are found, and position, elevation and target bearing are interpolated
     * linearly between them. For normal frames the visual pitch and bearing are eased toward their
     * targets by the elapsed time, while initial frames reuse the prepared values. The drawn
     * trajectory is the simplified line cut at the current distance.
     */
    private fun emitCurrentFrameState(actualDeltaTimeMs: Double, isInitial: Boolean = false, isFinished: Boolean = false) {
        // Frames are skipped before preparation unless they are marked initial.
        if (!isPrepared && !isInitial) { return }

        // Elapsed time is floored at 1 ms so smoothing always moves a little; initial frames use
        // one 16.67 ms frame.
        val effectiveDelta = if (isInitial) 16.67 else max(1.0, actualDeltaTimeMs)

        // With no samples, a single-point frame at the trail start is emitted; isInitial is false
        // inside this branch, so the frame carries the current smoothed bearing and pitch.
        if (internalSampledPoints.isEmpty() && !isInitial) { // Check instance property directly
            val firstPointOfData = full3DTrailCoords.firstOrNull() ?: Point.fromLngLat(0.0, 0.0)
            val initialBearing = if (isInitial && this@TrailPreviewAnimator::simplifiedTrailLine.isInitialized && full3DTrailCoords.firstOrNull() != null) computeWeightedBearing(simplifiedTrailLine!!, 0.0, config!!.lookAhead) else smoothedVisualBearing
            val initialPitch = if(isInitial) currentCameraOptions.basePitch else smoothedVisualPitch
            _animationFrameStateFlow.value = AnimationFrameState(
                currentMapPosition = firstPointOfData, currentElevation = firstPointOfData.altitude(), currentDistanceKm = 0.0,
                cameraBearing = initialBearing, cameraPitch = initialPitch,
                progressLineCoordinates = listOf(firstPointOfData, firstPointOfData),
                normalizedProgressT = if (isFinished) 1.0 else currentProgressT,
                isInitialState = isInitial, isFinished = isFinished || currentTotalDistKm <= 0.0
            )
            return
        }

        // Example: on a 4 km trail at progress 0.3, the current distance is 1.2 km.
        val currentDistPreciseKm = currentTotalDistKm * currentProgressT
        // findSurroundingPoints will handle internalSampledPoints.isEmpty() or size == 1
        val (floorPointData, ceilingPointData) = findSurroundingPoints(currentDistPreciseKm)

        val segmentDistance = ceilingPointData.distance - floorPointData.distance
        // Fraction of the way from the floor sample to the ceiling sample; identical samples give
        // 0, which avoids dividing by zero. Example: floor at 1.1 km, ceiling at 1.3 km and
        // current 1.2 km give 0.5.
        val segmentFactor = if (abs(segmentDistance) > 1e-9) (currentDistPreciseKm - floorPointData.distance) / segmentDistance else 0.0

        val interpPoint = interpolatePoints(floorPointData.position, ceilingPointData.position, segmentFactor)
        val interpElev = interpolateValue(floorPointData.elevation, ceilingPointData.elevation, segmentFactor)
        // Bearing is interpolated the short way round the circle, so going from 350° to 10° passes
        // through 0° rather than 180°.
        val targetInterpBearing = interpolateAngle(floorPointData.targetBearing, ceilingPointData.targetBearing, segmentFactor)

        if (!isInitial) {
            val targetPitch = if (currentCameraOptions.useElevationAwarePitch) interpolateValue(floorPointData.pitch, ceilingPointData.pitch, segmentFactor) else currentCameraOptions.basePitch

            smoothedVisualPitch = if (currentCameraOptions.useElevationAwarePitch)
                smoothPitchChange(smoothedVisualPitch, targetPitch, effectiveDelta, currentCameraOptions.minDegreesPerFrame, currentCameraOptions.maxDegreesPerFrame, currentCameraOptions.smoothingFactor)
            else currentCameraOptions.basePitch

            // Bearing turn limits come from the speed config, while pitch limits come from the
            // camera options.
            smoothedVisualBearing = smoothBearing(smoothedVisualBearing, targetInterpBearing, effectiveDelta, config.minDegreesPerFrame, config.maxDegreesPerFrame)
        }

        // The progress line is rebuilt from the start of the simplified line on every frame, so
        // its cost grows with the number of vertices already covered.
        val trajectory = if (::simplifiedTrailLine.isInitialized) getCoordsUpToDistance(currentDistPreciseKm, simplifiedTrailLine!!) else listOf(interpPoint, interpPoint)

        _animationFrameStateFlow.value = AnimationFrameState(
            currentMapPosition = interpPoint, currentElevation = interpElev, currentDistanceKm = currentDistPreciseKm,
            cameraBearing = smoothedVisualBearing, cameraPitch = smoothedVisualPitch,
            progressLineCoordinates = trajectory, normalizedProgressT = currentProgressT,
            isInitialState = isInitial, isFinished = isFinished || (currentProgressT >= 1.0 && !isInitial)
        )
    }

    /**
     * Finds the point a given km along the simplified line: a binary search over the cumulative
     * table gives the surrounding vertices, then longitude and latitude are interpolated linearly.
     * Example: with cumulative [0.0, 1.0, 2.5] and a target of 1.6, binarySearch returns -3, the
     * insertion index is 2, and the point lies 0.4 of the way from vertex 1 to vertex 2.
     */
    private fun getPointAlongPrecomputedSimplifiedLine(targetDistanceKm: Double): Point {
        val coords = simplifiedLineCoordsInternal
        val cumulative = simplifiedLineCumulativeDistancesInternal

        // Before the table exists, this falls back to Turf's along() on the whole line, or to
        // (0,0) when there is no line.
        if (coords.isEmpty()) {
            // Fallback if internal simplified line is not ready
            val simpleLine = if (::simplifiedTrailLine.isInitialized) simplifiedTrailLine.coordinates() else null
            if (simpleLine != null && !simpleLine.isEmpty()) {
                return TurfMeasurement.along(simplifiedTrailLine, targetDistanceKm, "kilometers")
            }
            return Point.fromLngLat(0.0, 0.0) // Absolute fallback
        }
        // Distances at or below 0, and at or beyond the last cumulative value, clamp to the first
        // and last vertex.
        if (targetDistanceKm <= 0.0) return coords.first()
        if (cumulative.isEmpty() || targetDistanceKm >= cumulative.last()) return coords.last()

        val searchResult = cumulative.binarySearch(targetDistanceKm)
        // An exact hit lands on a vertex.
        if (searchResult >= 0) return coords[searchResult]

        val idxAfter = -searchResult - 1
        if (idxAfter == 0) return coords.first()
        if (idxAfter > coords.size - 1) return coords.last()

        val startP = coords[idxAfter - 1]
        val endP = coords[idxAfter]
        val startD = cumulative[idxAfter - 1]
        val endD = cumulative[idxAfter]
        val segLen = endD - startD

        // A zero-length segment from repeated vertices returns its start, which avoids dividing by
        // zero.
        if (abs(segLen) < 1e-9) return startP
        val factor = ((targetDistanceKm - startD) / segLen).coerceIn(0.0, 1.0)

        return interpolatePoints(startP, endP, factor)
    }

    /**
     * Builds the sample list: points every samplingIntervalKm along the line, with the line's
     * start and end added or corrected, then sorted by distance with duplicate positions removed.
     * Positions are compared as longitude/latitude strings at six decimals, so samples that round
     * to the same pair count as one, and the first one kept wins.
     */
    private fun sampleTrailLine(
        line2D: LineString,
        totalDistKmLine: Double,
        samplingIntervalKm: Double
    ): MutableList<SampledPointData> {
        // When `line2D` is `this.simplifiedTrailLine`, the coordinates and cumulative
        // distances precomputed in prepareAsync() are used for sampling.

        val resultSamples = mutableListOf<SampledPointData>()
        val trailOriginalCoordsInput = line2D.coordinates()

        // The precomputed table is used only when this is the very same LineString object and it
        // has at least two vertices; otherwise each point costs a Turf along() call.
        val useProvidedSimplifiedLine = line2D === this.simplifiedTrailLine &&
                simplifiedLineCoordsInternal.isNotEmpty() &&
                simplifiedLineCoordsInternal.size > 1

        // When the table is used, sampling spans the measured length of the line, which may differ
        // from the supplied total.
        val effectiveTrailTotalDistKm = if (useProvidedSimplifiedLine) {
            simplifiedLineCumulativeDistancesInternal.lastOrNull() ?: totalDistKmLine
        } else {
            totalDistKmLine
        }

        // --- 1. Generate points at regular fixed intervals using the effective line ---
        if (totalDistKmLine <= 0.0 || samplingIntervalKm <= 0.0 || trailOriginalCoordsInput.isEmpty()) {
            // Only add first/last if line was provided and has points
            trailOriginalCoordsInput.firstOrNull()?.let { resultSamples.add(SampledPointData(it, 0.0)) }
            // With a positive length and several vertices, the end vertex is added at the supplied
            // total; otherwise the start is duplicated at distance 0, and the dedupe below
            // collapses it back to one sample.
            if(totalDistKmLine > 0 && trailOriginalCoordsInput.size > 1) {
                trailOriginalCoordsInput.lastOrNull()
                    ?.let { resultSamples.add(SampledPointData(it, totalDistKmLine)) }
            } else if (resultSamples.isNotEmpty()) {
                // If only one point effectively (or no length), duplicate it if it's the only one added.
                val p = resultSamples.first().position
                resultSamples.add(SampledPointData(p, 0.0))
            }
            // Deduplicate
            return resultSamples.distinctBy { "%.6f,%.6f".format(it.position.longitude(), it.position.latitude()) }.toMutableList()
        }

        val generatedCoordsStrings = mutableSetOf<String>()
        // Gives enough iterations to reach the end; extra steps clamp to the end and are dropped
        // as duplicates. Example: 1.05 km at 0.1 km gives ceil(10.5) + 1 = 12, so i runs from 0 to
        // 12 and the distances are 0, 0.1, …, 1.0, 1.05, 1.05.
        val maxFixedIter = ceil(effectiveTrailTotalDistKm / samplingIntervalKm).toInt() + 1

        for (i in 0..maxFixedIter) {
            val currentSampleDistKm = min(i * samplingIntervalKm, effectiveTrailTotalDistKm)

            val point = if (useProvidedSimplifiedLine) {
                getPointAlongPrecomputedSimplifiedLine(currentSampleDistKm)
            } else {
                TurfMeasurement.along(line2D, currentSampleDistKm, "kilometers")
            }

            val coordString = "%.6f,%.6f".format(point.longitude(), point.latitude())
            // The first occurrence of each rounded position wins and keeps its distance.
            if (!generatedCoordsStrings.contains(coordString)) {
                generatedCoordsStrings.add(coordString)
                resultSamples.add(SampledPointData(point, currentSampleDistKm))
            }
        }

        // Ensure line start point is present
        val lineStartPoint = if (useProvidedSimplifiedLine) {
            getPointAlongPrecomputedSimplifiedLine(0.0)
        } else {
            TurfMeasurement.along(line2D, 0.0, "kilometers")
        }
        val lineStartCoordStr = "%.6f,%.6f".format(lineStartPoint.longitude(), lineStartPoint.latitude())
        // If the start position was already sampled, that entry is rewritten with the exact start
        // point at distance 0; otherwise it is inserted at the front.
        if (generatedCoordsStrings.contains(lineStartCoordStr)) {
            val existingIdx = resultSamples.indexOfFirst { "%.6f,%.6f".format(it.position.longitude(), it.position.latitude()) == lineStartCoordStr }
            if (existingIdx != -1) resultSamples[existingIdx] = SampledPointData(lineStartPoint, 0.0)
        } else {
            resultSamples.add(0, SampledPointData(lineStartPoint, 0.0))
        }

        // Ensure line end point is present
        val lineEndPoint = if (useProvidedSimplifiedLine) {
            getPointAlongPrecomputedSimplifiedLine(effectiveTrailTotalDistKm)
        } else {
            TurfMeasurement.along(line2D, effectiveTrailTotalDistKm, "kilometers")
        }
        val lineEndCoordStr = "%.6f,%.6f".format(lineEndPoint.longitude(), lineEndPoint.latitude())
        // The end sample is forced to the effective total distance, so the last sample always
        // reaches the end of the line.
        val existingEndIdx = resultSamples.indexOfFirst { "%.6f,%.6f".format(it.position.longitude(), it.position.latitude()) == lineEndCoordStr }
        if (existingEndIdx != -1) {
            resultSamples[existingEndIdx] = SampledPointData(lineEndPoint, effectiveTrailTotalDistKm)
        } else {
            resultSamples.add(SampledPointData(lineEndPoint, effectiveTrailTotalDistKm))
        }

        // Sorting restores distance order after the insertions; findSurroundingPoints relies on
        // that order for its binary search.
        resultSamples.sortBy { it.distance }
        return resultSamples.distinctBy { "%.6f,%.6f".format(it.position.longitude(), it.position.latitude()) }.toMutableList()
    }

    /**
     * Calculates the bearing of movement at a specific point along the trail by
     * looking ahead along the trail and determining the direction from the current
     * position to points ahead of it.
     *
     * It provides a stable and forward-looking direction by:
     * 1.  Looking ahead (using `lookAheadMeters`).
     * 2.  Taking multiple samples along that forward look.
     * 3.  Calculating the bearing for each sample.
     * 4.  Averaging these bearings, giving more importance to samples closer to the current point.
     *
     * @param line2D The trail line to sample from.
     * @param distanceKm The current distance along the trail in kilometers.
     * @param lookAheadMeters How far ahead (in meters) to look for the end point of the bearing calculation.
     * @return The calculated bearing in degrees.
     */
    private fun computeWeightedBearing(line2D: LineString, distanceKm: Double, lookAheadMeters: Int): Double {
        // Converts meters to km to match distances along the line.
        val lookAheadKm = lookAheadMeters / 1000.0

        // The precomputed data is only used when line2D is the simplified trail line itself.
        val useSimplifiedPrecomputed =
            line2D === simplifiedTrailLine && simplifiedLineCoordsInternal.isNotEmpty() && simplifiedLineCoordsInternal.size > 1

        val totalLength = if (useSimplifiedPrecomputed) {
            simplifiedLineCumulativeDistancesInternal.lastOrNull() ?: 0.0
        } else {
            // Fallback to Turf for total length if not using our metric simplified line
            TurfMeasurement.length(line2D, "kilometers")
        }

        // A zero-length line has no direction, so 0° is returned.
        if (totalLength == 0.0) return 0.0

        val bearings = mutableListOf<Double>()
        val weights = mutableListOf<Double>()

        // Uses five targets at 1/3, 2/3, 1, 4/3 and 5/3 of the look-ahead distance, clamped to the
        // line's end, with weights 1, 1/2, 1/3, 1/4 and 1/5. Example: a 300 m look-ahead at 2.0 km
        // samples from 2.1 to 2.5 km.
        for (i in 1 until 6) {
            // Calculate a target end distance for the segment to sample
            val segmentEndDist = min(distanceKm + (lookAheadKm * i / 3.0), totalLength)

            // Ensure the segment is valid (non-zero length, or represents movement)
            if (segmentEndDist <= distanceKm + 1e-5) continue

            // Get points along the line
            val p1 = if (useSimplifiedPrecomputed) {
                getPointAlongPrecomputedSimplifiedLine(distanceKm)
            } else {
                TurfMeasurement.along(line2D, distanceKm, "kilometers")
            }

            val p2 = if (useSimplifiedPrecomputed) {
                getPointAlongPrecomputedSimplifiedLine(segmentEndDist)
            } else {
                TurfMeasurement.along(line2D, segmentEndDist, "kilometers")
            }

            // Calculate bearing if points are distinct
            val pointsAreSame = abs(p1.longitude() - p2.longitude()) < 1e-6 &&
                    abs(p1.latitude() - p2.latitude()) < 1e-6

            // Near the end of the line, later targets clamp to the same end point and are skipped
            // when they coincide with the current point.
            if (!pointsAreSame) {
                bearings.add(TurfMeasurement.bearing(p1, p2))
                weights.add(1.0 / i.toDouble()) // Points further out get less weight
            }
        }

        // When every target coincided, the bearing of the last entry in internalSampledPoints at
        // or before this distance is reused, or 0°.
        return if (bearings.isNotEmpty()) {
            averageBearing(bearings, weights)
        } else {
            // Fallback: if no valid bearings could be computed, use the bearing of the
            // last pre-sampled point at or before this distance, or a default.
            internalSampledPoints.lastOrNull { it.distance <= distanceKm }?.bearing
                ?: 0.0 // Default to 0 if no suitable fallback
        }
    }

    /**
     * Calculates an average bearing from a list of bearings and their corresponding weights.
     * Uses weighted average of sin and cos for bearings.
     */
    private fun averageBearing(bearings: List<Double>, weights: List<Double>): Double {
        // Averaging sines and cosines and then taking atan2 handles wrap-around: 350° and 10° with
        // equal weights average to 0°, not 180°. The result is mapped into [0, 360).
        var sumSin = 0.0
        var sumCos = 0.0
        var weightSum = 0.0

        for (i in bearings.indices) {
            val rad = Math.toRadians(bearings[i])
            val w = weights.getOrElse(i) { 1.0 } // Default to weight 1 if list is shorter

            sumSin += sin(rad) * w
            sumCos += cos(rad) * w
            weightSum += w
        }

        if (weightSum == 0.0) return 0.0 // Avoid division by zero if all weights are zero

        val avgSin = sumSin / weightSum
        val avgCos = sumCos / weightSum

        return (Math.toDegrees(atan2(avgSin, avgCos)) + 360.0) % 360.0
    }

    /**
     * Unweighted circular mean that is returned only when the bearings agree. r, the length of the
     * mean unit vector, is 1 when all bearings are equal and shrinks as they spread. Example: 10°
     * and 20° give r = cos 5° ≈ 0.996 and a mean of 15°, while 0° and 40° give r = cos 20° ≈ 0.94,
     * so null is returned.
     */
    private fun getConsistentAverageBearing(bearings: List<Double>): Double? {
        if (bearings.isEmpty()) return null
        val radians = bearings.map { Math.toRadians(it) }
        val avgCos = radians.sumOf { cos(it) } / bearings.size
        val avgSin = radians.sumOf { sin(it) } / bearings.size
        val r = sqrt(avgCos * avgCos + avgSin * avgSin) // This is the length of the resultant vector
        // If r is close to 0, it means bearings are pointing in vastly different directions.
        // If r is above 0.985, the bearings are considered consistent.
        return if (r > 0.985) ((Math.toDegrees(atan2(avgSin, avgCos)) + 360) % 360) else null
    }

    /**
     * Derives camera pitch from the gradient over the look-ahead. Elevations at the current and
     * future distance give a percent grade; past gradientThreshold in either direction, pitch
     * drops from basePitch by pitchPerGradientPercent per extra percent, downhill also scaled by
     * downhillPitchMultiplier, and is clamped. Example: 100 m to 120 m over 0.2 km is 10%; with
     * threshold 5, 2° per percent and base 60°, pitch is 50°.
     */
    private fun computePitchForElevation(
        coords3d: List<Point>, cumulativeDistKm: List<Double>, currentDistKm: Double,
        lookAheadKm: Double, options: TrailCameraOptions
    ): Double {
        val totalDistance = cumulativeDistKm.lastOrNull() ?: 0.0
        if (coords3d.isEmpty() || cumulativeDistKm.isEmpty() || totalDistance == 0.0) return options.basePitch

        val currentElev = getElevationAtDistanceKm(currentDistKm, coords3d, cumulativeDistKm)
        // The future distance clamps to the trail end, so near the end the gradient is measured
        // over a shorter span, and not at all below 1 cm.
        val futureDistKm = min(currentDistKm + lookAheadKm, totalDistance)
        val futureElev = getElevationAtDistanceKm(futureDistKm, coords3d, cumulativeDistKm)

        val distForGradientKm = futureDistKm - currentDistKm
        if (distForGradientKm < 1e-5) return options.basePitch

        val gradientPercent = ((futureElev - currentElev) / (distForGradientKm * 1000.0)) * 100.0
        var pitch = options.basePitch
        if (abs(gradientPercent) > options.gradientThreshold) {
            pitch = if (gradientPercent > 0) options.basePitch - (gradientPercent - options.gradientThreshold) * options.pitchPerGradientPercent
            else options.basePitch - (abs(gradientPercent) - options.gradientThreshold) * options.pitchPerGradientPercent * options.downhillPitchMultiplier
        }
        return pitch.coerceIn(options.minPitch, options.maxPitch)
    }


    /**
     * Returns the running km total at each coordinate, starting at 0.0, together with the overall
     * total; fewer than two coordinates give [0.0] and 0. Example: segments of 0.5 and 0.7 km give
     * [0.0, 0.5, 1.2] and 1.2.
     */
    private fun computeCumulativeDistances(coords3d: List<Point>): Pair<List<Double>, Double> {
        val distances = mutableListOf(0.0)
        var totalDistance = 0.0

        if (coords3d.size < 2) {
            return Pair(distances, 0.0) // Not enough points for segments
        }

        for (i in 1 until coords3d.size) {
            val d = TurfMeasurement.distance(coords3d[i - 1], coords3d[i], "kilometers")
            totalDistance += d
            distances.add(totalDistance)
        }
        return Pair(distances, totalDistance)
    }

    /**
     * Interpolates altitude linearly at a km distance using the cumulative list from
     * computeCumulativeDistances; distances outside the range clamp to the first or last
     * coordinate's altitude. Example: distances [0.0, 0.5, 1.2] with altitudes 100, 130 and 110 at
     * 0.85 km fall halfway into the second segment and give 120.
     */
    private fun getElevationAtDistanceKm(distKm: Double, coords3d: List<Point>, cumulativeDistKm: List<Double>): Double {
        if (coords3d.isEmpty() || cumulativeDistKm.isEmpty()) return 0.0

        val firstPoint = coords3d.first()
        val lastPoint = coords3d.last()
        val totalDistance = if (cumulativeDistKm.isNotEmpty()) cumulativeDistKm.last() else 0.0

        if (distKm <= 0.0) return firstPoint.altitude()
        if (distKm >= totalDistance && cumulativeDistKm.isNotEmpty()) return lastPoint.altitude()
        if (cumulativeDistKm.isEmpty() && coords3d.isNotEmpty()) return firstPoint.altitude()
        if (cumulativeDistKm.isEmpty()) return 0.0

        // binarySearch returns the index on an exact match, or -(insertion point) - 1, from which
        // the index of the following coordinate is recovered.
        val searchResult = cumulativeDistKm.binarySearch(distKm)
        if (searchResult >= 0) return coords3d[searchResult].altitude()

        val idxAfter = -(searchResult + 1)
        if (idxAfter == 0) return firstPoint.altitude()
        if (idxAfter > cumulativeDistKm.size - 1) return lastPoint.altitude()

        val endIdx = idxAfter.coerceAtLeast(1).coerceAtMost(cumulativeDistKm.size - 1)
        val startIdx = endIdx - 1
        val startD = cumulativeDistKm[startIdx]
        val segLen = cumulativeDistKm[endIdx] - startD

        if (abs(segLen) < 1e-9) return coords3d[startIdx].altitude()

        // Linear interpolation of the altitude within the segment
        val startElev = coords3d[startIdx].altitude()
        return startElev + (coords3d[endIdx].altitude() - startElev) * ((distKm - startD) / segLen).coerceIn(0.0, 1.0)
    }

    /**
     * Interpolates straight across longitude and latitude degrees rather than along a great
     * circle, and the resulting Point carries no altitude.
     */
    private fun interpolatePoints(p1: Point, p2: Point, factor: Double): Point {
        val lng = p1.longitude() + (p2.longitude() - p1.longitude()) * factor
        val lat = p1.latitude() + (p2.latitude() - p1.latitude()) * factor
        return Point.fromLngLat(lng, lat)
    }

    private fun interpolateValue(v1: Double, v2: Double, factor: Double): Double {
        return v1 + (v2 - v1) * factor
    }

    /**
     * Takes the shorter way round by wrapping the difference into about [-180, 180) before
     * scaling. Example: 350° to 10° at 0.5 gives a delta of -340 + 360 = 20 and a result of 0°.
     */
    private fun interpolateAngle(a1: Double, a2: Double, factor: Double): Double {
        var delta = ((a2 - a1 + 180) % 360) - 180
        if (delta < -180) delta += 360
        return (a1 + delta * factor + 360) % 360
    }

    /**
     * Returns the samples just before and after a distance, or the same sample twice at or past
     * either end, so the caller's factor becomes 0; with no samples it builds a fallback at the
     * first trail coordinate. The search keeps the last index whose distance is strictly less than
     * the target. Example: distances [0, 0.2, 0.4, 0.6] and 0.5 give indices 2 and 3, while
     * exactly 0.4 gives 1 and 2 with a factor of 1.0.
     */
    private fun findSurroundingPoints(distanceKm: Double): Pair<SampledPointData, SampledPointData> {
        if (internalSampledPoints.isEmpty()) {
            val point = if (::full3DTrailCoords.isInitialized && full3DTrailCoords.isNotEmpty()) full3DTrailCoords.first() else Point.fromLngLat(0.0, 0.0)
            val basePitch = if (::currentCameraOptions.isInitialized) currentCameraOptions.basePitch else 0.0
            val elevation = if (point.hasAltitude()) point.altitude() else 0.0
            val fallbackData = SampledPointData(point, 0.0, elevation, 0.0, basePitch, 0.0)
            return Pair(fallbackData, fallbackData)
        }
        if (internalSampledPoints.size == 1) {
            return Pair(internalSampledPoints.first(), internalSampledPoints.first())
        }
        if (distanceKm <= internalSampledPoints.first().distance) {
            return Pair(internalSampledPoints.first(), internalSampledPoints.first())
        }
        if (distanceKm >= internalSampledPoints.last().distance) {
            return Pair(internalSampledPoints.last(), internalSampledPoints.last())
        }

        // Binary search for the last sample before distanceKm
        var low = 0
        var high = internalSampledPoints.size - 1
        var floorIdx = 0
        while (low <= high) {
            val mid = (high - low) / 2 + low
            if (internalSampledPoints[mid].distance < distanceKm) {
                low = mid + 1
                floorIdx = mid
            } else {
                high = mid - 1
            }
        }
        val ceilIdx = min(floorIdx + 1, internalSampledPoints.size - 1)
        return Pair(internalSampledPoints[floorIdx], internalSampledPoints[ceilIdx])
    }

    /**
     * Only sets the flag; the loop notices on its next pass and exits, so the flow may still
     * receive one more frame.
     */
    fun pause() { if (!mIsPaused) mIsPaused = true }
    /**
     * Resumes only a prepared, unfinished run; start() cancels any leftover job and resets the
     * frame clock.
     */
    fun resume() {
        if (mIsPaused && currentProgressT < 1.0 && isPrepared) {
            start()
        }
    }

    /**
     * Moves progress forward by 0.5 km worth, clamped to 1.0, and emits a frame at once whether
     * playing or paused; reaching the end pauses the run. Example: on a 10 km trail one call adds
     * 0.05.
     */
    fun fastForward() {
        if (!isPrepared || internalSampledPoints.isEmpty()) { // Check instance property
            return
        }
        if (currentTotalDistKm <= 0) return

        val deltaProgress = JUMP_DISTANCE_KM / currentTotalDistKm
        currentProgressT = min(currentProgressT + deltaProgress, 1.0)

        // While playing, the frame clock is reset so the loop's next pass measures time from the
        // jump.
        if (!mIsPaused) { lastFrameTimeMs = System.currentTimeMillis() }

        emitCurrentFrameState(SIMULATED_DELTA_FOR_JUMP_MS, isFinished = currentProgressT >= 1.0)

        if (currentProgressT >= 1.0 && !mIsPaused) { pause() }
    }

    /**
     * Moves progress back by 0.5 km worth, clamped to 0.0, and emits a frame; it does not restart
     * a finished loop, but resume() then can, because progress is below 1.0.
     */
    fun rewind() {
        if (!isPrepared || internalSampledPoints.isEmpty()) { // Check instance property
            return
        }
        if (currentTotalDistKm <= 0) return

        val deltaProgress = JUMP_DISTANCE_KM / currentTotalDistKm
        currentProgressT = max(currentProgressT - deltaProgress, 0.0)

        if (!mIsPaused) { lastFrameTimeMs = System.currentTimeMillis() }

        emitCurrentFrameState(SIMULATED_DELTA_FOR_JUMP_MS, isFinished = false)
    }

    /**
     * True after pause() and at the end of playback, until start() clears it.
     */
    val isPaused: Boolean get() = mIsPaused

    /**
     * The scope is cancelled and never recreated, so later prepareAsync() or start() calls launch
     * coroutines that do not run.
     */
    fun destroy() {
        animationJob?.cancel()
        animatorScope.cancel()
        isPrepared = false
    }

    /**
     * Eases a bearing toward a target along the shorter arc at a rate between the two limits. The
     * rate grows with the remaining difference, reaching its maximum at 120°, and is scaled by
     * elapsed time without overshooting. Example: from 10° toward 70° with limits 30 and 90 and
     * 16.67 ms elapsed, the factor is 0.5, the rate 60, and the step about 1°, giving about 11°.
     */
    private fun smoothBearing(current: Double, target: Double, deltaTimeMs: Double, minDegPerSec: Double, maxDegPerSec: Double): Double {
        val currentNorm = (current + 360) % 360
        val targetNorm = (target + 360) % 360
        var diff = targetNorm - currentNorm

        if (diff > 180) diff -= 360
        if (diff < -180) diff += 360

        // If diff is very small, don't smooth to prevent jitter with tiny oscillations
        if (abs(diff) < 0.01) return targetNorm // snap to target if diff is negligible

        val absDiff = abs(diff)
        // Dynamic factor based on how far off the bearing is
        val dynamicFactor = min(1.0, absDiff / 120.0)

        val maxTurnRateThisFrame = (minDegPerSec + (maxDegPerSec - minDegPerSec) * dynamicFactor) * (deltaTimeMs / 1000.0)
        // The smoothedChange should not be larger than the actual difference.
        val smoothedChange = if (abs(maxTurnRateThisFrame) > absDiff) absDiff else maxTurnRateThisFrame
        val signedChange = smoothedChange * sign(diff)
        return (currentNorm + signedChange + 360) % 360
    }

    /**
     * Moves pitch by a proportion of the remaining difference: 1 − smoothing clamped to [0.01,
     * 0.5], scaled by elapsed frames clamped to 0.5–2. The step is capped by a rate that grows
     * with the difference (full at 20°), and the result is clamped to the camera's pitch range.
     * Example: 60° toward 50° with smoothing 0.9, one frame and bounds 0.5 and 2 gives a
     * proportion of 0.1, so −1°, under the 1.25° cap, giving 59°.
     */
    private fun smoothPitchChange(current: Double, target: Double, deltaTimeMs: Double, minDegPerFrameRate: Double, maxDegPerFrameRate: Double, smoothing: Double): Double {
        val diff = target - current
        if (abs(diff) < 0.01) return target // If very close, snap to target.

        val dynamicSmoothing = (1.0 - smoothing).coerceIn(0.01, 0.5) // Allow a bit of faster catch up if smoothing is low
        val timeFactor = deltaTimeMs / 16.67 // Normalize based on 60fps, handles variable deltaTime

        var smoothedDiff = (dynamicSmoothing * timeFactor.coerceIn(0.5, 2.0)).coerceIn(0.01, 1.0) * diff // This makes it a more proportional movement

        // Apply per-frame limits, scaled by the time factor.
        val maxAllowedChangeThisFrame = (minDegPerFrameRate + (maxDegPerFrameRate - minDegPerFrameRate) * (abs(diff)/20.0).coerceIn(0.0,1.0) ) * timeFactor
        smoothedDiff = smoothedDiff.coerceIn(-maxAllowedChangeThisFrame, maxAllowedChangeThisFrame)

        // If after smoothing, the change is larger than the actual remaining difference, just go to target.
        val newValue = if (abs(smoothedDiff) > abs(diff)) current + diff else current + smoothedDiff

        return newValue.coerceIn(currentCameraOptions.minPitch, currentCameraOptions.maxPitch)
    }

    /**
     * Returns the line's vertices from the start up to a distance, ending with a point
     * interpolated partway along the segment that crosses it; a non-empty line always yields at
     * least two points, so a LineString can be formed. Example: segments of 0.3 and 0.5 km cut at
     * 0.55 km give the first vertex, the second vertex and the midpoint of the second segment.
     */
    private fun getCoordsUpToDistance(dist: Double, line: LineString): List<Point> {
        // 1. Get coordinates directly from the LineString.
        val coords = line.coordinates()

        // 2. Handle empty list
        if (coords.isEmpty()) {
            return emptyList() // Return an empty list if no coordinates
        }

        // 3. Handle single point LineString
        if (coords.size == 1) {
            // To ensure a LineString can be formed (requires at least 2 points)
            // and represents the start of a trajectory.
            return listOf(coords.first(), coords.first())
        }

        // 4. Handle distance less than or equal to 0
        if (dist <= 0.0) {
            // Return the starting point, duplicated to form a minimal sensible segment or point for LineString.
            return listOf(coords.first(), coords.first())
        }

        // 5. If distance is positive and coordinates are available, so build the trail up to the distance
        val clippedPoints = mutableListOf<Point>()
        clippedPoints.add(coords.first()) // Always start with the first point

        var accumulatedDistance = 0.0

        for (i in 1 until coords.size) {
            val pA = coords[i - 1]
            val pB = coords[i]

            // Handle coincident points: if they are extremely close, treat as a single point
            // and don't calculate segment distance.
            if (abs(pA.longitude() - pB.longitude()) < 1e-9 && abs(pA.latitude() - pB.latitude()) < 1e-9) {
                // Repeated vertices add no distance, and the earlier vertex is added only if it
                // differs from the last kept point.
                if (clippedPoints.last() != pA && accumulatedDistance < dist) { // Add if not already there and we haven't passed dist
                    if(clippedPoints.isEmpty() || clippedPoints.last().longitude() != pA.longitude() || clippedPoints.last().latitude() != pA.latitude()){
                        clippedPoints.add(pA)
                    }
                }
                continue // Skip to the next segment
            }

            val segmentLength = TurfMeasurement.distance(pA, pB, "kilometers")


            if (abs(segmentLength) < 1e-9) { // Segment is effectively a single point
                if (clippedPoints.last() != pA && accumulatedDistance < dist) {
                    if(clippedPoints.isEmpty() || clippedPoints.last().longitude() != pA.longitude() || clippedPoints.last().latitude() != pA.latitude()){
                        clippedPoints.add(pA)
                    }
                }
            } else if (accumulatedDistance + segmentLength <= dist + 1e-9) { // Segment is fully included (with small epsilon for FP)
                clippedPoints.add(pB)
                accumulatedDistance += segmentLength
            } else { // This is the final segment, truncate it
                val remainingDistanceToTravel = dist - accumulatedDistance
                // Fraction of this segment still to cover, used for linear interpolation in
                // degrees.
                val factor = remainingDistanceToTravel / segmentLength

                if (factor >= 0.0 && factor <= 1.0) {
                    val midLng = pA.longitude() + (pB.longitude() - pA.longitude()) * factor
                    val midLat = pA.latitude() + (pB.latitude() - pA.latitude()) * factor
                    clippedPoints.add(Point.fromLngLat(midLng, midLat))
                } else if (factor < 0.0 && clippedPoints.size == 1 && accumulatedDistance == 0.0) {
                    // Duplicate the start so at least two points are returned
                    clippedPoints.add(Point.fromLngLat(clippedPoints.first().longitude(), clippedPoints.first().latitude()))
                }
                break // Stop after processing this final segment
            }
        }

        // 6. Final check for minimum two points for a valid LineString.
        if (clippedPoints.size == 1) {
            clippedPoints.add(Point.fromLngLat(clippedPoints.first().longitude(), clippedPoints.first().latitude()))
        }

        return clippedPoints
    }
}
