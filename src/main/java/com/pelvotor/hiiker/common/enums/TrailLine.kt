package com.pelvotor.hiiker.common.enums

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.helpers.FeatureCollection as FeatureCollectionHelper
import com.pelvotor.hiiker.helpers.TrailZipFileDownloader
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * Each value picks which trail geometry files get is read from the downloaded trail directory, and
 * recording is never read from there.
 */
enum class TrailLine {
    main_Trail,
    alts,
    spurs,
    recording;

    fun getDescription(): String {
        // Locale.ROOT keeps the result the same on every device, e.g. main_Trail becomes
        // "Main_Trail".
        return this.toString().replaceFirstChar { if (it.isLowerCase()) it.titlecase(java.util.Locale.ROOT) else it.toString() }
    }

    fun getPrettyString(): String {
        // The underscore becomes a space, so main_Trail shows as "Main Trail".
        return this.toString().replace("_", " ").replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()) else it.toString() }
    }

    suspend fun getMainTrailLineString(trail: GetTrailQuery.TrailByUrl): String {
        val mainTraildirectory = TrailZipFileDownloader.download(hApplication, trail.id)
        // If the download gives null, the parent path is null, the name resolves against the
        // working directory, and readText throws.
        return File(mainTraildirectory?.path, trail.name + " Polyline.geojson").readText()
    }

    suspend fun getSpursLineString(trailId: String, trailName: String, spurName: String): String {
        val spurDirectory = TrailZipFileDownloader.download(hApplication, trailId)
        // The spur name is uppercased to match the file naming, e.g. trail "X" with spur "a" reads
        // "X A Polyline.geojson".
        return File(spurDirectory?.path, "${trailName} ${spurName.uppercase()} Polyline.geojson").readText()
    }

    suspend fun getAltLineString(trailId: String, trailName: String, altName: String): String {
        val altDirectory = TrailZipFileDownloader.download(hApplication, trailId)
        return File(altDirectory?.path, "${trailName} ${altName.uppercase()} Polyline.geojson").readText()
    }

    suspend fun getStageLineString(trailId: String, trailName: String, stageName: String): String {
        val stageDirectory = TrailZipFileDownloader.download(hApplication, trailId)
        // Only the first character is title-cased, using the device locale rather than ROOT.
        val capitalisedStageName = stageName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        return File(stageDirectory?.path, "${trailName} ${capitalisedStageName}.geojson").readText()
    }

    suspend fun getMainTrailFeatureCollection(trailName: String, trailId: String, updatedAt: Date): FeatureCollection? {
        val mainTraildirectory = TrailZipFileDownloader.download(hApplication, trailId, updatedAt)
        // Prefer the multilinestring file, fall back to the polyline
        val geoJsonFile =
            if (File(
                    mainTraildirectory?.path,
                    "${trailName} Multilinestring.geojson"
                ).exists()
            )
                File(mainTraildirectory?.path, "${trailName} Multilinestring.geojson")
            else
                File(mainTraildirectory?.path, "${trailName} Polyline.geojson")
        // A missing or unparsable file yields null instead of throwing.
        return runCatching {
            FeatureCollectionHelper.fromFile(geoJsonFile)
        }.getOrNull()

    }

    /**
     * Unlike getMainTrailFeatureCollection, parse errors here are not caught and reach the caller.
     */
    suspend fun get(trailId: String, trailName: String, updatedAt: Date?): FeatureCollection? {
        val trailDirectory = TrailZipFileDownloader.download(hApplication, trailId, updatedAt)
        return when (this) {
            main_Trail -> {
                val geoJsonFile =
                    if (File(
                            trailDirectory?.path,
                            "${trailName} Multilinestring.geojson"
                        ).exists()
                    )
                        File(trailDirectory?.path, "${trailName} Multilinestring.geojson")
                    else
                        File(trailDirectory?.path, "${trailName} Polyline.geojson")
                FeatureCollectionHelper.fromFile(geoJsonFile)
            }

            alts -> {
                // A null or unlistable directory gives an empty list, and " ALT " is matched
                // anywhere in the full path.
                val altGeoJsonFiles = trailDirectory?.listFiles()?.filter { it.path.contains(" ALT ") } ?: listOf<File>()
                FeatureCollectionHelper.fromFiles(altGeoJsonFiles)
            }

            spurs -> {
                val spurGeoJsonFiles = trailDirectory?.listFiles()?.filter { it.path.contains(" SPUR ") } ?: listOf<File>()
                FeatureCollectionHelper.fromFiles(spurGeoJsonFiles)
            }

            else -> null
        }
    }

    companion object {
        /**
         * The line a deep link's "TrailLine" value or a chip's label names ("alts", "main_Trail",
         * "Main Trail"): compared without case, underscores or spaces; null when none matches.
         */
        fun fromString(string: String): TrailLine? {
            val key = string.lowercase().replace("_", "").replace(" ", "")
            return values().find { it.name.lowercase().replace("_", "") == key }
        }
    }
}
