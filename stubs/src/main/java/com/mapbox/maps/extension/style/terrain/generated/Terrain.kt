// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.terrain): Terrain keeps the
// DEM source and exaggeration that the style holds while 3D terrain is on.
package com.mapbox.maps.extension.style.terrain.generated

import com.mapbox.maps.MapboxStyleManager

class Terrain(val sourceId: String) {
    internal var exaggeration: Double = 1.0
        private set

    fun exaggeration(exaggeration: Double) = apply { this.exaggeration = exaggeration }
}

/** Turns 3D terrain on with [terrain]. */
fun MapboxStyleManager.setTerrain(terrain: Terrain) = setStyleTerrain(terrain)

/** Turns 3D terrain off. */
fun MapboxStyleManager.removeTerrain() = setStyleTerrain(null)
