package com.pelvotor.hiiker.integrations

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetUserIntegrationsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.RailsDateUtility
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.integrations.viewmodel.IntegrationsViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Integrations jobs 75-77 (../shared/survey/jobs.md section O), MainActivity signed in: Strava from
 * the start (the integrations link, the screen's switch; Strava's OAuth page is the outside
 * stand-in, approved as the user's browser would, whose redirect reaches MainActivity); Garmin and
 * Google Fit through the screen's view model.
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
            val query = CompletableFuture.supplyAsync {
                runBlocking {
                    Apollo.apolloClient(start.app).query(GetUserIntegrationsQuery(start.uid))
                        .fetchPolicy(FetchPolicy.NetworkOnly).execute().data!!.user
                }
            }
            awaitAdvancing { query.getNow(null) }.takeIf(predicate)
        }

    private fun integrations(): MainActivity {
        // the device's browser, which opens the OAuth pages
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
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
        idleAdvancing(1100)
        val screen = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.fragments.last { it.isResumed }.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewIntegrations)!!
        awaitAdvancing { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.toggleSwitch)!!.performClick()
    }

    /** The page the app opened in the browser, approved there; its redirect goes back to the app. */
    private fun MainActivity.approveInBrowser(): Uri {
        val page = awaitAdvancing { shadowOf(this).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, page.action)
        val redirect = Uri.parse(Outside.approve(page.dataString))
        start.newIntent(Intent(Intent.ACTION_VIEW, redirect))
        return redirect
    }

    @Test
    fun job75_connectAndDisconnectStrava() {
        val main = integrations()
        main.toggle(1)
        val redirect = main.approveInBrowser()
        assertEquals("https://app.example/oauth2redirect", redirect.buildUpon().clearQuery().build().toString())

        val connected = userWhen { it.stravaAccessToken != null }
        // Strava gives the expiry in seconds; it is stored as a date hours ahead, not in 1970.
        val expiresAt = RailsDateUtility.getDate(connected.stravaAccessTokenExpiresAt.toString())!!.time
        assertTrue(expiresAt - System.currentTimeMillis() in 1..24 * 3600 * 1000L)

        main.toggle(1)
        userWhen { it.stravaAccessToken == null }
    }

    private fun failOnError(viewModel: IntegrationsViewModel) {
        viewModel.throwable.observeForever { throw AssertionError("integration failed", it) }
        viewModel.error.observeForever { throw AssertionError(it.message) }
    }

    // job 76 through the screen's view model: from the start the Garmin request token is not had
    // (see the note)
    @Test
    fun job76_garminTokensAreKeptAndRemoved() {
        val viewModel = IntegrationsViewModel(start.app)
        failOnError(viewModel)

        viewModel.updateUserGarmin("garmin-token", "garmin-secret")
        assertEquals("garmin-token", userWhen { it.garminAccessToken != null }.garminAccessToken)

        viewModel.removeGarminConnection()
        userWhen { it.garminAccessToken == null }
    }

    // job 77 through the screen's view model: from the start Google's sign-in needs Play services
    // (see the note)
    @Test
    fun job77_googleFitConnectedAndDisconnected() {
        val viewModel = IntegrationsViewModel(start.app)
        failOnError(viewModel)

        viewModel.updateUserGoogleFit(true)
        userWhen { it.connectedGoogleFit }

        viewModel.updateUserGoogleFit(false)
        userWhen { !it.connectedGoogleFit }
    }
}
