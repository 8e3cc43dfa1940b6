/*
 * Turns a HikeRecording into one row of hike_recording_table by giving Room a fixed INSERT
 * statement and a bind step that fills its 34 placeholders from the entity's fields. Room prepares
 * the statement from createQuery and then calls bind for each entity being inserted. The two
 * methods must therefore agree on column order: placeholder n in bind is the nth column named in
 * the query. Nullable fields become SQL NULL and Booleans become the integers 0 or 1. An id of 0
 * is sent as NULL so that the database can pick the key.
 */
package com.pelvotor.hiiker.modules.recordings.db.record

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The adapter holds no fields, so one instance can be reused for any number of inserts.
 */
class RecordingInsertAdapter : EntityInsertAdapter<HikeRecording>() {

        /**
         * With OR ABORT, a row that breaks a constraint, such as a duplicate primary key, makes
         * this statement fail with an error and undoes only what this statement changed; earlier
         * statements in the same transaction are kept.
         */
        protected override fun createQuery(): String {
            // Only the 32nd placeholder, for id, is wrapped: nullif(?, 0) turns a bound 0 into
            // NULL, which for an integer primary key makes SQLite assign the next row id, while
            // any other value, say 42, is stored as given. Adding or moving a column in this list
            // means renumbering every index used in bind.
            return "INSERT OR ABORT INTO `hike_recording_table` (`created_at`,`trailName`,`trailId`,`trailImage`,`trailAddress`,`recordingType`,`reviewId`,`title`,`description`,`updated_at`,`totalDistancesMeters`,`totalElevationGainMeters`,`maxElevationMeters`,`elapsedTimeMs`,`elevationUpdated`,`serverId`,`uploadedAt`,`deleted`,`followedPlannedId`,`followedRecordingId`,`rating`,`review`,`isPublic`,`clientId`,`experiencedIssues`,`issueDescription`,`recordingState`,`lastRecordedTime`,`trailSlug`,`referenceTrailId`,`recordingEndedAt`,`id`,`status`,`savedButtonClicked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)"
        }

