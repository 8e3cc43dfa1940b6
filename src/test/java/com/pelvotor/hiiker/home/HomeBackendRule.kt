package com.pelvotor.hiiker.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.router.RestorePagePref
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The home and explore jobs' setup: a user signed up through the sign-in stand-in, and the backend
 * stand-in started from the example seed, in which that user takes the seeded user's place and
 * gets plans, recordings and tours; another user shares a plan and a recording, and there are
 * podcasts. The app points at the backend through its development environment (base_url). Put
 * OutsideServicesRule inside this rule.
 */
class HomeBackendRule : ExternalResource() {
    lateinit var app: Application
    lateinit var uid: String

    override fun before() {
        app = ApplicationProvider.getApplicationContext()
        hApplication = app
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("home").build()
        )
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, PASSWORD)
        uid = awaitValue { FirebaseAuth.getInstance().uid }

        Backend.start(seed(uid).byteInputStream(), 0)
        Environments.setPreference(app, Environments.Development.name)
        app.sharedPreferences.edit().putString("base_url", Backend.baseUrl()).commit()
        // The client is built once per process with the user and the server in its URL.
        Apollo.apolloClient = null
    }

    override fun after() {
        signedInRouter?.signOut()
        Backend.stop()
        Apollo.apolloClient = null
    }

    /**
     * The start, as this user: MainActivity from the launcher intent, or from the deep link [url]
     * (which the Router handles), past the splash screen and the click debounce window.
     */
    fun launch(url: String? = null): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // The recordings database outlives a test; a recording left running by an earlier one
        // would send the start to the record tab.
        RecordingsRepository(app).recordingsDAO.deleteAllRecordings()
        // Nor does the page an earlier test left open come back: this is a fresh start.
        RestorePagePref.removePageToRestore()
        val intent = if (url == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        intent.setPackage(app.packageName)
        signInRouter()
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(info.packageName, info.name)).setup().get()
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it != R.id.splashFragment } }
        idleAdvancing(1100)
        return activity
    }

    /** The app's sign-in instance, which the Router reads, signed in as this user (and signed out after the test). */
    private var signedInRouter: FirebaseAuth? = null

    private fun signInRouter() {
        val routerAuth = FirebaseAuth.getInstance()
        signedInRouter = routerAuth
        if (routerAuth.currentUser == null) {
            routerAuth.createUserWithEmailAndPassword(EMAIL, PASSWORD)
            routerAuth.signInWithEmailAndPassword(EMAIL, PASSWORD)
        }
        awaitValue { routerAuth.currentUser }
    }

    private fun seed(uid: String): String {
        val text = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
        val type = object : TypeToken<MutableMap<String, Any?>>() {}.type
        // Whole numbers stay whole, so the seed's ids keep their form ("1", not "1.0").
        val seed: MutableMap<String, Any?> = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(text.replace("demo-user-1", uid), type)

        @Suppress("UNCHECKED_CAST")
        val users = seed["users"] as MutableList<MutableMap<String, Any?>>
        users[0]["tourTrailIds"] = listOf(2, 4)
        users += mutableMapOf("uid" to OTHER_USER, "email" to "ana@example.com", "displayName" to "Ana")
        val now = Instant.now()
        seed["plans"] = listOf(
            plan(uid, "Lakes in two days", now.plus(2, ChronoUnit.DAYS)),
            plan(uid, "Ridge next month", now.plus(30, ChronoUnit.DAYS)),
            plan(uid, "Last year's coast walk", now.minus(400, ChronoUnit.DAYS)),
            plan(OTHER_USER, "Ana's summit plan", now.plus(5, ChronoUnit.DAYS)) + ("obfuscatedSlug" to SHARED_PLAN_SLUG),
        )
        seed["recordings"] = listOf(
            recording(uid, "Yesterday's loop", now.minus(1, ChronoUnit.DAYS), 3600),
            recording(uid, "Old valley walk", now.minus(800, ChronoUnit.DAYS), 7200),
            recording(OTHER_USER, "Ana's morning hike", now.minus(3, ChronoUnit.DAYS), 5400),
        )
        seed["podcasts"] = listOf(
            mapOf("title" to "Trail talk", "durationSeconds" to 1800, "link" to "https://podcasts.example/1", "image" to "https://podcasts.example/1.png"),
        )
        return Gson().toJson(seed)
    }

    private fun plan(user: String, title: String, on: Instant) = mapOf(
        "title" to title, "user" to user, "plannedToHikeOn" to on.toString(),
        "lines" to listOf("LINESTRING Z (-6.33 53.01 150, -6.32 53.02 300, -6.30 53.03 420)"),
    )

    private fun recording(user: String, title: String, at: Instant, seconds: Int) = mapOf(
        "title" to title, "user" to user, "createdAt" to at.toString(), "elapsedSeconds" to seconds,
        "lineString" to "LINESTRING Z (-6.33 53.01 150, -6.32 53.02 300)",
    )

    companion object {
        const val EMAIL = "hiker@example.com"
        const val PASSWORD = "secret1"
        const val OTHER_USER = "other-user-2"
        const val SHARED_PLAN_SLUG = "anas-summit-plan"

        /** The screen the top-level navigation shows. */
        val MainActivity.screen: Fragment
            get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment!!

        /** Runs the main looper until read() gives a value (network answers arrive on other threads). */
        fun <T> awaitValue(timeoutMs: Long = 20_000, read: () -> T?): T {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                read()?.let { return it }
                if (System.currentTimeMillis() > end) fail("no value within $timeoutMs ms")
                Thread.sleep(20)
            }
        }
    }
}
