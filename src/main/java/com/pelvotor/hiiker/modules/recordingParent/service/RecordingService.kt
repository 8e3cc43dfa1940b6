/*
 * Runs a foreground location service that resumes the newest unsaved recording from the database,
 * collects fixes from either the fused provider or the platform LocationManager, and keeps running
 * totals for distance, highest elevation and elapsed time. onCreate and onStartCommand both call
 * prepareAndStartForeground, which reads the recording, posts the notification and starts tracking
 * and the stopwatch, and then restoreIfNecessary, which reloads the stored totals and the last
 * stored point. Each accepted fix goes through handleNewLocation, which inserts a location row and
 * writes the totals back to the recording. onDestroy saves the final totals and removes the
 * updates, and stopwatch ticks are sent on as local broadcasts.
 */
package com.pelvotor.hiiker.modules.recordingParent.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.pelvotor.hiiker.extensions.isNotAccurate
import com.pelvotor.hiiker.extensions.toLocation
import com.pelvotor.hiiker.extensions.toLocationRecord
import com.pelvotor.hiiker.helpers.WeakGPSAlertHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingLocationInterval
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingMinIntervalPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingServicePref
import com.pelvotor.hiiker.modules.recordingParent.helpers.LocationPersistentNotificationHelper
import com.pelvotor.hiiker.modules.recordingParent.helpers.StopWatchHelper
import com.pelvotor.hiiker.modules.recordingParent.helpers.StopWatchHelperDelegate
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import java.lang.ref.WeakReference

class RecordingService : Service(), StopWatchHelperDelegate {

    /**
     * Created on first use with the application context, so no database object exists until the
     * first DAO call.
     */
    val recordingsRepository: RecordingsRepository by lazy {
        RecordingsRepository(application)
    }

    /**
     * Stops startLocationTracking from registering a second listener when onStartCommand runs
     * again.
     */
    private var isTracking: Boolean = false
    /**
     * While this is null, handleNewLocation writes nothing and onDestroy skips all of its cleanup.
     */
    var hikeRecordingId: Long? = null
    /**
     * The previous accepted fix, which is the start of the next distance segment; when it is null
     * the segment counts as 0 m.
     */
    private var lastLocation: Location? = null
    /**
     * Starts at 0.0, so altitudes at or below zero never raise it; a track that stays at -5 m
     * stays at 0.0.
     */
    var maxElevation = 0.0
    private var runningDistanceTotalMeters: Float = 0f
    private val stopWatchHelper = StopWatchHelper()
    private lateinit var locationManager: LocationManager
    var type: String? = ""
    var referenceId: String? = ""
    var slug: String? = ""


    // Location fused provider specific fields...
    private lateinit var fusedClient: FusedLocationProviderClient
    /**
     * Non-null only after the fused path was set up, which also means fusedClient has been
     * initialized; stopLocationTracking relies on this.
     */
    private var locationCallback: LocationCallback? = null

