/*
 * Lists the features shown in the welcome pages and gives each one a display string from the app's
 * string resources. The text is read through the application context, so each lookup follows the
 * current locale.
 */
package com.pelvotor.hiiker.helpers

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class WelcomePages {
    Purchases, Plan, Record, AddToList, Profile, Review, DownloadGPX, DownloadMaps, LikeAReview, AccessSettings, Waypoint, SearchForLocation, ImportGPX, PrintMap, QuickAction;

    /**
     * Computed again on every access rather than cached. Because the when covers every constant,
     * adding a constant without adding a branch here will not compile.
     */
    val welcomePage: String
        get() = when (this) {
            Purchases -> hApplication.getString(R.string.subscribe)
            Plan -> hApplication.getString(R.string.plan_a_route)
            Record -> hApplication.getString(R.string.record_a_hike_asterick)
            AddToList -> hApplication.getString(R.string.add_to_lists)
            Profile -> hApplication.getString(R.string.manage_profile)
            Review -> hApplication.getString(R.string.add_a_review)
            DownloadGPX -> hApplication.getString(R.string.download_gpx)
            DownloadMaps -> hApplication.getString(R.string.download_maps)
            LikeAReview -> hApplication.getString(R.string.like_a_review)
            AccessSettings -> hApplication.getString(R.string.access_settings)
            Waypoint -> hApplication.getString(R.string.add_waypoints)
            SearchForLocation -> hApplication.getString(R.string.search_for_location)
            ImportGPX -> hApplication.getString(R.string.import_gpx)
            PrintMap -> hApplication.getString(R.string.print_map_asterick)
            QuickAction -> hApplication.getString(R.string.add_a_quick_action_to_the_map)
        }
}
