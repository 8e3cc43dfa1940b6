package com.pelvotor.hiiker

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.api.HiikerWebAPI
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.AppInitialisationHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The signed-in start (as `tools/start.sh --signed-in` does it) for a test: the manifest's
 * Application, a user signed up on the sign-in stand-in who takes the example seed's demo-user-1
 * place (the seed changed further by [seed], e.g. [homeSeed] or [parkProviderSeed]), the backend
 * stand-in and, with [outside], the outside stand-ins, the app pointed at the backend through
 * Environments' development entry; [launch] then starts MainActivity from the launcher intent or a
 * deep link, which the Router handles. A test of view models alone uses the rule without [launch].
 * After the test the activities it launched are closed (a screen left running would go on
 * answering its requests in the next test), the client's cache cleared and the user signed out.
 */
class SignedInStartRule(
    private val outside: Boolean = true,
    private val seed: (MutableMap<String, Any?>) -> Unit = {},
) : ExternalResource() {
    // Each test has its own Application, so this is read once per rule instance.
    val app: Application = ApplicationProvider.getApplicationContext()
    // Set in before() from the signed-up account, and used in place of demo-user-1 in every seed.
    lateinit var uid: String
    // Always the most recently launched activity; earlier ones are kept in launched.
    lateinit var controller: ActivityController<MainActivity>
    // Every launched controller, closed newest first in after().
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    override fun before() {
        // A test may run on a plain Application, which does not set the app's own reference.
        hApplication = app
        // The app's network calls and network-state checks need these permissions granted on the
        // shadow Application.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Each test has its own Application; Firebase (kept by the JVM) is set up again on it.
        FirebaseApp.clearInstancesForTest()
        AppInitialisationHelper.initializeFirebaseAppIfNecessary(app)
        // The view-model factory that AndroidX keeps for the process holds the Application it was
        // first made with; this test's view models are to get this test's.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // A device with no recording in progress (the recordings database is kept by the JVM).
        RecordingsRepository(app).recordingsDAO.deleteAllRecordings()
        // The result is not awaited here; the uid poll on the next line waits for sign-up to
        // finish.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "demo-password")
        // Must be set before startBackend, which puts this uid into the seed.
        uid = awaitAdvancing { FirebaseAuth.getInstance().uid }

        // Runs the test's seed change through the same path a test uses to restart the backend
        // mid-test.
        startBackend(seed)
    }

    /**
     * The backend stand-in (again) from the example seed, the signed-in user in demo-user-1's
     * place, changed by [change]; with [outside], the outside stand-ins on its data.
     */
    fun startBackend(change: (MutableMap<String, Any?>) -> Unit) {
        // Stopping first lets a test call this again to restart with a different seed.
        Outside.stop()
        Backend.stop()
        // LONG_OR_DOUBLE keeps whole numbers as Long, so a seeded 2 is written back as 2 and not
        // 2.0.
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        val text = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
        val seedMap: MutableMap<String, Any?> =
            gson.fromJson(text.replace("demo-user-1", uid), object : TypeToken<MutableMap<String, Any?>>() {}.type)
        change(seedMap)
        // Port 0 gives a free port, and the returned base URL is the one the app is pointed at.
        val baseUrl = Backend.start(gson.toJson(seedMap).byteInputStream(), 0)
        if (outside) Outside.start()
        Environments.setPreference(app, Environments.Development.name)
        // commit() writes synchronously, so clients built after this read the new base URL.
        app.sharedPreferences.edit().putString("base_url", baseUrl).commit()
        // The clients are built once per process with the user and the server in their URL.
        Apollo.apolloClient = null
        HiikerWebAPI.setHiikerWebAPI(null)
    }

    override fun after() {
        // The stand-ins stop before the screens close, so that no late answer (RevenueCat's customer
        // info, say) reaches a closed screen's callback while the next test runs.
        Outside.stop()
        Backend.stop()
        // Runs whatever the stopped servers left queued before the screens go.
        shadowOf(Looper.getMainLooper()).idle()
        // Closes newest first, the reverse of launching.
        launched.asReversed().forEach { it.close() }
        launched.clear()
        // Lets the destroy callbacks queued by closing run before the next test.
        shadowOf(Looper.getMainLooper()).idle()
        // The client's normalized cache outlives the test too (its next answers would be this test's).
        Apollo.apolloClient?.apolloStore?.clearAll()
        FirebaseAuth.getInstance().signOut()
        Apollo.apolloClient = null
        HiikerWebAPI.setHiikerWebAPI(null)
    }

    /** The seeded user, as the seed's list of users holds it. */
    @Suppress("UNCHECKED_CAST")
    fun user(seed: MutableMap<String, Any?>) = (seed["users"] as List<MutableMap<String, Any?>>)[0]

    /** MainActivity from the launcher intent, or from an ACTION_VIEW intent for [url]. */
    fun launch(url: String? = null): MainActivity = launch(
        if (url == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
    )

    /** MainActivity from [intent], as the manifest resolves it; waits until the splash has routed on. */
    fun launch(intent: Intent): MainActivity {
        // Limits resolution to this app's own activities.
        intent.setPackage(app.packageName)
        // Fails at once if the manifest has no activity for this intent.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        controller = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(info.packageName, info.name))
        launched += controller
        controller.setup()
        val activity = controller.get()
        // The splash is the start destination, so any other destination means routing has
        // happened.
        awaitAdvancing { activity.destination()?.takeIf { it != R.id.splashFragment } }
        // past the click debounce window
        idleAdvancing(1100)
        return activity
    }

    /** An intent for the running MainActivity (a browser's redirect to the app, a tapped notification). */
    fun newIntent(intent: Intent) {
        controller.newIntent(intent)
        // Routing of the new intent is given the same 1100 ms past the debounce window.
        idleAdvancing(1100)
    }

    companion object {
        const val EMAIL = "demo@example.com"
        const val OTHER_USER = "other-user-2"
        const val SHARED_PLAN_SLUG = "anas-summit-plan"

        /**
         * Null before the navigation controller exists or has a destination.
         */
        fun MainActivity.destination() = topLevelNavController?.currentDestination?.id

        /**
         * Fails with an exception when the view is not in the activity.
         */
        fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

        /** The screen the top-level navigation shows. */
        val MainActivity.screen: Fragment
            get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment!!

        /** The top-level graph's screen once it has reached [destination] and has its view, past the click debounce window. */
        fun MainActivity.awaitScreen(destination: Int): Fragment {
            awaitAdvancing { destination()?.takeIf { it == destination } }
            // Lets the screen's clicks past the debounce window.
            idleAdvancing(1_100)
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
            // Waits until the primary fragment has a view, since it can be set before the view
            // exists.
            return awaitAdvancing { host.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null } }
        }

        /**
         * Waits until RevenueCat's stand-in has answered this run's customer info. RevenueCat takes the
         * app to be in the background here and holds each request back for up to 5 s; answered, the
         * gates that ask for the customer next are answered at once from its cache, and a screen's
         * request still held back is answered with this one (RevenueCat joins the requests for one
         * customer), while the screen is there.
         */
        fun awaitRevenueCat() {
            var answered = false
            var asking = false
            awaitAdvancing {
                // Only one request is in flight at a time; polling does not ask again while one is
                // pending.
                if (!asking) {
                    asking = true
                    Purchases.sharedInstance.getCustomerInfo(CacheFetchPolicy.FETCH_CURRENT, object : ReceiveCustomerInfoCallback {
                        override fun onReceived(customerInfo: CustomerInfo) { answered = true }
                        // On an error the next poll asks again.
                        override fun onError(error: PurchasesError) { asking = false }
                    })
                }
                // takeIf turns false into null, which keeps the wait going.
                answered.takeIf { it }
            }
        }

        /** Every fragment the activity holds, nested ones too. */
        fun MainActivity.allFragments(): List<Fragment> {
            // Depth first, each fragment before its children.
            fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            return all(supportFragmentManager)
        }

        /** Clicks the view past the click debounce window. */
        fun clickLater(view: View) {
            idleAdvancing(1_100)
            view.performClick()
        }

        /** The text view on show under this view that reads [text], if any. */
        fun View.findText(text: String): TextView? = when (this) {
            is TextView -> takeIf { it.text?.toString() == text && it.isShown }
            is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
            else -> null
        }

        /** The texts of the toasts shown so far (the app's toasts carry their own text view; RevenueCat's errors may show among them). */
        fun toastTexts(): List<String> = shadowOf(ApplicationProvider.getApplicationContext<Application>()).shownToasts.mapNotNull { toast ->
            val view = toast.view
            (view as? TextView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull() })?.text?.toString()
        }

        /** Runs the main looper, its clock standing, until read() gives a value (network answers arrive on other threads). */
        fun <T> awaitValue(timeoutMs: Long = 20_000, read: () -> T?): T {
            // Measured on the wall clock, because the looper's clock is not advanced.
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                // idle() runs only tasks that are already due and never moves the clock.
                shadowOf(Looper.getMainLooper()).idle()
                read()?.let { return it }
                // fail throws, which ends the loop.
                if (System.currentTimeMillis() > end) fail("no value within $timeoutMs ms")
                // Lets the network threads post their answers.
                Thread.sleep(20)
            }
        }

        /**
         * The home, plan and recording jobs' seed: the user on two tours, with plans and recordings
         * of their own; another user shares a plan and a recording; there are podcasts.
         */
        fun homeSeed(seed: MutableMap<String, Any?>) {
            @Suppress("UNCHECKED_CAST")
            val users = seed["users"] as MutableList<MutableMap<String, Any?>>
            val uid = users[0]["uid"] as String
            // Trail ids 2 and 4 have to exist in the example seed.
            users[0]["tourTrailIds"] = listOf(2, 4)
            // The second user's uid is the OTHER_USER constant, so tests can refer to it.
            users += mutableMapOf("uid" to OTHER_USER, "email" to "ana@example.com", "displayName" to "Ana")
            // Dates are relative to now, so two plans are always upcoming (2 and 30 days ahead)
            // and one is always past (400 days ago).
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
            // A single podcast, 1800 s long, which is 30 minutes.
            seed["podcasts"] = listOf(
                mapOf("title" to "Trail talk", "durationSeconds" to 1800, "link" to "https://podcasts.example/1", "image" to "https://podcasts.example/1.png"),
            )
        }

        /**
         * The line holds three points in WKT, each with an elevation (150, 300, 420).
         */
        private fun plan(user: String, title: String, on: Instant) = mapOf(
            "title" to title, "user" to user, "plannedToHikeOn" to on.toString(),
            "lines" to listOf("LINESTRING Z (-6.33 53.01 150, -6.32 53.02 300, -6.30 53.03 420)"),
        )

        /**
         * The elapsed time is in seconds, so 3600 is one hour.
         */
        private fun recording(user: String, title: String, at: Instant, seconds: Int) = mapOf(
            "title" to title, "user" to user, "createdAt" to at.toString(), "elapsedSeconds" to seconds,
            "lineString" to "LINESTRING Z (-6.33 53.01 150, -6.32 53.02 300)",
        )

        /** The trail and park jobs' seed: the park provider has the static map image its page shows first, and its links in the form the page reads. */
        fun parkProviderSeed(seed: MutableMap<String, Any?>) {
            @Suppress("UNCHECKED_CAST")
            val provider = (seed["parkProviders"] as List<MutableMap<String, Any?>>)[0]
            provider["staticMapImage"] = "https://maps.example/irish-national-parks.png"
            // The provider page reads its links as the JSON text of a list of titled links.
            provider["companyLinks"] = "[{\"title\":\"Website\",\"url\":\"https://parks.example/ie\"}]"
        }
    }
}
