/*
 * Loads the bundled country list once, when the view model is created, and exposes it as read-only
 * LiveData. Init starts a coroutine in viewModelScope that reads and parses the raw JSON on the IO
 * dispatcher. selectedCountry is separate mutable state that this class only holds.
 */
package com.pelvotor.hiiker.modules.onboarding.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.selectCountry.models.Countries

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingCountryViewModel(application: Application) : AndroidViewModel(application) {

    private val _countries = MutableLiveData<List<Countries>>()
    var selectedCountry: Countries? = null

    init {
        loadCountries()
    }

    val countries: LiveData<List<Countries>>
        get() = _countries

    private fun loadCountries() {
        viewModelScope.launch {
            val countriesList = fetchCountriesList()
            // This runs back on viewModelScope's main dispatcher after withContext returns, so
            // setting value directly is allowed.
            _countries.value = countriesList
        }
    }

    private suspend fun fetchCountriesList(): List<Countries> =
        withContext(Dispatchers.IO) {
            getCountries()
        }

    // Reads the bundled countries JSON from raw resources and parses it.
    private fun getCountries(): List<Countries> {
        val inputStream = getApplication<Application>().resources.openRawResource(R.raw.countries)
        val jsonString = inputStream.bufferedReader().use { it.readText() }
        val gson = Gson()
        // The anonymous TypeToken keeps the generic element type, so Gson builds Countries objects
        // rather than maps.
        val type = object : TypeToken<List<Countries>>() {}.type
        return gson.fromJson(jsonString, type)
    }
}
