package com.pelvotor.hiiker.modules.home.fragments

/**
 * Suspends while routing recordedStatsFlow values into a RecordedStatsCollector for this fragment.
 */
suspend fun HomeV2ActivityFragment.collectRecordedStats() {
    homeActivityViewModel.recordedStatsFlow
        .collect(RecordedStatsCollector(this))
}
