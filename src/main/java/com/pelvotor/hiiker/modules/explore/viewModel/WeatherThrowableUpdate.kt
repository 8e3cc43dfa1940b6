package com.pelvotor.hiiker.modules.explore.viewModel

internal class WeatherThrowableUpdate(
    private val model: ExploreFragmentViewModel,
    private val e: Exception
) {
    suspend fun run() {
        // Publishes the cause, or the exception itself when it has no cause.
        model.throwable.value = e.cause ?: e;
    }
}
