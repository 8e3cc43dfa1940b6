/*
 * Holds polygon coordinates as a Mapbox Geometry, boxing it by round-tripping through JSON into a
 * Polygon.
 */
package com.pelvotor.hiiker.common.enums

import com.google.gson.Gson
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Polygon
import com.pelvotor.hiiker.extensions.toBoundingBox

data class MultiPolygonGeometry(
    val coordinates: List<List<List<Double>>>, var type: String = "Polygon"
) : Geometry, java.io.Serializable {

    private fun toPolygon(): Polygon = Polygon.fromJson(this.toJson())

    override fun type(): String = type
    override fun toJson(): String = Gson().toJson(this)
    /**
     * Only the outer ring counts; holes lie within it, so the box is unchanged.
     */
    private fun toBoundingBox(): BoundingBox = this.toPolygon().outer()!!.toBoundingBox()
    override fun bbox() = this.toBoundingBox()
}
