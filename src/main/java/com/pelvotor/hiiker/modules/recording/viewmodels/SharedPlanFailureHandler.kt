/*
 * When handle runs, it stores a thrown exception in the model's throwable field.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

internal class SharedPlanFailureHandler(
    private val model: RecordingViewModel,
    private val t: Throwable,
) {
    fun handle() {
        model.throwable.value = t
    }
}
