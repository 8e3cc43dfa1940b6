package com.pelvotor.hiiker.account

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.click
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.SignedInStartRule.Companion.screen
import com.pelvotor.hiiker.SignedInStartRule.Companion.toastTexts
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.editProfile.viewmodel.EditProfileViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.onboarding.fragment.OnboardingCountriesListFragment
import com.pelvotor.hiiker.modules.onboarding.fragment.OnboardingCountryFragment
import com.pelvotor.hiiker.modules.onboarding.fragment.OnboardingEmailFragment
import com.pelvotor.hiiker.modules.onboarding.fragment.OnboardingNameFragment
import com.pelvotor.hiiker.modules.onboarding.fragment.OnboardingPasswordFragment
import com.pelvotor.hiiker.modules.onboarding.fragment.OnboardingSelectPhotoFragment
import com.pelvotor.hiiker.modules.onboarding.fragment.OnboardingSignInFragment
import com.pelvotor.hiiker.modules.onboarding.fragment.OnboardingUserNameFragment
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The account jobs from the start: the manifest's application, then MainActivity from the launcher
 * intent or a deep link, on the backend and outside stand-ins (the app points at them through
 * Environments' development entry). Jobs 2-4 as a user who has not signed in (the rule's user signs
 * out first); 5 and 6 signed in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountStartJobsTest {
    /**
     * The rule's user is signed in when each test begins.
     * job2_aGuestLoggingInWithAnotherAccountsGoogleMovesToIt relies on that to attach Google to
     * that account before signing out.
     */
    @get:Rule
    val start = SignedInStartRule()
    private val app get() = start.app

    /**
     * The start reads the auth state when it routes, so signing out beforehand makes MainActivity
     * route as it would for a user who has not signed in.
     */
    private fun launchSignedOut(): MainActivity {
        FirebaseAuth.getInstance().signOut()
        return start.launch()
    }

    private fun MainActivity.await(id: Int) {
        // awaitAdvancing waits until its block gives a non-null value, so takeIf keeps it waiting
        // while other destinations pass.
        awaitAdvancing { destination()?.takeIf { it == id } }
        // past the click debounce window
        idleAdvancing(1100)
    }

    @Test
    fun job2_theWelcomePageOffersItsWaysIn() {
        val activity = launchSignedOut()
        assertEquals(R.id.welcomeV2Fragment, activity.destination())
        // These are the three ways in: as a guest, log in, and get started.
        for (way in listOf(R.id.textViewContinueWithoutAccount, R.id.buttonLogin, R.id.buttonGetStarted)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(way)!!.visibility)
        }
    }

    /** Welcome's Log in, then the log-in option [button] (Google, Apple or email). */
    private fun MainActivity.logInWith(button: Int) {
        click(R.id.buttonLogin)
        // The log-in options open as a dialog. The last dialog that is showing is taken, and
        // idling past the debounce window lets the option's click count.
        val options = awaitAdvancing { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        idleAdvancing(1100)
        options.findViewById<View>(button)!!.performClick()
        idleAdvancing(1100)
    }

    /** The account Google's page signs in (Play services' own factory), its ID token a JWT naming it. */
    private fun googleAccount(): GoogleSignInAccount {
        // Each part is URL-safe base64 with no padding or line breaks, which is the form a JWT's
        // parts take.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val idToken = part("""{"alg":"RS256","typ":"JWT"}""") + "." +
            part("""{"iss":"https://accounts.google.com","sub":"$GOOGLE_ID","email":"$GOOGLE_EMAIL","name":"Ann Walker"}""") + ".c2lnbmVk"
        return GoogleSignInAccount.zaa(GOOGLE_ID, idToken, GOOGLE_EMAIL, "Ann Walker", "Ann", "Walker", null, 0L, GOOGLE_ID, emptySet<Scope>())
    }

    /** Google's sign-in page, started for its result (the start's own requests pass by), answered as Google would. */
    private fun MainActivity.answerGoogle() {
        // nextStartedActivityForResult removes each request it returns. Requests made by the start
        // itself are dropped until the one for SignInHubActivity comes up.
        val page = awaitAdvancing {
            shadowOf(this).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == "com.google.android.gms.auth.api.signin.internal.SignInHubActivity" }
        }
        // The account goes back under the extra key that the sign-in result is read from, as
        // Google's page would answer it.
        shadowOf(this).receiveResult(page, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", googleAccount()))
    }

    // job 2: Log in › Continue with Google makes the account of the Google address, which reaches home
    @Test
    fun job2_logInWithGoogle() {
        val main = launchSignedOut()
        main.logInWith(R.id.buttonGoogle)
        main.answerGoogle()
        main.await(R.id.homeParentV2)
        // The Google address becomes the user's email, and the uid differs from the rule's user,
        // so a new account was made.
        assertEquals(GOOGLE_EMAIL, FirebaseAuth.getInstance().currentUser!!.email)
        assertNotEquals(start.uid, FirebaseAuth.getInstance().uid)
        val profile = EditProfileViewModel(app)
        // NetworkOnly makes the profile come from the backend, not from Apollo's cache.
        profile.getUser(FetchPolicy.NetworkOnly)
        assertEquals(GOOGLE_EMAIL, awaitAdvancing { profile.user.value }.email)
    }

    // job 2: Log in › Continue with Apple signs in the device's Apple account, the same one each time
    @Test
    fun job2_logInWithAppleTwiceGivesTheSameAccount() {
        // Each launch signs out first, so the second Apple log-in has to find the account again,
        // not keep the old session.
        launchSignedOut().apply { logInWith(R.id.buttonApple) }.await(R.id.homeParentV2)
        val apple = FirebaseAuth.getInstance().uid!!
        assertNotEquals(start.uid, apple)
        launchSignedOut().apply { logInWith(R.id.buttonApple) }.await(R.id.homeParentV2)
        assertEquals(apple, FirebaseAuth.getInstance().uid)
    }

    // job 2: a guest logs in with a Google account that another account has: the link is refused
    // and the app signs in that account
    @Test
    fun job2_aGuestLoggingInWithAnotherAccountsGoogleMovesToIt() {
        // This runs while the rule's user is still signed in. That account takes the Google
        // credential, so the guest's later link with it is refused.
        FirebaseAuth.getInstance().currentUser!!.linkWithCredential(GoogleAuthProvider.getCredential(googleAccount().idToken, null))
        val main = launchSignedOut()
        main.click(R.id.textViewContinueWithoutAccount)
        main.await(R.id.homeParentV2)
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        // For a guest, the profile tab leads to the welcome page.
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.profileV1Fragment
        main.await(R.id.welcomeV2Fragment)
        main.logInWith(R.id.buttonGoogle)
        main.answerGoogle()
        main.await(R.id.homeParentV2)
        // The app ends on the rule's user, the account that holds the Google link.
        assertEquals(start.uid, FirebaseAuth.getInstance().uid)
    }

    @Test
    fun job3_aWrongPasswordOnTheLoginPageShowsTheAppsError() {
        FirebaseAuth.getInstance().signOut()
        // Creating the account signs it in. Waiting for the uid makes sure it exists before
        // launchSignedOut signs it out again.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("walker@example.com", "secret1")
        awaitAdvancing { FirebaseAuth.getInstance().uid }
        val activity = launchSignedOut()

        // log in, by email
        activity.logInWith(R.id.buttonMail)
        assertEquals(R.id.loginFragment, activity.destination())

        activity.findViewById<EditText>(R.id.editTextEmail)!!.setText("walker@example.com")
        // This is not the password the account was made with.
        activity.findViewById<EditText>(R.id.editTextPassword)!!.setText("secret2")
        activity.click(R.id.buttonSignIn)
        // The app's own wording is checked, not the sign-in service's, and it is looked for among
        // the toasts shown.
        awaitAdvancing { toastTexts().firstOrNull { it == "The password is wrong for this email address." } }
        // A failed log-in leaves no one signed in.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /** The onboarding's page once it is a [T] with its view, past the click debounce window. */
    private inline fun <reified T : Fragment> MainActivity.page(): View {
        // Onboarding pages live in a host nested inside the onboarding screen, not in the
        // top-level navigation.
        val host = screen.childFragmentManager.findFragmentById(R.id.navHostFragmentOnboarding) as NavHostFragment
        // Both the type and the view are required, since the primary fragment can change before
        // the new page's view is made.
        val page = awaitAdvancing { host.childFragmentManager.primaryNavigationFragment?.takeIf { it is T && it.view != null } }
        idleAdvancing(1100)
        return page.requireView()
    }

    private fun View.text(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun View.row(list: Int, text: String) = awaitAdvancing {
        // This matches a row whose textView or textViewUnit reads the given text. Rows bind later,
        // so it waits.
        findViewById<ViewGroup>(list)!!.children.firstOrNull { listOf(R.id.textView, R.id.textViewUnit).any { t -> it.findViewById<TextView>(t)?.text?.toString() == text } }
    }

    // job 4: a new user signs up by email through the onboarding's pages, with the AI's username
    // suggestions, and the profile is written
    @Test
    fun job4_aNewUserSignsUpByEmailThroughTheOnboarding() {
        val main = launchSignedOut()
        main.click(R.id.buttonGetStarted)
        main.await(R.id.onboardingParentFragment)
        // a preset photo
        val photos = main.page<OnboardingSelectPhotoFragment>()
        // The second preset image is picked, and assertNotNull(user.avatar) at the end depends on
        // it.
        awaitAdvancing { photos.findViewById<ViewGroup>(R.id.recyclerViewImages)!!.getChildAt(1) }.findViewById<View>(R.id.imageView)!!.performClick()
        photos.findViewById<View>(R.id.buttonNext)!!.performClick()
        main.page<OnboardingSignInFragment>().findViewById<View>(R.id.buttonMail)!!.performClick()
        main.page<OnboardingEmailFragment>().apply { text(R.id.editTextEmail, "ann@example.com") }.findViewById<View>(R.id.buttonNext)!!.performClick()
        main.page<OnboardingPasswordFragment>().apply { text(R.id.editTextPassword, "secret1") }.findViewById<View>(R.id.buttonNext)!!.performClick()
        main.page<OnboardingNameFragment>().apply {
            text(R.id.editTextFirstName, "Ann")
            text(R.id.editTextLastName, "Walker")
        }.findViewById<View>(R.id.buttonNext)!!.performClick()
        // the device's locale suggests other countries: the whole list, searched
        main.page<OnboardingCountryFragment>().findViewById<View>(R.id.textViewCountry)!!.performClick()
        // Searching narrows the list, so the row for Ireland is laid out and can be clicked.
        main.page<OnboardingCountriesListFragment>().apply { text(R.id.editTextSearch, "Ireland") }.row(R.id.recyclerViewCountries, "Ireland").performClick()
        main.page<OnboardingCountryFragment>().findViewById<View>(R.id.buttonNext)!!.performClick()

        val username = main.page<OnboardingUserNameFragment>()
        username.findViewById<View>(R.id.buttonGenerateUserName)!!.performClick()
        // This waits for a suggestion row, which shows that generation answered. A username is
        // then typed over it, and that typed one is what the profile keeps.
        username.row(R.id.recyclerViewSuggestions, "AnnWalker")
        username.text(R.id.editTextUserName, "annwalks")
        username.findViewById<View>(R.id.buttonNext)!!.performClick()
        // The sign-up ends on the notifications permission page.
        main.await(R.id.notificationsPermissionFragment)

        val profile = EditProfileViewModel(app)
        profile.getUser(FetchPolicy.NetworkOnly)
        val user = awaitAdvancing { profile.user.value }
        assertEquals("ann@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        // Picking Ireland is stored as its three-letter code.
        assertEquals(listOf("Ann Walker", "annwalks", "IRL"), listOf(user.title, user.displayName, user.country?.code3l))
        assertNotNull(user.avatar)
    }

    // job 4: a guest who signs up with the address and password of an account that exists is
    // signed into that account and moves on past the password page
    @Test
    fun job4_aGuestSigningUpWithAnExistingAccountsAddressIsSignedIntoIt() {
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("walker@example.com", "secret1")
        // The existing account's uid is kept to compare once the guest has signed up.
        val walker = awaitAdvancing { FirebaseAuth.getInstance().uid }
        val main = launchSignedOut()
        main.click(R.id.textViewContinueWithoutAccount)
        main.await(R.id.homeParentV2)
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.profileV1Fragment
        main.await(R.id.welcomeV2Fragment)
        main.click(R.id.buttonGetStarted)
        main.await(R.id.onboardingParentFragment)
        val photos = main.page<OnboardingSelectPhotoFragment>()
        awaitAdvancing { photos.findViewById<ViewGroup>(R.id.recyclerViewImages)!!.getChildAt(1) }.findViewById<View>(R.id.imageView)!!.performClick()
        photos.findViewById<View>(R.id.buttonNext)!!.performClick()
        main.page<OnboardingSignInFragment>().findViewById<View>(R.id.buttonMail)!!.performClick()
        main.page<OnboardingEmailFragment>().apply { text(R.id.editTextEmail, "walker@example.com") }.findViewById<View>(R.id.buttonNext)!!.performClick()
        main.page<OnboardingPasswordFragment>().apply { text(R.id.editTextPassword, "secret1") }.findViewById<View>(R.id.buttonNext)!!.performClick()
        // Reaching the name page means the password page let the guest through.
        main.page<OnboardingNameFragment>()
        assertEquals(walker, FirebaseAuth.getInstance().uid)
    }

    // job 5: the page that ends the onboarding (its deep link): notifications allowed, then
    // integrations, communication preferences and the preference centre
    @Test
    fun job5_pushNotificationsAllowedThenCommunicationPreferences() {
        // Opened by deep link, so this test does not walk through the onboarding.
        val main = start.launch("https://trailapp.example/notifications-permission")
        main.await(R.id.notificationsPermissionFragment)
        // the system's notification setting already allows them (its prompt is the system's)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.click(R.id.buttonAllow)
        main.await(R.id.integrationsFragment)
        // Airship's push manager records the choice made by Allow.
        assertTrue(UAirship.shared().pushManager.userNotificationsEnabled)

        main.click(R.id.buttonNext)
        main.await(R.id.communicationPreferencesFragment)
        main.click(R.id.buttonCustomize)
        main.await(R.id.customizePreferenceFragment)
        main.click(R.id.buttonContinue)
        main.await(R.id.welcomeV2FeaturesFragment)
    }

    // job 6: a forced update named in the user's app settings shows the update page at the start,
    // posts the update notice and marks the profile tab
    @Test
    fun job6_aForcedUpdateFromTheUsersAppSettings() {
        // The backend restarts with a seed in which the user's app settings hold both version
        // entries, each active.
        start.startBackend { seed ->
            start.user(seed)["appSettings"] = listOf(
                mapOf("name" to "android_version:v-870", "active" to true),
                mapOf("name" to "android_nuclear_version:v-900", "active" to true),
            )
        }
        // This is granted before launch, so the update notice can be posted at the start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = start.launch()
        main.await(R.id.updateAppFragment)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // singleOrNull makes the update notice the only notification. "android.title" is the key
        // of Notification.EXTRA_TITLE.
        assertEquals(app.getString(R.string.update_available_for_hiiker), awaitAdvancing { notifications.allNotifications.singleOrNull() }.extras.getString("android.title"))
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)!!
        // The badge is null until the check has run. Comparing with true keeps the wait going
        // until it is visible.
        assertEquals(true, awaitAdvancing { tabs.getBadge(R.id.profileV1Fragment)?.isVisible })
    }

    private companion object {
        const val GOOGLE_ID = "104886392547321956012"
        const val GOOGLE_EMAIL = "ann.walker@gmail.example"
    }
}
