package com.pelvotor.hiiker.integrations

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetUserIntegrationsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.SignedInStartRule.Companion.toastTexts
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.RailsDateUtility
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.curatedTrailOverview.fragment.CuratedTrailOverviewFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Integrations jobs 75-77 (../shared/survey/jobs.md section O), MainActivity signed in, from the
 * integrations link and the screen's switches: Strava and Garmin through their OAuth pages on the
 * outside stand-ins, approved as the user's browser would, whose redirects reach MainActivity;
 * Google Fit through Google's sign-in page, approved as the user would. Job 25 (section D): a trail
 * sent to the linked Garmin account from its overview's menu.
 */
@RunWith(RobolectricTestRunner::class)
class IntegrationsJobsTest {
    @get:Rule
    val start = SignedInStartRule()

    /**
     * The user's integrations as the server holds them, asked again until the predicate holds
     * (off the main thread, whose looper the sign-in token's listener needs).
     */
    private fun userWhen(predicate: (GetUserIntegrationsQuery.User) -> Boolean): GetUserIntegrationsQuery.User =
        awaitAdvancing {
            // The query runs on a pool thread so awaitAdvancing can keep turning the main looper.
            // On the main thread the blocking call would hold the looper that the sign-in token's
            // listener needs.
            val query = CompletableFuture.supplyAsync {
                runBlocking {
                    // NetworkOnly makes every poll ask the server. A cached answer would keep
                    // returning the state from before the switch was tapped.
                    Apollo.apolloClient(start.app).query(GetUserIntegrationsQuery(start.uid))
                        .fetchPolicy(FetchPolicy.NetworkOnly).execute().data!!.user
                }
            }
            // getNow(null) stays null until the query finishes, so the inner wait keeps advancing.
            // A finished answer that fails the predicate gives null, and the outer wait then
            // starts a fresh query. An answer without data fails the future at the `!!`, and
            // getNow rethrows that.
            awaitAdvancing { query.getNow(null) }.takeIf(predicate)
        }

