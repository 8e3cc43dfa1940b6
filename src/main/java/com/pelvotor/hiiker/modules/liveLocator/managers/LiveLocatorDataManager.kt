/*
 * Manages one live location-sharing session against a GraphQL backend and a foreground tracking
 * service. All state lives in the companion object, so every instance shares the same sessionId,
 * LiveData and error flows. A non-null sessionId marks a session as active, and the create, end,
 * update and point calls check it first. Create, update and the current-session query all pass
 * through setActiveSession, which records the session and starts LiveLocatorService. A successful
 * end goes through stopService, which stops the service and clears that state; GraphQL errors go
 * to error, exceptions to throwable, and clearError resets both.
 */
package com.pelvotor.hiiker.modules.liveLocator.managers

import android.app.Application
import android.content.Intent
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.LiveLocatorPointCreateMutation
import com.pelvotor.hiiker.LiveLocatorSessionCreateMutation
import com.pelvotor.hiiker.LiveLocatorSessionCurrentQuery
import com.pelvotor.hiiker.LiveLocatorSessionEndMutation
import com.pelvotor.hiiker.LiveLocatorSessionUpdateMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.toWKT
import com.pelvotor.hiiker.modules.liveLocator.enums.LiveLocatorFinishingTime
import com.pelvotor.hiiker.modules.liveLocator.models.LiveLocatorSessions
import com.pelvotor.hiiker.modules.liveLocator.service.LiveLocatorService
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.LiveLocatorPointCreateInput
import com.pelvotor.hiiker.type.LiveLocatorSessionCreateInput
import com.pelvotor.hiiker.type.LiveLocatorSessionEndInput
import com.pelvotor.hiiker.type.LiveLocatorSessionUpdateInput
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LiveLocatorDataManager {
    companion object {
        /**
         * Set by setActiveSession and cleared by stopService; getCurrentLiveLocatorSession also
         * sets it directly before ending a session for a user without Pro+.
         */
        var sessionId: String? = null
        var liveLocatorSession: MutableLiveData<LiveLocatorSessions?> = MutableLiveData()
        var sessionEnded: MutableLiveData<Boolean> = MutableLiveData()
        /**
         * Private mutable flows sit behind the public read-only views; a StateFlow keeps only its
         * latest value and does not re-deliver a value equal to the current one.
         */
        private val throwableFlow = MutableStateFlow<Throwable?>(null)
        private val errorFlow = MutableStateFlow<Error?>(null)
        val throwable: StateFlow<Throwable?> = throwableFlow.asStateFlow()
        val error: StateFlow<Error?> = errorFlow.asStateFlow()

        @Volatile
        private var instance: LiveLocatorDataManager? = null

        fun getInstance(): LiveLocatorDataManager {
            return instance ?: synchronized(this) {
                instance ?: LiveLocatorDataManager().also { instance = it }
            }
        }

        /**
         * Resets both flows to null, so collectors see no pending error until the next failure.
         */
        suspend fun clearError() {
            errorFlow.emit(null)
            throwableFlow.emit(null)
        }
    }

    /**
     * Reads liveLocatorSession rather than sessionId, so it answers false when no session is
     * loaded, because durationMinutes is then null.
     */
    fun hasFinished(): Boolean {
        val calendar = Calendar.getInstance()

        // The pattern treats Z as a literal, so the UTC zone must be set explicitly or the string
        // would be read in the device zone; a string that does not match makes parse throw
        // ParseException to the caller.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        val createdAt = liveLocatorSession.value?.createdAt?.let { dateFormat.parse(it) }
        createdAt?.let {
            calendar.time = it
        }
        // A session without a duration runs until the recording ends, so it never finishes by time.
        calendar.add(Calendar.MINUTE, liveLocatorSession.value?.durationMinutes ?: return false)
        // True once the current time is past createdAt plus durationMinutes. For example,
        // createdAt "2024-01-01T10:00:00Z" with 90 minutes gives an end of 11:30 UTC. A missing
        // createdAt leaves the calendar at the time it was created.
        return Calendar.getInstance().after(calendar)
    }

    fun hasActiveSession(): Boolean {
        return sessionId != null
    }

    suspend fun createLiveLocatorSession(
        duration: LiveLocatorFinishingTime,
        recordingId: String?
    ) {
        // Returns quietly if a session is already active, so a second create never replaces the
        // running one.
        if (sessionId != null) return
        try {
            // doNotStore keeps the result out of Apollo's normalized cache, so later cached reads
            // do not return it.
            val response = Apollo.apolloClient(hApplication)
                .mutation(
                    LiveLocatorSessionCreateMutation(
                        LiveLocatorSessionCreateInput(
                            durationMinutes = Optional.present(duration.toDuration()),
                            platform = "Android",
                            recordingClientId = Optional.present(recordingId)
                        )
                    )
                )
                .doNotStore(true)
                .execute()
            if (!response.hasErrors())
                // Switches to Main because setActiveSession writes MutableLiveData.value, which
                // must be set on the main thread, and starts the service.
                withContext(Main) {
                    response.data?.liveLocatorSessionCreate.let {
                        setActiveSession(
                            id = it?.id,
                            obfuscatedId = it?.obfuscatedId!!,
                            durationMinutes = it.durationMinutes,
                            createdAt = it.createdAt.toString(),
                            endTime = it.endTime
                        )
                    }
                }
            else
                withContext(Main) {
                    // Only the first GraphQL error is published; hasErrors being true means the
                    // list is non-empty, so first() has an element.
                    errorFlow.emit(response.errors?.first())
                }
        } catch (e: Exception) {
            // An exception here leaves sessionId null, so a later create can try again.
            withContext(Main) {
                throwableFlow.emit(e)
            }
        }
    }

    suspend fun endLiveLocatorSession() {
        // Nothing to end without a session; the !! below relies on this check.
        if (sessionId == null) return
        try {
            val response = Apollo.apolloClient(hApplication)
                .mutation(
                    LiveLocatorSessionEndMutation(
                        LiveLocatorSessionEndInput(
                            id = sessionId!!
                        )
                    )
                )
                .doNotStore(true)
                .execute()
            // Local state is cleared only after the server confirms the end; on a GraphQL error
            // sessionId stays set and the tracking service keeps running.
            if (!response.hasErrors()) {
                withContext(Main) {
                    stopService()
                }
            } else {
                withContext(Main) {
                    errorFlow.emit(response.errors?.first())
                }
            }
        } catch (t: Throwable) {
            Log.e("live-locator", "endLiveLocatorSession: ", t)
            withContext(Main) {
                throwableFlow.emit(t)
            }
        }
    }

    /**
     * Changes the duration of the running session; the server's returned session replaces local
     * state, and setActiveSession calls startForegroundService again with the same extras.
     */
    suspend fun updateLiveLocatorSession(duration: LiveLocatorFinishingTime) {
        if (sessionId == null) return
        try {
            val response = Apollo.apolloClient(hApplication)
                .mutation(
                    LiveLocatorSessionUpdateMutation(
                        LiveLocatorSessionUpdateInput(
                            id = sessionId!!,
                            durationMinutes = Optional.present(duration.toDuration())
                        )
                    )
                )
                .doNotStore(true)
                .execute()
            // A response with errors is not reported through error or throwable and leaves local
            // state unchanged.
            if (!response.hasErrors())
                withContext(Main) {
                    response.data?.liveLocatorSessionUpdate.let {
                        setActiveSession(
                            id = it?.id,
                            obfuscatedId = it?.obfuscatedId!!,
                            durationMinutes = it.durationMinutes,
                            createdAt = it.createdAt.toString(),
                            endTime = it.endTime
                        )
                    }
                }
        } catch (t: Throwable) {
            withContext(Main) {
                Log.e("Live locator", "updateLiveLocatorSession: ", t)
            }
        }

    }

    /**
     * Launches its own IO coroutine in the given scope, so it returns before the query finishes,
     * and the work is cancelled along with that scope.
     */
    fun getCurrentLiveLocatorSession(lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(IO) {
            try {
                // NetworkFirst asks the server first and falls back to the cache only if the
                // network request fails.
                val response =
                    Apollo.apolloClient(hApplication)
                        .query(
                            LiveLocatorSessionCurrentQuery()
                        )
                        .fetchPolicy(FetchPolicy.NetworkFirst)
                        .execute()
                if (!response.hasErrors() && response.data?.liveLocatorSessionCurrent != null) {
                    // The entitlement check answers through a callback, so work resumes in a new
                    // Main coroutine of the same scope, where LiveData can be set and the suspend
                    // end call can run.
                    Purchases.sharedInstance.getConfiguredCustomerInfo { info ->
                        lifecycleScope.launch(Main) {
                            if (info.isProPlus()) {
                                response.data?.liveLocatorSessionCurrent.let {
                                    setActiveSession(
                                        id = it?.id,
                                        obfuscatedId = it?.obfuscatedId!!,
                                        durationMinutes = it.durationMinutes,
                                        createdAt = it.createdAt.toString(),
                                        endTime = it.endTime
                                    )
                                }
                            } else {
                                // Without Pro+ the running session is ended
                                sessionId = response.data?.liveLocatorSessionCurrent?.id
                                // sessionId was set just above so this call passes its guard and
                                // ends the server session, after which stopService clears local
                                // state.
                                endLiveLocatorSession()
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                withContext(Main) {
                    Log.e("Live locator", "getCurrentLiveLocatorSession: ", throwable)
                }
            }
        }
    }

    /**
     * Uploads one location point for the active session; the response is ignored and a failure is
     * only logged, so a dropped point is not sent again.
     */
    suspend fun createLiveLocatorNewPoint(location: Location) {
        if (sessionId == null) return
        try {
            // The location is sent as WKT text from toWKT, and doNotStore keeps the point out of
            // the cache.
            Apollo.apolloClient(hApplication)
                .mutation(
                    LiveLocatorPointCreateMutation(
                        input = LiveLocatorPointCreateInput(
                            liveLocatorSessionId = sessionId.toString(),
                            lonlat = location.toWKT()
                        )
                    )
                )
                .fetchPolicy(FetchPolicy.NetworkFirst)
                .doNotStore(true)
                .execute()
        } catch (throwable: Exception) {
            Log.e("createLiveLocatorPoint", "Could not update location")
        }
    }

    /**
     * Shared success path of create, update and the current-session query; callers must be on Main
     * since it sets LiveData values and starts the service. Parameters are passed by name, so
     * endTime coming before createdAt here does not affect callers.
     */
    private fun setActiveSession(
        id: String?,
        obfuscatedId: String,
        durationMinutes: Int?,
        endTime: Any?,
        createdAt: String
    ) {
        sessionId = id
        liveLocatorSession.value = LiveLocatorSessions(
            id!!,
            obfuscatedId,
            durationMinutes,
            createdAt,
            endTime
        )
        // false tells observers a session is running; stopService sets it back to true.
        sessionEnded.value = false
        startLocationTracking(obfuscatedId)
    }

    private fun startLocationTracking(obfuscatedId: String) {
        val intent =
            Intent(hApplication, LiveLocatorService::class.java).apply {
                putExtra("obfuscatedId", obfuscatedId)
                putExtra("type", "live-locator")
            }
        // startForegroundService lets the service start from the background on newer Android
        // versions, where the service must then move itself to the foreground within a short time.
        ContextCompat.startForegroundService(hApplication, intent)
    }

    /**
     * The default argument is the global application; the parameter shadows that name inside the
     * method.
     */
    private fun stopService(hApplication: Application = com.pelvotor.hiiker.modules.mainActivity.activity.hApplication) {
        hApplication.stopService(
            Intent(
                hApplication,
                LiveLocatorService::class.java
            )
        )
        // Clearing sessionId after stopping the service makes hasActiveSession false and lets a
        // new create go through; setting LiveData values means this must run on Main.
        sessionId = null
        sessionEnded.value = true
        liveLocatorSession.value = null
    }

}
