package com.pelvotor.hiiker.core

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.crashesDuring
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordingParent.viewmodel.RecordParentViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job 1, launch and route: the manifest's Application, then MainActivity from the intent that
 * starts it, against the backend and outside stand-ins (example seed) through Environments'
 * development entry. Each test is a fresh install: a new default Firebase app on this test's
 * Application, as the Router reads it.
 */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // Both permissions are granted, so the app's network checks pass and its requests reach
        // the backend started below.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Without clearing, the earlier test's default Firebase app, and its signed-in user, would
        // carry over.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("core").build()
        )
        Environments.setPreference(app, Environments.Development.name)
        app.sharedPreferences.edit().putString("base_url", Backend.startExample(0)).commit()
        Outside.start()
        // Clearing the client makes the next one be built on the base_url just set.
        Apollo.apolloClient = null
        // The recordings database is one per process: another test's unfinished recording would
        // take the start to the record screen.
        RecordingsRepository(app).recordingsDAO.deleteAllRecordings()
    }

    @After
    fun tearDown() {
        // A screen left running would go on answering its requests in the next test, which writes
        // through that test's application (the restore page, for one).
        started.asReversed().forEach { it.pause().stop().destroy() }
        RecordingsRepository(app).recordingsDAO.deleteAllRecordings()
        Outside.stop()
        Backend.stop()
        Apollo.apolloClient = null
    }

    @Test
    fun aNewUserIsRoutedToWelcomeAndTheLinkOpensAfterSignIn() {
        startOn(launcher(), R.id.welcomeV2Fragment)
        // A plain launch stores no link.
        assertEquals(null, routerPrefs().getString("saved_intent_data", null))

        // A link opened while signed out goes to welcome too, and is kept to be replayed once signed in.
        startOn(Intent(Intent.ACTION_VIEW, Uri.parse(TRAIL_LINK)), R.id.welcomeV2Fragment)
        // The link is written after welcome shows, so this waits for it.
        assertEquals(TRAIL_LINK, awaitValue { routerPrefs().getString("saved_intent_data", null) })
        assertEquals(Intent.ACTION_VIEW, routerPrefs().getString("saved_intent_action", null))

        signIn()
        // The next plain start after sign-in replays the saved link; the slug is the link's last
        // path segment. The saved link is then cleared.
        val signedIn = startOn(launcher(), R.id.curatedTrailOverviewFragment)
        assertEquals("wicklow-way", signedIn.topLevelNavController!!.currentBackStackEntry!!.arguments!!.getString("slug"))
        assertEquals(null, routerPrefs().getString("saved_intent_data", null))
    }

    @Test
    fun aSignedInUserStartsOnHomeAndALinkOpensItsPageOverHome() {
        signIn()
        startOn(launcher(), R.id.homeParentV2)

        val linked = startOn(Intent(Intent.ACTION_VIEW, Uri.parse(TRAIL_LINK)), R.id.curatedTrailOverviewFragment)
        val nav = linked.topLevelNavController!!
        assertEquals("wicklow-way", nav.currentBackStackEntry!!.arguments!!.getString("slug"))
        // The link's page sits over home, so back returns there.
        assertEquals(R.id.homeParentV2, nav.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun aLinkWithAQueryButNoPathLeavesTheUserOnHome() {
        signIn()
        // The routing runs in a coroutine, whose failure goes to the thread's handler.
        val crashes = crashesDuring {
            val main = startOn(Intent(Intent.ACTION_VIEW, Uri.parse("https://trailapp.example/?utm_source=newsletter")), R.id.homeParentV2)
            // 50 rounds of 20 ms give a late failure of the routing time to land inside
            // crashesDuring.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(R.id.homeParentV2, main.destination())
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun thePageLastOpenedIsRestoredAtTheNextStart() {
        signIn()
        val main = startOn(launcher(), R.id.homeParentV2)
        main.topLevelBottomNavigationView.selectedItemId = R.id.profileV1Fragment
        awaitValue { main.destination()?.takeIf { it == R.id.profileV1Fragment } }
        // The page is stored as a router page URL.
        assertEquals(RouterPages.PROFILE.toUrlString(), RestorePagePref.getRestorePage())

        // The next start opens on the restored page.
        startOn(launcher(), R.id.profileV1Fragment)
    }

    @Test
    fun aRecordingInProgressIsResumedAtTheStart() {
        signIn()
        // A paused recording not yet handed on (no client id) takes over from the link the app is opened with.
        val id = RecordingsRepository(app).recordingsDAO.insert(
            HikeRecording(created_at = System.currentTimeMillis(), title = "Morning walk", recordingState = RecordingFragmentState.paused.name)
        )
        // The recording wins over the trail link.
        val main = startOn(Intent(Intent.ACTION_VIEW, Uri.parse(TRAIL_LINK)), R.id.recordFragment)
        val record = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!
        val viewModel = ViewModelProvider(record)[RecordParentViewModel::class.java]
        assertEquals(id, awaitValue { viewModel.hikeRecordingId })
        assertEquals(RecordingFragmentState.paused, viewModel.state)
    }

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

    /**
     * MainActivity from the activity the manifest resolves the intent to, given the time the
     * Router's start takes (it routes once the app's services are set up) to reach the expected page.
     */
    private fun startOn(intent: Intent, expected: Int): MainActivity {
        // This checks that the manifest's filters route the intent to MainActivity, not just that
        // MainActivity can be built.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()
        // The loop stops after 20 s. Sleeping between idles lets background work, such as network
        // replies, post back to the main looper.
        val end = System.currentTimeMillis() + 20_000
        while (main.destination() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // On a timeout this fails with the destination last reached.
        assertEquals(expected, main.destination())
        return main
    }

    private fun MainActivity.destination() = topLevelNavController?.currentDestination?.id

    /**
     * Signs a user up on the sign-in stand-in and gives the seed's user that uid, as the start
     * command's --signed-in does.
     */
    private fun signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("demo@example.com", "demo-password")
        val uid = awaitValue { FirebaseAuth.getInstance().uid }
        // The backend restarts with the seed's demo-user-1 replaced by the new uid, so its user
        // matches the one signed in.
        Backend.stop()
        val seed = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
        app.sharedPreferences.edit().putString("base_url", Backend.start(seed.replace("demo-user-1", uid).byteInputStream(), 0)).commit()
        Apollo.apolloClient = null
    }

    /**
     * These are the router's preferences, where saved_intent_data and saved_intent_action are
     * kept.
     */
    private fun routerPrefs() = app.getSharedPreferences("router_prefs", Context.MODE_PRIVATE)

    private companion object {
        const val TRAIL_LINK = "https://trailapp.example/trails/ireland/wicklow/wicklow-way"
    }
}
