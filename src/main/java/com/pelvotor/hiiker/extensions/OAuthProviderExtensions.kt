/*
 * Signs in with the builder's OAuth provider through Firebase Auth from a fragment, and reports
 * through one callback either a user or an exception. If Firebase already holds a pending auth
 * result, that result is awaited instead of starting a new sign-in activity. A success that has no
 * user is also reported as an exception.
 */
package com.pelvotor.hiiker.extensions

import androidx.fragment.app.Fragment

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider

fun OAuthProvider.Builder.hiikerAppleSignIn(
    fragment: Fragment,
    completion: (firebaseUser: FirebaseUser?, exception: Exception?) -> Unit
) {
    setScopes(listOf("email", "name").toMutableList())

    val firebaseAuth = FirebaseAuth.getInstance()
    val pendingResultTask = firebaseAuth.pendingAuthResult

    // A non-null pending result means a sign-in flow is already under way, so resuming it avoids
    // launching a second one.
    if (pendingResultTask != null) {
        pendingResultTask
            .addOnSuccessListener { authResult ->
                authResult.user?.let {
                    completion(it, null)
                } ?: completion(null, Exception("Success, but user was still nil. Unknown Error"))
            }
            .addOnFailureListener { error ->
                completion(null, error)
            }
    } else {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val authResultTask = firebaseAuth.startActivityForSignInWithProvider(fragment.requireActivity(), build())

        authResultTask
            .addOnSuccessListener { authResult ->
                authResult.user?.let {
                    completion(it, null)
                } ?: completion(null, Exception("Success, but user was still nil. Unknown Error"))
            }
            .addOnFailureListener { error ->
                completion(null, error)
            }
    }
}
