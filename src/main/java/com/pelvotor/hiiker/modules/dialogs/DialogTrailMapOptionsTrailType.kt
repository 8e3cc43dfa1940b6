package com.pelvotor.hiiker.modules.dialogs

/**
 * What the trail map options dialog is opened for, which decides the sections it shows: a curated
 * trail, a curated trail followed while recording, a recorded or planned trail, or a recording.
 */
enum class DialogTrailMapOptionsTrailType {
    Curated, CuratedRecording, Recorded, Planned, Recording
}
