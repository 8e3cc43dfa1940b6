/*
 * Callbacks that the local recordings list uses to pass sync, forced resync and delete requests
 * for a recording to its host.
 */
package com.pelvotor.hiiker.modules.pendingData.adapter

import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording

interface LocalRecordingsDelegate {
    fun syncLocalRecording(hikeRecording : HikeRecording)
    fun forceResyncRecording(hikeRecording : HikeRecording)
    fun deleteRecording(hikeRecording : HikeRecording)
}
