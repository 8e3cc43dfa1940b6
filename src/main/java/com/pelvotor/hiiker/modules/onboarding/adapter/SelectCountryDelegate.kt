/*
 * Receives row taps from SelectCountryAdapter: either a chosen country, or a request for the full
 * list.
 */
package com.pelvotor.hiiker.modules.onboarding.adapter

import com.pelvotor.hiiker.modules.selectCountry.models.Countries

interface SelectCountryDelegate {
    fun countrySelected(country: Countries, position: Int)
    fun openCountriesList()
}
