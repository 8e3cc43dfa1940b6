/*
 * Builds the upload payload for a finished hike from the local HikeRecording, its recorded
 * location points, an optional review and the image attributes. Every per-point field sent, from
 * the line string through speed and course, is computed from the same locations list by the
 * imported extensions. The four GPS settings are not stored on the recording. They are read from
 * the app's preferences through hApplication at the moment this runs, so they reflect the settings
 * at upload time.
 */
package com.pelvotor.hiiker.modules.recordings.db.record

import com.apollographql.apollo3.api.Optional
import com.pelvotor.hiiker.extensions.toCourse
import com.pelvotor.hiiker.extensions.toCourseAccuracy
import com.pelvotor.hiiker.extensions.toHorizontalAccuracy
import com.pelvotor.hiiker.extensions.toSpeed
import com.pelvotor.hiiker.extensions.toSpeedAccuracy
import com.pelvotor.hiiker.extensions.toTimeStamps
import com.pelvotor.hiiker.extensions.toVerticalAccuracy
import com.pelvotor.hiiker.extensions.toWKT
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingAccuracyPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingLocationInterval
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingMinIntervalPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingServicePref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.type.CreateRecordingInput
import com.pelvotor.hiiker.type.ImageAttributes
import com.pelvotor.hiiker.type.ReviewAttributes

/**
 * Optional.absent leaves a field out of the request, while Optional.present sends it even when its
 * value is null. Title, followedRecordingId and isPublic use presentIfNotNull, so a null there
 * omits the field. Body, plannedTrailId, trailId, review and the two issue fields are sent as
 * explicit nulls when null. createdAt is always omitted, and clientId carries parentMutationId.
 */
fun HikeRecording.toCreateRecordingInput(parentMutationId: String,
                                         locations: List<LocationRecord>,
                                     review : ReviewAttributes?,
                                         imageAttributes: List<ImageAttributes>) = CreateRecordingInput(
    title = Optional.presentIfNotNull(title),
    body = Optional.present(description),
    createdAt = Optional.absent(),
    lineString = Optional.present(locations.toWKT()),
    elapsedSeconds = Optional.present(toElapsedSeconds().toInt()),
    timeStamps = Optional.present(locations.toTimeStamps()),
    courseAccuracy = Optional.present(locations.toCourseAccuracy()),
    speedAccuracy = Optional.present(locations.toSpeedAccuracy()),
    verticalAccuracy = Optional.present(locations.toVerticalAccuracy()),
    horizontalAccuracy = Optional.present(locations.toHorizontalAccuracy()),
    speed = Optional.present(locations.toSpeed()),
    course = Optional.present(locations.toCourse()),
    recordingId = Optional.presentIfNotNull(followedRecordingId),
    plannedTrailId  = Optional.present(followedPlannedId),
    trailId = Optional.present(trailId),
    review = Optional.present(review),
    clientId = Optional.present(parentMutationId),
    public = Optional.presentIfNotNull(isPublic),
    imagesAttributes = Optional.present(imageAttributes),
    experiencedIssue = Optional.present(experiencedIssues),
    experiencedIssueDescription = Optional.present(issueDescription),
    gpsIntervalSeconds = Optional.present(RecordingLocationInterval.preference(hApplication).valueInSeconds()),
    gpsMinIntervalDouble = Optional.present(RecordingMinIntervalPref.preference(hApplication).valueInDouble()),
    gpsService = Optional.present(RecordingServicePref.preference(hApplication).toPrettyString()),
    gpsMinAccuracy = Optional.present(RecordingAccuracyPref.preference(hApplication).valueInMeters().toDouble())

)
