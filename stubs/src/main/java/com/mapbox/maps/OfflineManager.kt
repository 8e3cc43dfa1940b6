// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps): OfflineManager makes tileset descriptors
// and keeps style packs in memory (shared by every OfflineManager). Loading a style pack reports
// its progress and completion on the main thread; nothing is fetched.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.common.MainThread
import com.mapbox.common.TilesetDescriptor
import java.util.Date

/** How the glyphs of a style pack are made. */
enum class GlyphsRasterizationMode { ALL_GLYPHS_RASTERIZED_LOCALLY }

class TilesetDescriptorOptions private constructor(
    internal val styleURI: String?,
    internal val tilesets: List<String>,
    internal val minZoom: Int,
    internal val maxZoom: Int,
    internal val pixelRatio: Float
) {
    class Builder {
        private var styleURI: String? = null
        private var tilesets: List<String> = emptyList()
        private var minZoom = 0
        private var maxZoom = 16
        private var pixelRatio = 1f

        fun styleURI(styleURI: String) = apply { this.styleURI = styleURI }
        fun tilesets(tilesets: List<String>) = apply { this.tilesets = tilesets }
        fun minZoom(minZoom: Byte) = apply { this.minZoom = minZoom.toInt() }
        fun maxZoom(maxZoom: Byte) = apply { this.maxZoom = maxZoom.toInt() }
        fun pixelRatio(pixelRatio: Float) = apply { this.pixelRatio = pixelRatio }
        fun build() = TilesetDescriptorOptions(styleURI, tilesets, minZoom, maxZoom, pixelRatio)
    }
}

class StylePackLoadOptions private constructor(
    internal val glyphsRasterizationMode: GlyphsRasterizationMode?,
    internal val metadata: Value?,
    internal val acceptExpired: Boolean
) {
    class Builder {
        private var glyphsRasterizationMode: GlyphsRasterizationMode? = null
        private var metadata: Value? = null
        private var acceptExpired = false

        fun glyphsRasterizationMode(mode: GlyphsRasterizationMode) = apply { glyphsRasterizationMode = mode }
        fun metadata(metadata: Value) = apply { this.metadata = metadata }
        fun acceptExpired(acceptExpired: Boolean) = apply { this.acceptExpired = acceptExpired }
        fun build() = StylePackLoadOptions(glyphsRasterizationMode, metadata, acceptExpired)
    }
}

/** A stored style pack: its style and when it was loaded (it counts as fresh until then). */
class StylePack internal constructor(val styleURI: String, val expires: Date?) {
    override fun toString() = "StylePack($styleURI)"
}

/** How far a style pack load has come. */
class StylePackLoadProgress internal constructor()

class StylePackError internal constructor(private val message: String) {
    override fun toString() = "StylePackError($message)"
}

fun interface StylePackLoadProgressCallback {
    fun run(progress: StylePackLoadProgress)
}

fun interface StylePackCallback {
    fun run(stylePack: Expected<StylePackError, StylePack>)
}

fun interface StylePacksCallback {
    fun run(stylePacks: Expected<StylePackError, List<StylePack>>)
}

class OfflineManager {

    /** What to download for a style: its tilesets over a zoom range. */
    fun createTilesetDescriptor(options: TilesetDescriptorOptions): TilesetDescriptor =
        TilesetDescriptor(options.styleURI, options.tilesets, options.minZoom, options.maxZoom, options.pixelRatio)

    fun loadStylePack(styleURI: String, loadOptions: StylePackLoadOptions, callback: StylePackCallback): Cancelable =
        loadStylePack(styleURI, loadOptions, { }, callback)

    /** Stores the style pack of [styleURI], then reports its progress and the stored pack. */
    fun loadStylePack(
        styleURI: String,
        loadOptions: StylePackLoadOptions,
        onProgress: StylePackLoadProgressCallback,
        onFinished: StylePackCallback
    ): Cancelable {
        // loadOptions is ignored here, so metadata and acceptExpired have no effect, unlike the
        // SDK.
        var cancelled = false
        MainThread.post {
            if (cancelled) {
                onFinished.run(Expected.failure(StylePackError("Style pack load was cancelled")))
                return@post
            }
            val pack = StylePack(styleURI, Date())
            synchronized(packs) { packs[styleURI] = pack }
            // Progress is reported once and carries no counts; the SDK reports progress repeatedly
            // with resource counts.
            onProgress.run(StylePackLoadProgress())
            onFinished.run(Expected.success(pack))
        }
        return Cancelable { cancelled = true }
    }

    fun getAllStylePacks(callback: StylePacksCallback) {
        MainThread.post {
            val all = synchronized(packs) { packs.values.toList() }
            callback.run(Expected.success(all))
        }
    }

    fun removeStylePack(styleURI: String) {
        synchronized(packs) { packs.remove(styleURI) }
    }

    private companion object {
        val packs = LinkedHashMap<String, StylePack>()
    }
}
