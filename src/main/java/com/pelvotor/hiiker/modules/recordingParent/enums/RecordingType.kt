package com.pelvotor.hiiker.modules.recordingParent.enums

/**
 * Chooses how the recording screen is initialised, as a new recording or playback of an existing
 * trail.
 */
enum class RecordingType {
    NewRecording,               /* starts a new recording */
    CuratedRecording,           /* plays a fab trail */
    PreviousRecordedRecording,  /* plays a user recorded trail */
    PreviousPlanRecording,      /* plays a plan trail */
    ;
}
