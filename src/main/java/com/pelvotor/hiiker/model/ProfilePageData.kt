/*
 * Holds the data behind a profile page and turns it into the cells to show, the storage paths of
 * the user's pictures and display strings. Which cells appear depends on whether favourite trails
 * and completed trails are present, and the editable list is that list minus the trail and
 * hall-of-fame cells. publicProfile must be assigned, as toEmpty does, before any text-field
 * getter runs, and isOwnProfile needs a signed-in Firebase user.
 */
package com.pelvotor.hiiker.model

import android.app.Application

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT

import app.client.core.repository.PurchaseRepository
import app.client.core.repository.UserDefaultsRepository

data class ProfilePageData(
    var userID: String = "",
    var favTrails: TrailCollectionItem? = null,
    var isModal:Boolean = false,
) {
    /**
     * Declared in the body, so it and the two properties below are left out of the data class's
     * equals, hashCode, toString and copy; reading it before assignment throws.
     */
    lateinit var publicProfile: PublicProfile
    var totalCompletedTrailsDistance: Int = 0
    var completedTrails: List<NewCompletedTrail> = emptyList()

    /**
     * The cells the user can edit: all cells except
     * [ProfilePageCells.CompletedTrails], [ProfilePageCells.FavTrails] and [ProfilePageCells.HallOfFame].
     */
    fun toEditableCells(): MutableList<ProfilePageCells> {
        return mutableListOf<ProfilePageCells>().apply {

            this.addAll(toCells().filter {
                it != ProfilePageCells.CompletedTrails
                        && it != ProfilePageCells.FavTrails
                        && it != ProfilePageCells.HallOfFame
            }
            )
        }
    }

    val isOwnProfile: Boolean
        get() {

            // Throws rather than returning false when nobody is signed in; otherwise true only
            // when the signed-in uid equals userID.
            return if (FirebaseAuth.getInstance().currentUser == null) {
                throw Exception("At user profile without signing in.")
            } else {
                FirebaseAuth.getInstance().currentUser!!.uid == this.userID
            }
        }

    fun isSubscriber(application: Application): Boolean {
        return PurchaseRepository(application).isSubscribed(null)
    }



    fun stringForMultilineTextTypeType(type: ProfilePageMultilineTextFieldCellType): String? {

        return when (type) {
            ProfilePageMultilineTextFieldCellType.Bio -> this.publicProfile.bio
        }

    }


    fun stringForSingleLineTextField(type: ProfilePageLabelTextFieldCellType): String? {
        return when (type) {
            ProfilePageLabelTextFieldCellType.Name -> this.publicProfile.userName
            ProfilePageLabelTextFieldCellType.Username -> this.publicProfile.userName
            ProfilePageLabelTextFieldCellType.Website -> this.publicProfile.link
            ProfilePageLabelTextFieldCellType.Gender -> throw Exception("Not yet integrated")
        }
    }

    fun toCells(): List<ProfilePageCells> {
        // Example: with favTrails null and two completed trails, the first three tests fail, so
        // the final else returns the completed-trails layout; a non-empty favTrails with no
        // completed trails takes the third branch.
        return if ((this.favTrails == null || this.favTrails?.trails.isNullOrEmpty()) && this.toCompletedTrailTrailCollecitonItem().trails.isEmpty()) {
            ProfilePageCells.toProfileOnly()
        } else if (this.favTrails != null && !this.favTrails?.trails.isNullOrEmpty() && !this.toCompletedTrailTrailCollecitonItem().trails.isEmpty()) {
            ProfilePageCells.toAllCels()
        } else if (this.favTrails != null && !this.favTrails?.trails.isNullOrEmpty()) {
            ProfilePageCells.toProfileWithFavTrails()
        } else if (this.toCompletedTrailTrailCollecitonItem().trails.isEmpty()) {
            throw IllegalStateException("Should not access this point")
        } else ProfilePageCells.toProfileWithCompletedTrails()
    }


    /**
     * Wraps only the names of completedTrails in a collection titled Completed Trails; its trail
     * count drives toCells.
     */
    fun toCompletedTrailTrailCollecitonItem(): TrailCollectionItem {
        return TrailCollectionItem(
            title = "Completed Trails",
            completedTrails.map {
                it.trailName
            }
        )
    }

    fun toCoverPic(): StorageReference {
        // For userID abc the object is UPLOAD_FOLDER/PROFILE_PICTURE_FOLDER/abc-cover-pic.jpg
        // under the storage root; toProfilePic uses the same folder with abc.jpg.
        val name = userID + "-cover-pic.jpg"
        return FirebaseStorage.getInstance().reference.child("UPLOAD_FOLDER").child("PROFILE_PICTURE_FOLDER").child(name)
    }



    fun toProfilePic(): StorageReference {
        val name = userID + ".jpg"
        return FirebaseStorage.getInstance().reference.child("UPLOAD_FOLDER").child("PROFILE_PICTURE_FOLDER").child(name)

    }

    fun toTotalDistanceString(application: Application): String {
        val unit =
            if (UserDefaultsRepository(application).isMetric()) METRIC_UNIT.km else IMPERIAL_UNIT.miles
        // Appends the unit straight after the number with no separator, and the number is shown as
        // stored, not converted between units.
        return "${this.totalCompletedTrailsDistance}$unit"
    }

    companion object {

        /**
         * Leaves favourites and completed trails empty but sets an empty PublicProfile, so
         * publicProfile is initialized.
         */
        fun toEmpty(isModal:Boolean,uid: String): ProfilePageData {
            return ProfilePageData(
                userID = uid,
                isModal = isModal
            ).apply {
                publicProfile = PublicProfile.emptyUser()
            }

        }

        const val FAV_TRAILS = "favTrails"
        const val COMPLETED_TRAILS = "completedTrails"
        const val USER_ID = "userID"


        /**
         * USERNAME, BIO, LINK and IS_VERIFIED are the keys PublicProfile reads from snapshots; its
         * toMap writes the first three.
         */
        const val USERNAME = "username"
        const val BIO = "bio"
        const val FOLLOWERS = "followers"
        const val FOLLOWING = "following"
        const val LINK = "link"
        const val IS_VERIFIED = "is_verified"
    }
}
