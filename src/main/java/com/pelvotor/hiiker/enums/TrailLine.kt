/*
 * Names the kinds of trail line and loads each kind's geometry from a trail's downloaded archive
 * folder. Every loader first awaits `TrailZipFileDownloader.download` for the trail id, then reads
 * a file in the returned folder whose name is built from the trail name plus a suffix for that
 * kind. `get` picks one or several files by kind and hands them to the helpers `FeatureCollection`
 * parser. `getMainTrailGeoJson` parses with Gson instead and falls back to an empty `GeoJson`.
 * `fromString` maps raw or display names back to entries.
 */
package com.pelvotor.hiiker.enums

import com.google.gson.GsonBuilder
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.extensions.registerGeoJson
import com.pelvotor.hiiker.helpers.TrailZipFileDownloader
import com.pelvotor.hiiker.modules.mainActivity.hApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileReader
import java.util.Locale

@Suppress("EnumEntryName")
enum class TrailLine {
    main_Trail,
    alts,
    spurs, recording;

    /**
     * Only the first letter is uppercased, so `main_Trail` gives "Main_Trail" and `alts` gives
     * "Alts".
     */
    val description: String
        get() {
            return toString().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        }

    /**
     * Underscores become spaces before capitalising with the default locale, so `main_Trail` gives
     * "Main Trail".
     */
    val prettyString: String
        get() {
            return toString().replace("_", " ")
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }

    /**
     * `readText` throws if the polyline file is missing from the folder.
     */
    suspend fun getMainTrailLineString(trail: GetTrailQuery.TrailByUrl): String {
        return File(
            TrailZipFileDownloader.download(hApplication, trail.id)?.path,
            "${trail.name} Polyline.geojson"
        ).readText()
    }

    /**
     * The spur name is uppercased, so trail "X" with spur "a" reads "X A Polyline.geojson".
     */
    suspend fun getSpursLineString(trailId: String, trailName: String, spurName: String): String {
        return File(
            TrailZipFileDownloader.download(hApplication, trailId)?.path,
            "$trailName ${spurName.uppercase()} Polyline.geojson"
        ).readText()
    }

    suspend fun getAltLineString(trailId: String, trailName: String, altName: String): String {
        return File(
            TrailZipFileDownloader.download(hApplication, trailId)?.path,
            "$trailName ${altName.uppercase()} Polyline.geojson"
        ).readText()
    }

    /**
     * Stage files have no "Polyline" suffix and only the stage's first letter is capitalised, so
     * "day 1" on trail "X" reads "X Day 1.geojson".
     */
    suspend fun getStageLineString(trailId: String, trailName: String, stageName: String): String {
        return File(
            TrailZipFileDownloader.download(hApplication, trailId)?.path,
            "$trailName ${stageName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }}.geojson"
        ).readText()
    }

    fun hasType(trail: GetTrailQuery.TrailByUrl): Boolean {
        return countForType(trail) >= 1
    }

    /**
     * `main_Trail` always counts as one, so `hasType` is true for it, while `recording` always
     * counts zero.
     */
    private fun countForType(trail: GetTrailQuery.TrailByUrl): Int {
        return when (this) {
            main_Trail -> 1
            alts -> {
                trail.altsCount ?: 0
            }
            spurs -> {
                trail.spursCount ?: 0
            }
            else -> 0
        }
    }

    suspend fun getMainTrailGeoJson(trailName: String, trailId: String): GeoJson {
        val file = File(
            TrailZipFileDownloader.download(hApplication, trailId)?.path,
            "$trailName Polyline.geojson"
        )

        // Any `Throwable`, such as a missing file or malformed JSON, yields `GeoJson.empty()`.
        return try {
            withContext(Dispatchers.IO) {
                GsonBuilder().registerGeoJson().fromJson(
                    FileReader(file),
                    GeoJson::class.java
                )
            }
        } catch (_: Throwable) {
            GeoJson.empty()
        }
    }

    /**
     * `recording` returns null, and a null folder gives alts and spurs an empty file list.
     */
    suspend fun get(trailId: String, trailName: String): FeatureCollection? {
        val file = TrailZipFileDownloader.download(hApplication, trailId)

        return when (this) {
            main_Trail -> {
                com.pelvotor.hiiker.helpers.FeatureCollection.fromFile(
                    File(
                        file?.path,
                        "$trailName Polyline.geojson"
                    )
                )
            }
            // Alternate and spur line files are recognised by a marker in their file name
            alts -> {
                com.pelvotor.hiiker.helpers.FeatureCollection.fromFiles(
                    file?.listFiles()?.filter { it.path.contains(" ALT ") }
                        ?: emptyList()
                )
            }
            spurs -> {
                com.pelvotor.hiiker.helpers.FeatureCollection.fromFiles(
                    file?.listFiles()
                        ?.filter { it.path.contains(" SPUR ") }
                        ?: emptyList()
                )
            }
            else -> null
        }
    }

    companion object {
        fun fromString(string: String): TrailLine {
            // This accepts the raw, description or pretty form, and `first` throws
            // `NoSuchElementException` when none of them matches.
            return entries.first {
                it.description == string || it.toString() == string || it.prettyString == string
            }
        }

        /**
         * `recording` is left out of this list.
         */
        fun getTrailLines(): List<TrailLine> {
            return listOf(main_Trail, alts, spurs)
        }
    }
}
