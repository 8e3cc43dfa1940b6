/*
 * Puts a failure from loading a plan by id into the throwable value.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

internal suspend fun PlanViewModel.publishPlanByIdThrowable(t: Throwable) {
    throwable.value = t
}
