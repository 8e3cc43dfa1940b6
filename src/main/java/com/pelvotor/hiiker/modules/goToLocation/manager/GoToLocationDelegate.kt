/*
 * Callback that receives a point the user chose to mark while in planner mode.
 */
package com.pelvotor.hiiker.modules.goToLocation.manager

import com.mapbox.geojson.Point

interface GoToLocationDelegate {
    fun addPlannerMarker(point: Point)
}