    private fun integrations(): MainActivity {
        // the device's browser, which opens the OAuth pages
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        // This registers an activity that handles https views, so the OAuth page's ACTION_VIEW
        // intent resolves as it would on a device with a browser.
        shadowOf(start.app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(start.app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val main = start.launch("https://trailapp.example/integrations")
        awaitAdvancing { main.destination()?.takeIf { it == R.id.integrationsFragment } }
        return main
    }

    /** The switch of the integration at [position] (Garmin, Strava, Google Fit). */
    private fun MainActivity.toggle(position: Int) {
        // The clock moves on past a second so the tap is not dropped as a double tap.
        idleAdvancing(1100)
        // The last resumed fragment of the nav host is the screen on show.
        val screen = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.fragments.last { it.isResumed }.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewIntegrations)!!
        // The row exists only once the list has bound it, so its holder is waited for.
        awaitAdvancing { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.toggleSwitch)!!.performClick()
    }

    /** The page the app opened in the browser, approved there; its redirect goes back to the app. */
    private fun MainActivity.approveInBrowser(): Uri {
        // (the start's own requests, such as the notification permission, come first)
        val page = awaitAdvancing { shadowOf(this).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The approval is made on the page's URL. The redirect it returns is handed to the running
        // MainActivity as a new ACTION_VIEW intent.
        val redirect = Uri.parse(Outside.approve(page.dataString))
        start.newIntent(Intent(Intent.ACTION_VIEW, redirect))
        return redirect
    }

    @Test
    fun job75_connectAndDisconnectStrava() {
        val main = integrations()
        main.toggle(1)
        val redirect = main.approveInBrowser()
        // The query holds the values of this one approval, so only scheme, host and path are
        // compared.
        assertEquals("https://app.example/oauth2redirect", redirect.buildUpon().clearQuery().build().toString())

        val connected = userWhen { it.stravaAccessToken != null }
        // Strava gives the expiry in seconds; it is stored as a date hours ahead, not in 1970.
        val expiresAt = RailsDateUtility.getDate(connected.stravaAccessTokenExpiresAt.toString())!!.time
        // 24 * 3600 * 1000 = 86,400,000 ms, so the stored expiry must lie after now and within a
        // day.
        assertTrue(expiresAt - System.currentTimeMillis() in 1..24 * 3600 * 1000L)

        main.toggle(1)
        // Tapping again disconnects; the wait ends only once the server has cleared the token.
        userWhen { it.stravaAccessToken == null }
    }

    // job 76: Garmin's OAuth 1.0a: the request token, the confirm page, the access token for the verifier
    @Test
    fun job76_connectAndDisconnectGarmin() {
        val main = integrations()
        main.toggle(0)
        val redirect = main.approveInBrowser()
        assertEquals("https://app.example/garmin-redirect", redirect.buildUpon().clearQuery().build().toString())

        val connected = userWhen { it.garminAccessToken != null }
        // Being present is not enough; an empty token would also end the wait above.
        assertTrue(connected.garminAccessToken!!.isNotEmpty())

        main.toggle(0)
        userWhen { it.garminAccessToken == null }
    }

    /** Google's sign-in page, started for its result (the start's own requests, such as the notification permission, pass by). */
    private fun MainActivity.googleSignInPage(): Intent = awaitAdvancing {
        // Each call takes the next activity started for a result off the queue. One for another
        // component is consumed and dropped, and the wait tries again.
        shadowOf(this).nextStartedActivityForResult?.intent
            ?.takeIf { it.component?.className == "com.google.android.gms.auth.api.signin.internal.SignInHubActivity" }
    }

    // job 77: the switch opens Google's sign-in with the fitness scopes; the user approves it there
    @Test
    fun job77_connectAndDisconnectGoogleFit() {
        val main = integrations()
        main.toggle(2)
        val signIn = main.googleSignInPage()
        // The approval reaches MainActivity as RESULT_OK for the same intent that started the
        // sign-in, with an Intent that has no extras.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, Intent())
        userWhen { it.connectedGoogleFit }

        main.toggle(2)
        userWhen { !it.connectedGoogleFit }
    }

    // job 77's push: a finished recording synced from the user's recordings page, Google Fit
    // connected, asks on MainActivity for Google's Fit permission, which no Google account has given yet
    @Test
    fun job77_aSyncedRecordingAsksForGoogleFitsPermission() {
        // The seeded user already has Google Fit connected before the app starts, so no switch is
        // tapped.
        start.startBackend { start.user(it)["connectedGoogleFit"] = true }
        val recordings = RecordingsRepository(start.app)
        val ended = System.currentTimeMillis()
        // insert returns the new row's id, which ties the location rows below to this recording.
        val id = recordings.recordingsDAO.insert(HikeRecording(
            created_at = ended - 20_000, title = "Evening loop", elapsedTimeMs = 20_000, clientId = "client-77", recordingEndedAt = ended
        ))
        (0..2).forEach {
            // These are three fixes at 0, 10 and 20 s after created_at, so they span the
            // recording's 20,000 ms up to recordingEndedAt.
            recordings.locationsDAO.insert(LocationRecord(
                id, -6.33, 53.01 + it * 0.001, 150.0 + it * 10, 1f, 3f, 0.5f, 0f, 0f, 5f, 0, 0.0, "gps", ended - 20_000 + it * 10_000L, it * 111f, false
            ))
        }
        val main = start.launch("https://trailapp.example/users/${start.uid}/recordings")
        // The wait ends once the local recording has a server id, that is, once it has been
        // synced.
        awaitAdvancing { recordings.recordingsDAO.getRecordingByIdSync(id)?.serverId }
        // The test passes only once Google's sign-in page has been started for a result.
        main.googleSignInPage()
    }

    /**
     * The trail overview from its link, its menu opened and "Send to Garmin" tapped; the texts of
     * the toasts shown since (other answers of the screen may show theirs too).
     */
    private fun sendTheTrailToGarmin(): () -> List<String> {
        val main = start.launch("https://trailapp.example/trails/ireland/wicklow/wicklow-way")
        awaitAdvancing { main.destination()?.takeIf { it == R.id.curatedTrailOverviewFragment } }
        val overview = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CuratedTrailOverviewFragment
        awaitAdvancing { main.findViewById<View>(R.id.imageViewMenu)?.takeIf { it.isShown } }.performClick()
        val menu = awaitAdvancing { overview.window?.contentView?.findViewById<RecyclerView>(R.id.recyclerViewPopupMenu) }
        // The list is measured and laid out by hand so the RecyclerView creates its rows. Until it
        // is laid out, childCount is 0 and no row can match.
        menu.measure(0, 0)
        menu.layout(0, 0, 1000, 4000)
        val send = main.getString(R.string.send_to_garmin)
        val row = awaitAdvancing { (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.texts().contains(send) } }
        idleAdvancing(1100)
        // Toasts shown before the tap are counted off, so the returned function lists only the
        // ones that follow it.
        val before = toastTexts().size
        row.performClick()
        // This is returned as a function so callers can poll it; each call reads the toasts shown
        // so far.
        return { toastTexts().drop(before) }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    // job 25: a user with Garmin linked sends a trail from its overview's menu
    @Test
    fun job25_sendATrailToGarmin() {
        // The seeded user has a Garmin token, so the send is accepted.
        start.startBackend { start.user(it)["garminAccessToken"] = "garmin-token" }
        val toasts = sendTheTrailToGarmin()
        awaitAdvancing { toasts().firstOrNull { it == start.app.getString(R.string.trail_sent_to_garmin) } }
    }

    // without Garmin linked the server refuses, and the overview shows its answer, not "sent"
    @Test
    fun job25_withoutGarminTheSendIsRefused() {
        val toasts = sendTheTrailToGarmin()
        awaitAdvancing { toasts().firstOrNull { it == "Connect your Garmin account first" } }
        // Once the refusal is shown, no "sent" toast may be among the later ones.
        assertFalse(toasts().contains(start.app.getString(R.string.trail_sent_to_garmin)))
    }
}
