/*
 * Tells a fresh recording apart from curated, previously recorded and previous-plan ones.
 */
package com.pelvotor.hiiker.modules.recording.enums

enum class RecordingType {
    NewRecording,
    CuratedRecording,
    PreviousRecordedRecording,
    PreviousPlanRecording
}
