/*
 * Callback a host implements to receive the search result the user picked.
 */
package com.pelvotor.hiiker.modules.goToLocation.adapter

import com.pelvotor.hiiker.modules.goToLocation.models.SearchLocationResponse

interface SearchForLocationDelegate {
    fun onLocationSelected(searchResponse: SearchLocationResponse)

}
