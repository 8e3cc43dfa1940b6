package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.util.Date

// A point of interest on the map as a GeoJSON feature: its point and the properties the server
// gives a POI (id, name, type, website, email, phone, description, photos as one comma-joined
// string of URLs, and the place id a place search found for it).

private fun Feature.stringPropertyOrNull(name: String): String? =
    if (hasNonNullValueForProperty(name)) getProperty(name).asString else null

/**
 * Each getter gives null for a property that is missing or JSON null.
 */
fun Feature.getName(): String? = stringPropertyOrNull("name")

/**
 * The POI's server id, under which its views are recorded and its place id is stored.
 */
fun Feature.getTrackableId(): String? = stringPropertyOrNull("id")

fun Feature.getPlaceId(): String? = stringPropertyOrNull("placeId")

fun Feature.getMarkerType(): MarkerType? = stringPropertyOrNull("type")?.let { MarkerType.fromString(it) }

fun Feature.getWebsite(): String? = stringPropertyOrNull("website")

/**
 * An empty or whitespace-only value counts as none, here and in the phone and photo checks.
 */
fun Feature.getHasWebsite(): Boolean = !getWebsite().isNullOrBlank()

fun Feature.getPhoneNumber(): String? = stringPropertyOrNull("phone")

fun Feature.getHasPhone(): Boolean = !getPhoneNumber().isNullOrBlank()

fun Feature.getPhotos(): String? = stringPropertyOrNull("photos")

fun Feature.getHasPhotos(): Boolean = !getPhotos().isNullOrBlank()

/**
 * Where the POI is, as "latitude, longitude"; empty when it has no point.
 */
fun Feature.location(): String =
    pointGeometryPoint()?.let { "%.5f, %.5f".format(it.latitude(), it.longitude()) } ?: ""

fun Feature.toWKT(): String = pointGeometryPoint().toWKT()

/**
 * A new waypoint of the user's at the POI, named and typed after it.
 */
fun Feature.toWaypoint(): Waypoint {
    // Throws for a feature that is not a point.
    val point = pointGeometryPoint()!!
    val markerType = getMarkerType()
    // The title falls back from the name to the type's description, then to "Waypoint"; an unknown
    // type becomes other. Each call makes a new client key.
    return Waypoint(
        title = getName() ?: markerType?.prettyDescription ?: "Waypoint",
        latitude = point.latitude(),
        longitude = point.longitude(),
        createdAt = Date().time,
        clientId = RandomStringGenerator.generateKey(),
        type = markerType?.serverType ?: MarkerType.other.serverType
    )
}
