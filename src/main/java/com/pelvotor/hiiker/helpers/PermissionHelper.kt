package com.pelvotor.hiiker.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * Told once a permission request has been answered, whether or not it was granted; the receiver
 * checks the permission again.
 */
fun interface PermissionResultCallback {
    fun result()
}

object PermissionHelper {

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Numbers each registration so that its key is unique; the registry holds one launcher per
     * key.
     */
    private val requestCount = AtomicInteger()

    /**
     * True when the active network can reach the internet.
     */
    fun checkNetworkAvailable(): Boolean {
        val connectivityManager =
            hApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // INTERNET means the network claims internet access, not that the access has been
        // validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Fine or coarse location is enough; a collected activity counts as not granted.
     */
    fun locationPermissionGranted(activity: WeakReference<out Activity>): Boolean {
        return activity.get()?.let { locationPermissionGranted(it) } ?: false
    }

    fun locationPermissionGranted(activity: Activity): Boolean {
        return locationPermissions.any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * With the permission already granted the callback runs at once; otherwise it runs when the
     * user has answered the request.
     */
    fun checkAndRequestAllLocationPermissions(
        activity: Activity,
        callback: WeakReference<PermissionResultCallback>
    ) {
        if (locationPermissionGranted(activity)) {
            // Runs at once on the calling thread. The callback is held weakly, so one that has
            // been collected is skipped.
            callback.get()?.result()
            return
        }
        request(activity, locationPermissions) { callback.get()?.result() }
    }

    /**
     * Before Android 13 notifications need no runtime permission, only that the user has not
     * turned them off.
     */
    fun notificationPermissionGranted(activity: WeakReference<out Activity>): Boolean {
        val context = activity.get() ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            request(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS)) {}
        }
    }

    fun requestNetworkStatePermission(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // ACCESS_NETWORK_STATE is a normal permission, granted at install when declared, so
            // this request rarely shows anything.
            request(activity, arrayOf(Manifest.permission.ACCESS_NETWORK_STATE)) {}
        }
    }

    /**
     * Writing to shared storage needs a permission only before Android 10.
     */
    fun checkStoragePermission(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            request(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {}
        }
    }

    /**
     * Asks through the activity's result registry, so a request can be made at any point of the
     * activity's life; the registration is dropped once answered.
     */
    private fun request(activity: Activity, permissions: Array<String>, onAnswered: () -> Unit) {
        if (activity !is ComponentActivity) {
            // On this path onAnswered is never called; the answer goes to the activity's
            // onRequestPermissionsResult with request code 0.
            ActivityCompat.requestPermissions(activity, permissions, 0)
            return
        }
        val key = "PermissionHelper-" + requestCount.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // Registering without a lifecycle owner may happen after onCreate, but the launcher must
        // then be unregistered by hand, as the callback does.
        launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // launcher is already assigned when the answer arrives, since launch comes after the
            // assignment.
            launcher?.unregister()
            onAnswered()
        }
        launcher.launch(permissions)
    }
}
