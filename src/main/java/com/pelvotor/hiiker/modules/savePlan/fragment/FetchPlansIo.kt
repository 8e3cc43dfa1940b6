/*
 * Thin suspend wrapper that delegates straight to PreCacheService.fetchPlans.
 */
package com.pelvotor.hiiker.modules.savePlan.fragment

import com.pelvotor.hiiker.common.service.PreCacheService

/**
 * Refreshes the cached plans.
 */
internal suspend fun fetchPlansIo() {
    PreCacheService.fetchPlans()
}
