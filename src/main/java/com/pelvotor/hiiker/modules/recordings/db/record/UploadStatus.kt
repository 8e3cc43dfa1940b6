package com.pelvotor.hiiker.modules.recordings.db.record

/**
 * Status of a completed Hike with respect to the attempts to upload it.
 */
enum class UploadStatus {
    /** Default value, also returned by [fromString] for unknown input */
    PENDING, UPLOADING, UPLOADED;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "pending" or a blank string also yields PENDING
         * rather than failing.
         */
        fun fromString(value: String): UploadStatus {
            return when (value) {
                "PENDING" -> PENDING
                "UPLOADING" -> UPLOADING
                "UPLOADED" -> UPLOADED
                else -> PENDING
            }
        }

        /**
         * The output matches what fromString accepts, so a value written with this reads back
         * unchanged.
         */
        fun toPrettyString(value: UploadStatus): String {
            return when(value) {
                PENDING -> "PENDING"
                UPLOADING -> "UPLOADING"
                UPLOADED -> "UPLOADED"
            }
        }
    }
}
