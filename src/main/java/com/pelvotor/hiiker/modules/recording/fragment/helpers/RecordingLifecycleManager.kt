/*
 * Starts, resumes and finishes a hike recording for a RecordingFragment that it holds only through
 * a weak reference. Each action first resolves the fragment and returns silently if it has been
 * collected. Start and resume go through the location permission request. They then set the view
 * model state, persist the recording or its state, notify the fragment and hand off to
 * TrackerHelper. A local broadcast receiver copies timer updates into the view model and fragment,
 * and finishing reads the stored locations before deciding whether to save.
 */
package com.pelvotor.hiiker.modules.recording.fragment.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.isAppEligibleForForegroundService
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.PermissionResultCallback
import com.pelvotor.hiiker.modules.recording.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recording.fragment.RecordingFragment
import com.pelvotor.hiiker.modules.recording.helper.TrackerHelper
import com.pelvotor.hiiker.modules.recording.viewmodels.RecordingViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordingLifecycleManager(
    private val fragmentRef: WeakReference<RecordingFragment>,
    val viewModel: RecordingViewModel,
    val trackerHelper: TrackerHelper,
) {
    /**
     * Resolved on every access, so it becomes null once the fragment is collected; methods copy it
     * into a local first.
     */
    private val fragment: RecordingFragment?
        get() = fragmentRef.get()

    /**
     * requireContext throws when the fragment is not attached, so this is null only when the
     * fragment reference itself is cleared.
     */
    private val context: Context?
        get() = fragment?.requireContext()

    /**
     * Kept as a field so that unregisterBroadcastReceiver removes the same instance that
     * registerBroadcastReceiver added.
     */
    val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent,
        ) {
            // A missing extra yields 0, and that 0 still overwrites the previous elapsed time.
            val elapsedTimeMs = intent.getLongExtra("elapsedTimeMs", 0)
            viewModel.elapsedTimeMs = elapsedTimeMs

            // The time text and the fragment callback are applied only when this string extra is
            // present, while elapsed time is set regardless.
            val currentStopWatchCount = intent.getStringExtra("currentStopWatchCount")
            currentStopWatchCount?.let {
                viewModel.time = it
                fragment?.recordFragmentTimeUpdated(currentStopWatchCount)
            }
        }
    }

    /**
     * Only intents whose action is exactly "RecordingService" reach the receiver, and nothing is
     * registered if the fragment is gone.
     */
    fun registerBroadcastReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mMessageReceiver,
                IntentFilter(
                    "RecordingService",
                ),
            )
        }
    }

    fun unregisterBroadcastReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
        }
    }

    /**
     * The permission request returns at once; everything below runs later in the callback.
     */
    fun startRecording() {
        val fragment = this.fragment ?: return
        PermissionHelper.checkAndRequestAllLocationPermissions(
            fragment.requireActivity(),
            WeakReference(
                PermissionResultCallback {
                    // The grant is checked again inside the callback; without it nothing at all
                    // happens, not even the toast.
                    if (PermissionHelper.locationPermissionGranted(WeakReference(fragment.requireActivity()))) {
                        val activity = fragment.activity
                        // The else branch toast covers both a missing activity and an activity not
                        // eligible for a foreground service.
                        if (activity != null && activity.isAppEligibleForForegroundService()) {
                            // The state is set before the row is built, so the stored state name
                            // is that of started.
                            viewModel.state = RecordingFragmentState.started
                            val recording =
                                HikeRecording(
                                    startTime = System.currentTimeMillis(),
                                    type = viewModel.type,
                                    state = viewModel.state.name,
                                    duration = viewModel.time,
                                    slug = viewModel.slug,
                                    referenceId = viewModel.referenceId,
                                )
                            // The insert runs on Dispatchers.Default, and the view update, the
                            // location listener and the tracker all need the id it returns, so
                            // they wait for it on the main thread.
                            fragment.lifecycleScope.launch(Dispatchers.Default) {
                                viewModel.hikeRecordingId =
                                    viewModel.insertRecording(recording)
                                withContext(Dispatchers.Main) {
                                    fragment.recordFragmentViewStateUpdated(viewModel.state, viewModel.hikeRecordingId)
                                    viewModel.hikeRecordingId?.let {
                                        fragment.triggerLocationListener(it)
                                    }
                                    trackerHelper.start(
                                        viewModel.hikeRecordingId!!,
                                        viewModel.type,
                                        viewModel.referenceId,
                                        viewModel.slug,
                                    )
                                }
                            }
                            // Added right away, before the insert finishes, with the fragment as
                            // lifecycle owner so the callback goes away when the fragment is
                            // destroyed.
                            fragment.activity?.onBackPressedDispatcher?.addCallback(
                                fragment,
                                fragment.onBackPressedCallbackInstance,
                            )
                        } else {
                            fragment.makeToast(
                                fragment.getString(
                                    R.string.please_enable_location_permission_to_start_recording,
                                ),
                            )
                        }
                    }
                },
            ),
        )
    }

    fun resumeRecording() {
        val fragment = this.fragment ?: return
        // Observers are cleared before the permission outcome is known, so nothing listens again
        // until triggerLocationListener runs.
        fragment.removeLocationListenerObservers()
        // The lookup is synchronous on the calling thread; with no stored id or no matching row,
        // the whole resume is skipped.
        val hikeRecording =
            viewModel.hikeRecordingId?.let { viewModel.getRecordingByIdSync(it) }
        hikeRecording?.let {
            PermissionHelper.checkAndRequestAllLocationPermissions(
                fragment.requireActivity(),
                WeakReference(
                    PermissionResultCallback {
                        if (PermissionHelper.locationPermissionGranted(
                                WeakReference(fragment.requireActivity()),
                            )
                        ) {
                            val activity = fragment.activity
                            if (activity != null && activity.isAppEligibleForForegroundService()) {
                                // The tracker is resumed with the stored recording before the
                                // state switches to resumed.
                                trackerHelper.resume(it)
                                viewModel.state = RecordingFragmentState.resumed

                                fragment.recordFragmentViewStateUpdated(viewModel.state, viewModel.hikeRecordingId)
                                // The new state name is written through the DAO, and the location
                                // listener is reattached with the same id.
                                viewModel.hikeRecordingId?.let { recordingId ->
                                    viewModel.recordingsRepository.recordingsDAO
                                        .updateRecordingState(viewModel.state.name, recordingId)
                                    fragment.triggerLocationListener(recordingId)
                                }
                            } else {
                                fragment.makeToast(
                                    fragment.getString(
                                        R.string.please_enable_location_permission_to_start_recording,
                                    ),
                                )
                            }
                        }
                    },
                ),
            )
        }
    }

    /**
     * The callback gets true only when the recording is saved, and it is never called if the
     * fragment is already gone.
     */
    fun finishRecording(callback: (Boolean) -> Unit) {
        val fragment = this.fragment ?: return
        // Launched in the fragment's lifecycleScope, so if the lifecycle is destroyed first the
        // coroutine is cancelled and the callback does not run.
        fragment.lifecycleScope.launch {
            val locationRecord =
                viewModel.hikeRecordingId?.let {
                    viewModel.getAllLocationsAsync(it)
                }

            withContext(Dispatchers.Main) {
                // A recording is only saved when it has at least two locations
                if (!locationRecord.isNullOrEmpty() && locationRecord.size != 1) {
                    // With five stored locations, the recording is updated, the tracker paused,
                    // the current epoch milliseconds stored as the save time, and true reported.
                    // With zero or one location, or no id, false is reported and nothing changes.
                    viewModel.updateRecording()
                    trackerHelper.pause()
                    viewModel.hikeRecordingId?.let {
                        viewModel.recordingsRepository.recordingsDAO
                            .addRecordingSavedAtTime(Date().time, it)
                    }
                    callback(true)
                } else {
                    callback(false)
                }
            }
        }
    }
}
