package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

@Dao
interface WaypointGroupJoinDAO {
     
     /**
      * This does not filter on the deleted flag, so groups whose link was soft-deleted are still
      * returned.
      */
     @Transaction
     @Query("SELECT * FROM WaypointGroup LEFT JOIN WaypointGroupJoin ON WaypointGroup.id = WaypointGroupJoin.groupId LEFT JOIN Waypoint ON WaypointGroupJoin.waypointId = Waypoint.id WHERE Waypoint.id = :waypointId")
     fun getGroupsForWaypoint(waypointId: Long): List<WaypointGroup>
     
     /**
      * The WHERE on joined columns drops unmatched rows, so these left joins act as inner joins.
      */
     @Transaction
     @Query("SELECT * FROM Waypoint LEFT JOIN WaypointGroupJoin ON Waypoint.id = WaypointGroupJoin.waypointId LEFT JOIN WaypointGroup ON WaypointGroupJoin.groupId = WaypointGroup.id WHERE WaypointGroup.id = :groupId AND WaypointGroupJoin.deleted = 0")
     fun getWaypointsForGroup(groupId: Long): List<Waypoint>
     
     @Transaction
     @Query("SELECT * FROM Waypoint LEFT JOIN WaypointGroupJoin ON Waypoint.id = WaypointGroupJoin.waypointId LEFT JOIN WaypointGroup ON WaypointGroupJoin.groupId = WaypointGroup.id WHERE WaypointGroup.id = :groupId AND WaypointGroupJoin.deleted = 1")
     fun getDeletedWaypointsForGroup(groupId: Long): List<Waypoint>
     
     @Query("SELECT * FROM WaypointGroupJoin")
     fun getAllJoins() : List<WaypointGroupJoin>
     
     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertGroupWaypointJoin(join: WaypointGroupJoin)
     
     /**
      * Soft delete: the row is kept, so inserting the same pair again replaces it.
      */
     @Query("UPDATE WaypointGroupJoin SET deleted = 1 WHERE waypointId = :waypointId AND GroupId = :groupId")
     suspend fun markAssociationAsDeleted(waypointId: Long, groupId: Long)
     
     @Query("DELETE FROM WaypointGroupJoin")
     suspend fun deleteAll()
}
