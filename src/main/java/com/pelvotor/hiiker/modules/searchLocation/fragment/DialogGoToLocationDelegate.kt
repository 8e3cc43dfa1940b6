/*
 * Lets a host receive a chosen map Point, or a help request, from the dialog.
 */
package com.pelvotor.hiiker.modules.searchLocation.fragment

import com.mapbox.geojson.Point

interface DialogGoToLocationDelegate {
    fun dialogGoToLocation(searchResult: Point)
    fun openHelpBlogGoToLocation()
}
