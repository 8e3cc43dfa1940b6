/*
 * Brings up the app's third-party services at launch and, for a signed-in user, ties them to that
 * user's account. start first makes sure a Firebase app exists, then sets up Freshchat in the
 * background. Only when Firebase Auth reports a current user does it configure the GraphQL client,
 * purchases and crash reporting, refresh the auth token and send the push token to the server. The
 * Firebase user is the shared state that every step reads for its uid, name and email. The
 * completion callback reports whether a user was signed in, possibly before the background work
 * has finished.
 */
package com.pelvotor.hiiker.helpers

import android.app.Application
import android.content.Context
import android.util.Log
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.bugsnag.android.Bugsnag
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatUser
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.constants.FirebaseConstants
import com.pelvotor.hiiker.common.sharedPrefs.AuthTokenPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

class AppInitialisationHelper {
    companion object {
        /**
         * Called only from start for a signed-in user. The Apollo client is built on the IO
         * dispatcher, so the purchases and crash-reporting calls below go ahead without waiting
         * for it.
         */
        private fun setClients(scope: CoroutineScope, context: Context) {
            try {
                scope.launch(Dispatchers.IO) {
                    Apollo.setApolloClient(context)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            val userId = FirebaseAuth.getInstance().currentUser?.uid

            // Purchases are keyed to the Firebase uid; a null uid is passed through when there is
            // no current user.
            Purchases.configure(
                PurchasesConfiguration.Builder(hApplication, Environments.getRevenueCatKey(hApplication))
                    .appUserID(userId)
                    .build()
            )
            // A missing email or display name is sent as an empty string.
            Bugsnag.getClient().setUser(
                FirebaseAuth.getInstance().uid,
                FirebaseAuth.getInstance().currentUser?.email ?: "",
                FirebaseAuth.getInstance().currentUser?.displayName ?: ""
            )
        }

        /**
         * completion is called synchronously with true or false, so the token refresh and
         * push-token upload launched on scope may still be running when it is called.
         */
        fun start(context: Context, scope: CoroutineScope, completion: (Boolean) -> Unit) {
            // Must run first, because every later FirebaseAuth and FirebaseMessaging call needs an
            // initialised default app.
            initializeFirebaseAppIfNecessary(application = hApplication)
            setupFreshChat(scope)
            if (isUserLoggedIn()) {
                setClients(scope, context)


                // The auth token refresh and the push-token upload run one after the other in a
                // single coroutine, so the mutation starts only after updateAuthToken returns.
                scope.launch(Dispatchers.IO) {
                    AuthTokenPref.updateAuthToken()
                  getPushToken(context)
                }
                (completion(true))
            } else {
                (completion(false))
            }
        }

        private fun isUserLoggedIn(): Boolean {
            return (FirebaseAuth.getInstance().currentUser != null)
        }

         /**
          * Fetches the current messaging token and stores it on the user record through
          * UpdateUserMutation. Any failure, whether from the token fetch or from the network call,
          * is logged and swallowed, so callers never see an exception.
          */
         suspend fun getPushToken(context: Context) {
            try {
                val instance = FirebaseMessaging.getInstance()
                val pushToken = instance.token.await()
                val apolloClient = Apollo.apolloClient(context)
                val mutationCall = apolloClient.mutation(
                    UpdateUserMutation(
                        UpdateUserInput(
                            pushToken = Optional.presentIfNotNull(pushToken)
                        )
                    )
                )
                // The mutation result is not written into Apollo's normalized cache.
                val mutationCallNetworkOnly = mutationCall.doNotStore(
                    doNotStore = true
                )
                mutationCallNetworkOnly.execute()
            } catch (e: Throwable) {
                Log.e("updating push", "getPushToken: ", e)
            }

        }

        /**
         * Initialises the default app only when getApps is empty, so repeated calls within one
         * process do nothing.
         */
        fun initializeFirebaseAppIfNecessary(application: Application) {
            runBlocking {
                if (FirebaseApp.getApps(application).isEmpty()) {
                    // Loads the values exposed by the FirebaseConstants companion below
                    FirebaseConstants.getFirebaseConstants(application)
                    val builder = FirebaseOptions.Builder()
                        .setApiKey(FirebaseConstants.googleApiKey)
                        .setApplicationId(FirebaseConstants.googleAppId)
                        .setDatabaseUrl(FirebaseConstants.firebaseDatabaseUrl)
                        .setGcmSenderId(FirebaseConstants.gcmDefaultSenderId)
                        .setStorageBucket(FirebaseConstants.googleStorageBucket)
                        .setProjectId(FirebaseConstants.projectId)
                        .build()

                    FirebaseApp.initializeApp(application, builder)
                    // Turns on disk persistence for the Realtime Database. This setting must be
                    // applied before the database instance is used for anything else, which is why
                    // it comes right after initializeApp.
                    Firebase.database.setPersistenceEnabled(true)
                }
            }
        }

        private fun setupFreshChat(scope: CoroutineScope) {
            val config = FreshchatConfig(
                "YOUR_FRESHCHAT_APP_ID",
                "YOUR_FRESHCHAT_APP_KEY"
            )
            config.domain = "msdk.eu.freshchat.com"
            config.isCameraCaptureEnabled = true
            config.isGallerySelectionEnabled = true
            config.isResponseExpectationEnabled = true
            config.isUserEventsTrackingEnabled = false
            // Freshchat is initialised only after a push token is obtained. If the token is null
            // or the fetch throws, Freshchat stays uninitialised for this launch and the error is
            // only logged.
            scope.launch(Dispatchers.IO) {
                try {
                    val instance = FirebaseMessaging.getInstance()
                    val pushToken = instance.token.await()
                    if (pushToken != null) {
                        Freshchat.setImageLoader(FreshChatHelper(hApplication))
                        Freshchat.getInstance(hApplication.applicationContext).init(config)
                        Freshchat.getInstance(hApplication.applicationContext)
                            .setPushRegistrationToken(pushToken)
                        val auth = FirebaseAuth.getInstance()
                        val user = auth.currentUser

                        // User properties and identity are set only for a signed-in user, so an
                        // anonymous session gets an initialised but unidentified chat.
                        if (user != null) {
                            val freshchat = Freshchat.getInstance(hApplication)
                            freshchat.setUserProperties(
                                mapOf(
                                    "userID" to user.uid,
                                    "name" to (user.displayName ?: ""),
                                    "email" to (user.email ?: "")
                                )
                            )
                            setHiikerUser(Freshchat.getInstance(hApplication))
                        }

                    }
                } catch (e: Throwable) {
                    Log.e("Freshchat", "setupFreshChat: ", e)
                }
            }
        }

        /**
         * Identifies the Freshchat user with the Firebase uid as both external id and restore id,
         * but only when no external id is set yet, so a chat user who is already identified is
         * left unchanged. The identify call goes through the freshchat argument, while the user
         * object is read from the instance for hApplication.
         */
        @Throws(MethodNotAllowedException::class)
        fun setHiikerUser(freshchat: Freshchat) {
            val auth = FirebaseAuth.getInstance()
            val user = auth.currentUser
            val freshChatUser: FreshchatUser = Freshchat.getInstance(hApplication).user
            if (user != null && freshChatUser.externalId == null) {
                freshchat.identifyUser(user.uid, user.uid)
                freshChatUser.firstName = user.displayName
                freshChatUser.email = user.email

            }

        }

    }
}
