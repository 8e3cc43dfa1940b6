package com.pelvotor.hiiker.account

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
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
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.UpdateAvailableHelper
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.editProfile.viewmodel.EditProfileViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingCountryViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingParentViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingPasswordViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingUserNameViewModel
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import java.io.File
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
 * Sign-up and onboarding (job 4) through the onboarding view models (username suggestions from the
 * AI's stand-in), and the app update check's rules (job 6 runs from the start in
 * AccountStartJobsTest), on the sign-in and backend stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var auth: FirebaseAuth

    @Before
    fun services() {
        hApplication = app
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("account").build()
        )
        auth = FirebaseAuth.getInstance()
        Backend.startExample(0)
        Environments.setPreference(app, Environments.Development.name)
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
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        fail("no value")
        throw AssertionError()
    }

    private fun country(name: String): Countries =
        OnboardingCountryViewModel(app).countries.await().single { it.name == name }

    /** The signed-in user as the server holds it, read the way the profile editor reads it. */
    private fun user(): GetUserQuery.User {
        val profile = EditProfileViewModel(app)
        profile.getUser(FetchPolicy.NetworkOnly)
        return profile.user.await()!!
    }

    private fun photo(): Uri {
        val file = File(app.cacheDir, "photo.jpg")
        file.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return Uri.fromFile(file)
    }

    @Test
    fun job4_aGuestSignsUpByEmailAndOnboardingWritesTheProfile() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val guest = auth.signInAnonymously().result.user!!.uid

        // the password page: the email is linked to the guest account, which keeps its uid
        val password = OnboardingPasswordViewModel(app)
        password.signInWithFirebase("ann@example.com", "secret1", activity)
        assertEquals(true, password.loginSuccess.await())
        assertEquals(guest, auth.uid)
        assertFalse(auth.currentUser!!.isAnonymous)

        // photo, email, name, country and username pages, then the account is written
        val onboarding = OnboardingParentViewModel(app)
        onboarding.setImageUri(photo())
        onboarding.setEmail("ann@example.com")
        onboarding.setFullName("Ann Walker")
        onboarding.setCountry(country("Ireland"))
        // the username page's suggestions, from the AI's stand-in
        Outside.start()
        try {
            val usernames = OnboardingUserNameViewModel(app)
            usernames.generateUserName("Ann Walker", "Ireland", "ann")
            assertTrue(usernames.userNames.await().contains("AnnWalker"))
        } finally {
            Outside.stop()
        }
        onboarding.setUserName("annwalks")
        onboarding.createAccount()
        assertEquals(true, onboarding.userUpdated.await())

        val user = user()
        assertEquals("Ann Walker", user.title)
        assertEquals("annwalks", user.displayName)
        assertEquals("ann@example.com", user.email)
        assertEquals("IRL", user.country?.code3l)
        assertNotNull(user.avatar)
    }

    @Test
    fun signingUpWithAnAddressInUseAndACountryTheServerLacksEndInErrors() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        auth.createUserWithEmailAndPassword("walker@example.com", "secret1").result
        auth.signOut()
        auth.signInAnonymously().result

        val password = OnboardingPasswordViewModel(app)
        password.signInWithFirebase("walker@example.com", "secret1", activity)
        assertEquals("The email address is already in use by another account.", password.error.await())
        assertNull(password.loginSuccess.value)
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
        val seed = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
            .replace("demo-user-1", uid)
            .replace("""[{"name": "android_version", "active": false}]""", appSettings)
        Backend.start(seed.byteInputStream(), 0)
        app.sharedPreferences.edit().putString("base_url", Backend.baseUrl()).commit()
        Apollo.apolloClient = null
    }

    @Test
    fun updateVersionsAreReadFromTheSettingNameAndOnlyNewerOnesCount() {
        assertEquals(900, UpdateAvailableHelper.getVersionNumber("android_nuclear_version:v-900"))
        assertNull(UpdateAvailableHelper.getVersionNumber("android_version"))
        assertNull(UpdateAvailableHelper.getVersionNumber("android_version:v-9a"))

        val uid = auth.createUserWithEmailAndPassword("ann@example.com", "secret1").result.user!!.uid
        // this build's version, and a newer one switched off, are no update
        restartBackendWithUser(
            uid,
            """[{"name": "android_version:v-869", "active": true}, {"name": "android_nuclear_version:v-900", "active": false}]"""
        )
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertFalse(UpdateAvailableHelper.checkForUpdate(user(), activity))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
