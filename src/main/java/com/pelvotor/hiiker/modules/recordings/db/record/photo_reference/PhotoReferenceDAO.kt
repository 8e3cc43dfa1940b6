/*
 * Declares the reads, inserts and deletes on photo_reference_table, which links photo file paths
 * to a hike recording id. The LiveData queries rerun when the table changes. getAllPhotosSync,
 * insert and the deletes run on the calling thread.
 */
package com.pelvotor.hiiker.modules.recordings.db.record.photo_reference

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PhotoReferenceDAO {
    /**
     * Uses the default conflict strategy, so inserting a nonzero id that already exists aborts
     * with an error.
     */
    @Insert
    fun insert(photoReference: PhotoReferenceEntity)

    @Query("select * from photo_reference_table")
    fun getAllPhotoReferences(): LiveData<List<PhotoReferenceEntity>>

    @Query("select * from photo_reference_table WHERE  hikeRecordingId = :hikeRecordingId")
    fun getAllPhotoReferencesFor(hikeRecordingId: Int): LiveData<List<PhotoReferenceEntity>>

    @Query("select * from photo_reference_table WHERE  hikeRecordingId = :hikeRecordingId")
    fun getAllPhotosSync(hikeRecordingId: Long): List<PhotoReferenceEntity>

    @Query("select * from photo_reference_table where filePathToPhoto =:filePathToPhoto")
    fun getPhotoByPath(filePathToPhoto: String): LiveData<PhotoReferenceEntity>

    @Query("delete from photo_reference_table")
    fun deleteAllPhotoReferences()

    @Query("delete from photo_reference_table where  filePathToPhoto =:filePathToPhoto")
    fun deletePhotoByPath(filePathToPhoto: String)

}
