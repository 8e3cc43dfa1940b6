/*
 * Stores a caught throwable in the model's throwable value when update runs.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

internal class CuratedTrailCatchUpdate(
  private val model: RecordingViewModel,
  private val throwable: Throwable,
) {
  fun update() {
    model.throwable.value = throwable
  }
}
