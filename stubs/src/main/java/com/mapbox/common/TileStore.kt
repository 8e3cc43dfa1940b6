// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.common): TileStore keeps its tile regions in
// memory (id, metadata, how many tiles the region's geometry and descriptors cover, how many are
// loaded). Loading a region reports its progress and completion to the callbacks on the main
// thread; nothing is fetched (so the stored size is 0 bytes). One store is shared by every caller of create(). The tile count
// limit set through setOption("tile-region-max-tile-count", ...) is enforced.
package com.mapbox.common

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class TileStore private constructor() {

    private class StoredRegion(
        val id: String,
        val required: Long,
        var completed: Long,
        val metadata: Value
    ) {
        /**
         * completedResourceSize is always 0 in this stub because nothing is downloaded; the SDK
         * reports the bytes the region's resources take in the store.
         */
        fun toTileRegion() = TileRegion(id, required, completed, 0)
    }

    private val regions = LinkedHashMap<String, StoredRegion>()
    private val options = HashMap<String, Value>()

    /** Sets a store option; "tile-region-max-tile-count" limits the tiles of one region. */
    fun setOption(key: String, domain: TileDataDomain, value: Value) {
        synchronized(this) { options["$domain/$key"] = value }
    }

    /**
     * Stores the region [id] and "loads" it in steps: progress after each step, then the region
     * (or an error: a cancelled load, a region over the tile limit) to [onFinished].
     */
    fun loadTileRegion(
        id: String,
        loadOptions: TileRegionLoadOptions,
        onProgress: TileRegionLoadProgressCallback,
        onFinished: TileRegionCallback
    ): Cancelable {
        val required = requiredTiles(loadOptions)
        val limit = synchronized(this) { (options["${TileDataDomain.MAPS}/$MAX_TILE_COUNT"]?.contents as? Number)?.toLong() }
        if (limit != null && required > limit) {
            MainThread.post {
                onFinished.run(Expected.failure(TileRegionError(TileRegionErrorType.TILE_COUNT_EXCEEDED,
                    "Tile region $id needs $required tiles, more than the limit of $limit")))
            }
            return Cancelable { }
        }
        val region = StoredRegion(id, required, 0, loadOptions.metadata ?: Value(emptyMap<String, Value>() as Any))
        synchronized(this) { regions[id] = region }

        var cancelled = false
        var finished = false
        val steps = LOAD_STEPS
        fun step(n: Int) {
            if (cancelled) return
            region.completed = if (n >= steps) required else required * n / steps
            onProgress.run(TileRegionLoadProgress(region.completed, required))
            if (n >= steps) {
                finished = true
                onFinished.run(Expected.success(region.toTileRegion()))
            } else {
                MainThread.post { step(n + 1) }
            }
        }
        MainThread.post { step(1) }
        return Cancelable {
            MainThread.post {
                if (!cancelled && !finished) {
                    cancelled = true
                    onFinished.run(Expected.failure(TileRegionError(TileRegionErrorType.CANCELED, "Tile region $id load was cancelled")))
                }
            }
        }
    }

    /** Every stored region, finished or not. */
    fun getAllTileRegions(callback: TileRegionsCallback) {
        MainThread.post {
            val all = synchronized(this) { regions.values.map { it.toTileRegion() } }
            callback.run(Expected.success(all))
        }
    }

    /** The metadata the region was loaded with. */
    fun getTileRegionMetadata(id: String, callback: TileRegionMetadataCallback) {
        MainThread.post {
            val region = synchronized(this) { regions[id] }
            if (region != null) {
                callback.run(Expected.success(region.metadata))
            } else {
                callback.run(Expected.failure(TileRegionError(TileRegionErrorType.DOES_NOT_EXIST, "No tile region with id $id")))
            }
        }
    }

    /** Drops the region from the store. */
    fun removeTileRegion(id: String) {
        synchronized(this) { regions.remove(id) }
    }

    companion object {
        private const val MAX_TILE_COUNT = "tile-region-max-tile-count"
        private const val LOAD_STEPS = 4

        private val shared by lazy { TileStore() }

        /** The store shared by the whole app. */
        @JvmStatic
        fun create(): TileStore = shared

        /** Tiles (web mercator, per tileset) covering the geometry's bounds over each descriptor's zoom range. */
        private fun requiredTiles(options: TileRegionLoadOptions): Long {
            val points = mutableListOf<Point>()
            options.geometry?.let { collectPoints(it, points) }
            if (points.isEmpty()) return 0
            val west = points.minOf { it.longitude() }
            val east = points.maxOf { it.longitude() }
            val south = points.minOf { it.latitude() }
            val north = points.maxOf { it.latitude() }
            var total = 0L
            for (descriptor in options.descriptors) {
                var perTileset = 0L
                for (z in descriptor.minZoom..descriptor.maxZoom) {
                    val x0 = tileX(west, z)
                    val x1 = tileX(east, z)
                    val y0 = tileY(north, z)
                    val y1 = tileY(south, z)
                    perTileset += (x1 - x0 + 1) * (y1 - y0 + 1)
                }
                total += perTileset * max(1, descriptor.tilesets.size)
            }
            return total
        }

        private fun collectPoints(geometry: Geometry, into: MutableList<Point>) {
            when (geometry) {
                is GeometryCollection -> geometry.geometries().forEach { collectPoints(it, into) }
                is CoordinateContainer<*> -> flatten(geometry.coordinates(), into)
            }
        }

        private fun flatten(value: Any?, into: MutableList<Point>) {
            when (value) {
                is Point -> into.add(value)
                is List<*> -> value.forEach { flatten(it, into) }
            }
        }

        private fun tileX(lon: Double, z: Int): Long {
            val n = 1L shl z
            return min(n - 1, max(0, floor((lon + 180.0) / 360.0 * n).toLong()))
        }

        private fun tileY(lat: Double, z: Int): Long {
            val n = 1L shl z
            val phi = Math.toRadians(lat.coerceIn(-85.0511, 85.0511))
            val y = (1.0 - ln(tan(phi) + 1.0 / cos(phi)) / PI) / 2.0 * n
            return min(n - 1, max(0, floor(y).toLong()))
        }
    }
}
