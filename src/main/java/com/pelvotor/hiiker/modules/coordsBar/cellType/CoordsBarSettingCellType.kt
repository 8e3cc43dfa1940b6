/*
 * Lists the cell kinds of the coords bar settings screen and maps each one to an integer view type
 * and a layout resource. fromInt turns a view type back into its cell kind.
 */
package com.pelvotor.hiiker.modules.coordsBar.cellType

import com.pelvotor.hiiker.R

enum class CoordsBarSettingCellType {
    TopDemoCoordsBarCell,
    SlotsSelectionCell,
    MapCoordinateSystemCell,
    MapLocationIconCell,
    CrosshairsCell;

    /**
     * Codes run 0 to 4 in declaration order. They must stay unique, because fromInt returns the
     * first entry whose code matches.
     */
    fun toInt(): Int {
        return when (this) {
            TopDemoCoordsBarCell -> 0
            SlotsSelectionCell -> 1
            MapCoordinateSystemCell -> 2
            MapLocationIconCell -> 3
            CrosshairsCell -> 4
        }
    }

    fun toLayout(): Int {
        return when (this) {
            TopDemoCoordsBarCell -> R.layout.cell_coords_bar_demo_view
            SlotsSelectionCell -> R.layout.cell_coords_bar_slots_selection
            MapCoordinateSystemCell -> R.layout.cell_coords_bar_map_coordinate_system
            MapLocationIconCell -> R.layout.cell_coords_bar_location_icon
            CrosshairsCell -> R.layout.cell_coords_bar_crosshair
        }
    }

    companion object {
        fun fromInt(value:Int): CoordsBarSettingCellType {
            // first throws NoSuchElementException for any value outside 0..4, for example
            // fromInt(5).
            return entries.first{it.toInt()==value}
        }
    }
}
