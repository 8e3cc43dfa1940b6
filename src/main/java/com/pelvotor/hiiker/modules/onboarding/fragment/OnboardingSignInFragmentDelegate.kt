/*
 * Callbacks the sign-in screen makes to its parent: email, legal pages, completion.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

interface OnboardingSignInFragmentDelegate {
    fun signInWithEmail()
    fun openTermsOfUse()
    fun openGooglePolicy()
    fun userSignedIn(email: String)
}
