/*
 * One row of the recordings list: its cell type, an optional recording from the recorded-trails
 * query, and a mutable selection flag.
 */
package com.pelvotor.hiiker.modules.recordings.adapter

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType

data class RecordedTrailCellViewModel(var type : RecordedPlannedTrailCellType, var recording: GetAllRecordedTrailsQuery.Recording?=null, var selected : Boolean = false )
