/*
 * Holds one amenity review with its rating, comment, author, timestamp and thumbs-up count.
 */
package com.pelvotor.hiiker.model

data class AmenityStageAccomReview (
    val snippet: String,
    val rating:Int,
    val comment:String,
    val time: Long,
    var uid: String,
    var displayName: String,
    var thumbsUpCount: Int,
    var key: String){
        /**
         * Declared in the body, so equals, hashCode, copy and toString ignore it.
         */
        var bitmaps: List<String> = listOf<String>()
}
