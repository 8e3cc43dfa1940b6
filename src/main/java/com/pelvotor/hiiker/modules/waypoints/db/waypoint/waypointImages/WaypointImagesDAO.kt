/*
 * Reads, inserts and updates rows of waypoint_images through Room. The per-waypoint reads skip
 * soft-deleted rows, and the two update methods stamp updated_at with the current time unless a
 * caller passes one.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

@Dao
interface WaypointImagesDAO {
    /**
     * Room re-runs this query and emits a new list to observers whenever the table changes.
     */
    @Query("SELECT * FROM waypoint_images WHERE waypoint_id = :waypointId AND deleted = 0 ORDER BY id")
    fun getAllPhotoAsync(waypointId: Long): LiveData<List<WaypointImages>>

    /**
     * A blocking, non-suspend call, so by default Room throws if it runs on the main thread.
     */
    @Query("SELECT * FROM waypoint_images WHERE waypoint_id = :waypointId AND deleted = 0 ORDER BY id")
    fun getAllPhotosSync(waypointId: Long): List<WaypointImages>

    /**
     * Despite the name, this matches on the primary key and also returns rows marked deleted.
     */
    @Query("SELECT * FROM waypoint_images WHERE id = :id")
    fun getPhotoByPath(id: Long): WaypointImages

    /**
     * Returns rows from every waypoint, soft-deleted ones included.
     */
    @Query("SELECT * from waypoint_images WHERE uploaded = 0")
    fun getAllUnUploadedPhotos(): List<WaypointImages>

    @Query("select * from waypoint_images WHERE deleted = 0 AND uploaded = 1 AND waypoint_id=:waypointId")
    fun getAllNonDeletedPhotosSync(waypointId: Long): List<WaypointImages>

    @Query("select * from waypoint_images")
    fun getAllPhotoReferences(): List<WaypointImages>

    /**
     * On an id conflict the old row is deleted and the new one inserted; the returned value is the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(waypointImage: WaypointImages): Long

    @Query("DELETE FROM waypoint_images")
    suspend fun deleteAll()

    @Query("UPDATE waypoint_images SET database_reference =:databaseReference, updated_at=:updatedAt, uploaded=:uploaded  WHERE id = :id")
    suspend fun updateDatabaseReference(id: Long, databaseReference: String, updatedAt: Long = Date().time, uploaded: Boolean = true)

    /**
     * Soft delete: the row stays but drops out of every query that filters deleted = 0.
     */
    @Query("UPDATE waypoint_images SET deleted=:isDeleted, updated_at=:updatedAt  WHERE id = :id")
    fun updateDeleted(id: Long, isDeleted: Boolean, updatedAt: Long = Date().time)
}
