/*
 * Declares the queries for waypoint_groups_table: inserting groups, reading them as observable
 * LiveData or as plain lists, looking them up by local id or client id, and marking them deleted.
 * Soft deletion through the deleted column is the rule here, so most list queries filter on
 * deleted = 0, and the upload query selects rows by updatedAt.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import java.util.Date

@Dao
interface WaypointGroupsDAO {
    /**
     * A group that collides on a unique constraint replaces the stored row; the returned Long is
     * the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(group: WaypointGroup): Long

    /**
     * Includes soft-deleted groups; use getAllActiveGroups to leave them out. Rows are in
     * ascending order of the column named by WaypointGroup.CREATED_AT.
     */
    @Query("SELECT * FROM waypoint_groups_table ORDER BY waypoint_groups_table." + WaypointGroup.CREATED_AT)
    fun getAllGroups(): LiveData<List<WaypointGroup>>

    /**
     * Gives the title of the group with this local row id; use getGroupByDbId for the whole group.
     */
    @Query("SELECT waypoint_groups_table.title FROM waypoint_groups_table WHERE waypoint_groups_table.id = :id")
    fun getGroupById(id:Long) : String?

    @Query("SELECT waypoint_groups_table.id FROM waypoint_groups_table WHERE waypoint_groups_table.clientId = :clientId")
    fun getGroupIdByClientId(clientId:String) : Long

    @Query("SELECT * FROM waypoint_groups_table  WHERE waypoint_groups_table.deleted = 0 ORDER BY waypoint_groups_table." + WaypointGroup.CREATED_AT )
    fun getAllActiveGroups() : LiveData<List<WaypointGroup>>

    /**
     * Returns the whole row regardless of its deleted flag, or null when no row has this id.
     */
    @Query("SELECT * FROM waypoint_groups_table WHERE waypoint_groups_table.id = :id")
    fun getGroupByDbId(id:Long) : WaypointGroup?

    @Query("SELECT * FROM waypoint_groups_table WHERE waypoint_groups_table.deleted = 0 ORDER BY waypoint_groups_table." + WaypointGroup.CREATED_AT)
    fun getAllGroupsSync() : List<WaypointGroup>

    /**
     * Applies the same filter and order as getAllGroupsSync.
     */
    @Query("SELECT * FROM waypoint_groups_table WHERE waypoint_groups_table.deleted = 0 ORDER BY waypoint_groups_table." + WaypointGroup.CREATED_AT)
    fun getAllGroupsSyncNonDeleted(): List<WaypointGroup>

    /**
     * The comparison is strict: with timeStampOfSync = 1000, a row with updatedAt 1000 is skipped
     * and one with 1001 is returned. Rows with a NULL updatedAt never match.
     */
    @Query("SELECT * FROM waypoint_groups_table WHERE waypoint_groups_table.updatedAt > :timeStampOfSync ORDER BY waypoint_groups_table." + WaypointGroup.CREATED_AT)
    fun getAllUnUploadedGroups(timeStampOfSync : Long): List<WaypointGroup>

    /**
     * The default updatedAt is taken at call time in epoch milliseconds, so the deleted row
     * becomes newer than earlier sync timestamps and is picked up by getAllUnUploadedGroups.
     */
    @Query("UPDATE waypoint_groups_table SET deleted = 1, updatedAt = :updatedAt WHERE waypoint_groups_table.id = :groupId")
    fun markGroupAsDeleted(groupId: Long, updatedAt: Long = Date().time)

    /**
     * Marks every group deleted without touching updatedAt, so getAllUnUploadedGroups returns
     * these rows only if their earlier updatedAt already exceeds the cutoff.
     */
    @Query("UPDATE waypoint_groups_table SET deleted = 1")
    suspend fun deleteAll()
}
