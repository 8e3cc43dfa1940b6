/*
 * Callback that receives the full search result the user tapped.
 */
package com.pelvotor.hiiker.modules.searchLocation.adapter

import com.pelvotor.hiiker.models.SearchLocationResponse

interface SearchForLocationDelegate {
    fun onLocationSelected(searchResponse: SearchLocationResponse)
}
