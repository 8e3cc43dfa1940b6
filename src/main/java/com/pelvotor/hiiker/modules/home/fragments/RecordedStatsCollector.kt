/*
 * Splits each non-null recording stats value into time tracked in seconds, distance and elevation
 * gain in meters, and a count, then hands them to setRecordedStats. Nulls are ignored.
 */
package com.pelvotor.hiiker.modules.home.fragments

import com.pelvotor.hiiker.GetHomeRecordingStatsQuery

import kotlinx.coroutines.flow.FlowCollector

class RecordedStatsCollector(private val fragment: HomeV2ActivityFragment) :
    FlowCollector<GetHomeRecordingStatsQuery.RecordingsStats?> {
    override suspend fun emit(value: GetHomeRecordingStatsQuery.RecordingsStats?) {
        if (value != null) {
            fragment.setRecordedStats(
                value.timeTrackedSeconds,
                value.totalDistanceTrackedMeters,
                value.totalElevationGainMeters,
                value.count
            )
        }
    }
}
