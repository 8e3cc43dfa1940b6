package com.pelvotor.hiiker.core

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.home.HomeBackendRule.Companion.awaitValue
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 1, launch and route: the manifest's Application, then MainActivity from the intent that
 * starts it, against the backend stand-in (example seed) through Environments' development entry.
 */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        Environments.setPreference(app, Environments.Development.name)
        app.sharedPreferences.edit().putString("base_url", Backend.startExample(0)).commit()
        Apollo.apolloClient = null
        FirebaseAuth.getInstance().signOut()
    }

    @After
    fun tearDown() {
        Backend.stop()
        Apollo.apolloClient = null
    }

    @Test
    fun aNewUserIsRoutedToWelcomeAndKeepsTheDeepLinkForAfterSignIn() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        assertEquals(R.id.welcomeV2Fragment, awaitValue { main.topLevelNavController?.currentDestination?.id?.takeIf { it != R.id.splashFragment } })
        assertEquals(null, routerPrefs().getString("saved_intent_data", null))

        // A link opened while signed out goes to welcome too, and is kept to be replayed once signed in.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://trailapp.example/explore"))
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        assertEquals(R.id.welcomeV2Fragment, awaitValue { linked.topLevelNavController?.currentDestination?.id?.takeIf { it != R.id.splashFragment } })
        assertEquals("https://trailapp.example/explore", awaitValue { routerPrefs().getString("saved_intent_data", null) })
        assertEquals(Intent.ACTION_VIEW, routerPrefs().getString("saved_intent_action", null))
    }

    private fun routerPrefs() = app.getSharedPreferences("router_prefs", Context.MODE_PRIVATE)
}
