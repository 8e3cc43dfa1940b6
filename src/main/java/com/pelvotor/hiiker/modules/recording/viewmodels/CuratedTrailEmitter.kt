package com.pelvotor.hiiker.modules.recording.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CuratedTrailEmitter(private val model: RecordingViewModel) {
  /**
   * Any throwable from reversing or emitting is caught here, so it is reported on the main thread
   * instead of escaping.
   */
  suspend fun emit() {
    try {
      // Publish the (possibly reversed) trail as the guide track; failures are reported on the main thread
      model._guideTrackFeatureCollection.emit(model.reverseCuratedTrailIfNeeded(model.trail.value!!))
    } catch (throwable: Throwable) {
      withContext(Dispatchers.Main) { CuratedTrailCatchUpdate(model, throwable).update() }
    }
  }
}
