/*
 * Stores hike recordings in a Room database with one parent table, hike_recording_table, and three
 * child tables for locations, altitude points and photo paths, each keyed to a recording id and
 * deleted along with it. Room uses the open delegate built here to create the schema on a new file
 * and to turn on foreign keys on each open. The same delegate also checks the tables on disk
 * against the expected shape. The invalidation tracker and clearAllTables list the same four
 * tables. The four DAO implementations are built on first request and then reused for the life of
 * this database instance.
 */
package com.pelvotor.hiiker.modules.recordings.db.record

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.pelvotor.hiiker.modules.recordings.db.record.altitudes.AltitudesDAO
import com.pelvotor.hiiker.modules.recordings.db.record.altitudes.AltitudesDAO_Impl
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationsDAO
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationsDAO_Impl
import com.pelvotor.hiiker.modules.recordings.db.record.photo_reference.PhotoReferenceDAO
import com.pelvotor.hiiker.modules.recordings.db.record.photo_reference.PhotoReferenceDAO_Impl

import kotlin.reflect.KClass

@Suppress("ktlint:standard:no-multi-spaces")
public class RecordingsDatabase_Impl : RecordingsDatabase() {
    /**
     * Each DAO is built only when its accessor is first called, receives this database, and is
     * reused afterwards; Kotlin's default lazy is synchronized, so concurrent first calls still
     * get one shared instance.
     */
    private val _recordingsDAO: Lazy<RecordingsDAO> = lazy {
        RecordingsDAO_Impl(this)
    }

    private val _locationsDAO: Lazy<LocationsDAO> = lazy {
        LocationsDAO_Impl(this)
    }

    private val _altitudesDAO: Lazy<AltitudesDAO> = lazy {
        AltitudesDAO_Impl(this)
    }

    private val _photoReferenceDAO: Lazy<PhotoReferenceDAO> = lazy {
        PhotoReferenceDAO_Impl(this)
    }

