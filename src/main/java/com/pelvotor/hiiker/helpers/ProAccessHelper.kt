/*
 * Checks whether the server grants the signed-in user temporary free access and records it in
 * preferences. When access is granted, it may open the open-weekend screen. It then resets stored
 * map style and quick action choices that need Pro Plus if the customer lacks it.
 * checkForFreeAccess drives the flow: it queries the user's app settings, saves the result through
 * FreeAccessPref, and finally runs two private checks that each read RevenueCat customer info in a
 * callback. The activity is held weakly, so navigation is skipped once it is gone.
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
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.quickActions.enums.QuickActionsEnum

import java.lang.ref.WeakReference

class ProAccessHelper {

    companion object {
        /**
         * Suspends until the query flow completes. Any thrown error is logged and swallowed, so
         * the map style and quick action checks at the end still run when the query fails or no
         * user is signed in.
         */
        suspend fun checkForFreeAccess(activity: WeakReference<Activity>) {
            try {
                val userId = FirebaseAuth.getInstance().uid

                // With no signed-in user, the stored free-access state is left as it was.
                if (userId != null) {
                    val response =
                        Apollo.apolloClient(getHApplication())
                            .query(GetUserAppSettingsQuery(userId))
                            .fetchPolicy(FetchPolicy.NetworkOnly)
                            .toFlow()

                    // The first active "free_access_until" setting stores its end date; other settings reset the state
                    response.collect { if(!it.hasErrors()) { it.data?.user?.appSettings?.forEach { it ->
                        if (it.name != null && it.name.contains("free_access_until") && it.active == true) {
                            FreeAccessPref.saveFreeAccessState(finishesAt = it.finishesAt.toString())
                            checkForOpenWeekend(activity)
                            // Leaves the collect lambda for this response, so later settings
                            // cannot overwrite the saved end date. Settings listed before the
                            // match have already reset the state, which this save replaces.
                            return@collect
                        } else FreeAccessPref.saveFreeAccessState()
                    } } }

                }
            } catch (ex: Throwable) {
                Log.e("FreeAccessHelper", "checkForFreeAccess: ", ex)
            }

            checkAccessForMapStyles()
            checkAccessForQuickActions()
        }


        private fun checkAccessForQuickActions() {
            getConfiguredCustomerInfo(Purchases.sharedInstance) { it ->
                if (!it.isProPlus()) {
                    val selectedAction =
                        QuickActionsEnum.getSelectedQuickAction(application = getHApplication())

                    // Comparing with true treats a missing selection or type as not Pro, leaving
                    // it in place.
                    if (selectedAction?.type?.isPro() == true)
                        QuickActionsEnum.removeSelectedQuickAction(application = getHApplication())
                }
            }
        }

        private fun checkAccessForMapStyles() {
            getConfiguredCustomerInfo(Purchases.sharedInstance) { it ->
                if (!it.isProPlus()) {
                    MapStyleV3Enum.getPreference(getHApplication()).toMapStyleV3(false).apply {
                        // The style's isProPlus is nullable; only an explicit true falls back to
                        // Standard.
                        if (this.isProPlus == true) {
                            MapStyleV3Enum.setPreference(getHApplication(), MapStyleV3Enum.Standard)
                        }
                    }
                }
            }
        }

        fun checkForOpenWeekend(activity: WeakReference<Activity>) {
            getConfiguredCustomerInfo(Purchases.sharedInstance) {
                // Pro Plus customers never get the open-weekend screen.
                if (it.isProPlus()) return@getConfiguredCustomerInfo

                // Both preferences must allow it, so free access alone does not open the screen.
                if (ShowOpenWeekendPref.showOpenWeekend() && FreeAccessPref.giveFreeAccess()) {
                    val navController =
                        activity.get()?.getTopLevelNavController()

                    // If the activity was collected, get() returned null and this call does
                    // nothing.
                    navController?.navigate(R.id.openWeekendFragment)
                }
            }
        }
    }
}
