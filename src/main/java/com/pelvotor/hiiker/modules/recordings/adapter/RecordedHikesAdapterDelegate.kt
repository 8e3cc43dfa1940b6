/*
 * Callback contract for taps, delete actions (with the list position and a delete flag) and long
 * presses on recorded-hike cells.
 */
package com.pelvotor.hiiker.modules.recordings.adapter

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery

interface RecordedHikesAdapterDelegate {
	fun recordedHikesAdapterRecordedHikeTapped(hikeRecording: GetAllRecordedTrailsQuery.Recording)
	fun onDeleteTapped(hikeRecording: GetAllRecordedTrailsQuery.Recording,position: Int, delete:Boolean)
	fun onCellLongTapped(item: RecordedTrailCellViewModel, position: Int)
}
