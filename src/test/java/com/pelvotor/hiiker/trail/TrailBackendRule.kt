package com.pelvotor.hiiker.trail

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.api.HiikerWebAPI
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.home.HomeBackendRule.Companion.awaitValue
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import org.junit.rules.ExternalResource

/**
 * The trail and park jobs' setup: a user signed up through the sign-in stand-in takes the example
 * seed's user's place (so the seed's reviews are theirs), the park provider gets the static map
 * image its page shows first and its links in the form the page reads, and the backend stand-in
 * starts from that seed. The seed is edited
 * as JSON text, so its record ids stay the integers the trail queries look up. The app points at
 * the backend through its development environment (base_url).
 */
class TrailBackendRule : ExternalResource() {
    lateinit var app: Application
    lateinit var uid: String

    override fun before() {
        app = ApplicationProvider.getApplicationContext()
        hApplication = app
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("trail").build()
        )
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("walker@example.com", "secret1")
        uid = awaitValue { FirebaseAuth.getInstance().uid }

        val text = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
        val seed = JsonParser.parseString(text.replace("demo-user-1", uid)).asJsonObject
        val provider = seed.getAsJsonArray("parkProviders")[0].asJsonObject
        provider.addProperty("staticMapImage", "https://maps.example/irish-national-parks.png")
        // The provider page reads its links as the JSON text of a list of titled links.
        provider.addProperty("companyLinks", "[{\"title\":\"Website\",\"url\":\"https://parks.example/ie\"}]")
        Backend.start(seed.toString().byteInputStream(), 0)
        Environments.setPreference(app, Environments.Development.name)
        app.sharedPreferences.edit().putString("base_url", Backend.baseUrl()).commit()
        // The clients are built once per process with the server in their URL.
        Apollo.apolloClient = null
        HiikerWebAPI.setHiikerWebAPI(null)
    }

    override fun after() {
        Backend.stop()
        FirebaseApp.clearInstancesForTest()
        Apollo.apolloClient = null
        HiikerWebAPI.setHiikerWebAPI(null)
    }
}
