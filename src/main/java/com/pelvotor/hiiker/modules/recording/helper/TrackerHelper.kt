/*
 * Starts and stops RecordingService as a foreground service that tracks a hike recording. setup
 * fetches the sensor manager and stores the delegate. start passes the recording id, type,
 * reference id and slug as intent extras, pause stops the service outright, and resume starts it
 * again with only the recording id.
 */
package com.pelvotor.hiiker.modules.recording.helper

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import java.lang.ref.WeakReference

class TrackerHelper {
    var delegate: WeakReference<TrackerHelperDelegate>? = null

    private var sensorManager: SensorManager? = null

    fun setup(trackerHelperDelegate: WeakReference<TrackerHelperDelegate>) {
        sensorManager = hApplication.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        this.delegate = trackerHelperDelegate
    }

    fun start(hikeRecordingId: Long, type: String, referenceId: String? = null, slug: String?) {
        // Intents
        val notificationServiceIntent = Intent(hApplication, RecordingService::class.java)
        notificationServiceIntent.putExtra("HikeRecording", hikeRecordingId)
        notificationServiceIntent.putExtra("type", type)
        notificationServiceIntent.putExtra("referenceId", referenceId)
        notificationServiceIntent.putExtra("slug", slug)
        // The service must then call startForeground promptly, as Android requires for services
        // started this way.
        ContextCompat.startForegroundService(hApplication, notificationServiceIntent)
    }

    fun pause() {
        stopService()
    }

    private fun stopService() {
        // Stopping needs no extras, because an intent naming the service class is enough to match
        // it.
        val notificationServiceIntent = Intent(hApplication, RecordingService::class.java)
        hApplication.stopService(notificationServiceIntent)
    }

    fun resume(hikeRecording: HikeRecording) {
        val notificationServiceIntent: Intent
        try {
            notificationServiceIntent = Intent(hApplication, RecordingService::class.java)
            notificationServiceIntent.putExtra("HikeRecording", hikeRecording.id)
            ContextCompat.startForegroundService(hApplication, notificationServiceIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
