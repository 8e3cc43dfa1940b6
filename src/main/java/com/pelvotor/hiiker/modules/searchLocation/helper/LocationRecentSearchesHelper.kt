/*
 * Keeps, for each grid system, a newest-first list of up to five search strings, stored as JSON in
 * shared preferences. The key is this class's name plus the grid's pretty string. Saving reads the
 * current list, puts the new string at the front, trims the list and writes it back with apply.
 */
package com.pelvotor.hiiker.modules.searchLocation.helper

import android.app.Application

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.mainActivity.activity.HApplication

class LocationRecentSearchesHelper {
    companion object {
        fun saveRecentMapStyleSearch(searchString: String,
                                     gridRef: GridRef, application: Application = HApplication) {
            val gson = Gson()

            val recentStyleSearches: ArrayList<String> = getRecentLocationSearches(gridRef, application)

            // Removing equal entries first keeps the list free of duplicates, so a repeated search
            // only moves to the front.
            recentStyleSearches.removeIf { it == searchString }
            recentStyleSearches.add(0, searchString)

            val json: String = gson.toJson(
                    truncateList(recentStyleSearches)
            )
            getSharedPreferences(application).edit().putString(LocationRecentSearchesHelper::class.java.name + gridRef.toPrettyString(), json).apply()
        }

        fun truncateList(list: ArrayList<String>): List<String> {
            // Index 0 is the newest entry, so take(5) keeps the five most recent. A six-item list
            // drops its oldest.
            return if (list.size > 5) list.take(5).toMutableList() else list
        }

        fun getRecentLocationSearches(gridRef: GridRef, application: Application = HApplication): ArrayList<String> {
            // A missing key yields an empty list, so the first save for a grid starts from
            // nothing.
            return if (getSharedPreferences(application).getString(LocationRecentSearchesHelper::class.java.name + gridRef.toPrettyString(), null) != null) {
                val string = getSharedPreferences(application).getString(LocationRecentSearchesHelper::class.java.name + gridRef.toPrettyString(), null)
                if (string != null) {
                    Gson().fromJson(string, object : TypeToken<ArrayList<String>>() {}.type)
                } else {
                    ArrayList()
                }
            } else {
                ArrayList()
            }
        }
    }
}
