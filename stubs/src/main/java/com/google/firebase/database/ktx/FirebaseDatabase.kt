/*
 * Stand-in for the Kotlin extension of the Firebase Realtime Database
 * (com.google.firebase:firebase-database-ktx, not served here): Firebase.database.
 */
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
