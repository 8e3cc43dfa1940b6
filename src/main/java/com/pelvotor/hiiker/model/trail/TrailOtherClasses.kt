/*
 * Turns lists of trails into list cells, trophy entries and summed totals, and maps a fixed set of
 * accented letters to plain ones.
 */
package com.pelvotor.hiiker.model.trail

import android.app.Application
import com.pelvotor.hiiker.model.FavListCellData
import com.pelvotor.hiiker.model.FavMapListCellType
import com.pelvotor.hiiker.model.FavMapListStandardCellData
import com.pelvotor.hiiker.model.TrophiesCollection
import core.common.data.preferences.UserDefaultsRepository
import kotlin.math.roundToInt

/**
 * Replaces only the listed letters. Any other accented letter, such as í, ñ or uppercase Ü, passes
 * through unchanged.
 */
fun String.stripAccents(): String {
    return this.replace("Ã", "A")
            .replace("Õ", "O")
            .replace("Ç", "C")
            .replace("Á", "A")
            .replace("Ó", "O")
            .replace("Ê", "E")
            .replace("É", "E")
            .replace("Ú", "U")
            .replace("ã", "a")
            .replace("õ", "o")
            .replace("ç", "c")
            .replace("á", "a")
            .replace("ó", "o")
            .replace("ê", "e")
            .replace("é", "e")
            .replace("ü", "u")
}

fun ArrayList<Trail>.toFavListCellDatas(): ArrayList<FavListCellData> {
    val result = arrayListOf<FavListCellData>()
    // Produces one standard cell per trail in input order, placed at the trail's first _geoloc
    // point, which must exist.
    forEach { trail ->
        val data = FavMapListStandardCellData(
                title = trail.name,
                latitude = trail._geoloc[0].lat,
                longitude = trail._geoloc[0].lon,
                snippet = trail.toSnippet().toSnippet())
        // Scales before converting, so 12.7 becomes 12700 and the fraction is kept.
        data.distance = (trail.trailDistance.toDouble() * 1000).toInt()
        result.add(FavListCellData(FavMapListCellType.standard, data, null, null))
    }

    return result
}

fun ArrayList<Trail>.toNumberOfEverests(application: Application): Int {
    val userDefaults = UserDefaultsRepository(application)
    // For example, a metric total of 13,000 gives 13000 / 8848 ≈ 1.47, which rounds to 1, and an
    // empty list gives 0.
    val everestHeight = if (userDefaults.isMetric()) 8848 else 29029
    var result = 0.0
    forEach { trail ->
        result += trail.totalElevation
    }

    val resultD = result / everestHeight
    return (resultD).roundToInt()
}

fun ArrayList<Trail>.toTrailDistance(): Double {
    // Sums trailDistance in whatever unit it is stored, returning 0.0 for an empty list.
    var result = 0.0
    forEach { trail ->
        result += trail.trailDistance.toDouble()
    }

    return result
}

fun ArrayList<Trail>.toTrophyCollection(): List<TrophiesCollection> {
    val result = arrayListOf<TrophiesCollection>()
    // One entry per trail, in the same order, each with a null image.
    forEach { trail ->
        result.add(TrophiesCollection(trail = trail, image = null))
    }

    return result
}
