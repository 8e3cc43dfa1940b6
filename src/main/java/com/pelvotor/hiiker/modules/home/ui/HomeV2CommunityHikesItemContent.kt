/*
 * Renders one community hike row of a lazy list by index: invoke looks up the resource in the held
 * list and hands it, with both tap callbacks and both font families, to CommunityHikeItem.
 */
package com.pelvotor.hiiker.modules.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

import com.pelvotor.hiiker.GetCommunityHikesQuery

/** Adapted from [androidx.compose.foundation.lazy.items] */
class HomeV2CommunityHikesItemContent(
    private val items: List<GetCommunityHikesQuery.NearbyShareablePublicResource>,
    private val onCommunityHikeTapped: (GetCommunityHikesQuery.NearbyShareablePublicResource) -> Unit,
    private val onPublicUserTapped: (username: String) -> Unit,
    private val bold: FontFamily,
    private val regular: FontFamily
)
{
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, else the list lookup throws.
        val item = items[index]
        CommunityHikeItem(
            resource = item,
            onCommunityHikeTapped = onCommunityHikeTapped,
            onPublicUserTapped = onPublicUserTapped,
            montserratBold = bold,
            montserrat = regular
        )
    }
}
