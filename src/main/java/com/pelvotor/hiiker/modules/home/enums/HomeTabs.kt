/*
 * Lists five home tabs, and toString supplies each tab's display title.
 */
package com.pelvotor.hiiker.modules.home.enums

enum class HomeTabs {
    Activity,
    SuggestedTrails,
    CommunityHikes,
    Articles,
    Podcasts;

    override fun toString(): String {
        // This when is exhaustive, so adding a tab fails to compile until the tab gets a title
        // here.
        return when(this) {
            Activity -> "HiiKER Hub"
            SuggestedTrails -> "Nearby trails"
            Articles -> "Articles"
            CommunityHikes -> "Community hikes"
            Podcasts -> "Podcasts"
        }
    }
}
