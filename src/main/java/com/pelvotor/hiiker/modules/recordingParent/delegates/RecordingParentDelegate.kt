/*
 * Declares update callbacks for an implementer. They carry recording statistics in meters with the
 * newest LocationRecord, the track as a GeoJSON LineString, stopwatch text, chart LineData,
 * view-state changes, and map-style or 3D toggles.
 */
package com.pelvotor.hiiker.modules.recordingParent.delegates

import com.github.mikephil.charting.data.LineData
import com.mapbox.geojson.LineString
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord

interface RecordingParentDelegate {
    fun recordingFragmentStatsUpdated(
        totalElevationGainMeters : Double,
        totalDistancesMeters : Double,
        newCoord : LocationRecord,
        maxElevationMeters: Double
        )

    fun recordingFragmentLineStringUpdated(lineString: LineString)

    /**
     * Both the formatted text and the raw milliseconds are passed, so implementers never need to
     * parse the string.
     */
    fun recordFragmentTimeUpdated(currentStopWatchCount: String, elapsedTimeMs: Long)

    fun recordingFragmentLineChartData(lineData: LineData)

    /**
     * hikeRecordingId is nullable, so implementers must handle a state change that carries no
     * recording id.
     */
    fun recordFragmentViewStateUpdated(state: RecordingFragmentState, hikeRecordingId: Long?)

    fun purchaseStatusUpdated()

    fun resetOfflineDownloadsData()

    fun updateMapStyle(mapStyle: MapStyleV3)

    fun enable3DMaps(enable: Boolean)

}
