package com.pelvotor.hiiker.modules.waypoints.db.waypoint

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point

@Entity(tableName = "waypoints_table")
data class Waypoint(
    val title: String,
    val latitude : Double,
    val longitude : Double,
    val createdAt: Long,
    val clientId : String,
    val type : String,
    var userName : String?,
    var curatedTrailId : String?,
    var recordedTrailId : String?,
    var plannedTrailId : String?,
    var description : String?,
    var serverId: String?,
    var deleted: Boolean,
    var updatedAt : Long?,
    val isPublic: Boolean
    ){

    /**
     * With autoGenerate, a waypoint saved with id 0 gets the next row id from SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

    /**
     * Equality uses only coordinates, so two waypoints with different titles or ids at the same
     * point are equal. hashCode still comes from the data class fields, so equal waypoints can
     * hash apart in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Waypoint) {
            return (other.latitude == this.latitude && other.longitude == this.longitude)
        }
        return false
    }

}

/**
 * GeoJSON points take longitude first; only positions go into the features, with no properties. An
 * empty list gives an empty collection.
 */
fun List<Waypoint>.toFeatureCollection() : FeatureCollection {
    val featureList = mutableListOf<Feature>()
    for (wpt in this) {
        featureList.add(Feature.fromGeometry(Point.fromLngLat(wpt.longitude, wpt.latitude)))
    }
    return FeatureCollection.fromFeatures(featureList)
}
