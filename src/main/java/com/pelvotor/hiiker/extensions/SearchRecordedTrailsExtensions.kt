package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.SearchRecordedTrailsQuery

/**
 * A search hit as a row of the recordings list; the search answers the list's fields (and its
 * errors, which the row does not carry).
 */
fun SearchRecordedTrailsQuery.RecordingsTextSearch.toRecording(): GetAllRecordedTrailsQuery.Recording {
    // Arguments are positional, so they must follow the order of Recording's constructor; a swap
    // of two same-typed fields would still compile.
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
