/*
 * Room row for one cached polyline between two endpoints, with the geometry kept as GeoJSON text
 * that toFeatureCollection parses back; Room assigns the id when it is left at zero.
 */
package com.pelvotor.hiiker.modules.planner.db.stored_polylines

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mapbox.geojson.FeatureCollection

@Entity(
    tableName = "stored_polyline_table"
)
data class StoredPolylineModel(
    val lat1: Double,
    val lon1: Double,
    val lat2: Double,
    val lon2: Double,
    val data: String,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
) {
    fun toFeatureCollection() : FeatureCollection {
        return FeatureCollection.fromJson(data)
    }
}
