/*
 * Backs the altitude DAO with hand-written statements on one RoomDatabase passed in at
 * construction. Insert and delete run blocking on a writable connection inside a transaction. The
 * two queries instead return LiveData from the invalidation tracker, which reruns the select
 * whenever altitude_table changes. Each row is mapped into an AltitudeRecord by looking up column
 * indices by name.
 */
package com.pelvotor.hiiker.modules.recordings.db.record.altitudes

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class AltitudesDAO_Impl(
  __db: RoomDatabase,
) : AltitudesDAO {
  private var db: RoomDatabase

  init {
    this.db = __db
  }

  private val insertAdapterOfAltitudeRecord: EntityInsertAdapter<AltitudeRecord> = object :
      EntityInsertAdapter<AltitudeRecord>() {
    // nullif turns a bound id of 0 into NULL so SQLite assigns the next rowid; a record with the
    // default id 0 gets a fresh key, while id 5 is stored as 5 and aborts with a constraint error
    // if 5 already exists.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `altitude_table` (`latitude`,`longitude`,`altitude`,`hikeRecordingId`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

    // Placeholder positions start at 1 and must follow the column order in createQuery.
    protected override fun bind(statement: SQLiteStatement, entity: AltitudeRecord) {
      statement.bindDouble(1, entity.latitude)
      statement.bindDouble(2, entity.longitude)
      statement.bindDouble(3, entity.altitude)
      statement.bindLong(4, entity.hikeRecordingId)
      statement.bindLong(5, entity.id)
    }
  }

  public override fun insert(coordinates: AltitudeRecord): Unit {
    // The false and true arguments ask for a writable connection and a transaction, so a failed
    // insert leaves no partial change.
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfAltitudeRecord.insert(_connection, coordinates)
    }
  }

  public override fun getAllAltitudes(): LiveData<List<AltitudeRecord>> {
    val _sql: String = "select * from altitude_table"
    // Listing altitude_table makes any write to it, including insert and deleteAllAltitudes,
    // refresh active observers with a new list.
    return db.invalidationTracker.createLiveData(arrayOf("altitude_table"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved once before the loop; a missing column throws here instead of
        // yielding wrong values.
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<AltitudeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: AltitudeRecord
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = AltitudeRecord(_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpHikeRecordingId,_tmpId)
          _result.add(_item)
        }
        // An empty table yields an empty list, never null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllAltitudesForId(hikeRecordingId: Long): LiveData<List<AltitudeRecord>> {
    val _sql: String = "select * from altitude_table WHERE  hikeRecordingId = ?"
    return db.invalidationTracker.createLiveData(arrayOf("altitude_table"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding the id as a parameter rather than concatenating it keeps the SQL text fixed.
        _stmt.bindLong(_argIndex, hikeRecordingId)
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<AltitudeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: AltitudeRecord
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = AltitudeRecord(_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpHikeRecordingId,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAllAltitudes() {
    val _sql: String = "delete from altitude_table"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the delete; the finally block closes the statement even if it
        // fails.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every stored field is a Double or Long that binds directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
