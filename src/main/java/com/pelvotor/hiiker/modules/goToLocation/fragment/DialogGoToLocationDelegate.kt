/*
 * Callbacks that receive a picked map point or a request for help.
 */
package com.pelvotor.hiiker.modules.goToLocation.fragment

import com.mapbox.geojson.Point

interface DialogGoToLocationDelegate {
    fun dialogGoToLocation(point: Point)
    fun openHelpBlogGoToLocation()
}
