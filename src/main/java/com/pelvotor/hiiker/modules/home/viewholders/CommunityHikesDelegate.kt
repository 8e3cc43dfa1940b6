/*
 * Callbacks a community hike cell sends when its hike or its author is tapped.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import com.pelvotor.hiiker.GetCommunityHikesQuery

interface CommunityHikesDelegate {
    fun communityHikesTapped(communityHike: GetCommunityHikesQuery.NearbyShareablePublicResource)
    fun publicUserTapped(userId: String)
}
