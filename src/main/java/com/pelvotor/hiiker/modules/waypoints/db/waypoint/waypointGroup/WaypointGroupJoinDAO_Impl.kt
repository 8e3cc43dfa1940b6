/*
 * Reads and writes the group_waypoint_join table, which links waypoint rows to waypoint group rows
 * by local id and carries its own soft-delete flag. Each method opens a connection through the
 * shared RoomDatabase, prepares one SQL statement, binds its arguments by position, and closes the
 * statement in a finally block. The read queries map result columns into Waypoint, WaypointGroup
 * or WaypointGroupJoin by looking up each column's index once, then reading every row. The join's
 * deleted flag is written as 1 or 0 and read back as true for any nonzero value. Writes are
 * blocking for inserts and suspending for updates and deletes.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "ABSTRACT_SUPER_CALL_WARNING", "ABSTRACT_SUPER_CALL_WARNING", "ABSTRACT_SUPER_CALL_WARNING", "RedundantVisibilityModifier")
public class WaypointGroupJoinDAO_Impl(
  __db: RoomDatabase,
) : WaypointGroupJoinDAO {
  private val db: RoomDatabase

  /**
   * Built once in init and reused for every insert; its SQL fixes the bind positions as 1 =
   * waypointId, 2 = groupId, 3 = deleted.
   */
  private val insertAdapter: EntityInsertAdapter<WaypointGroupJoin>
  init {
    this.db = __db
    this.insertAdapter = object : EntityInsertAdapter<WaypointGroupJoin>() {
      // OR REPLACE means a row that collides on a unique constraint is overwritten instead of
      // raising an error, so the bound deleted value replaces whatever was stored.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `group_waypoint_join` (`waypointId`,`groupId`,`deleted`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WaypointGroupJoin) {
        statement.bindLong(1, entity.waypointId)
        statement.bindLong(2, entity.groupId)
        // The boolean is stored as an integer, so true becomes 1 and false becomes 0, matching the
        // deleted = 0 / deleted = 1 filters used by the queries below.
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
  }

  /**
   * Blocks the calling thread until the row is written; the call runs on a writable connection
   * inside a transaction.
   */
  public override fun insertGroupWaypointJoin(join: WaypointGroupJoin): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapter.insert(_connection, join)
  }

  /**
   * Returns the waypoints linked to groupId where neither the link nor the waypoint is
   * soft-deleted; an unknown groupId or a group with no links gives an empty list.
   */
  public override fun getWaypointsForGroup(groupId: Long): List<Waypoint> {
    val _sql: String = """
        |SELECT * FROM waypoints_table 
        |           INNER JOIN group_waypoint_join 
        |           ON waypoints_table.id=group_waypoint_join.waypointId 
        |           WHERE group_waypoint_join.groupId=? AND group_waypoint_join.deleted = 0 AND waypoints_table.deleted = 0
        |           
        """.trimMargin()
    // The flags request a read-only connection and a transaction, so all rows are read from one
    // consistent snapshot.
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder in the SQL is groupId, at position 1.
        _stmt.bindLong(_argIndex, groupId)
        // Indices are resolved once before the loop; if a named column is absent from the result,
        // the lookup throws before any row is read.
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfCuratedTrailId: Int = getColumnIndexOrThrow(_stmt, "curatedTrailId")
        val _columnIndexOfRecordedTrailId: Int = getColumnIndexOrThrow(_stmt, "recordedTrailId")
        val _columnIndexOfPlannedTrailId: Int = getColumnIndexOrThrow(_stmt, "plannedTrailId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        // Both tables have a deleted column, but the WHERE clause forces both to 0, so whichever
        // one this index resolves to, the flag reads false.
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<Waypoint> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one, so zero matching
        // rows leave the list empty.
        while (_stmt.step()) {
          val _item: Waypoint
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          // Nullable columns are checked with isNull first, so a SQL NULL becomes Kotlin null
          // instead of being read as text; non-null columns above are read directly.
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpCuratedTrailId: String?
          if (_stmt.isNull(_columnIndexOfCuratedTrailId)) {
            _tmpCuratedTrailId = null
          } else {
            _tmpCuratedTrailId = _stmt.getText(_columnIndexOfCuratedTrailId)
          }
          val _tmpRecordedTrailId: String?
          if (_stmt.isNull(_columnIndexOfRecordedTrailId)) {
            _tmpRecordedTrailId = null
          } else {
            _tmpRecordedTrailId = _stmt.getText(_columnIndexOfRecordedTrailId)
          }
          val _tmpPlannedTrailId: String?
          if (_stmt.isNull(_columnIndexOfPlannedTrailId)) {
            _tmpPlannedTrailId = null
          } else {
            _tmpPlannedTrailId = _stmt.getText(_columnIndexOfPlannedTrailId)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDeleted: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true; for example, 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpIsPublic: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_1 != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // The arguments are positional, so their order must follow Waypoint's constructor
          // parameters exactly.
          _item = Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        // Releases the prepared statement even when reading a column or building a Waypoint
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Mirror of getWaypointsForGroup for rows where both the link and the waypoint are marked
   * deleted; a pair whose link is deleted but whose waypoint is not matches neither this query nor
   * getWaypointsForGroup.
   */
  public override fun getDeletedWaypointsForGroup(groupId: Long): List<Waypoint> {
    val _sql: String = """
        |SELECT * FROM waypoints_table 
        |       INNER JOIN group_waypoint_join 
        |       ON waypoints_table.id=group_waypoint_join.waypointId 
        |       WHERE group_waypoint_join.groupId=? AND group_waypoint_join.deleted = 1 AND waypoints_table.deleted = 1
        |       
        """.trimMargin()
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, groupId)
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfCuratedTrailId: Int = getColumnIndexOrThrow(_stmt, "curatedTrailId")
        val _columnIndexOfRecordedTrailId: Int = getColumnIndexOrThrow(_stmt, "recordedTrailId")
        val _columnIndexOfPlannedTrailId: Int = getColumnIndexOrThrow(_stmt, "plannedTrailId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        // Both deleted columns equal 1 in every returned row, so the mapped flag is always true
        // here.
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<Waypoint> = mutableListOf()
        while (_stmt.step()) {
          val _item: Waypoint
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpCuratedTrailId: String?
          if (_stmt.isNull(_columnIndexOfCuratedTrailId)) {
            _tmpCuratedTrailId = null
          } else {
            _tmpCuratedTrailId = _stmt.getText(_columnIndexOfCuratedTrailId)
          }
          val _tmpRecordedTrailId: String?
          if (_stmt.isNull(_columnIndexOfRecordedTrailId)) {
            _tmpRecordedTrailId = null
          } else {
            _tmpRecordedTrailId = _stmt.getText(_columnIndexOfRecordedTrailId)
          }
          val _tmpPlannedTrailId: String?
          if (_stmt.isNull(_columnIndexOfPlannedTrailId)) {
            _tmpPlannedTrailId = null
          } else {
            _tmpPlannedTrailId = _stmt.getText(_columnIndexOfPlannedTrailId)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpIsPublic: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_1 != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Joins on groupId rather than waypointId and returns the active groups linked to the given
   * waypoint; both the link and the group must have deleted = 0.
   */
  public override fun getGroupsForWaypoint(waypointId: Long): List<WaypointGroup> {
    val _sql: String = """
        |
        |           SELECT * FROM waypoint_groups_table 
        |           INNER JOIN group_waypoint_join 
        |           ON waypoint_groups_table.id=group_waypoint_join.groupId 
        |           WHERE group_waypoint_join.waypointId=? AND group_waypoint_join.deleted = 0 AND waypoint_groups_table.deleted = 0
        |           
        """.trimMargin()
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, waypointId)
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        // As in the waypoint queries, the WHERE clause forces both deleted columns to 0, so the
        // value read is false either way.
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<WaypointGroup> = mutableListOf()
        while (_stmt.step()) {
          val _item: WaypointGroup
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Positional arguments must follow WaypointGroup's constructor order: clientId, title,
          // createdAt, serverId, deleted, updatedAt, id.
          _item = WaypointGroup(_tmpClientId,_tmpTitle,_tmpCreatedAt,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every link row, including soft-deleted ones, with no filter and no fixed order.
   */
  public override fun getAllJoins(): List<WaypointGroupJoin> {
    val _sql: String = "SELECT * FROM group_waypoint_join"
    // Read-only, but unlike the join queries this call does not ask for a transaction.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfWaypointId: Int = getColumnIndexOrThrow(_stmt, "waypointId")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _result: MutableList<WaypointGroupJoin> = mutableListOf()
        while (_stmt.step()) {
          val _item: WaypointGroupJoin
          val _tmpWaypointId: Long
          _tmpWaypointId = _stmt.getLong(_columnIndexOfWaypointId)
          val _tmpGroupId: Long
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
          val _tmpDeleted: Boolean
          val _tmp: Int
          // Same decoding as above: any nonzero stored value becomes true.
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          _item = WaypointGroupJoin(_tmpWaypointId,_tmpGroupId,_tmpDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspends while setting deleted = 1 on the one link for this pair; if no such link exists, no
   * row changes, and the waypoint and group rows themselves are never touched. Afterwards the pair
   * drops out of getWaypointsForGroup and getGroupsForWaypoint.
   */
  public override suspend fun markAssociationAsDeleted(waypointId: Long, groupId: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE group_waypoint_join SET deleted = 1 WHERE waypointId = ? AND groupId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, waypointId)
      // Placeholders are 1-based and filled in SQL order, so waypointId must take position 1 and
      // groupId position 2.
      _argIndex = 2
      _stmt.bindLong(_argIndex, groupId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Physically removes every link row, soft-deleted or not, in a single statement; waypoint and
   * group rows are left as they are.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM group_waypoint_join"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because no type converters are needed: the only non-primitive mapping,
     * boolean to integer, is done inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