        /**
         * Fills the placeholders by 1-based index in the same order as the column list. Each
         * nullable field is read once into a local and then bound either with its value or with
         * bindNull, so every slot gets a value for the row.
         */
        protected override fun bind(statement: SQLiteStatement, entity: HikeRecording) {
            // created_at is non-null, so it is bound directly with no null branch.
            statement.bindLong(1, entity.created_at)
            val _tmpTrailName: String? = entity.trailName
            if (_tmpTrailName == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpTrailName)
            }
            val _tmpTrailId: String? = entity.trailId
            if (_tmpTrailId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpTrailId)
            }
            val _tmpTrailImage: String? = entity.trailImage
            if (_tmpTrailImage == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpTrailImage)
            }
            val _tmpTrailAddress: String? = entity.trailAddress
            if (_tmpTrailAddress == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpTrailAddress)
            }
            val _tmpRecordingType: String? = entity.recordingType
            if (_tmpRecordingType == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpRecordingType)
            }
            val _tmpReviewId: String? = entity.reviewId
            if (_tmpReviewId == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpReviewId)
            }
            val _tmpTitle: String? = entity.title
            if (_tmpTitle == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpTitle)
            }
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpDescription)
            }
            // Timestamps and durations such as updated_at are Long values stored as SQL integers,
            // and a null leaves the column NULL.
            val _tmpUpdated_at: Long? = entity.updated_at
            if (_tmpUpdated_at == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmpUpdated_at)
            }
            val _tmpTotalDistancesMeters: Float? = entity.totalDistancesMeters
            if (_tmpTotalDistancesMeters == null) {
                statement.bindNull(11)
            } else {
                statement.bindDouble(11, _tmpTotalDistancesMeters.toDouble())
            }
            val _tmpTotalElevationGainMeters: Double? = entity.totalElevationGainMeters
            if (_tmpTotalElevationGainMeters == null) {
                statement.bindNull(12)
            } else {
                statement.bindDouble(12, _tmpTotalElevationGainMeters)
            }
            val _tmpMaxElevationMeters: Double? = entity.maxElevationMeters
            if (_tmpMaxElevationMeters == null) {
                statement.bindNull(13)
            } else {
                statement.bindDouble(13, _tmpMaxElevationMeters)
            }
            val _tmpElapsedTimeMs: Long? = entity.elapsedTimeMs
            if (_tmpElapsedTimeMs == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, _tmpElapsedTimeMs)
            }
            // Non-null Booleans are stored as integers, true as 1 and false as 0, with no NULL
            // case.
            val _tmpElevationUpdated: Int = if (entity.elevationUpdated) 1 else 0
            statement.bindLong(15, _tmpElevationUpdated.toLong())
            val _tmpServerId: String? = entity.serverId
            if (_tmpServerId == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpServerId)
            }
            val _tmpUploadedAt: Long? = entity.uploadedAt
            if (_tmpUploadedAt == null) {
                statement.bindNull(17)
            } else {
                statement.bindLong(17, _tmpUploadedAt)
            }
            val _tmpDeleted: Int = if (entity.deleted) 1 else 0
            statement.bindLong(18, _tmpDeleted.toLong())
            val _tmpFollowedPlannedId: String? = entity.followedPlannedId
            if (_tmpFollowedPlannedId == null) {
                statement.bindNull(19)
            } else {
                statement.bindText(19, _tmpFollowedPlannedId)
            }
            val _tmpFollowedRecordingId: String? = entity.followedRecordingId
            if (_tmpFollowedRecordingId == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmpFollowedRecordingId)
            }
            // rating is an Int widened to Long for bindLong, so a rating of 4 is stored as the
            // integer 4.
            val _tmpRating: Int? = entity.rating
            if (_tmpRating == null) {
                statement.bindNull(21)
            } else {
                statement.bindLong(21, _tmpRating.toLong())
            }
            val _tmpReview: String? = entity.review
            if (_tmpReview == null) {
                statement.bindNull(22)
            } else {
                statement.bindText(22, _tmpReview)
            }
            // isPublic is a nullable Boolean, so it has three stored states: 1, 0 or NULL. Mapping
            // it through let before the null check keeps null as NULL rather than turning it into
            // 0.
            val _tmpIsPublic: Boolean? = entity.isPublic
            val _tmpIsPublicValue: Int? = _tmpIsPublic?.let { if (it) 1 else 0 }
            if (_tmpIsPublicValue == null) {
                statement.bindNull(23)
            } else {
                statement.bindLong(23, _tmpIsPublicValue.toLong())
            }
            val _tmpClientId: String? = entity.clientId
            if (_tmpClientId == null) {
                statement.bindNull(24)
            } else {
                statement.bindText(24, _tmpClientId)
            }
            // experiencedIssues uses the same three-state mapping as isPublic: true to 1, false to
            // 0, null to NULL.
            val _tmpExperiencedIssues: Boolean? = entity.experiencedIssues
            val _tmpExperiencedIssuesValue: Int? = _tmpExperiencedIssues?.let { if (it) 1 else 0 }
            if (_tmpExperiencedIssuesValue == null) {
                statement.bindNull(25)
            } else {
                statement.bindLong(25, _tmpExperiencedIssuesValue.toLong())
            }
            val _tmpIssueDescription: String? = entity.issueDescription
            if (_tmpIssueDescription == null) {
                statement.bindNull(26)
            } else {
                statement.bindText(26, _tmpIssueDescription)
            }
            val _tmpRecordingState: String? = entity.recordingState
            if (_tmpRecordingState == null) {
                statement.bindNull(27)
            } else {
                statement.bindText(27, _tmpRecordingState)
            }
            // lastRecordedTime is bound as text, not as an integer like the other time fields, so
            // its column holds whatever string the entity carries.
            val _tmpLastRecordedTime: String? = entity.lastRecordedTime
            if (_tmpLastRecordedTime == null) {
                statement.bindNull(28)
            } else {
                statement.bindText(28, _tmpLastRecordedTime)
            }
            val _tmpTrailSlug: String? = entity.trailSlug
            if (_tmpTrailSlug == null) {
                statement.bindNull(29)
            } else {
                statement.bindText(29, _tmpTrailSlug)
            }
            val _tmpReferenceTrailId: String? = entity.referenceTrailId
            if (_tmpReferenceTrailId == null) {
                statement.bindNull(30)
            } else {
                statement.bindText(30, _tmpReferenceTrailId)
            }
            val _tmpRecordingEndedAt: Long? = entity.recordingEndedAt
            if (_tmpRecordingEndedAt == null) {
                statement.bindNull(31)
            } else {
                statement.bindLong(31, _tmpRecordingEndedAt)
            }
            // id is non-null and is always bound as a number; the nullif in the query, not this
            // code, decides whether a 0 becomes NULL.
            statement.bindLong(32, entity.id)
            val _tmpStatus: String? = entity.status
            if (_tmpStatus == null) {
                statement.bindNull(33)
            } else {
                statement.bindText(33, _tmpStatus)
            }
            // savedButtonClicked fills the last of the 34 placeholders; it is non-null and stored
            // as 1 or 0.
            val _tmpSavedButtonClicked: Int = if (entity.savedButtonClicked) 1 else 0
            statement.bindLong(34, _tmpSavedButtonClicked.toLong())
        }
    }
