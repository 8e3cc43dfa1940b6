/*
 * Callbacks for taps on a stage path, its plan or menu, and for enabling alts or spurs.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.adapter

import com.pelvotor.hiiker.GetTrailQuery

interface StagesAdapterDelegate {
    fun createdPlanClicked(stage: GetTrailQuery.Path)
    fun menuClicked(stage: GetTrailQuery.Path)
    fun onStageClicked(stage: GetTrailQuery.Path)
    fun onAltsEnabled()
    fun onSpursEnabled()
}
