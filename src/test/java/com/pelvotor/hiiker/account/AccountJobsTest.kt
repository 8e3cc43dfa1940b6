package com.pelvotor.hiiker.account

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.UpdateAvailableHelper
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.editProfile.viewmodel.EditProfileViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingCountryViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingParentViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingPasswordViewModel
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-up's error paths through the onboarding view models (job 4 runs from the start in
 * AccountStartJobsTest), and the app update check's rules (job 6 likewise), on the sign-in and
 * backend stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var auth: FirebaseAuth

    @Before
    fun services() {
        // Set before any view model here reads it.
        hApplication = app
        // Clears apps left by an earlier test, so initializing again does not clash.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("account").build()
        )
        auth = FirebaseAuth.getInstance()
        // Port 0 lets the backend pick a free port, whose address then comes from baseUrl().
        Backend.startExample(0)
        Environments.setPreference(app, Environments.Development.name)
        // commit writes synchronously, so the url is stored before any request reads it.
        app.sharedPreferences.edit().putString("base_url", Backend.baseUrl()).commit()
        Apollo.apolloClient = null
    }

    @After
    fun stopServices() {
        Backend.stop()
        Apollo.apolloClient = null
        FirebaseApp.getApps(app).forEach { it.delete() }
    }

    /** Runs the main looper until the live data has a value (answers arrive on other threads). */
    private fun <T> LiveData<T>.await(): T {
        // 1000 passes of about 20 ms give roughly 20 seconds before failing.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        fail("no value")
        // fail always throws; this line only satisfies the return type.
        throw AssertionError()
    }

    /**
     * single throws unless exactly one country has that name.
     */
    private fun country(name: String): Countries =
        OnboardingCountryViewModel(app).countries.await().single { it.name == name }

    /** The signed-in user as the server holds it, read the way the profile editor reads it. */
    private fun user(): GetUserQuery.User {
        val profile = EditProfileViewModel(app)
        profile.getUser(FetchPolicy.NetworkOnly)
        // The user live data may hold null, hence the assertion.
        return profile.user.await()!!
    }

    @Test
    fun signingUpWithAnAddressInUseAndACountryTheServerLacksEndInErrors() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The account exists, then an anonymous user replaces it: the state sign-up starts from.
        auth.createUserWithEmailAndPassword("walker@example.com", "secret1").result
        auth.signOut()
        auth.signInAnonymously().result

        // an address in use signs into its account, so only a password that is not the account's ends in an error
        val password = OnboardingPasswordViewModel(app)
        password.signInWithFirebase("walker@example.com", "secret2", activity)
        assertEquals("The password is wrong for this email address.", password.error.await())
        assertNull(password.loginSuccess.value)
        // A failed sign-in leaves the anonymous user in place.
        assertEquals(true, auth.currentUser!!.isAnonymous)

        // the seed knows Ireland and the United Kingdom only: the server's error reaches the page
        val onboarding = OnboardingParentViewModel(app)
        onboarding.setFullName("Ann Walker")
        onboarding.setCountry(country("France"))
        onboarding.setUserName("annwalks")
        onboarding.createAccount()
        assertNotNull(onboarding.error.await().message)
        assertNull(onboarding.userUpdated.value)
    }

    /** The backend again, from the example seed with the signed-in user in the seeded user's place. */
    private fun restartBackendWithUser(uid: String, appSettings: String) {
        Backend.stop()
        // Both replacements are plain text matches. If the seed lacks either string, it starts
        // unchanged without notice.
        val seed = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
            .replace("demo-user-1", uid)
            .replace("""[{"name": "android_version", "active": false}]""", appSettings)
        Backend.start(seed.byteInputStream(), 0)
        app.sharedPreferences.edit().putString("base_url", Backend.baseUrl()).commit()
        Apollo.apolloClient = null
    }

    @Test
    fun updateVersionsAreReadFromTheSettingNameAndOnlyNewerOnesCount() {
        // The number is read after "v-". A name with no suffix, or with non-digits after it, gives
        // null.
        assertEquals(900, UpdateAvailableHelper.getVersionNumber("android_nuclear_version:v-900"))
        assertNull(UpdateAvailableHelper.getVersionNumber("android_version"))
        assertNull(UpdateAvailableHelper.getVersionNumber("android_version:v-9a"))

        val uid = auth.createUserWithEmailAndPassword("ann@example.com", "secret1").result.user!!.uid
        // this build's version, and a newer one switched off, are no update
        restartBackendWithUser(
            uid,
            """[{"name": "android_version:v-869", "active": true}, {"name": "android_nuclear_version:v-900", "active": false}]"""
        )
        // With the notification permission granted, the empty list below shows that no update
        // notice was posted, not that one was blocked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertFalse(UpdateAvailableHelper.checkForUpdate(user(), activity))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
