/*
 * Configures the RevenueCat Purchases singleton only when it is not yet configured, identifying
 * the customer by the signed-in Firebase user's uid.
 */
package com.pelvotor.hiiker.helpers

import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class PurchasesConfiguredHelper {
    companion object {
        fun ensurePurchasesConfigured() {
            if (!Purchases.isConfigured) {
                val user = FirebaseAuth.getInstance().currentUser
                // With nobody signed in the uid is null and is passed through unchanged.
                val uid = user?.uid
                Purchases.configure(
                    PurchasesConfiguration.Builder(hApplication, Environments.getRevenueCatKey(hApplication))
                        .appUserID(uid)
                        .build()
                )
            }
        }
    }
}
