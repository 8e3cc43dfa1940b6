package com.pelvotor.hiiker.modules.recordings.db.record.altitudes

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity representing a single historical altitude value
 */
@Entity(tableName = "altitude_table")
data class AltitudeRecord(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,

    /**
     * ID of the associated hike recording
     */
    val hikeRecordingId: Long,

    /**
     * Primary key, incremented for each inserted entry
     */
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
