/*
 * Lets the host react when a shared session row is opened, or when its toggle starts or stops
 * observing that session.
 */
package com.pelvotor.hiiker.modules.liveLocator.adapter

import com.pelvotor.hiiker.LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed

interface SharedWithMeAdapterDelegate {
    fun sharedWithMeAdapterClicked(sharedWithMeItem: LiveLocatorSessionsCurrentViewed)
    fun sharedWithMeAdapterStartObserving(sharedWithMeItem: LiveLocatorSessionsCurrentViewed)
    fun sharedWithMeAdapterEndObserving(sharedWithMeItem: LiveLocatorSessionsCurrentViewed)
}
