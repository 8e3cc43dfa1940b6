/*
 * Sends the device's GPS position to the backend as location impressions while a caller's
 * coroutine scope is alive. getLocationUpdates registers one listener with the platform
 * LocationManager, replacing any earlier one, and ties its removal to the scope's Job. Each fix
 * the listener receives goes to createLocationImpression, which launches a GraphQL mutation in
 * that same scope. The manager and the active listener are companion state shared by every caller,
 * so a newer call replaces an older one.
 */
package com.pelvotor.hiiker.common.service

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.CreateLocationImpressionMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.toWKTWithoutAltitude
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.LocationImpressionCreateInput

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationImpressionsService{
    companion object {

        private lateinit var locationManager: LocationManager
        /**
         * The listener registered most recently, kept so the next call can unregister it before
         * adding its own.
         */
        private var currentListener: LocationListener? = null
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES: Float = 500F

        fun getLocationUpdates(activity: FragmentActivity, lifecycleScope: CoroutineScope) {

            locationManager = hApplication.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Without permission nothing is registered, and any earlier listener stays active.
            if(PermissionHelper.locationPermissionGranted(WeakReference(activity)))
            {

                currentListener?.let { locationManager.removeUpdates(it) }
                val listener = locationListener(lifecycleScope)
                currentListener = listener
                // Uses GPS only, with a 10 ms minimum interval, so in practice the 500 m distance
                // threshold decides how often fixes arrive.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        10,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES,
                        listener)
                // If the scope has no Job the listener is never removed here; otherwise it is
                // unregistered once the scope completes or is cancelled.
                lifecycleScope.coroutineContext[Job]?.invokeOnCompletion {
                    locationManager.removeUpdates(listener)
                    // The identity check keeps a newer call's listener tracked when an older scope
                    // ends later.
                    if (currentListener === listener) currentListener = null
                }
            }
        }

        /**
         * Each call builds a new listener; getLocationUpdates removes the previous one and
         * removes it again when the given scope ends.
         */
        private fun locationListener(lifecycleScope: CoroutineScope): LocationListener {

            return (object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    createLocationImpression(location, lifecycleScope)
                }

                @Deprecated("Deprecated in Java")
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

                }

                override fun onProviderEnabled(provider: String) {}

                override fun onProviderDisabled(provider: String) {}

            })
        }

        internal fun createLocationImpression(location: Location, lifecycleScope: CoroutineScope) {
            // Launching in the caller's scope cancels pending uploads along with it; Default keeps
            // the network call off the main thread, and doNotStore keeps the reply out of Apollo's
            // normalized cache.
            lifecycleScope.launch(Dispatchers.Default) {
                try {
                    Apollo.apolloClient(hApplication)
                            .mutation(CreateLocationImpressionMutation(
                                    LocationImpressionCreateInput(
                                            lonlat = location.toWKTWithoutAltitude()
                                    )
                            )).doNotStore(true)
                            .execute()
                } catch (e: Exception) {
                    // Failures are only printed, and the location is not retried.
                    e.printStackTrace()
                }
            }
        }

    }



}
