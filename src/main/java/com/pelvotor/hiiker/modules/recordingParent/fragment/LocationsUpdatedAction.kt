/*
 * Pushes fresh recording stats, the track line and the chart data to the fragment's delegate, each
 * through its own call.
 */
package com.pelvotor.hiiker.modules.recordingParent.fragment

import com.github.mikephil.charting.data.LineData
import com.mapbox.geojson.LineString
import com.pelvotor.hiiker.extensions.roundTo2Digit
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord

internal suspend fun RecordParentFragment.updateLocationViews(
    elevationGain: Double,
    length: Double,
    locations: List<LocationRecord>,
    hikeRecording: HikeRecording?,
    lineString: LineString,
    lineChartData: LineData
) {
    // Values are rounded to two digits. The locations list must be non-empty, since last() throws
    // otherwise, and a null recording reports a max elevation of 0.0.
    delegate?.get()?.recordingFragmentStatsUpdated(
        elevationGain.roundTo2Digit(),
            length.roundTo2Digit(),
            locations.last(),
            (hikeRecording?.maxElevationMeters ?: 0.0).roundTo2Digit(),
    )

    delegate?.get()?.recordingFragmentLineStringUpdated(lineString)

    delegate?.get()?.recordingFragmentLineChartData(lineChartData)
}
