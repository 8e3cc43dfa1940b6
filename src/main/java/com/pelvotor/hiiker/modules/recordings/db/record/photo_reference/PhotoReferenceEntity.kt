/*
 * A Room row linking a photo file path to a hike recording id; an id of 0 means a new id is
 * assigned on insert.
 */
package com.pelvotor.hiiker.modules.recordings.db.record.photo_reference

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "photo_reference_table")
data class PhotoReferenceEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val filePathToPhoto: String,

    val hikeRecordingId: Long
) {

}
