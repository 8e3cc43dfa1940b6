/*
 * Implements WaypointDatabase for Room: each DAO accessor lazily builds one DAO implementation
 * bound to this database and then reuses it. The open delegate creates the version-3 tables and
 * indices on a fresh file, and turns on foreign keys at every open. After a migration it rebuilds
 * the expected layout of each table and compares it with what SQLite reports, failing on the first
 * table that differs. The invalidation tracker and clearAllTables both work on the same four table
 * names, so observers learn of writes and a clear empties every table.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupJoinDAO
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupJoinDAO_Impl
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupsDAO
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupsDAO_Impl
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImagesDAO
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImagesDAO_Impl
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class WaypointDatabase_Impl : WaypointDatabase() {
  /**
   * The DAO is built on the first accessor call and reused afterwards. Kotlin's default lazy is
   * synchronized, so threads that race on the first call still share one DAO.
   */
  private val _waypointDAO: Lazy<WaypointDAO> = lazy {
    WaypointDAO_Impl(this)
  }

  private val _waypointImagesDAO: Lazy<WaypointImagesDAO> = lazy {
    WaypointImagesDAO_Impl(this)
  }

  private val _waypointGroupsDAO: Lazy<WaypointGroupsDAO> = lazy {
    WaypointGroupsDAO_Impl(this)
  }

  private val _waypointGroupJoinDAO: Lazy<WaypointGroupJoinDAO> = lazy {
    WaypointGroupJoinDAO_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 3 matches the @Database annotation. The first hash string is the same literal
    // that createAllTables writes into room_master_table, so Room can compare the stored value
    // with the one it expects when it opens the file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "ac5a76610651549c7a70fc9be69dc596", "fc4515ba70042a6f94bd661de8d46c92") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The NOT NULL flags here must agree with the notNull values in onValidateSchema. For
        // example, userName is nullable in both places. AUTOINCREMENT stops SQLite from reusing
        // the id of a deleted row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `waypoints_table` (`title` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdAt` INTEGER NOT NULL, `clientId` TEXT NOT NULL, `type` TEXT NOT NULL, `userName` TEXT, `curatedTrailId` TEXT, `recordedTrailId` TEXT, `plannedTrailId` TEXT, `description` TEXT, `serverId` TEXT, `deleted` INTEGER NOT NULL, `updatedAt` INTEGER, `isPublic` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `waypoint_images_table` (`clientId` TEXT NOT NULL, `waypointId` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `serverId` TEXT, `databaseReference` TEXT, `deleted` INTEGER NOT NULL, `updatedAt` INTEGER, `uploaded` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`waypointId`) REFERENCES `waypoints_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `waypoint_groups_table` (`clientId` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `serverId` TEXT, `deleted` INTEGER NOT NULL, `updatedAt` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // The composite primary key allows one row per waypoint/group pair, so a second insert of
        // the same pair conflicts. Deleting either parent removes the link row through the
        // cascades.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `group_waypoint_join` (`waypointId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`waypointId`, `groupId`), FOREIGN KEY(`waypointId`) REFERENCES `waypoints_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`groupId`) REFERENCES `waypoint_groups_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // These two indices let lookups and cascading deletes by groupId or waypointId avoid
        // scanning the whole join table. Their names must match the Index entries checked in
        // onValidateSchema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_waypoint_join_groupId` ON `group_waypoint_join` (`groupId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_waypoint_join_waypointId` ON `group_waypoint_join` (`waypointId`)")
        // room_master_table holds the identity hash in a single row with the fixed id 42. INSERT
        // OR REPLACE overwrites that row rather than adding a second one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5a76610651549c7a70fc9be69dc596')")
      }

      // Only the four entity tables are dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `waypoints_table`")
        connection.execSQL("DROP TABLE IF EXISTS `waypoint_images_table`")
        connection.execSQL("DROP TABLE IF EXISTS `waypoint_groups_table`")
        connection.execSQL("DROP TABLE IF EXISTS `group_waypoint_join`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // In SQLite the foreign_keys setting belongs to each connection and is off by default. It
      // therefore has to be set on every open, or the ON DELETE CASCADE clauses above would not
      // run. The invalidation tracker is set up on the same connection afterwards.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Before migrations run, this removes FTS content-sync triggers so that tables can be
      // altered. None of the tables in this schema is an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, this builds the expected TableInfo, reads the actual one from the
      // connection, and returns a failure at the first mismatch. The failure message puts the
      // expected and found layouts side by side.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsWaypoints: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, notNull, primary-key position, default value
        // and origin. A position of 0 means the column is not part of the primary key.
        _columnsWaypoints.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("clientId", TableInfo.Column("clientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("curatedTrailId", TableInfo.Column("curatedTrailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("recordedTrailId", TableInfo.Column("recordedTrailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("plannedTrailId", TableInfo.Column("plannedTrailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("serverId", TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoints.put("isPublic", TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Primary-key position 1 marks id as the sole key column.
        _columnsWaypoints.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWaypoints: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWaypoints: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWaypoints: TableInfo = TableInfo("waypoints_table", _columnsWaypoints, _foreignKeysWaypoints, _indicesWaypoints)
        val _existingWaypoints: TableInfo = read(connection, "waypoints_table")
        // A difference in any column, foreign key or index makes the two TableInfo objects
        // unequal.
        if (!_infoWaypoints.equals(_existingWaypoints)) {
          return ValidationResult(false, """
              |waypoints_table(com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint).
              | Expected:
              |""".trimMargin() + _infoWaypoints + """
              |
              | Found:
              |""".trimMargin() + _existingWaypoints)
        }
        val _columnsWaypointImages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWaypointImages.put("clientId", TableInfo.Column("clientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("waypointId", TableInfo.Column("waypointId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("serverId", TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("databaseReference", TableInfo.Column("databaseReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("uploaded", TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointImages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWaypointImages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They must mirror the clause in the
        // CREATE TABLE statement.
        _foreignKeysWaypointImages.add(TableInfo.ForeignKey("waypoints_table", "CASCADE", "NO ACTION", listOf("waypointId"), listOf("id")))
        val _indicesWaypointImages: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWaypointImages: TableInfo = TableInfo("waypoint_images_table", _columnsWaypointImages, _foreignKeysWaypointImages, _indicesWaypointImages)
        val _existingWaypointImages: TableInfo = read(connection, "waypoint_images_table")
        // For example, if a version-2 file were upgraded without the uploaded column, read would
        // return nine columns against the ten expected. The check would then fail and report
        // waypoint_images_table.
        if (!_infoWaypointImages.equals(_existingWaypointImages)) {
          return ValidationResult(false, """
              |waypoint_images_table(com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages).
              | Expected:
              |""".trimMargin() + _infoWaypointImages + """
              |
              | Found:
              |""".trimMargin() + _existingWaypointImages)
        }
        val _columnsWaypointGroupsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWaypointGroupsTable.put("clientId", TableInfo.Column("clientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointGroupsTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointGroupsTable.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointGroupsTable.put("serverId", TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointGroupsTable.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointGroupsTable.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypointGroupsTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWaypointGroupsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWaypointGroupsTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWaypointGroupsTable: TableInfo = TableInfo("waypoint_groups_table", _columnsWaypointGroupsTable, _foreignKeysWaypointGroupsTable, _indicesWaypointGroupsTable)
        val _existingWaypointGroupsTable: TableInfo = read(connection, "waypoint_groups_table")
        if (!_infoWaypointGroupsTable.equals(_existingWaypointGroupsTable)) {
          return ValidationResult(false, """
              |waypoint_groups_table(com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup).
              | Expected:
              |""".trimMargin() + _infoWaypointGroupsTable + """
              |
              | Found:
              |""".trimMargin() + _existingWaypointGroupsTable)
        }
        val _columnsGroupWaypointJoin: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1 and 2 fix the key order as (waypointId, groupId). A table keyed in the
        // reverse order would not match.
        _columnsGroupWaypointJoin.put("waypointId", TableInfo.Column("waypointId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupWaypointJoin.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupWaypointJoin.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroupWaypointJoin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysGroupWaypointJoin.add(TableInfo.ForeignKey("waypoints_table", "CASCADE", "NO ACTION", listOf("waypointId"), listOf("id")))
        _foreignKeysGroupWaypointJoin.add(TableInfo.ForeignKey("waypoint_groups_table", "CASCADE", "NO ACTION", listOf("groupId"), listOf("id")))
        val _indicesGroupWaypointJoin: MutableSet<TableInfo.Index> = mutableSetOf()
        // The second argument, false, marks the index as non-unique. Each index lists its columns
        // and an ASC order for every column.
        _indicesGroupWaypointJoin.add(TableInfo.Index("index_group_waypoint_join_groupId", false, listOf("groupId"), listOf("ASC")))
        _indicesGroupWaypointJoin.add(TableInfo.Index("index_group_waypoint_join_waypointId", false, listOf("waypointId"), listOf("ASC")))
        val _infoGroupWaypointJoin: TableInfo = TableInfo("group_waypoint_join", _columnsGroupWaypointJoin, _foreignKeysGroupWaypointJoin, _indicesGroupWaypointJoin)
        val _existingGroupWaypointJoin: TableInfo = read(connection, "group_waypoint_join")
        if (!_infoGroupWaypointJoin.equals(_existingGroupWaypointJoin)) {
          return ValidationResult(false, """
              |group_waypoint_join(com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupJoin).
              | Expected:
              |""".trimMargin() + _infoGroupWaypointJoin + """
              |
              | Found:
              |""".trimMargin() + _existingGroupWaypointJoin)
        }
        // This is reached only when all four tables matched.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are empty because the schema has no FTS tables and no views.
   * Writes to the four named tables notify observers that query them.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "waypoints_table", "waypoint_images_table", "waypoint_groups_table", "group_waypoint_join")
  }

  public override fun clearAllTables() {
    // Passing true tells Room these tables have foreign keys, so it deals with those constraints
    // while deleting every row from each listed table.
    super.performClear(true, "waypoints_table", "waypoint_images_table", "waypoint_groups_table", "group_waypoint_join")
  }

  /**
   * Each DAO is mapped to the converter classes its implementation requires, so Room can check
   * that those converters were supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(WaypointDAO::class, WaypointDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(WaypointImagesDAO::class, WaypointImagesDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(WaypointGroupsDAO::class, WaypointGroupsDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(WaypointGroupJoinDAO::class, WaypointGroupJoinDAO_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is empty because the database declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations exist, so upgrades rely only on manual migrations such as MIGRATION_2_3.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same lazily built DAO instance.
   */
  public override fun waypointDAO(): WaypointDAO = _waypointDAO.value

  public override fun waypointImagesDAO(): WaypointImagesDAO = _waypointImagesDAO.value

  public override fun waypointGroupsDAO(): WaypointGroupsDAO = _waypointGroupsDAO.value

  public override fun waypointGroupJoinDAO(): WaypointGroupJoinDAO = _waypointGroupJoinDAO.value
}
