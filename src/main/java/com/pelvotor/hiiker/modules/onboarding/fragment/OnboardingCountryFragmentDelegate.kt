package com.pelvotor.hiiker.modules.onboarding.fragment

import com.pelvotor.hiiker.modules.selectCountry.models.Countries

/**
 * Callbacks from the country step and the full country list back to the onboarding parent.
 */
interface OnboardingCountryFragmentDelegate {
    /**
     * Both select calls pass the chosen Countries; the list variant comes from the full country
     * list.
     */
    fun countrySelected(country: Countries)
    fun countryListClosed()
    fun countrySelectedFromList(country: Countries)
    fun openCountriesList()
    fun onBackPressedCountry()
}
