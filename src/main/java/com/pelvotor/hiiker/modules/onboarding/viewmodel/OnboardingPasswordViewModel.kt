package com.pelvotor.hiiker.modules.onboarding.viewmodel

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvotor.hiiker.helpers.AppInitialisationHelper
import com.pelvotor.hiiker.modules.airship.AirshipContactHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingPasswordViewModel(application: Application) : AndroidViewModel(application) {


    fun signInWithFirebase(email: String, password:String, activity: Activity){

        // Errors thrown while starting the Firebase calls land here; failures reported by the
        // tasks themselves go through their listeners instead.
        viewModelScope.launch(Dispatchers.Default) {
            try {

                // A signed-in user (for example an anonymous one) gets the email credential linked
                // so its uid is kept; with no user a fresh account is created.
                if (Firebase.auth.currentUser != null) {
                    linkCurrentUserToNewCredentials(email, password)
                }else {
                    createNewUser(email, password)
                }

            }catch (e: Exception){
                withContext(Dispatchers.Main){
                    e.message?.let{
                       error.value = it
                   }
                }
            }

        }
    }

    private fun createNewUser(
        email: String,
        password: String
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                FirebaseAuth
                    .getInstance()
                    .createUserWithEmailAndPassword(email, password)
                    .registerAndStartApp()
            } catch (e: Exception) {
                withContext(Dispatchers.Main){
                    error.value = e.message
                }
            }
        }
    }

    private fun signInExistingUser(
        email: String,
        password: String
    ) {
        FirebaseAuth
            .getInstance()
            .signInWithEmailAndPassword(email, password)
            .registerAndStartApp()
    }

    /**
     * Shows a failure, or registers the account that is now signed in with analytics and
     * messaging, then initialises the app; shared by creating an account and signing into one.
     */
    private fun Task<AuthResult>.registerAndStartApp() {
        addOnFailureListener {
            // Task listeners may run off the main thread, so LiveData is set from a
            // Main coroutine rather than directly.
            viewModelScope.launch(Dispatchers.Main){
                error.value = it.message
            }
        }
        .addOnSuccessListener {
            // register the account with analytics and messaging, then initialise the app
            viewModelScope.launch(Dispatchers.Default) {
                // Runs only after the task succeeded, when currentUser has become the
                // account, so the non-null assertion holds here.
                MixpanelHelper.register(Firebase.auth.currentUser!!)
                AirshipContactHelper.register(Firebase.auth.currentUser!!)
                // loginSuccess is set only once initialisation calls back, so
                // observers never see success before the app is started.
                AppInitialisationHelper.start(hApplication, viewModelScope){
                    viewModelScope.launch(Dispatchers.Main){
                        loginSuccess.value = true
                    }
                }
            }
        }
    }

    private fun linkCurrentUserToNewCredentials(
        email: String,
        password: String
    ) {

        try {
            val credential = EmailAuthProvider.getCredential(email, password)

            // The listener is not bound to the activity, so it still runs if that activity stops
            // before the task completes.
            Firebase.auth.currentUser!!.linkWithCredential(credential)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        viewModelScope.launch(Dispatchers.Main) {
                            loginSuccess.value = true
                        }
                    } else {
                        // Matches the failure text exactly, so only that message routes to
                        // signInExistingUser; any other wording falls through to the error path.
                        if (task.exception?.message == "The email address is already in use by another account.") {
                            signInExistingUser(email, password)
                        } else {

                            viewModelScope.launch(Dispatchers.Main) {
                                error.value = task.exception?.message
                            }
                        }
                    }
                }
        } catch (ex: Exception) {
            viewModelScope.launch(Dispatchers.Main) {
                ex.message?.let { error.value =  it}
            }
        }

    }


   /**
    * Both values are set only on the main thread, as MutableLiveData.setValue requires.
    */
   var loginSuccess = MutableLiveData<Boolean>()
   var error = MutableLiveData<String>()
}
