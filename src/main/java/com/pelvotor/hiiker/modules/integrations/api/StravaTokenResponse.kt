/*
 * Holds Strava token fields, whose property names match the JSON keys directly.
 */
package com.pelvotor.hiiker.modules.integrations.api

data class StravaTokenResponse(
val access_token: String,
val refresh_token: String,
val expires_at: Int)
