/*
 * Receives sync and forced resync requests for plans from the plans list.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model

interface LocalPlansDelegate {
    fun syncLocalPlan(plannerV2Model: PlannerV2Model)
    fun forceResyncPlan(plannerV2Model: PlannerV2Model)

}
