/*
 * Callbacks the recorded-hikes stats cell fires for its filter label and see-all link.
 */
package com.pelvotor.hiiker.modules.home.viewholders

interface RecordedHikesStatsDelegate {

    fun changeRecordedHikesStatsTimeline()
    fun seeAllRecordedHikes()

}
