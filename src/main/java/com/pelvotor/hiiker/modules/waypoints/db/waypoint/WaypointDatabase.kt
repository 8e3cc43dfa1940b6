/*
 * Defines the Room database that stores waypoints, their images, waypoint groups and the
 * waypoint-to-group join rows, and hands out one shared instance per process. The first call to
 * getInstance builds the database from the application context, registers the 2-to-3 migration and
 * a callback, and caches the result. Every later call returns that cached object. Callers then
 * reach the tables through the four DAO accessors.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupJoin
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupJoinDAO
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroupsDAO
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImagesDAO

/**
 * Version 3 must equal the highest migration target. If the version is raised without a matching
 * Migration, Room fails to open an older file.
 */
@Database(
    entities = [Waypoint::class, WaypointImages::class, WaypointGroup::class, WaypointGroupJoin::class],
    version = 3 ,
    exportSchema = true
)
abstract class WaypointDatabase : RoomDatabase(){

    abstract fun  waypointDAO(): WaypointDAO
    abstract fun waypointImagesDAO(): WaypointImagesDAO
    abstract fun waypointGroupsDAO(): WaypointGroupsDAO
    abstract fun waypointGroupJoinDAO(): WaypointGroupJoinDAO

    companion object {

        private var instance: WaypointDatabase? = null

        /**
         * The lock on the companion object means two threads calling for the first time build only
         * one database. allowMainThreadQueries lets DAO calls run on the UI thread without Room
         * throwing.
         */
        fun getInstance(ctx: Context): WaypointDatabase {
            synchronized(this) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        ctx.applicationContext,
                        WaypointDatabase::class.java, "waypoint_database"
                    )
                        .allowMainThreadQueries()
                        .addMigrations(MIGRATION_2_3)
                        .addCallback(roomCallback)
                        .build()
                }
                // The value is non-null here, because the branch above assigns it while the lock
                // is still held.
                return instance!!
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite requires a default when it adds a NOT NULL column, so every image row
                // from version 2 ends up with uploaded = 1.
                db.execSQL("ALTER TABLE waypoint_images_table ADD COLUMN uploaded INTEGER NOT NULL DEFAULT 1")
            }
        }

        /**
         * onCreate runs only once, when the database file is first created, and here it only calls
         * the superclass.
         */
        private val roomCallback: Callback = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }

}
