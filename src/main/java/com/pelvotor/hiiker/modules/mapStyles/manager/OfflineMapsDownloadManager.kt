/*
 * Starts, tracks and lists offline map downloads kept in the Mapbox tile store. Each public
 * download method builds an OfflineDownload record and asks requiredTileSets which style sources
 * overlap the area. Inside a coroutine it then starts the style pack load, builds a tileset
 * descriptor and starts a tile region load, keeping that load's cancelable in activeDownloads. The
 * tile store's progress and result callbacks report to the weakly held delegate, show a toast,
 * post the area through a GraphQL mutation and drop the entry from activeDownloads. The record is
 * saved as JSON metadata on the tile region, and getOfflineMaps and deleteAllDownloads read it
 * back to list or remove regions.
 */
package com.pelvotor.hiiker.modules.mapStyles.manager

import android.util.Log
import com.apollographql.apollo3.api.Optional
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.common.MapboxOptions
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileDataDomain
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionErrorType
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileStore
import com.mapbox.common.TilesetDescriptor
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.MapboxMapsOptions
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePackLoadOptions
import com.mapbox.maps.TilesetDescriptorOptions
import com.mapbox.maps.mapsOptions
import com.pelvotor.hiiker.CreateOfflineDownloadMutation
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.GetTrailBoundingPolygonQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.gson
import com.pelvotor.hiiker.extensions.isApproximatelyGlobal
import com.pelvotor.hiiker.extensions.isInProgress
import com.pelvotor.hiiker.extensions.multiPolygonToWKT
import com.pelvotor.hiiker.extensions.percentage
import com.pelvotor.hiiker.extensions.toJTSPolygon
import com.pelvotor.hiiker.helpers.OfflineDownloadDeserializer
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import com.pelvotor.hiiker.type.CreateOfflineDownloadInput
import io.github.muddz.styleabletoast.StyleableToast
import java.lang.ref.WeakReference
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * As a Kotlin object this is one shared instance, and its init block runs on first access, so
 * tileStore is already set before any method here uses it.
 */
object OfflineMapsDownloadManager {

    /**
     * Only deleteAllDownloads assigns this, and it reads it back to tell the delegate which record
     * was handled last. The download methods declare local vals of the same name that shadow it.
     */
    private lateinit var offlineDownload: OfflineDownload
    /**
     * Formatting the current time with this pattern and then parsing it back gives a Date cut to
     * whole seconds, because the pattern has no millisecond field.
     */
    private val dateIdFormat = "EEE MMM dd HH:mm:ss zzz yyyy"

    // Offline Maps (Storage)
    val tileStore: TileStore
    /**
     * Created on the first call to createTilesetDescriptor or loadStylePack, not when the object
     * starts.
     */
    private val offlineManager: OfflineManager by lazy {
        OfflineManager()
    }

    /**
     * Every callback goes through delegate?.get()?, so events are dropped silently while this is
     * null or after its target has been collected.
     */
    var delegate: WeakReference<OfflineMapsDownloadManagerDelegate>? = null
    /**
     * An entry is added once a tile region load has started. It is removed on 100% progress, on a
     * complete region result, on any error except a cancel, or by cancelDownload(MapStyleV3).
     * Lookups match the entry's id against the tile region id.
     */
    var activeDownloads: ArrayList<ActiveOfflineDownloads> = arrayListOf()

    init {
        // Touch the maps options before retrieving the tile store.
        MapboxOptions.mapsOptions

        // Retrieve the tile store instance and raise its tile count limit.
        tileStore = MapboxMapsOptions.tileStore!!.apply {
            setOption("tile-region-max-tile-count", TileDataDomain.MAPS, Value(10000000L))

        }
    }

