/*
 * Reads and writes waypoint–group link rows through Room. The lookups join groups, links and
 * waypoints, then filter on the link's deleted flag, so live and removed memberships come from
 * separate queries. Inserts replace any row for the same pair.
 */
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
      * Groups whose link to the waypoint was soft-deleted are left out, as in getWaypointsForGroup.
      */
     @Transaction
     @Query("SELECT * FROM waypoint_groups_table LEFT JOIN WaypointGroupJoin ON waypoint_groups_table.id = WaypointGroupJoin.groupId LEFT JOIN waypoints_table ON WaypointGroupJoin.waypointId = waypoints_table.id WHERE waypoints_table.id = :waypointId AND WaypointGroupJoin.deleted = 0")
     fun getGroupsForWaypoint(waypointId: Long): List<WaypointGroup>
     
     /**
      * The WHERE tests on waypoint_groups_table.id and the link's flag drop the null rows the LEFT
      * JOINs add, so only waypoints with a live link to this group come back.
      */
     @Transaction
     @Query("SELECT * FROM waypoints_table LEFT JOIN WaypointGroupJoin ON waypoints_table.id = WaypointGroupJoin.waypointId LEFT JOIN waypoint_groups_table ON WaypointGroupJoin.groupId = waypoint_groups_table.id WHERE waypoint_groups_table.id = :groupId AND WaypointGroupJoin.deleted = 0")
     fun getWaypointsForGroup(groupId: Long): List<Waypoint>
     
     /**
      * Uses the same joins as getWaypointsForGroup but keeps only links marked deleted = 1.
      */
     @Transaction
     @Query("SELECT * FROM waypoints_table LEFT JOIN WaypointGroupJoin ON waypoints_table.id = WaypointGroupJoin.waypointId LEFT JOIN waypoint_groups_table ON WaypointGroupJoin.groupId = waypoint_groups_table.id WHERE waypoint_groups_table.id = :groupId AND WaypointGroupJoin.deleted = 1")
     fun getDeletedWaypointsForGroup(groupId: Long): List<Waypoint>
     
     /**
      * Returns live and soft-deleted links alike.
      */
     @Query("SELECT * FROM WaypointGroupJoin")
     fun getAllJoins() : List<WaypointGroupJoin>
     
     /**
      * REPLACE works on the (waypointId, groupId) key, so a join with deleted = false reinstates a
      * removed link.
      */
     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertGroupWaypointJoin(join: WaypointGroupJoin)
     
     /**
      * Soft delete: the row is kept, so inserting the same pair again replaces it.
      */
     @Query("UPDATE WaypointGroupJoin SET deleted = 1 WHERE waypointId = :waypointId AND GroupId = :groupId")
     suspend fun markAssociationAsDeleted(waypointId: Long, groupId: Long)
     
     /**
      * Clears every link row but leaves the groups and waypoints in place.
      */
     @Query("DELETE FROM WaypointGroupJoin")
     suspend fun deleteAll()
}
