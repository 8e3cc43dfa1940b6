/*
 * Room database for the planner and plan-image tables at schema version 3, shared as one
 * process-wide instance. getInstance builds it on first use from the application context,
 * registers the two column-adding migrations so version 1 or 2 files are upgraded step by step,
 * and allows queries on the main thread, which the DAO's Sync methods rely on.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesDAO
import com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesEntity

@Database(
    entities = [PlannerV2Model::class, PlanImagesEntity::class],
    version = 3,
    exportSchema = true
)
abstract class PlannerV2Database : RoomDatabase() {

    abstract fun plannerDAO(): PlannerV2DAO
    abstract fun planImagesDAO(): PlanImagesDAO

    companion object {
        /**
         * Assigned only inside the synchronized getInstance.
         */
        private var instance: PlannerV2Database? = null

        /**
         * Synchronized so two first calls racing cannot build two databases over the same file.
         */
        @Synchronized
        fun getInstance(ctx: Context): PlannerV2Database {
            if (instance == null) {
                // The application context keeps the singleton from holding a shorter-lived
                // context.
                instance = Room.databaseBuilder(
                    ctx.applicationContext,
                    PlannerV2Database::class.java, "planner_v2_database"
                )
                    .allowMainThreadQueries()
                    .addMigrations(migrationOneToTwo,migrationTwoToThree)
                    .addCallback(roomCallback)
                    .build()
            }
            return instance!!
        }

        // Column may already exist; the failure is only logged
        val migrationOneToTwo: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL("ALTER TABLE planner_v2_table ADD COLUMN clientId TEXT")


                } catch (e: SQLiteException) {
                    Log.w("PLANNER_DATABSE", "Altering ${e.message}")
                }
            }
        }
  /**
   * Adds the nullable status column; once the file is at version 3, the schema check expects this
   * column to exist.
   */
  val migrationTwoToThree: Migration=object :Migration(2,3){
      override fun migrate(db: SupportSQLiteDatabase) {
          try {
              db.execSQL("ALTER TABLE planner_v2_table ADD COLUMN status TEXT")
          } catch (e: SQLiteException) {
              Log.w("PLANNER_DATABSE", "Altering ${e.message}")
          }
      }
  }



        /**
         * Only delegates to the parent, so a newly created database starts with empty tables.
         */
        private val roomCallback = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }
}
