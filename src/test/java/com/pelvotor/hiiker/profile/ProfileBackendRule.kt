package com.pelvotor.hiiker.profile

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * The profile and waypoint jobs' setup: a user signed up through the sign-in stand-in, and the
 * backend stand-in started from the example seed, in which that user takes the seeded user's place
 * (changed further by [seed]). The app points at the backend through its development environment
 * (base_url).
 */
class ProfileBackendRule(private val seed: (MutableMap<String, Any?>) -> Unit = {}) : ExternalResource() {
    lateinit var app: Application
    lateinit var uid: String

    override fun before() {
        app = ApplicationProvider.getApplicationContext()
        hApplication = app
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApiKey("local-api-key").setProjectId("local-development")
                .setApplicationId("1:000000000000:android:0000000000000000").build()
        )
        uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("demo@example.com", "walker1").result.user!!.uid

        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        val text = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
        val seedMap: MutableMap<String, Any?> =
            gson.fromJson(text.replace("demo-user-1", uid), object : TypeToken<MutableMap<String, Any?>>() {}.type)
        seed(seedMap)
        val baseUrl = Backend.start(gson.toJson(seedMap).byteInputStream(), 0)
        Environments.setPreference(app, Environments.Development.name)
        app.sharedPreferences.edit().putString("base_url", baseUrl).commit()
        // The client is built once per process with the user and the server in its URL.
        Apollo.apolloClient = null
    }

    override fun after() {
        Backend.stop()
        Apollo.apolloClient = null
        // Other tests in this process set up their own sign-in.
        FirebaseApp.clearInstancesForTest()
    }

    companion object {
        /** Runs the main looper until read() gives a value (network answers arrive on other threads). */
        fun <T> awaitValue(timeoutMs: Long = 20_000, read: () -> T?): T {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                read()?.let { return it }
                if (System.currentTimeMillis() > end) fail("no value within $timeoutMs ms")
                Thread.sleep(10)
            }
        }
    }
}
