/*
 * Defines surface categories keyed by integer codes and derives display data for each: a map
 * colour, a coarse label and a localised name. The companion invoke decodes a single integer, and
 * toInt encodes a list of entries back to integers. getPrettyString reads its text through the
 * context returned by getHApplication.
 */
package com.pelvotor.hiiker.common.enums

import android.graphics.Color
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

/**
 * Decoding matches on rawValue, so changing an entry's number changes which entry an existing
 * integer resolves to.
 */
enum class SurfaceType(val rawValue: Int) {
    unknown(0),
    paved(1),
    unpaved(2),
    asphalt(3),
    concrete(4),
    cobblestone(5),
    metal(6),
    wood(7),
    compactedGravel(8),
    fineGravel(9),
    gravel(10),
    dirt(11),
    ground(12),
    ice(13),
    pavingStones(14),
    sand(15),
    woodchips(16),
    grass(17),
    grassPaver(18);

    companion object {
        // Unrecognised raw values map to unknown
        operator fun invoke(rawValue: Int): SurfaceType {
            // Example: 14 gives pavingStones, while 19 or -1 give unknown.
            return SurfaceType.entries.find { it.rawValue == rawValue } ?: SurfaceType.unknown
        }

        /**
         * Keeps list order and duplicates, and an empty list gives an empty list.
         */
        fun toInt(toSurfaceType: List<SurfaceType>): List<Int> {
            return toSurfaceType.map { it.rawValue }
        }
    }

    /**
     * Returns an ARGB int. Several surfaces share a colour, for example asphalt, ice and
     * pavingStones are all Color.BLUE, so the colour alone cannot identify a surface.
     */
    fun getColor():Int {
        return when (this) {
            unknown -> Color.parseColor("#fddf00")
            paved -> Color.parseColor("#FFC0CB")
            unpaved -> Color.parseColor("#FFC0CB")
            asphalt -> Color.BLUE
            concrete ->  Color.WHITE
            cobblestone -> Color.parseColor("#8B4513") // Brown
            metal -> Color.parseColor("#FFA500") // Orange
            wood -> Color.parseColor("#008080") // Teal
            compactedGravel -> Color.YELLOW
            fineGravel ->  Color.GREEN
            gravel -> Color.parseColor("#D3D3D3") // Light Gray
            dirt -> Color.parseColor("#00FFFF") // Aqua
            ground -> Color.parseColor("#FFA500") // Orange
            ice ->  Color.BLUE
            pavingStones -> Color.BLUE
            sand ->  Color.YELLOW
            woodchips -> Color.parseColor("#8B4513") // Brown
            grass ->  Color.GREEN
            grassPaver -> Color.YELLOW
        }
    }

    /**
     * Groups every category under one of five fixed English labels: Unknown, Paved, Path, Gravel
     * or Trail. Only unpaved maps to Path, and compactedGravel, fineGravel and gravel are the only
     * ones labelled Gravel.
     */
    fun getElevationString(): String {
        return when (this) {
            unknown -> "Unknown"
            paved -> "Paved"
            unpaved -> "Path"
            asphalt -> "Paved"
            concrete ->  "Paved"
            cobblestone -> "Paved"
            metal -> "Paved"
            wood -> "Trail"
            compactedGravel -> "Gravel"
            fineGravel ->  "Gravel"
            gravel -> "Gravel"
            dirt -> "Trail"
            ground -> "Trail"
            ice -> "Trail"
            pavingStones -> "Paved"
            sand ->  "Trail"
            woodchips -> "Trail"
            grass ->  "Trail"
            grassPaver ->  "Trail"
        }
    }

    // The property form the elevation charts read it in.
    @get:JvmName("prettyStringOf")
    val prettyString: String
        get() = getPrettyString()

    /**
     * Looks up the string resource on every call instead of caching it, so the text follows the
     * app's current resource configuration, such as its locale.
     */
    fun getPrettyString():String {
        val ctx = getHApplication()
        return when(this) {
            unknown -> ctx.getString(R.string.unknown)
            paved -> ctx.getString(R.string.paved)
            unpaved -> ctx.getString(R.string.unpaved)
            asphalt -> ctx.getString(R.string.asphalt)
            concrete -> ctx.getString(R.string.concrete)
            cobblestone -> ctx.getString(R.string.cobblestone)
            metal -> ctx.getString(R.string.metal)
            wood -> ctx.getString(R.string.wood)
            compactedGravel -> ctx.getString(R.string.compacted_gravel)
            fineGravel -> ctx.getString(R.string.fine_gravel)
            gravel -> ctx.getString(R.string.gravel)
            dirt -> ctx.getString(R.string.dirt)
            ground -> ctx.getString(R.string.ground)
            ice -> ctx.getString(R.string.ice)
            pavingStones -> ctx.getString(R.string.paving_stones)
            sand -> ctx.getString(R.string.sand)
            woodchips -> ctx.getString(R.string.woodchips)
            grass -> ctx.getString(R.string.grass)
            grassPaver -> ctx.getString(R.string.grass_paver)
        }
    }

}
