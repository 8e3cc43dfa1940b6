// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps): the maps options (the tile store the maps
// use, and how they use it), reached through MapboxOptions.mapsOptions.
package com.mapbox.maps

import com.mapbox.common.MapboxOptions
import com.mapbox.common.TileStore

/** How the maps use the tile store. */
enum class TileStoreUsageMode { READ_ONLY }

object MapboxMapsOptions {
    /**
     * The SDK's TileStoreUsageMode also has DISABLED and READ_AND_UPDATE.
     */
    var tileStoreUsageMode: TileStoreUsageMode = TileStoreUsageMode.READ_ONLY

    /** The tile store the maps read from; by default the shared one. */
    var tileStore: TileStore? = TileStore.create()
}

/** The maps options. */
val MapboxOptions.mapsOptions: MapboxMapsOptions get() = MapboxMapsOptions
