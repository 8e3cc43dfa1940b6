package com.pelvotor.hiiker.modules.curatedTrailOverview.builder

import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.TrailOverviewCellModel
import com.pelvotor.hiiker.modules.curatedTrailOverview.cellType.TrailOverviewCellType

/**
 * The trail overview's cells, one of each type in on-screen order. Each starts hidden; the
 * overview fills it and shows it once the trail has loaded.
 */
class TrailOverviewBuilder {

    /**
     * Each call builds a new list of new cell models, so one overview's changes to a cell never
     * reach another.
     */
    fun getTrailOverviewCells(): ArrayList<TrailOverviewCellModel> {
        val cells = ArrayList<TrailOverviewCellModel>()
        // Index follows the order of these adds, so moving a line moves that cell on screen.
        cells.add(TrailOverviewCellModel(TrailOverviewCellType.ImagesList))
        cells.add(TrailOverviewCellModel(TrailOverviewCellType.DifficultyNameRating))
        cells.add(TrailOverviewCellModel(TrailOverviewCellType.ProUpsell))
        cells.add(TrailOverviewCellModel(TrailOverviewCellType.Buttons))
        cells.add(TrailOverviewCellModel(TrailOverviewCellType.Stats))
        cells.add(TrailOverviewCellModel(TrailOverviewCellType.Description))
        cells.add(TrailOverviewCellModel(TrailOverviewCellType.AI))
        return cells
    }
}
