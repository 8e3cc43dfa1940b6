package com.pelvotor.hiiker.extensions

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Extension function that requests a Google account sign in through its [fragment]
 * welcome screen
 * @param fragment is used to feed the Context variable
 * @param registerForGoogleResult is used to launch the sign in intent
 */
public fun GoogleSignInOptions.Builder.hiikerSignIn(
    fragment: Fragment,
    registerForGoogleResult: ActivityResultLauncher<Intent>
) {
    // requestIdToken asks for an ID token issued for the given web client ID, so that a backend
    // can verify the sign-in.
    val gso: GoogleSignInOptions = requestEmail().requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com").build()

    val mGoogleSignInClient = GoogleSignIn.getClient(fragment.requireContext(), gso)
    val signInIntent = mGoogleSignInClient.getSignInIntent()
    registerForGoogleResult.launch(signInIntent)
    // revokeAccess runs right after launch returns, without waiting for the sign-in result, so any
    // previously granted access is revoked.
    mGoogleSignInClient.revokeAccess()
}
