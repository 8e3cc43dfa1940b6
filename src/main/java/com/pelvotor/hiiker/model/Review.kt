/*
 * Describes a user's review and turns it into a map of its fields for storage. From its ids it
 * also builds Firebase Storage references to the profile picture and the attached images.
 * fromSnapshot converts a snapshot into a Review by going through JSON with Gson, and buildReview
 * then replaces missing values with defaults.
 */
package com.pelvotor.hiiker.model

import app.hiiker.core.time.formatForDisplay
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import i.o.b.o.d

/**
 * Only the constructor properties take part in the generated equals, hashCode and copy. The
 * properties declared in the body below do not.
 */
data class Review(
    val id: String,
    var body: String,
    var displayName: String,
    val userID: String,
    var rating: Int,
    var timestamp: Long
) {

    var bitmapFiles =  arrayListOf<String>()
    var likes: List<String> =  arrayListOf()
    var reviewedObjectID =  ""
    var trailCompleted : Boolean? = null
    var locationName : String? = null

    /**
     * Covers both constructor and body properties, with each key named after its property. A null
     * trailCompleted or locationName is stored as a null value.
     */
    fun toMap() = hashMapOf(
        "id" to id,
        "body" to body,
        "displayName" to displayName,
        "userID" to userID,
        "rating" to rating,
        "timestamp" to timestamp,
        "bitmapFiles" to bitmapFiles,
        "likes" to likes,
        "reviewedObjectID" to reviewedObjectID,
        "trailCompleted" to trailCompleted,
        "locationName" to locationName
    )

    val timeOfReview get() = timestamp.formatForDisplay()

    /**
     * Creates a new reference on every access, pointing to
     * UPLOAD_FOLDER/PROFILE_PICTURE_FOLDER/<userID>.jpg.
     */
    val profilePic: StorageReference
        get() {
            val fileName = "$userID.jpg"

            return FirebaseStorage.getInstance().reference
                .child("UPLOAD_FOLDER")
                .child("PROFILE_PICTURE_FOLDER")
                .child(fileName)
        }

    /**
     * Returns a new list with one reference for each name in bitmapFiles, in the same order, each
     * under UPLOAD_FOLDER/REVIEWS/<reviewedObjectID>/.
     */
    val storageImageRefs: List<StorageReference> get() {

        val bitmapArray = arrayListOf<StorageReference>()

        bitmapFiles.forEach {
            bitmapArray.add(
                FirebaseStorage.getInstance().reference
                    .child("UPLOAD_FOLDER")
                    .child("REVIEWS")
                    .child(reviewedObjectID)
                    .child(it)
            )
        }

        return bitmapArray
    }

    /**
     * A body of "" or " " with no image files gives RatingOnly. Any other body with no files gives
     * BodyOnly. Any review that has files gives FullReview.
     */
    val type get() = when {
        (body == "" || body == " ") && bitmapFiles.isEmpty() -> ReviewType.RatingOnly
        (body != "" || body != " ") && bitmapFiles.isEmpty() -> ReviewType.BodyOnly
        (body != "" || body != " ") && bitmapFiles.isNotEmpty() -> ReviewType.FullReview
        else -> throw IllegalStateException("Could not find review type.")
    }

    companion object {
        /**
         * When snapshot.a() returns true, the value from snapshot.b() is written to JSON and
         * parsed back as a Review. Otherwise the result is null. Gson fills fields without going
         * through the Kotlin constructor, so the result is passed through buildReview.
         */
        fun fromSnapshot(snapshot: d) : Review? {
            return if (snapshot.a()) {
                val json = GsonBuilder().create().toJson(snapshot.b())
                val review = Gson().fromJson(json, Review::class.java)
                buildReview(review)

            } else null
        }

        /**
         * The copy is built through the constructor, so the body properties start at their
         * declared defaults. They are overwritten only when the source has a usable value: an
         * empty list, an empty reviewedObjectID or an empty locationName keeps the default.
         */
        fun buildReview(review: Review): Review {

            val newReview = Review(review.id, review.body, review.displayName, review.userID, review.rating, review.timestamp)

            // Values deserialized by Gson may be null despite the declared types
            if (review.likes.isNullOrEmpty()) newReview.likes = arrayListOf() else newReview.likes = review.likes
            if (review.bitmapFiles.isNullOrEmpty()) newReview.bitmapFiles = arrayListOf() else newReview.bitmapFiles = review.bitmapFiles
            if (!review.reviewedObjectID.isNullOrEmpty()) newReview.reviewedObjectID = review.reviewedObjectID
            if (review.trailCompleted != null) newReview.trailCompleted = review.trailCompleted
            if (!(review.locationName == null || review.locationName == "")) newReview.locationName = review.locationName

            return newReview

        }

        /**
         * Returns one id per review in the same order, keeping duplicates and any empty ids.
         */
        fun getReviewedObjectIDs(reviews: ArrayList<Review>): List<String> {
            val arrayList = arrayListOf<String>()
            reviews.forEach {
                arrayList.add(it.reviewedObjectID)
            }
            return arrayList
        }
    }

    /**
     * A single-entry map from the reporting user's id to this review's id.
     */
    fun toReport(idOfUserInitiatingReport: String) = mapOf(idOfUserInitiatingReport to id)
}