    // Location Manager provider specific fields...
    private var locationListener: LocationListener? = null

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        prepareAndStartForeground()
        restoreIfNecessary()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Resume the last unsaved recording, if any, and restore its running totals.
        prepareAndStartForeground()
        restoreIfNecessary()
        // START_STICKY lets the system recreate the service after it is killed; the recording is
        // then found again from the database, not from the intent.
        return START_STICKY
    }

    private fun prepareAndStartForeground() {
        // If there is no unsaved recording, the whole block is skipped: no notification, no
        // tracking and no stopwatch.
        recordingsRepository.recordingsDAO.getLastUnSavedRecording()?.let {
            hikeRecordingId = it.id
            referenceId = it.referenceTrailId
            slug = it.trailSlug
            type = it.recordingType

            val trackLocationNotification = LocationPersistentNotificationHelper.notification(
                hikeRecordingId!!,
                this,
                type, referenceId, slug
            )

            // Below API 29 the two-argument startForeground is used; from 29 on, the location
            // service type is passed. Both branches use notification id 111.
            if (Build.VERSION.SDK_INT < 29) {
                startForeground(111, trackLocationNotification)
            } else {
                val serviceType = android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION

                startForeground(
                    111,
                    trackLocationNotification,
                    serviceType
                )
            }
            startLocationTracking()
            // Held weakly so the helper does not keep the service alive; ticks arrive in
            // stopWatchUpdated.
            stopWatchHelper.delegate = WeakReference(this)
            stopWatchHelper.start()
        }
    }

    private fun checkPermissionsAndAppState(): Boolean {
        // From API 34, FOREGROUND_SERVICE_LOCATION plus fine or coarse location is required; below
        // that, fine or coarse alone is enough.
        val locationPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+
            checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        } else {
            // Android 13 and below
            checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }

        // Check if app is eligible to start foreground service
        val appStateAllowed = isAppEligibleForForegroundService()

        return locationPermissionGranted && appStateAllowed
    }

    private fun isAppEligibleForForegroundService(): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        // True only if a running process with this package name is foreground or visible; a null
        // process list gives false.
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false
        
        return runningAppProcesses.any {
            it.processName == packageName && 
            (it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
             it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
        }
    }

    private fun restoreIfNecessary() {
        // Restore the in-memory running totals from the last unsaved recording.
        recordingsRepository.recordingsDAO.getLastUnSavedRecording()?.let {
            // Fields that are null in the record leave the current in-memory values as they are.
            it.totalDistancesMeters?.let { distance -> runningDistanceTotalMeters = distance }
            it.maxElevationMeters?.let { elevation -> maxElevation = elevation }
            // A stored elapsed time of 0 is treated like null, so the stopwatch keeps its current
            // count.
            if (it.elapsedTimeMs != null && it.elapsedTimeMs != 0L) {
                stopWatchHelper.elapsedTimeMs = it.elapsedTimeMs!!
            }
            // Reloading the last stored point makes the first new fix add its distance from that
            // point instead of adding 0.
            lastLocation = recordingsRepository.locationsDAO.getLastLocationSync(it.id)?.toLocation()
        }
    }

    /**
     * Only pauses the stopwatch and returns true, without passing the call to the superclass.
     */
    override fun stopService(name: Intent?): Boolean {
        stopWatchHelper.pause()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the totals before clearing the id, because any fix that arrives afterwards will no
        // longer be written.
        hikeRecordingId?.let {
            recordingsRepository.recordingsDAO.updateDistance(runningDistanceTotalMeters, it)
            recordingsRepository.recordingsDAO.updateMaxElevationMeters(maxElevation, it)
            recordingsRepository.recordingsDAO.updateElapsedTimeMs(stopWatchHelper.elapsedTimeMs, it)

            // Clear the current recording.
            hikeRecordingId = null

            stopLocationTracking()
            stopWatchHelper.reset()
            stopWatchHelper.delegate?.clear()
        }
    }

    private fun startLocationTracking() {
        if (isTracking) return

        // Which provider is used comes from the stored preference; isTracking is set after either
        // setup.
        when (RecordingServicePref.preference(application)) {
            RecordingServicePref.FusedLocationProvider -> setupFusedLocationProvider()
            RecordingServicePref.LocationManager -> setUpLocationManager()
        }

        isTracking = true
    }

    @SuppressLint("MissingPermission")
    private fun setUpLocationManager() {
        // Only onLocationChanged does anything; status and provider-enabled events are ignored.
        locationListener = object : LocationListener {
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, p1: Int, p2: Bundle?) {}

            override fun onLocationChanged(newLocation: Location) {
                handleNewLocation(newLocation)
            }

            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
            }
        }

        locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsInterval = RecordingLocationInterval.preference(application).valueInMilliseconds()

        // Uses the "gps" provider with the interval preference as the minimum time and 2 m as the
        // minimum distance, so moves shorter than 2 m produce no callback.
        locationManager.requestLocationUpdates("gps", gpsInterval, 2.0f, locationListener!!)
    }

    @SuppressLint("MissingPermission")
    private fun setupFusedLocationProvider() {
        val intervalMs = RecordingLocationInterval.preference(application).valueInMilliseconds()
        val minIntervalMs = RecordingMinIntervalPref.preference(application).valueInMillSeconds(application)

        // Asks for high accuracy at the preferred interval, no faster than the minimum-interval
        // preference and only after moves of at least 2 m; a max delay equal to the interval keeps
        // batched fixes from being held longer than one interval.
        val locationRequest = LocationRequest.Builder(intervalMs)
            .setMinUpdateDistanceMeters(2f)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setMinUpdateIntervalMillis(minIntervalMs)
            .setMaxUpdateDelayMillis(intervalMs)
            .build()

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Only the first location of a result is handled; any other locations in the same
                // batch are dropped.
                val newLocation: Location = locationResult.locations.first()
                handleNewLocation(newLocation)
            }
        }

        fusedClient = LocationServices.getFusedLocationProviderClient(this)
        // Callbacks run on the main looper, on the same thread as onCreate, onStartCommand and
        // onDestroy.
        fusedClient.requestLocationUpdates(
            locationRequest,
            locationCallback!!,
            Looper.getMainLooper()
        )
    }

    private fun handleNewLocation(newLocation: Location) {

        // A rejected fix returns before the totals or lastLocation change. If the last accepted
        // fix is A, a rejected fix lies 30 m away and the next good fix is 10 m from A, then 10 m
        // is added.
        if (newLocation.isNotAccurate(application)) {
            WeakGPSAlertHelper.checkAndShow(this)
            return
        } else {
            WeakGPSAlertHelper.reset()
        }

        if (newLocation.altitude > maxElevation) {
            maxElevation = newLocation.altitude
        }

        // distanceTo gives metres; adding 12.5 to a total of 100 gives 112.5.
        val distance = lastLocation?.distanceTo(newLocation) ?: 0F

        runningDistanceTotalMeters += distance

        hikeRecordingId?.let {
            // Each row stores the total distance as it stood at that point.
            recordingsRepository.locationsDAO.insert(
                newLocation.toLocationRecord(it, runningDistanceTotalMeters)
            )
            recordingsRepository.recordingsDAO.updateDistance(runningDistanceTotalMeters, it)
            recordingsRepository.recordingsDAO.updateMaxElevationMeters(maxElevation, it)
            recordingsRepository.recordingsDAO.updateElapsedTimeMs(stopWatchHelper.elapsedTimeMs, it)
        }

        lastLocation = newLocation
    }

    private fun stopLocationTracking() {
        isTracking = false
        // The null checks release only the provider that was registered, and they keep the
        // uninitialized lateinit client from being accessed.
        locationCallback?.let { fusedClient.removeLocationUpdates(it) }
        locationListener?.let { locationManager.removeUpdates(it) }
    }

    override fun stopWatchUpdated(
        stopWatchHelper: StopWatchHelper,
        currentStopWatchCount: String,
        elapsedTimeMs: Long
    ) {
        // The action is the class's simple name, "RecordingService", so receivers must register
        // for that action to get the elapsedTimeMs and currentStopWatchCount extras.
        val intent = Intent(javaClass.simpleName)
        intent.putExtra("elapsedTimeMs", elapsedTimeMs)
        intent.putExtra("currentStopWatchCount", currentStopWatchCount)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

}
