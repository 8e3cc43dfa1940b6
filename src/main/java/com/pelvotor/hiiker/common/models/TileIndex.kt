package com.pelvotor.hiiker.common.models

/**
 * A slippy-map (Web Mercator) tile: column x and row y at zoom z, rows counting southward.
 */
data class Tile(val x: Int, val y: Int, val z: Int) {
    /**
     * Empty, so that extensions can be declared on Tile.Companion.
     */
    companion object
}

/**
 * A coordinate that cannot be placed in a tile's image.
 */
class TileError(message: String) : Exception(message)
