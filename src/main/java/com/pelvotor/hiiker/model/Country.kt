/*
 * Describes a country or state entry and loads the full set from the countries.json asset. Both
 * companion methods re-read that asset on every call and turn its text into an Array<Country> with
 * k's g. getCountriesFromList keeps only the entries named in a given list, while
 * getListOFCountryNames returns every name. toFlag builds an image URL from the lowercased code.
 */
package com.pelvotor.hiiker.model

import android.app.Application

import i.o.c.k

data class Country(
    var name: String,
    var code: String,
    var state: String? = null,
    var alts: String? = null
) {

    companion object {
        /**
         * The result follows the asset's order, not the order of countryStrings. Names must match
         * exactly, and any name missing from the asset is dropped without notice.
         */
        fun getCountriesFromList(countryStrings: List<String>, application: Application) : List<Country> {
            val inputStream = application.assets.open("countries.json")
            // use closes the asset stream even if reading throws.
            val fileString = inputStream.bufferedReader().use { it.readText() }
            val gson = k()
            val countries = gson.g<Array<Country>>(fileString, Array<Country>::class.java)
            val countryList = mutableListOf<Country>()
            for (country in countries) {
                if (countryStrings.contains(country.name)) {
                    countryList.add(country)
                }
            }
            return countryList
        }

        fun getListOFCountryNames(application: Application): List<String> {
            val inputStream = application.assets.open("countries.json")
            val fileString = inputStream.bufferedReader().use { it.readText() }
            val gson = k()
            val countries = gson.g<Array<Country>>(fileString, Array<Country>::class.java)

            return countries.map {
                it.name
            }
        }
    }

    // Entries whose state is "USA" are US states and use the state flag images
    fun toFlag(): String {
        return if (state != null && state == "USA") {
            "https://flags.example/flag-images/state/${code.lowercase()}.jpg"
        } else {
            "https://flags.example/flag-images/country/${code.lowercase()}.jpg"
        }
    }
}
