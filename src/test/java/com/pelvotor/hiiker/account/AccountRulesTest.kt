/*
 * Checks sign-in and country selection under Robolectric against a newly set-up default
 * FirebaseApp: LoginViewModel for email sign-in and for a guest moving to an email account, and
 * OnboardingCountryViewModel with SelectCountryAdapter for the country list and its search. Setup
 * clears and reinitialises Firebase before each test and teardown deletes every app after it, so
 * no FirebaseApp is carried from one test to the next. Results that arrive later are read through
 * waitUntil, which runs the main looper and polls; await builds on it for LiveData.
 */
package com.pelvotor.hiiker.account

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.modules.login.viewmodel.LoginViewModel
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryAdapter
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryDelegate
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingCountryViewModel
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The rules the sign-in and onboarding jobs rest on, on the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var auth: FirebaseAuth

    @Before
    fun signInService() {
        // Drops the apps an earlier test registered, since initializing the default app again
        // while one exists would throw.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("local-api-key").setProjectId("local-test").build()
        )
        auth = FirebaseAuth.getInstance()
    }

    @After
    fun forgetSignInService() {
        FirebaseApp.getApps(app).forEach { it.delete() }
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    private fun waitUntil(condition: () -> Boolean) {
        // Up to 500 rounds with a 10 ms sleep each, so about five seconds of sleeping before the
        // timeout.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            // The condition is checked after idling, so callbacks that other threads posted to the
            // main looper have run first.
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun <T> LiveData<T>.await(): T {
        // A LiveData still holding null counts as not set yet, so await never returns null.
        waitUntil { value != null }
        return value!!
    }

    private fun existingAccount(email: String, password: String): String {
        // The Task's result is read without waiting, which relies on the task being complete on
        // return; getResult throws otherwise.
        val uid = auth.createUserWithEmailAndPassword(email, password).result.user!!.uid
        // Creating the account signs it in, so signing out here lets each caller start with nobody
        // signed in.
        auth.signOut()
        return uid
    }

    @Test
    fun logInWithEmailAndPassword() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val uid = existingAccount("walker@example.com", "secret1")

        // a wrong password ends in the sign-in service's message, nobody signed in
        val wrong = LoginViewModel(app)
        wrong.signInWith("walker@example.com", "secret2", activity)
        assertEquals("The password is wrong for this email address.", wrong.error.await())
        // On the error path loginSuccess stays unset and no user is signed in.
        assertNull(wrong.loginSuccess.value)
        assertNull(auth.currentUser)

        val right = LoginViewModel(app)
        right.signInWith("walker@example.com", "secret1", activity)
        assertEquals(true, right.loginSuccess.await())
        assertEquals(uid, auth.uid)
    }

    @Test
    fun aGuestLoggingInKeepsTheGuestAccountOrMovesToTheExistingOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val existing = existingAccount("walker@example.com", "secret1")

        // a new address is linked to the guest: same uid, no longer anonymous
        val guest = auth.signInAnonymously().result.user!!.uid
        // The guest is the current user when signInWith runs, and the assertions below expect the
        // same uid, now no longer anonymous.
        val link = LoginViewModel(app)
        link.signInWith("new@example.com", "secret1", activity)
        assertEquals(true, link.loginSuccess.await())
        assertEquals(guest, auth.uid)
        assertFalse(auth.currentUser!!.isAnonymous)

        // an address that has an account already signs into that account
        auth.signOut()
        // A fresh guest is needed, because the earlier one is now linked to an email address.
        auth.signInAnonymously().result
        val existingLogin = LoginViewModel(app)
        existingLogin.signInWith("walker@example.com", "secret1", activity)
        assertEquals(true, existingLogin.loginSuccess.await())
        assertEquals(existing, auth.uid)
    }

    @Test
    fun countriesComeFromTheRawFileAndTheListFiltersByName() {
        val countries = OnboardingCountryViewModel(app).countries.await()
        val ireland = countries.single { it.name == "Ireland" }
        assertEquals("IRL", ireland.code)
        assertEquals("IE", ireland.code2L)

        // The delegate does nothing; the adapter only needs one in order to be built.
        val delegate = object : SelectCountryDelegate {
            override fun countrySelected(country: Countries, position: Int) {}
            override fun openCountriesList() {}
        }
        val adapter = SelectCountryAdapter(countries, WeakReference(delegate))
        // case does not matter, and an empty query brings the whole list back
        adapter.filter.filter("IRELAND")
        // Filter runs on a worker thread and publishes on the main looper, so the count changes
        // only after idling.
        waitUntil { adapter.itemCount != countries.size }
        assertEquals(listOf(ireland), adapter.filteredDataList)
        adapter.filter.filter("")
        // The empty query must bring back every country, which brings the count back to the full
        // size.
        waitUntil { adapter.itemCount == countries.size }
        assertEquals(countries, adapter.filteredDataList)
    }
}
