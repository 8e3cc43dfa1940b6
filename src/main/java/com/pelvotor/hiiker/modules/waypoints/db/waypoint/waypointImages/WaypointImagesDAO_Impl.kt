/*
 * Stores and reads waypoint image rows in the SQLite table waypoint_images_table through a
 * RoomDatabase, mapping each row to and from a WaypointImages object with ten columns. Writes go
 * through a prebuilt insert adapter or through prepared UPDATE and DELETE statements, each run in
 * a writable transaction. Reads prepare a SELECT, look up column indexes by name once, then step
 * through the rows and rebuild objects field by field. Blocking methods use performBlocking, the
 * two suspend methods use performSuspending, and getAllPhotoAsync returns LiveData that the
 * invalidation tracker recomputes when the table changes. Booleans are stored as 0 or 1, and
 * nullable columns bind or read SQL NULL.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements WaypointImagesDAO against the single RoomDatabase passed in at construction. Every
 * method borrows a connection from that database instead of holding one, so an instance keeps no
 * per-call state beyond the insert adapter.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class WaypointImagesDAO_Impl(
  __db: RoomDatabase,
) : WaypointImagesDAO  {
  /**
   * Database whose connections every query and write in this class runs on; init copies the
   * constructor parameter of the same name into it.
   */
  private val __db: RoomDatabase

  /**
   * Reusable insert helper built once in init; it holds the INSERT text and the column binding
   * order that insert uses.
   */
  private val __insertAdapterOfWaypointImages: EntityInsertAdapter<WaypointImages>
  init {
    this.__db = __db
    this.__insertAdapterOfWaypointImages = object : EntityInsertAdapter<WaypointImages>() {
      // INSERT OR ABORT makes a constraint conflict stop the statement and raise an error instead
      // of replacing or skipping the row. nullif(?, 0) turns a bound id of 0 into NULL, so id 0
      // becomes NULL while id 7 stays 7; for an integer primary key SQLite then picks a new row
      // id.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `waypoint_images_table` (`clientId`,`waypointId`,`filePath`,`createdAt`,`serverId`,`databaseReference`,`deleted`,`updatedAt`,`uploaded`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))"

      // Binds the ten placeholders, indexes 1 to 10, in the same order as the column list in
      // createQuery; changing one without the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: WaypointImages) {
        statement.bindText(1, entity.clientId)
        statement.bindLong(2, entity.waypointId)
        statement.bindText(3, entity.filePath)
        statement.bindLong(4, entity.createdAt)
        // serverId, databaseReference and updatedAt are nullable, so each is read once into a
        // local and bound as SQL NULL when absent rather than as text or a number.
        val _tmpServerId: String? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpServerId)
        }
        val _tmpDatabaseReference: String? = entity.databaseReference
        if (_tmpDatabaseReference == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDatabaseReference)
        }
        // Booleans are stored as integers, true as 1 and false as 0; the read methods turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpUpdatedAt: Long? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpUpdatedAt)
        }
        val _tmp_1: Int = if (entity.uploaded) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // The raw id is bound even when it is 0; the nullif in the query text decides whether that
        // value is kept.
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * Inserts one row and returns the row id SQLite reports for it, which is the key the database
   * chose when the entity's id was 0. Under OR ABORT a conflict propagates as an exception, and
   * the transaction is not committed.
   */
  public override fun insert(waypointImage: WaypointImages): Long  {
    // Passing false, true opens a writable connection and wraps the insert in a transaction; the
    // block's value becomes the method's result.
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      val _result_1: Long = __insertAdapterOfWaypointImages.insertAndReturnId(_connection,
          waypointImage)
      _result_1
    }
    return _result
  }

  /**
   * Returns every row in the table, whether marked deleted or not, in whatever order SQLite yields
   * them, since the query has no ORDER BY; an empty table gives an empty list.
   */
  public override fun getAllPhotoReferences(): List<WaypointImages>  {
    val _sql: String = "select * from waypoint_images_table"
    // Passing true, false asks for a read-only connection without a transaction, which is enough
    // for a single SELECT.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Column positions are looked up by name once, before stepping, so the per-row code does not
      // depend on the column order of select *. A column missing from the table makes
      // getColumnIndexOrThrow throw before any row is read.
      try {
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfWaypointId: Int = getColumnIndexOrThrow(_stmt, "waypointId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDatabaseReference: Int = getColumnIndexOrThrow(_stmt,
            "databaseReference")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Rows are collected into a new list in step order, and the finished list is handed to the
        // caller.
        val _result: MutableList<WaypointImages> = mutableListOf()
        // step() advances one row at a time and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: WaypointImages
          val _tmpClientId: String
          // clientId, waypointId, filePath and createdAt are read without a null check, so these
          // columns are expected to hold values in every row.
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpWaypointId: Long
          _tmpWaypointId = _stmt.getLong(_columnIndexOfWaypointId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Nullable columns are checked with isNull first, so a SQL NULL becomes a Kotlin null
          // rather than whatever getText or getLong would return for it.
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDatabaseReference: String?
          if (_stmt.isNull(_columnIndexOfDatabaseReference)) {
            _tmpDatabaseReference = null
          } else {
            _tmpDatabaseReference = _stmt.getText(_columnIndexOfDatabaseReference)
          }
          val _tmpDeleted: Boolean
          val _tmp: Int
          // Stored integers map back to Boolean through != 0, so 1 becomes true and 0 becomes
          // false.
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp_1 != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Constructor arguments are positional and follow the WaypointImages parameter order,
          // the same order as the insert column list.
          _item =
              WaypointImages(_tmpClientId,_tmpWaypointId,_tmpFilePath,_tmpCreatedAt,_tmpServerId,_tmpDatabaseReference,_tmpDeleted,_tmpUpdatedAt,_tmpUploaded,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns LiveData holding the rows for one waypointId, including rows marked deleted. The
   * LiveData runs the query itself rather than at call time, and reruns it whenever the
   * invalidation tracker sees a write to waypoint_images_table.
   */
  public override fun getAllPhotoAsync(waypointId: Long): LiveData<List<WaypointImages>>  {
    val _sql: String = "select * from waypoint_images_table WHERE  waypointId = ?"
    // The tracker watches the tables named in this array; a query that read another table would
    // need that table listed too in order to refresh on its changes. Passing false means the
    // recomputation is not wrapped in a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("waypoint_images_table"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single ? placeholder is index 1, because SQLite placeholders count from 1, not 0.
        _stmt.bindLong(_argIndex, waypointId)
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfWaypointId: Int = getColumnIndexOrThrow(_stmt, "waypointId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDatabaseReference: Int = getColumnIndexOrThrow(_stmt,
            "databaseReference")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<WaypointImages> = mutableListOf()
        while (_stmt.step()) {
          val _item: WaypointImages
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpWaypointId: Long
          _tmpWaypointId = _stmt.getLong(_columnIndexOfWaypointId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDatabaseReference: String?
          if (_stmt.isNull(_columnIndexOfDatabaseReference)) {
            _tmpDatabaseReference = null
          } else {
            _tmpDatabaseReference = _stmt.getText(_columnIndexOfDatabaseReference)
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
          val _tmpUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp_1 != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              WaypointImages(_tmpClientId,_tmpWaypointId,_tmpFilePath,_tmpCreatedAt,_tmpServerId,_tmpDatabaseReference,_tmpDeleted,_tmpUpdatedAt,_tmpUploaded,_tmpId)
          _result.add(_item)
        }
        // The list built here is the value the LiveData publishes on each recompute.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows for waypointId whose deleted flag is 0, so images soft-deleted through
   * updateDeleted are left out. For example, rows with deleted values 0, 1 and 0 for that waypoint
   * give a list of two.
   */
  public override fun getAllNonDeletedPhotosSync(waypointId: Long): List<WaypointImages>  {
    val _sql: String = "select * from waypoint_images_table WHERE deleted=0 AND waypointId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, waypointId)
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfWaypointId: Int = getColumnIndexOrThrow(_stmt, "waypointId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDatabaseReference: Int = getColumnIndexOrThrow(_stmt,
            "databaseReference")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<WaypointImages> = mutableListOf()
        while (_stmt.step()) {
          val _item: WaypointImages
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpWaypointId: Long
          _tmpWaypointId = _stmt.getLong(_columnIndexOfWaypointId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDatabaseReference: String?
          if (_stmt.isNull(_columnIndexOfDatabaseReference)) {
            _tmpDatabaseReference = null
          } else {
            _tmpDatabaseReference = _stmt.getText(_columnIndexOfDatabaseReference)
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
          val _tmpUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp_1 != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              WaypointImages(_tmpClientId,_tmpWaypointId,_tmpFilePath,_tmpCreatedAt,_tmpServerId,_tmpDatabaseReference,_tmpDeleted,_tmpUpdatedAt,_tmpUploaded,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same filter as getAllNonDeletedPhotosSync, deleted=0 plus the given waypointId, so it
   * also returns only rows not marked deleted.
   */
  public override fun getAllPhotosSync(waypointId: Long): List<WaypointImages>  {
    val _sql: String = "select * from waypoint_images_table WHERE deleted=0 AND waypointId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, waypointId)
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfWaypointId: Int = getColumnIndexOrThrow(_stmt, "waypointId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDatabaseReference: Int = getColumnIndexOrThrow(_stmt,
            "databaseReference")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<WaypointImages> = mutableListOf()
        while (_stmt.step()) {
          val _item: WaypointImages
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpWaypointId: Long
          _tmpWaypointId = _stmt.getLong(_columnIndexOfWaypointId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDatabaseReference: String?
          if (_stmt.isNull(_columnIndexOfDatabaseReference)) {
            _tmpDatabaseReference = null
          } else {
            _tmpDatabaseReference = _stmt.getText(_columnIndexOfDatabaseReference)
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
          val _tmpUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp_1 != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              WaypointImages(_tmpClientId,_tmpWaypointId,_tmpFilePath,_tmpCreatedAt,_tmpServerId,_tmpDatabaseReference,_tmpDeleted,_tmpUpdatedAt,_tmpUploaded,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by its id column, not by filePath, and reads only the first row stepped.
   */
  public override fun getPhotoByPath(id: Long): WaypointImages  {
    val _sql: String = "select * from waypoint_images_table where id =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfWaypointId: Int = getColumnIndexOrThrow(_stmt, "waypointId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDatabaseReference: Int = getColumnIndexOrThrow(_stmt,
            "databaseReference")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: WaypointImages
        // A missing id is not returned as null: error() throws IllegalStateException with the
        // message below, so callers must be sure the id exists or catch the exception.
        if (_stmt.step()) {
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpWaypointId: Long
          _tmpWaypointId = _stmt.getLong(_columnIndexOfWaypointId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDatabaseReference: String?
          if (_stmt.isNull(_columnIndexOfDatabaseReference)) {
            _tmpDatabaseReference = null
          } else {
            _tmpDatabaseReference = _stmt.getText(_columnIndexOfDatabaseReference)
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
          val _tmpUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp_1 != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              WaypointImages(_tmpClientId,_tmpWaypointId,_tmpFilePath,_tmpCreatedAt,_tmpServerId,_tmpDatabaseReference,_tmpDeleted,_tmpUpdatedAt,_tmpUploaded,_tmpId)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages>.")
        }
        // When a row was found, the single object built from it is the block's value and the
        // method's return value.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns rows across all waypoints where uploaded is 0 and deleted is 0. A row drops out of
   * this list once updateDatabaseReference sets uploaded to true or updateDeleted marks it
   * deleted.
   */
  public override fun getAllUnUploadedPhotos(): List<WaypointImages>  {
    val _sql: String = "select * from waypoint_images_table where uploaded=0 AND deleted=0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfWaypointId: Int = getColumnIndexOrThrow(_stmt, "waypointId")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDatabaseReference: Int = getColumnIndexOrThrow(_stmt,
            "databaseReference")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<WaypointImages> = mutableListOf()
        while (_stmt.step()) {
          val _item: WaypointImages
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpWaypointId: Long
          _tmpWaypointId = _stmt.getLong(_columnIndexOfWaypointId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpDatabaseReference: String?
          if (_stmt.isNull(_columnIndexOfDatabaseReference)) {
            _tmpDatabaseReference = null
          } else {
            _tmpDatabaseReference = _stmt.getText(_columnIndexOfDatabaseReference)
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
          val _tmpUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp_1 != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              WaypointImages(_tmpClientId,_tmpWaypointId,_tmpFilePath,_tmpCreatedAt,_tmpServerId,_tmpDatabaseReference,_tmpDeleted,_tmpUpdatedAt,_tmpUploaded,_tmpId)
          _result.add(_item)
        }
        // An empty list means every stored row is either uploaded or marked deleted, or the table
        // is empty.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the deleted flag and updatedAt of one row by id and keeps the row in the table; the
   * readers that filter on deleted=0 then skip it. An id that matches no row changes nothing and
   * raises no error.
   */
  public override fun updateDeleted(
    id: Long,
    isDeleted: Boolean,
    updatedAt: Long,
  ) {
    val _sql: String = "UPDATE waypoint_images_table set deleted=?, updatedAt=? WHERE id =?"
    // Uses a writable connection inside a transaction, like insert; step() executes the UPDATE,
    // and its Boolean result is not used.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters bind in the order of the ? marks in the SQL: deleted as 0 or 1, then
        // updatedAt, then id.
        val _tmp: Int = if (isDeleted) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending row update that records databaseReference, updatedAt and the uploaded flag for one
   * id. Passing uploaded = true removes the row from getAllUnUploadedPhotos; an id that matches no
   * row changes nothing.
   */
  public override suspend fun updateDatabaseReference(
    id: Long,
    databaseReference: String,
    updatedAt: Long,
    uploaded: Boolean,
  ) {
    val _sql: String =
        "UPDATE waypoint_images_table set databaseReference=?, updatedAt=?, uploaded=?  WHERE id =?"
    // performSuspending runs the block on a writable connection in a transaction without blocking
    // the caller's thread.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order is databaseReference, updatedAt, uploaded as 0 or 1, then id, matching the
        // four ? marks from left to right.
        _stmt.bindText(_argIndex, databaseReference)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        val _tmp: Int = if (uploaded) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the table in one DELETE, whether marked deleted or not; an empty table is
   * left as it is. Since the write touches waypoint_images_table, the invalidation tracker makes
   * getAllPhotoAsync observers recompute.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM waypoint_images_table"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports that this DAO needs no type converter classes, because the booleans and nullable
   * columns above are converted inline.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
