/*
 * Stores a tile's latitude and longitude edges and gives its four corners as Mapbox points.
 */
package com.pelvotor.hiiker.common.models

import com.mapbox.geojson.Point

data class TileBoundingBox(
    var north : Double,
    var south : Double,
    var east : Double,
    var west : Double
    ) {
    companion object {
        /**
         * North and west are read from the tile's own corner point; for x 3, y 5 the south edge
         * comes from (3, 6) and the east edge from (4, 5).
         */
        fun tile(tile : Tile): TileBoundingBox {
            // The tile below gives the southern edge, the tile to the right gives the eastern edge
            val southWest = Tile(tile.x, tile.y + 1, tile.z)
            val northEast = Tile(tile.x + 1, tile.y, tile.z)
            return TileBoundingBox(
                tileToPoint(tile).latitude(),
                tileToPoint(southWest).latitude(),
                tileToPoint(northEast).longitude(),
                tileToPoint(tile).longitude())
        }
    }

    /**
     * fromLngLat takes longitude first.
     */
    fun toNorthWest() : Point { return Point.fromLngLat(west, north); }
    fun toNorthEast() : Point { return Point.fromLngLat(east, north); }
    fun toSouthEast() : Point { return Point.fromLngLat(east, south); }
    fun toSouthWest() : Point { return Point.fromLngLat(west, south); }

}
