/*
 * Warms the Apollo normalized cache by running a fixed series of network-only queries whose
 * responses are otherwise discarded. runAllCommonQueries is the entry point: it runs the user,
 * lists, home page, recordings, plans and print-map fetches, then the RevenueCat and Mixpanel
 * steps. The recordings and plans list queries are collected through RecordingsFlowCollector and
 * PlansFlowCollector, which call back into fetchIndividualRecording and fetchIndividualPlan for
 * each entry. Each network call sits in its own try/catch that only logs, so one failing query
 * does not stop the rest.
 */
package com.pelvotor.hiiker.common.service

import android.util.Log
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.bugsnag.android.Bugsnag
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetAllLinkedBlogsQuery
import com.pelvotor.hiiker.GetAllPrintMapsQuery
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.GetCommunityHikesQuery
import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetHomeRecordingStatsQuery
import com.pelvotor.hiiker.GetNearbyRecentlyPopularTrailsQuery
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getConfiguredOfferings
import com.pelvotor.hiiker.modules.airship.AirshipContactHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.ActivityPrivacyPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingAccuracyPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingLocationInterval
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingMinIntervalPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingServicePref
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.UserIdJWTPref
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import kotlinx.coroutines.delay

/**
 * Fetches commonly used queries with a network-only policy so their results end up in the normalized cache.
 */
class PreCacheService {
    /**
     * Every member lives in the companion, so callers and the flow collectors use it without an
     * instance; the only state held here is the TAG constant.
     */
    companion object {
        /**
         * Runs through all the queries we want to fetch as early on as possible.
         * Does nothing when no user is signed in.
         */
        suspend fun runAllCommonQueries() {
            //If user is logged in, past this if statement and check not null are fine as we will have successfully
            //logged in the user.
            if (FirebaseAuth.getInstance().currentUser == null)
                // Returning here skips the RevenueCat and Mixpanel steps too, not just the network
                // queries.
                return

            // Each call below is awaited to completion before the next starts, so the groups run
            // strictly in sequence rather than in parallel.
            fetchUserData()

            //Users lists
            fetchMyLists()

            //Home page queries
            fetchHomePageQueries()

            //Get all recordings
            //Download all recordings
            fetchRecordings()

            //Get all plans.
            //Downloads all plans.
            fetchPlans()

            //Fetch print maps
            fetchPrintMaps()
            // The helpers take callbacks, and the empty lambdas mean their results are not used
            // here; this step does not suspend.
            fetchRevenueCatData()
            // Unlike the fetches above, this step and the RevenueCat one have no try/catch, so an
            // exception from them propagates to the caller of runAllCommonQueries.
            writePropertiesToMixpanel()
        }

        /**
         * The response is discarded; the query is executed only so its network result is written
         * to the cache.
         */
        private suspend fun fetchPrintMaps() {
            try {
                Apollo.apolloClient(hApplication).query(GetAllPrintMapsQuery(1))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetPrintMaps: Print maps",
                    e
                )
            }
        }

