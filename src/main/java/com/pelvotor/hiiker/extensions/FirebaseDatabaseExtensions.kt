package com.pelvotor.hiiker.extensions

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * A new node for one queued mutation under the signed-in user's mutations; null when no user is
 * signed in, so the caller skips the mutation.
 */
fun FirebaseDatabase.createMutationRef(): DatabaseReference? {
    val uid = FirebaseAuth.getInstance().uid ?: return null
    // push() makes a new unique key ordered by time, so the queued mutations sort in order of
    // creation.
    return reference.child("mutations").child(uid).push()
}
