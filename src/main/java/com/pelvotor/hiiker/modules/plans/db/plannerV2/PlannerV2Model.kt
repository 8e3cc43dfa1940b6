/*
 * Room entity row for a hiking plan in planner_table. It stores plan metadata and a path to a
 * GeoJSON file, not the geometry itself, and toFeatureCollection loads and parses that file when
 * asked.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.extensions.readFromFile

import java.io.File

/**
 * The id default of 0 lets Room generate the key on insert, and status is fixed once from serverId
 * at construction, so an object built without a serverId starts as "PENDING".
 */
@Entity(tableName = "planner_table")
data class PlannerV2Model(
    var serverId: String? = null,
    var deleted: Boolean = false,
    var createdAt: Long? = null,
    var geoJsonFilePath: String? = null,
    var name: String? = null,
    var description: String? = null,
    var plannedToHikeOn: String? = null,
    var isPublic: Boolean = false,
    var clientId: String? = null,
    var status: String? = if (serverId == null) "PENDING" else "UPLOADED",
    @PrimaryKey(
        autoGenerate = true
    )
    var id: Long = 0
) {
    // Reads the stored GeoJSON file; returns null if there is none or it can't be parsed
    fun toFeatureCollection(): FeatureCollection? {
        var geoJson: FeatureCollection? = null
        try {
            if (geoJsonFilePath != null && geoJsonFilePath != null) {
                // If readFromFile gives null, geoJson stays null and the method returns null.
                val json = File(geoJsonFilePath!!).readFromFile()
                if (json != null) {
                    // A parse failure here is caught below, so a malformed file also yields null
                    // instead of an exception.
                    geoJson = FeatureCollection.fromJson(json)
                }
            }
        } catch (_: Exception) {}
        return geoJson
    }
}