    // Downloads the tiles along a recorded or planned trail's line string.
    fun downloadRecordedAndPlannedTrails(
        lineString: MultiLineString,
        polygon: Polygon,
        mapStyle: MapStyleV3,
        name: String,
        trailType: OfflineDownloadsType,
        trailId: String? = null,
        coroutineScope: CoroutineScope
    ) {
        // This 14-character id comes from the current time to the second. It serves as both the
        // tile region id and the activeDownloads key, so two downloads started within the same
        // second get the same id.
        val id = SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH).format(Date())
        val sdfIdFormat = SimpleDateFormat(dateIdFormat, Locale.ENGLISH)
        val idAsDate = sdfIdFormat.parse(sdfIdFormat.format(Date()))

        val offlineDownload = OfflineDownload(
            id = id,
            type = trailType,
            trailName = name,
            trailId = trailId,
            mapStyleV3 = mapStyle,
            createdAt = idAsDate!!,
            polygon = MultiPolygon.fromPolygon(polygon)
        )

        // The completion runs on the IO dispatcher used by requiredTileSets and ignores its error
        // argument. If reading the style fails, the list holds only the sources gathered before
        // the failure, and it may be empty.
        requiredTileSets(mapStyle, MultiPolygon.fromPolygon(polygon), coroutineScope) { tileSets, _ ->
            coroutineScope.launch {
                // This call does not wait. It only starts the style pack load, and the tile region
                // load below begins at once.
                loadStylePack(mapStyle)
                val tilesetDescriptor = createTilesetDescriptor(mapStyle, tileSets)
                // Storing the id on the style lets cancelDownload(MapStyleV3) later find this
                // download's entry in activeDownloads.
                mapStyle.offlineDownloadId = offlineDownload.id
                val metadata = gson.toJson(offlineDownload).toString()
                // For trails, the tile region covers the line string itself, while the choice of
                // tilesets above used the polygon.
                val cancelable = loadTileRegion(offlineDownload, mapStyle, lineString, tilesetDescriptor, metadata, coroutineScope)
                // The entry holds the same id as the tile region, which is what the progress,
                // result and error handlers use to remove it.
                activeDownloads.add(ActiveOfflineDownloads(offlineDownload.id!!, cancelable, mapStyle, offlineDownload))
            }
        }
    }

    // Downloads the tiles inside a park's bounds.
    fun downloadParkBounds(park: GetParkBySlugQuery.ParkBySlug, mapStyle: MapStyleV3, coroutineScope: CoroutineScope) {

        val id = SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH).format(Date())
        val sdfIdFormat = SimpleDateFormat(dateIdFormat, Locale.ENGLISH)
        val idAsDate = sdfIdFormat.parse(sdfIdFormat.format(Date()))
        // The park bounds are WKT text. Both !! throw if the bounds are missing or cannot be
        // parsed as a multipolygon.
        val bounds = WKTParser.parseMultiPolygon(park.bounds!!)!!

        val offlineDownload = OfflineDownload(
            id = id,
            type = OfflineDownloadsType.Parks,
            trailName = park.name!!,
            trailId = park.slug,
            mapStyleV3 = mapStyle,
            createdAt = idAsDate!!,
            polygon = bounds
        )

        // For parks, the same bounds select the tilesets and form the tile region geometry.
        requiredTileSets(mapStyle, bounds, coroutineScope) { tileSets, _ ->
            coroutineScope.launch {
                loadStylePack(mapStyle)
                val tilesetDescriptor = createTilesetDescriptor(mapStyle, tileSets)
                mapStyle.offlineDownloadId = offlineDownload.id
                val metadata = gson.toJson(offlineDownload).toString()
                val cancelable = loadTileRegion(offlineDownload, mapStyle, bounds, tilesetDescriptor, metadata, coroutineScope)
                activeDownloads.add(ActiveOfflineDownloads(offlineDownload.id!!, cancelable, mapStyle, offlineDownload))
            }
        }
    }

    // Downloads the tiles along a curated trail's line string.
    fun downloadCuratedTrail(trail: GetTrailBoundingPolygonQuery.Trail, lineString: MultiLineString, mapStyle: MapStyleV3, coroutineScope: CoroutineScope) {

        // boundingPolygon is GeoJSON Feature text whose geometry may be a MultiPolygon or a
        // Polygon. A failed cast falls back to wrapping a Polygon, and any other geometry type
        // throws from the fallback.
        val bounds = try {
            Feature.fromJson(trail.boundingPolygon!!).geometry() as MultiPolygon
        } catch (e: ClassCastException) {
            MultiPolygon.fromPolygon(Feature.fromJson(trail.boundingPolygon!!).geometry() as Polygon)
        }

        val id = SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH).format(Date())
        val sdfIdFormat = SimpleDateFormat(dateIdFormat, Locale.ENGLISH)
        val idAsDate = sdfIdFormat.parse(sdfIdFormat.format(Date()))

        val offlineDownload = OfflineDownload(
            id = id,
            type = OfflineDownloadsType.curatedTrail,
            trailName = trail.name!!,
            trailId = trail.id,
            mapStyleV3 = mapStyle,
            createdAt = idAsDate!!,
            polygon = bounds
        )

        requiredTileSets(mapStyle, bounds, coroutineScope) { tileSets, _ ->
            coroutineScope.launch {
                loadStylePack(mapStyle)
                val tilesetDescriptor = createTilesetDescriptor(mapStyle, tileSets)
                mapStyle.offlineDownloadId = offlineDownload.id
                val metadata = gson.toJson(offlineDownload).toString()
                // As with recorded trails, the region geometry is the trail's line string, not its
                // bounding polygon.
                val cancelable = loadTileRegion(offlineDownload, mapStyle, lineString, tilesetDescriptor, metadata, coroutineScope)
                activeDownloads.add(ActiveOfflineDownloads(offlineDownload.id!!, cancelable, mapStyle, offlineDownload))
            }
        }
    }

    // Downloads the tiles inside a custom region.
    fun downloadCustomRegion(
        points: List<List<Point>>,
        mapStyle: MapStyleV3,
        name: String = "Custom Region",
        coroutineScope: CoroutineScope
    ) {
        // Each inner list is one ring of the polygon, given as longitude and latitude points.
        val polygon = Polygon.fromLngLats(points)
        val multiPolygon = MultiPolygon.fromPolygon(polygon)

        val id = SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH).format(Date())
        val sdfIdFormat = SimpleDateFormat(dateIdFormat, Locale.ENGLISH)
        val idAsDate = sdfIdFormat.parse(sdfIdFormat.format(Date()))

        // No trailId is given here, so the record keeps that field's default.
        val offlineDownload = OfflineDownload(
            id = id,
            type = OfflineDownloadsType.customRegion,
            trailName = name,
            mapStyleV3 = mapStyle,
            createdAt = idAsDate!!,
            polygon = multiPolygon
        )

        requiredTileSets(mapStyle, multiPolygon, coroutineScope) { tileSets, _ ->
            coroutineScope.launch {
                loadStylePack(mapStyle)
                val tilesetDescriptor = createTilesetDescriptor(mapStyle, tileSets)
                mapStyle.offlineDownloadId = offlineDownload.id
                val metadata = gson.toJson(offlineDownload).toString()
                val cancelable = loadTileRegion(offlineDownload, mapStyle, multiPolygon, tilesetDescriptor, metadata, coroutineScope)
                activeDownloads.add(ActiveOfflineDownloads(offlineDownload.id!!, cancelable, mapStyle, offlineDownload))
            }
        }
    }

    // Collects the tileset URLs of the style's sources whose bounds intersect the polygon.
    private fun requiredTileSets(mapStyle: MapStyleV3, polygon: MultiPolygon, coroutineScope: CoroutineScope, completion: (List<String>, Exception?) -> Unit) {
        // The URL is built on the caller's thread, so a malformed styleUrl throws here, before the
        // coroutine starts.
        val url = URL(mapStyle.styleUrl)
        // Keyed by source name, so a source that meets several polygons is stored once and sources
        // keep the order of the style JSON.
        val tilesetUrls = LinkedHashMap<String, Any>()

        coroutineScope.launch(Dispatchers.IO) {
            try {
                // This fetches the style JSON over the network, which is why the block runs on
                // Dispatchers.IO.
                val jsonString = String(url.readBytes())
                val json = JSONObject(jsonString)

                val sources = json.getJSONObject("sources")
                sources.keys().forEach { key ->
                    val value = sources.getJSONObject(key)
                    // Each source must carry a "bounds" array. Without one, getJSONArray throws,
                    // the catch below ends the loop, and only the sources gathered so far are
                    // returned.
                    val bboxJson = value.getJSONArray("bounds")

                    // The array is ordered west, south, east, north. JSON whole numbers come back
                    // as integers, so a bound such as -180 is read with getInt and widened to a
                    // Double.
                    val west = if (bboxJson[0] is Double) bboxJson.getDouble(0) else bboxJson.getInt(0).toDouble()
                    val south = if (bboxJson[1] is Double) bboxJson.getDouble(1) else bboxJson.getInt(1).toDouble()
                    val east = if (bboxJson[2] is Double) bboxJson.getDouble(2) else bboxJson.getInt(2).toDouble()
                    val north = if (bboxJson[3] is Double) bboxJson.getDouble(3) else bboxJson.getInt(3).toDouble()

                    // The ring repeats its first corner at the end to close it, as GeoJSON
                    // polygons require.
                    val polygonSource = Polygon.fromLngLats(
                        listOf(
                            listOf(
                                Point.fromLngLat(west, south),
                                Point.fromLngLat(west, north),
                                Point.fromLngLat(east, north),
                                Point.fromLngLat(east, south),
                                Point.fromLngLat(west, south)
                            )
                        )
                    )

                    // Sources covering (almost) the whole globe are always included
                    if (polygonSource.isApproximatelyGlobal()) {
                        tilesetUrls[key] = value
                    } else {
                        // One intersecting polygon is enough to keep a source. Later matches just
                        // write the same key again.
                        polygon.polygons().forEach {
                            val targetGeomJTS = it.toJTSPolygon()
                            val sourceGeomJTS = polygonSource.toJTSPolygon()

                            if (targetGeomJTS.intersects(sourceGeomJTS)) {
                                tilesetUrls[key] = value
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The failure is only printed. The completion below still runs with the partial
                // result and a null error.
                e.printStackTrace()
            }

            // Each kept source's "url" string becomes one tileset entry for
            // createTilesetDescriptor.
            val urls = tilesetUrls.values.map { (it as JSONObject).getString("url") }
            completion(urls, null)
        }
    }

    private fun createTilesetDescriptor(mapStyle: MapStyleV3, tilesets: List<String>): TilesetDescriptor {
        // Screens with density 2.0 or more use 2.0 and all others use 1.0. For example, density
        // 3.0 gives 2.0 and density 1.5 gives 1.0.
        val pixelRatio: Float = if (hApplication.resources.displayMetrics.density >= 2.0f) {
            2.0f
        } else {
            1.0f
        }

        // The descriptor uses offlineStyleUrl, while the style pack is loaded from styleUrl. Tiles
        // are requested for zoom levels 0 through 14 only.
        return offlineManager.createTilesetDescriptor(
            TilesetDescriptorOptions.Builder()
                .styleURI(mapStyle.offlineStyleUrl)
                .tilesets(tilesets)
                .minZoom(0)
                .maxZoom(14)
                .pixelRatio(pixelRatio)
                .build()
        )
    }

    /**
     * Both callbacks are empty, so the style pack's progress and its success or failure are never
     * observed. Its metadata is the style's name.
     */
    private fun loadStylePack(mapStyle: MapStyleV3) {
        // Each call replaces the stored cancelable, so only the most recent style pack load is
        // held.
        stylePackCancelable = offlineManager.loadStylePack(
            mapStyle.styleUrl,
            StylePackLoadOptions.Builder()
                .glyphsRasterizationMode(GlyphsRasterizationMode.ALL_GLYPHS_RASTERIZED_LOCALLY)
                .metadata(Value(mapStyle.name))
                .acceptExpired(true)
                .build(),
            { },
            { }
        )
    }

    private var stylePackCancelable: Cancelable? = null

    private fun loadTileRegion(
        offlineDownload: OfflineDownload,
        mapStyle: MapStyleV3,
        geometry: Geometry,
        tilesetDescriptor: TilesetDescriptor,
        metadata: String,
        coroutineScope: CoroutineScope
    ): Cancelable {
        // The region id is the download id, and the record's JSON is stored as region metadata.
        // handleExpected, deleteAllDownloads and processTileRegionMetadata later parse that JSON
        // back into OfflineDownload.
        return tileStore.loadTileRegion(
            offlineDownload.id!!,
            TileRegionLoadOptions.Builder()
                .geometry(geometry)
                .descriptors(listOf(tilesetDescriptor))
                .acceptExpired(true)
                .metadata(Value(metadata))
                .networkRestriction(NetworkRestriction.NONE)
                .build(),
            { progress ->
                handleProgress(progress, offlineDownload, mapStyle, coroutineScope)
            },
            { expected ->
                handleExpected(expected, offlineDownload, mapStyle, coroutineScope)
            })
    }

    private fun handleProgress(progress: TileRegionLoadProgress, offlineDownload: OfflineDownload, mapStyle: MapStyleV3, coroutineScope: CoroutineScope) {
        // Completion here needs the percentage to be exactly 100.0. Any other value is only passed
        // on to the delegate as progress.
        if (progress.percentage == 100.0) {
            // Progress is complete.
            // Offline Maps Download completed successfully:
            coroutineScope.launch(Dispatchers.Main) {
                OfflineMapsDownloadManager.showDownloadCompleteToast()
                OfflineMapsDownloadManager.createOfflineDownloadOnGraph(offlineDownload, mapStyle)
            }
            // The delegate is called on the tile store's callback thread, not on the main
            // dispatcher.
            OfflineMapsDownloadManager.delegate?.get()?.offlineMapsDownloadManagerComplete(offlineDownload, mapStyle)
            // Removing the entry here makes the check in handleExpected skip a second completion
            // for the same download.
            activeDownloads.removeIf { it?.id == offlineDownload.id }

        } else {
            delegate?.get()?.offlineMapsDownloadManagerProgress(progress.percentage, mapStyle)
        }
    }

    private fun handleExpected(
        expected: Expected<TileRegionError, TileRegion>,
        offlineDownload: OfflineDownload,
        mapStyle: MapStyleV3,
        coroutineScope: CoroutineScope
    ) {

        if (expected.isValue) {
            expected.value.let { tileRegion ->
                // A download that handleProgress already completed at 100% is no longer active,
                // so it is not completed a second time.
                if (tileRegion != null && tileRegion.completedResourceCount == tileRegion.requiredResourceCount &&
                    activeDownloads.any { it?.id == offlineDownload.id }) {
                    coroutineScope.launch(Dispatchers.Main) {
                        OfflineMapsDownloadManager.showDownloadCompleteToast()
                        OfflineMapsDownloadManager.createOfflineDownloadOnGraph(offlineDownload, mapStyle)
                    }
                    // The record is read back from the region's metadata rather than taken from
                    // offlineDownload. It is parsed with a plain Gson, not the custom deserializer
                    // used when listing regions.
                    tileStore.getTileRegionMetadata(tileRegion.id) { expectedMetadata ->
                        // Type Value in case the async operation is successful
                        if (expectedMetadata.isValue) {
                            expectedMetadata.value?.let {
                                val completedDownload = Gson().fromJson(it.toString(), OfflineDownload::class.java)
                                // The parsed record gets the live TileRegion attached before it
                                // reaches the delegate.
                                completedDownload.tileRegion = tileRegion

                                delegate?.get()?.offlineMapsDownloadManagerComplete(completedDownload, mapStyle)
                                activeDownloads.removeIf { it?.id == offlineDownload.id }
                            }
                        }
                    }
                }
            }
        }

        // The error branch runs whether or not the value branch ran above.
        expected.error?.let {
            handleDownloadError(it, mapStyle, offlineDownload)
        }
    }

    private fun createOfflineDownloadOnGraph(offlineDownload: OfflineDownload, mapStyle: MapStyleV3) {
        // This uses its own scope on Dispatchers.Default, so the request is not tied to the
        // caller's scope. Any failure, including a missing polygon, is only logged.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val apolloClient = Apollo.apolloClient(context = hApplication)
                // The downloaded area is sent as WKT together with the style's slug.
                val polygonWkt = offlineDownload.polygon!!.multiPolygonToWKT()

                val mutation = CreateOfflineDownloadMutation(
                    CreateOfflineDownloadInput(
                        downloadedArea = polygonWkt,
                        mapboxStyleJsonSlug = Optional.present(mapStyle.type.slug)
                    )
                )

                apolloClient.mutation(mutation).execute()

            } catch (e: Exception) {
                Log.e("Offline downloads", "createOfflineDownloadOnGraph: ", e)
            }
        }
    }


    private fun handleDownloadError(
        error: TileRegionError,
        mapStyle: MapStyleV3,
        offlineDownload: OfflineDownload
    ) {
        // Full disk and tile count limit each go to their own delegate method. A cancel, and any
        // other error, arrive as a generic Exception.
        when (error.type) {
            TileRegionErrorType.DISK_FULL -> {
                OfflineMapsDownloadManager.delegate?.get()?.offlineMapsDownloadStorageLimitExceeded(mapStyle)
            }

            TileRegionErrorType.TILE_COUNT_EXCEEDED -> {
                OfflineMapsDownloadManager.delegate?.get()?.offlineMapsDownloadTileLimitExceeded(mapStyle)
            }

            // cancelDownload(MapStyleV3) removes its own entry, which is why a cancel is kept out
            // of the removal below.
            TileRegionErrorType.CANCELED -> {
                OfflineMapsDownloadManager.delegate?.get()?.offlineMapsDownloadManagerError(Exception("Offline download was cancelled"))
            }

            else -> {
                OfflineMapsDownloadManager.delegate?.get()?.offlineMapsDownloadManagerError(Exception(error.message))
            }
        }

        // Remove the download from activeDownloads only if it was not cancelled
        if (error.type != TileRegionErrorType.CANCELED) {
            activeDownloads.removeIf { it?.id == offlineDownload.id }
        }
    }

    /**
     * The application context lets the toast show without any activity reference.
     */
    private fun showDownloadCompleteToast() {
        // Show toast:
        StyleableToast.makeText(hApplication, hApplication.getString(R.string.offline_map_download_complete), R.style.toastStyleGreen).show()
    }

    // Method to delete all downloaded tile regions
    fun deleteAllDownloads() {
        // Each region's metadata is parsed into the shared offlineDownload field, and then the
        // region is removed. Regions whose metadata cannot be read are left in place. Nothing
        // happens if the region query fails.
        tileStore.getAllTileRegions { expected ->

            // Type Value in case the async operation is successful
            if (expected.isValue) {
                expected.value?.let { tileRegionList ->
                    tileRegionList.forEach { tileRegion ->
                        tileStore.getTileRegionMetadata(tileRegion.id) { expectedMetadata ->
                            if (expectedMetadata.isValue) {
                                expectedMetadata.value?.let {
                                    val gsonBuilder = GsonBuilder()
                                    gsonBuilder.registerTypeAdapter(OfflineDownload::class.java, OfflineDownloadDeserializer())
                                    val gson = gsonBuilder.create()
                                    offlineDownload = gson.fromJson(it.toString(), OfflineDownload::class.java)
                                    offlineDownload.tileRegion = tileRegion
                                    tileStore.removeTileRegion(tileRegion.id)
                                }
                                // The delegate fires when the metadata callback for the region at
                                // the last index runs. It receives whichever record
                                // offlineDownload holds at that moment, and it is called even if
                                // that region's metadata was empty.
                                if (tileRegionList.indexOf(tileRegion) == tileRegionList.size - 1) {
                                    delegate?.get()?.offlineMapsDownloadManagerDeleted(offlineDownload)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing happens if no active entry matches the style's offlineDownloadId. Otherwise the load
     * is cancelled, the entry removed and the delegate told about the cancel.
     */
    fun cancelDownload(mapStyleV3: MapStyleV3) {
        val activeDownload = activeDownloads.firstOrNull { it?.id == mapStyleV3.offlineDownloadId }
        activeDownload?.let {
            it.cancelable.cancel()
            activeDownloads.remove(it)
            delegate?.get()?.offlineMapsDownloadManagerDownloadCancelled(it)
        }
    }

    /**
     * This removes the stored region by id. It does not use or change the cancelables in
     * activeDownloads.
     */
    fun cancelDownload(tileRegion: TileRegion) {
        tileStore.removeTileRegion(tileRegion.id)
    }

    /**
     * The completion runs only if the region query succeeds and returns a list. On failure it is
     * never called.
     */
    fun getOfflineMaps(completion: (List<OfflineDownload>) -> Unit) {
        tileStore.getAllTileRegions { expected ->
            // Type Value in case the async operation is successful
            if (expected.isValue) {
                val tileRegionList = expected.value
                if (tileRegionList != null) {
                    processTileRegions(tileRegionList, completion)
                }
            }
        }
    }

    /**
     * A counter tracks finished regions, and the completion runs once it reaches the list size.
     * With three regions where one is still loading, that one adds 1 at once and is left out, and
     * the other two add 1 each in their metadata callbacks. The completion then fires at 3. An
     * empty list completes at once with an empty result.
     */
    private fun processTileRegions(tileRegionList: List<TileRegion>, completion: (List<OfflineDownload>) -> Unit) {
        val offlineDownloads = mutableListOf<OfflineDownload>()
        var metadataCompletionCount = 0

        if (tileRegionList.isNotEmpty()) {
            tileRegionList.forEach { tileRegion ->
                if (tileRegion.isInProgress()) {
                    metadataCompletionCount++
                    if (metadataCompletionCount == tileRegionList.size) {
                        completion(offlineDownloads)
                    }
                } else {
                    processTileRegionMetadata(tileRegion, offlineDownloads) {
                        metadataCompletionCount++
                        if (metadataCompletionCount == tileRegionList.size) {
                            completion(offlineDownloads)
                        }
                    }
                }
            }
        } else {
            completion(offlineDownloads)
        }
    }

    /**
     * onMetadataProcessed runs after every callback, even when the metadata is missing or
     * unreadable, so the counter in processTileRegions still reaches the total.
     */
    private fun processTileRegionMetadata(tileRegion: TileRegion, offlineDownloads: MutableList<OfflineDownload>, onMetadataProcessed: () -> Unit) {
        tileStore.getTileRegionMetadata(tileRegion.id) { expectedMetadata ->
            if (expectedMetadata.isValue) {
                expectedMetadata.value?.let {
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.registerTypeAdapter(OfflineDownload::class.java, OfflineDownloadDeserializer())
                    val gson = gsonBuilder.create()
                    val downloadEntry = gson.fromJson(it.toString(), OfflineDownload::class.java)
                    downloadEntry.tileRegion = tileRegion

                    // Filter here
                    val mapType = MapStyleV3Enum.getPreference(hApplication)
                    // Only downloads whose style matches the map style chosen in the user's
                    // preference are listed. Others stay stored but are not shown.
                    if (downloadEntry.mapStyleV3.styleUrl == mapType.selectedMapStyleUrl) {
                        offlineDownloads.add(downloadEntry)
                    }
                }
            }
            onMetadataProcessed()
        }
    }

}
