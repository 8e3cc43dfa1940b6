/*
 * Defines one row of the locations table: a single position fix with its accuracy and timing
 * fields. Each row is tied to a recording by an indexed hikeRecordingId, which the per-recording
 * queries and deletes filter on.
 */
package com.pelvotor.hiiker.modules.recordings.db.record.coordinates

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id defaults to 0, Room treats it as unset and generates a new key when the row is
 * inserted.
 */
@Entity(tableName = "locations")
data class LocationRecord(
    @ColumnInfo(index = true)
    var hikeRecordingId: Long,
    var longitude: Double,
    var latitude: Double,
    var altitude: Double,
    var speed: Float,

    var verticalAccuracyMeters: Float,
    var speedAccuracyMetersPerSecond: Float,
    var bearing: Float,
    var bearingAccuracyDegrees: Float,

    var accuracy: Float,
    var elapsedRealtimeNanos: Long,

    var elapsedRealtimeUncertaintyNanos: Double,

    var provider: String,
    var time: Long,
    var distanceMeters: Float,

    var isMock: Boolean,

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)
