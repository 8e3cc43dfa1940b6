/*
 * Keeps a short most-recent-first list of location search strings per grid reference type in
 * shared preferences, stored as Gson JSON. Saving reads the stored list, moves the new string to
 * the front and writes back at most five entries.
 */
package com.pelvotor.hiiker.modules.goToLocation.helper

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class LocationRecentSearchesHelper {

    companion object {
        fun saveRecentMapStyleSearch(searchString: String, gridRef: GridRef, application: Application = hApplication) {
            val gson = Gson()
            val list = getRecentLocationSearches(gridRef, application)
            // Removing an existing match first keeps entries unique; saving "c" onto [a,b,c,d,e]
            // gives [c,a,b,d,e].
            list.removeIf { it == searchString }
            list.add(0, searchString)
            val json = gson.toJson(truncateList(list))
            // The key combines the class name with the grid type, so each type has its own list.
            getSharedPreferences(application).edit()
                .putString(LocationRecentSearchesHelper::class.java.name + gridRef.toPrettyString(), json)
                .apply()
        }

        fun getRecentLocationSearches(gridRef: GridRef, application: Application = hApplication): ArrayList<String> {
            // Both a missing key and a null read give a new empty list.
            return if (getSharedPreferences(application).getString(LocationRecentSearchesHelper::class.java.name + gridRef.toPrettyString(), null) != null) {
                val json = getSharedPreferences(application).getString(LocationRecentSearchesHelper::class.java.name + gridRef.toPrettyString(), null)
                if (json != null) {
                    Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
                } else {
                    arrayListOf()
                }
            } else {
                arrayListOf()
            }
        }

        fun truncateList(list: ArrayList<String>): List<String> {
            return if (list.size > 5) {
                list.take(5).toMutableList()
            } else {
                // Lists of five or fewer come back as the same object, not a copy.
                list
            }
        }
    }
}
