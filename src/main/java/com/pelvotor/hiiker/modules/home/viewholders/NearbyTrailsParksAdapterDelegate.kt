/*
 * Callback receiving the search document behind a tapped nearby trail or park.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import com.pelvotor.hiiker.modules.explore.models.SearchableDocument

interface NearbyTrailsParksAdapterDelegate {
    fun onNearbyTrailsParksClicked(searchableDocument: SearchableDocument)
}
