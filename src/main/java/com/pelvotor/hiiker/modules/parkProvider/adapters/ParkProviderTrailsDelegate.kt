/*
 * Callbacks the trails adapter sends when a trail row or its like icon is tapped, each carrying
 * that row's Trail.
 */
package com.pelvotor.hiiker.modules.parkProvider.adapters

import com.pelvotor.hiiker.GetParkProviderBySlugQuery

public interface ParkProviderTrailsDelegate {
    fun parkProviderTrailsDelegateTrailTapped(trail: GetParkProviderBySlugQuery.Trail)
    fun parkProviderTrailsDelegateTrailLikeTapped(trail: GetParkProviderBySlugQuery.Trail)
}
