/*
 * Holds a user's public profile fields and converts them to and from the Firebase Realtime
 * Database. fromSnapShot parses a snapshot, falling back to an anonymous profile when data is
 * missing, and updateFromSnapshot copies a parsed result into an existing instance. toMap and
 * setDataOnFirebase write the fields back under the signed-in user's PUBLIC node.
 */
package com.pelvotor.hiiker.model

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.pelvotor.hiiker.model.ProfilePageData.Companion.BIO
import com.pelvotor.hiiker.model.ProfilePageData.Companion.IS_VERIFIED
import com.pelvotor.hiiker.model.ProfilePageData.Companion.LINK
import com.pelvotor.hiiker.model.ProfilePageData.Companion.USERNAME
import app.client.core.util.await

data class PublicProfile(
    var userName: String = "",
    var bio: String? = null,
    var link: String? = null,
    var userSubtitle:String = "Hiker",
    var isVerfiedStore:Boolean = false) {
    fun aboutMeTitle():String {
        return "${this.userName}'s About Me"
    }

    val isVerfied:Boolean
        get() {
            return this.isVerfiedStore
        }


    /**
     * Replaces all five fields, so userSubtitle becomes Hiker for a parsed profile and empty for
     * the anonymous fallback; a non-map value propagates fromSnapShot's exception.
     */
    fun updateFromSnapshot(snapshot: DataSnapshot) {
        val publicProfile = fromSnapShot(snapshot)
        if(publicProfile != null) {
            this.userName = publicProfile.userName
            this.bio = publicProfile.bio
            this.userSubtitle = publicProfile.userSubtitle
            this.link = publicProfile.link
            this.isVerfiedStore = publicProfile.isVerfiedStore
        }
    }

    companion object {


        fun anonymousUser(): PublicProfile {
            return PublicProfile("A. Trekker", null, null, "", false)
        }

        fun emptyUser():PublicProfile{
            return PublicProfile("", null, null, "", false)
        }


        /**
         * Returns anonymousUser when the snapshot has no children or no string username;
         * isVerified defaults to false, and userSubtitle always takes the constructor default.
         */
        fun fromSnapShot(snapshot: DataSnapshot): PublicProfile {
            val snapshotHasChildren = snapshot.hasChildren()
            if(!snapshotHasChildren){
                return anonymousUser()
            } else {
               var snap = snapshot.value as? Map<String,Any?>
                if(snap == null) throw Exception("Snapshot should be Dict")
                val username = snap!![USERNAME] as? String ?: return anonymousUser()
                val bio = snap!![BIO] as? String
                val link = snap!![LINK] as? String
                val isVerfiedStore = snap!![IS_VERIFIED] as? Boolean
                return PublicProfile(
                    username,bio,link,isVerfiedStore=isVerfiedStore ?: false)
            }

        }
        /**
         * Writes to USERS/<uid>/PUBLIC with updateChildren, which merges, so keys missing from
         * toMap, such as a null bio or link, keep their stored values; throws if nobody is signed
         * in.
         */
        suspend fun setDataOnFirebase(publicProfile: PublicProfile){
            val userID = FirebaseAuth.getInstance().currentUser!!.uid
            val publicUserRef = FirebaseDatabase.getInstance().reference.child("USERS").child(userID)
                .child("PUBLIC")

            val userInfoOp = publicUserRef.updateChildren(publicProfile.toMap())
            userInfoOp.await()
        }
        val Favourite_Trails_Title = "Favourite Trails"
    }
    /**
     * Only username, bio and link are included, and bio and link only when non-null; the subtitle
     * and the verified flag are never written.
     */
    fun toMap():Map<String,Any>{
        val map = mutableMapOf<String,Any>(
            Pair(USERNAME,this.userName)
        )
        if(this.bio != null){
            map[BIO] = this.bio!!
        }
        if(this.link != null){
            map[LINK] = this.link!!
        }
        return map

    }


}
