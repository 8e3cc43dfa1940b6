/*
 * Maps a lazy-list index to a content type by taking the item at that index and passing it to the
 * supplied contentType function.
 */
package com.pelvotor.hiiker.modules.home.ui

import com.pelvotor.hiiker.GetCommunityHikesQuery

/** Adapted from [androidx.compose.foundation.lazy.items] */
class HomeV2CommunityHikesItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<GetCommunityHikesQuery.NearbyShareablePublicResource>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
