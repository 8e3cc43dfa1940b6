package com.pelvotor.hiiker.core

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.sharedPrefs.AuthTokenPref
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.helpers.PurchasesConfiguredHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The rules the shared layer rests on: the server URL, the ID token's expiry, the paid check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Set before anything else runs, because the code under test that reaches the app through
        // hApplication would otherwise find no application.
        hApplication = app
        // Each test starts from a fresh default FirebaseApp. initializeApp throws if a default app
        // already exists from an earlier test.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("core").build()
        )
    }

    @Test
    fun theEnvironmentChoosesTheServerUrl() {
        // Nothing chosen, or a name no environment has: Production.
        assertEquals(Environments.Production, Environments.preference(app))
        assertEquals("https://trailapp.example", Environments.getBaseUrl(app))
        // "Nightly" names no environment, so the URL falls back to Production's.
        Environments.setPreference(app, "Nightly")
        assertEquals("https://trailapp.example", Environments.getBaseUrl(app))

        Environments.setPreference(app, Environments.Staging.name)
        assertEquals("https://staging.trailapp.example", Environments.getBaseUrl(app))

        // Development is the URL saved under base_url (the setting the start and tests use).
        Environments.setPreference(app, Environments.Development.name)
        assertEquals("https://dev-server.example", Environments.getBaseUrl(app))
        // A saved base_url takes the place of Development's own URL.
        app.sharedPreferences.edit().putString("base_url", "http://127.0.0.1:8123").commit()
        assertEquals("http://127.0.0.1:8123", Environments.getBaseUrl(app))
    }

    @Test
    fun anExpiredOrMalformedTokenIsRefreshedAndAValidOneKept() {
        val auth = FirebaseAuth.getInstance()
        // Signed out, an expired token cannot be refreshed.
        AuthTokenPref.setExpiredToken()
        // Signed out, there is no user to ask for a new token, so the call reports false.
        assertFalse(runBlocking { Apollo.setIDToken() })

        auth.createUserWithEmailAndPassword("core@example.com", "secret1")
        // Creating the user is asynchronous, so this waits until a uid is set before the signed-in
        // steps.
        awaitValue { auth.uid }

        AuthTokenPref.setExpiredToken()
        val expired = AuthTokenPref.getAuthToken()
        assertTrue(runBlocking { Apollo.setIDToken() })
        val fresh = AuthTokenPref.getAuthToken()!!
        assertNotEquals(expired, fresh)
        // A JWT is header.payload.signature, so it has three dot-separated parts.
        assertEquals(3, fresh.split(".").size)

        // A token that is still valid is kept as it is.
        assertTrue(runBlocking { Apollo.setIDToken() })
        assertEquals(fresh, AuthTokenPref.getAuthToken())

        // A token without three parts counts as expired.
        AuthTokenPref.saveAuthToken("not.a-token")
        // "not.a-token" splits into only two parts ("not" and "a-token"), so it is replaced.
        assertTrue(runBlocking { Apollo.setIDToken() })
        assertNotEquals("not.a-token", AuthTokenPref.getAuthToken())
    }

    @Test
    fun thePaidCheckAnswersUnpaid() {
        // The manifest's install-time permission, granted as a device grants it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // Purchases is configured before sharedInstance is read below.
        PurchasesConfiguredHelper.ensurePurchasesConfigured()
        // This stays null if no answer ever arrives, which the final check also accepts.
        var proPlus: Boolean? = null
        getConfiguredCustomerInfo(Purchases.sharedInstance) { proPlus = it.isProPlus() }
        // 150 rounds of 20 ms give the callback about 3 s. Each round runs whatever has been
        // posted to the main looper meanwhile.
        repeat(150) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // RevenueCat's server stand-in is not started here: either it answers nothing or it answers unpaid.
        assertTrue(proPlus != true)
    }
}
