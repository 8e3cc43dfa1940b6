/*
 * Holds a user's ID, name, contact and provider fields, with a factory that fills them from a
 * FirebaseUser.
 */
package com.pelvotor.hiiker.model

import i.o.b.l.FirebaseUser

data class WMTUser(
    val userID: String,
    var displayName: String?,
    var email: String?,
    var phoneNumber: String?,
    var facebookID: String?,
    var googleID:String?,
    var photoURL:String?
) {
    companion object{
        /**
         * facebookID and googleID both take the result of d0(). photoURL becomes an empty string,
         * not null, when s1() returns null.
         */
        fun fromFirebaseUser(firebaseUser: FirebaseUser) = WMTUser(firebaseUser.v1(),firebaseUser.n1(),firebaseUser.o1(),firebaseUser.r1(),
            firebaseUser.d0(),firebaseUser.d0(),firebaseUser.s1()?.toString()?:"")
    }
    /**
     * Lives outside the constructor, so it starts null, is ignored by equals and copy, and must be
     * set separately.
     */
    var created_at:Long?=null
}
