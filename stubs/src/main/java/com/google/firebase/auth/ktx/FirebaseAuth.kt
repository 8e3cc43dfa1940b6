/*
 * Stand-in for the Kotlin extension of Firebase Authentication (com.google.firebase:firebase-auth-ktx,
 * not served here): Firebase.auth, the default app's FirebaseAuth.
 */
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
