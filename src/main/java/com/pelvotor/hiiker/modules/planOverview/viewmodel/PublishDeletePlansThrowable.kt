/*
 * Puts a failure from deleting plans into the view model's throwable value.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

internal suspend fun PlanViewModel.publishDeletePlansThrowable(t: Throwable) {
    throwable.value = t
}
