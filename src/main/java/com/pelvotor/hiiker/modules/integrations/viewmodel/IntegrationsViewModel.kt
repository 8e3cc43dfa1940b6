/*
 * Links and unlinks the signed-in user's third-party fitness accounts through the GraphQL API. It
 * reads the current integration state with GetUserIntegrationsQuery and writes tokens or flags
 * with UpdateUserMutation. It removes connections with their own removal mutations. Results reach
 * the UI only through three LiveData fields: user for data, error for the first GraphQL error and
 * throwable for exceptions and HTTP failures. For Strava, the caller opens authUrlStrava and
 * passes the returned code to exchangeTokenStrava, which then calls updateUserStrava. Since user
 * is set only by getUser, callers must call getUser again after any mutation to see the new state.
 */
package com.pelvotor.hiiker.modules.integrations.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserIntegrationsQuery
import com.pelvotor.hiiker.MutationRemoveGarminConnectionMutation
import com.pelvotor.hiiker.MutationRemoveStravaConnectionMutation
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.RailsDateUtility
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.integrations.api.StravaAPI
import com.pelvotor.hiiker.modules.integrations.api.StravaTokenResponse
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.RemoveGarminConnectionInput
import com.pelvotor.hiiker.type.RemoveStravaConnectionInput
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each public call starts its own coroutine in viewModelScope and returns at once. Callers cannot
 * await the work, and it is cancelled when the ViewModel is cleared.
 */
class IntegrationsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds only the first GraphQL error of a failed response, and any later errors are dropped. A
     * successful mutation never clears it, so an old value can remain.
     */
    var error = MutableLiveData<Error>()
    /**
     * Receives exceptions thrown by Apollo calls, Strava network failures and non-2xx Strava
     * responses; a non-2xx response is wrapped in a Throwable built from the HTTP message.
     */
    var throwable = MutableLiveData<Throwable>()
    var user = MutableLiveData<GetUserIntegrationsQuery.User>()

    // --- Strava Variables ---
    private val redirectUriStrava = "https://app.example/oauth2redirect"
    /**
     * The scopes are comma-separated and go into authUrlStrava as they stand, with no URL
     * encoding, the same as the redirect value.
     */
    private val scopesStrava = "profile:read_all,activity:write"
    /**
     * Built once when the ViewModel is constructed, so the client id from Environments is read
     * only at that moment.
     */
    val authUrlStrava =
        "https://www.strava.com/oauth/mobile/authorize?client_id=${Environments.getStravaClientId(hApplication)}&redirect_uri=$redirectUriStrava&response_type=code&approval_prompt=auto&scope=$scopesStrava"

    // --- Garmin Variables ---
    val redirectUriGarmin = "https://app.example/garmin-redirect"
    /**
     * None of these three endpoints, nor redirectUriGarmin apart from getGarminAuthUrl, is read
     * inside this class; they are public for the caller's OAuth steps.
     */
    val garminRequestTokenEndpoint = "https://connectapi.garmin.com/oauth-service/oauth/request_token"
    val garminAccessTokenEndpoint = "https://connectapi.garmin.com/oauth-service/oauth/access_token"
    val garminAuthorizeEndpoint = "https://connectapi.garmin.com/oauth-service/oauth/authorize"

    fun getUser() {
        viewModelScope.launch {
            // With no signed-in user the coroutine ends quietly and leaves every LiveData field
            // unchanged.
            val userId = FirebaseAuth.getInstance().uid ?: return@launch
            val apolloClient = Apollo.apolloClient(getApplication<Application>())
            val call = apolloClient
                .query(GetUserIntegrationsQuery(userId))
                .fetchPolicy(FetchPolicy.CacheAndNetwork)
            try {
                // collect suspends until the flow completes, so this coroutine stays alive through
                // both the cache and network emissions.
                call.toFlow()
                    .collect { dataResponse ->
                        if (dataResponse.hasErrors()) {
                            // hasErrors() is true only when the error list is non-empty, so
                            // first() has an element to return here.
                            error.value = dataResponse.errors?.first()
                        } else {
                            // If a response has neither errors nor data, the !! throws. The catch
                            // below then reports that failure through throwable.
                            user.value = dataResponse.data!!.user
                        }
                    }
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }


    // --- Strava Logic ---
    fun updateUserStrava(stravaTokenResponse: StravaTokenResponse) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication<Application>())
                // expires_at is in epoch seconds and is multiplied by 1000 to give milliseconds
                // for RailsDateUtility. For example, 1,000 seconds becomes 1,000,000 ms.
                val request = apolloClient
                    .mutation(
                        UpdateUserMutation(
                            UpdateUserInput(
                                stravaAccessToken = Optional.present(stravaTokenResponse.access_token),
                                stravaRefreshToken = Optional.present(stravaTokenResponse.refresh_token),
                                stravaAccessTokenExpiresAt = Optional.present(
                                    RailsDateUtility.getDateFromTimeStamp(
                                        stravaTokenResponse.expires_at * 1000L
                                    )
                                )
                            )
                        )
                    )
                    .doNotStore(true)
                // execute suspends until the server replies. A success changes no LiveData, so the
                // UI only ever sees failures from this call.
                val response = request.execute()
                if (response.hasErrors()) error.value = response.errors?.first()
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * Only connectedGoogleFit is set as present; the other input fields stay absent and are left
     * out of the request.
     */
    fun updateUserGoogleFit(googleFitIntegrated: Boolean) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication<Application>())
                val request = apolloClient
                    .mutation(
                        UpdateUserMutation(
                            UpdateUserInput(
                                connectedGoogleFit = Optional.present(googleFitIntegrated),
                            )
                        )
                    )
                    .doNotStore(true)
                val response = request.execute()
                if (response.hasErrors()) error.value = response.errors?.first()
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    // --- Garmin Logic ---
    fun updateUserGarmin(garminToken: String, refreshToken: String) {
        // The refreshToken argument is sent as garminTokenSecret, not as a refresh token field.
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication<Application>())
                val request = apolloClient
                    .mutation(
                        UpdateUserMutation(
                            UpdateUserInput(
                                garminAccessToken = Optional.present(garminToken),
                                garminTokenSecret = Optional.present(refreshToken)
                            )
                        )
                    )
                    .doNotStore(true)
                val response = request.execute()
                if (response.hasErrors()) error.value = response.errors?.first()
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * Sends just the Health Connect flag, just as updateUserGoogleFit sends just the Google Fit
     * flag.
     */
    fun updateHealthConnectUser(healthConnectConnected: Boolean) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication<Application>())
                val request = apolloClient
                    .mutation(
                        UpdateUserMutation(
                            UpdateUserInput(
                                googleHealthConnect = Optional.present(healthConnectConnected),
                            )
                        )
                    )
                    .doNotStore(true)
                val response = request.execute()
                if (response.hasErrors()) error.value = response.errors?.first()
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * Swaps the authorization code from the Strava redirect for tokens, then saves them on the
     * user through updateUserStrava. The client secret is read from Environments on each call.
     */
    fun exchangeTokenStrava(code: String) {
        val callback =
            StravaAPI.stravaAPI.exchangeToken(
                clientId = Environments.getStravaClientId(hApplication),
                clientSecret = Environments.getStravaClientSecret(hApplication),
                authorizationCode = code
            )
        // enqueue is asynchronous and returns at once, so this try only catches errors thrown
        // while enqueuing; the callbacks report their own failures.
        viewModelScope.launch {
            try {
                callback.enqueue(object : Callback<StravaTokenResponse> {
                    override fun onResponse(
                        call: Call<StravaTokenResponse>,
                        response: Response<StravaTokenResponse>
                    ) {
                        // isSuccessful covers 2xx codes only. A 2xx response with an empty body
                        // would make the !! below throw inside the callback, where no catch
                        // applies.
                        if (response.isSuccessful) {
                            val tokenResponse = response.body()!!
                            // The token save runs in a new coroutine; any of its errors come
                            // through error or throwable, just like the other mutations.
                            updateUserStrava(tokenResponse)
                        } else {
                            // Retrofit's message() is the HTTP reason phrase, which can be empty,
                            // giving a Throwable with a blank message.
                            throwable.value = Throwable(response.message())
                        }
                    }

                    // Called for I/O failures and for conversion errors, not for HTTP error codes;
                    // those go to onResponse.
                    override fun onFailure(call: Call<StravaTokenResponse>, t: Throwable) {
                        throwable.value = t
                    }
                })

            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * The input only asks for the removal, so the server works out which connection to remove
     * from the signed-in user.
     */
    fun removeStravaConnection() {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication<Application>())
                val request = apolloClient
                    .mutation(MutationRemoveStravaConnectionMutation(RemoveStravaConnectionInput(removeStravaConnection = true)))
                    .doNotStore(true)
                val response = request.execute()
                if (response.hasErrors()) error.value = response.errors?.first()
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * Works like removeStravaConnection: the input only carries the removal flag, and success
     * produces no LiveData update.
     */
    fun removeGarminConnection() {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication<Application>())
                val request = apolloClient
                    .mutation(MutationRemoveGarminConnectionMutation(RemoveGarminConnectionInput(removeGarminConnection = true)))
                    .doNotStore(true)
                val response = request.execute()
                if (response.hasErrors()) error.value = response.errors?.first()
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * Both values go into the query string unencoded; a null oauthToken appears as the text null.
     */
    fun getGarminAuthUrl(oauthToken: String?): String {
        return "https://connect.garmin.com/oauthConfirm?oauth_token=$oauthToken&oauth_callback=$redirectUriGarmin"
    }
}
