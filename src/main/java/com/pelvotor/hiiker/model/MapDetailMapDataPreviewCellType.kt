/*
 * Lists the three preview cell kinds and builds fixed lists of them; each list ends with Distance,
 * with Stage or AccomAmenity before it when present.
 */
package com.pelvotor.hiiker.model

enum class MapDetailMapDataPreviewCellType {
    Stage, AccomAmenity, Distance;

    companion object {
        fun toStageCells (): List<MapDetailMapDataPreviewCellType> {
            return listOf(Stage, Distance)
        }

        fun toAccomAmenityCells (): List<MapDetailMapDataPreviewCellType> {
            return listOf(AccomAmenity, Distance)
        }

        fun toCustomMarkerCell (): List<MapDetailMapDataPreviewCellType> {
            return listOf(Distance)
        }
    }
}
