/*
 * A single callback asking the implementer to update its views, given an isStart flag.
 */
package com.pelvotor.hiiker.modules.recordingCropping.coordinator

interface CropRecordingMapCoordinatorDelegate {
  fun updateViews(isStart: Boolean)
}
