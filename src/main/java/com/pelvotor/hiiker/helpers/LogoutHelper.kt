package com.pelvotor.hiiker.helpers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.common.TileStore
import com.mapbox.maps.OfflineManager
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import com.pelvotor.hiiker.router.Router
import com.pelvotor.hiiker.router.RouterPages
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ends the session on this device: the cached server data, the waypoints, the purchase cache, the
 * sign-in, the tokens and the offline maps go, and the app opens on the welcome page. Called from
 * any thread; the screen work runs on the main one.
 */
class LogoutHelper {
    companion object {
        suspend fun logout(fragment: WeakReference<Fragment>) {
            // Runs on the caller's thread, before anything below.
            Apollo.apolloClient(hApplication).apolloStore.clearAll()
            WaypointsSyncService.deleteAllWaypoints()

            // The sign-out, the purchases cache, the preferences and the routing all run on the
            // main thread.
            withContext(Dispatchers.Main) {
                // The purchases client exists only once configured (it needs the store key).
                if (Purchases.isConfigured) {
                    Purchases.sharedInstance.invalidateCustomerInfoCache()
                }
                FirebaseAuth.getInstance().signOut()
                if (FirebaseApp.getApps(hApplication).isNotEmpty()) {
                    // getInstance throws when no default app exists, hence the check that any app
                    // is set up.
                    FirebaseApp.getInstance("[DEFAULT]").delete()
                }

                // A null value makes SharedPreferences remove the key.
                hApplication.sharedPreferences.edit().putString("AuthTokenPref", null).apply()
                hApplication.sharedPreferences.edit().putString("AppCheckTokenPref", null).apply()

                // Removal is asynchronous: these callbacks may finish after the routing below, so
                // the welcome page can open while packs and regions are still being removed.
                OfflineManager().getAllStylePacks {
                    if (it.isValue) {
                        it.value?.forEach { stylePack ->
                            OfflineManager().removeStylePack(stylePack.styleURI)
                        }
                    }
                }
                val tileStore = TileStore.create()
                tileStore.getAllTileRegions {
                    // An error or an empty list leaves the tile store as it is.
                    if (it.isValue && !it.value.isNullOrEmpty()) {
                        it.value!!.forEach { region ->
                            tileStore.removeTileRegion(region.id)
                        }
                    }
                }

                // ReviewAppPref restarts at 0 for whoever signs in next.
                hApplication.sharedPreferences.edit().putInt("ReviewAppPref", 0).apply()

                // Signed out, the app's router sends the user to the welcome page, setting the
                // default Firebase app up again first; with the screen gone there is nothing to
                // route from, and the session is ended all the same.
                fragment.get()?.activity?.let { activity ->
                    val intent = Intent(hApplication, MainActivity::class.java)
                    intent.setData(Uri.parse(RouterPages.WELCOME.toPageUrl()))
                    intent.setAction(Intent.ACTION_VIEW)
                    Router.route(intent, activity)
                }
            }
        }
    }
}
