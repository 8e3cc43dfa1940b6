/*
 * Stores a waypoint group as a Room row and gives its deleted flag as 0 or 1 and its timestamps as
 * formatted text.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The unique index pairs clientId with deleted, so a clientId can have at most one live row and
 * one deleted row.
 */
@Entity(tableName = "waypoint_groups_table", indices = [Index(value = ["clientId", "deleted"], unique = true)])
data class WaypointGroup(val clientId: String, val title: String, var createdAt: Long, var serverId: String? = null, var deleted: Boolean = false, var updatedAt: Long? = null,
     @PrimaryKey(autoGenerate = true)
     val id: Long =  0) {
     
     fun deleted() : Int {return if(deleted)  1 else  0}
     fun createdAt() : String {
          // Uses the default time zone for epoch milliseconds; for example, 0 in UTC gives
          // 1970-01-01T00:00:00.000+0000.
          return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(Date(createdAt))
     }
     fun updatedAt() : String {
          // With no update recorded, the creation time is reported instead.
          if(updatedAt == null)
               return createdAt()
          
          return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(Date(updatedAt!!))
    }

     companion object {
          /** Column names, for the queries. */
          const val CREATED_AT = "createdAt"
          const val SERVER_ID = "serverId"
     }
}
