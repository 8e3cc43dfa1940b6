/*
 * Maps a lazy-list index to a key by applying the supplied key function to the item at that index,
 * so the index must be within items.
 */
package com.pelvotor.hiiker.modules.home.ui

import com.pelvotor.hiiker.GetCommunityHikesQuery

/** Adapted from [androidx.compose.foundation.lazy.items] */
class HomeV2CommunityHikesItemsKey(
    private val key: (GetCommunityHikesQuery.NearbyShareablePublicResource) -> Any,
    private val items: List<GetCommunityHikesQuery.NearbyShareablePublicResource>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
