package com.pelvotor.hiiker.common.api

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo3.exception.CacheMissException
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.okHttpClient
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.common.sharedPrefs.AuthTokenPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class Apollo{
    companion object{
        var apolloClient: ApolloClient? = null

        // The call form the data dump uses for apolloClient.
        @JvmName("apolloClientOrNull")
        fun getApolloClient(): ApolloClient? = apolloClient

        var networkRequestsCount: MutableLiveData<Int> = MutableLiveData(0)
        @JvmStatic
        suspend fun apolloClient(context: Context): ApolloClient {
            // The client is built once on first use and reused by later calls.
            if (apolloClient == null) {
                setApolloClient(context)
            }
            // LiveData.value may only be set on the main thread. The counter only increases
            // outside Production.
            withContext(Dispatchers.Main) {
                if (Environments.preference(hApplication) != Environments.Production) {
                    networkRequestsCount.value = networkRequestsCount.value?.plus(1)
                }
            }
            return apolloClient!!
        }

        // Mutex to synchronize the token refresh
        private val tokenMutex = Mutex()

        // Builds the Apollo client with a memory-then-SQL normalized cache
        suspend fun setApolloClient(context: Context) {

            val cacheFactory = SqlNormalizedCacheFactory(context, "apollo_cache_db")
            // The memory cache is checked first and misses fall through to the SQL cache. The
            // limit is 10 * 1024 * 1024 * 12 = 125,829,120 bytes (120 MiB).
            val memoryFirstThenSqlCacheFactory = MemoryCacheFactory(maxSizeBytes = 10 * 1024 * 1024 * 12).chain(cacheFactory)

            // Initialize the ID token if it hasn't been set yet
            withContext(Dispatchers.Default) {
                // This fills the stored token once before the first request if none exists yet.
                if (AuthTokenPref.getAuthToken() == null) {
                    AuthTokenPref.updateAuthToken()
                }
            }

            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                // Add interceptors to handle authentication and network errors
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val originalRequest = chain.request()

                        val requestWithAuth: okhttp3.Request = originalRequest.newBuilder()
                            .header("Authorization", AuthTokenPref.getAuthToken() ?: "")
                            .header("app","Android")
                            .header("app-version", "25.9.3-869")
                            .method(originalRequest.method, originalRequest.body)
                            .build()

                        return chain.proceed(requestWithAuth)
                    }
                })
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return try {
                            chain.proceed(chain.request())
                        } catch (e: UnknownHostException) {
                            // Explicitly throw IOException to signal network error
                            throw IOException(e.message, e)
                        }
                    }
                })
                .callTimeout(2, TimeUnit.MINUTES) // Set the timeout for all operations
                .readTimeout(2, TimeUnit.MINUTES) // Set the read timeout
                .connectTimeout(2, TimeUnit.MINUTES) // Set the connect timeout
                .build()

            val baseUrl = Environments.getBaseUrl(hApplication)

            // The user id is fixed into the server URL when the client is built, and it is empty
            // when no one is signed in.
            val userId = FirebaseAuth.getInstance().currentUser?.uid ?: ""

            try {
                // Initialize Apollo with the OkHttpClient and other configurations
                apolloClient = ApolloClient.Builder()
                    .serverUrl("$baseUrl/graphql/?userId=$userId")
                    .webSocketIdleTimeoutMillis(10_000)
                    .okHttpClient(okHttpClient)
                    .normalizedCache(memoryFirstThenSqlCacheFactory)
                    .addInterceptor(GlobalErrorHandlingInterceptor())
                    .build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * This returns true for a missing token, a token without exactly three dot-separated
         * parts, an undecodable payload, a payload with no exp, or an exp in the past.
         */
        private fun isTokenExpired(): Boolean {
            val preferenceToken = AuthTokenPref.getAuthToken()
            if (preferenceToken == null){
                return true
            }
            val parts = preferenceToken.split(".")

            // JWT tokens must have 3 parts (header, payload, signature)
            if (parts.size != 3) {
                return true // If the token is malformed, consider it expired
            }

            try {
                // Decode the payload (2nd part)
                val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).toString(Charsets.UTF_8)

                // Use a regex to find the 'exp' value in the JSON payload
                val regex = "\"exp\":(\\d+)".toRegex()
                val matchResult = regex.find(payload)

                // The exp claim is in seconds and Date needs milliseconds. For example, 1700000000
                // becomes 1700000000000. A missing exp counts as expired.
                val expTime = matchResult?.groupValues?.get(1)?.toLong()?.times(1000) ?: return true // exp in seconds, convert to milliseconds
                val expirationDate = Date(expTime)

                // Get current date and time
                return expirationDate.before(Date())
            } catch (e: IllegalArgumentException) {
                // Handle decoding errors
                return true // If something goes wrong, assume the token is expired
            }
        }

        // Refreshes the ID token if it is expired or a refresh is forced
        suspend fun setIDToken(
            forceRefresh: Boolean = false
        ): Boolean {
            return withContext(Dispatchers.IO) {
                // The mutex serializes refreshes. A caller that waited here sees the token the
                // previous holder saved, so it skips the fetch unless forceRefresh is set.
                tokenMutex.withLock {
                    try {
                        if (isTokenExpired() || forceRefresh) {
                            // Get the ID token from FirebaseAuth, giving up after the timeout
                            val tokenResult = withTimeoutOrNull(1500) {
                                FirebaseAuth.getInstance().currentUser?.getIdToken(forceRefresh)?.await()
                            }
                            val newAuthToken = tokenResult?.token

                            if (newAuthToken != null){
                                AuthTokenPref.saveAuthToken(newAuthToken) // Save the ID token to preferences
                                true
                            } else {
                                false
                            }
                        } else {
                            // Token is still valid
                            true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
            }
        }
    }

    // Custom Interceptor for handling global errors
    class GlobalErrorHandlingInterceptor : ApolloInterceptor {
        /**
         * This interceptor refreshes the token before sending, retries once on an unauthorized
         * failure, and turns any failure into an error response.
         */
        override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> = flow {
            var currentRequest = request
            var retryCount = 0
            val maxRetries = 1

            // Each pass re-checks the token, so a retry after an unauthorized error picks up any
            // token saved in the meantime.
            while (true) {
                // Ensure token is refreshed if it's expired before making the request
                val tokenValid = !AuthTokenPref.getAuthToken().isNullOrEmpty() && !isTokenExpired()

                if (!tokenValid) {
                    // Refresh the token if it's expired or missing
                    if (setIDToken(true)) {
                        // Update the request with the new token
                        val newToken = AuthTokenPref.getAuthToken() ?: ""
                        currentRequest = currentRequest.newBuilder()
                            .addHttpHeader("Authorization", newToken)
                            .build()
                    } else {
                        Log.e("Token Error", "Failed to refresh ID token")
                        // When the refresh fails, the request still goes out once with the current
                        // headers, and no retry follows.
                        emitAll(chain.proceed(currentRequest.newBuilder().build()))
                        return@flow
                    }
                }

                // Attempt to execute the request
                try {
                    emitAll(chain.proceed(currentRequest))
                    // The break is reached only after every response from the chain has been
                    // emitted without an exception.
                    break
                } catch (exception: Exception) {
                    // Determine if the error is due to an invalid token (unauthorized)
                    val isUnauthorizedError = exception.message?.contains("unauthorized", ignoreCase = true) == true
                    // An exception is retried only when it mentions "unauthorized", is the first
                    // failure, and the token looked valid. When the token looked invalid, every
                    // failure takes the retry path. All other failures become an error response
                    // instead of a thrown exception.
                    if (tokenValid && (!isUnauthorizedError || retryCount >= maxRetries)) {
                        // If it's a network error, emit an error response with the exception message
                        if (exception is UnknownHostException) {
                            val errorResponse = ApolloResponse.Builder(currentRequest.operation, currentRequest.requestUuid, null)
                                .errors(
                                    listOf(Error(exception.message.toString(), emptyList(), emptyList(), null, null))
                                )
                                .build()
                            emit(errorResponse)
                            return@flow
                        }

                        if (exception is CacheMissException) {
                            val errorResponse = ApolloResponse.Builder(currentRequest.operation, currentRequest.requestUuid, null)
                                .errors(
                                    listOf(Error(exception.message.toString(), emptyList(), emptyList(), null, null))
                                )
                                .build()
                            emit(errorResponse)
                            return@flow
                        }

                        val errorResponse = ApolloResponse.Builder(currentRequest.operation, currentRequest.requestUuid, null)
                            .errors(listOf(Error(exception.message.toString(), emptyList(), emptyList(), null, null)))
                            .build()
                        emit(errorResponse)
                        return@flow
                    }

                    // Retry the request with a new token in case of unauthorized error
                    retryCount++
                    Log.w("Apollo Retry", "Retrying request after potential token refresh. Attempt: $retryCount")

                    // If max retries are reached, emit an "unauthorized" error
                    if (retryCount > maxRetries) {
                        Log.e("Apollo Retry", "Max retries reached for request.")
                        val errorResponse = ApolloResponse.Builder(currentRequest.operation, currentRequest.requestUuid, null)
                            .errors(listOf(Error("unauthorized", emptyList(), emptyList(), null, null)))
                            .build()
                        emit(errorResponse)
                        return@flow
                    }
                }
            }
        }
    }
}
