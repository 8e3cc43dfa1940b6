/*
 * Stores one row per waypoint photo in a Room table, linked to its waypoint, together with sync
 * state: server id, database reference, uploaded and deleted flags, and creation and update times
 * in epoch milliseconds. The helper methods turn that state into the form shown outside the
 * database: the deleted flag as 0 or 1, and each timestamp as a string in the device's default
 * locale with a numeric zone offset.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Cascade means deleting a waypoint removes its image rows, and changing its id rewrites their
 * waypoint_id; the index keeps those lookups and the per-waypoint queries from scanning the whole
 * table.
 */
@Entity(
        foreignKeys = [
            ForeignKey(
                    entity = Waypoint::class,
                    parentColumns = ["id"],
                    childColumns = ["waypoint_id"],
                    onDelete = ForeignKey.CASCADE,
                    onUpdate = ForeignKey.CASCADE)],
        indices = [Index(value = ["waypoint_id"])],
        tableName = "waypoint_images"
)
data class WaypointImages(
        @ColumnInfo(name = "client_id") val clientId: String,
        @ColumnInfo(name = "waypoint_id") val waypointId: Long,
        @ColumnInfo(name = "file_path") val filePath: String,
        @ColumnInfo(name = "created_at") var createdAt: Long,
        @ColumnInfo(name = "server_id") var serverId: String? = null,
        @ColumnInfo(name = "database_reference") var databaseReference: String? = null,
        @ColumnInfo(name = "deleted") var deleted: Boolean = false,
        @ColumnInfo(name = "updated_at") var updatedAt: Long? = null,
        @ColumnInfo(name = "uploaded") var uploaded: Boolean = false,
        @PrimaryKey(autoGenerate = true) val id: Long = 0
) {
        fun deleted(): Int {
                // Maps true to 1 and false to 0, the same encoding the DAO queries test with
                // deleted = 0.
                return if (deleted) 1 else 0
        }

        fun createdAt(): String {
                // The Z pattern letter writes the offset as a sign and four digits, such as +0100,
                // after the milliseconds.
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(Date(createdAt))
        }

        // Falls back to the creation time when the image was never updated.
        fun updatedAt(): String {
                if (updatedAt == null) {
                        return createdAt()
                }
                // The null check above cannot smart-cast a mutable property, so !! is needed even
                // though updatedAt is known to be non-null here.
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(Date(updatedAt!!))
        }
}