    /**
     * Room calls the hooks of the returned delegate while opening the file; 16 is the schema
     * version it compares with the version stored in the file to choose between creating,
     * migrating or just opening, and the two hash strings are the current and legacy identity
     * hashes it checks against room_master_table.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(16, "c29176b5ddb9956ee8b04010351486fa", "76d743037ea81df4e93f027c6893cde6") {
            // Runs for a new database file. Every child table has a NOT NULL hikeRecordingId with
            // ON DELETE CASCADE to hike_recording_table.id, so deleting one recording also removes
            // its locations, altitude points and photo paths, provided foreign keys are enabled on
            // the connection (see onOpen).
            override fun createAllTables(connection: SQLiteConnection) {
                // Only created_at, elevationUpdated, deleted, savedButtonClicked and id are NOT
                // NULL; every other recording field may be null, and onValidateSchema mirrors this
                // with notNull false. AUTOINCREMENT keeps SQLite from reusing the id of a deleted
                // recording.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `hike_recording_table` (`created_at` INTEGER NOT NULL, `trailName` TEXT, `trailId` TEXT, `trailImage` TEXT, `trailAddress` TEXT, `recordingType` TEXT, `reviewId` TEXT, `title` TEXT, `description` TEXT, `updated_at` INTEGER, `totalDistancesMeters` REAL, `totalElevationGainMeters` REAL, `maxElevationMeters` REAL, `elapsedTimeMs` INTEGER, `elevationUpdated` INTEGER NOT NULL, `serverId` TEXT, `uploadedAt` INTEGER, `deleted` INTEGER NOT NULL, `followedPlannedId` TEXT, `followedRecordingId` TEXT, `rating` INTEGER, `review` TEXT, `isPublic` INTEGER, `clientId` TEXT, `experiencedIssues` INTEGER, `issueDescription` TEXT, `recordingState` TEXT, `lastRecordedTime` TEXT, `trailSlug` TEXT, `referenceTrailId` TEXT, `recordingEndedAt` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT, `savedButtonClicked` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `locations_table` (`hikeRecordingId` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `altitude` REAL NOT NULL, `speed` REAL NOT NULL, `verticalAccuracyMeters` REAL NOT NULL, `speedAccuracyMetersPerSecond` REAL NOT NULL, `bearing` REAL NOT NULL, `bearingAccuracyDegrees` REAL NOT NULL, `accuracy` REAL NOT NULL, `elapsedRealtimeNanos` INTEGER NOT NULL, `elapsedRealtimeUncertaintyNanos` REAL NOT NULL, `provider` TEXT NOT NULL, `time` INTEGER NOT NULL, `distanceMeters` REAL NOT NULL, `isMock` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hikeRecordingId`) REFERENCES `hike_recording_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `altitude_table` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `hikeRecordingId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hikeRecordingId`) REFERENCES `hike_recording_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_reference_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePathToPhoto` TEXT NOT NULL, `hikeRecordingId` INTEGER NOT NULL, FOREIGN KEY(`hikeRecordingId`) REFERENCES `hike_recording_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // room_master_table holds the identity hash, so a later open can tell whether the
                // file matches this schema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE at a fixed id keeps exactly one row and overwrites any
                // previously stored hash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c29176b5ddb9956ee8b04010351486fa')")
            }

            // Drops only the four entity tables and leaves room_master_table in place; Room calls
            // this when it discards the existing schema, and createAllTables then rebuilds it.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `hike_recording_table`")
                connection.execSQL("DROP TABLE IF EXISTS `locations_table`")
                connection.execSQL("DROP TABLE IF EXISTS `altitude_table`")
                connection.execSQL("DROP TABLE IF EXISTS `photo_reference_table`")
            }

            // No extra work after creation, because createAllTables already wrote the tables and
            // the hash row.
            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(connection)
            }

            // Before any migration runs, the Room helper removes FTS sync triggers; this schema
            // declares no FTS tables.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // No post-migration work here; the resulting tables are checked by onValidateSchema.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo for each table and compares it with what read() finds
            // on the connection, in the order recording, locations, altitude, photo references.
            // The first mismatch returns a failed result whose message names the table and its
            // entity class and prints the expected and found descriptions; tables after it are not
            // checked.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsHikeRecordingTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Column arguments are name, SQL type, notNull, primary key position (0 for none),
                // default value (none) and origin; they must agree with the CREATE TABLE statement
                // in createAllTables, or a freshly created file would fail validation.
                _columnsHikeRecordingTable.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("trailName", TableInfo.Column("trailName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("trailId", TableInfo.Column("trailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("trailImage", TableInfo.Column("trailImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("trailAddress", TableInfo.Column("trailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("recordingType", TableInfo.Column("recordingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("reviewId", TableInfo.Column("reviewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("totalDistancesMeters", TableInfo.Column("totalDistancesMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("totalElevationGainMeters", TableInfo.Column("totalElevationGainMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("maxElevationMeters", TableInfo.Column("maxElevationMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("elapsedTimeMs", TableInfo.Column("elapsedTimeMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("elevationUpdated", TableInfo.Column("elevationUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("serverId", TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("uploadedAt", TableInfo.Column("uploadedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("followedPlannedId", TableInfo.Column("followedPlannedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("followedRecordingId", TableInfo.Column("followedRecordingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("rating", TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("review", TableInfo.Column("review", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("isPublic", TableInfo.Column("isPublic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("clientId", TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("experiencedIssues", TableInfo.Column("experiencedIssues", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("issueDescription", TableInfo.Column("issueDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("recordingState", TableInfo.Column("recordingState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("lastRecordedTime", TableInfo.Column("lastRecordedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("trailSlug", TableInfo.Column("trailSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("referenceTrailId", TableInfo.Column("referenceTrailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("recordingEndedAt", TableInfo.Column("recordingEndedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Position 1 marks id as the only primary key column.
                _columnsHikeRecordingTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHikeRecordingTable.put("savedButtonClicked", TableInfo.Column("savedButtonClicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The recording table declares no foreign keys or indices, so both sets stay empty
                // to match its CREATE statement.
                val _foreignKeysHikeRecordingTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesHikeRecordingTable: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoHikeRecordingTable: TableInfo = TableInfo("hike_recording_table", _columnsHikeRecordingTable, _foreignKeysHikeRecordingTable, _indicesHikeRecordingTable)
                // read() inspects the live table's columns, foreign keys and indices through the
                // connection.
                val _existingHikeRecordingTable: TableInfo = read(connection, "hike_recording_table")
                // TableInfo equality compares structure, so a different type, nullability or key
                // position in any column counts as a mismatch.
                if (!_infoHikeRecordingTable.equals(_existingHikeRecordingTable)) {
                    return ValidationResult(false, "hike_recording_table(com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording).\n" +
                            " Expected:\n" + _infoHikeRecordingTable + "\n" +
                            " Found:\n" + _existingHikeRecordingTable)
                }
                // Every locations column is NOT NULL, including provider, so an insert fails if
                // any of these values is null.
                val _columnsLocationsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsLocationsTable.put("hikeRecordingId", TableInfo.Column("hikeRecordingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("altitude", TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("speed", TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("verticalAccuracyMeters", TableInfo.Column("verticalAccuracyMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("speedAccuracyMetersPerSecond", TableInfo.Column("speedAccuracyMetersPerSecond", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("bearing", TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("bearingAccuracyDegrees", TableInfo.Column("bearingAccuracyDegrees", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("accuracy", TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("elapsedRealtimeNanos", TableInfo.Column("elapsedRealtimeNanos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("elapsedRealtimeUncertaintyNanos", TableInfo.Column("elapsedRealtimeUncertaintyNanos", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("provider", TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("distanceMeters", TableInfo.Column("distanceMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("isMock", TableInfo.Column("isMock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocationsTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLocationsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action,
                // the local columns and the referenced columns, matching the FOREIGN KEY clause of
                // locations_table in createAllTables.
                _foreignKeysLocationsTable.add(TableInfo.ForeignKey("hike_recording_table", "CASCADE", "NO ACTION", listOf("hikeRecordingId"), listOf("id")))
                val _indicesLocationsTable: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoLocationsTable: TableInfo = TableInfo("locations_table", _columnsLocationsTable, _foreignKeysLocationsTable, _indicesLocationsTable)
                val _existingLocationsTable: TableInfo = read(connection, "locations_table")
                if (!_infoLocationsTable.equals(_existingLocationsTable)) {
                    return ValidationResult(false, "locations_table(com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord).\n" +
                            " Expected:\n" + _infoLocationsTable + "\n" +
                            " Found:\n" + _existingLocationsTable)
                }
                // Altitude rows keep their own latitude and longitude instead of pointing at a
                // locations row; their only link is hikeRecordingId.
                val _columnsAltitudeTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsAltitudeTable.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAltitudeTable.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAltitudeTable.put("altitude", TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAltitudeTable.put("hikeRecordingId", TableInfo.Column("hikeRecordingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAltitudeTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAltitudeTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                _foreignKeysAltitudeTable.add(TableInfo.ForeignKey("hike_recording_table", "CASCADE", "NO ACTION", listOf("hikeRecordingId"), listOf("id")))
                val _indicesAltitudeTable: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAltitudeTable: TableInfo = TableInfo("altitude_table", _columnsAltitudeTable, _foreignKeysAltitudeTable, _indicesAltitudeTable)
                val _existingAltitudeTable: TableInfo = read(connection, "altitude_table")
                if (!_infoAltitudeTable.equals(_existingAltitudeTable)) {
                    return ValidationResult(false, "altitude_table(com.pelvotor.hiiker.modules.recordings.db.record.altitudes.AltitudeRecord).\n" +
                            " Expected:\n" + _infoAltitudeTable + "\n" +
                            " Found:\n" + _existingAltitudeTable)
                }
                // Columns go into the map in a different order than in CREATE TABLE, but the map
                // is keyed by column name, so the order does not affect the comparison.
                val _columnsPhotoReferenceTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsPhotoReferenceTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhotoReferenceTable.put("filePathToPhoto", TableInfo.Column("filePathToPhoto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhotoReferenceTable.put("hikeRecordingId", TableInfo.Column("hikeRecordingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPhotoReferenceTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                _foreignKeysPhotoReferenceTable.add(TableInfo.ForeignKey("hike_recording_table", "CASCADE", "NO ACTION", listOf("hikeRecordingId"), listOf("id")))
                val _indicesPhotoReferenceTable: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPhotoReferenceTable: TableInfo = TableInfo("photo_reference_table", _columnsPhotoReferenceTable, _foreignKeysPhotoReferenceTable, _indicesPhotoReferenceTable)
                val _existingPhotoReferenceTable: TableInfo = read(connection, "photo_reference_table")
                if (!_infoPhotoReferenceTable.equals(_existingPhotoReferenceTable)) {
                    return ValidationResult(false, "photo_reference_table(com.pelvotor.hiiker.modules.recordings.db.record.photo_reference.PhotoReferenceEntity).\n" +
                            " Expected:\n" + _infoPhotoReferenceTable + "\n" +
                            " Found:\n" + _existingPhotoReferenceTable)
                }
                // Reached only when all four tables matched.
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Registers the four tables for change tracking; both maps are empty because there are no FTS
     * shadow tables and no views. Writes to any listed table notify observers of queries that read
     * it, such as LiveData returned by the DAOs.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(
            this, _shadowTablesMap, _viewTables, "hike_recording_table", "locations_table", "altitude_table",
            "photo_reference_table"
        )
    }

    /**
     * Deletes every row from the four tables; the true flag tells Room that foreign keys exist
     * among them, since the three child tables reference hike_recording_table.
     */
    public override fun clearAllTables() {
        super.performClear(true, "hike_recording_table", "locations_table", "altitude_table", "photo_reference_table")
    }

    /**
     * Maps each DAO interface to the converter class list that its implementation reports, which
     * Room reads to match required type converters with those supplied when the database is built.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(RecordingsDAO::class, RecordingsDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(LocationsDAO::class, LocationsDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(AltitudesDAO::class, AltitudesDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(PhotoReferenceDAO::class, PhotoReferenceDAO_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared, so the set is empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list because no schema version change is handled by an auto-migration here.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Each accessor returns the one DAO held by its lazy field, building it on the first call.
     */
    override fun recordingDao(): RecordingsDAO = _recordingsDAO.value

    override fun locationsDAO(): LocationsDAO = _locationsDAO.value

    override fun altitudesDAO(): AltitudesDAO = _altitudesDAO.value

    override fun photoReferencesDAO(): PhotoReferenceDAO = _photoReferenceDAO.value
}
