package com.pelvotor.hiiker.helpers

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.SharedTrailType
import com.pelvotor.hiiker.extensions.topLevelNavController

/**
 * Opens the screen of the thing a recent-activity row is about, from its trackable type and id.
 * The user's own plans and recordings open their overviews; another user's open in the shared
 * viewer by their obfuscated slug. Parks and park providers are opened by slug. Types with no
 * screen of their own (map styles, live locator sessions, accommodation, amenities) open nothing.
 */
object RecentActivityNavigatorHelper {

    fun navigateToRecentActivityFragments(activityItem: GetRecentActivityQuery.ActivityItem, fragment: Fragment) {
        val navController = fragment.topLevelNavController ?: return
        val id = activityItem.trackableId?.toString()
        when (HiikerActivityItem.fromString(activityItem.trackableType.toString())) {
            HiikerActivityItem.curatedTrail -> {
                id?.let { navController.navigate(R.id.curatedTrailOverviewFragment, bundleOf("id" to it)) }
            }
            HiikerActivityItem.plannedTrail -> {
                // A null belongsToCurrentUser counts as another user's item and opens the shared
                // viewer.
                if (activityItem.belongsToCurrentUser == true) {
                    id?.let { navController.navigate(R.id.planOverviewFragment, bundleOf("id" to it)) }
                } else {
                    navController.navigate(
                        R.id.sharedTrailViewerFragment,
                        bundleOf("type" to SharedTrailType.PlannedTrails.toString(), "slug" to activityItem.obfuscatedSlug)
                    )
                }
            }
            HiikerActivityItem.recording -> {
                if (activityItem.belongsToCurrentUser == true) {
                    id?.let { navController.navigate(R.id.recordingOverviewFragment, bundleOf("id" to it)) }
                } else {
                    navController.navigate(
                        R.id.sharedTrailViewerFragment,
                        bundleOf("type" to SharedTrailType.Recordings.toString(), "slug" to activityItem.obfuscatedSlug)
                    )
                }
            }
            HiikerActivityItem.review -> {
                id?.let { navController.navigate(R.id.reviewDetailsFragment, bundleOf("id" to it)) }
            }
            HiikerActivityItem.park -> {
                // Parks and park providers are opened by slug whoever owns them, so trackableId is
                // not used.
                navController.navigate(R.id.parkOverviewFragment, bundleOf("slug" to activityItem.obfuscatedSlug))
            }
            HiikerActivityItem.parkProvider -> {
                navController.navigate(R.id.parkProviderFragment, bundleOf("slug" to activityItem.obfuscatedSlug))
            }
            HiikerActivityItem.mapStyle,
            HiikerActivityItem.liveLocator,
            HiikerActivityItem.accomodations,
            HiikerActivityItem.amenity -> {}
        }
    }
}
