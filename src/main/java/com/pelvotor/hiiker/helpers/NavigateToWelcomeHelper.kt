package com.pelvotor.hiiker.helpers

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.topLevelNavController
import java.lang.ref.WeakReference

/**
 * Sends a guest (anonymous) user to the welcome screen to create an account before a feature that
 * needs one. The screen can be closed again, and its title names the feature asked for.
 */
class NavigateToWelcomeHelper {
    companion object {
        /**
         * Set while a guest is on the way to upgrading their account, so that the sign-in flow
         * returns to where it was opened from instead of routing home.
         */
        var isUpgradeAccount: Boolean = false

        @JvmName("upgradeAccount")
        fun setUpgradeAccount(upgrade: Boolean) {
            isUpgradeAccount = upgrade
        }

        /**
         * The navigation controller is reached through the first fragment given, else the second;
         * with neither attached nothing happens. The arguments given travel with the welcome
         * screen (a recording to return to, say).
         */
        fun navigateToWelcomeFromFragment(
            fragment: WeakReference<out Fragment>?,
            arguments: Bundle? = null,
            pageToShow: WelcomePages,
            fragmentReference: WeakReference<out Fragment>? = null,
            isUserAnonymous: Boolean = false,
        ) {
            // The first fragment wins when both are attached.
            val controller = fragment?.get()?.activity?.topLevelNavController
                ?: fragmentReference?.get()?.activity?.topLevelNavController
                ?: return
            navigateToWelcome(controller, pageToShow, isUserAnonymous, arguments)
        }

        /**
         * From the profile tab of the bottom navigation, for a guest user.
         */
        fun navigateToWelcomeFromActivity(activity: WeakReference<Activity>) {
            val controller = activity.get()?.topLevelNavController ?: return
            // Always true here, so the welcome screen shows settings for the guest.
            navigateToWelcome(controller, WelcomePages.Profile, true, null)
        }

        private fun navigateToWelcome(
            navController: NavController,
            pageToShow: WelcomePages,
            isUserAnonymous: Boolean,
            arguments: Bundle?,
        ) {
            // Set on every path to the welcome screen. Only setUpgradeAccount or a direct write
            // sets it back.
            isUpgradeAccount = true
            // The copy leaves the caller's bundle unchanged; the four keys below overwrite any
            // same-named keys it carried.
            val bundle = Bundle(arguments ?: Bundle())
            bundle.putAll(
                bundleOf(
                    "closeEnabled" to true,
                    "showSettings" to isUserAnonymous,
                    "title" to pageToShow.welcomePage,
                    "purchaseNotification" to false
                )
            )
            navController.navigate(R.id.welcomeV2Fragment, bundle)
        }
    }
}
