/*
 * Signs a user in with email and password through Firebase Auth and reports the outcome through
 * two LiveData fields. If a user is already signed in, the email credential is linked to that
 * user; if linking fails because the email is taken, the code falls back to a normal sign-in.
 * Firebase work starts off the main thread, but every LiveData write switches to Dispatchers.Main,
 * because setting value must happen there.
 */
package com.pelvotor.hiiker.modules.login.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Receives the message of a failed step, for observers to show.
     */
    var error = MutableLiveData<String>()

    /**
     * Only ever set to true, after a successful link or sign-in; nothing here resets it.
     */
    var loginSuccess = MutableLiveData<Boolean>()

    fun signInWith(email: String, password: String, activity: Activity) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                if (Firebase.auth.currentUser != null) {
                    // Linking keeps the current user and attaches the new credential to it.
                    linkCurrentUserToNewCredentials(email, password)
                }
                else {
                    signInExistingUser(email, password)
                }
            }
            catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    ex.message?.let { error.value = it }
                }
            }
        }
    }

    /**
     * linkWithCredential is not awaited, so this returns at once and its result arrives later in
     * the listener. The catch blocks therefore only see errors thrown while the request is built.
     */
    private fun linkCurrentUserToNewCredentials(email: String, password: String) {
        try {
            val credential = EmailAuthProvider.getCredential(email, password)
            // The listener is not bound to the activity, so it still runs if the activity stops
            // before the link completes, and one of the LiveData values is then set.
            Firebase.auth.currentUser!!.linkWithCredential(credential)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        viewModelScope.launch(Dispatchers.Main) {
                            loginSuccess.value = true
                        }
                    } else {
                        // The account already exists, so sign in to it instead of linking
                        if (task.exception?.message == "The email address is already in use by another account.") {
                            // The fallback starts its own coroutine and reports its own success or
                            // error.
                            signInExistingUser(email, password)
                        } else {
                            viewModelScope.launch(Dispatchers.Main) {
                                error.value = task.exception?.message
                            }
                        }
                    }
                }
        }
        catch(ex: Exception) {
            viewModelScope.launch(Dispatchers.Main) {
                ex.message?.let { error.value = it }
            }
        }
    }

    private fun signInExistingUser(email: String, password: String) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // await suspends until the task finishes and rethrows its failure, so the catch
                // below also handles rejected sign-ins.
                Firebase.auth.signInWithEmailAndPassword(email, password).await()
                withContext(Dispatchers.Main) {
                    loginSuccess.value = true
                }
            }
            catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    ex.message?.let { error.value = it }
                }
            }
        }
    }
}
