package com.pelvotor.hiiker.modules.dialogs

import com.pelvotor.hiiker.modules.recording.enums.RecordingType

/**
 * Told what the user chose in the record options: the help page about recording, or the route to
 * follow (a trail, one of their plans or recordings, or none). Each has a default, since the
 * recording screens answer different choices.
 */
interface DialogFragmentRecordOptionsDelegate {
    /**
     * Forwards to dialogRecordOptionsOpenInfo, so an implementer may override either one.
     */
    fun openInfo() {
        dialogRecordOptionsOpenInfo()
    }

    fun dialogRecordOptionsOpenInfo() {}

    /**
     * id is null for a recording without a route and a slug for a curated trail.
     */
    fun dialogRecordOptionsOpenSelectedTrail(type: RecordingType, id: String?) {}
}
