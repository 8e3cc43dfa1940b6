/*
 * Reads and writes Waypoint rows in waypoints_table of a Room database, implementing every
 * WaypointDAO call with SQLite statements. One-off reads and most writes run through
 * performBlocking or performSuspending. Watched reads go through the invalidation tracker as
 * LiveData or through createFlow, and both re-run the same query whenever waypoints_table changes.
 * Every query that returns Waypoint objects decodes its rows the same way: it finds each column's
 * position by name once, then builds one Waypoint per row, checks optional columns for NULL and
 * reads booleans back from 0/1 integers. Rows are soft-deleted through the deleted flag and only
 * deleteAll removes them.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Suppresses compile-time warnings only, such as those for the underscore-prefixed local names
 * used throughout the class. It has no effect at run time.
 */
@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
)
/**
 * Keeps the RoomDatabase it receives and uses it for every call. Its only other state is the
 * insert adapter, and no query state is carried from one call to the next.
 */
public class WaypointDAO_Impl(
    __db: RoomDatabase,
) : WaypointDAO {
    /**
     * The database whose connections, transactions and invalidation tracker every method uses. It
     * is assigned once in init and never replaced.
     */
    private val __db: RoomDatabase

    /**
     * The prepared-insert helper built in init and used only by insertWaypoint. It binds all
     * sixteen Waypoint fields in the order of the INSERT column list.
     */
    private val __insertAdapterOfWaypoint: EntityInsertAdapter<Waypoint>

    /**
     * Runs during construction, so both fields are set before any DAO method can run.
     */
    init {
        this.__db = __db
        // An anonymous EntityInsertAdapter: createQuery supplies the SQL text and bind fills its
        // sixteen placeholders from one Waypoint.
        this.__insertAdapterOfWaypoint = object : EntityInsertAdapter<Waypoint>() {
            // With INSERT OR ABORT, a constraint clash fails the statement with an exception
            // instead of replacing or skipping the row. The last value, nullif(?, 0), stores NULL
            // when the bound id is 0 and stores any other id as given. If id is the integer
            // primary key, a NULL there lets SQLite choose the key for a new waypoint.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `waypoints_table` (`title`,`latitude`,`longitude`,`createdAt`,`clientId`,`type`,`userName`,`curatedTrailId`,`recordedTrailId`,`plannedTrailId`,`description`,`serverId`,`deleted`,`updatedAt`,`isPublic`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

            // Placeholders 1 to 16 match the column list in createQuery one for one. Reordering
            // either side without the other would silently store values in the wrong columns, for
            // example a latitude under longitude.
            protected override fun bind(statement: SQLiteStatement, entity: Waypoint) {
                // title, clientId and type are bound with no null check, because the Waypoint
                // fields they come from are non-null String values, which bindText requires.
                statement.bindText(1, entity.title)
                statement.bindDouble(2, entity.latitude)
                statement.bindDouble(3, entity.longitude)
                // createdAt is stored as the plain integer the Waypoint holds, with no unit
                // conversion, so the ORDER BY createdAt in the paginated query sorts by exactly
                // this number.
                statement.bindLong(4, entity.createdAt)
                statement.bindText(5, entity.clientId)
                statement.bindText(6, entity.type)
                // Each nullable field is copied to a local so that the null test and the bind see
                // the same value. A null becomes SQL NULL through bindNull, not an empty string,
                // and the readers turn it back into null through isNull.
                val _tmpUserName: String? = entity.userName
                if (_tmpUserName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpUserName)
                }
                val _tmpCuratedTrailId: String? = entity.curatedTrailId
                if (_tmpCuratedTrailId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpCuratedTrailId)
                }
                val _tmpRecordedTrailId: String? = entity.recordedTrailId
                if (_tmpRecordedTrailId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpRecordedTrailId)
                }
                val _tmpPlannedTrailId: String? = entity.plannedTrailId
                if (_tmpPlannedTrailId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpPlannedTrailId)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpDescription)
                }
                val _tmpServerId: String? = entity.serverId
                if (_tmpServerId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpServerId)
                }
                // Booleans are stored as integers, true as 1 and false as 0. The deleted=0 filters
                // in the queries compare against this encoding.
                val _tmp: Int = if (entity.deleted) 1 else 0
                statement.bindLong(13, _tmp.toLong())
                // updatedAt may be null, which is stored as SQL NULL. Such a row never passes the
                // updatedAt > ? test in getAllUnUploadedWaypoints, because a comparison with NULL
                // is not true in SQL.
                val _tmpUpdatedAt: Long? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpUpdatedAt)
                }
                // isPublic uses the same 1/0 encoding as deleted, and updateIsPublic writes it the
                // same way later.
                val _tmp_1: Int = if (entity.isPublic) 1 else 0
                statement.bindLong(15, _tmp_1.toLong())
                // The id is bound as it is. The nullif in the SQL decides what an id of 0 means,
                // so id 0 becomes NULL and id 42 is stored as 42.
                statement.bindLong(16, entity.id)
            }
        }
    }

    /**
     * Blocks the calling thread while the row is inserted. The arguments false, true ask for a
     * writable connection inside a transaction. The method returns the row id that
     * insertAndReturnId reports for the new row. If the insert aborts on a constraint, the
     * exception reaches the caller, the transaction does not commit, and nothing is stored.
     */
    public override fun insertWaypoint(waypoint: Waypoint): Long {
        val _result: Long = performBlocking(__db, false, true) { _connection ->
            val _result_1: Long = __insertAdapterOfWaypoint.insertAndReturnId(_connection,
                    waypoint)
            _result_1
        }
        return _result
    }

    /**
     * Returns LiveData built by the invalidation tracker. The block below computes the list, and
     * it runs again whenever the tracker reports a change to waypoints_table, so every insert,
     * update or deleteAll through this DAO leads to a fresh list. The false argument runs each
     * computation outside a transaction. Soft-deleted rows are included, and because the SQL has
     * no ORDER BY, the list comes back in whatever order SQLite returns the rows.
     */
    public override fun getAllWaypointsAsync(): LiveData<List<Waypoint>> =
            __db.invalidationTracker.createLiveData(arrayOf("waypoints_table"), false) {
                _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("select * from waypoints_table")
        // The try/finally closes the prepared statement even when a column lookup or a row read
        // throws, so a failed run does not leave the statement open on the connection.
        try {
            // getColumnIndexOrThrow throws at once when a named column is missing from the result,
            // such as after a schema change that renamed it. Without it, a later read could take
            // the wrong column.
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
            val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            // Starts empty, so a table with no matching rows gives an empty list, never null.
            val _result: MutableList<Waypoint> = mutableListOf()
            // step() moves to the next row and returns false after the last one. Each pass reads
            // the current row into exactly one Waypoint.
            while (_stmt.step()) {
                val _item: Waypoint
                val _tmpTitle: String
                // title, clientId and type are read with getText and no NULL check, matching the
                // non-null Waypoint fields they fill.
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpLatitude: Double
                // latitude and longitude are read back as doubles exactly as stored. No range
                // check happens here, so values outside -90..90 or -180..180 pass through
                // unchanged.
                _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpClientId: String
                _tmpClientId = _stmt.getText(_columnIndexOfClientId)
                val _tmpType: String
                _tmpType = _stmt.getText(_columnIndexOfType)
                // Each nullable column is tested with isNull before it is read, so SQL NULL
                // becomes Kotlin null instead of going through getText.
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
                // The integer is narrowed to Int and compared with 0, so 0 reads as false and any
                // other value as true. Rows written by this class only ever hold 0 or 1.
                _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                _tmpDeleted = _tmp != 0
                val _tmpUpdatedAt: Long?
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null
                } else {
                    // A stored updatedAt is read as a Long. NULL stays null, so a caller can tell
                    // a row with no update time from one updated at time 0.
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                }
                val _tmpIsPublic: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
                _tmpIsPublic = _tmp_1 != 0
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                // The arguments are passed by position in the order of the Waypoint constructor,
                // which is the same field order the insert adapter binds. Adding a column means
                // changing both places together.
                _item =
                        Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                _result.add(_item)
            }
            // The finished list is the block's result, and the LiveData delivers it to its
            // observers.
            _result
        } finally {
            // Closing here frees the statement after every run. A later re-run prepares a new
            // statement instead of reusing this one.
            _stmt.close()
        }
    }

    /**
     * Gives the same live list as getAllWaypointsAsync but keeps only rows whose deleted flag is
     * 0. When updateDeleted sets a row's flag to 1, it writes waypoints_table, the tracker re-runs
     * this block, and the next list no longer holds that row.
     */
    public override fun getAllNonDeletedWaypointsAsync(): LiveData<List<Waypoint>> =
            __db.invalidationTracker.createLiveData(arrayOf("waypoints_table"), false) {
                _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("select * from waypoints_table where deleted=0")
        try {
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
            // The deleted column is still read even though the filter makes it false on every
            // returned row, so each Waypoint carries the stored value and the decoding stays the
            // same as in the unfiltered query.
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
                    // updatedAt is decoded into a nullable Long. A waypoint that was inserted and
                    // never updated can come back with null here.
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                }
                val _tmpIsPublic: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
                _tmpIsPublic = _tmp_1 != 0
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _item =
                        Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                _result.add(_item)
            }
            // Every run builds a new list, so observers get a separate list object on each change.
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns one page of live, non-deleted waypoints, newest first by createdAt. limit and offset
     * are fixed when the LiveData is created, so after each change it shows the same positions in
     * the updated order. With limit 20 and offset 40 it always holds rows 41 to 60, and a newly
     * inserted newest waypoint pushes each of them one place down. Rows with equal createdAt have
     * no tie-break, so their order across page edges is not fixed.
     */
    public override fun getPaginatedNonDeletedWaypointsAsync(limit: Int, offset: Int):
            LiveData<List<Waypoint>> = __db.invalidationTracker.createLiveData(arrayOf("waypoints_table"),
            false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM waypoints_table WHERE deleted=0 ORDER BY createdAt DESC LIMIT ? OFFSET ?")
        try {
            // Parameters bind by 1-based position in the order the ? marks appear in the SQL: the
            // LIMIT first, then the OFFSET.
            var _argIndex: Int = 1
            // In SQLite a negative LIMIT means no upper bound, so a limit of -1 returns every row
            // from the offset on.
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 2
            // The offset counts rows skipped after sorting. With offset 0 the page starts at the
            // newest non-deleted waypoint.
            _stmt.bindLong(_argIndex, offset.toLong())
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
            val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            // An offset past the last row leaves this list empty and raises no error.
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
                // id is read through its own looked-up index, like every other column, not from a
                // fixed position.
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _item =
                        Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Gives the same non-deleted query as a cold Flow. createFlow runs the block when the Flow is
     * collected and again after each change to waypoints_table, and emits the whole list each
     * time. The false argument keeps each run outside a transaction. When the collector is
     * cancelled, the re-runs stop with it.
     */
    public override fun getAllNonDeletedWaypointsAsyncFlow(): Flow<List<Waypoint>> =
            createFlow(__db, false, arrayOf("waypoints_table")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("select * from waypoints_table where deleted=0")
        try {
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
            val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            // Each emission is a list built from scratch, and nothing is reused from the previous
            // run.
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
                _item =
                        Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                _result.add(_item)
            }
            // The list returned from the block is the value createFlow emits for this run.
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * A blocking, one-time read of every row, soft-deleted ones included. Unlike the LiveData
     * version, it returns one snapshot and does not update afterwards.
     */
    public override fun getAllWaypointsSync(): List<Waypoint> {
        // The arguments true, false ask performBlocking for a read-only connection with no
        // transaction. The call returns only after the whole table has been read and decoded.
        val _result: List<Waypoint> = performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("select * from waypoints_table")
            // As in the other readers, finally closes the statement before performBlocking
            // returns, whether the loop finished or threw.
            try {
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfCuratedTrailId: Int = getColumnIndexOrThrow(_stmt, "curatedTrailId")
                val _columnIndexOfRecordedTrailId: Int = getColumnIndexOrThrow(_stmt,
                        "recordedTrailId")
                val _columnIndexOfPlannedTrailId: Int = getColumnIndexOrThrow(_stmt, "plannedTrailId")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // _result_1 is filled inside the block and becomes performBlocking's return value.
                // The outer _result only passes it on.
                val _result_1: MutableList<Waypoint> = mutableListOf()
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
                    _item =
                            Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                    _result_1.add(_item)
                }
                // An empty table yields an empty list here, never null.
                _result_1
            } finally {
                _stmt.close()
            }
        }
        return _result
    }

    /**
     * The blocking counterpart of getAllNonDeletedWaypointsAsync. It applies the same deleted=0
     * filter but returns one snapshot and gets no updates when the table changes later.
     */
    public override fun getAllNonDeletedWaypointsSync(): List<Waypoint> {
        // A read-only connection without a transaction, the same mode as getAllWaypointsSync.
        val _result: List<Waypoint> = performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("select * from waypoints_table where deleted=0")
            try {
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfCuratedTrailId: Int = getColumnIndexOrThrow(_stmt, "curatedTrailId")
                val _columnIndexOfRecordedTrailId: Int = getColumnIndexOrThrow(_stmt,
                        "recordedTrailId")
                val _columnIndexOfPlannedTrailId: Int = getColumnIndexOrThrow(_stmt, "plannedTrailId")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // The rows are collected in the order SQLite returns them, as the SQL has no ORDER
                // BY.
                val _result_1: MutableList<Waypoint> = mutableListOf()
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
                    _item =
                            Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                    _result_1.add(_item)
                }
                _result_1
            } finally {
                _stmt.close()
            }
        }
        // The returned list holds only rows whose deleted flag was 0 when the query ran.
        return _result
    }

    /**
     * Returns a live list of non-deleted waypoints whose type equals any string in types. The SQL
     * text is built once for this call with one placeholder per element, and every re-run of the
     * LiveData reuses that text and binds the same list again.
     */
    public override fun getAllWaypointsByType(types: List<String>): LiveData<List<Waypoint>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The prefix already holds the deleted=0 filter, so soft-deleted rows never match whatever
        // the types are.
        _stringBuilder.append("SELECT * FROM waypoints_table WHERE deleted=0 AND type IN (")
        val _inputSize: Int = types.size
        // appendPlaceholders writes one ? per element, separated by commas. For types ["camp",
        // "water"] the SQL ends with type IN (?,?). For an empty list it ends with IN (), which
        // SQLite accepts and which matches no row, so the list is empty.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        // The finished SQL is captured by the block below, so each run prepares the same text.
        val _sql: String = _stringBuilder.toString()
        // Observes waypoints_table like the other live queries, so a change to any row, not only
        // to rows of the requested types, re-runs this query.
        return __db.invalidationTracker.createLiveData(arrayOf("waypoints_table"), false) {
                _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Elements bind in list order to positions 1 to n, and n equals the number of
                // placeholders written above.
                var _argIndex: Int = 1
                for (_item: String in types) {
                    // A type listed twice only repeats a value inside the IN list and does not
                    // return any row twice.
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfCuratedTrailId: Int = getColumnIndexOrThrow(_stmt, "curatedTrailId")
                val _columnIndexOfRecordedTrailId: Int = getColumnIndexOrThrow(_stmt,
                        "recordedTrailId")
                val _columnIndexOfPlannedTrailId: Int = getColumnIndexOrThrow(_stmt, "plannedTrailId")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // The rows come back in the order SQLite returns them, with no sorting applied.
                val _result: MutableList<Waypoint> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: Waypoint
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
                    // type is read back exactly as stored. The IN test uses plain equality, which
                    // is case-sensitive under SQLite's default collation, so "Camp" does not match
                    // "camp".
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
                    _item_1 =
                            Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A live substring search on title among non-deleted rows. The SQL wraps the bound text in %
     * wildcards, so searching "lake" matches a title such as "Blue Lake View", and SQLite's
     * default LIKE ignores case for ASCII letters. The text is bound rather than pasted into the
     * SQL, so quotes in it are ordinary characters, but a % or _ in it still works as a LIKE
     * wildcard. An empty search string gives '%%' and matches every non-deleted row.
     */
    public override fun getAllWaypointsByName(title: String): LiveData<List<Waypoint>> =
            __db.invalidationTracker.createLiveData(arrayOf("waypoints_table"), false) {
                _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM waypoints_table WHERE deleted=0 AND title LIKE '%' || ? || '%' ")
        try {
            // The SQL has a single ?, so position 1 holds the whole search text.
            var _argIndex: Int = 1
            // The title argument is bound once here, and every LiveData re-run binds the same
            // string again.
            _stmt.bindText(_argIndex, title)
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
            val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MutableList<Waypoint> = mutableListOf()
            while (_stmt.step()) {
                val _item: Waypoint
                val _tmpTitle: String
                // The title read here is the full stored text, not the part that matched the
                // search.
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
                _item =
                        Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Blocking lookup by primary key. It throws when no row has this id, and the row is
     * returned even if it is soft-deleted.
     */
    public override fun getWaypointById(id: Long): Waypoint {
        // Reads on a read-only connection with no transaction. The block yields null when no row
        // matches.
        val _result: Waypoint? = performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("select * from waypoints_table where id =?")
            try {
                // The id is bound as a parameter at position 1, the only ? in the SQL.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfCuratedTrailId: Int = getColumnIndexOrThrow(_stmt, "curatedTrailId")
                val _columnIndexOfRecordedTrailId: Int = getColumnIndexOrThrow(_stmt,
                        "recordedTrailId")
                val _columnIndexOfPlannedTrailId: Int = getColumnIndexOrThrow(_stmt, "plannedTrailId")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // Only the first row is decoded. If step() finds a row it becomes the result, any
                // further rows are ignored, and with no row the result stays null.
                val _result_1: Waypoint?
                if (_stmt.step()) {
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
                    _result_1 =
                            Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                } else {
                    // The miss is recorded as null here, inside the block, and is only turned into
                    // an exception after the block returns.
                    _result_1 = null
                }
                _result_1
            } finally {
                _stmt.close()
            }
        }
        // !! turns the no-row null into a NullPointerException at the caller. It runs after the
        // finally block has closed the statement and performBlocking has returned, so no statement
        // is left open when it throws.
        return _result!!
    }

    /**
     * A blocking query for rows that a sync still has to send. AND binds tighter than OR, so the
     * filter reads (serverId IS NULL AND deleted=0) OR (updatedAt > ?). With timeStampOfSync 1000:
     * a live row with no serverId and a NULL updatedAt is returned by the first branch; a row with
     * a serverId, deleted=1 and updatedAt 1500 is returned by the second; a row with a serverId
     * and updatedAt 900 is left out.
     */
    public override fun getAllUnUploadedWaypoints(timeStampOfSync: Long): List<Waypoint> {
        // A read-only connection and no transaction, as in the other blocking reads.
        val _result: List<Waypoint> = performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement =
                    _connection.prepare("SELECT * FROM waypoints_table WHERE serverId IS NULL AND deleted=0 OR (updatedAt > ?)")
            try {
                var _argIndex: Int = 1
                // timeStampOfSync is compared with updatedAt as plain integers, so both must come
                // from the same clock and use the same unit for the comparison to mean anything.
                _stmt.bindLong(_argIndex, timeStampOfSync)
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfCuratedTrailId: Int = getColumnIndexOrThrow(_stmt, "curatedTrailId")
                val _columnIndexOfRecordedTrailId: Int = getColumnIndexOrThrow(_stmt,
                        "recordedTrailId")
                val _columnIndexOfPlannedTrailId: Int = getColumnIndexOrThrow(_stmt, "plannedTrailId")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // An empty result means no row met either branch of the filter at the time of the
                // call.
                val _result_1: MutableList<Waypoint> = mutableListOf()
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
                    // deleted is decoded for every returned row, because the updatedAt branch can
                    // return soft-deleted rows as well as live ones, and the flag is the only way
                    // to tell them apart.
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
                    _item =
                            Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                    _result_1.add(_item)
                }
                _result_1
            } finally {
                _stmt.close()
            }
        }
        return _result
    }

    /**
     * A blocking lookup by clientId. It returns the first matching row, or null when nothing
     * matches, so unlike getWaypointById it does not throw on a miss. It has no deleted filter, so
     * soft-deleted rows are returned too.
     */
    public override fun getWaypointByClientId(clientId: String): Waypoint? {
        // Reads on a read-only connection. The nullable result of the block is passed on to the
        // caller unchanged.
        val _result: Waypoint? = performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("select * from waypoints_table where clientId =?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, clientId)
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfCuratedTrailId: Int = getColumnIndexOrThrow(_stmt, "curatedTrailId")
                val _columnIndexOfRecordedTrailId: Int = getColumnIndexOrThrow(_stmt,
                        "recordedTrailId")
                val _columnIndexOfPlannedTrailId: Int = getColumnIndexOrThrow(_stmt, "plannedTrailId")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // If more than one row has this clientId, only the first one step() reaches is
                // decoded, and without an ORDER BY it is not fixed which row that is.
                val _result_1: Waypoint?
                if (_stmt.step()) {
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
                    _result_1 =
                            Waypoint(_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpClientId,_tmpType,_tmpUserName,_tmpCuratedTrailId,_tmpRecordedTrailId,_tmpPlannedTrailId,_tmpDescription,_tmpServerId,_tmpDeleted,_tmpUpdatedAt,_tmpIsPublic,_tmpId)
                } else {
                    // No row with this clientId gives null here, with no exception.
                    _result_1 = null
                }
                _result_1
            } finally {
                _stmt.close()
            }
        }
        // A null return means no row exists for this clientId, whether it is live or soft-deleted.
        return _result
    }

    /**
     * A blocking read of only the id column for a clientId, which skips the full row decode done
     * by getWaypointByClientId.
     */
    public override fun getWaypointIdByClientId(clientId: String): Long {
        // Same read-only, no-transaction mode as the other lookups. Soft-deleted rows are found as
        // well.
        val _result: Long = performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("select id from waypoints_table where clientId =?")
            // The SQL selects only id, so the value sits at column 0 and needs no lookup by name.
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, clientId)
                val _result_1: Long
                // Only the first matching row is read, as in getWaypointByClientId.
                if (_stmt.step()) {
                    _result_1 = _stmt.getLong(0)
                } else {
                    // A miss returns 0L rather than null, so callers have to treat 0 as not found.
                    _result_1 = 0L
                }
                _result_1
            } finally {
                _stmt.close()
            }
        }
        return _result
    }

    /**
     * A suspending write that sets curatedTrailId and updatedAt on the row with this id. The
     * arguments false, true ask for a writable connection inside a transaction. An id that matches
     * no row changes nothing and raises no error. When a row does change, the live queries over
     * waypoints_table run again.
     */
    public override suspend fun updateCuratedTrailId(
        id: Long,
        curatedTrailId: String,
        updatedAt: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET curatedTrailId=?, updatedAt=? WHERE id = ?")
        try {
            // The three ? marks are bound in SQL order: the new value at 1, updatedAt at 2 and id
            // at 3. Swapping them would write the id into a data column and match the wrong row.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, curatedTrailId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            // A single step() runs the UPDATE. Its boolean result is ignored, because an UPDATE
            // returns no rows.
            _stmt.step()
        } finally {
            // The statement is closed even if the bind or the step throws, and the exception then
            // leaves performSuspending, so the transaction does not commit.
            _stmt.close()
        }
    }

    /**
     * Works like updateCuratedTrailId but writes plannedTrailId. The value is a non-null String
     * bound with bindText, so this method can set a trail id but cannot clear it to NULL.
     */
    public override suspend fun updatePlannedTrailId(
        id: Long,
        plannedTrailId: String,
        updatedAt: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET plannedTrailId=?, updatedAt=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, plannedTrailId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Sets recordedTrailId and writes a new updatedAt. If that updatedAt is later than the time
     * passed to getAllUnUploadedWaypoints, the row shows up there through the updatedAt branch.
     */
    public override suspend fun updateRecordedTrailId(
        id: Long,
        recordedTrailId: String,
        updatedAt: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET recordedTrailId=?, updatedAt=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, recordedTrailId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Writes a new title. Live getAllWaypointsByName queries run again after the change and match
     * against the new title.
     */
    public override suspend fun updateWaypointName(
        id: Long,
        name: String,
        updatedAt: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET title=?, updatedAt=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, name)
            _argIndex = 2
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Sets description and updatedAt. The column can hold NULL, but this method only writes the
     * given non-null text.
     */
    public override suspend fun updateDescription(
        id: Long,
        description: String,
        updatedAt: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET description=?, updatedAt=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, description)
            _argIndex = 2
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Unlike the suspending updates, this one blocks the calling thread through performBlocking,
     * while the write still runs in a transaction. Changing type can move the row into or out of
     * the results of getAllWaypointsByType calls.
     */
    public override fun updateWaypointType(
        id: Long,
        type: String,
        updatedAt: Long,
    ): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET type=?, updatedAt=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, type)
            _argIndex = 2
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * A blocking write of the public flag together with updatedAt, in a write transaction like the
     * other updates.
     */
    public override fun updateIsPublic(
        id: Long,
        isPublic: Boolean,
        updatedAt: Long,
    ): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET isPublic=?, updatedAt=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            // true is stored as 1 and false as 0, the same encoding the insert adapter writes and
            // the readers decode.
            val _tmp: Int = if (isPublic) 1 else 0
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

    /**
     * Once serverId is non-null, the row no longer passes the first branch of
     * getAllUnUploadedWaypoints and comes back only through its updatedAt. For example, after
     * setting serverId with updatedAt 2000, a sync query with time 2000 leaves the row out,
     * because 2000 > 2000 is false.
     */
    public override suspend fun updateServerId(
        id: Long,
        serverId: String,
        updatedAt: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET serverId=?, updatedAt=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, serverId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Soft-deletes or restores a row. deleted=1 hides it from every deleted=0 query, and deleted=0
     * brings it back. The row stays in the table and remains visible to the id and clientId
     * lookups. The new updatedAt lets getAllUnUploadedWaypoints report the change through its
     * updatedAt branch.
     */
    public override fun updateDeleted(
        id: Long,
        deleted: Boolean,
        updatedAt: Long,
    ): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE waypoints_table SET deleted=?, updatedAt=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            // Stored as 1 or 0, so the deleted=0 filters exclude exactly the rows marked true
            // here.
            val _tmp: Int = if (deleted) 1 else 0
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

    /**
     * Removes every row of waypoints_table in one statement inside a write transaction. Unlike
     * updateDeleted, which keeps the rows, this leaves nothing for getAllUnUploadedWaypoints or
     * the lookups to find, and the live queries run again and produce empty lists.
     */
    public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
            ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM waypoints_table")
        try {
            // An unfiltered DELETE, which step() runs once. An empty table is left empty and
            // raises no error.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Holds a static helper that reports which type converter classes this DAO needs.
     */
    public companion object {
        /**
         * Returns an empty list because every column here is stored directly as text, integer or
         * real, and booleans are handled inline as 0/1.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
