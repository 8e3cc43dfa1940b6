/*
 * Pairs one fetched recorded trail with a mutable list-selection flag.
 */
package com.pelvotor.hiiker.modules.recordings.models

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery

data class Recordings(
    var recording: GetAllRecordedTrailsQuery.Recording,
    var selected: Boolean = false
)
