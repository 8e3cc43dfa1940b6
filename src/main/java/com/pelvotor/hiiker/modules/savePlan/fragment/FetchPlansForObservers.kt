package com.pelvotor.hiiker.modules.savePlan.fragment

import com.pelvotor.hiiker.common.service.PreCacheService

/**
 * Refreshes the cached plans from the fragment's observers.
 */
internal suspend fun fetchPlansForObservers() {
    // Same refresh as fetchPlansIo; the caller sets the dispatcher.
    PreCacheService.fetchPlans()
}
