/*
 * Concrete Room database behind PlannerV2Database: it creates both tables on a fresh file, checks
 * an existing file's tables against the expected columns and foreign key, and hands out one lazily
 * built DAO of each kind. Room drives the open delegate: createAllTables runs on first creation,
 * onPreMigrate runs before migrations, onValidateSchema rejects a mismatched schema, and onOpen
 * runs on every open. onOpen turns foreign keys on so deleting a plan cascades to its images. The
 * invalidation tracker watches both tables so LiveData queries refresh after writes.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesDAO
import com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesDAO_Impl

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class PlannerV2Database_Impl : PlannerV2Database() {
  /**
   * lazy builds the DAO on the first plannerDAO() call and returns that same object afterwards.
   */
  private val _plannerV2DAO: Lazy<PlannerV2DAO> = lazy {
    PlannerV2DAO_Impl(this)
  }

  private val _planImagesDAO: Lazy<PlanImagesDAO> = lazy {
    PlanImagesDAO_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version must equal the @Database version 3; the first hash string is the one
    // createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "c6f5e46d49598909eb0c29e08dc0defb", "a00c94fc0d077472f5b986726d836071") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column names, types and NOT NULL flags here must match onValidateSchema exactly.
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `planner_v2_table` (`serverId` TEXT, `deleted` INTEGER NOT NULL, `createdAt` INTEGER, `geoJsonFilePath` TEXT, `name` TEXT, `description` TEXT, `plannedToHikeOn` TEXT, `isPublic` INTEGER NOT NULL, `clientId` TEXT, `status` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // ON DELETE CASCADE removes a plan's images when its planner row is deleted, but only on
        // connections where foreign keys are enabled.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `plan_images_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageId` TEXT NOT NULL, `planId` INTEGER NOT NULL, FOREIGN KEY(`planId`) REFERENCES `planner_v2_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Storing the hash lets Room compare it on later opens to detect a schema that differs
        // from this one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c6f5e46d49598909eb0c29e08dc0defb')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `planner_v2_table`")
        connection.execSQL("DROP TABLE IF EXISTS `plan_images_table`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign key enforcement off per connection, so it is enabled on every open
        // for the cascade to fire.
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before migrations run; neither table here uses
        // them.
        dropFtsSyncTriggers(connection)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the database, and
      // returns false with an Expected/Found message at the first mismatch, which makes Room
      // refuse to open.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPlannerV2Table: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Column arguments are name, type affinity, NOT NULL, primary-key position (0 for none)
        // and default value; only deleted, isPublic and id are NOT NULL.
        _columnsPlannerV2Table.put("serverId", TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("geoJsonFilePath", TableInfo.Column("geoJsonFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("plannedToHikeOn", TableInfo.Column("plannedToHikeOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("isPublic", TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("clientId", TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannerV2Table.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlannerV2Table: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlannerV2Table: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlannerV2Table: TableInfo = TableInfo("planner_v2_table", _columnsPlannerV2Table, _foreignKeysPlannerV2Table, _indicesPlannerV2Table)
        val _existingPlannerV2Table: TableInfo = read(connection, "planner_v2_table")
        // For example, a file lacking the status column reads back ten columns instead of eleven,
        // so the two TableInfo values differ and validation fails here.
        if (!_infoPlannerV2Table.equals(_existingPlannerV2Table)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |planner_v2_table(com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model).
              | Expected:
              |""".trimMargin() + _infoPlannerV2Table + """
              |
              | Found:
              |""".trimMargin() + _existingPlannerV2Table)
        }
        val _columnsPlanImagesTable: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPlanImagesTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanImagesTable.put("imageId", TableInfo.Column("imageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlanImagesTable.put("planId", TableInfo.Column("planId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlanImagesTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are parent table, ON DELETE action, ON UPDATE action, child columns and parent
        // columns, matching the clause in the CREATE statement.
        _foreignKeysPlanImagesTable.add(TableInfo.ForeignKey("planner_v2_table", "CASCADE", "NO ACTION", listOf("planId"), listOf("id")))
        val _indicesPlanImagesTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlanImagesTable: TableInfo = TableInfo("plan_images_table", _columnsPlanImagesTable, _foreignKeysPlanImagesTable, _indicesPlanImagesTable)
        val _existingPlanImagesTable: TableInfo = read(connection, "plan_images_table")
        if (!_infoPlanImagesTable.equals(_existingPlanImagesTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |plan_images_table(com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesEntity).
              | Expected:
              |""".trimMargin() + _infoPlanImagesTable + """
              |
              | Found:
              |""".trimMargin() + _existingPlanImagesTable)
        }
        // Both tables matched, so the open proceeds.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Listing both tables means a write to either one notifies observers of queries that read it,
    // such as allPlannerData.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "planner_v2_table", "plan_images_table")
  }

  public override fun clearAllTables() {
    // The true argument tells Room these tables use foreign keys while it deletes every row from
    // both.
    super.performClear(true, "planner_v2_table", "plan_images_table")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Records, per DAO, the type converter classes it needs; Room checks that they are supplied at
    // build time.
    _typeConvertersMap.put(PlannerV2DAO::class, PlannerV2DAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlanImagesDAO::class, PlanImagesDAO_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because every migration is registered by hand through addMigrations in getInstance.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are produced, so upgrades rely only on migrationOneToTwo and
   * migrationTwoToThree.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the single DAO held by the lazy field.
   */
  public override fun plannerDAO(): PlannerV2DAO = _plannerV2DAO.value

  public override fun planImagesDAO(): PlanImagesDAO = _planImagesDAO.value
}
