/*
 * Copies a public recording from its query into the Recording type of the all-recordings query, so
 * both can be handled as one type.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.GetPublicRecordedTrailsQuery

public fun GetPublicRecordedTrailsQuery.RecordingsPublic.toRecording(): GetAllRecordedTrailsQuery.Recording {
    // The arguments are positional, so their order must match the Recording constructor's
    // parameter order. Swapping two fields of the same type would still compile.
    return GetAllRecordedTrailsQuery.Recording(
        id,
        updatedAt,
        createdAt,
        title,
        clientId,
        thumbnailUrl,
        deleted,
        elapsedSeconds,
        distanceMeters,
        elevationGainMeters,
        obfuscatedSlug
    )
}
