/*
 * Callbacks a host implements to react to a tapped park site or a see-all request.
 */
package com.pelvotor.hiiker.modules.parkProvider.adapters

import com.pelvotor.hiiker.GetParkProviderBySlugQuery

interface ParkProviderSitesDelegate {
    fun parkProviderSitesSeeAll()
    fun parkProviderSitesDelegateSiteTapped(park: GetParkProviderBySlugQuery.Park)
}
