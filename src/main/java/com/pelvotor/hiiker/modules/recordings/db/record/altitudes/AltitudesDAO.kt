package com.pelvotor.hiiker.modules.recordings.db.record.altitudes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Provides access to the Historical altitude table of the DB.
 */
@Dao
interface AltitudesDAO {

    /**
     * Inserts the provided historical altitude record to the storage.
     *
     * @param coordinates A historical altitude record that should be inserted
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(coordinates: AltitudeRecord)

    /**
     * Query all historical altitudes of all hike recordings
     *
     * @return All historical altitudes of all hike recordings
     */
    @Query("select * from altitude_table")
    fun getAllAltitudes(): LiveData<List<AltitudeRecord>>

    /**
     * Query all historical altitudes of a specific hike recording
     *
     * @param hikeRecordingId ID of the HikeRecording to query for
     * @return All historical altitudes records of the hike recording with the provided hikeRecordingId
     */
    @Query("select * from altitude_table WHERE  hikeRecordingId = :hikeRecordingId")
    fun getAllAltitudesForId(hikeRecordingId: Long): LiveData<List<AltitudeRecord>>

    /**
     * Delete all historical altitude records
     */
    @Query("delete from altitude_table")
    fun deleteAllAltitudes()
}
