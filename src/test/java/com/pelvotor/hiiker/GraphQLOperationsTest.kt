/*
 * Runs two generated Apollo operations against an HTTP server on the loopback and checks both
 * directions of each exchange. Each test first sets `reply`, then builds a client and executes one
 * query or mutation. The server's handler parses every request body into a map, appends it to
 * `received`, and answers with `reply`. The assertions then compare the parsed data classes with
 * the reply and the sent operation name and variables with what the operation was given. The
 * server must be started before `client()` runs, because the client's URL takes the port the
 * server was bound to.
 */
package com.pelvotor.hiiker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import com.pelvotor.hiiker.type.UpdateRecordingInput
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's GraphQL operations through an ApolloClient, against a GraphQL endpoint on the loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphQLOperationsTest {
    /**
     * Rebuilt before each test, so `received` and the port start fresh for every test.
     */
    private lateinit var server: HttpServer
    /**
     * Written on the server's handler thread; read by the test only after `execute()` has returned
     * the reply, so the request is already recorded.
     */
    private val received = mutableListOf<Map<String, Any?>>()
    /**
     * Read when a request arrives, not when the server starts, so a test only has to set it before
     * executing.
     */
    private var reply = ""

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The context path matches the client's `/graphql/` path; the `userId` query string plays
        // no part in matching.
        server.createContext("/graphql/") { exchange ->
            received += json(exchange.requestBody.readBytes().decodeToString())
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count, not the character count. The status is always 200, so
            // the client sees only what the JSON body says.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // Closing the response body ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /**
     * A delay of 0 stops the server without waiting for exchanges still open.
     */
    @After
    fun stopServer() = server.stop(0)

    // As common/api/Apollo.kt builds it, less the sign-in header, the settings and the error interceptor.
    private fun client(): ApolloClient = ApolloClient.Builder()
        .serverUrl("http://127.0.0.1:${server.address.port}/graphql/?userId=user-1")
        .webSocketIdleTimeoutMillis(10_000)
        .okHttpClient(OkHttpClient.Builder().build())
        .normalizedCache(
            MemoryCacheFactory(maxSizeBytes = 10 * 1024 * 1024 * 12)
                .chain(SqlNormalizedCacheFactory(ApplicationProvider.getApplicationContext(), "apollo_cache_db"))
        )
        .build()

    /**
     * Gson turns every JSON number in an untyped map into a Double. That is why numeric variables
     * compare equal only to Double values such as `1.5`.
     */
    @Suppress("UNCHECKED_CAST")
    private fun json(text: String) = Gson().fromJson(text, Map::class.java) as Map<String, Any?>

    @Test
    fun sharedPlanQueryIsParsedIntoItsDataClasses() = runBlocking {
        // The reply has no `description` field, so the last field check expects null.
        reply = """{"data":{"ptv2PlannedTrailBySlug":{"id":"7","title":"Coast path","distanceMeters":12500,
            "publicUser":{"firebaseUserId":"u-9","displayName":"Ana","isPublic":true},
            "errors":[],"startAddress":{"regionCountry":"Kerry, Ireland"},
            "images":[{"id":"3","file":{"id":"4","url":"https://img/3.jpg"}}],"calculatedDurationMinutes":215}}}"""

        val response = client().query(GetSharedPlanQuery(slug = "coast-path")).execute()

        assertFalse(response.hasErrors())
        val plan = response.data!!.ptv2PlannedTrailBySlug
        assertEquals("Coast path", plan.title)
        assertEquals(12500, plan.distanceMeters)
        // Data-class equality compares all three fields at once.
        assertEquals(GetSharedPlanQuery.PublicUser("u-9", "Ana", true), plan.publicUser)
        assertEquals("Kerry, Ireland", plan.startAddress!!.regionCountry)
        assertEquals("https://img/3.jpg", plan.images!!.single().file!!.url)
        assertEquals(215, plan.calculatedDurationMinutes)
        assertNull(plan.description)
        assertEquals("GetSharedPlan", received.single()["operationName"])
        // Only the slug is sent as a variable.
        assertEquals(mapOf("slug" to "coast-path"), received.single()["variables"])
    }

    @Test
    fun updateRecordingSendsOnlyTheFieldsGiven() = runBlocking {
        reply = """{"data":{"updateRecording":{"id":"42","title":"Ridge walk","errors":[],"review":{"id":"5"}}}}"""

        // `Optional.present(null)` differs from leaving a field absent: the first is serialised as
        // null, the second is left out.
        val input = UpdateRecordingInput(
            id = "42",
            title = Optional.present("Ridge walk"),
            body = Optional.present(null),
            public = Optional.present(true),
            distances = Optional.present(listOf(1.5, 12.5)),
        )
        val response = client().mutation(UpdateRecordingMutation(recording = input)).execute()

        assertEquals("5", response.data!!.updateRecording.review!!.id)
        // `single()` also fails if the client sent more or fewer than one request.
        val sent = received.single()
        assertEquals("updateRecording", sent["operationName"])
        // Absent fields are left out; Present(null) is sent as an explicit null.
        assertEquals(
            mapOf("recording" to mapOf("id" to "42", "title" to "Ridge walk", "body" to null, "distances" to listOf(1.5, 12.5), "public" to true)),
            sent["variables"]
        )
    }
}
