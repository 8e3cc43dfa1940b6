/*
 * Puts a failure from the AI terms request into the view model's throwable value.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

internal suspend fun PlanViewModel.publishAiTermsThrowable(t: Throwable) {
    throwable.value = t
}
