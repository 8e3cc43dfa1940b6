/*
 * Defines the Room database that holds hike recordings together with their location, altitude and
 * photo-reference rows at schema version 16, and builds one shared instance of it. Room generates
 * the DAO implementations returned by the four abstract accessors. The companion object holds
 * hand-written migrations for each step from version 6 to 16, which Room chains to bring an older
 * database file up to 16 before the first query. Every ALTER or UPDATE sits in its own try/catch,
 * so a failing statement, such as adding a column that already exists, is logged and the
 * statements after it still run.
 */
package com.pelvotor.hiiker.modules.recordings.db.record

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelvotor.hiiker.modules.recordings.db.record.altitudes.AltitudeRecord
import com.pelvotor.hiiker.modules.recordings.db.record.altitudes.AltitudesDAO
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationsDAO
import com.pelvotor.hiiker.modules.recordings.db.record.photo_reference.PhotoReferenceDAO
import com.pelvotor.hiiker.modules.recordings.db.record.photo_reference.PhotoReferenceEntity

/**
 * exportSchema = false means no schema file is written at build time. The empty autoMigrations
 * list means every version step must come from the Migration objects in the companion.
 */
@Database(
    entities = [HikeRecording::class,
        LocationRecord::class,
    AltitudeRecord::class,
    PhotoReferenceEntity::class],
    autoMigrations = [
    ],
    version = 16,
    exportSchema = false
)
abstract class RecordingsDatabase: RoomDatabase() {

    abstract fun recordingDao(): RecordingsDAO
    abstract fun locationsDAO(): LocationsDAO
    abstract fun altitudesDAO(): AltitudesDAO
    abstract fun photoReferencesDAO(): PhotoReferenceDAO

    companion object {

        /**
         * Adds the six trail and review text columns. Each ALTER is separate, so if one column is
         * already present, SQLite's duplicate-column error is caught and logged and the other
         * columns are still added. Nullable TEXT columns need no default, so existing rows read
         * NULL.
         */
        val migrationSixToSeven: Migration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN trailName TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN trailId TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN trailImage TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN recordingType TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN trailAddress TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN reviewId TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
            }
        }

        /**
         * deleted is NOT NULL, which SQLite accepts in ADD COLUMN only with a non-null default.
         * DEFAULT 0 gives every existing row deleted = 0, the same value the insert adapter writes
         * for false. serverId and uploadedAt start as NULL.
         */
        val migrationSevenToEight: Migration = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN serverId TEXT")}
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN uploadedAt INTEGER;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")}
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
            }
        }

        // No schema changes in this version step.
        val migrationEightToNine: Migration = object : Migration(8, 9) {
            // The body is empty, but it is still registered in getInstance because Room needs a
            // migration for every step; without it a version-8 file would have no path to 9 and on
            // to 16.
            override fun migrate(db: SupportSQLiteDatabase) {

            }
        }

        /**
         * Existing rows get NULL for the followed ids, review and rating. isPublic is nullable
         * with DEFAULT 1, so older rows read as 1 while new inserts can still bind NULL. The last
         * catch passes the exception itself to Log.w, so its stack trace is logged instead of just
         * the message.
         */
        val migrationNineToTen: Migration = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN followedPlannedId TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN followedRecordingId TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN review TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN rating INTEGER;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN isPublic INTEGER DEFAULT 1;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering", s)}
            }
        }

        /**
         * Adds clientId as nullable TEXT, so rows created before version 11 have NULL there.
         */
        val migrationTenToEleven: Migration = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN clientId TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
            }
        }

        /**
         * experiencedIssues gets DEFAULT 1 like isPublic, so recordings from before version 12
         * hold 1 there while their issueDescription is NULL.
         */
        val migrationElevenToTwelve: Migration = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN issueDescription TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN experiencedIssues INTEGER DEFAULT 1;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering", s)}
            }
        }

        /**
         * Adds the nullable status text column, which the insert adapter binds at placeholder 33.
         */
        val migrationTwelveToThirteen: Migration = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN status TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
            }
        }

        /**
         * savedButtonClicked is NOT NULL with DEFAULT 1, so every row that exists at version 13
         * gets 1. The four text columns added after it start as NULL.
         */
        val migrationThirteenToFourteen: Migration = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN savedButtonClicked INTEGER NOT NULL DEFAULT 1;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN recordingState TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN lastRecordedTime TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN trailSlug TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN referenceTrailId TEXT;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
            }
        }

        val migrationFourteenToFifteen: Migration = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Sets every 0 in savedButtonClicked to 1; because the column is NOT NULL, each
                // row holds 1 after this step, so a row saved as 0 at version 14 becomes 1. Rows
                // inserted later can be 0 again, since the adapter binds false as 0.
                try { db.execSQL("UPDATE hike_recording_table SET savedButtonClicked = 1 WHERE savedButtonClicked = 0;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Updating ${s.message}")}
            }
        }

        /**
         * Adds recordingEndedAt as a nullable INTEGER, matching the Long? bound at placeholder 31.
         * This migration is private, unlike the others, so only getInstance can reach it.
         */
        private val migrationFifteenToSixteen: Migration = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try { db.execSQL("ALTER TABLE hike_recording_table ADD COLUMN recordingEndedAt INTEGER;") }
                catch (s: SQLiteException) { Log.w("RECORDING_DATABASE", "Altering ${s.message}")}
            }
        }

        /**
         * Holds the single database; it is read and written only inside getInstance, under that
         * method's lock.
         */
        private var instance: RecordingsDatabase? = null
        private val roomCallback = object : RoomDatabase.Callback() {}

        @Synchronized
        fun getInstance(ctx: Context) : RecordingsDatabase {
            if (instance == null) {
                // applicationContext keeps the long-lived instance from holding an Activity or
                // other short-lived context. addMigrations takes the steps in any order, because
                // Room picks each one by its start and end version; a file older than 6 has no
                // path and Room fails to open it. allowMainThreadQueries turns off Room's check
                // that rejects queries on the main thread.
                instance = Room.databaseBuilder(ctx.applicationContext, RecordingsDatabase::class.java, "hiiker_hike_recording_database")
                    .addMigrations(migrationSixToSeven, migrationSevenToEight, migrationEightToNine, migrationNineToTen, migrationTenToEleven, migrationElevenToTwelve, migrationTwelveToThirteen, migrationThirteenToFourteen, migrationFourteenToFifteen, migrationFifteenToSixteen)
                    .allowMainThreadQueries()
                    .addCallback(roomCallback)
                    .build()
            }

            // The value is non-null here because the branch above assigns it whenever it was null,
            // and no other code writes it.
            return instance!!
        }
    }
}
