package com.pelvotor.hiiker.helpers

import android.content.Intent
import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.router.RestorePagePref
import java.lang.ref.WeakReference

/**
 * Asks before the record screen is left with a recording under way: confirming stops the
 * recording service, deletes the recording and leaves the screen; cancelling stays.
 */
object RecordingFragmentAlertHelper {

    fun alert(fragment: Fragment, title: String, buttonTitle: String, hikeRecordingId: Long?) {
        // requireContext throws if the fragment is no longer attached.
        DialogAlertOptions(
            fragment.requireContext(),
            title,
            buttonTitle,
            fragment.getString(android.R.string.cancel),
            object : DialogAlertOptionsDelegate {
                // Stop, delete, forget the page, leave: the later steps assume the service no
                // longer writes the recording.
                override fun positiveClicked() {
                    // The service is stopped before its recording is deleted, so it does not keep
                    // writing to a deleted recording.
                    getHApplication().stopService(Intent(getHApplication(), RecordingService::class.java))
                    hikeRecordingId?.let {
                        // With a null id no database row is touched, but the screen is still left.
                        RecordingsRepository(getHApplication()).recordingsDAO.deleteRecording(it)
                    }
                    // Forgotten so that the app does not restore the record screen of a deleted
                    // recording.
                    RestorePagePref.removePageToRestore()
                    // With no controller the screen stays, though the recording is already gone.
                    fragment.getTopLevelNavController()?.popBackStack()
                }

                override fun negativeClicked() {
                }
            }
        ).show()
    }

    fun alert(fragmentRef: WeakReference<out Fragment>, title: String, buttonTitle: String, hikeRecordingId: Long?) {
        // A fragment that has been collected shows no dialog.
        fragmentRef.get()?.let { alert(it, title, buttonTitle, hikeRecordingId) }
    }
}
