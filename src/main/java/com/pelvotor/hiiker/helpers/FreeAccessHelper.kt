/*
 * Asks the server for the signed-in user's app settings and saves the end time of an active
 * free-access grant. For users without Pro Plus it may also open the open-weekend screen.
 * Afterwards, a user without Pro Plus whose saved map style needs it is switched back to the
 * standard style. The activity is held weakly, so navigation is skipped once it is gone.
 */
package com.pelvotor.hiiker.helpers

import android.app.Activity
import android.util.Log
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetUserAppSettingsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.sharedPrefs.FreeAccessPref
import com.pelvotor.hiiker.common.sharedPrefs.ShowOpenWeekendPref
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import java.lang.ref.WeakReference

class FreeAccessHelper {

    companion object {
        suspend fun checkForFreeAccess(
            activity: WeakReference<Activity>,
        ) {
            try {
                // Without a signed-in user the query is skipped, but the map style check below
                // still runs.
                val uid = FirebaseAuth.getInstance().uid
                if (uid != null) {
                    // NetworkOnly bypasses the Apollo cache, so the saved state follows the
                    // server's current settings.
                    val flow = Apollo.apolloClient(hApplication)
                        .query(GetUserAppSettingsQuery(uid))
                        .fetchPolicy(FetchPolicy.NetworkOnly).toFlow()

                    // A response with errors leaves the saved free-access state untouched.
                    flow.collect { response ->
                        if (response.hasErrors()) return@collect
                        // Stops at the first active free access setting; earlier non-matching settings clear the saved state
                        response.data?.user?.appSettings?.forEach { setting ->
                            if ((setting.name?.contains("free_access_until") == true) && (setting.active == true)) {
                                FreeAccessPref.saveFreeAccessState(finishesAt = setting.finishesAt.toString())
                                checkForOpenWeekend(activity)
                                return@collect
                            } else {
                                // If no setting matches, the loop ends with the state cleared.
                                FreeAccessPref.saveFreeAccessState(finishesAt = null)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.e("FreeAccessHelper", "checkForFreeAccess: ", e)
            }
            // Runs after the query whether it succeeded, failed or was skipped.
            checkAccessForMapStyles()
        }

        private fun checkAccessForMapStyles(
        ) {
            getConfiguredCustomerInfo(Purchases.sharedInstance) { customerInfo ->
                if (!customerInfo.isProPlus()) {
                    // Only a stored style whose converted value is flagged isProPlus is replaced
                    // with Standard.
                    if (MapStyleV3Enum.getPreference(hApplication).toMapStyleV3(false).isProPlus) {
                        MapStyleV3Enum.setPreference(hApplication, MapStyleV3Enum.Standard)
                    }
                }
            }
        }

        private fun checkForOpenWeekend(
            activity: WeakReference<Activity>,
        ) {
            getConfiguredCustomerInfo(Purchases.sharedInstance) { customerInfo ->
                if (!customerInfo.isProPlus()) {
                    // Navigating needs both the open-weekend preference and a current free-access
                    // grant, and happens only while the activity is still alive.
                    if (ShowOpenWeekendPref.showOpenWeekend() && FreeAccessPref.giveFreeAccess()) {
                        activity.get()?.getTopLevelNavController()
                            ?.navigate(R.id.openWeekendFragment)
                    }
                }
            }
        }
    }
}
