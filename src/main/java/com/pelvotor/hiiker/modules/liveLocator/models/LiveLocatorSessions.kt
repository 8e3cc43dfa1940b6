/*
 * Holds the summary fields of one live-locator session; endTime is untyped and optional.
 */
package com.pelvotor.hiiker.modules.liveLocator.models

data class LiveLocatorSessions(
    var sessionId: String,
    var obfuscatedId: String,
    var durationMinutes: Int?,
    var createdAt: String,
    var endTime: Any? = null
)
