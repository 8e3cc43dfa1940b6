package com.pelvotor.hiiker.enums

/**
 * What a push notification's url opens: a trail, the purchases, the free trial or the community
 * feed.
 */
enum class NotificationTypes {
    /**
     * Declaration order fixes each case's ordinal, Trail 0 through CommunityFeed 3.
     */
    Trail, Purchase, FreeTrial, CommunityFeed
}
