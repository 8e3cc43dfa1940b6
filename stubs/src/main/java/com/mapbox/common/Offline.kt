// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.common) offline types: the descriptors, options,
// progress, regions and errors that the TileStore stand-in (TileStore.kt) keeps and reports.
package com.mapbox.common

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Geometry

/** The domain a tile store option applies to. */
enum class TileDataDomain { MAPS }

/** Which networks a download may use. */
enum class NetworkRestriction { NONE }

/** What to download for one style: its tilesets over a zoom range (made by OfflineManager). */
class TilesetDescriptor internal constructor(
    internal val styleURI: String?,
    internal val tilesets: List<String>,
    internal val minZoom: Int,
    internal val maxZoom: Int,
    internal val pixelRatio: Float
)

class TileRegionLoadOptions private constructor(
    internal val geometry: Geometry?,
    internal val descriptors: List<TilesetDescriptor>,
    internal val metadata: Value?,
    internal val acceptExpired: Boolean,
    internal val networkRestriction: NetworkRestriction
) {
    class Builder {
        private var geometry: Geometry? = null
        private var descriptors: List<TilesetDescriptor> = emptyList()
        private var metadata: Value? = null
        private var acceptExpired = false
        private var networkRestriction = NetworkRestriction.NONE

        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }
        fun descriptors(descriptors: List<TilesetDescriptor>?) = apply { this.descriptors = descriptors ?: emptyList() }
        fun metadata(metadata: Value?) = apply { this.metadata = metadata }
        fun acceptExpired(acceptExpired: Boolean) = apply { this.acceptExpired = acceptExpired }
        fun networkRestriction(networkRestriction: NetworkRestriction) = apply { this.networkRestriction = networkRestriction }
        fun build() = TileRegionLoadOptions(geometry, descriptors, metadata, acceptExpired, networkRestriction)
    }
}

/** How far a region's download has come. */
class TileRegionLoadProgress internal constructor(
    val completedResourceCount: Long,
    val requiredResourceCount: Long
)

/** A stored region: its id and how many of its resources are in the store. */
class TileRegion internal constructor(
    val id: String,
    val requiredResourceCount: Long,
    val completedResourceCount: Long,
    val completedResourceSize: Long
) {
    override fun toString() = "TileRegion(id=$id, completed=$completedResourceCount/$requiredResourceCount)"
}

enum class TileRegionErrorType { CANCELED, DOES_NOT_EXIST, DISK_FULL, TILE_COUNT_EXCEEDED }

class TileRegionError internal constructor(val type: TileRegionErrorType, val message: String) {
    override fun toString() = "TileRegionError($type: $message)"
}

fun interface TileRegionLoadProgressCallback {
    fun run(progress: TileRegionLoadProgress)
}

fun interface TileRegionCallback {
    fun run(region: Expected<TileRegionError, TileRegion>)
}

fun interface TileRegionsCallback {
    fun run(regions: Expected<TileRegionError, List<TileRegion>>)
}

fun interface TileRegionMetadataCallback {
    fun run(metadata: Expected<TileRegionError, Value>)
}
