/*
 * Starts and stops RecordingService as a foreground service through the application context. It
 * passes the recording id, and on start the session details, as intent extras. setup gets the
 * SensorManager and stores the delegate, but start, pause and resume do not read either of them.
 */
package com.pelvotor.hiiker.modules.recordingParent.helpers

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import java.lang.ref.WeakReference

class TrackerHelper {

    private var sensorManager: SensorManager? = null
    var delegate: WeakReference<TrackerHelperDelegate>? = null

    fun setup(trackerHelperDelegate: WeakReference<TrackerHelperDelegate>) {
        sensorManager = hApplication.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        delegate = trackerHelperDelegate
    }

    /**
     * The id goes in as a Long under "HikeRecording". Android then expects the service to call
     * startForeground soon after it starts.
     */
    fun start(hikeRecordingId: Long, type: String, referenceId: String? = null, slug: String?) {
        val intent = Intent(hApplication, RecordingService::class.java)
        intent.putExtra("HikeRecording", hikeRecordingId)
        intent.putExtra("type", type)
        intent.putExtra("referenceId", referenceId)
        intent.putExtra("slug", slug)
        ContextCompat.startForegroundService(hApplication, intent)
    }

    fun pause() {
        this.stopService()
    }

    /**
     * The intent only names the service class, so the running RecordingService is stopped whatever
     * extras it was started with.
     */
    private fun stopService() {
        val intent = Intent(hApplication, RecordingService::class.java)
        hApplication.stopService(intent)
    }

    /**
     * Sends only the recording id, with no type, referenceId or slug extras. Any exception from
     * the start is printed and swallowed.
     */
    fun resume(hikeRecording: HikeRecording){
        try {
            val intent = Intent(hApplication, RecordingService::class.java)
            intent.putExtra("HikeRecording", hikeRecording.id)
            ContextCompat.startForegroundService(hApplication, intent)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

}
