/*
 * Callback that a links row uses to report which link was tapped.
 */
package com.pelvotor.hiiker.modules.parkProvider.viewHolders

import com.pelvotor.hiiker.modules.parkProvider.models.Links

interface ParkProviderLinksDelegate {
    fun parkProviderLinksDelegateLinkTapped(item: Links)
}
