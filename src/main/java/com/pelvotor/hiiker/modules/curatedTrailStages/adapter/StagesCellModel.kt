/*
 * One row of the stages list: TopTextView rows must set name and Stages rows must set stages,
 * since the adapter force-unwraps whichever applies.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.adapter

import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.modules.curatedTrailStages.cellType.StagesCellType

data class StagesCellModel(var type: StagesCellType,
                           var name: String? = null,
                           var stages: GetTrailQuery.Path? = null)
