/*
 * A splash screen that routes the user onward. onCreate loads the cover and logo images and starts
 * a user-data sync. It applies locale-based defaults once on first launch and registers the
 * messaging service. Then, as onRestart also does, it runs getHiikerLaunchData on an IO coroutine.
 * That method builds launch data from the intent and starts the resulting activities on the main
 * thread.
 */
package com.pelvotor.hiiker.controllers

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.StartFlow
import com.pelvotor.hiiker.model.ViewModels.LaunchActivityViewModel
import com.pelvotor.hiiker.services.HiikerFirebaseMessagingService
import core.app.data.repository.syncUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchActivity : AppCompatActivity() {

    lateinit var launchActivityViewModel : LaunchActivityViewModel

    /**
     * Both callers run this on IO while the launch data is built; starting activities is UI work,
     * so that step is launched on the main dispatcher.
     */
    suspend fun getHiikerLaunchData() {
        val hiikerLaunchData = StartFlow.getHiikerLaunchData(intent, application)
        lifecycleScope.launch(Dispatchers.Main) {
            hiikerLaunchData.toActivities(application)
                .startActivities()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launch_activity)
        Glide.with(this)
            .load(R.drawable.hiiker_cover_pic)
            .into(findViewById<ImageView>(R.id.backgroundView))
        Glide.with(this)
            .load(R.drawable.hiiker_logo)
            .into(findViewById<ImageView>(R.id.logo))
        launchActivityViewModel = ViewModelProvider(this).get(LaunchActivityViewModel::class.java)

        val userRepositry = launchActivityViewModel.userRepositry
        // A standalone IO scope, not lifecycleScope, so the sync is not cancelled when this
        // activity is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            syncUserData(userRepositry)
        }

        launchActivityViewModel.userDefaultsRepository.apply {
            /*
            Set app defaults on first launch based on the ISO 3166 country code of the locale.
            Defaults are based on the country the user wants to use the app in, not their
            geographic location.
             */
            if (launchActivityViewModel.userDefaultsRepository.prefs.getBoolean("oahsdbki2uh3bfhwefwfvweffjuwef98sfyrh4", true)) {
                // The flag reads true when absent and is cleared at once, so this block runs only
                // on the first launch.
                launchActivityViewModel.userDefaultsRepository.prefs.edit().putBoolean("oahsdbki2uh3bfhwefwfvweffjuwef98sfyrh4", false).apply()
                // Locale lists exist only from API 24 (N); older versions have just the single
                // deprecated locale field.
                val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    application.resources.configuration.locales[0]
                } else {
                    @Suppress("DEPRECATION")
                    application.resources.configuration.locale
                }
                // The locale's country code picks the branch: an en_US locale gives US, which sets
                // one flag false and updates map defaults. GB updates map and language defaults.
                // Any other country sets another flag true and updates language defaults.
                if (locale.country == "US") {
                    launchActivityViewModel.userDefaultsRepository.prefs.edit().putBoolean("lkskjewinfjeoonnndnnene", false).apply()
                    launchActivityViewModel.userDefaultsRepository.updateMapDefaults()
                } else if (locale.country == "GB") {
                    launchActivityViewModel.userDefaultsRepository.updateMapDefaults()
                    launchActivityViewModel.userDefaultsRepository.updateLanguageDefaults()
                } else {
                    launchActivityViewModel.userDefaultsRepository.prefs.edit().putBoolean("masnfoihi3ienfhnksjdfkh83bf", true).apply()
                    launchActivityViewModel.userDefaultsRepository.updateLanguageDefaults()
                }
            }
        }

        HiikerFirebaseMessagingService.register(application)

        lifecycleScope.launch(Dispatchers.IO) {
            getHiikerLaunchData()
        }
    }

    /**
     * Returning to this stopped activity builds the launch data again and starts the activities
     * again.
     */
    override fun onRestart() {
        super.onRestart()
        lifecycleScope.launch(Dispatchers.IO) {
            getHiikerLaunchData()
        }
    }
}
