/*
 * Stores planned hikes as rows of planner_v2_table and turns each row back into a PlannerV2Model.
 * Writes and one-shot reads go through performBlocking, which prepares one statement on a
 * connection, binds its parameters, steps it and closes it in a finally block. The observable
 * reads hand the same prepare, bind, step and map block to the database's invalidation tracker,
 * which runs it again whenever the table changes. Booleans are stored as 1 or 0 and read back as
 * "not zero", and nullable columns are bound and read with explicit null checks. A plan can be
 * hidden by setting its deleted flag or removed as a row.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Every member shares the one RoomDatabase given to the constructor and the single insert adapter
 * built in init, so the class holds no per-call state beyond local statements.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class PlannerV2DAO_Impl(
  db: RoomDatabase,
) : PlannerV2DAO {
  /**
   * Each query runs against this database, and its invalidation tracker also drives the LiveData
   * results, so writes to planner_v2_table through it cause observers to re-query.
   */
  private val db: RoomDatabase

  /**
   * Built once in init and reused for each insert. The adapter's column list and its bind order
   * together fix how PlannerV2Model fields map to SQL parameters.
   */
  private val __insertAdapterOfPlannerV2Model: EntityInsertAdapter<PlannerV2Model>
  init {
    this.db = db
    this.__insertAdapterOfPlannerV2Model = object : EntityInsertAdapter<PlannerV2Model>() {
      // With OR REPLACE, a uniqueness conflict removes the old row and writes this one, so insert
      // can also overwrite a whole stored plan. nullif(?, 0) turns an id of 0 into NULL so the row
      // is written without a caller-chosen id; any other id is written as given. For example, a
      // model with id 0 is stored under a new id, while one with id 7 replaces a stored row whose
      // id is 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `planner_v2_table` (`serverId`,`deleted`,`createdAt`,`geoJsonFilePath`,`name`,`description`,`plannedToHikeOn`,`isPublic`,`clientId`,`status`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

      // Parameter numbers 1 to 11 follow the column order in createQuery, so adding, removing or
      // reordering a column means changing both places together.
      protected override fun bind(statement: SQLiteStatement, entity: PlannerV2Model) {
        val _tmpServerId: String? = entity.serverId
        // A null serverId is bound as SQL NULL rather than as text, so readers get null back
        // through their isNull checks instead of an empty string.
        if (_tmpServerId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpServerId)
        }
        // deleted is stored as 1 or 0, and every reader below treats any non-zero value as true.
        val _tmpDeleted: Int = if (entity.deleted) 1 else 0
        statement.bindLong(2, _tmpDeleted.toLong())
        // createdAt is bound as an integer when present and as NULL otherwise, which the readers
        // map back to a null Long.
        val _tmpCreatedAt: Long? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCreatedAt)
        }
        val _tmpGeoJsonFilePath: String? = entity.geoJsonFilePath
        if (_tmpGeoJsonFilePath == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGeoJsonFilePath)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpName)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDescription)
        }
        // plannedToHikeOn is stored as the text it holds; nothing here parses it as a date.
        val _tmpPlannedToHikeOn: String? = entity.plannedToHikeOn
        if (_tmpPlannedToHikeOn == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPlannedToHikeOn)
        }
        // isPublic uses the same 1 or 0 encoding as deleted and as updatePlannerIsPublicAtById.
        val _tmpIsPublic: Int = if (entity.isPublic) 1 else 0
        statement.bindLong(8, _tmpIsPublic.toLong())
        val _tmpClientId: String? = entity.clientId
        if (_tmpClientId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpClientId)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpStatus)
        }
        // id is bound unchanged; the nullif in the SQL is what makes 0 mean "write without a
        // chosen id".
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * Runs as a write, since read-only is false and the transaction flag is true, and returns the id
   * that insertAndReturnId reports for the written row.
   */
  public override fun insert(plannerData: PlannerV2Model?): Long = performBlocking(db, false, true) { _connection ->
    __insertAdapterOfPlannerV2Model.insertAndReturnId(_connection, plannerData)
  }

  /**
   * Emits every row, flagged-deleted ones included. The block below runs once when observed and
   * again after each invalidation of planner_v2_table, and each run builds a new list.
   */
  public override val allPlannerData: LiveData<MutableList<PlannerV2Model>?>
    get() {
      // SELECT * returns all columns, so the positions are looked up by name below rather than
      // assumed from the table layout.
      val _sql: String = "SELECT * FROM planner_v2_table"
      return db.invalidationTracker.createLiveData(arrayOf("planner_v2_table"), false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // getColumnIndexOrThrow throws if the result has no such column, so a renamed or dropped
          // column makes the query fail instead of filling the wrong fields.
          val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfGeoJsonFilePath: Int = getColumnIndexOrThrow(_stmt, "geoJsonFilePath")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfPlannedToHikeOn: Int = getColumnIndexOrThrow(_stmt, "plannedToHikeOn")
          val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
          val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          // An empty table yields an empty list, not null.
          val _result: MutableList<PlannerV2Model> = mutableListOf()
          // step() moves to the next row and returns false after the last one, ending the loop.
          while (_stmt.step()) {
            val _item: PlannerV2Model
            val _tmpServerId: String? = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId)
            // The flag is read as an integer and compared with zero, so a stored 1 gives true and
            // 0 gives false.
            val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
            val _tmpCreatedAt: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpGeoJsonFilePath: String? = if (_stmt.isNull(_columnIndexOfGeoJsonFilePath)) null else _stmt.getText(_columnIndexOfGeoJsonFilePath)
            val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
            val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
            val _tmpPlannedToHikeOn: String? = if (_stmt.isNull(_columnIndexOfPlannedToHikeOn)) null else _stmt.getText(_columnIndexOfPlannedToHikeOn)
            val _tmpIsPublic: Boolean = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
            val _tmpClientId: String? = if (_stmt.isNull(_columnIndexOfClientId)) null else _stmt.getText(_columnIndexOfClientId)
            val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
            val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
            // Values are passed by position, so this argument order has to match the
            // PlannerV2Model constructor's parameter order exactly.
            _item = PlannerV2Model(_tmpServerId,_tmpDeleted,_tmpCreatedAt,_tmpGeoJsonFilePath,_tmpName,_tmpDescription,_tmpPlannedToHikeOn,_tmpIsPublic,_tmpClientId,_tmpStatus,_tmpId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

  /**
   * Same query and mapping as allPlannerData, but run once as a read-only call without a
   * transaction, blocking the caller until the list is built.
   */
  public override fun getAllPlannedTrailsSync(): MutableList<PlannerV2Model?>? {
    val _sql: String = "SELECT * FROM planner_v2_table"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfGeoJsonFilePath: Int = getColumnIndexOrThrow(_stmt, "geoJsonFilePath")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPlannedToHikeOn: Int = getColumnIndexOrThrow(_stmt, "plannedToHikeOn")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // The element type allows null, but each item added in the loop is a newly built, non-null
        // model.
        val _result: MutableList<PlannerV2Model?> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlannerV2Model
          val _tmpServerId: String? = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId)
          val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
          val _tmpCreatedAt: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpGeoJsonFilePath: String? = if (_stmt.isNull(_columnIndexOfGeoJsonFilePath)) null else _stmt.getText(_columnIndexOfGeoJsonFilePath)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpPlannedToHikeOn: String? = if (_stmt.isNull(_columnIndexOfPlannedToHikeOn)) null else _stmt.getText(_columnIndexOfPlannedToHikeOn)
          val _tmpIsPublic: Boolean = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
          val _tmpClientId: String? = if (_stmt.isNull(_columnIndexOfClientId)) null else _stmt.getText(_columnIndexOfClientId)
          val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          _item = PlannerV2Model(_tmpServerId,_tmpDeleted,_tmpCreatedAt,_tmpGeoJsonFilePath,_tmpName,_tmpDescription,_tmpPlannedToHikeOn,_tmpIsPublic,_tmpClientId,_tmpStatus,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the plan with this id, or null when no row matches, for example after
   * deletePlannerDataById removes it. Any change to planner_v2_table re-runs the query, including
   * changes to other rows.
   */
  public override fun getPlannerDataById(planId: Long): LiveData<PlannerV2Model?> {
    val _sql: String = "SELECT * FROM planner_v2_table WHERE id = ?"
    return db.invalidationTracker.createLiveData(arrayOf("planner_v2_table"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is bound to the only placeholder before the first step, since binding has to
        // happen before the statement runs.
        _stmt.bindLong(1, planId)
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfGeoJsonFilePath: Int = getColumnIndexOrThrow(_stmt, "geoJsonFilePath")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPlannedToHikeOn: Int = getColumnIndexOrThrow(_stmt, "plannedToHikeOn")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: PlannerV2Model?
        if (_stmt.step()) {
          val _tmpServerId: String? = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId)
          val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
          val _tmpCreatedAt: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpGeoJsonFilePath: String? = if (_stmt.isNull(_columnIndexOfGeoJsonFilePath)) null else _stmt.getText(_columnIndexOfGeoJsonFilePath)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpPlannedToHikeOn: String? = if (_stmt.isNull(_columnIndexOfPlannedToHikeOn)) null else _stmt.getText(_columnIndexOfPlannedToHikeOn)
          val _tmpIsPublic: Boolean = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
          val _tmpClientId: String? = if (_stmt.isNull(_columnIndexOfClientId)) null else _stmt.getText(_columnIndexOfClientId)
          val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          _result = PlannerV2Model(_tmpServerId,_tmpDeleted,_tmpCreatedAt,_tmpGeoJsonFilePath,_tmpName,_tmpDescription,_tmpPlannedToHikeOn,_tmpIsPublic,_tmpClientId,_tmpStatus,_tmpId)
        } else {
          // null here stands for "no matching row", the same value the LiveData carries after the
          // plan is deleted.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a plan by serverId in one blocking read. A null argument is bound as NULL, and
   * because serverId = NULL is never true in SQL, that call finds no row and returns null. When
   * several rows share a serverId, the first row returned is used; the query sets no order.
   */
  public override fun getPlannerDataByServerIdSync(serverId: String?): PlannerV2Model? {
    val _sql: String = "SELECT * FROM planner_v2_table WHERE serverId = ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (serverId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, serverId)
        }
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfGeoJsonFilePath: Int = getColumnIndexOrThrow(_stmt, "geoJsonFilePath")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPlannedToHikeOn: Int = getColumnIndexOrThrow(_stmt, "plannedToHikeOn")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: PlannerV2Model?
        if (_stmt.step()) {
          val _tmpServerId: String? = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId)
          val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
          val _tmpCreatedAt: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpGeoJsonFilePath: String? = if (_stmt.isNull(_columnIndexOfGeoJsonFilePath)) null else _stmt.getText(_columnIndexOfGeoJsonFilePath)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpPlannedToHikeOn: String? = if (_stmt.isNull(_columnIndexOfPlannedToHikeOn)) null else _stmt.getText(_columnIndexOfPlannedToHikeOn)
          val _tmpIsPublic: Boolean = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
          val _tmpClientId: String? = if (_stmt.isNull(_columnIndexOfClientId)) null else _stmt.getText(_columnIndexOfClientId)
          val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          _result = PlannerV2Model(_tmpServerId,_tmpDeleted,_tmpCreatedAt,_tmpGeoJsonFilePath,_tmpName,_tmpDescription,_tmpPlannedToHikeOn,_tmpIsPublic,_tmpClientId,_tmpStatus,_tmpId)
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
   * One-shot, blocking form of getPlannerDataById: the same query and mapping, returning the model
   * directly, or null when the id is absent.
   */
  public override fun getPlannerDataByIdSync(planId: Long): PlannerV2Model? {
    val _sql: String = "SELECT * FROM planner_v2_table WHERE id = ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, planId)
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfGeoJsonFilePath: Int = getColumnIndexOrThrow(_stmt, "geoJsonFilePath")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPlannedToHikeOn: Int = getColumnIndexOrThrow(_stmt, "plannedToHikeOn")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: PlannerV2Model?
        if (_stmt.step()) {
          val _tmpServerId: String? = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId)
          val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
          val _tmpCreatedAt: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpGeoJsonFilePath: String? = if (_stmt.isNull(_columnIndexOfGeoJsonFilePath)) null else _stmt.getText(_columnIndexOfGeoJsonFilePath)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpPlannedToHikeOn: String? = if (_stmt.isNull(_columnIndexOfPlannedToHikeOn)) null else _stmt.getText(_columnIndexOfPlannedToHikeOn)
          val _tmpIsPublic: Boolean = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
          val _tmpClientId: String? = if (_stmt.isNull(_columnIndexOfClientId)) null else _stmt.getText(_columnIndexOfClientId)
          val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          _result = PlannerV2Model(_tmpServerId,_tmpDeleted,_tmpCreatedAt,_tmpGeoJsonFilePath,_tmpName,_tmpDescription,_tmpPlannedToHikeOn,_tmpIsPublic,_tmpClientId,_tmpStatus,_tmpId)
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
   * Only clientId is selected, so its value sits at column 0. The result is null both when no row
   * has the id and when the stored clientId is NULL, so callers cannot tell these cases apart.
   */
  public override fun getClientIdById(planId: Long): String? {
    val _sql: String = "SELECT clientId FROM planner_v2_table WHERE id = ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, planId)
        val _result: String?
        if (_stmt.step()) {
          // isNull is checked first so that a NULL column gives null rather than text.
          _result = if (_stmt.isNull(0)) null else _stmt.getText(0)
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
   * Each single-column update binds the new value as parameter 1 and the id as parameter 2 and
   * runs as a write in a transaction. An id that matches no row changes nothing, and nothing
   * reports how many rows changed.
   */
  public override fun updatePlannerServerIdAtById(planId: Long, serverId: String?) {
    val _sql: String = "UPDATE planner_v2_table SET serverId = ? WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (serverId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, serverId)
        }
        _stmt.bindLong(2, planId)
        // One step runs the UPDATE; it returns no rows, so its result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A null clientId clears the column, after which getClientIdById returns null for this plan.
   */
  public override fun updatePlannerClientId(planId: Long, clientId: String?) {
    val _sql: String = "UPDATE planner_v2_table SET clientId = ? WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (clientId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, clientId)
        }
        _stmt.bindLong(2, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes only the name; the other columns are left as stored.
   */
  public override fun updatePlannerNameAtById(planId: Long, name: String?) {
    val _sql: String = "UPDATE planner_v2_table SET name = ? WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (name == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, name)
        }
        _stmt.bindLong(2, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes only the description; passing null clears it.
   */
  public override fun updatePlannerDescriptionAtById(planId: Long, description: String?) {
    val _sql: String = "UPDATE planner_v2_table SET description = ? WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (description == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, description)
        }
        _stmt.bindLong(2, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores true as 1 and false as 0, matching the encoding used by insert.
   */
  public override fun updatePlannerIsPublicAtById(planId: Long, isPublic: Boolean) {
    val _sql: String = "UPDATE planner_v2_table SET isPublic = ? WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, if (isPublic) 1L else 0L)
        _stmt.bindLong(2, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only the stored path changes; this code neither reads nor touches the file it points to.
   */
  public override fun updatePlannerGeoJsonFilePathById(planId: Long, filePath: String?) {
    val _sql: String = "UPDATE planner_v2_table SET geoJsonFilePath = ? WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (filePath == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, filePath)
        }
        _stmt.bindLong(2, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The date text is stored exactly as passed into plannedToHikeOn; no format check is done here.
   */
  public override fun updatePlannerPlannedHikeDateAtById(planId: Long, plannedHikeDate: String?) {
    val _sql: String = "UPDATE planner_v2_table SET plannedToHikeOn = ? WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (plannedHikeDate == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, plannedHikeDate)
        }
        _stmt.bindLong(2, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row itself, unlike updatePlannerDeleteById, which only sets the flag. A missing id
   * deletes nothing.
   */
  public override fun deletePlannerDataById(planId: Long) {
    val _sql: String = "DELETE FROM planner_v2_table WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Has no WHERE clause, so every row goes, whatever its deleted flag.
   */
  public override fun deleteAllPlannerData() {
    val _sql: String = "DELETE FROM planner_v2_table"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets or clears the deleted flag without removing the row, so a flagged plan still shows up in
   * allPlannerData and getAllPlannedTrailsSync. Passing false makes it visible again to the
   * filtered queries.
   */
  public override fun updatePlannerDeleteById(trailId: Long, delete: Boolean) {
    val _sql: String = "UPDATE planner_v2_table SET deleted = ? WHERE id = ?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, if (delete) 1L else 0L)
        _stmt.bindLong(2, trailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // With shouldShowAllPlannedTrails false only plans not marked deleted are returned; true returns
  // every plan, as the DAO's unfiltered queries do.
  public override fun getAllNonDeletedPlannedHikes(shouldShowAllPlannedTrails: Boolean): LiveData<MutableList<PlannerV2Model>> {
    // Worked example: binding 1 makes "1 = 1" true for every row, so all plans return; binding 0
    // makes that test false, so only rows whose deleted is 0 pass.
    val _sql: String = "SELECT * FROM planner_v2_table WHERE (? = 1 OR deleted = 0)"
    return db.invalidationTracker.createLiveData(arrayOf("planner_v2_table"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The Boolean becomes 1 or 0 to match the "? = 1" test; any other value would act like
        // false.
        _stmt.bindLong(1, if (shouldShowAllPlannedTrails) 1L else 0L)
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfGeoJsonFilePath: Int = getColumnIndexOrThrow(_stmt, "geoJsonFilePath")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPlannedToHikeOn: Int = getColumnIndexOrThrow(_stmt, "plannedToHikeOn")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // A new list is built on each re-run; with no visible rows it is empty, not null.
        val _result: MutableList<PlannerV2Model> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlannerV2Model
          val _tmpServerId: String? = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId)
          val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
          val _tmpCreatedAt: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpGeoJsonFilePath: String? = if (_stmt.isNull(_columnIndexOfGeoJsonFilePath)) null else _stmt.getText(_columnIndexOfGeoJsonFilePath)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpPlannedToHikeOn: String? = if (_stmt.isNull(_columnIndexOfPlannedToHikeOn)) null else _stmt.getText(_columnIndexOfPlannedToHikeOn)
          val _tmpIsPublic: Boolean = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
          val _tmpClientId: String? = if (_stmt.isNull(_columnIndexOfClientId)) null else _stmt.getText(_columnIndexOfClientId)
          val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          _item = PlannerV2Model(_tmpServerId,_tmpDeleted,_tmpCreatedAt,_tmpGeoJsonFilePath,_tmpName,_tmpDescription,_tmpPlannedToHikeOn,_tmpIsPublic,_tmpClientId,_tmpStatus,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking, one-shot form of getAllNonDeletedPlannedHikes with the same filter. The return type
   * allows null, but this code always returns a list, which may be empty.
   */
  public override fun getAllNonDeletedPlannedHikesSync(shouldShowAllPlannedTrails: Boolean): MutableList<PlannerV2Model>? {
    val _sql: String = "SELECT * FROM planner_v2_table WHERE (? = 1 OR deleted = 0)"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Same encoding as the LiveData form: true binds 1 to show every plan, and false binds 0
        // to keep only rows whose deleted is 0.
        _stmt.bindLong(1, if (shouldShowAllPlannedTrails) 1L else 0L)
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfGeoJsonFilePath: Int = getColumnIndexOrThrow(_stmt, "geoJsonFilePath")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPlannedToHikeOn: Int = getColumnIndexOrThrow(_stmt, "plannedToHikeOn")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<PlannerV2Model> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlannerV2Model
          val _tmpServerId: String? = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId)
          val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
          val _tmpCreatedAt: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpGeoJsonFilePath: String? = if (_stmt.isNull(_columnIndexOfGeoJsonFilePath)) null else _stmt.getText(_columnIndexOfGeoJsonFilePath)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpPlannedToHikeOn: String? = if (_stmt.isNull(_columnIndexOfPlannedToHikeOn)) null else _stmt.getText(_columnIndexOfPlannedToHikeOn)
          val _tmpIsPublic: Boolean = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
          val _tmpClientId: String? = if (_stmt.isNull(_columnIndexOfClientId)) null else _stmt.getText(_columnIndexOfClientId)
          val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          _item = PlannerV2Model(_tmpServerId,_tmpDeleted,_tmpCreatedAt,_tmpGeoJsonFilePath,_tmpName,_tmpDescription,_tmpPlannedToHikeOn,_tmpIsPublic,_tmpClientId,_tmpStatus,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports that no type converters are needed, since every column here is bound and read directly
   * as text or an integer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
