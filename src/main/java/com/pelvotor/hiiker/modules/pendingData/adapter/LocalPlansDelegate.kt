/*
 * Callbacks that the local plans list uses to hand sync, forced resync and delete actions on a
 * plan to its host.
 */
package com.pelvotor.hiiker.modules.pendingData.adapter

import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model

interface LocalPlansDelegate {
    fun syncLocalPlan(plannerV2Model : PlannerV2Model)
    fun forceResyncPlan(plannerV2Model : PlannerV2Model)
    fun deletePlan(plannerV2Model : PlannerV2Model)
}
