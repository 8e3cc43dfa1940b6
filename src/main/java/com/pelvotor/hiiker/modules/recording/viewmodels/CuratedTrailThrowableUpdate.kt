/*
 * Publishes the given throwable to the model's throwable value on update.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

internal class CuratedTrailThrowableUpdate(
  private val model: RecordingViewModel,
  private val throwable: Throwable,
) {

  fun update() {
    model.throwable.value = throwable
  }
}
