package com.pelvotor.hiiker.modules.recordingParent.fragment

import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * saves a new recording and starts tracking it
 * @param hikeRecording HikeRecording
 */
internal suspend fun RecordParentFragment.startRecordingInBackground(hikeRecording: HikeRecording) {
    // save recording
    viewModel.hikeRecordingId = viewModel.insertRecording(hikeRecording)

    // notify delegate of the new view state
    withContext(Dispatchers.Main) {
        // Runs on the main thread because the delegate updates UI; the id is set by the insert
        // above before it is read here.
        delegate?.get()?.recordFragmentViewStateUpdated(
            viewModel.state,
            viewModel.hikeRecordingId
        )

        // get location updates
        locationListener(viewModel.hikeRecordingId!!)

        // start tracker helper
        trackerHelper.start(
            viewModel.hikeRecordingId!!,
            viewModel.type,
            viewModel.referenceId,
            viewModel.slug
        )

    }
}
