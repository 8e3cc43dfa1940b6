/*
 * Asks the Hiiker elevation API for the elevations of the given coordinates and returns them as
 * points. It falls back to the caller's original points when the request throws, returns an error
 * status or has no body.
 */
package com.pelvotor.hiiker.helpers

import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.planner.api.HiikerElevationAPI
import com.pelvotor.hiiker.modules.planner.models.toPoints

suspend fun fetchElevationFromApi(
    pointsWithoutElevation: ArrayList<List<Double>>,
    points: ArrayList<Point>
): ArrayList<Point> {
    try {
        // execute() blocks the calling thread until the response arrives.
        val elevationPoints =
            HiikerElevationAPI.create(hApplication)
                .postElevation(pointsWithoutElevation).execute()

        return if (elevationPoints.isSuccessful) {
            val body = elevationPoints.body()
            if (body != null) {
                return body.toPoints() as ArrayList<Point>
            } else {
                return points
            }
        } else {
            return points
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return points
    }
}
