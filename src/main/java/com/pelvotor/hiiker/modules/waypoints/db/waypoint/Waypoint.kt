/*
 * Defines the Room row for a waypoint and helpers that export it as 1/0 flags, formatted timestamp
 * strings and Mapbox GeoJSON point collections for the map. Coordinates are stored as separate
 * latitude and longitude doubles, and timestamps are epoch milliseconds.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.waypoints.sharedPref.DefaultWaypointTypePref
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * If type is omitted, its default is read from DefaultWaypointTypePref each time a Waypoint is
 * built, and id 0 lets Room assign a new key on insert.
 */
@Entity(tableName = "waypoints_table")
data class Waypoint(
    val title: String = "Waypoint",
    val latitude: Double,
    val longitude: Double,
    val createdAt: Long,
    val clientId: String,
    val type: String = DefaultWaypointTypePref.getDefaultWaypointType(),
    val userName: String? = "HiiKER User",
    val curatedTrailId: String? = null,
    val recordedTrailId: String? = null,
    val plannedTrailId: String? = null,
    val description: String? = null,
    val serverId: String? = null,
    val deleted: Boolean = false,
    val updatedAt: Long? = null,
    val isPublic: Boolean = true,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L
) {
    /**
     * Encodes the flag as 1 or 0, as deleted() does below.
     */
    fun isWaypointPublic(): Int {
        return if (isPublic) {
            1 // public
        } else {
            0
        }
    }

    /**
     * Formats in the device time zone with milliseconds and a numeric offset such as +0100.
     */
    fun createdAt(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(Date(createdAt))
    }

    fun updatedAt(): String {
        // A row that was never updated reports its creation time instead.
        if (updatedAt == null) {
            return createdAt()
        }
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(Date(updatedAt!!))
    }

    fun deleted(): Int {
        return if (deleted) {
            1
        } else {
            0
        }
    }

    fun toFeatureCollection(): FeatureCollection {
        // GeoJSON points take longitude first.
        val pointGeometry: Point = Point.fromLngLat(longitude, latitude)

        return FeatureCollection.fromFeature(Feature.fromGeometry(pointGeometry))
    }
}

/**
 * Builds one point feature without properties for each waypoint, in list order, and an empty list
 * yields an empty collection.
 */
fun List<Waypoint>.toFeatureCollection() : FeatureCollection {
    val featureList = mutableListOf<Feature>()
    for (wpt in this) {
        featureList.add(Feature.fromGeometry(Point.fromLngLat(wpt.longitude, wpt.latitude)))
    }
    return FeatureCollection.fromFeatures(featureList)
}
