/*
 * Records the given throwable in the model's throwable value when update is called.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

internal class SharedRecordingThrowableUpdate(
  private val model: RecordingViewModel,
  private val throwable: Throwable,
) {
  fun update() {
    model.throwable.value = throwable
  }
}
