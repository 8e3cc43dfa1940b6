package com.pelvotor.hiiker.helpers

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.util.Locale

/**
 * A curated trail's stage path from its downloaded trail package (TrailZipFileDownloader), whose
 * stage files are named "<trail name> <Stage name>.geojson" (see TrailLine.getStageLineString).
 */
object StagesGeoJsonHelper {
    /**
     * The features of the stage's file; empty when the package has no file for that stage.
     */
    suspend fun get(trailId: String, stageName: String): FeatureCollection {
        val trailDirectory = TrailZipFileDownloader.download(hApplication, trailId)
        // Only the first letter is raised, so "day 1" matches a file ending in " Day 1.geojson".
        val capitalisedStageName = stageName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // The leading space stops one stage's name matching the end of another's. A missing
        // directory gives no files.
        val stageFiles = trailDirectory?.listFiles()?.filter { it.name.endsWith(" $capitalisedStageName.geojson") } ?: listOf()
        return com.pelvotor.hiiker.helpers.FeatureCollection.fromFiles(stageFiles)
    }
}
