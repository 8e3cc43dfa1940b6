/*
 * Reads and writes rows of the hike_recording_table SQLite table for the RecordingsDAO interface,
 * turning each result row into a HikeRecording and each update call into a one-column UPDATE keyed
 * by id. Every method prepares one SQL statement on a connection lent by the RoomDatabase held in
 * __db, binds its arguments, steps through the results and closes the statement in a finally
 * block. Plain methods run through performBlocking and hold the calling thread until the statement
 * finishes, with reads on a read-only connection and writes inside a transaction. The three
 * LiveData methods hand the same kind of query to the database's invalidationTracker, which runs
 * it again after hike_recording_table changes. Columns such as serverId, clientId, reviewId and
 * recordingEndedAt are written by update methods and then used as filters or lookup keys by
 * getAllNonUploadedRecordings, getCurrentRecording, getRecordingIdFromReview and
 * getLastUnSavedRecording.
 */
package com.pelvotor.hiiker.modules.recordings.db.record

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements RecordingsDAO against one RoomDatabase. Apart from that database and one insert
 * adapter it keeps no fields, so nothing from one call carries over to the next: each method
 * prepares, uses and closes its own statement. The suppressions cover the whole class, so any new
 * unchecked-cast or deprecation warning added inside it will not be reported by the compiler.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RecordingsDAO_Impl(
  __db: RoomDatabase,
) : RecordingsDAO {
  /**
   * The database whose connections every method borrows. It is assigned once in init and never
   * replaced, so every query, write and LiveData made by one instance goes through the same
   * database and the same invalidation tracker.
   */
  private val __db: RoomDatabase

  /**
   * Writes a whole HikeRecording in one INSERT. It is created once per DAO and reused by every
   * insert call; which columns it binds and how it handles conflicts are defined in
   * RecordingInsertAdapter, not here.
   */
  private val __insertAdapterOfHikeRecording: EntityInsertAdapter<HikeRecording>
  /**
   * Assignment happens here rather than at the declarations because the constructor parameter and
   * the field share the name __db; the this. prefix selects the field, while the bare name on the
   * right is the parameter.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfHikeRecording = RecordingInsertAdapter()
  }

  /**
   * Stores the recording as a new row and returns the row id the adapter reports for it. That
   * returned id is the value the update, delete and by-id methods below expect in their id
   * parameters, so callers that go on to edit the new row need to keep it.
   */
  public override fun insert(recording: HikeRecording): Long {
    // The false/true pair asks for a writable connection and wraps the insert in a transaction, so
    // a failure midway rolls the insert back. The invalidation tracker learns of the write when
    // the transaction ends, which is what makes the LiveData queries of this class run again and
    // emit the new row.
    return performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfHikeRecording.insertAndReturnId(_connection, recording)
    }
  }

  /**
   * Returns a LiveData list, newest created_at first, of the rows whose deleted column equals the
   * bound flag: true selects rows stored with deleted = 1 and false selects rows stored with
   * deleted = 0. A row whose deleted column is NULL matches neither, because an SQL equality test
   * against NULL is never true. Nothing runs at the call itself; the query runs when the LiveData
   * is observed and again after each change to the table.
   */
  public override fun getAllNonDeletedRecordings(showOnlyNonDeleted: Boolean): LiveData<List<HikeRecording>> {
    // The single ? is filled at bind index 1 below. Rows with equal created_at values come back in
    // an order SQLite does not fix, so two such recordings may swap places between one emission
    // and the next.
    val _sql: String = "select * from hike_recording_table WHERE deleted=? ORDER BY created_at DESC"
    // createLiveData only reacts to writes on the names listed in tableNames, so a change to any
    // other table never refreshes this list. The lambda is the compute function: it runs on each
    // refresh and not on the thread that calls this method, and its last expression becomes the
    // emitted value.
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("hike_recording_table"),
      inTransaction = false
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is prepared before the try, so the finally block only ever closes a
      // statement that exists; anything that fails after prepare, a missing column included, still
      // reaches close.
      try {
        // SQLite numbers bind parameters from 1, while the getLong, getText and isNull readers
        // below count result columns from 0; confusing the two would shift every value by one
        // position.
        var _argIndex: Int = 1
        // Booleans are bound as integers, true as 1 and false as 0, the same encoding the row
        // readers below decode with a != 0 test.
        val _tmp: Long = (if (showOnlyNonDeleted) 1 else 0).toLong()
        _stmt.bindLong(_argIndex, _tmp)
        // Each column position is looked up by name once, before the row loop, and reused for
        // every row. With select *, positions follow the table's column order; going by name keeps
        // the mapping right whatever that order is, and getColumnIndexOrThrow fails the whole
        // query with an exception if a named column is absent, for example after a schema change
        // drops it.
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        // The recordingType column feeds the variables named HikeType; the column name and the
        // variable name differ, so a rename of either has to keep this lookup tied to the sixth
        // constructor argument it fills.
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        // The review column holds the review text and feeds _tmpReviewBody, the twenty-second
        // constructor argument; it is a different column from reviewId, which fills the seventh.
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // status and savedButtonClicked are looked up like the rest but are not constructor
        // arguments; they are assigned on the finished object after it is built, further down in
        // the loop.
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        // Starts empty, so a query that matches no rows emits an empty list rather than null.
        val _result: MutableList<HikeRecording> = mutableListOf()
        // step moves to the next result row and returns false when rows run out; each pass builds
        // one HikeRecording from the current row, so the list keeps the order set by ORDER BY.
        while (_stmt.step()) {
          val _item: HikeRecording
          val _tmpCreatedAt: Long
          // created_at is read without a NULL check because the field is a non-null Long; SQLite
          // returns 0 from getLong for a NULL value, so a NULL here would become 0 rather than an
          // error.
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Nullable text columns follow one pattern: isNull is checked first, SQL NULL becomes
          // Kotlin null, and otherwise getText returns the stored text. An empty string is stored
          // text, not NULL, and stays an empty string.
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          // Nullable integer columns keep the isNull guard because getLong alone cannot tell NULL
          // from 0; without it a missing updated_at would come back as 0 instead of null.
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          // Distance is stored and read as a double but held as a Float, which keeps only about
          // seven significant digits: a stored 12345.678901 becomes the Float 12345.6787109375,
          // shown as 12345.679.
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          // Elevation gain keeps full double precision end to end, unlike the distance above.
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          // elevationUpdated is a non-null flag read without a NULL check: 0 and NULL both become
          // false and any other integer becomes true, so a stored 2 reads as true. The Long is
          // narrowed with toInt first, which keeps only the low 32 bits, so a stored 4294967296
          // narrows to 0 and reads as false.
          val _tmpElevationUpdated: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          _tmpElevationUpdated = _tmp_1 != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          // deleted uses the same 0 or non-zero decoding. It is the column this query's WHERE
          // compared with the bound flag, so for rows stored as 0 or 1 every item here decodes to
          // the boolean that was passed in.
          val _tmpDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_2 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          // rating is nullable, so an unset rating stays null rather than 0. A stored value is
          // narrowed from Long with toInt, so a value past the Int range, such as 2147483648,
          // wraps to -2147483648.
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          // isPublic keeps three states: NULL stays null, 0 becomes false and any other number
          // becomes true. The let on the nullable Int runs only when a value was stored, which is
          // how null passes through unchanged.
          val _tmpIsPublic: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          _tmpIsPublic = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          // experiencedIssues uses the same three-state decoding as isPublic; the free text about
          // the issues is the separate issueDescription column read next.
          val _tmpExperiencedIssues: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_4?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          // lastRecordedTime is read as text, not as a number, so its format is whatever
          // updateLastRecordedTime or the insert stored; nothing here parses or checks it.
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          // recordingEndedAt stays null until addRecordingSavedAtTime stamps the row;
          // getLastUnSavedRecording filters on exactly that NULL.
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          // id is read as a plain Long with no NULL check; it is the value every update and delete
          // method matches in its WHERE id = ? clause.
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // The constructor takes 32 values by position, so adding, removing or reordering a
          // HikeRecording constructor parameter must be matched here; two arguments of the same
          // type in swapped positions would still compile and fill the wrong fields.
          _item =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          // status is set on the built object, replacing whatever value the constructor gave the
          // property, and set to null when the column is NULL.
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _item.status = null
          } else {
            _item.status = _stmt.getText(_columnIndexOfStatus)
          }
          // savedButtonClicked is decoded like the other non-null flags, with NULL and 0 as false,
          // and assigned last.
          val _tmpSavedButtonClicked: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_5 != 0
          _item.savedButtonClicked = _tmpSavedButtonClicked
          _result.add(_item)
        }
        // The list is the lambda's value and becomes what the LiveData emits next; the finally
        // block still closes the statement after this expression is evaluated.
        _result
      } finally {
        // Closing releases the prepared statement on every path out of the lambda, normal return
        // or exception alike.
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as getAllNonDeletedRecordings but with no WHERE, so it emits every row,
   * deleted or not, newest created_at first. Observers get a fresh list after any change to
   * hike_recording_table, including the one-column updates in this class, each of which rebuilds
   * the entire list.
   */
  public override fun getAllRecordings(): LiveData<List<HikeRecording>> {
    // There are no parameters, so nothing is bound and the statement is stepped as prepared.
    val _sql: String = "select * from hike_recording_table ORDER BY created_at DESC"
    // inTransaction = false runs the compute function without opening a transaction; each refresh
    // is one SELECT, which SQLite reads as one consistent snapshot.
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("hike_recording_table"),
      inTransaction = false
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The 34 lookups here run once per refresh, not once per row, so their cost does not grow
        // with the number of recordings.
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        val _result: MutableList<HikeRecording> = mutableListOf()
        // Every row in the table passes through this loop on each refresh, so the work done after
        // any change grows with the total number of recordings stored.
        while (_stmt.step()) {
          val _item: HikeRecording
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            // The toFloat step changes values that a Float cannot hold exactly: a stored double
            // 0.1 becomes the Float 0.1f, whose exact value is 0.100000001490116.
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          val _tmpElevationUpdated: Boolean
          val _tmp: Int
          // _tmp and the numbered _tmp_ variables are scratch integers for decoding flags; the
          // numbering starts one lower than in getAllNonDeletedRecordings because that method used
          // _tmp for its bound argument.
          _tmp = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          _tmpElevationUpdated = _tmp != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            // serverId is only read here, not filtered on; rows with and without a serverId both
            // appear in this list.
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          val _tmpIsPublic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          // A stored isPublic of -1 is non-zero and therefore reads as true, the same as 1.
          _tmpIsPublic = _tmp_2?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          val _tmpExperiencedIssues: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Each item is a new object built from the current row, so editing a HikeRecording taken
          // from one emission changes neither the database nor the objects in later emissions.
          _item =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _item.status = null
          } else {
            _item.status = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSavedButtonClicked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_4 != 0
          _item.savedButtonClicked = _tmpSavedButtonClicked
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the same rows in the same order as getAllRecordings, but once and directly: the call
   * holds the calling thread until the whole list is built, and later table changes do not touch
   * the returned list.
   */
  public override fun getAllRecordingsSync(): List<HikeRecording> {
    val _sql: String = "select * from hike_recording_table ORDER BY created_at DESC"
    // The true/false pair marks the work as read-only and opens no transaction; performBlocking
    // returns the lambda's value as this method's result.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        val _result: MutableList<HikeRecording> = mutableListOf()
        // The whole result is built into the list before returning, so every row has been stepped
        // and the statement closed before the caller sees any item.
        while (_stmt.step()) {
          val _item: HikeRecording
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            // A stored integer distance such as 500 is still read through getDouble, giving 500.0
            // and then the Float 500.0f.
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          val _tmpElevationUpdated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          // Because NULL and 0 read the same for this flag, a caller cannot tell a row never
          // marked from one marked false.
          _tmpElevationUpdated = _tmp != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          val _tmpIsPublic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          _tmpIsPublic = _tmp_2?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          val _tmpExperiencedIssues: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            // trailSlug, like the other trail text columns, is returned as stored, with no lookup
            // of the trail it names.
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _item.status = null
          } else {
            _item.status = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSavedButtonClicked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_4 != 0
          _item.savedButtonClicked = _tmpSavedButtonClicked
          _result.add(_item)
        }
        // The list is handed back through performBlocking; an empty table gives an empty list,
        // never null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the recording with the given id, or null when no row has it. Because it runs again after
   * any change to the table, a later deleteRecording of this id makes it emit null, and a later
   * insert that produces this id makes it emit the new row.
   */
  public override fun getRecordingById(recordingId: Long): LiveData<HikeRecording?> {
    // Only the first row that step returns is read; if more than one row carried this id, the rest
    // would be ignored.
    val _sql: String = "select * from hike_recording_table where id =?"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("hike_recording_table"),
      inTransaction = false
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound before the column lookups; getColumnIndexOrThrow reads column names from
        // the prepared statement and does not need the bound value.
        _stmt.bindLong(_argIndex, recordingId)
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        // _result is a val assigned in exactly one branch of the if below; Kotlin accepts this
        // because both branches assign it before it is read.
        val _result: HikeRecording?
        if (_stmt.step()) {
          // A single step is enough here, since only the first matching row is mapped and any
          // further rows are never read.
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          val _tmpElevationUpdated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          _tmpElevationUpdated = _tmp != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          val _tmpIsPublic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          _tmpIsPublic = _tmp_2?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          val _tmpExperiencedIssues: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // The object goes straight into _result rather than into a list, and the status and
          // savedButtonClicked assignments that follow change that same object.
          _result =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _result.status = null
          } else {
            _result.status = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSavedButtonClicked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_4 != 0
          _result.savedButtonClicked = _tmpSavedButtonClicked
        } else {
          // No matching row: the LiveData emits null, which observers see both before the row
          // exists and after it is deleted.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of getRecordingById: returns the row as it stands at the moment of the call, or
   * null if no row has that id. The result is a new object built here, so changing its fields
   * writes nothing back; changes reach the table only through insert or the update methods.
   */
  public override fun getRecordingByIdSync(recordingId: Long): HikeRecording? {
    val _sql: String = "select * from hike_recording_table where id =?"
    // Runs on a read-only connection with no transaction, so the row read here is not locked
    // against a write that follows.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // recordingId is bound as an integer, matching how id is read back with getLong.
        _stmt.bindLong(_argIndex, recordingId)
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        val _result: HikeRecording?
        if (_stmt.step()) {
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          val _tmpElevationUpdated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          _tmpElevationUpdated = _tmp != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          val _tmpIsPublic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          _tmpIsPublic = _tmp_2?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          val _tmpExperiencedIssues: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _result.status = null
          } else {
            _result.status = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSavedButtonClicked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_4 != 0
          _result.savedButtonClicked = _tmpSavedButtonClicked
        } else {
          // Null when the id is absent, for example after deleteRecording or deleteAllRecordings
          // removed the row.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a recording by the identifier stored through updateServerId, returning null when no row
   * carries it. If two rows share a serverId, the first one SQLite returns is used, and with no
   * ORDER BY which one that is is not fixed.
   */
  public override fun getRecordingByServerIdSync(serverId: String): HikeRecording? {
    // A row whose serverId is NULL can never be found here, because serverId = ? is never true for
    // NULL; such rows are the ones getAllNonUploadedRecordings lists.
    val _sql: String = "select * from hike_recording_table where serverId =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter is non-null, so it goes straight to bindText with no bindNull branch like
        // the one in the nullable update methods.
        _stmt.bindText(_argIndex, serverId)
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        val _result: HikeRecording?
        if (_stmt.step()) {
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          val _tmpElevationUpdated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          _tmpElevationUpdated = _tmp != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          val _tmpIsPublic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          _tmpIsPublic = _tmp_2?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          val _tmpExperiencedIssues: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // The mapped row here is whichever one matched serverId; its id field gives the local
          // key that the update methods take.
          _result =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _result.status = null
          } else {
            _result.status = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSavedButtonClicked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_4 != 0
          _result.savedButtonClicked = _tmpSavedButtonClicked
        } else {
          // Null here means no row has this serverId, either because the id was never stored or
          // because it was cleared by updateServerId(null, id).
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only the id of a recording whose reviewId matches, skipping the 34-column mapping;
   * null means no row matched. The reviewId values searched are those written by
   * updateCuratedTrailReview or by the insert.
   */
  public override fun getRecordingIdFromReview(reviewId: String): Long? {
    // Selecting a single column puts it at result position 0, which is why the readers below use
    // the literal 0 instead of a looked-up index.
    val _sql: String = "select id from hike_recording_table where reviewId =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, reviewId)
        val _result: Long?
        if (_stmt.step()) {
          // The id is checked for NULL here even though the full-row readers treat it as non-null;
          // a NULL id and a missing row both give null, and the caller cannot tell them apart.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          // No row has this reviewId; a reviewId cleared to NULL also lands here, since = never
          // matches NULL.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as getRecordingIdFromReview, keyed on serverId instead; it maps a serverId back to
   * the local id that the update and delete methods take.
   */
  public override fun getRecordingIdFromServerId(serverId: String): Long? {
    val _sql: String = "select id from hike_recording_table where serverId =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // serverId is bound as text, matching how the full-row readers return it with getText.
        _stmt.bindText(_argIndex, serverId)
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          // As with the review lookup, duplicate serverIds are not reported: only the first row's
          // id is returned.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads one recording's clientId as text. Null covers both a missing row and a row whose
   * clientId is NULL, and the result cannot tell these apart; a row with a NULL clientId is what
   * getCurrentRecording looks for.
   */
  public override fun getRecordingClientId(id: Long): String? {
    val _sql: String = "select clientId from hike_recording_table where id =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id goes to bind index 1, the only ? in the statement.
        _stmt.bindLong(_argIndex, id)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            // Column 0 is clientId, the only selected column, returned as stored.
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the recording with the highest id whose clientId is still NULL, or null if every row
   * has a clientId or the table is empty. Once updateRecordingClientId stores a non-null value for
   * that row, the next call moves on to the next-highest NULL-clientId row, if any.
   */
  public override fun getCurrentRecording(): HikeRecording? {
    // IS NULL is used because clientId = NULL never matches. Ordering is by id, not created_at:
    // rows with ids 4, 7 and 9, where only 9 has a clientId, return row 7.
    val _sql: String = "SELECT * FROM hike_recording_table WHERE clientId is NULL ORDER BY id DESC LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        val _result: HikeRecording?
        if (_stmt.step()) {
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          val _tmpElevationUpdated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          _tmpElevationUpdated = _tmp != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          val _tmpIsPublic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          _tmpIsPublic = _tmp_2?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          val _tmpExperiencedIssues: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _result.status = null
          } else {
            _result.status = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSavedButtonClicked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_4 != 0
          _result.savedButtonClicked = _tmpSavedButtonClicked
        } else {
          // No row has a NULL clientId, so there is no current recording to return.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The newest recording that has not been ended (recordingEndedAt is set when it is finished), or
   * null.
   */
  public override fun getLastUnSavedRecording(): HikeRecording? {
    // id DESC with LIMIT 1 picks the highest id among rows whose recordingEndedAt IS NULL: if rows
    // 3 and 5 are unended and row 6 was stamped by addRecordingSavedAtTime, row 5 is returned.
    val _sql: String = "SELECT * FROM hike_recording_table WHERE recordingEndedAt IS NULL ORDER BY id DESC LIMIT 1"
    // Read-only and outside a transaction, like the other one-shot reads.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        val _result: HikeRecording?
        if (_stmt.step()) {
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          val _tmpElevationUpdated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          _tmpElevationUpdated = _tmp != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          val _tmpIsPublic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          _tmpIsPublic = _tmp_2?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          val _tmpExperiencedIssues: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _result.status = null
          } else {
            _result.status = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSavedButtonClicked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_4 != 0
          _result.savedButtonClicked = _tmpSavedButtonClicked
        } else {
          // Every row has been stamped with an end time, or the table is empty.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns in one blocking call every row whose serverId is NULL, whatever its deleted or
   * recordingEndedAt values. A row leaves this list once updateServerId stores a non-null id and
   * comes back if null is stored again.
   */
  public override fun getAllNonUploadedRecordings(): List<HikeRecording> {
    // There is no ORDER BY, so the list comes back in whatever order SQLite produces; callers that
    // need a fixed order have to sort it themselves.
    val _sql: String = "SELECT * FROM hike_recording_table WHERE serverId IS NULL"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfTrailName: Int = getColumnIndexOrThrow(_stmt, "trailName")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfTrailImage: Int = getColumnIndexOrThrow(_stmt, "trailImage")
        val _columnIndexOfTrailAddress: Int = getColumnIndexOrThrow(_stmt, "trailAddress")
        val _columnIndexOfHikeType: Int = getColumnIndexOrThrow(_stmt, "recordingType")
        val _columnIndexOfReviewId: Int = getColumnIndexOrThrow(_stmt, "reviewId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfTotalDistancesMeters: Int = getColumnIndexOrThrow(_stmt, "totalDistancesMeters")
        val _columnIndexOfTotalElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "totalElevationGainMeters")
        val _columnIndexOfMaxElevationMeters: Int = getColumnIndexOrThrow(_stmt, "maxElevationMeters")
        val _columnIndexOfElapsedTimeMs: Int = getColumnIndexOrThrow(_stmt, "elapsedTimeMs")
        val _columnIndexOfElevationUpdated: Int = getColumnIndexOrThrow(_stmt, "elevationUpdated")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfFollowedPlannedId: Int = getColumnIndexOrThrow(_stmt, "followedPlannedId")
        val _columnIndexOfFollowedRecordingId: Int = getColumnIndexOrThrow(_stmt, "followedRecordingId")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfReviewBody: Int = getColumnIndexOrThrow(_stmt, "review")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfExperiencedIssues: Int = getColumnIndexOrThrow(_stmt, "experiencedIssues")
        val _columnIndexOfIssueDescription: Int = getColumnIndexOrThrow(_stmt, "issueDescription")
        val _columnIndexOfRecordingState: Int = getColumnIndexOrThrow(_stmt, "recordingState")
        val _columnIndexOfLastRecordedTime: Int = getColumnIndexOrThrow(_stmt, "lastRecordedTime")
        val _columnIndexOfTrailSlug: Int = getColumnIndexOrThrow(_stmt, "trailSlug")
        val _columnIndexOfReferenceTrailId: Int = getColumnIndexOrThrow(_stmt, "referenceTrailId")
        val _columnIndexOfRecordingEndedAt: Int = getColumnIndexOrThrow(_stmt, "recordingEndedAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSavedButtonClicked: Int = getColumnIndexOrThrow(_stmt, "savedButtonClicked")
        // Empty when every row has a serverId.
        val _result: MutableList<HikeRecording> = mutableListOf()
        // All matching rows are read, so a large backlog of rows without a serverId is built into
        // one list in memory.
        while (_stmt.step()) {
          val _item: HikeRecording
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTrailName: String?
          if (_stmt.isNull(_columnIndexOfTrailName)) {
            _tmpTrailName = null
          } else {
            _tmpTrailName = _stmt.getText(_columnIndexOfTrailName)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpTrailImage: String?
          if (_stmt.isNull(_columnIndexOfTrailImage)) {
            _tmpTrailImage = null
          } else {
            _tmpTrailImage = _stmt.getText(_columnIndexOfTrailImage)
          }
          val _tmpTrailAddress: String?
          if (_stmt.isNull(_columnIndexOfTrailAddress)) {
            _tmpTrailAddress = null
          } else {
            _tmpTrailAddress = _stmt.getText(_columnIndexOfTrailAddress)
          }
          val _tmpHikeType: String?
          if (_stmt.isNull(_columnIndexOfHikeType)) {
            _tmpHikeType = null
          } else {
            _tmpHikeType = _stmt.getText(_columnIndexOfHikeType)
          }
          val _tmpReviewId: String?
          if (_stmt.isNull(_columnIndexOfReviewId)) {
            _tmpReviewId = null
          } else {
            _tmpReviewId = _stmt.getText(_columnIndexOfReviewId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpTotalDistancesMeters: Float?
          if (_stmt.isNull(_columnIndexOfTotalDistancesMeters)) {
            _tmpTotalDistancesMeters = null
          } else {
            _tmpTotalDistancesMeters = _stmt.getDouble(_columnIndexOfTotalDistancesMeters).toFloat()
          }
          val _tmpTotalElevationGainMeters: Double?
          if (_stmt.isNull(_columnIndexOfTotalElevationGainMeters)) {
            _tmpTotalElevationGainMeters = null
          } else {
            _tmpTotalElevationGainMeters = _stmt.getDouble(_columnIndexOfTotalElevationGainMeters)
          }
          val _tmpMaxElevationMeters: Double?
          if (_stmt.isNull(_columnIndexOfMaxElevationMeters)) {
            _tmpMaxElevationMeters = null
          } else {
            _tmpMaxElevationMeters = _stmt.getDouble(_columnIndexOfMaxElevationMeters)
          }
          val _tmpElapsedTimeMs: Long?
          if (_stmt.isNull(_columnIndexOfElapsedTimeMs)) {
            _tmpElapsedTimeMs = null
          } else {
            _tmpElapsedTimeMs = _stmt.getLong(_columnIndexOfElapsedTimeMs)
          }
          val _tmpElevationUpdated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfElevationUpdated).toInt()
          _tmpElevationUpdated = _tmp != 0
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpUploadedAt: Long?
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null
          } else {
            _tmpUploadedAt = _stmt.getLong(_columnIndexOfUploadedAt)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpFollowedPlannedId: String?
          if (_stmt.isNull(_columnIndexOfFollowedPlannedId)) {
            _tmpFollowedPlannedId = null
          } else {
            _tmpFollowedPlannedId = _stmt.getText(_columnIndexOfFollowedPlannedId)
          }
          val _tmpFollowedRecordingId: String?
          if (_stmt.isNull(_columnIndexOfFollowedRecordingId)) {
            _tmpFollowedRecordingId = null
          } else {
            _tmpFollowedRecordingId = _stmt.getText(_columnIndexOfFollowedRecordingId)
          }
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpReviewBody: String?
          if (_stmt.isNull(_columnIndexOfReviewBody)) {
            _tmpReviewBody = null
          } else {
            _tmpReviewBody = _stmt.getText(_columnIndexOfReviewBody)
          }
          val _tmpIsPublic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsPublic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          }
          _tmpIsPublic = _tmp_2?.let { __tmp -> __tmp != 0 }
          val _tmpClientId: String?
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          }
          val _tmpExperiencedIssues: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfExperiencedIssues)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfExperiencedIssues).toInt()
          }
          _tmpExperiencedIssues = _tmp_3?.let { __tmp -> __tmp != 0 }
          val _tmpIssueDescription: String?
          if (_stmt.isNull(_columnIndexOfIssueDescription)) {
            _tmpIssueDescription = null
          } else {
            _tmpIssueDescription = _stmt.getText(_columnIndexOfIssueDescription)
          }
          val _tmpRecordingState: String?
          if (_stmt.isNull(_columnIndexOfRecordingState)) {
            _tmpRecordingState = null
          } else {
            _tmpRecordingState = _stmt.getText(_columnIndexOfRecordingState)
          }
          val _tmpLastRecordedTime: String?
          if (_stmt.isNull(_columnIndexOfLastRecordedTime)) {
            _tmpLastRecordedTime = null
          } else {
            _tmpLastRecordedTime = _stmt.getText(_columnIndexOfLastRecordedTime)
          }
          val _tmpTrailSlug: String?
          if (_stmt.isNull(_columnIndexOfTrailSlug)) {
            _tmpTrailSlug = null
          } else {
            _tmpTrailSlug = _stmt.getText(_columnIndexOfTrailSlug)
          }
          val _tmpReferenceTrailId: String?
          if (_stmt.isNull(_columnIndexOfReferenceTrailId)) {
            _tmpReferenceTrailId = null
          } else {
            _tmpReferenceTrailId = _stmt.getText(_columnIndexOfReferenceTrailId)
          }
          val _tmpRecordingEndedAt: Long?
          if (_stmt.isNull(_columnIndexOfRecordingEndedAt)) {
            _tmpRecordingEndedAt = null
          } else {
            _tmpRecordingEndedAt = _stmt.getLong(_columnIndexOfRecordingEndedAt)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item =
              HikeRecording(_tmpCreatedAt,_tmpTrailName,_tmpTrailId,_tmpTrailImage,_tmpTrailAddress,_tmpHikeType,_tmpReviewId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpTotalDistancesMeters,_tmpTotalElevationGainMeters,_tmpMaxElevationMeters,_tmpElapsedTimeMs,_tmpElevationUpdated,_tmpServerId,_tmpUploadedAt,_tmpDeleted,_tmpFollowedPlannedId,_tmpFollowedRecordingId,_tmpRating,_tmpReviewBody,_tmpIsPublic,_tmpClientId,_tmpExperiencedIssues,_tmpIssueDescription,_tmpRecordingState,_tmpLastRecordedTime,_tmpTrailSlug,_tmpReferenceTrailId,_tmpRecordingEndedAt,_tmpId)
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _item.status = null
          } else {
            _item.status = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSavedButtonClicked: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSavedButtonClicked).toInt()
          _tmpSavedButtonClicked = _tmp_4 != 0
          _item.savedButtonClicked = _tmpSavedButtonClicked
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of hike_recording_table in one statement inside a transaction; LiveData from
   * this class runs again afterward, so lists emit empty and by-id observers emit null.
   */
  public override fun deleteAllRecordings() {
    val _sql: String = "delete from hike_recording_table"
    // The method returns Unit: the Boolean from step is dropped and the number of deleted rows is
    // not reported.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE produces no result rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with the given id; an id that matches nothing is not an error and leaves the
   * table unchanged.
   */
  public override fun deleteRecording(hikeRecordingId: Long) {
    val _sql: String = "delete from hike_recording_table where id =?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is the only bound value; the statement has one ?.
        _stmt.bindLong(_argIndex, hikeRecordingId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets totalDistancesMeters of one row. The Float is widened to Double for binding, which keeps
   * its exact binary value, so 0.1f is stored as 0.10000000149011612 and reads back through
   * toFloat as 0.1f again.
   */
  public override fun updateDistance(totalDistancesMeters: Float, id: Long) {
    // Parameter 1 is the new value and parameter 2 the row id; the bind indices below follow this
    // textual order of the ? marks, and the update methods that follow use the same layout.
    val _sql: String = "UPDATE hike_recording_table SET totalDistancesMeters=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, totalDistancesMeters.toDouble())
        // _argIndex is reassigned to 2 to reach the second ?, rather than incremented.
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // If no row has this id, step still succeeds and nothing changes; the caller is not told.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes updated_at for one row as given, with no check that it is newer than the stored value,
   * so a smaller value moves the timestamp backward.
   */
  public override fun updateUpdatedAt(updatedAt: Long, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET updated_at=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the gain as a full Double; unlike distance, no Float step happens on the way in or out.
   */
  public override fun updateElevationGain(totalElevationGainMeters: Double, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET totalElevationGainMeters=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, totalElevationGainMeters)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces maxElevationMeters outright; it does not compare with the stored value, so a smaller
   * number overwrites a larger one.
   */
  public override fun updateMaxElevationMeters(maxElevationMeters: Double, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET maxElevationMeters=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, maxElevationMeters)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites elapsedTimeMs with the given Long; it replaces rather than adds to the stored
   * value.
   */
  public override fun updateElapsedTimeMs(elapsedTimeMs: Long, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET elapsedTimeMs=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, elapsedTimeMs)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets title; the parameter is non-null, so this method cannot clear a title to NULL.
   * updateRecordingTitle runs the identical statement.
   */
  public override fun updateTitle(title: String, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET title=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, title)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes a non-null description only; updateRecordingDescription binds NULL for a null argument
   * and can clear the column.
   */
  public override fun updateDescription(description: String, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET description=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, description)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets trailId, storing NULL when trailId is null. This setter takes the value first, while the
   * trail name, image, address and review setters take (id, value).
   */
  public override fun updateCuratedTrailId(trailId: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET trailId=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // bindText takes a non-null String, so a null argument goes through bindNull and is stored
        // as SQL NULL.
        if (trailId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, trailId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Parameters are (id, trailName) while the SQL binds trailName first; the binds follow the SQL
   * order, not the parameter order, so it is the bind indices, not the Kotlin parameter order,
   * that must match the ? marks.
   */
  public override fun updateCuratedTrailName(id: Long, trailName: String?) {
    val _sql: String = "UPDATE hike_recording_table SET trailName=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (trailName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, trailName)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the image text as given, or NULL for null; nothing here checks or loads it.
   */
  public override fun updateCuratedTrailImage(id: Long, trailImage: String?) {
    val _sql: String = "UPDATE hike_recording_table SET trailImage=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (trailImage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, trailImage)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same (id, value) order and null handling as the trail name setter, writing the trailAddress
   * column.
   */
  public override fun updateCuratedTrailAddress(id: Long, trailAddress: String?) {
    val _sql: String = "UPDATE hike_recording_table SET trailAddress=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (trailAddress == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, trailAddress)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets reviewId, the key getRecordingIdFromReview searches by; storing null makes that lookup
   * unable to find this row.
   */
  public override fun updateCuratedTrailReview(id: Long, reviewId: String?) {
    val _sql: String = "UPDATE hike_recording_table SET reviewId=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (reviewId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, reviewId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the flag as 1 or 0; read back, any non-zero value is true, so these writes round-trip
   * exactly.
   */
  public override fun updateElevationUpdated(elevationUpdated: Boolean, hikeRecordingId: Long) {
    val _sql: String = "UPDATE hike_recording_table SET elevationUpdated=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Long = (if (elevationUpdated) 1 else 0).toLong()
        _stmt.bindLong(_argIndex, _tmp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, hikeRecordingId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Storing a non-null serverId removes the row from getAllNonUploadedRecordings and makes it
   * findable through getRecordingByServerIdSync and getRecordingIdFromServerId; storing null
   * reverses both.
   */
  public override fun updateServerId(serverId: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET serverId=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (serverId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, serverId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets uploadedAt on its own; serverId is written by a separate call, so a row can have one of
   * the two without the other if only one call runs.
   */
  public override fun updateUploadedAt(uploadedAt: Long, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET uploadedAt=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, uploadedAt)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the followedPlannedId column; null stores SQL NULL.
   */
  public override fun updateFollowedPlannedTrailId(followedPlannedId: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET followedPlannedId=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (followedPlannedId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, followedPlannedId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the followedRecordingId column; null stores SQL NULL.
   */
  public override fun updateFollowedRecordingTrailId(followedRecordingId: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET followedRecordingId=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (followedRecordingId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, followedRecordingId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds the rating with toLong, which keeps sign and value, so -1 is stored as -1 and reads back
   * as -1 through toInt. The parameter is non-null, so this method cannot reset rating to NULL.
   */
  public override fun updateRating(rating: Int, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET rating=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, rating.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the review column, the one read into the reviewBody constructor argument; reviewId is
   * left unchanged.
   */
  public override fun updateReviewBody(review: String, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET review=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, review)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same UPDATE as updateTitle with the same parameter order, so the two calls have the
   * same effect.
   */
  public override fun updateRecordingTitle(title: String, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET title=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, title)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A null description is bound as NULL, so the readers return null for this row's description
   * afterward.
   */
  public override fun updateRecordingDescription(description: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET description=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (description == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, description)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes 1 or 0, so after this call isPublic reads back as true or false and no longer as null.
   */
  public override fun updateRecordingIsPublic(isPublic: Boolean, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET isPublic=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Long = (if (isPublic) 1 else 0).toLong()
        _stmt.bindLong(_argIndex, _tmp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Once a non-null clientId is stored, getCurrentRecording stops returning this row; storing null
   * makes it eligible again, and it is returned if it then has the highest id among NULL-clientId
   * rows.
   */
  public override fun updateRecordingClientId(clientId: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET clientId=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (clientId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, clientId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the experiencedIssues flag as 1 or 0; the issue text lives in issueDescription and is
   * set by updateRecordingIssues.
   */
  public override fun updateRecordingHasIssues(experiencedIssues: Boolean, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET experiencedIssues=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Long = (if (experiencedIssues) 1 else 0).toLong()
        _stmt.bindLong(_argIndex, _tmp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Although its parameter is named experiencedIssues, the value goes to the issueDescription text
   * column; the boolean experiencedIssues column is left as it is.
   */
  public override fun updateRecordingIssues(experiencedIssues: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET issueDescription=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (experiencedIssues == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, experiencedIssues)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stamps recordingEndedAt with time; from then on the row no longer qualifies for
   * getLastUnSavedRecording, whose filter is recordingEndedAt IS NULL. Calling it again overwrites
   * the earlier stamp, and there is no method here that sets it back to NULL.
   */
  public override fun addRecordingSavedAtTime(time: Long, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET recordingEndedAt=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the state as free text, or NULL for null; no set of allowed values is enforced here.
   */
  public override fun updateRecordingState(recordingState: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET recordingState=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (recordingState == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, recordingState)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores lastRecordedTime as text exactly as passed, matching how the readers return it with
   * getText.
   */
  public override fun updateLastRecordedTime(lastRecordedTime: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET lastRecordedTime=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (lastRecordedTime == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastRecordedTime)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes trailSlug, or NULL for null, leaving trailId and trailName as they are.
   */
  public override fun updateTrailSlug(trailSlug: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET trailSlug=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (trailSlug == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, trailSlug)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes referenceTrailId, or NULL for null; it is a separate column from trailId and neither
   * setter changes the other.
   */
  public override fun updateReferenceTrailId(referenceTrailId: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET referenceTrailId=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (referenceTrailId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, referenceTrailId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the recordingType column, which the readers map into the hikeType constructor argument;
   * only the names differ between column and parameter.
   */
  public override fun updateHikeType(type: String?, id: Long) {
    val _sql: String = "UPDATE hike_recording_table SET recordingType=? WHERE id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (type == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, type)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list: every column maps directly to a Long, Double, Float, Int, Boolean or
     * String, so this DAO needs no type converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
