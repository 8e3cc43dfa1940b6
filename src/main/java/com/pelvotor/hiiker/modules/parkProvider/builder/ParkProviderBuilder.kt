/*
 * Builds the fixed list of cells for the park overview screen, one model per cell type.
 */
package com.pelvotor.hiiker.modules.parkProvider.builder

import com.pelvotor.hiiker.modules.parkProvider.cellType.ParkProviderCellType
import com.pelvotor.hiiker.modules.parkProvider.models.ParkProviderCellModel

public class ParkProviderBuilder {

    companion object {

        /**
         * Returns a new list on each call, in top-to-bottom display order: images, description,
         * links, sites, then trails. Callers may change it without affecting later calls.
         */
        fun getParkOverviewCells(): ArrayList<ParkProviderCellModel> {

            val cellsViewData = ArrayList<ParkProviderCellModel>()
            cellsViewData.add(ParkProviderCellModel(ParkProviderCellType.ImagesList))
            cellsViewData.add(ParkProviderCellModel(ParkProviderCellType.Description))
            cellsViewData.add(ParkProviderCellModel(ParkProviderCellType.Links))
            cellsViewData.add(ParkProviderCellModel(ParkProviderCellType.Sites))
            cellsViewData.add(ParkProviderCellModel(ParkProviderCellType.Trails))

            return cellsViewData
        }
    }
}
