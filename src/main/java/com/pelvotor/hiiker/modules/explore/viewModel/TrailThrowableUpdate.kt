/*
 * Holds a throwable and assigns it to the model's throwable value when run.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

internal class TrailThrowableUpdate(
    private val model: ExploreFragmentViewModel,
    private val t: Throwable
) {
    suspend fun run() {
        model.throwable.value = t
    }
}
