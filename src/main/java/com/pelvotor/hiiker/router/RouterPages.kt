/*
 * Lists the app's routable pages, each tied to an R.id destination, and turns each into a URL slug
 * and a full page URL built on the current environment's base URL. The id and the slug are
 * separate mappings: several pages share one destination, several share one slug, and some have no
 * slug of their own and fall back to "home". RestorePagePref stores slugs from toUrlString but
 * falls back to and compares against toPageUrl.
 */
package com.pelvotor.hiiker.router

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * HOME, PURCHASES, CLAIM_FREE_WEEK, PROMOTION, OFFERINGS, COMMUNITY_FEED and FRESHCHAT all point
 * at R.id.homeParentV2, so destinationId alone cannot tell them apart.
 */
enum class RouterPages(val destinationId: Int) {
    HOME(R.id.homeParentV2),
    TRAILS(R.id.curatedTrailOverviewFragment),
    TRAIL_MAP(R.id.curratedTrailOverviewMapFragment),
    TRAIL_STAGE_MAP(R.id.curratedTrailOverviewMapFragment),
    PROFILE(R.id.profileV1Fragment),
    EXPLORE(R.id.exploreFragment),
    PLANNER(R.id.plannerFragment),
    TRACKER(R.id.recordFragment),
    MAP(R.id.mapFragment),
    PURCHASES(R.id.homeParentV2),
    MAPS(R.id.mapFragment),
    LIVE_LOCATOR(R.id.sharedLiveLocatorFragment),
    CLAIM_FREE_WEEK(R.id.homeParentV2),
    PROMOTION(R.id.homeParentV2),
    OFFERINGS(R.id.homeParentV2),
    PARKS(R.id.parkOverviewFragment),
    PARK_MAP(R.id.parkMapFragment),
    PARK_PROVIDER(R.id.parkProviderFragment),
    PUBLIC_RECORDING(R.id.publicTrailFragment),
    PUBLIC_PLAN(R.id.publicTrailFragment),
    PLANNED_TRAIL_MAP(R.id.myTrailsMapFragment),
    RECORDED_TRAIL_MAP(R.id.myTrailsMapFragment),
    COMMUNITY_FEED(R.id.homeParentV2),
    OPEN_WEEKEND(R.id.openWeekendFragment),
    INTEGRATIONS(R.id.integrationsFragment),
    WELCOME(R.id.welcomeV2Fragment),
    FRESHCHAT(R.id.homeParentV2),
    NOTIFICATIONS_PERMISSION(R.id.notificationsPermissionFragment),
    ONBOARDING(R.id.onboardingParentFragment),
    PUBLIC_USER(R.id.publicUserFragment),
    TRAIL_STAGES(R.id.curratedTrailStagesFragment),
    PUBLIC_RECORDINGS(R.id.publicRecordingsFragment),
    PUBLIC_PLANS(R.id.publicPlansFragment),
    USER_TRAILS(R.id.myListsFragment),
    RECORDINGS(R.id.recordedHikesFragment),
    PLANS(R.id.plannedHikesFragment),
    USER_STATS(R.id.userStatsFragment),
    PRINT_MAPS(R.id.printMapFragment),
    /**
     * The semicolon ends the constant list; Kotlin requires it before the member functions that
     * follow.
     */
    ;

    /**
     * The mapping is not one-to-one: PUBLIC_PLAN, PUBLIC_PLANS and PLANS all give
     * "planned-trails", and PUBLIC_RECORDING, PUBLIC_RECORDINGS and RECORDINGS all give
     * "recordings", so a slug cannot be turned back into a single page.
     */
    fun toUrlString(): String {
        when(this) {
            HOME -> {
                return "home"
            }

            TRAILS -> {
                return "trails"
            }

            EXPLORE -> {
                return "explore"
            }

            PLANNER -> {
                return "planner"
            }

            TRACKER -> {
                return "tracker"
            }

            // MAP and MAPS share R.id.mapFragment but keep distinct slugs, "map" and "maps".
            MAP -> {
                return "map"
            }

            PURCHASES -> {
                return "purchases"
            }

            MAPS -> {
                return "maps"
            }

            // Slugs mix hyphens and underscores, as in "live-locator" against "claim_free_week"
            // and "park_provider", and are returned exactly as written.
            LIVE_LOCATOR -> {
                return "live-locator"
            }

            CLAIM_FREE_WEEK -> {
                return "claim_free_week"
            }

            PROMOTION -> {
                return "promotion"
            }

            OFFERINGS -> {
                return "offerings"
            }

            PARKS -> {
                return "parks"
            }

            PARK_PROVIDER -> {
                return "park_provider"
            }

            PUBLIC_PLAN -> {
                return "planned-trails"
            }

            PUBLIC_PLANS -> {
                return "planned-trails"
            }

            PLANS -> {
                return "planned-trails"
            }

            PUBLIC_RECORDING -> {
                return "recordings"
            }

            PUBLIC_RECORDINGS -> {
                return "recordings"
            }

            RECORDINGS -> {
                return "recordings"
            }

            COMMUNITY_FEED -> {
                return "community-activities"
            }

            INTEGRATIONS -> {
                return "integrations"
            }

            WELCOME -> {
                return "welcome"
            }

            FRESHCHAT -> {
                return "support-chat"
            }

            PARK_MAP -> {
                return "park-map"
            }

            NOTIFICATIONS_PERMISSION -> {
                return "notifications-permission"
            }

            ONBOARDING -> {
                return "onboarding"
            }

            PUBLIC_USER -> {
                return "users"
            }

            TRAIL_STAGES -> {
                return "stages"
            }

            USER_TRAILS -> {
                return "trail-lists"
            }

            TRAIL_MAP -> {
                return "trail-map"
            }

            // TRAIL_MAP and TRAIL_STAGE_MAP share one destination id, so the slug is what tells
            // them apart.
            TRAIL_STAGE_MAP -> {
                return "trail-stage-map"
            }

            USER_STATS -> {
                return "stats"
            }

            PRINT_MAPS -> {
                return "print-maps"
            }

            PROFILE -> {
                return "profile"
            }
            else -> {
                return "home"
            }

        }
    }

    /**
     * Joins the environment's base URL and the slug with a slash; with a base URL B, LIVE_LOCATOR
     * gives "B/live-locator" and OPEN_WEEKEND gives "B/home".
     */
    fun toPageUrl(): String {
        return Environments.getBaseUrl(hApplication) + "/" + toUrlString()
    }
}
