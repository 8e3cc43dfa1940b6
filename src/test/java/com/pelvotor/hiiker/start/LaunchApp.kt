package com.pelvotor.hiiker.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments

/** Run by LaunchMain (not a surefire test: its name doesn't end in Test). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LaunchApp {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The manifest's install-time permissions, granted as a device grants them at install.
        shadowOf(context).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        // Runs before the activity is built, so the GraphQL client is created with this backend's
        // URL.
        startBackend(context)
        // Set by LaunchMain from its argument; when it is absent, this is a launcher start.
        val url = System.getProperty("hiiker.url")
        val intent = if (url == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setPackage(context.packageName)
        // Resolved through the manifest, as a device resolves it; setPackage limits the match to
        // this app.
        val info = context.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: throw AssertionError("no activity in the manifest handles $intent")
        // NEW_TASK, because the start comes from outside any activity, as a launcher or browser
        // start does.
        intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activityClass = try {
            Class.forName(info.name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("the manifest's activity ${info.name} is not built yet (its file is in left-out.txt)")
        }
        println("Application ${context.javaClass.name} created; starting ${info.name} with $intent")
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Runs the work the splash has already posted before any waiting begins.
        ShadowLooper.idleMainLooper()
        // Only MainActivity has the navigation this waits on; any other activity is saved as it
        // is.
        if (activity is MainActivity) awaitDestination(activity)
        val png = screenshot(activity, "start")
        println("Started ${activity.javaClass.name}; screen saved to $png")
    }

    /**
     * As the tests' launch: the splash has routed on; then the screen's data has come, i.e. the app
     * has asked the stand-ins nothing new for a while (a screen that keeps asking is saved after half
     * a minute), and the screen it shows then has its view.
     */
    private fun awaitDestination(activity: MainActivity) {
        awaitAdvancing { activity.destination()?.takeIf { it != R.id.splashFragment } }
        // Starts at -1, so the first count always differs and starts the quiet period.
        var asked = -1
        var quietSince = 0L
        // The 30 s cap lies below the await's own 40 s timeout, so the cap ends the loop first.
        val end = System.currentTimeMillis() + 30_000
        awaitAdvancing(timeoutMs = 40_000) {
            // Requests to the GraphQL client and to outside services together; any change restarts
            // the 2 s quiet period.
            val now = (Apollo.networkRequestsCount.value ?: 0) + Outside.requests().size
            if (now != asked) { asked = now; quietSince = System.currentTimeMillis() }
            (System.currentTimeMillis() - quietSince >= QUIET_MS || System.currentTimeMillis() > end).takeIf { it }
        }
        activity.awaitScreen(activity.destination()!!)
        val reached = activity.topLevelNavController!!.currentDestination!!
        println("Reached ${activity.resources.getResourceEntryName(reached.id)}${reached.label?.let { " ($it)" } ?: ""}")
    }

    /**
     * The backend stand-in with the example seed, then the outside stand-ins on its data; the app
     * points at it through Environments' development entry before its GraphQL client is built. A
     * signed-in start signs the seeded user up on the sign-in stand-in and gives the seed that uid.
     */
    private fun startBackend(context: android.app.Application) {
        // Read as text, so the seeded user id can be replaced before the backend loads the seed.
        var seed = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
        if (System.getProperty("hiiker.signedIn") == "true") {
            val auth = FirebaseAuth.getInstance()
            // Sign-up finishes asynchronously; the loop below runs the main looper until a uid
            // appears or 20 s pass.
            auth.createUserWithEmailAndPassword("demo@example.com", "demo-password")
            val end = System.currentTimeMillis() + 20_000
            while (auth.uid == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            val uid = auth.uid ?: throw AssertionError("the sign-in stand-in signed nobody in")
            // Every occurrence of the seeded id becomes the new uid, so the seed's data belongs to
            // the signed-in user.
            seed = seed.replace(SEEDED_USER, uid)
            println("Signed in as demo@example.com ($uid, the seed's $SEEDED_USER)")
        }
        val baseUrl = Backend.start(seed.byteInputStream(), 0)
        Outside.start()
        Environments.setPreference(context, Environments.Development.name)
        // commit, not apply, so the URL is written before the client reads it.
        context.sharedPreferences.edit().putString("base_url", baseUrl).commit()
        // Apollo.setApolloClient reads the base URL once, when the client is built.
        Apollo.apolloClient = null
        println("Backend stand-in at $baseUrl")
    }

    private fun screenshot(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        // At least 1×1, because createBitmap throws on a zero width or height, as before layout.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val dir = File(System.getProperty("hiiker.out") ?: "target", "screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private companion object {
        const val SEEDED_USER = "demo-user-1"
        const val QUIET_MS = 2_000L
    }
}
