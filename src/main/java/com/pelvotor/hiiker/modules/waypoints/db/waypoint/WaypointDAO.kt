/*
 * Room data-access interface for waypoints_table. Reads come as LiveData or Flow, which emit again
 * when the table changes, or as blocking @WorkerThread lists. Deletion only sets a flag, and each
 * single-column update also stamps updatedAt, which getAllUnUploadedWaypoints compares against a
 * sync time.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface WaypointDAO {
    /**
     * Includes soft-deleted rows.
     */
    @Query("SELECT * FROM waypoints_table")
    fun getAllWaypointsAsync(): LiveData<List<Waypoint>>

    /**
     * RANDOM() reshuffles the rows on every query, so pages fetched at different offsets come from
     * separate shuffles, not one fixed order.
     */
    @Query("SELECT * FROM waypoints_table WHERE deleted == 0 ORDER BY RANDOM() LIMIT :limit OFFSET :offset")
    fun getPaginatedNonDeletedWaypointsAsync(limit: Int, offset: Int): LiveData<List<Waypoint>>

    /**
     * This call blocks, and Room rejects main-thread queries unless the database allows them.
     */
    @Query("SELECT * FROM waypoints_table WHERE deleted == 0")
    @WorkerThread
    fun getAllNonDeletedWaypointsSync(): List<Waypoint>

    @Query("SELECT * FROM waypoints_table")
    @WorkerThread
    fun getAllWaypointsSync(): List<Waypoint>

    @Query("SELECT * FROM waypoints_table WHERE deleted == 0")
    fun getAllNonDeletedWaypointsAsync(): LiveData<List<Waypoint>>

    @Query("SELECT * FROM waypoints_table WHERE deleted == 0")
    fun getAllNonDeletedWaypointsAsyncFlow(): Flow<List<Waypoint>>

    /**
     * Does not filter on deleted, and an empty types list matches no rows.
     */
    @Query("SELECT * FROM waypoints_table Where type in (:types)")
    fun getAllWaypointsByType(types: List<String>): LiveData<List<Waypoint>>

    /**
     * REPLACE removes any row with the same primary key before inserting. The returned row id
     * gives a waypoint inserted with id 0 its new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWaypoint(waypoint: Waypoint): Long

    @Query("DELETE FROM waypoints_table")
    suspend fun deleteAll()

    /**
     * Returns null when no row has this clientId.
     */
    @Query("SELECT * FROM waypoints_table Where clientId = :clientId LIMIT 1")
    fun getWaypointByClientId(clientId: String): Waypoint?

    @Query("SELECT id FROM waypoints_table Where clientId = :clientId LIMIT 1")
    fun getWaypointIdByClientId(clientId: String): Long

    /**
     * Rows whose updatedAt is NULL never match, because a comparison with NULL is not true in SQL.
     * Results come newest-created first.
     */
    @Query("SELECT * FROM waypoints_table Where updatedAt > :timeStampOfSync ORDER BY createdAt DESC")
    @WorkerThread
    fun getAllUnUploadedWaypoints(timeStampOfSync: Long): List<Waypoint>

    /**
     * The caller must supply any wildcards, for example "%camp%", and SQLite LIKE ignores case for
     * ASCII letters.
     */
    @Query("SELECT * FROM waypoints_table Where title like :title")
    fun getAllWaypointsByName(title: String): LiveData<List<Waypoint>>

    /**
     * The updatedAt default is evaluated on each call, so every rename is stamped with the current
     * epoch milliseconds.
     */
    @Query("UPDATE waypoints_table SET title = :name, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateWaypointName(id: Long, name: String, updatedAt: Long = Date().time)

    @Query("UPDATE waypoints_table SET type = :type, updatedAt = :updatedAt WHERE id = :id")
    fun updateWaypointType(id: Long, type: String, updatedAt: Long = Date().time)

    @Query("UPDATE waypoints_table SET description = :description, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateDescription(id: Long, description: String, updatedAt: Long = Date().time)

    @Query("UPDATE waypoints_table SET serverId = :serverId, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateServerId(id: Long, serverId: String, updatedAt: Long = Date().time)

    /**
     * Soft delete keeps the row, and its new updatedAt makes getAllUnUploadedWaypoints return it.
     */
    @Query("UPDATE waypoints_table SET deleted = :deleted, updatedAt = :updatedAt WHERE id = :id")
    fun updateDeleted(id: Long, deleted: Boolean, updatedAt: Long = Date().time)

    @Query("UPDATE waypoints_table SET curatedTrailId = :curatedTrailId, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateCuratedTrailId(id: Long, curatedTrailId: String, updatedAt: Long = Date().time)

    @Query("UPDATE waypoints_table SET recordedTrailId = :recordedTrailId, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateRecordedTrailId(id: Long, recordedTrailId: String, updatedAt: Long = Date().time)

    @Query("UPDATE waypoints_table SET plannedTrailId = :plannedTrailId, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updatePlannedTrailId(id: Long, plannedTrailId: String, updatedAt: Long = Date().time)

    @Query("UPDATE waypoints_table SET isPublic = :isPublic, updatedAt = :updatedAt WHERE id = :id")
    fun updateIsPublic(id: Long, isPublic: Boolean, updatedAt: Long = Date().time)

    /**
     * Looks up by the Room primary key, not by clientId.
     */
    @Query("SELECT * FROM waypoints_table Where id = :id")
    fun getWaypointById(id: Long): Waypoint
}
