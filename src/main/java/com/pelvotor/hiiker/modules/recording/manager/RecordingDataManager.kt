/*
 * Connects a recording screen to its view model. It fills the planned map line and chart from
 * trail data and the guide track flow. It recomputes elevation gain, distance and the tracked
 * chart from a recording's stored locations. Heavy work runs on Dispatchers.Default, and results
 * are applied on Main only if the fragment and its view still exist. The fragment is held weakly,
 * so every public method returns silently once it has been collected.
 */
package com.pelvotor.hiiker.modules.recording.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.lineStringForMeasurementTool
import com.pelvotor.hiiker.extensions.roundTo2Digit
import com.pelvotor.hiiker.extensions.toElevationGain
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.extensions.toLineData
import com.pelvotor.hiiker.extensions.toLineString
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recording.fragment.RecordingFragment
import com.pelvotor.hiiker.modules.recording.viewmodels.RecordingViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordingDataManager(
    private val fragmentRef: WeakReference<RecordingFragment>,
    private val viewModel: RecordingViewModel
) {
    /**
     * Keeps the current locations LiveData so its observers can be removed before another
     * recording's source replaces it.
     */
    private var locationListenerInstance: LiveData<List<LocationRecord>>? = null
    
    private val fragment: RecordingFragment?
        get() = fragmentRef.get()
    
    /**
     * Sets up reactive observers for trail data and guide track GeoJson
     */
    fun setupObservers() {
        val fragment = fragment ?: return
        
        // Observe trail data
        viewModel.trail.observe(fragment.viewLifecycleOwner) { trail ->
            if (trail != null) {
                setTrailData(trail)
            }
        }
        
        // Observe guide track GeoJson for the map and chart
        fragment.lifecycleScope.launch {
            // Collection lasts until the fragment's lifecycleScope is cancelled, and null
            // emissions are skipped.
            viewModel.guideTrackFeatureCollection.collect { geoJson ->
                if (geoJson != null) {
                    // Only a track with points is added to the map, but the planned chart is still
                    // built for an empty one.
                    if (geoJson.allPointsOnLine().isNotEmpty()) {
                        fragment.addMapViewToViewInternal(geoJson)
                    }
                    // Build the planned line chart in background
                    fragment.lifecycleScope.launch(Dispatchers.Default) {
                        val chartData = geoJson.toLineChartData(hApplication)
                        withContext(Dispatchers.Main) {
                            fragment.binding.plannedStats.lineChart.data = chartData
                            fragment.binding.plannedStats.lineChart.invalidate()
                            fragment.binding.plannedStats.lineChart.refreshDrawableState()
                        }
                    }
                    // Reads the flow's current value rather than the collected geoJson to derive
                    // the measurement-tool line.
                    val guidePath = viewModel.guideTrackFeatureCollection.value
                    fragment.lineString = guidePath?.lineStringForMeasurementTool()
                }
            }
        }
    }
    
    /**
     * Activates location listening for tracking
     */
    fun activateLocationListener(hikeRecordingId: Long) {
        val fragment = fragment ?: return
        
        // Remove old observers
        locationListenerInstance?.removeObservers(fragment.viewLifecycleOwner)
        
        // Start new location listening
        locationListenerInstance = viewModel.listenForLocations(hikeRecordingId)
        
        // Without a view the new LiveData is stored but not observed until this method is called
        // again.
        if (fragment.view != null) {
            locationListenerInstance?.observe(
                fragment.viewLifecycleOwner
            ) { locations ->
                onLocationsUpdated(locations)
            }
        }
    }
    
    /**
     * Removes location listener observers
     */
    fun removeLocationListenerObservers() {
        val fragment = fragment ?: return
        // Only the observers are dropped, and the stored instance stays for a later removal or
        // replacement.
        locationListenerInstance?.removeObservers(fragment.viewLifecycleOwner)
    }
    
    /**
     * Updates UI when new locations are received
     */
    private fun onLocationsUpdated(locations: List<LocationRecord>) {
        val fragment = fragment ?: return
        
        // Returning on an empty list also keeps locations.last() from throwing.
        if (locations.isEmpty() || fragment.view == null) return
        
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            // The last record is treated as the current location and supplies the recording id for
            // the lookup.
            val location = locations.last()
            
            val hikeRecording = viewModel.getRecordingByIdSync(location.hikeRecordingId)
            val elevationGain = locations.toElevationGain()
            val lineString = locations.toLineString()
            // Distance is the length in meters of one line through every received location, so it
            // is recomputed from scratch on each update.
            val distance = TurfMeasurement.length(lineString, "meters")
            val chartData = locations.toLineData()
            
            // The view is checked again because it may have been destroyed during the background
            // work.
            if (fragment.view != null) {
                withContext(Dispatchers.Main) {
                    // View model fields are set on Main before updateStatsOnView is given them,
                    // and max elevation falls back to 0.0 when no recording is found.
                    viewModel.totalElevationGainMeters = elevationGain.roundTo2Digit()
                    viewModel.totalDistancesMeters = distance.roundTo2Digit()
                    viewModel.newLocation = location
                    viewModel.maxElevationMeters = (hikeRecording?.maxElevationMeters ?: 0.0)
                        .roundTo2Digit()
                    
                    fragment.updateStatsOnView(
                        viewModel.totalElevationGainMeters,
                        viewModel.totalDistancesMeters
                    )
                    fragment.updateLineStringOnMap(lineString)
                    
                    fragment.binding.trackedStats.lineChart.data = chartData
                    fragment.binding.trackedStats.lineChart.invalidate()
                }
            }
        }
    }
    
    /**
     * Processes initial location data
     */
    fun processInitialLocationData(hikeRecordingId: Long) {
        val fragment = fragment ?: return
        
        fragment.lifecycleScope.launch {
            // A one-off load through the same update path fills the stats before the listener's
            // first emission.
            val locations = viewModel.getAllLocationsAsync(hikeRecordingId)
            onLocationsUpdated(locations)
        }
    }
    
    /**
     * Sets up trail data (called from the trail observer)
     */
    private fun setTrailData(trail: GetTrailQuery.TrailByUrl) {
        val fragment = fragment ?: return
        
        // Database work off the main thread
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            val hikeRecordingId = viewModel.hikeRecordingId
            // The recording may not exist yet when the trail arrives, which is handled by the
            // retry branch.
            val hikeRecording = hikeRecordingId?.let { viewModel.getRecordingByIdSync(it) }
            if (hikeRecording != null) {
                // Save curated trail details to hike recording
                if (hikeRecording.trailName == null) {
                    viewModel.hikeRecordingId?.let {
                        viewModel.updateCuratedTrailDetails(
                            it,
                            trail.id,
                            trail.jumboImage!!.url!!,
                            trail.name!!,
                            trail.shortAddress!!,
                        )
                    }
                }
                // referenceId is set whether or not the details were just saved.
                viewModel.referenceId = trail.id
                return@launch
            } else {
                // Retry after a delay
                delay(2000L)
                setTrailData(trail)
            }
        }
    }
}
