/*
 * Receives sync and forced resync requests for recordings from the recordings list.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording

interface LocalRecordingsDelegate {
    fun syncLocalRecording(hikeRecording: HikeRecording)
    fun forceResyncRecording(hikeRecording: HikeRecording)
}
