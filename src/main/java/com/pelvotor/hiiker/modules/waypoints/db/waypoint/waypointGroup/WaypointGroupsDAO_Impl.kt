/*
 * Maps WaypointGroup objects to and from rows of waypoint_groups_table in a Room database. Every
 * write of a whole group goes through one insert adapter built in init, which binds seven columns
 * in a fixed order and replaces any row whose key clashes. Every read prepares a SQL statement,
 * finds each column's index by name and turns each row into a WaypointGroup, converting NULLs and
 * the 0/1 deleted flag the same way in every method. Blocking methods run on a connection from
 * performBlocking, the LiveData methods re-run their query whenever the invalidation tracker
 * reports a change to the table, and deleteAll runs as a suspending call; each prepared statement
 * is closed in a finally block once its work is done.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REMOVAL")
public class WaypointGroupsDAO_Impl(
  __db: RoomDatabase,
) : WaypointGroupsDAO {
  /**
   * Source of every connection used here and of the invalidation tracker that drives the LiveData
   * queries.
   */
  private val db: RoomDatabase

  /**
   * Built once in init and reused by every insertGroup call; it pairs the INSERT OR REPLACE text
   * with the bind step below.
   */
  private val __insertAdapterOfWaypointGroup: EntityInsertAdapter<WaypointGroup>

  init {
    this.db = __db
    this.__insertAdapterOfWaypointGroup = object : EntityInsertAdapter<WaypointGroup>() {
      // An id of 0 is turned into NULL so SQLite assigns a new row id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `waypoint_groups_table` (`clientId`,`title`,`createdAt`,`serverId`,`deleted`,`updatedAt`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

      // Binding positions 1 to 7 must follow the column list in createQuery exactly, so adding or
      // reordering a column means changing both places together.
      protected override fun bind(statement: SQLiteStatement, entity: WaypointGroup) {
        statement.bindText(1, entity.clientId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.createdAt)
        // serverId and updatedAt are nullable in the entity, so each is bound as SQL NULL when
        // absent rather than as text or a number.
        val _tmpServerId: String? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpServerId)
        }
        // The boolean is stored as 1 or 0, and every reader below treats any non-zero value as
        // true.
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpUpdatedAt: Long? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpUpdatedAt)
        }
        // Bound last because it feeds the nullif(?, 0) slot: id 0 becomes NULL and gets a fresh
        // row id, while id 5 replaces the existing row 5 if there is one.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction and returns the row id of the stored
   * row, so a new group gets its assigned id and a replaced group keeps the id it was saved with.
   */
  public override fun insertGroup(group: WaypointGroup): Long = performBlocking(db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfWaypointGroup.insertAndReturnId(_connection, group)
    _result
  }

  /**
   * Returns every row, soft-deleted ones included, with no ORDER BY, so the list order is whatever
   * SQLite yields; the query re-runs each time waypoint_groups_table is invalidated.
   */
  public override fun getAllGroups(): LiveData<List<WaypointGroup>> {
    val _sql: String = "SELECT * FROM waypoint_groups_table"
    return db.invalidationTracker.createLiveData(arrayOf("waypoint_groups_table"), false,
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name because SELECT * returns columns in the table's own order;
        // a missing column makes getColumnIndexOrThrow throw instead of reading the wrong field.
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<WaypointGroup> = mutableListOf()
        while (_stmt.step()) {
          val _item: WaypointGroup
          val _tmpClientId: String
          // clientId and title are read without a NULL check, matching their non-null types in
          // WaypointGroup.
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
          // Read as a long and compared with zero, so a stored 2 would also come back as deleted =
          // true.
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
          _item =
              WaypointGroup(_tmpClientId,_tmpTitle,_tmpCreatedAt,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpId)
          _result.add(_item)
        }
        // The labelled return hands the list back from the lambda to createLiveData, not from
        // getAllGroups itself.
        return@createLiveData _result
      } finally {
        // Runs on both normal return and exception, so a failed decode does not leave the prepared
        // statement open.
        _stmt.close()
      }
    })
  }

  /**
   * Read-only and outside a transaction; blocks the calling thread and returns only rows with
   * deleted = 0, newest createdAt first, e.g. groups created at 300, 100 and 200 come back as 300,
   * 200, 100.
   */
  public override fun getAllGroupsSyncNonDeleted(): List<WaypointGroup> {
    val _sql: String = "SELECT * FROM waypoint_groups_table WHERE deleted = 0 ORDER BY createdAt DESC"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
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
          _item =
              WaypointGroup(_tmpClientId,_tmpTitle,_tmpCreatedAt,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same decoding as getAllGroups but returned once on the calling thread, including soft-deleted
   * rows and in no guaranteed order.
   */
  public override fun getAllGroupsSync(): List<WaypointGroup> {
    val _sql: String = "SELECT * FROM waypoint_groups_table"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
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
          _item =
              WaypointGroup(_tmpClientId,_tmpTitle,_tmpCreatedAt,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live counterpart of the deleted = 0 filter: soft-deleting a group through markGroupAsDeleted
   * invalidates the table and drops it from the next emitted list; no ORDER BY is applied.
   */
  public override fun getAllActiveGroups(): LiveData<List<WaypointGroup>> {
    val _sql: String = "SELECT * FROM waypoint_groups_table WHERE deleted = 0"
    return db.invalidationTracker.createLiveData(arrayOf("waypoint_groups_table"), false,
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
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
          _item =
              WaypointGroup(_tmpClientId,_tmpTitle,_tmpCreatedAt,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpId)
          _result.add(_item)
        }
        return@createLiveData _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Despite its return type, this yields only the title of the matching row, or null when no row
   * matches or the title column is NULL.
   */
  public override fun getGroupById(id: Long): String? {
    val _sql: String = "SELECT title FROM waypoint_groups_table WHERE id =?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Steps at most once, so it returns the first matching row as a full WaypointGroup, or null when
   * none match.
   */
  public override fun getGroupByDbId(id: Long): WaypointGroup? {
    val _sql: String = "SELECT * FROM waypoint_groups_table WHERE id = ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: WaypointGroup?
        if (_stmt.step()) {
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
          _result =
              WaypointGroup(_tmpClientId,_tmpTitle,_tmpCreatedAt,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Picks groups with no serverId that are not soft-deleted and whose updatedAt is strictly after
   * the given time: with timeStampOfSync 1000, updatedAt 1000 is left out and 1001 is included;
   * rows with NULL updatedAt never match, since comparing NULL yields no true result.
   */
  public override fun getAllUnUploadedGroups(timeStampOfSync: Long): List<WaypointGroup> {
    val _sql: String = "select * from waypoint_groups_table where serverId IS NULL AND deleted=0 AND updatedAt > ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timeStampOfSync)
      try {
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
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
          _item =
              WaypointGroup(_tmpClientId,_tmpTitle,_tmpCreatedAt,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the id of the first matching row, or 0 when no row has this clientId; since
   * insertGroup turns id 0 into NULL, passing that 0 back as an id creates a new row rather than
   * replacing one.
   */
  public override fun getGroupIdByClientId(clientId: String): Long {
    val _sql: String = "select id from waypoint_groups_table where clientId = ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, clientId)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Soft delete: the row stays in the table with deleted = 1 and a new updatedAt, so getAllGroups
   * and getAllGroupsSync still return it while the deleted = 0 queries and getAllUnUploadedGroups
   * skip it; an id with no row changes nothing and raises no error.
   */
  public override fun markGroupAsDeleted(groupId: Long, updatedAt: Long) {
    val _sql: String = "UPDATE waypoint_groups_table SET deleted = 1, updatedAt = ? WHERE id = ?"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, groupId)
      try {
        // For an UPDATE, step() runs the statement; its return value carries no rows and is
        // ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row, soft-deleted or not, as a suspending write in a transaction; observers of
   * the LiveData queries then get an empty list on their next refresh.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM waypoint_groups_table"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every WaypointGroup field maps straight to a SQLite text or integer column
     * without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
