package com.pelvotor.hiiker.modules.recordings.db.record

/**
 * Equality and copy() cover only the constructor properties.
 */
data class HikeRecording(
    val created_at: Long,

    val trailName: String? = null,

    val trailId: String? = null,

    val trailImage: String? = null,

    val trailAddress: String? = null,

    val recordingType: String? = "NewRecording",

    val reviewId: String? = null,

    val title: String? = null,

    val description: String? = null,

    val updated_at: Long? = null,

    val totalDistancesMeters: Float? = null,

    val totalElevationGainMeters: Double? = null,

    val maxElevationMeters: Double? = null,

    val elapsedTimeMs: Long? = null,

    val elevationUpdated: Boolean = false,

    var serverId: String? = null,

    var uploadedAt: Long? = null,

    var deleted: Boolean = false,

    // Link fields for planned trails.
    var followedPlannedId: String? = null,     // ID of the planned trail being followed
    var followedRecordingId: String? = null,

    var rating: Int? = null,

    var review: String? = null,

    // Whether the recording is public.
    var isPublic: Boolean? = false,

    // Client-assigned string ID used for sync
    var clientId: String? = null,

    // Issues reported by the user.
    var experiencedIssues: Boolean? = false,

    var issueDescription: String? = null,

    var recordingState: String? = null,

    var lastRecordedTime: String? = null,

    // Trail information obtained from server and stored locally
    var trailSlug: String? = null,

    var referenceTrailId: String? = null,

    // When the user explicitly ended the recording session; null while the recording is still active.
    var recordingEndedAt: Long? = null,

    val id: Long = 0L
) {
    /**
     * Integer division truncates toward zero, so 2999 ms gives 2; a null elapsed time counts as
     * zero.
     */
    fun toElapsedSeconds(): Long = (elapsedTimeMs ?: 0L) / 1000

    // Whether the "Save" button was clicked.
    @Deprecated(
        message = "This flag is deprecated. Saving should be determined by other state like recordingEndedAt or recordingState.",
        level = DeprecationLevel.WARNING
    )
    /**
     * Declared in the class body rather than the constructor, so copy() resets it to false and
     * equality ignores it.
     */
    var savedButtonClicked: Boolean = false

    @Deprecated(
        message = "This status field based on UploadStatus enum is deprecated. " +
                "Use serverId, and clientId to determine the record's status.",
        level = DeprecationLevel.WARNING
    )
    /**
     * Set once from serverId when the object is built; assigning serverId afterwards leaves this
     * value unchanged. Being declared in the body, it is also left out of equals, hashCode, copy
     * and toString, so copy() resets it to the value derived from the copy's serverId.
     */
    var status : String? = if (serverId != null) "UPLOADED" else "PENDING"
}
