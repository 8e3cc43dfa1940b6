package com.pelvotor.hiiker.modules.explore.viewModel

internal class WeatherThrowableUpdate(
    private val model: ExploreFragmentViewModel,
    private val e: Exception
) {
    suspend fun run() {
        // Publishes the cause, not the exception itself, so a cause-less exception sets null.
        model.throwable.value = e.cause;
    }
}
