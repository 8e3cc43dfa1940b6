/*
 * Asks the user to allow push notifications during onboarding, then moves on to the integrations
 * screen. On Android 13 and later, allow goes through checkNotificationPermissions, which either
 * launches the runtime request or, if the permission is already granted, enables Airship
 * notifications, records the grant in Mixpanel and navigates. Below that version, allow runs those
 * three steps directly. Later skips to integrations, and back depends on a shared upgrade flag.
 */
package com.pelvotor.hiiker.modules.permissions.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentPushNotificationsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.modules.airship.AirshipHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import com.pelvotor.hiiker.router.Router
import com.pelvotor.hiiker.router.RouterPages

class PushNotificationsFragment : BaseFragment() {

    lateinit var binding: FragmentPushNotificationsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPushNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        topLevelBottomNavigationView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.cropToPadding = true
        binding.imageView.clipToOutline = true

        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            // When the flag is set, the stack is popped up to and including welcomeV2Fragment.
            // Otherwise a VIEW intent carrying the home page URL is handed to Router. The flag is
            // cleared after either path, so a later visit starts unset.
            if (NavigateToWelcomeHelper.isUpgradeAccount){
                topLevelNavController?.popBackStack(R.id.welcomeV2Fragment, true)
            } else {
                val intent = Intent(hApplication, MainActivity::class.java)
                intent.data = Uri.parse(RouterPages.HOME.toPageUrl())
                intent.action = Intent.ACTION_VIEW
                Router.route(intent, requireActivity())
            }
            NavigateToWelcomeHelper.isUpgradeAccount = false
        }

        binding.buttonAllow.clickWithDebounce {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions no
            // request is made and the tap counts as a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkNotificationPermissions()
            } else {
                AirshipHelper.enableNotifications()
                MixpanelHelper.trackNotificationPermissionGranted()
                topLevelNavController?.navigate(R.id.integrationsFragment)
            }
        }

        // Skips the permission step without enabling notifications or tracking a grant.
        binding.buttonLater.clickWithDebounce {
            topLevelNavController?.navigate(R.id.integrationsFragment)
        }
    }

    /**
     * This function runs to respond to the changes in the app notification permission
     */
    private val requestNotificationsPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // The launcher is registered in a property initializer, during construction,
                // before the fragment is created, as the Activity Result API requires. A denied
                // result does nothing, and the user stays on this screen.
                MixpanelHelper.trackNotificationPermissionGranted()
                topLevelNavController?.navigate(R.id.integrationsFragment)
                AirshipHelper.enableNotifications()
            }
        }

    /**
     * Requests the app notification permission if it is not granted yet,
     * otherwise continues to the integrations screen
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun checkNotificationPermissions() {
        // The only caller guards this with the SDK check that the annotation needs.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            requestNotificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Enable notifications in airship
            AirshipHelper.enableNotifications()
            MixpanelHelper.trackNotificationPermissionGranted()
            topLevelNavController?.navigate(R.id.integrationsFragment)
        }
    }

}
