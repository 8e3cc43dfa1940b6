/*
 * Describes one row of the coords bar settings list; only the TopDemoCoordsBarCell row reads point
 * and bearing, and it needs both.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.coordsBar.cellType.CoordsBarSettingCellType

data class CoordsBarSettingsModel(var type: CoordsBarSettingCellType,
                                  var point: Point? = null,
                                  var bearing: Double? = null)
