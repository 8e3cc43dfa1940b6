/*
 * Callbacks from the password step: successful email sign-in, and going back.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

interface OnboardingPasswordFragmentDelegate {
    fun emailPasswordSignedIn()
    fun backPressedPassword()
}
