/*
 * Converts the sync-state resolver result into local database entities. Each server waypoint
 * becomes a Waypoint paired with its photo list, and each server group becomes a WaypointGroup
 * paired with its waypoint list. Both conversions turn server timestamps into epoch milliseconds
 * through toMillisecondsTime, so they depend on the server sending that single UTC pattern.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.SyncStateResolverMutation
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun SyncStateResolverMutation.SyncStateResolver.toLocalWaypoints(): List<WaypointAndImages> {
    val waypointsAndImages = mutableListOf<WaypointAndImages>()
    // A null waypoint list yields an empty result. Latitude and longitude are each read from a
    // separate parse of the same lonlat text.
    this.waypoint?.forEach {
        val localWaypoint = Waypoint(
            title = it.title.toString(),
            latitude = WKTParser.parse(it.lonlat).latitude(),
            longitude = WKTParser.parse(it.lonlat).longitude(),
            createdAt = toMillisecondsTime(it.createdAt.toString()),
            clientId = it.clientId,
            type = it.type,
            userName = it.user?.displayName,
            description = it.description,
            serverId = it.id,
            updatedAt = toMillisecondsTime(it.updatedAt.toString()),
            isPublic = it.public!!
        )
        waypointsAndImages.add(WaypointAndImages(localWaypoint, it.waypointPhotos))
    }
    return waypointsAndImages
}
fun SyncStateResolverMutation.SyncStateResolver.toLocalGroups(): List<GroupAndWaypoints> {
    val groupsAndWaypoints = mutableListOf<GroupAndWaypoints>()
    this.waypointGroup?.forEach {
        val localGroup = WaypointGroup(
            clientId = it.clientId,
            title = it.title,
            createdAt = toMillisecondsTime(it.createdAt.toString()),
            serverId = it.id,
            updatedAt = toMillisecondsTime(it.updatedAt.toString())
        )
        groupsAndWaypoints.add(GroupAndWaypoints(localGroup, it.waypoints))
    }
    return groupsAndWaypoints
}
/**
 * Parses text in the pattern yyyy-MM-dd'T'HH:mm:ss'Z' into epoch milliseconds, reading it as UTC
 * because the quoted Z sets no zone. The pattern allows no fraction or offset, and text that does
 * not match makes parse throw ParseException.
 */
fun toMillisecondsTime(time: String): Long {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    return dateFormat.parse(time)?.time!!
}
