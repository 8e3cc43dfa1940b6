package com.pelvotor.hiiker.router

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.revenuecat.purchases.Purchases
import com.urbanairship.UAirship
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.SharedTrailType
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getIntentType
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.stagingOverLay
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.AppInitialisationHelper
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.TrailSlugFromUrlHelper
import com.pelvotor.hiiker.helpers.UpdateAvailableHelper
import com.pelvotor.hiiker.helpers.UpdateStylePacksHelper
import com.pelvotor.hiiker.helpers.WaypointsGPXHelper
import com.pelvotor.hiiker.modules.airship.AirshipAutopilot
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import io.ticofab.androidgpxparser.parser.domain.Gpx
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Router {
    /**
     * The default app's instance, read at each login check: logging out and switching the
     * environment delete the default Firebase app, which the next route sets up again.
     */
    private val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    /**
     * Routes the user to the appropriate screen based on the intent provided and the current authentication state.
     *
     * Once app initialisation has been started, this function performs these actions:
     * 1. **Environment Check**: Shows the staging overlay when the staging environment is selected.
     * 2. **Authentication Handling**: If the user is not logged in, it saves the incoming intent data for later retrieval and directs the user to the login screen.
     * If the user is logged in, it initializes app components such as style pack updates, Airship services and free access,
     * checks for any saved intent data to determine if it should replace the current intent
     * and then proceeds to navigate accordingly.
     * 3. **Navigation**: Uses the provided intent to determine the appropriate navigation action, whether it be opening a deep link, a GPX file,
     * restoring the last visited page or navigating to the default home screen.
     * 4. **Update Check**: Checks whether an update is available and marks the profile tab with a badge.
     */
    fun route(
        intent: Intent, activity: Activity
    ) {
        AppInitialisationHelper.start(
            activity, (activity as MainActivity).lifecycleScope
        ) {
            checkEnvironment(activity)

            // For a logged-out user the intent is stored rather than handled. The login screen
            // must run first, and the stored copy is picked up by the logged-in branch on a later
            // route call.
            if (!isUserLoggedIn()) {
                saveIntentData(intent, activity)
                navigateToLogin(activity)
            } else {
                initializeApp(activity)

                // A link saved before login takes priority over the current intent. It is replayed
                // once and then cleared, so the deep link a logged-out user opened is honoured
                // after sign-in.
                if (isSavedIntentDataAvailable(activity)) {
                    handleSavedIntentDataIfNeeded(activity)
                } else {
                    handleIntentAndNavigate(intent, activity)
                }

                checkForNuclearVersion(activity)
            }
        }
    }

    private fun checkEnvironment(activity: Activity) {
        // Check if the environment is Staging
        val isStaging = Environments.preference(hApplication) == Environments.Staging

        // Show or hide the staging overlay based on the environment
        val visibility = if (isStaging) View.VISIBLE else View.GONE
        activity.stagingOverLay.visibility = visibility
    }

    fun initializeApp(activity: Activity) {
        // Update any necessary style packs
        UpdateStylePacksHelper().checkForStylePackUpdatesAndUpdate((activity as MainActivity).lifecycleScope)

        // Instantiate the Airship notification service
        instantiateAirship()

        // Check whether the user has free access
        activity.checkForFreeAccess()

        // Set up the pre-cache service
        activity.setPreCacheService()

        // Start syncing data
        activity.syncData()

        // Fetch the keys from the graph
        activity.getKeysFromGraph()
    }

    private fun navigateToLogin(activity: Activity) {
        // Navigate to the login screen if no user is logged in
        activity.topLevelNavController?.navigate(R.id.welcomeV2Fragment, bundleOf())
    }

    private fun handleIntentAndNavigate(
        intent: Intent, activity: Activity
    ) {
        val topLevelNavController = activity.topLevelNavController

        // The home destination is put at the base of the back stack before any other navigation.
        // Every routed page then returns to home on Back.
        navigateToHomeIfNeeded(topLevelNavController)

        // An in-progress recording takes over from every intent, including deep links and GPX
        // files, so the user returns to the live tracker.
        if (handleTrackerRestorePage { destinationId, bundle ->
                topLevelNavController?.navigate(destinationId, bundle)
            }) return

        handleNavigation(intent, activity)
    }

    private fun checkForNuclearVersion(activity: Activity) {
        CoroutineScope(Dispatchers.Main).launch {
            // Without a signed-in Firebase user the check is skipped quietly.
            val currentFirebaseUserId = FirebaseAuth.getInstance().uid ?: return@launch

            val apolloClient = Apollo.apolloClient(hApplication)
            val query =
                apolloClient.query(GetUserQuery(currentFirebaseUserId)).fetchPolicy(FetchPolicy.NetworkOnly)
            try {
                query.toFlow().collect { dataResponse ->
                    if (dataResponse.hasErrors()) {
                        // Responses with errors are ignored
                    } else {
                        // A response without errors is assumed to carry data, and the !! throws
                        // otherwise. Any such throw ends in the catch below and is only logged.
                        val userData = dataResponse.data!!.user

                        // Check for update using helper
                        val updateAvailable =
                            UpdateAvailableHelper.checkForUpdate(userData, activity)
                        if (updateAvailable) {
                            // Update badge if update is available
                            val badge = activity.topLevelBottomNavigationView.getOrCreateBadge(
                                R.id.profileV1Fragment
                            )
                            badge.number = 1
                            badge.backgroundColor = hApplication.getColor(R.color.block_yellow)
                            activity.topLevelBottomNavigationView.getOrCreateBadge(R.id.profileV1Fragment).isVisible =
                                true
                        } else {
                            // Remove badge if no update is available
                            activity.topLevelBottomNavigationView.removeBadge(R.id.profileV1Fragment)
                        }
                    }
                }
            } catch (exception: Throwable) {
                // Log the failure
                Log.e("Router", "checkForNuclearVersion: ")
            }
        }
    }

    fun navigateToHomeIfNeeded(navController: NavController?) {
        // When home is already current, nothing happens. Otherwise the stack is popped back to
        // home, keeping home itself, and home is navigated to again. If home is not on the stack,
        // the pop does nothing and only the navigate takes effect.
        if (navController?.currentDestination?.id != RouterPages.HOME.destinationId) {
            navController?.popBackStack(RouterPages.HOME.destinationId, false)
            navController?.navigate(RouterPages.HOME.destinationId)
        }
    }

    fun handleNavigation(intent: Intent, activity: Activity) {
        getIntentType(intent, activity) { intentType ->
            proceedWithIntentNavigation(intentType, intent, activity)
        }
    }

    private fun proceedWithIntentNavigation(
        intentType: IntentTypes?, intent: Intent, activity: Activity
    ) {
        when (intentType) {
            null -> handleRestorePageOrHome(activity)
            // A deep-link intent with no data URI is dropped without any navigation.
            IntentTypes.DeepLink -> intent.data?.let { handleDeepLinks(it, activity) }
            IntentTypes.GPXFile -> openGPXInPlanner(intent, activity)
        }
    }

    private fun saveIntentData(intent: Intent, context: Context) {
        // The welcome page URL is not saved. Replaying it after login would only lead back to the
        // welcome screen.
        if (intent.dataString != RouterPages.WELCOME.toPageUrl()) {
            val sharedPreferences =
                context.getSharedPreferences("router_prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()

            // Save the intent action
            editor.putString("saved_intent_action", intent.action)

            // Save the intent data URI as string
            editor.putString("saved_intent_data", intent.dataString)

            // Save the intent type
            editor.putString("saved_intent_type", intent.type)

            editor.apply()
        }
    }

    private fun isSavedIntentDataAvailable(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences("router_prefs", Context.MODE_PRIVATE)

        val savedAction = sharedPreferences.getString("saved_intent_action", null)
        val savedDataString = sharedPreferences.getString("saved_intent_data", null)
        val savedType = sharedPreferences.getString("saved_intent_type", null)

        // The data counts as saved when any one of the three fields is present. For example, an
        // intent with only an action still gets replayed.
        return savedAction != null || savedDataString != null || savedType != null
    }

    private fun handleSavedIntentDataIfNeeded(context: Context) {
        val sharedPreferences = context.getSharedPreferences("router_prefs", Context.MODE_PRIVATE)

        val savedAction = sharedPreferences.getString("saved_intent_action", null)
        val savedDataString = sharedPreferences.getString("saved_intent_data", null)
        val savedType = sharedPreferences.getString("saved_intent_type", null)

        if (savedAction != null || savedDataString != null || savedType != null) {
            // Recreate the intent from saved data
            val intent = Intent().apply {
                action = savedAction
                // setDataAndType is used because assigning data and type separately would make
                // each setter clear the other. A null URI or a null type is allowed.
                setDataAndType(savedDataString?.toUri(), savedType)
            }

            // Handle the recreated intent
            handleIntentAndNavigate(intent, context as Activity)
            clearSavedIntentData(context)
        }
    }

    private fun clearSavedIntentData(context: Context) {
        val sharedPreferences = context.getSharedPreferences("router_prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // Clear all saved intent data
        editor.clear()
        editor.apply()
    }

    private fun handleRestorePageOrHome(activity: Activity) {
        if (RestorePagePref.toRestore()) {
            restorePage(activity)
        } else {
            // Navigate to the default Home page if the restore function is disabled
            activity.topLevelNavController?.navigate(RouterPages.HOME.destinationId, bundleOf())
        }
    }

    private fun restorePage(activity: Activity) {
        // Helper function to navigate with a given destination and optional bundle
        fun navigateToDestination(destinationId: Int, bundle: Bundle? = Bundle()) {
            activity.topLevelNavController?.navigate(destinationId, bundle)
        }

        val restoreUrl = RestorePagePref.getRestorePage()

        // Navigate to the appropriate destination based on the restore page URL
        when {
            restoreUrl == RouterPages.HOME.toUrlString() -> {
                navigateToDestination(RouterPages.HOME.destinationId)
            }

            restoreUrl == RouterPages.PROFILE.toUrlString() -> {
                navigateToDestination(RouterPages.PROFILE.destinationId)

            }

            restoreUrl == RouterPages.EXPLORE.toUrlString() -> {
                navigateToDestination(RouterPages.EXPLORE.destinationId)
            }

            restoreUrl == RouterPages.MAP.toUrlString() -> {
                navigateToDestination(RouterPages.MAP.destinationId)
            }

            restoreUrl == RouterPages.TRACKER.toUrlString() -> {
                // When there is no current recording, the tracker restore does nothing and the
                // user stays where they are.
                handleTrackerRestorePage(::navigateToDestination)
            }

            restoreUrl == RouterPages.PARKS.toUrlString() -> {
                navigateToDestination(RouterPages.PARKS.destinationId, createSlugBundle())
            }

            restoreUrl == RouterPages.PARK_MAP.toUrlString() -> {
                navigateToDestination(RouterPages.PARK_MAP.destinationId, createSlugBundle())
            }

            restoreUrl == RouterPages.TRAILS.toUrlString() -> {
                navigateToDestination(RouterPages.TRAILS.destinationId, createSlugBundle())
            }

            restoreUrl == RouterPages.TRAIL_MAP.toUrlString() -> {
                // The trail map is restored on top of the trail page, matching how a deep link
                // builds the same stack. The slug bundle is used for both.
                navigateToDestination(RouterPages.TRAILS.destinationId, createSlugBundle())
                navigateToDestination(RouterPages.TRAIL_MAP.destinationId, createSlugBundle())
            }

            restoreUrl == RouterPages.TRAIL_STAGE_MAP.toUrlString() -> {
                navigateToDestination(RouterPages.TRAILS.destinationId, createSlugBundle())
                val stageMapBundle = createSlugBundle().apply {
                    putString("stageName", RestorePagePref.getRestorePageStageName())
                }
                navigateToDestination(RouterPages.TRAIL_STAGE_MAP.destinationId, stageMapBundle)
            }
        }
    }

    private fun handleTrackerRestorePage(destination: (Int, Bundle?) -> Unit): Boolean {
        // Access the current recording from the database
        val currentRecord =
            RecordingsRepository((hApplication)).recordingsDAO.getCurrentRecording() ?: return false

        // Prepare the bundle with the recording details
        val bundle = bundleOf(
            "id" to currentRecord.id,
            "slug" to currentRecord.trailSlug,
            "type" to currentRecord.recordingType,
            "state" to currentRecord.recordingState,
            "time" to currentRecord.lastRecordedTime,
            "referenceId" to currentRecord.referenceTrailId
        )

        // Navigate to the tracker page with the bundled data
        destination(RouterPages.TRACKER.destinationId, bundle)
        return true
    }

    private fun createSlugBundle() = bundleOf(
        "slug" to RestorePagePref.getRestorePageSlug(), "url" to RestorePagePref.getRestorePageUrl()
    )

    private fun instantiateAirship() {
        // Take off Airship
        UAirship.takeOff(hApplication, AirshipAutopilot().createAirshipConfigOptions(hApplication))

        // Identify the Airship contact with the Firebase user id
        UAirship.shared()
            .contact
            .identify(auth.uid!!)

        // Set the locale override based on user preferences
        UAirship.shared()
            .setLocaleOverride(LanguagePreference.preference(hApplication).locale)
    }

    private fun isUserLoggedIn(): Boolean {
        return auth.currentUser != null
    }

    private fun handleDeepLinks(
        appLinkData: Uri, activity: Activity
    ) {
        val destination: (Int, Bundle?) -> Unit = { destinationId, bundle ->
            activity.topLevelNavController?.navigate(destinationId, bundle)
        }

        // The route depends on the URL's shape. Any query string sends it to the query-parameter
        // handler. Without a query, a path of two or more segments carries data such as a slug or
        // id. A path of zero or one segment is a plain page link.
        if (appLinkData.query == null) {
            if (appLinkData.pathSegments.size > 1) {
                handleUrlsWithData(appLinkData, destination)
            } else handlePlainUrls(appLinkData, destination)
        } else {
            handleForQueryParameters(appLinkData, destination)
        }
    }

    private fun handleForQueryParameters(appLinkData: Uri, destination: (Int, Bundle?) -> Unit) {
        val waypointId = appLinkData.getQueryParameter("waypoint")
        val lat = appLinkData.getQueryParameter("lat")
        // Both "lng" and "lon" are accepted, and "lng" wins when both are present. The bundle key
        // is always "lng".
        val lon = appLinkData.getQueryParameter("lng") ?: appLinkData.getQueryParameter("lon")
        val mapStyle = appLinkData.getQueryParameter("mapStyle")

        // Both spellings of the accommodations parameter are merged with amenities. Each value is
        // split on commas and trimmed, so "a, b" becomes ["a", "b"].
        val markerTypeArrayList = buildMarkersList(
            appLinkData.getQueryParameter("accomodations"),
            appLinkData.getQueryParameter("accommodations"),
            appLinkData.getQueryParameter("amenities"),
        )

        val trailLineTypeArrayList = buildListFromQueryParameter(
            appLinkData.getQueryParameter("trailLines")
        )

        val bundle = createBundleForPlansAndRecordings(
            appLinkData, markerTypeArrayList, trailLineTypeArrayList, mapStyle
        )

        // Retrieve map data IDs and types from the query parameters
        val mapDataIdsString = appLinkData.getQueryParameter("data_ids[]")
        val mapDataTypesString = appLinkData.getQueryParameter("data_types[]")

        // Branch order sets precedence. A waypoint id wins over coordinates, coordinates win over
        // print-map data, and only after those are the path keywords checked, in the order listed.
        when {
            waypointId != null -> {
                destination(RouterPages.MAP.destinationId, bundleOf("waypointId" to waypointId))
            }

            lat != null && lon != null -> {
                destination(
                    RouterPages.MAP.destinationId,
                    bundleOf("lat" to lat, "lng" to lon, "createWaypoint" to true)
                )
            }

            mapDataIdsString != null && mapDataTypesString != null -> {
                // Print maps need Pro+, otherwise show the purchases page
                getConfiguredCustomerInfo(Purchases.sharedInstance) { customerInfo ->
                    if (customerInfo.isProPlus()) {
                        destination(
                            RouterPages.PRINT_MAPS.destinationId,
                            bundleOf(
                                "dataIds" to mapDataIdsString, "dataTypes" to mapDataTypesString
                            )
                        )
                    } else destination(
                        RouterPages.PURCHASES.destinationId, bundleOf("purchaseNotification" to true)
                    )
                }
            }

            appLinkData.pathSegments.contains("trails") -> {
                val pathSegments = appLinkData.pathSegments
                val url = appLinkData.toString()
                bundle.putString("url", getTruncatedTrailUrl(url))
                destination(RouterPages.TRAILS.destinationId, bundle)
                // The trail page is pushed first, and a map, recording or stage page is then
                // pushed on top of it. This way Back returns to the trail rather than leaving the
                // app.
                when {
                    pathSegments.contains("map") -> {
                        destination(RouterPages.TRAIL_MAP.destinationId, bundle)
                    }

                    // If the deep link path is empty, last() throws. This branch is reached only
                    // after "trails" was found among the segments, so the list is not empty here.
                    pathSegments.last() == "recording" -> {
                        bundle.putString("type", "CuratedRecording")
                        destination(RouterPages.TRACKER.destinationId, bundle)
                    }

                    // When the last segment equals the stages page string, the stage list opens.
                    // Any other last segment is treated as a stage name and opens the trail map
                    // focused on that stage.
                    pathSegments.contains("stages") -> {
                        val lastPathSegment = pathSegments.last()
                        val stagesPageSegment = RouterPages.TRAIL_STAGES.toUrlString()
                        if (lastPathSegment == stagesPageSegment) {
                            destination(RouterPages.TRAIL_STAGES.destinationId, bundle)
                        } else {
                            bundle.putString("stageName", appLinkData.lastPathSegment)
                            destination(RouterPages.TRAIL_MAP.destinationId, bundle)
                        }
                    }
                }
            }

            appLinkData.pathSegments.contains("explore") -> {
                destination(RouterPages.EXPLORE.destinationId, bundle)
            }

            appLinkData.pathSegments.contains("parks") -> {
                destination(RouterPages.PARK_MAP.destinationId, bundle)
            }

            appLinkData.pathSegments.contains("trail-planner") -> {
                destination(RouterPages.PLANNER.destinationId, bundle)
            }

            appLinkData.pathSegments.contains("planned-trails") -> {
                if (appLinkData.pathSegments.last() == "map") {
                    // This is a fresh bundle that holds only type, slug and markers. The filters
                    // built above from reverse, spurs, alts, trail lines and map style are not
                    // carried over.
                    val bundle = createBundleForPlansAndRecordings(
                        SharedTrailType.PlannedTrails.toString(), appLinkData
                    )
                    bundle.putStringArrayList("MarkerType", markerTypeArrayList)
                    destination(RouterPages.PLANNED_TRAIL_MAP.destinationId, bundle)
                }
            }

            appLinkData.pathSegments.contains("recordings") -> {
                if (appLinkData.pathSegments.last() == "map") {
                    val bundle = createBundleForPlansAndRecordings(
                        SharedTrailType.Recordings.toString(), appLinkData
                    )
                    bundle.putStringArrayList("MarkerType", markerTypeArrayList)
                    destination(RouterPages.RECORDED_TRAIL_MAP.destinationId, bundle)
                }
            }

            else -> {
                // Every earlier branch that inspects segments has failed by this point. A URL with
                // a query but an empty path has no last segment and is not routed here.
                val lastSegment = appLinkData.pathSegments.lastOrNull()
                if (lastSegment == "map") {
                    destination(RouterPages.MAP.destinationId, bundle)
                }
            }
        }
    }

    /**
     * Builds a list of marker types from the provided strings.
     * Filters out null values and splits the strings by commas to spread into individual elements.
     *
     * @param markerTypes The strings representing marker types.
     * @return A list of marker types.
     */
    private fun buildMarkersList(vararg markerTypes: String?): ArrayList<String> =
        ArrayList(markerTypes.filterNotNull()
            .flatMap { it.split(",").map { s -> s.trim() } }
        )


    /**
     * Builds an ArrayList by parsing a query parameter string into individual elements.
     */
    private fun buildListFromQueryParameter(queryParameter: String?): ArrayList<String> {
        return ArrayList(queryParameter?.split(",")?.map { it.trim() } ?: emptyList())
    }

    /**
     * Creates a Bundle containing the necessary data for plans and recordings pages.
     *
     * @param appLinkData The URI containing the data for the deep link.
     * @param markerTypes Optional list of marker types to filter data.
     * @param trailLineType Optional list of trail line types to filter data.
     * @param mapStyle Optional map style parameter.
     * @return The created Bundle.
     */
    private fun createBundleForPlansAndRecordings(
        appLinkData: Uri,
        markerTypes: ArrayList<String>?,
        trailLineType: ArrayList<String>?,
        mapStyle: String?,
    ): Bundle {
        val pathSegments = appLinkData.pathSegments
        val bundle = getBundleForTrails(pathSegments)

        // Add marker types to the bundle if provided
        markerTypes?.let { bundle.putStringArrayList("MarkerType", it) }

        // Add trail line types to the bundle if provided
        trailLineType?.let { bundle.putStringArrayList("TrailLine", it) }

        // Add optional query parameters to the bundle if they exist
        appLinkData.getQueryParameter("reverse")?.let {
            bundle.putBoolean("reverse", it.toBoolean())
        }

        appLinkData.getQueryParameter("spurs")?.let {
            bundle.putBoolean("spurs", it.toBoolean())
        }

        appLinkData.getQueryParameter("alts")?.let {
            bundle.putBoolean("alts", it.toBoolean())
        }

        appLinkData.getQueryParameter("showUserLocation")?.let {
            bundle.putBoolean("showUserLocation", it.toBoolean())
        }

        // Add the map style to the bundle if provided
        mapStyle?.let { bundle.putString("mapStyle", it) }

        return bundle
    }

    /**
     * This function handles plain URLs by navigating to the appropriate destination based on the
     * last path segment of the URL.
     *
     * @param appLinkData the URI containing the deep link data.
     * @param destination a lambda function that takes a destination ID and an optional Bundle for navigation.
     */
    private fun handlePlainUrls(appLinkData: Uri, destination: (Int, Bundle?) -> Unit) {
        val pathSegments = appLinkData.pathSegments
        val lastSegment = pathSegments.lastOrNull() ?: return

        when (lastSegment) {
            RouterPages.PURCHASES.toUrlString() -> handleForPurchasePage(appLinkData, destination)

            RouterPages.HOME.toUrlString() -> destination(RouterPages.HOME.destinationId, bundleOf())

            // Three spellings of the planner path are accepted.
            RouterPages.PLANNER.toUrlString(),
            "trail-planner",
            "trailPlanner",
            -> destination(RouterPages.PLANNER.destinationId, null)

            RouterPages.EXPLORE.toUrlString() -> destination(
                RouterPages.EXPLORE.destinationId,
                bundleOf()
            )

            RouterPages.TRACKER.toUrlString() -> destination(
                RouterPages.TRACKER.destinationId, bundleOf()
            )

            // The trailing comma lets both the map and maps page strings match.
            RouterPages.MAP.toUrlString(), RouterPages.MAPS.toUrlString(), -> {
                destination(RouterPages.MAP.destinationId, bundleOf())
            }

            RouterPages.CLAIM_FREE_WEEK.toUrlString() -> {
                destination(RouterPages.HOME.destinationId, bundleOf("showTrial" to true))
            }

            RouterPages.COMMUNITY_FEED.toUrlString() -> {
                destination(
                    RouterPages.COMMUNITY_FEED.destinationId, bundleOf("showCommunityFeed" to true)
                )
            }

            RouterPages.OPEN_WEEKEND.toUrlString() -> destination(
                RouterPages.OPEN_WEEKEND.destinationId,
                bundleOf()
            )

            RouterPages.PROFILE.toUrlString() -> destination(RouterPages.PROFILE.destinationId, bundleOf())

            RouterPages.INTEGRATIONS.toUrlString() -> destination(
                RouterPages.INTEGRATIONS.destinationId, bundleOf()
            )

            RouterPages.WELCOME.toUrlString() -> {
                if (isUserLoggedIn()) {
                    destination(RouterPages.HOME.destinationId, bundleOf())
                } else {
                    destination(RouterPages.WELCOME.destinationId, bundleOf())
                }
            }

            RouterPages.FRESHCHAT.toUrlString() -> {
                destination(
                    RouterPages.FRESHCHAT.destinationId, bundleOf("openFreshChat" to true)
                )
            }

            RouterPages.NOTIFICATIONS_PERMISSION.toUrlString() -> {
                destination(
                    RouterPages.NOTIFICATIONS_PERMISSION.destinationId, bundleOf()
                )
            }

            RouterPages.ONBOARDING.toUrlString() -> destination(
                RouterPages.ONBOARDING.destinationId, bundleOf()
            )

            RouterPages.PRINT_MAPS.toUrlString() -> {
                getConfiguredCustomerInfo(Purchases.sharedInstance) { customerInfo ->
                    if (customerInfo.isProPlus()) {
                        destination(RouterPages.PRINT_MAPS.destinationId, bundleOf())
                    } else {
                        destination(
                            RouterPages.PURCHASES.destinationId,
                            bundleOf("purchaseNotification" to true)
                        )
                    }
                }
            }

            "activities" -> {
                if (appLinkData.pathSegments.contains("community")) {
                    destination(
                        RouterPages.COMMUNITY_FEED.destinationId,
                        bundleOf("showCommunityFeed" to true)
                    )
                }
            }
        }
    }

    /**
     * Handles deep links that contain additional data in the URL.
     * Navigates to the appropriate destination based on the URL structure.
     */
    private fun handleUrlsWithData(appLinkData: Uri, destination: (Int, Bundle?) -> Unit) {
        val pathSegments = appLinkData.pathSegments
        // This is the second-to-last path segment. It is reached only when there is more than one
        // segment, so the index is never negative.
        val previousSegment = pathSegments[pathSegments.lastIndex - 1]

        when (previousSegment) {
            RouterPages.PUBLIC_PLAN.toUrlString() -> {
                destination(
                    RouterPages.PUBLIC_PLAN.destinationId,
                    createBundleForPlansAndRecordings("planned-trails", appLinkData)
                )
            }

            RouterPages.PUBLIC_RECORDING.toUrlString() -> {
                destination(
                    RouterPages.PUBLIC_RECORDING.destinationId,
                    createBundleForPlansAndRecordings(
                        "recordings", appLinkData
                    )
                )
            }

            RouterPages.LIVE_LOCATOR.toUrlString(), "liveLocator" -> {
                destination(
                    RouterPages.LIVE_LOCATOR.destinationId,
                    getBundleForLiveLocator(appLinkData.lastPathSegment)
                )
            }

            "user" -> destination(RouterPages.PROFILE.destinationId, bundleOf())

            "community" -> {
                // Both "activities" and the feed page string under "community" open the community
                // feed. Other last segments are ignored.
                if (appLinkData.lastPathSegment == RouterPages.COMMUNITY_FEED.toUrlString() || appLinkData.lastPathSegment == "activities") {
                    destination(
                        RouterPages.COMMUNITY_FEED.destinationId,
                        bundleOf("showCommunityFeed" to true)
                    )
                }
            }

            else -> handleOtherUrls(appLinkData, destination)
        }
    }

    private fun createBundleForPlansAndRecordings(type: String, appLinkData: Uri): Bundle {
        // The slug follows "planned-trails" or "recordings": /planned-trails/<slug>[/map],
        // /recordings/<slug>[/map]; handleUrlsWithData reaches this only with two segments or more.
        val slug = appLinkData.pathSegments[1]
        return bundleOf(
            "type" to type,
            "slug" to slug
        )
    }

    private fun handleOtherUrls(appLinkData: Uri, destination: (Int, Bundle?) -> Unit) {
        when {
            appLinkData.pathSegments.contains(RouterPages.TRAILS.toUrlString()) -> {
                handleCuratedTrailsData(appLinkData, destination)
            }

            appLinkData.pathSegments.contains(RouterPages.PARK_PROVIDER.toUrlString()) -> {
                destination(
                    RouterPages.PARK_PROVIDER.destinationId, createSlugBundle(appLinkData)
                )
            }

            appLinkData.pathSegments.contains(RouterPages.PARKS.toUrlString()) -> {
                destination(
                    RouterPages.PARKS.destinationId, createSlugBundle(appLinkData)
                )
            }

            appLinkData.pathSegments.contains(RouterPages.PUBLIC_USER.toUrlString()) -> {
                handleProfilesData(appLinkData, destination)
            }
        }
    }

    private fun handleCuratedTrailsData(appLinkData: Uri, destination: (Int, Bundle?) -> Unit) {
        val bundle = getBundleForTrails(appLinkData.pathSegments)

        val url = appLinkData.toString()
        bundle.putString("url", getTruncatedTrailUrl(url))

        when {
            appLinkData.pathSegments.contains("map") -> {
                destination(RouterPages.TRAILS.destinationId, bundle)
                destination(RouterPages.TRAIL_MAP.destinationId, bundle)
            }

            appLinkData.pathSegments.contains("stages") -> {
                destination(RouterPages.TRAILS.destinationId, bundle)

                if (appLinkData.pathSegments.last() == "stages") {
                    destination(RouterPages.TRAIL_STAGES.destinationId, bundle)
                } else {
                    bundle.putString("stageName", appLinkData.lastPathSegment)
                    destination(RouterPages.TRAIL_MAP.destinationId, bundle)
                }
            }

            appLinkData.pathSegments.contains("reviews") -> {
                bundle.putBoolean("openReview", true)
                if (appLinkData.lastPathSegment == "new") {
                    bundle.putBoolean("openNewReview", true)
                }
                destination(RouterPages.TRAILS.destinationId, bundle)
            }

            appLinkData.pathSegments.contains("recording") -> {
                bundle.putString("type", "CuratedRecording")
                destination(RouterPages.TRACKER.destinationId, bundle)

            }

            else -> destination(RouterPages.TRAILS.destinationId, bundle)
        }
    }

    private fun handleProfilesData(appLinkData: Uri, destination: (Int, Bundle?) -> Unit) {
        // If "users" is absent, indexOf gives -1 and the id becomes the first path segment.
        val userIndex = appLinkData.pathSegments.indexOf("users")
        val userId = appLinkData.pathSegments.getOrNull(userIndex + 1)
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
        val lastPathSegment = appLinkData.lastPathSegment

        when (lastPathSegment) {
            RouterPages.PUBLIC_RECORDINGS.toUrlString(),
            RouterPages.PUBLIC_PLANS.toUrlString(),
            RouterPages.USER_TRAILS.toUrlString(),
            "profile",
            -> {
                // The current user's own links open the profile, others open the public user page
                if (userId == currentUserId) {
                    destination(RouterPages.PROFILE.destinationId, bundleOf())
                    when (appLinkData.lastPathSegment) {
                        RouterPages.PUBLIC_RECORDINGS.toUrlString() -> destination(
                            RouterPages.RECORDINGS.destinationId,
                            bundleOf()
                        )

                        RouterPages.PUBLIC_PLANS.toUrlString() -> destination(
                            RouterPages.PLANS.destinationId,
                            bundleOf()
                        )

                        RouterPages.USER_TRAILS.toUrlString() -> destination(
                            RouterPages.USER_TRAILS.destinationId,
                            bundleOf("id" to userId)
                        )
                    }
                } else {
                    destination(RouterPages.PUBLIC_USER.destinationId, bundleOf("id" to userId))
                    when (appLinkData.lastPathSegment) {
                        RouterPages.PUBLIC_RECORDINGS.toUrlString() -> destination(
                            RouterPages.PUBLIC_RECORDINGS.destinationId, bundleOf("id" to userId)
                        )

                        RouterPages.PUBLIC_PLANS.toUrlString() -> destination(
                            RouterPages.PUBLIC_PLANS.destinationId, bundleOf("id" to userId)
                        )

                        RouterPages.USER_TRAILS.toUrlString() -> destination(
                            RouterPages.USER_TRAILS.destinationId, bundleOf("id" to userId)
                        )
                    }
                }
            }

            RouterPages.USER_STATS.toUrlString() -> {
                destination(RouterPages.USER_STATS.destinationId, bundleOf("id" to userId))
            }

            // This matches when the last segment is the user id itself, that is, a bare profile
            // URL.
            userId -> {
                if (userId == currentUserId) {
                    destination(RouterPages.PROFILE.destinationId, bundleOf())
                } else {
                    destination(RouterPages.PUBLIC_USER.destinationId, bundleOf("id" to userId))
                }
            }
        }
    }

    private fun createSlugBundle(appLinkData: Uri) = bundleOf(
        "slug" to appLinkData.lastPathSegment
    )

    private fun getBundleForLiveLocator(lastPathSegment: String?) =
        bundleOf("slug" to lastPathSegment, "fromDeepLink" to true)

    private fun getBundleForTrails(pathSegments: List<String>): Bundle {
        return TrailSlugFromUrlHelper.getTrailSlugFromUrl(pathSegments)?.let { slug ->
            bundleOf("slug" to slug)
        } ?: Bundle()
    }

    private fun handleForPurchasePage(data: Uri?, destination: (Int, Bundle?) -> Unit) {
        // The customer-info callback runs before navigation, so the purchases page opens only once
        // purchase info is configured. The info itself is not used.
        getConfiguredCustomerInfo(Purchases.sharedInstance) {
            data?.let { uri ->
                val lastPathSegment = uri.pathSegments.last()
                if (lastPathSegment == "purchases") {
                    destination(
                        RouterPages.PURCHASES.destinationId, bundleOf("purchaseNotification" to true)
                    )
                }
            }
        }
    }

    private fun openGPXInPlanner(
        intent: Intent, activity: Activity
    ) {
        try {
            intent.data?.let { uriPath ->
                handleGPXFiles(uriPath, activity)
            }
        } catch (e: Throwable) {
            handleAllErrorsToast(activity, e)
        }
    }

    private fun handleGPXFiles(uriPath: Uri, activity: Activity) {
        (activity as MainActivity).lifecycleScope.launch(Dispatchers.IO) {
            try {
                // GPX parsing and waypoint-group creation run on IO. Navigation happens later on
                // Main.
                val gpxData = GPXHelper.parseGpx(null, uriPath)

                // Create a waypoint group from the waypoints, if there are any
                if (gpxData.wayPoints.isNotEmpty()) {
                    WaypointsGPXHelper.createWaypointGroupFromGPX(gpxData)
                }

                // The same URI is read a second time, here to build the planner's feature
                // collection, only when there are tracks or routes.
                val hasTracksOrRoutes = gpxData.tracks.isNotEmpty() || gpxData.routes.isNotEmpty()
                val geoJsonFile = if (!hasTracksOrRoutes) null else
                    CreateFeatureCollectionFileHelper.createFeatureCollectionFile(
                        GPXHelper.gpxFromIntentForPlanner(null, uriPath)
                    )

                // Switch to the main thread for UI updates
                withContext(Dispatchers.Main) {
                    // Check if there are any tracks or routes; if not, handle waypoints only
                    if (!hasTracksOrRoutes) {
                        // If no tracks or routes, handle waypoints without trying to use the planner
                        navigateBasedOnGPX(gpxData, null, activity)
                        return@withContext // Exit the UI update as we've already handled it
                    }

                    // If there are tracks or routes, increment review score
                    ReviewAppPref().incrementScore(5, activity)

                    // Navigate to the planner
                    navigateBasedOnGPX(gpxData, geoJsonFile, activity)
                }
            } catch (e: Throwable) {
                // Handle the error on the main thread
                withContext(Dispatchers.Main) {
                    handleAllErrorsToast(activity, e)
                }
            }
        }
    }

    private fun navigateBasedOnGPX(
        gpxData: Gpx,
        geoJsonFile: File?,
        activity: Activity
    ) {
        val destination: (Int, Bundle?) -> Unit = { destinationId, bundle ->
            activity.topLevelNavController?.navigate(destinationId, bundle)
        }

        // Navigate to map if there are waypoints but no tracks or routes
        if (gpxData.tracks.isEmpty() && gpxData.routes.isEmpty() && gpxData.wayPoints.isNotEmpty()) {
            // Handle the case where there are only waypoints
            destination(RouterPages.MAP.destinationId, bundleOf("showWaypoints" to true))
            return
        }

        // Navigate to planner only if there are tracks or routes
        if (gpxData.tracks.isNotEmpty() || gpxData.routes.isNotEmpty()) {
            destination(
                RouterPages.PLANNER.destinationId, bundleOf("geoJson-file-path" to geoJsonFile?.absolutePath)
            )
        }
    }

    fun createPendingIntentFromNotification(
        remoteMessage: RemoteMessage, context: Context
    ): PendingIntent {
        // Create the base intent to open the MainActivity
        val intent = Intent(context, MainActivity::class.java).apply {
            // Set flags to manage task stack
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = Intent.ACTION_VIEW

            // A missing "url" becomes an empty URI, so MainActivity still opens with ACTION_VIEW.
            data = (remoteMessage.data["url"] ?: "").toUri()
        }

        // Create the PendingIntent using the intent and appropriate flags
        return PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun getTruncatedTrailUrl(url: String): String {
        val regex =
            "(https?://[a-zA-Z0-9.-]+/trails/[^/]+/[^/]+/[^/?]+)".toRegex()
        return regex.find(url)?.value ?: url
    }
}
