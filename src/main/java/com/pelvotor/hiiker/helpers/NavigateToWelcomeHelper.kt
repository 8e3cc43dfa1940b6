package com.pelvotor.hiiker.helpers

import android.app.Activity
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
         * The navigation controller is taken from the first fragment given, then the controller
         * given, then the second fragment; with none of them available nothing happens.
         */
        fun navigateToWelcomeFromFragment(
            fragment: WeakReference<Fragment>?,
            navController: NavController? = null,
            pageToShow: WelcomePages,
            fragmentReference: WeakReference<Fragment>? = null,
            isUserAnonymous: Boolean = false,
        ) {
            val controller = fragment?.get()?.activity?.topLevelNavController
                ?: navController
                ?: fragmentReference?.get()?.activity?.topLevelNavController
                ?: return
            navigateToWelcome(controller, pageToShow, isUserAnonymous)
        }

        /**
         * From the profile tab of the bottom navigation, for a guest user.
         */
        fun navigateToWelcomeFromActivity(activity: WeakReference<Activity>) {
            val controller = activity.get()?.topLevelNavController ?: return
            navigateToWelcome(controller, WelcomePages.Profile, true)
        }

        private fun navigateToWelcome(
            navController: NavController,
            pageToShow: WelcomePages,
            isUserAnonymous: Boolean,
        ) {
            isUpgradeAccount = true
            navController.navigate(
                R.id.welcomeV2Fragment,
                bundleOf(
                    "closeEnabled" to true,
                    "showSettings" to isUserAnonymous,
                    "title" to pageToShow.welcomePage,
                    "purchaseNotification" to false
                )
            )
        }
    }
}
