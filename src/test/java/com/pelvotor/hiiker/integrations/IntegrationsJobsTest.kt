package com.pelvotor.hiiker.integrations

import android.app.Application
import android.net.Uri
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetUserIntegrationsQuery
import com.pelvotor.hiiker.OutsideServicesRule
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.RailsDateUtility
import com.pelvotor.hiiker.home.HomeBackendRule
import com.pelvotor.hiiker.home.HomeBackendRule.Companion.awaitValue
import com.pelvotor.hiiker.modules.integrations.viewmodel.IntegrationsViewModel
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Integrations jobs 75-77 (../shared/survey/jobs.md section O) through the integrations view
 * model, on the backend and outside stand-ins. The screen itself waits for MainActivity, which
 * hands it the OAuth redirects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntegrationsJobsTest {
    private val backend = HomeBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(OutsideServicesRule())

    /**
     * The user's integrations as the server holds them, asked again until the predicate holds
     * (off the main thread, whose looper the sign-in token's listener needs).
     */
    private fun userWhen(predicate: (GetUserIntegrationsQuery.User) -> Boolean): GetUserIntegrationsQuery.User =
        awaitValue {
            val query = CompletableFuture.supplyAsync {
                runBlocking {
                    Apollo.apolloClient(backend.app).query(GetUserIntegrationsQuery(backend.uid))
                        .fetchPolicy(FetchPolicy.NetworkOnly).execute().data!!.user
                }
            }
            awaitValue { query.getNow(null) }.takeIf(predicate)
        }

    private fun failOnError(viewModel: IntegrationsViewModel) {
        viewModel.throwable.observeForever { throw AssertionError("integration failed", it) }
        viewModel.error.observeForever { throw AssertionError(it.message) }
    }

    @Test
    fun job75_connectAndDisconnectStrava() {
        val viewModel = IntegrationsViewModel(backend.app)
        failOnError(viewModel)

        // The user approves on Strava's page, which sends the browser to the app's redirect URL.
        val redirect = Uri.parse(Outside.approve(viewModel.authUrlStrava))
        assertEquals("https://app.example/oauth2redirect", redirect.buildUpon().clearQuery().build().toString())
        viewModel.exchangeTokenStrava(redirect.getQueryParameter("code")!!)

        val connected = userWhen { it.stravaAccessToken != null }
        // Strava gives the expiry in seconds; it is stored as a date hours ahead, not in 1970.
        val expiresAt = RailsDateUtility.getDate(connected.stravaAccessTokenExpiresAt.toString())!!.time
        assertTrue(expiresAt - System.currentTimeMillis() in 1..24 * 3600 * 1000L)

        viewModel.getUser()
        awaitValue { viewModel.user.value?.stravaAccessToken }

        viewModel.removeStravaConnection()
        userWhen { it.stravaAccessToken == null }
    }

    @Test
    fun job76_garminTokensAreKeptAndRemoved() {
        val viewModel = IntegrationsViewModel(backend.app)
        failOnError(viewModel)

        viewModel.updateUserGarmin("garmin-token", "garmin-secret")
        assertEquals("garmin-token", userWhen { it.garminAccessToken != null }.garminAccessToken)

        viewModel.removeGarminConnection()
        userWhen { it.garminAccessToken == null }
    }

    @Test
    fun job77_googleFitConnectedAndDisconnected() {
        val viewModel = IntegrationsViewModel(backend.app)
        failOnError(viewModel)

        viewModel.updateUserGoogleFit(true)
        userWhen { it.connectedGoogleFit }

        viewModel.updateUserGoogleFit(false)
        userWhen { !it.connectedGoogleFit }
    }
}
