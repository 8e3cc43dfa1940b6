package com.pelvotor.hiiker.modules.onboarding.fragment

/**
 * Callback the parent uses to store the entered name and advance to the country page.
 */
interface OnboardingNameFragmentDelegate {
    /**
     * name is the trimmed first and last name joined by one space.
     */
    fun onNameEntered(name: String)
}
