/*
 * Suspends until PlanSyncService.sync returns, so it can only be called from a coroutine.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import com.pelvotor.hiiker.modules.plans.service.PlanSyncService

suspend fun syncPlans() {
    PlanSyncService.sync()
}
