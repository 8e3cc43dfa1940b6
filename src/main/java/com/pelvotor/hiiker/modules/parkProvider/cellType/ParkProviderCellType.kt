/*
 * Lists the five cell kinds of the park provider screen. Each is mapped to an integer view type
 * and a layout resource, so an adapter can turn a view type back into a cell kind through toInt
 * and fromInt.
 */
package com.pelvotor.hiiker.modules.parkProvider.cellType

import com.pelvotor.hiiker.R

enum class ParkProviderCellType { ImagesList, Description, Links, Sites, Trails
    ;

    /**
     * The numbers follow declaration order, 0 to 4, and fromInt depends on each one being unique.
     */
    fun toInt(): Int {
       return when(this) {
            ParkProviderCellType.ImagesList -> 0
            ParkProviderCellType.Description -> 1
            ParkProviderCellType.Links -> 2
            ParkProviderCellType.Sites -> 3
            ParkProviderCellType.Trails -> 4
        }
    }

    /**
     * ImagesList reuses the trail overview images-list layout, while the others use park-provider
     * layouts.
     */
    fun toLayout(): Int {
        return when(this) {
            ParkProviderCellType.ImagesList -> R.layout.cell_trail_overview_images_list
            ParkProviderCellType.Description -> R.layout.cell_park_provider_description
            ParkProviderCellType.Links -> R.layout.cell_park_provider_links
            ParkProviderCellType.Sites -> R.layout.cell_park_provider_sites
            ParkProviderCellType.Trails -> R.layout.cell_park_provider_trails
        }
    }

    companion object {
        /**
         * Scans all values for a matching toInt. An unknown value such as 5 makes first throw
         * NoSuchElementException.
         */
        fun fromInt(value: Int) = ParkProviderCellType.values().first { it.toInt() == value }
    }
}