        /**
         * Fetches the signed-in user's profile and, when the response holds a user, passes it to
         * the analytics, Airship and Bugsnag helpers and saves privacy and identity prefs.
         */
        private suspend fun fetchUserData() {
            //pre-cache User
            try {
                // currentUser!! relies on the signed-in check in runAllCommonQueries; called while
                // signed out, it throws and the catch below only logs that.
                val res = Apollo.apolloClient(hApplication)
                    .query(GetUserQuery(FirebaseAuth.getInstance().currentUser!!.uid))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute().data
                // A null data or a null user skips every side effect below, leaving previously
                // saved prefs untouched.
                val user = res?.user
                if (user != null) {
                    MixpanelHelper.update(user)
                    AirshipContactHelper.update(user)
                    // The single isPublic flag sets both the recordings and the plans privacy
                    // pref.
                    ActivityPrivacyPref.saveRecordingsPrivacy(user.isPublic)
                    ActivityPrivacyPref.savePlansPrivacy(user.isPublic)
                    Bugsnag.addMetadata("user", "isAdmin", user.admin);
                    // Id and JWT are written last; if any earlier call in this block throws, the
                    // catch skips them and these prefs keep their older values.
                    UserIdJWTPref.saveUserId(user.id)
                    UserIdJWTPref.saveUserJWT(user.userJwt.toString())
                }
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetUser: User details",
                    e
                )
            }
        }

        /**
         * Reads four recording-related preferences and passes each one's toPrettyString() form to
         * its Mixpanel update; it uses nothing from the queries above.
         */
        private fun writePropertiesToMixpanel() {
            MixpanelHelper.updateRecordingAccuracy(
                RecordingAccuracyPref.preference(hApplication).toPrettyString()
            )

            MixpanelHelper.updateRecordingInterval(
                RecordingLocationInterval.preference(hApplication).toPrettyString()
            )

            MixpanelHelper.updateRecordingMinInterval(
                RecordingMinIntervalPref.preference(hApplication).toPrettyString()
            )

            MixpanelHelper.updateRecordingService(
                RecordingServicePref.preference(hApplication).toPrettyString()
            )
        }

        /**
         * Caches the trail lists for the Firebase uid; as with the other fetches, the result is
         * thrown away and errors are only logged.
         */
        private suspend fun fetchMyLists() {
            try {
                Apollo.apolloClient(hApplication).query(GetTrailListsQuery(
                    FirebaseAuth.getInstance().currentUser!!.uid
                ))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetUserLists: User lists",
                    e
                )
            }
        }

        /**
         * Runs seven home-screen queries one after another, each in its own try/catch, so a
         * failure in one still lets the rest run.
         */
        private suspend fun fetchHomePageQueries() {
            //Get Upcoming hikes
            try {
                Apollo.apolloClient(hApplication)
                    .query(GetUpcomingHikesQuery())
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetUserLists: Upcoming hikes",
                    e
                )
            }

            //Get Recording stats for home page
            try {
                // The filter argument comes from the saved RecordedHikesFilterType preference, so
                // the stats are cached for whichever filter is currently saved.
                Apollo.apolloClient(hApplication)
                    .query(
                        GetHomeRecordingStatsQuery(
                            RecordedHikesFilterType.preference(hApplication).toGraphString(),
                            FirebaseAuth.getInstance().currentUser!!.uid
                        )
                    )
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetUserLists: Home recording stats query",
                    e
                )
            }

            //Featured reviews
            try {
                Apollo.apolloClient(hApplication).query(GetFeaturedReviewsQuery())
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetUserLists: Featured reviews",
                    e
                )
            }

            //Recent activity
            try {
                Apollo.apolloClient(hApplication)
                    .query(GetRecentActivityQuery())
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetUserLists: Recent activity",
                    e
                )
            }

            //Suggested trails list
            delay(2000L)
            // The 2000 ms pauses before this query and the next make the whole call take at least
            // four seconds; the delays sit outside the try blocks, so cancelling the coroutine
            // during one ends this method and reaches the caller.
            try {
                Apollo.apolloClient(hApplication).query(GetNearbyRecentlyPopularTrailsQuery())
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetUser: Suggested trails",
                    e
                )
            }

            //Community trails list
            delay(2000L)
            try {
                Apollo.apolloClient(hApplication).query(GetCommunityHikesQuery())
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetUser: Community trails",
                    e
                )
            }

            // pre-cache articles
            try {
                // Runs after the second pause, so it is the last home query and starts at least
                // four seconds after the first.
                Apollo.apolloClient(hApplication)
                    .query(GetAllLinkedBlogsQuery(1))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetArticles: Articles",
                    e
                )
            }
        }

        private fun fetchRevenueCatData() {
            // getConfiguredOfferings takes the application context and getConfiguredCustomerInfo
            // does not; neither result is awaited before writePropertiesToMixpanel runs.
            Purchases.sharedInstance.getConfiguredOfferings(hApplication) {}
            Purchases.sharedInstance.getConfiguredCustomerInfo {}
        }

        /**
         * Public so it can run on its own; toFlow().collect hands each list response to
         * PlansFlowCollector, which awaits every per-plan fetch, so this returns only after all of
         * them finish.
         */
        suspend fun fetchPlans() {
            try {
                Apollo.apolloClient(hApplication)
                    .query(GetAllPtv2PlannedTrailsQuery(1))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow().collect(PlansFlowCollector)
            } catch (e: Throwable) {
                // Per-plan failures are caught inside fetchIndividualPlan, so this catch sees
                // errors from the list request or from collecting its flow.
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetAllPlans: All plans",
                    e
                )
            }
        }

        /**
         * Internal so PlansFlowCollector can call it; fetches one plan by its id as a string and
         * logs instead of rethrowing, so the collector's loop moves on to the next plan.
         */
        internal suspend fun fetchIndividualPlan(element: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail) {
            try {
                Apollo.apolloClient(hApplication)
                    .query(GetPtv2PlannedTrailByIdQuery(element.id.toString()))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetPlan: Individual Plans",
                    e
                )
            }
        }

        /**
         * Same pattern as fetchPlans: RecordingsFlowCollector fetches each listed recording in
         * turn, and this returns once all of those fetches have finished.
         */
        suspend fun fetchRecordings() {
            try {
                Apollo.apolloClient(hApplication)
                    .query(GetAllRecordedTrailsQuery(1))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow().collect(RecordingsFlowCollector)
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetRecordings: all recordings",
                    e
                )
            }
        }

        /**
         * Fetches a single recording, skipping deleted ones.
         */
        internal suspend fun fetchIndividualRecording(element: GetAllRecordedTrailsQuery.Recording) {
            if (element.deleted)
                return

            try {
                Apollo.apolloClient(hApplication)
                    .query(GetRecordedTrailsByIdQuery(element.id.toString()))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
            } catch (e: Throwable) {
                // Logging rather than rethrowing lets RecordingsFlowCollector go on to the next
                // recording after one fails.
                Log.e(
                    TAG,
                    "runAllCommonQueriesGetRecording: individual recordings",
                    e
                )
            }
        }

        /**
         * Shared log tag for every catch in this class; the message text of each log call names
         * the query that failed.
         */
        private const val TAG = "PreCacheServiceClass"
    }
}
