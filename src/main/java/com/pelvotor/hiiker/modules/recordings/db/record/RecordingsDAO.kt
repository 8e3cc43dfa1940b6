/*
 * Room data access for the hike_recordings table, keyed locally by recording_id, while the id
 * column holds the server's identifier. The one insert replaces a conflicting row, and most other
 * writes are single-column updates addressed by recording_id. Plain functions run synchronously on
 * the caller's thread, while LiveData queries emit again whenever the table changes. deleted_at
 * marks rows that several reads filter out, while deleteRecording and deleteAllRecordings remove
 * rows outright. Upload state is judged by comparing uploaded_at with updated_at.
 */
package com.pelvotor.hiiker.modules.recordings.db.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecordingsDAO {

 // inserts
 @Insert(onConflict = OnConflictStrategy.REPLACE)
 fun insert(recording: HikeRecording): Long

 // updates
 @Query("UPDATE hike_recordings SET title=:trailName WHERE recording_id = :id")
 fun updateCuratedTrailName(id: Long, trailName: String?)

 @Query("UPDATE hike_recordings SET trail_image=:trailImage WHERE recording_id = :id")
 fun updateCuratedTrailImage(id: Long, trailImage: String?)

 @Query("UPDATE hike_recordings SET trail_address=:trailAddress WHERE recording_id = :id")
 fun updateCuratedTrailAddress(id: Long, trailAddress: String?)

 /**
  * Unlike the three updates above, this takes the new value first and the row id second, as
  * several below also do. Positional arguments must be checked against each signature.
  */
 @Query("UPDATE hike_recordings SET trail_id=:trailId WHERE recording_id = :id")
 fun updateCuratedTrailId(trailId: String?, id: Long)

 @Query("UPDATE hike_recordings SET recording_review_id=:reviewId WHERE recording_id =:id")
 fun updateCuratedTrailReview(id: Long, reviewId: String?)

 @Query("UPDATE hike_recordings SET followed_planned_trail_id=:followedPlannedId WHERE recording_id = :id")
 fun updateFollowedPlannedTrailId(followedPlannedId: String?, id: Long)

 @Query("UPDATE hike_recordings SET followed_recorded_trail_id=:followedRecordingId WHERE recording_id = :id")
 fun updateFollowedRecordingTrailId(followedRecordingId: String?, id: Long)

 @Query("UPDATE hike_recordings SET last_recorded_time=:lastRecordedTime WHERE recording_id = :id")
 fun updateLastRecordedTime(lastRecordedTime: String?, id: Long)

 @Query("UPDATE hike_recordings SET description=:description WHERE recording_id = :id")
 fun updateDescription(description: String, id: Long)

 /**
  * Units follow the column names: distance in meters as a Float here, elapsed time in milliseconds
  * and elevation gain in meters below.
  */
 @Query("UPDATE hike_recordings SET total_distance_m=:totalDistancesMeters WHERE recording_id = :id")
 fun updateDistance(totalDistancesMeters: Float, id: Long)

 @Query("UPDATE hike_recordings SET elapsed_time_ms=:elapsedTimeMs WHERE recording_id = :id")
 fun updateElapsedTimeMs(elapsedTimeMs: Long, id: Long)

 @Query("UPDATE hike_recordings SET total_elevation_gain_m=:totalElevationGainMeters WHERE recording_id = :id")
 fun updateElevationGain(totalElevationGainMeters: Double, id: Long)


 /**
  * Always sets has_issues to 1, even when experiencedIssues is null; only updateRecordingHasIssues
  * can clear the flag.
  */
 @Query("UPDATE hike_recordings SET has_issues=1,selected_issues=:experiencedIssues WHERE recording_id = :id")
 fun updateRecordingIssues(experiencedIssues: String?, id: Long)

 @Query("UPDATE hike_recordings SET has_issues=:experiencedIssues WHERE recording_id = :id")
 fun updateRecordingHasIssues(experiencedIssues: Boolean, id: Long)

 /**
  * Stores the server's identifier in id, the column that getRecordingByServerIdSync matches;
  * recording_id stays the local key.
  */
 @Query("UPDATE hike_recordings SET id=:serverId WHERE recording_id = :id")
 fun updateServerId(serverId: String?, id: Long)

 @Query("UPDATE hike_recordings SET trail_slug=:trailSlug WHERE recording_id = :id")
 fun updateTrailSlug(trailSlug: String?, id: Long)

 /**
  * Writes the same title column as updateCuratedTrailName, unlike updateRecordingTitle, which
  * writes recording_title.
  */
 @Query("UPDATE hike_recordings SET title=:title WHERE recording_id = :id")
 fun updateTitle(title: String, id: Long)

 @Query("UPDATE hike_recordings SET recording_state=:recordingState WHERE recording_id = :id")
 fun updateRecordingState(recordingState: String?, id: Long)

 @Query("UPDATE hike_recordings SET recording_review_body=:review WHERE recording_id = :id")
 fun updateReviewBody(review: String, id: Long)

 /**
  * Overwrites recording_time_of_last_save on an existing row; it adds no row.
  */
 @Query("UPDATE hike_recordings SET recording_time_of_last_save=:time WHERE recording_id = :id")
 fun addRecordingSavedAtTime(time: Long, id: Long)


 @Query("UPDATE hike_recordings SET recording_title=:title WHERE recording_id = :id")
 fun updateRecordingTitle(title: String, id: Long)

 @Query("UPDATE hike_recordings SET recording_description=:description WHERE recording_id = :id")
 fun updateRecordingDescription(description: String?, id: Long)

 @Query("UPDATE hike_recordings SET client_id=:clientId WHERE recording_id = :id")
 fun updateRecordingClientId(clientId: String?, id: Long)

 @Query("UPDATE hike_recordings SET is_public=:isPublic WHERE recording_id = :id")
 fun updateRecordingIsPublic(isPublic: Boolean, id: Long)

 /**
  * updated_at and uploaded_at are compared by getAllNonUploadedRecordings. A row with updated_at
  * 1000 and uploaded_at 900 is returned, and equal values are not. A NULL in either column makes
  * the comparison NULL, so that row is skipped.
  */
 @Query("UPDATE hike_recordings SET updated_at=:updatedAt WHERE recording_id = :id")
 fun updateUpdatedAt(updatedAt: Long, id: Long)

 @Query("UPDATE hike_recordings SET uploaded_at=:uploadedAt WHERE recording_id = :id")
 fun updateUploadedAt(uploadedAt: Long, id: Long)

 @Query("UPDATE hike_recordings SET max_elevation_m =:maxElevationMeters WHERE recording_id = :id")
 fun updateMaxElevationMeters(maxElevationMeters: Double, id: Long)

 /**
  * Takes the row key as hikeRecordingId, matched against recording_id like the other updates.
  */
 @Query("UPDATE hike_recordings SET elevation_updated = :elevationUpdated WHERE recording_id = :hikeRecordingId")
 fun updateElevationUpdated(elevationUpdated: Boolean, hikeRecordingId: Long)

 @Query("UPDATE hike_recordings SET reference_trail_id = :referenceTrailId WHERE recording_id = :id")
 fun updateReferenceTrailId(referenceTrailId: String?, id: Long)

 @Query("UPDATE hike_recordings SET user_rating = :rating WHERE recording_id = :id")
 fun updateRating(rating: Int, id: Long)

 @Query("UPDATE hike_recordings SET hike_type = :type WHERE recording_id = :id")
 fun updateHikeType(type: String?, id: Long)

 // get and deletes
 @Query("DELETE FROM hike_recordings")
 fun deleteAllRecordings()


 @Query("SELECT * from hike_recordings WHERE deleted_at = null AND updated_at = null AND COALESCE(uploaded_at <> updated_at,0) LIMIT 1")
 fun getCurrentRecording(): HikeRecording?

 @Query("SELECT * from hike_recordings WHERE deleted_at IS NULL ")
 fun getAllRecordingsSync(): List<HikeRecording>

 @Query("SELECT * FROM hike_recording_table WHERE recordingEndedAt IS NULL ORDER BY id DESC LIMIT 1")
 fun getLastUnSavedRecording(): HikeRecording?

 @Query("SELECT * from hike_recordings WHERE deleted_at IS NULL AND uploaded_at <> updated_at")
 fun getAllNonUploadedRecordings(): List<HikeRecording>


 /**
  * Removes the row itself whether or not deleted_at is set, unlike the reads that only filter on
  * deleted_at.
  */
 @Query("DELETE from hike_recordings where recording_id = :hikeRecordingId")
 fun deleteRecording(hikeRecordingId: Long)


 // when showOnlyNonDeleted is false, deleted recordings are included
 @Query("SELECT * FROM hike_recordings WHERE (:showOnlyNonDeleted = 0 OR deleted_at IS NULL) ORDER BY recording_id DESC")
 fun getAllNonDeletedRecordings(showOnlyNonDeleted: Boolean = false): LiveData<List<HikeRecording>>

 /**
  * Returns null when no row has this local recording_id.
  */
 @Query("SELECT * from hike_recordings where recording_id = :recordingId")
 fun getRecordingByIdSync(recordingId: Long):HikeRecording?

 @Query("SELECT * from hike_recordings where id = :serverId")
 fun getRecordingByServerIdSync(serverId:String):HikeRecording?

 @Query("SELECT * from hike_recordings where id = :serverId")
 fun getRecordingIdFromServerId(serverId: String): Long?

 @Query("SELECT recording_id from hike_recordings where recording_review_id = :reviewId")
 fun getRecordingIdFromReview(reviewId:String):Long?

 @Query("SELECT * from hike_recordings where recording_id = :recordingId")
 fun getRecordingById(recordingId: Long): LiveData<HikeRecording?>

 /**
  * Returns null either when the row is missing or when its client_id is NULL; callers cannot tell
  * which.
  */
 @Query("SELECT client_id from hike_recordings where recording_id = :id")
 fun getRecordingClientId(id: Long): String?

@Query("SELECT * FROM hike_recordings ORDER BY recording_id DESC")
fun getAllRecordings(): LiveData<List<HikeRecording>>

}
