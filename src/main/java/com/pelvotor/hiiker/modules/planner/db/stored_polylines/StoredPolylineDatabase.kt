/*
 * Keeps one process-wide Room database for the polyline cache and hands out its DAO. getInstance
 * builds it on the first call under a lock and returns that same object afterwards. A version
 * change drops the data rather than migrating, and queries may run on the main thread.
 */
package com.pelvotor.hiiker.modules.planner.db.stored_polylines

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [StoredPolylineModel::class],
    version = 1
)
abstract class StoredPolylineDatabase : RoomDatabase() {
    abstract fun storedPolylineDAO() : StoredPolylineDAO

    companion object {
        private var instance: StoredPolylineDatabase? = null

        @Synchronized
        fun getInstance(ctx: Context): StoredPolylineDatabase {
            if (instance == null)
                instance = Room.databaseBuilder(ctx.applicationContext, StoredPolylineDatabase::class.java,
                    "stored_polyline_table")
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .allowMainThreadQueries()
                    .build()

            return instance!!
        }

        /**
         * Runs only when the database is first created and adds nothing to the base callback.
         */
        private val roomCallback = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // first time creation.
            }
        }
    }
}
