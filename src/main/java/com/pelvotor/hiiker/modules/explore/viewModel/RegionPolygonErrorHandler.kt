/*
 * Copies the given Throwable into the view model's throwable value when handle runs.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

internal class RegionPolygonErrorHandler(
    private val viewModel: ExploreFragmentViewModel,
    private val t: Throwable
) {
    fun handle() {

        viewModel.throwable.value = t
    }
}
