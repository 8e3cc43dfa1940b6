/*
 * Callbacks for a username screen: the chosen username, or going back.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

interface OnboardingUserNameFragmentDelegate {
    fun onUserNameEntered(userName: String)
    fun onBackPressedUsername()
}
