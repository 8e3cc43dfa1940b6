package com.pelvotor.hiiker

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.AppInitialisationHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The signed-in start (as `tools/start.sh --signed-in` does it) for a test: the manifest's
 * Application, a user signed up on the sign-in stand-in who takes the example seed's demo-user-1
 * place (the seed changed further by [seed]), the backend and outside stand-ins, the app pointed at
 * the backend through Environments' development entry; [launch] then starts MainActivity from the
 * launcher intent or a deep link, which the Router handles.
 */
class SignedInStartRule(private val seed: (MutableMap<String, Any?>) -> Unit = {}) : ExternalResource() {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var uid: String
    lateinit var controller: ActivityController<MainActivity>

    override fun before() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Each test has its own Application; Firebase (kept by the JVM) is set up again on it.
        FirebaseApp.clearInstancesForTest()
        AppInitialisationHelper.initializeFirebaseAppIfNecessary(app)
        // The view-model factory that AndroidX keeps for the process holds the Application it was
        // first made with; this test's view models are to get this test's.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // A device with no recording in progress (the recordings database is kept by the JVM).
        RecordingsRepository(app).recordingsDAO.deleteAllRecordings()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "demo-password")
        uid = awaitAdvancing { FirebaseAuth.getInstance().uid }

        startBackend(seed)
    }

    /**
     * The backend stand-in (again) from the example seed, the signed-in user in demo-user-1's
     * place, changed by [change]; the outside stand-ins on its data.
     */
    fun startBackend(change: (MutableMap<String, Any?>) -> Unit) {
        Outside.stop()
        Backend.stop()
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        val text = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
        val seedMap: MutableMap<String, Any?> =
            gson.fromJson(text.replace("demo-user-1", uid), object : TypeToken<MutableMap<String, Any?>>() {}.type)
        change(seedMap)
        val baseUrl = Backend.start(gson.toJson(seedMap).byteInputStream(), 0)
        Outside.start()
        Environments.setPreference(app, Environments.Development.name)
        app.sharedPreferences.edit().putString("base_url", baseUrl).commit()
        // The client is built once per process with the user and the server in its URL.
        Apollo.apolloClient = null
    }

    override fun after() {
        Outside.stop()
        Backend.stop()
        Apollo.apolloClient = null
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
        intent.setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        controller = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(info.packageName, info.name)).setup()
        val activity = controller.get()
        awaitAdvancing { activity.destination()?.takeIf { it != R.id.splashFragment } }
        // past the click debounce window
        idleAdvancing(1100)
        return activity
    }

    /** An intent for the running MainActivity (a browser's redirect to the app, a tapped notification). */
    fun newIntent(intent: Intent) {
        controller.newIntent(intent)
        idleAdvancing(1100)
    }

    companion object {
        const val EMAIL = "demo@example.com"

        fun MainActivity.destination() = topLevelNavController?.currentDestination?.id

        fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()
    }
}
