/*
 * Holds the callbacks that SharedWithMeAdapter sends for a tapped row and for switching
 * observation of that row's session on or off.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.LiveLocatorSessionsCurrentViewedQuery

interface SharedWithMeAdapterDelegate{
    /**
     * Fired by a tap on the row, its name or its end-time text.
     */
    fun sharedWithMeAdapterClicked(sharedWithMeItem: LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed)
    fun sharedWithMeAdapterStartObserving(sharedWithMeItem: LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed)
    fun sharedWithMeAdapterEndObserving(sharedWithMeItem: LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed)
}
