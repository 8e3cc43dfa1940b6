/*
 * Parses surface names given as strings into a fixed set of entries, then maps each onto the
 * broader SurfaceType. Lookup goes through the companion invoke, so SurfaceEnum("fine_gravel")
 * yields fineGravel.
 */
package com.pelvotor.hiiker.common.enums

enum class SurfaceEnum(val rawValue: String) {
    asphalt("asphalt"),
    cobblestone("cobblestone"),
    compacted("compacted"),
    concrete("concrete"),
    dirt("dirt"),
    fineGravel("fine_gravel"),
    grass("grass"),
    gravel("gravel"),
    ground("ground"),
    missing("missing"),
    other("other"),
    paved("paved"),
    pavingStones("paving_stones"),
    unpaved("unpaved");

    /**
     * Some raw values collapse here: missing and other both become SurfaceType.unknown, and
     * compacted becomes compactedGravel.
     */
    val surface: SurfaceType
        get() =
            when(this) {
                asphalt -> SurfaceType.asphalt
                cobblestone -> SurfaceType.cobblestone
                compacted -> SurfaceType.compactedGravel
                concrete -> SurfaceType.concrete
                dirt -> SurfaceType.dirt
                fineGravel -> SurfaceType.fineGravel
                grass -> SurfaceType.grass
                gravel -> SurfaceType.gravel
                ground -> SurfaceType.ground
                missing -> SurfaceType.unknown
                other -> SurfaceType.unknown
                paved -> SurfaceType.paved
                pavingStones -> SurfaceType.pavingStones
                unpaved -> SurfaceType.unpaved
            }

    companion object {
        // Unrecognised raw values map to other
        operator fun invoke(rawValue: String): SurfaceEnum {
            // Scans every entry on each call, and the match is exact and case-sensitive, so
            // "Gravel" falls back to other.
            return SurfaceEnum.entries.find { it.rawValue == rawValue } ?: SurfaceEnum.other
        }
    }
}
