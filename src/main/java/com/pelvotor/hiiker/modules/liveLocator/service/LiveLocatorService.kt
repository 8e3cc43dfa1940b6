/*
 * Runs a foreground service that turns fused location updates into live locator points while a
 * session is active. onStartCommand checks that the intent carries a session id, shows the
 * notification and registers for updates; startLocationTracking requests fixes at the user's
 * recording interval; each fix goes to sendPoint, which hands it to LiveLocatorDataManager on a
 * background coroutine. onDestroy unregisters the callback and cancels pending sends.
 */
package com.pelvotor.hiiker.modules.liveLocator.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingLocationInterval
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager
import com.pelvotor.hiiker.modules.recordingParent.helpers.LocationPersistentNotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The foreground service LiveLocatorDataManager starts for an active live locator session (with the
 * session's "obfuscatedId" and the "type" of the notification) and stops when the session ends:
 * it shows the live locator notification and sends each location fix to the session as a new point.
 */
class LiveLocatorService : Service() {

    /**
     * The SupervisorJob lets one failed send end without cancelling the scope, so later fixes are
     * still sent.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Both fields stay null until tracking starts; a non-null locationCallback means updates are
     * registered.
     */
    private var fusedClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * START_NOT_STICKY means the system does not recreate the service after killing it, so a
     * session resumes only when it is started again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val obfuscatedId = intent?.getStringExtra("obfuscatedId")
        // Without a session id there is nothing to show, so the service stops before it goes into
        // the foreground.
        if (obfuscatedId == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        val notification = LocationPersistentNotificationHelper.liveLocatorNotification(
            this,
            obfuscatedId,
            intent.getStringExtra("type") ?: "live-locator"
        )
        // From API 29 the location service type is passed to startForeground; older versions take
        // only the id and notification.
        if (Build.VERSION.SDK_INT < 29) {
            startForeground(112, notification)
        } else {
            startForeground(112, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        }
        startLocationTracking()
        return START_NOT_STICKY
    }

    @SuppressLint("MissingPermission")
    private fun startLocationTracking() {
        // A repeated start command reuses the running registration instead of adding a second
        // callback, which would send each fix twice.
        if (locationCallback != null) return
        val intervalMs = RecordingLocationInterval.preference(application).valueInMilliseconds()
        val locationRequest = LocationRequest.Builder(intervalMs)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .build()
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let { sendPoint(it) }
            }
        }
        fusedClient = LocationServices.getFusedLocationProviderClient(this).also {
            // Callbacks arrive on the main looper, and sendPoint moves the network work onto
            // Dispatchers.IO.
            it.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
        }
    }

    private fun sendPoint(location: Location) {
        scope.launch {
            LiveLocatorDataManager.getInstance().createLiveLocatorNewPoint(location)
        }
    }

    override fun onDestroy() {
        // Updates are removed before the scope is cancelled, so no new fix launches into a
        // cancelled scope.
        locationCallback?.let { fusedClient?.removeLocationUpdates(it) }
        locationCallback = null
        scope.cancel()
        super.onDestroy()
    }
}
