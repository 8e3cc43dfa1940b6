/*
 * Stores and reads location rows in the SQLite table locations_table through Room, one
 * LocationRecord per row. Writes run in a transaction through performBlocking. Insert binds all
 * seventeen columns through a reusable insert adapter, while delete and update each run one
 * parameterized statement. Reads prepare a select, resolve every column index by name once, then
 * step through the rows and rebuild each LocationRecord field by field. The same reads come in
 * three forms: LiveData that re-runs when locations_table changes, blocking calls and suspend
 * calls. Every prepared statement is closed in a finally block.
 */
package com.pelvotor.hiiker.modules.recordings.db.record.coordinates

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements LocationsDAO over the given RoomDatabase. db is the only state this class holds, and
 * each method obtains a connection from it per call rather than keeping one open between calls.
 * The suppressions cover unchecked casts and the underscore-prefixed local names used in the query
 * lambdas, and they have no effect at runtime.
 */
@Suppress("unchecked_cast", "LocalVariableName")
public class LocationsDAO_Impl(
  private val db: RoomDatabase,
) : LocationsDAO {
  /**
   * Created once per DAO instance and reused by every insert call. It pairs the SQL text with the
   * binder that maps a LocationRecord onto the statement's seventeen placeholders. The placeholder
   * order in createQuery and the index order in bind must match column for column. Otherwise
   * values land in the wrong columns, and for two columns of the same type nothing fails to warn
   * about it.
   */
  private val insertAdapterOfLocationRecord: EntityInsertAdapter<LocationRecord> =
      object : EntityInsertAdapter<LocationRecord>() {
    // INSERT OR ABORT makes a constraint conflict, such as an id that already exists, fail the
    // statement with an exception instead of replacing or skipping the row. The last value goes
    // through nullif(?, 0). An id of 0 is written as NULL, which lets the row receive a generated
    // key when id is the integer primary key. Any other id, say 42, is inserted exactly as given.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `locations_table` (`hikeRecordingId`,`longitude`,`latitude`,`altitude`,`speed`,`verticalAccuracyMeters`,`speedAccuracyMetersPerSecond`,`bearing`,`bearingAccuracyDegrees`,`accuracy`,`elapsedRealtimeNanos`,`elapsedRealtimeUncertaintyNanos`,`provider`,`time`,`distanceMeters`,`isMock`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

    // Binding indices are 1-based, as SQLite requires, and follow the same order as the column
    // list in createQuery.
    protected override fun bind(statement: SQLiteStatement, entity: LocationRecord) {
      statement.bindLong(1, entity.hikeRecordingId)
      statement.bindDouble(2, entity.longitude)
      statement.bindDouble(3, entity.latitude)
      statement.bindDouble(4, entity.altitude)
      // Float fields are widened to Double because the statement binds only doubles for real
      // values. The readers narrow them back with toFloat, and the round trip is exact: 0.1f
      // widens to 0.10000000149011612 and narrows back to 0.1f.
      statement.bindDouble(5, entity.speed.toDouble())
      statement.bindDouble(6, entity.verticalAccuracyMeters.toDouble())
      statement.bindDouble(7, entity.speedAccuracyMetersPerSecond.toDouble())
      statement.bindDouble(8, entity.bearing.toDouble())
      statement.bindDouble(9, entity.bearingAccuracyDegrees.toDouble())
      statement.bindDouble(10, entity.accuracy.toDouble())
      statement.bindLong(11, entity.elapsedRealtimeNanos)
      // This field is already a Double, so, unlike the Float fields around it, it is bound with no
      // conversion and read back with getDouble alone.
      statement.bindDouble(12, entity.elapsedRealtimeUncertaintyNanos)
      // Bound as text. The readers restore it with getText into a non-null String field.
      statement.bindText(13, entity.provider)
      statement.bindLong(14, entity.time)
      statement.bindDouble(15, entity.distanceMeters.toDouble())
      // SQLite has no boolean column type, so isMock is stored as 1 for true and 0 for false. The
      // readers treat any non-zero value as true.
      statement.bindLong(16, if (entity.isMock) 1L else 0L)
      // Bound last because the nullif(?, 0) slot is the seventeenth placeholder in the query.
      statement.bindLong(17, entity.id)
    }
  }

  /**
   * Runs the adapter's INSERT on a writable connection inside a transaction, as set by the false
   * and true arguments to performBlocking, and blocks the caller until it completes. An exception
   * from the adapter, such as an ABORT on a conflicting id, reaches the caller and the transaction
   * does not commit. Because the write goes through Room, it invalidates locations_table, which
   * re-runs any active LiveData query below.
   */
  public override fun insert(coordinates: LocationRecord): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfLocationRecord.insert(_connection, coordinates)
  }

  /**
   * Returns a LiveData instead of a list. The lambda is not run here. Room runs it while the
   * LiveData is active, and again whenever locations_table is invalidated by a write. Observers
   * therefore receive the whole table again after each insert, delete or update made through this
   * database.
   */
  public override fun getAllLocations(): LiveData<List<LocationRecord>> {
    // select * returns every column of the table, which is why the indices below are looked up by
    // name rather than assumed from position.
    val _sql: String = "select * from locations_table"
    // The table array lists what the invalidation tracker watches for this query. The false flag
    // computes the result outside a transaction.
    return db.invalidationTracker.createLiveData(arrayOf("locations_table"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement even when a column lookup or a row
      // conversion throws, so the failure still releases it.
      try {
        // Each index is resolved once, before any row is read. getColumnIndexOrThrow throws when
        // the named column is absent from the result, so a table missing a field fails before any
        // row is read rather than partway through.
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfVerticalAccuracyMeters: Int = getColumnIndexOrThrow(_stmt,
            "verticalAccuracyMeters")
        val _columnIndexOfSpeedAccuracyMetersPerSecond: Int = getColumnIndexOrThrow(_stmt,
            "speedAccuracyMetersPerSecond")
        val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
        val _columnIndexOfBearingAccuracyDegrees: Int = getColumnIndexOrThrow(_stmt,
            "bearingAccuracyDegrees")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        val _columnIndexOfElapsedRealtimeNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeNanos")
        val _columnIndexOfElapsedRealtimeUncertaintyNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeUncertaintyNanos")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
        val _columnIndexOfIsMock: Int = getColumnIndexOrThrow(_stmt, "isMock")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // When the table has no rows, the loop never runs and the result is an empty list, not
        // null.
        val _result: MutableList<LocationRecord> = mutableListOf()
        // step moves to the next row and returns false once the rows run out, so each row is
        // visited exactly once.
        while (_stmt.step()) {
          val _item: LocationRecord
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpSpeed: Float
          // Narrowed back to Float to match the field type. Values that insert wrote came from a
          // Float, so they return unchanged.
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          val _tmpVerticalAccuracyMeters: Float
          _tmpVerticalAccuracyMeters = _stmt.getDouble(_columnIndexOfVerticalAccuracyMeters).toFloat()
          val _tmpSpeedAccuracyMetersPerSecond: Float
          _tmpSpeedAccuracyMetersPerSecond = _stmt.getDouble(_columnIndexOfSpeedAccuracyMetersPerSecond).toFloat()
          val _tmpBearing: Float
          _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
          val _tmpBearingAccuracyDegrees: Float
          _tmpBearingAccuracyDegrees = _stmt.getDouble(_columnIndexOfBearingAccuracyDegrees).toFloat()
          val _tmpAccuracy: Float
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy).toFloat()
          val _tmpElapsedRealtimeNanos: Long
          _tmpElapsedRealtimeNanos = _stmt.getLong(_columnIndexOfElapsedRealtimeNanos)
          // Read as a Double with no narrowing, matching the plain bindDouble on the write side.
          val _tmpElapsedRealtimeUncertaintyNanos: Double
          _tmpElapsedRealtimeUncertaintyNanos =
              _stmt.getDouble(_columnIndexOfElapsedRealtimeUncertaintyNanos)
          val _tmpProvider: String
          _tmpProvider = _stmt.getText(_columnIndexOfProvider)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpDistanceMeters: Float
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters).toFloat()
          val _tmpIsMock: Boolean
          val _tmp: Int
          // Read as a Long and narrowed to Int before the non-zero test, so a stored 1 gives true
          // and a stored 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsMock).toInt()
          _tmpIsMock = _tmp != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Arguments are positional and must follow LocationRecord's constructor parameter order.
          // Reordering one of the locals above would pass it into the wrong field, and a
          // same-typed mix-up would not fail to compile.
          _item =
              LocationRecord(_tmpHikeRecordingId,_tmpLongitude,_tmpLatitude,_tmpAltitude,_tmpSpeed,_tmpVerticalAccuracyMeters,_tmpSpeedAccuracyMetersPerSecond,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpAccuracy,_tmpElapsedRealtimeNanos,_tmpElapsedRealtimeUncertaintyNanos,_tmpProvider,_tmpTime,_tmpDistanceMeters,_tmpIsMock,_tmpId)
          _result.add(_item)
        }
        // The list is the lambda's result, so it is the value the LiveData delivers to observers.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as getAllLocations, limited to one hikeRecordingId. The LiveData still
   * watches the whole table, so a write for any hike re-runs this query, even when the filtered
   * result does not change.
   */
  public override fun getAllLocationsFor(hikeRecordingId: Long): LiveData<List<LocationRecord>> {
    val _sql: String = "select * from locations_table WHERE  hikeRecordingId = ?"
    return db.invalidationTracker.createLiveData(arrayOf("locations_table"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is bound at index 1 before the first step. A hikeRecordingId with
        // no rows gives an empty list.
        _stmt.bindLong(_argIndex, hikeRecordingId)
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfVerticalAccuracyMeters: Int = getColumnIndexOrThrow(_stmt,
            "verticalAccuracyMeters")
        val _columnIndexOfSpeedAccuracyMetersPerSecond: Int = getColumnIndexOrThrow(_stmt,
            "speedAccuracyMetersPerSecond")
        val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
        val _columnIndexOfBearingAccuracyDegrees: Int = getColumnIndexOrThrow(_stmt,
            "bearingAccuracyDegrees")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        val _columnIndexOfElapsedRealtimeNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeNanos")
        val _columnIndexOfElapsedRealtimeUncertaintyNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeUncertaintyNanos")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
        val _columnIndexOfIsMock: Int = getColumnIndexOrThrow(_stmt, "isMock")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<LocationRecord> = mutableListOf()
        // Rows come back in whatever order SQLite returns them, because the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: LocationRecord
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpSpeed: Float
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          val _tmpVerticalAccuracyMeters: Float
          _tmpVerticalAccuracyMeters = _stmt.getDouble(_columnIndexOfVerticalAccuracyMeters).toFloat()
          val _tmpSpeedAccuracyMetersPerSecond: Float
          _tmpSpeedAccuracyMetersPerSecond = _stmt.getDouble(_columnIndexOfSpeedAccuracyMetersPerSecond).toFloat()
          val _tmpBearing: Float
          _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
          val _tmpBearingAccuracyDegrees: Float
          _tmpBearingAccuracyDegrees = _stmt.getDouble(_columnIndexOfBearingAccuracyDegrees).toFloat()
          val _tmpAccuracy: Float
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy).toFloat()
          val _tmpElapsedRealtimeNanos: Long
          _tmpElapsedRealtimeNanos = _stmt.getLong(_columnIndexOfElapsedRealtimeNanos)
          val _tmpElapsedRealtimeUncertaintyNanos: Double
          _tmpElapsedRealtimeUncertaintyNanos =
              _stmt.getDouble(_columnIndexOfElapsedRealtimeUncertaintyNanos)
          val _tmpProvider: String
          _tmpProvider = _stmt.getText(_columnIndexOfProvider)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpDistanceMeters: Float
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters).toFloat()
          val _tmpIsMock: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMock).toInt()
          _tmpIsMock = _tmp != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              LocationRecord(_tmpHikeRecordingId,_tmpLongitude,_tmpLatitude,_tmpAltitude,_tmpSpeed,_tmpVerticalAccuracyMeters,_tmpSpeedAccuracyMetersPerSecond,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpAccuracy,_tmpElapsedRealtimeNanos,_tmpElapsedRealtimeUncertaintyNanos,_tmpProvider,_tmpTime,_tmpDistanceMeters,_tmpIsMock,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking variant of getAllLocationsFor. It runs the query once, immediately, and returns a
   * plain list instead of a LiveData that re-runs later.
   */
  public override fun getAllLocationsSync(hikeRecordingId: Long): List<LocationRecord> {
    val _sql: String = "select * from locations_table WHERE  hikeRecordingId = ?"
    // The true and false flags run the read on a read-only connection without a transaction. The
    // calling thread waits until every matching row has been converted.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hikeRecordingId)
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfVerticalAccuracyMeters: Int = getColumnIndexOrThrow(_stmt,
            "verticalAccuracyMeters")
        val _columnIndexOfSpeedAccuracyMetersPerSecond: Int = getColumnIndexOrThrow(_stmt,
            "speedAccuracyMetersPerSecond")
        val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
        val _columnIndexOfBearingAccuracyDegrees: Int = getColumnIndexOrThrow(_stmt,
            "bearingAccuracyDegrees")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        val _columnIndexOfElapsedRealtimeNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeNanos")
        val _columnIndexOfElapsedRealtimeUncertaintyNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeUncertaintyNanos")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
        val _columnIndexOfIsMock: Int = getColumnIndexOrThrow(_stmt, "isMock")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<LocationRecord> = mutableListOf()
        // Each step adds one record, so the list size equals the number of matching rows. For
        // example, three rows for the hike give a list of three.
        while (_stmt.step()) {
          val _item: LocationRecord
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpSpeed: Float
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          val _tmpVerticalAccuracyMeters: Float
          _tmpVerticalAccuracyMeters = _stmt.getDouble(_columnIndexOfVerticalAccuracyMeters).toFloat()
          val _tmpSpeedAccuracyMetersPerSecond: Float
          _tmpSpeedAccuracyMetersPerSecond = _stmt.getDouble(_columnIndexOfSpeedAccuracyMetersPerSecond).toFloat()
          val _tmpBearing: Float
          _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
          val _tmpBearingAccuracyDegrees: Float
          _tmpBearingAccuracyDegrees = _stmt.getDouble(_columnIndexOfBearingAccuracyDegrees).toFloat()
          val _tmpAccuracy: Float
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy).toFloat()
          val _tmpElapsedRealtimeNanos: Long
          _tmpElapsedRealtimeNanos = _stmt.getLong(_columnIndexOfElapsedRealtimeNanos)
          val _tmpElapsedRealtimeUncertaintyNanos: Double
          _tmpElapsedRealtimeUncertaintyNanos =
              _stmt.getDouble(_columnIndexOfElapsedRealtimeUncertaintyNanos)
          val _tmpProvider: String
          _tmpProvider = _stmt.getText(_columnIndexOfProvider)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpDistanceMeters: Float
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters).toFloat()
          val _tmpIsMock: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMock).toInt()
          _tmpIsMock = _tmp != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              LocationRecord(_tmpHikeRecordingId,_tmpLongitude,_tmpLatitude,_tmpAltitude,_tmpSpeed,_tmpVerticalAccuracyMeters,_tmpSpeedAccuracyMetersPerSecond,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpAccuracy,_tmpElapsedRealtimeNanos,_tmpElapsedRealtimeUncertaintyNanos,_tmpProvider,_tmpTime,_tmpDistanceMeters,_tmpIsMock,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending variant of getAllLocationsSync with the same filter and the same mapping.
   * performSuspending suspends the coroutine while Room runs the read, instead of blocking the
   * thread.
   */
  public override suspend fun getAllLocationsAsync(hikeRecordingId: Long): List<LocationRecord> {
    val _sql: String = "select * from locations_table WHERE hikeRecordingId = ?"
    // Read-only and outside a transaction, like the blocking reads.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hikeRecordingId)
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfVerticalAccuracyMeters: Int = getColumnIndexOrThrow(_stmt,
            "verticalAccuracyMeters")
        val _columnIndexOfSpeedAccuracyMetersPerSecond: Int = getColumnIndexOrThrow(_stmt,
            "speedAccuracyMetersPerSecond")
        val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
        val _columnIndexOfBearingAccuracyDegrees: Int = getColumnIndexOrThrow(_stmt,
            "bearingAccuracyDegrees")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        val _columnIndexOfElapsedRealtimeNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeNanos")
        val _columnIndexOfElapsedRealtimeUncertaintyNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeUncertaintyNanos")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
        val _columnIndexOfIsMock: Int = getColumnIndexOrThrow(_stmt, "isMock")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<LocationRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocationRecord
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpSpeed: Float
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          val _tmpVerticalAccuracyMeters: Float
          _tmpVerticalAccuracyMeters = _stmt.getDouble(_columnIndexOfVerticalAccuracyMeters).toFloat()
          val _tmpSpeedAccuracyMetersPerSecond: Float
          _tmpSpeedAccuracyMetersPerSecond = _stmt.getDouble(_columnIndexOfSpeedAccuracyMetersPerSecond).toFloat()
          val _tmpBearing: Float
          _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
          val _tmpBearingAccuracyDegrees: Float
          _tmpBearingAccuracyDegrees = _stmt.getDouble(_columnIndexOfBearingAccuracyDegrees).toFloat()
          val _tmpAccuracy: Float
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy).toFloat()
          val _tmpElapsedRealtimeNanos: Long
          _tmpElapsedRealtimeNanos = _stmt.getLong(_columnIndexOfElapsedRealtimeNanos)
          val _tmpElapsedRealtimeUncertaintyNanos: Double
          _tmpElapsedRealtimeUncertaintyNanos =
              _stmt.getDouble(_columnIndexOfElapsedRealtimeUncertaintyNanos)
          val _tmpProvider: String
          _tmpProvider = _stmt.getText(_columnIndexOfProvider)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpDistanceMeters: Float
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters).toFloat()
          val _tmpIsMock: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMock).toInt()
          _tmpIsMock = _tmp != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              LocationRecord(_tmpHikeRecordingId,_tmpLongitude,_tmpLatitude,_tmpAltitude,_tmpSpeed,_tmpVerticalAccuracyMeters,_tmpSpeedAccuracyMetersPerSecond,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpAccuracy,_tmpElapsedRealtimeNanos,_tmpElapsedRealtimeUncertaintyNanos,_tmpProvider,_tmpTime,_tmpDistanceMeters,_tmpIsMock,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns at most one record: the row with the largest id for the hike, or null when the hike
   * has no rows.
   */
  public override suspend fun getLastLocation(hikeRecordingId: Long): LocationRecord? {
    // ORDER BY id DESC LIMIT 1 chooses by id, not by the time column. With rows of ids 3, 7 and 5
    // for the hike, the row with id 7 is returned.
    val _sql: String = "select * from locations_table WHERE  hikeRecordingId = ? ORDER BY locations_table.id DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hikeRecordingId)
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfVerticalAccuracyMeters: Int = getColumnIndexOrThrow(_stmt,
            "verticalAccuracyMeters")
        val _columnIndexOfSpeedAccuracyMetersPerSecond: Int = getColumnIndexOrThrow(_stmt,
            "speedAccuracyMetersPerSecond")
        val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
        val _columnIndexOfBearingAccuracyDegrees: Int = getColumnIndexOrThrow(_stmt,
            "bearingAccuracyDegrees")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        val _columnIndexOfElapsedRealtimeNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeNanos")
        val _columnIndexOfElapsedRealtimeUncertaintyNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeUncertaintyNanos")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
        val _columnIndexOfIsMock: Int = getColumnIndexOrThrow(_stmt, "isMock")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: LocationRecord?
        if (_stmt.step()) {
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpSpeed: Float
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          val _tmpVerticalAccuracyMeters: Float
          _tmpVerticalAccuracyMeters = _stmt.getDouble(_columnIndexOfVerticalAccuracyMeters).toFloat()
          val _tmpSpeedAccuracyMetersPerSecond: Float
          _tmpSpeedAccuracyMetersPerSecond = _stmt.getDouble(_columnIndexOfSpeedAccuracyMetersPerSecond).toFloat()
          val _tmpBearing: Float
          _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
          val _tmpBearingAccuracyDegrees: Float
          _tmpBearingAccuracyDegrees = _stmt.getDouble(_columnIndexOfBearingAccuracyDegrees).toFloat()
          val _tmpAccuracy: Float
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy).toFloat()
          val _tmpElapsedRealtimeNanos: Long
          _tmpElapsedRealtimeNanos = _stmt.getLong(_columnIndexOfElapsedRealtimeNanos)
          val _tmpElapsedRealtimeUncertaintyNanos: Double
          _tmpElapsedRealtimeUncertaintyNanos =
              _stmt.getDouble(_columnIndexOfElapsedRealtimeUncertaintyNanos)
          val _tmpProvider: String
          _tmpProvider = _stmt.getText(_columnIndexOfProvider)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpDistanceMeters: Float
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters).toFloat()
          val _tmpIsMock: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMock).toInt()
          _tmpIsMock = _tmp != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              LocationRecord(_tmpHikeRecordingId,_tmpLongitude,_tmpLatitude,_tmpAltitude,_tmpSpeed,_tmpVerticalAccuracyMeters,_tmpSpeedAccuracyMetersPerSecond,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpAccuracy,_tmpElapsedRealtimeNanos,_tmpElapsedRealtimeUncertaintyNanos,_tmpProvider,_tmpTime,_tmpDistanceMeters,_tmpIsMock,_tmpId)
        } else {
          // With no row for the hike, the result is null rather than an exception, so callers must
          // handle the null case.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking counterpart of getLastLocation, with the same query, the same choice of the largest
   * id and the same null result when nothing matches.
   */
  public override fun getLastLocationSync(hikeRecordingId: Long): LocationRecord? {
    val _sql: String = "select * from locations_table WHERE  hikeRecordingId = ? ORDER BY locations_table.id DESC LIMIT 1"
    // Read-only and outside a transaction. The calling thread waits for the one-row lookup to
    // finish.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hikeRecordingId)
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfVerticalAccuracyMeters: Int = getColumnIndexOrThrow(_stmt,
            "verticalAccuracyMeters")
        val _columnIndexOfSpeedAccuracyMetersPerSecond: Int = getColumnIndexOrThrow(_stmt,
            "speedAccuracyMetersPerSecond")
        val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
        val _columnIndexOfBearingAccuracyDegrees: Int = getColumnIndexOrThrow(_stmt,
            "bearingAccuracyDegrees")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        val _columnIndexOfElapsedRealtimeNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeNanos")
        val _columnIndexOfElapsedRealtimeUncertaintyNanos: Int = getColumnIndexOrThrow(_stmt,
            "elapsedRealtimeUncertaintyNanos")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
        val _columnIndexOfIsMock: Int = getColumnIndexOrThrow(_stmt, "isMock")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: LocationRecord?
        if (_stmt.step()) {
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpSpeed: Float
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          val _tmpVerticalAccuracyMeters: Float
          _tmpVerticalAccuracyMeters = _stmt.getDouble(_columnIndexOfVerticalAccuracyMeters).toFloat()
          val _tmpSpeedAccuracyMetersPerSecond: Float
          _tmpSpeedAccuracyMetersPerSecond = _stmt.getDouble(_columnIndexOfSpeedAccuracyMetersPerSecond).toFloat()
          val _tmpBearing: Float
          _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
          val _tmpBearingAccuracyDegrees: Float
          _tmpBearingAccuracyDegrees = _stmt.getDouble(_columnIndexOfBearingAccuracyDegrees).toFloat()
          val _tmpAccuracy: Float
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy).toFloat()
          val _tmpElapsedRealtimeNanos: Long
          _tmpElapsedRealtimeNanos = _stmt.getLong(_columnIndexOfElapsedRealtimeNanos)
          val _tmpElapsedRealtimeUncertaintyNanos: Double
          _tmpElapsedRealtimeUncertaintyNanos =
              _stmt.getDouble(_columnIndexOfElapsedRealtimeUncertaintyNanos)
          val _tmpProvider: String
          _tmpProvider = _stmt.getText(_columnIndexOfProvider)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpDistanceMeters: Float
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters).toFloat()
          val _tmpIsMock: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMock).toInt()
          _tmpIsMock = _tmp != 0
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              LocationRecord(_tmpHikeRecordingId,_tmpLongitude,_tmpLatitude,_tmpAltitude,_tmpSpeed,_tmpVerticalAccuracyMeters,_tmpSpeedAccuracyMetersPerSecond,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpAccuracy,_tmpElapsedRealtimeNanos,_tmpElapsedRealtimeUncertaintyNanos,_tmpProvider,_tmpTime,_tmpDistanceMeters,_tmpIsMock,_tmpId)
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
   * Deletes every row of locations_table for every hike in one write transaction, then invalidates
   * the table for all the LiveData queries above.
   */
  public override fun deleteAllLocations(): Unit {
    val _sql: String = "delete from locations_table"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The DELETE returns no rows, so one step is enough to execute it. The boolean that step
        // returns is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only the rows of one hike. An id with no rows deletes nothing and raises no error.
   */
  public override fun deleteAllLocationsFor(hikeRecordingId: Long): Unit {
    val _sql: String = "delete from locations_table where hikeRecordingId = ?"
    // Runs as a write in a transaction, like the other modifying methods. Once it commits,
    // LiveData queries for every hike re-run, because they all watch the same table.
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hikeRecordingId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets altitude on the row whose id equals locationId and touches no other column. An id that
   * matches no row updates zero rows and raises no error.
   */
  public override fun updateAltitude(locationId: Long, altitude: Double): Unit {
    val _sql: String = "UPDATE locations_table SET altitude =? WHERE id = ?"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are bound in SQL order: index 1 is the SET value and index 2 is the WHERE
        // id. Swapping them would write the id into altitude and match the row by the altitude
        // value.
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, altitude)
        _argIndex = 2
        _stmt.bindLong(_argIndex, locationId)
        // The UPDATE returns no rows, so a single step executes it.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list. Every column here is bound and read directly as a
   * long, double or text value, and no type converter class is used in this DAO.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
