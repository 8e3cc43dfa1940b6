package com.pelvotor.hiiker.account

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 2-4 from the start: the manifest's application, then MainActivity from the launcher intent,
 * on the backend and outside stand-ins (the app points at them through Environments' development
 * entry), as a user who has not signed in. A sign-in that succeeds routes to home, whose screen is
 * not built yet; jobs 3 and 4 past that point run through their view models in AccountJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class AccountStartJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun services() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        Backend.startExample(0)
        Outside.start()
        Environments.setPreference(app, Environments.Development.name)
        app.sharedPreferences.edit().putString("base_url", Backend.baseUrl()).commit()
        Apollo.apolloClient = null
        // The sign-in stand-in keeps its accounts and who is signed in for the process.
        FirebaseAuth.getInstance().signOut()
    }

    @After
    fun stopServices() {
        Outside.stop()
        Backend.stop()
        Apollo.apolloClient = null
    }

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(info.packageName, info.name)).setup().get()
        // past the click debounce window
        idleAdvancing(1100)
        return activity
    }

    private fun MainActivity.destination() = topLevelNavController?.currentDestination?.id

    private fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /** The text of the latest toast (the app's toasts carry their own text view). */
    private fun latestToast(): String? {
        val view = ShadowToast.getLatestToast()?.view ?: return null
        return (view as? TextView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull() })?.text?.toString()
    }

    @Test
    fun job2_theWelcomePageOffersItsWaysIn() {
        val activity = launch()
        assertEquals(R.id.welcomeV2Fragment, activity.destination())
        for (way in listOf(R.id.textViewContinueWithoutAccount, R.id.buttonLogin, R.id.buttonGetStarted)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(way)!!.visibility)
        }
    }

    @Test
    fun job3_aWrongPasswordOnTheLoginPageShowsTheAppsError() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("walker@example.com", "secret1")
        awaitAdvancing { FirebaseAuth.getInstance().uid }
        FirebaseAuth.getInstance().signOut()
        val activity = launch()

        // log in, by email
        activity.click(R.id.buttonLogin)
        val options = awaitAdvancing { ShadowDialog.getLatestDialog() }
        idleAdvancing(1100)
        options.findViewById<View>(R.id.buttonMail)!!.performClick()
        idleAdvancing(1100)
        assertEquals(R.id.loginFragment, activity.destination())

        activity.findViewById<EditText>(R.id.editTextEmail)!!.setText("walker@example.com")
        activity.findViewById<EditText>(R.id.editTextPassword)!!.setText("secret2")
        activity.click(R.id.buttonSignIn)
        assertEquals("The password is wrong for this email address.", awaitAdvancing { latestToast() })
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun job4_getStartedOpensTheOnboarding() {
        val activity = launch()
        activity.click(R.id.buttonGetStarted)
        idleAdvancing(1000)
        assertEquals(R.id.onboardingParentFragment, activity.destination())
    }
}
