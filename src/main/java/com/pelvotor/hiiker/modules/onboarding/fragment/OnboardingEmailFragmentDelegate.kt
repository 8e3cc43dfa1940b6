package com.pelvotor.hiiker.modules.onboarding.fragment

/**
 * Callbacks from the email step back to the parent that owns onboarding navigation.
 */
interface OnboardingEmailFragmentDelegate {
    /**
     * email is trimmed and has already matched Patterns.EMAIL_ADDRESS.
     */
    fun emailAdded(email: String)
    /**
     * Called from both the on-screen back text and system back.
     */
    fun backPressedEmail()
}
