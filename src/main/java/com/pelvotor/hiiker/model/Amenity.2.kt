package com.pelvotor.hiiker.model

/**
 * Suffix appended to identifiers to mark them as map ids for this app.
 */
const val MAP_ID_EXTEN = "-hiiker-map-id"
