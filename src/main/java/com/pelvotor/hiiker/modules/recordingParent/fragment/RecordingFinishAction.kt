package com.pelvotor.hiiker.modules.recordingParent.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.alerts.DialogAlertNoTitle
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import java.util.Date

/**
 * called when finishing the recording is tapped
 * @param locations List<LocationRecord>
 */
internal suspend fun RecordParentFragment.finishRecording(locations: List<LocationRecord>?) {
    // if we have no or only one recorded point we display recording error
    if (locations != null && (locations.isEmpty() || locations.size == 1)) {
        // Fewer than two points cannot form a track, so nothing is saved or paused. A null list
        // skips this check and still finishes.
        DialogAlertNoTitle(requireContext(), getString(R.string.recording_error)).show()
        return
    }

    // update recording
    viewModel.updateRecording()

    // pause tracker helper
    trackerHelper.pause()

    // add save date
    if (viewModel.hikeRecordingId != null) {
        // Stamps the save time in epoch milliseconds; skipped when no recording was ever inserted.
        viewModel.recordingsRepository.recordingsDAO.addRecordingSavedAtTime(
            Date().time,
            viewModel.hikeRecordingId!!
        )
    }

    // navigate to next fragment
    val args: Bundle
    // Curated recordings go to the tracked-trail save screen and also pass the slug; all other
    // types go to the plain save screen.
    if (viewModel.type == "CuratedRecording") {
        // Pops the recording screen first so that back from the save screen does not return to it.
        getTopLevelNavController()?.popBackStack()
        args = bundleOf(
            "id" to viewModel.hikeRecordingId,
            "referenceId" to viewModel.referenceId,
            "slug" to viewModel.slug,
            "time" to viewModel.time
        )
        getTopLevelNavController()?.navigate(R.id.saveTrackedTrailFragment, args)
    } else {
        getTopLevelNavController()?.popBackStack()
        args = bundleOf(
            "id" to viewModel.hikeRecordingId,
            "referenceId" to viewModel.referenceId,
            "time" to viewModel.time
        )
        getTopLevelNavController()?.navigate(R.id.recordingSaveFragment, args)
    }
}
