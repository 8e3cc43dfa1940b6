/*
 * Splits each non-null by-days recording stats value into tracked seconds, distance and elevation
 * gain in meters, and a count, then passes them to setRecordedStats.
 */
package com.pelvotor.hiiker.modules.home.fragments

import com.pelvotor.hiiker.GetHomeRecordingStatsByDaysQuery

import kotlinx.coroutines.flow.FlowCollector

class RecordedStatsByDaysCollector(private val fragment: HomeV2ActivityFragment) :
    FlowCollector<GetHomeRecordingStatsByDaysQuery.RecordingsStats?> {
    override suspend fun emit(value: GetHomeRecordingStatsByDaysQuery.RecordingsStats?) {
        // When the value is null, no call reaches the fragment.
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
