/*
 * Room access object for the locations table. It reads a recording's rows as LiveData, as a
 * suspend list or as a blocking list, fetches its newest row, and inserts, deletes and patches
 * altitude.
 */
package com.pelvotor.hiiker.modules.recordings.db.record.coordinates

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationsDAO {

    /**
     * Room re-runs this query whenever the locations table changes; rows come in no set order,
     * since the query has no ORDER BY.
     */
    @Query("SELECT * from locations WHERE hikeRecordingId = :hikeRecordingId")
    fun getAllLocationsFor(hikeRecordingId: Long): LiveData<List<LocationRecord>>

    @Query("SELECT * from locations WHERE hikeRecordingId = :hikeRecordingId")
    suspend fun getAllLocationsAsync(hikeRecordingId: Long): List<LocationRecord>

    @Query("SELECT * from locations WHERE hikeRecordingId = :hikeRecordingId")
    fun getAllLocationsSync(hikeRecordingId: Long): List<LocationRecord>

    @Query("SELECT * from locations ORDER BY hikeRecordingId ASC")
    fun getAllLocations(): LiveData<List<LocationRecord>>

    @Query("SELECT * from locations WHERE hikeRecordingId = :hikeRecordingId ORDER BY id DESC LIMIT 1")
    suspend fun getLastLocation(hikeRecordingId: Long): LocationRecord?

    @Query("SELECT * from locations_table WHERE hikeRecordingId = :hikeRecordingId ORDER BY id DESC LIMIT 1")
    fun getLastLocationSync(hikeRecordingId: Long): LocationRecord?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(coordinates: LocationRecord)

    @Query("DELETE FROM locations")
    fun deleteAllLocations()

    @Query("DELETE FROM locations WHERE hikeRecordingId = :hikeRecordingId")
    fun deleteAllLocationsFor(hikeRecordingId: Long)

    /**
     * Changes only the altitude of the row with this id; an unknown id updates nothing.
     */
    @Query("UPDATE locations SET altitude = :altitude WHERE id = :locationId")
    fun updateAltitude(locationId: Long, altitude: Double)
}
